/*
 * Event of report type "1" that measures how long a channel was viewed. Start and exit times are
 * each set once, start first, and their difference becomes the browse time in seconds; setting the
 * start also restamps event_time.
 */
package com.brirovik.flow.event;

import com.jalmelio.golden.frame.NewsParam;

public class PauseEven extends BaseEvent {


	long start_time,exit_time;
	public String channel_browse_time; //浏览时长
	public PauseEven(NewsParam mParam) {
		super(mParam);
		report_event_type = "1";
	}
	
	private String getEventTimeStr(long enterime) {
		return String.valueOf((enterime)/1000);
	}

	public void setExitTime() {
		if(exit_time > 0)return;
		exit_time = System.currentTimeMillis();
		channel_browse_time = computeDuration(exit_time,start_time);
	}
	
	public void setStartTime(long start_time) {
		if(this.start_time > 0)return;
		this.start_time = start_time;
		event_time = getEventTimeStr(System.currentTimeMillis());
		

	}
	
	private String computeDuration(long exit,long enter) {
		// Rounds up to whole seconds: 1500 ms gives (1500 + 999) / 1000 = 2, and 1000 ms gives 1.
		return String.valueOf((exit - enter + 999) / 1000);
	}
}
