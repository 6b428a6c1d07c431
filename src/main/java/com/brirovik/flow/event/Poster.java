/*
 * Serialises an event to JSON and queues it with AdReportAgent along with common data for the
 * placement, data source and callback from the NewsParam. Only events of type "1" or "3" also
 * trigger an upload to the server and then advance the stored sequence for that placement and
 * source.
 */
package com.brirovik.flow.event;

import android.content.Context;

import com.google.gson.Gson;
import com.jalmelio.golden.frame.NewsParam;
import com.jalmelio.golden.reportmanger.common.AdReportAgent;
import com.jalmelio.golden.reportmanger.common.ReportSharePreference;
import com.jalmelio.golden.util.AdsUtils;

public class Poster {

	Context mContext;
	NewsParam mParam;
	
	public Poster(Context mContext,NewsParam mParam) {
		super();
		this.mContext = mContext;
		this.mParam = mParam;
	}
	
 
	
	public void post(BaseEvent es) {
		
		Gson gson = new Gson();
		// Gson uses the runtime class, so subclass fields such as a pause event's times are
		// included.
		String reportChannelJson =gson.toJson(es);
		
		AdsUtils.eLog("greenposter", "event json==>"+reportChannelJson + " event type==>"+es.report_event_type ,mContext);
		AdReportAgent.addEvent(mContext,
				reportChannelJson,
				ReportSharePreference.getCommonData(mContext, mParam.getPlaceid(), mParam.getDatasource(),mParam.getRequest_callback()));
		// A null type, as left by the no-arg BaseEvent constructor, fails both checks and triggers
		// no upload.
		if("1".equals(es.report_event_type) || "3".equals(es.report_event_type))
		{
			AdReportAgent.postToServer(mContext);
			ReportSharePreference.upDataSeq(mContext, mParam.getPlaceid(), mParam.getDatasource());
		}
	}
	
}
