/*
 * Gson target for the report reply; only code is read in this package, and 200 counts as success.
 */
package com.brirovik.flow.reportmanger.common.http;

public class ReportResponse {
    public int code;
    public String message;
    public String data;
}
