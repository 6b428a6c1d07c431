/*
 * Plain holder for a report response's numeric code, message and data string.
 */
package com.jalmelio.golden.reportmanger.common.http;

public class ReportResponse {

    public int code;
    public String message;
    public String data;

}
