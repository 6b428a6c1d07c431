/*
 * Abstract sink that is handed one Report per call.
 */
package com.cmcm.newssdk;

import com.cmcm.newssdk.report.Report;

public abstract class INewsSdkReport {
    public abstract void report(Report report);
}
