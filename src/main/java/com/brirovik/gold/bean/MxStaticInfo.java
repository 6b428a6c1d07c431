/*
 * Native ad whose green type is "static"; all other behaviour comes from MxNativeInfo.
 */
package com.brirovik.gold.bean;

public class MxStaticInfo extends MxNativeInfo {
    @Override
    public String getGreenType() {
        return "static";
    }
}
