/*
 * Builds the flow data request URL, choosing the test or main endpoint from the debug sign and
 * appending device parameters, place, paging, source and refresh fields.
 */
package com.brirovik.flow;

import android.content.Context;

import com.jalmelio.golden.reportmanger.common.ReportSharePreference;
import com.jalmelio.golden.util.AdConstant;
import com.jalmelio.golden.util.MobileInfo;

public class FlowConstant {
	public final static String MAIN_FLOW_URL = "http://flow.example/json.php?do=Flow.View";
	public final static String MAIN_TEST_FLOW_URL = "http://flow-test.example/json.php?do=Flow.View";
	
	public static String getFlowDataUrl(Context c) {
		if (AdConstant.getDebugSign(c)) {
			return MAIN_TEST_FLOW_URL;
		} else {
			return MAIN_FLOW_URL;
		}
	}

	public static String getRequestDataUrl(Context c, String title, String placeId, int page, int refreshType, String dataSource, String uid, String refresh, String loadmore) {
		// For sources other than "cmnews", an expired stored state for this place and source
		// forces an empty uid and refreshType 1 before the URL is built.
		if (!"cmnews".equals(dataSource)) {
			if (ReportSharePreference.isExpired(c, placeId, dataSource)) {
				uid = "";
				refreshType = 1;
			}
		}
		StringBuffer sb = new StringBuffer();
		sb.append(getFlowDataUrl(c)).append(MobileInfo.getUrlParam(c)).append("&placeid=").append(placeId).append("&title=").append(title).append("&page=").append(page)
				.append("&source=").append(dataSource).append("&operation=").append(refreshType)
				.append("&uid=").append(uid)
				.append("&refresh=").append(refresh)
				.append("&loadmore=").append(loadmore);
		// Only the "JUXIAO" source carries the stored session id.
		if ("JUXIAO".equals(dataSource)) {
			sb.append("&sessionId=").append(ReportSharePreference.getSid(c, placeId, dataSource));
		}
		return sb.toString();
	}

}
