// Stand-in for the JD Kepler SDK (com.kepler.jd.sdk.bean): a running open request.
package com.kepler.jd.sdk.bean;

public class KelperTask {
}
