/*
 * Base analytics event holding a report type, channel type and creation time in seconds, filled
 * from a bean or a news parameter.
 */
package com.brirovik.flow.event;

import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.frame.NewsParam;

public class BaseEvent implements IEvent {


	public String report_event_type;
	public String channel_type;
	public String event_time;// 事件产生时间
	
	public BaseEvent() {
		super();
	}
	
	public BaseEvent(BaseBean baseInfo) {
		// Integer division drops the milliseconds, e.g. 12345 ms becomes "12".
		event_time = String.valueOf(System.currentTimeMillis() / 1000);
		channel_type = baseInfo.getChannelType(); 
	}

	public BaseEvent(NewsParam mParam) {
		event_time = String.valueOf(System.currentTimeMillis() / 1000);
		channel_type = mParam.getChannel_type(); 
	}

}
