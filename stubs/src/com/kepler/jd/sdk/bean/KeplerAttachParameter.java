// Stand-in for the JD Kepler SDK (com.kepler.jd.sdk.bean): extra values of an open request.
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}
