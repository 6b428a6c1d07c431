/*
 * A click report event, type "3", built from a bean: it copies the bean's content id and callback
 * and records how long the bean has been shown.
 */
package com.brirovik.flow.event;

import com.jalmelio.golden.frame.BaseBean;

public class ClickEven extends BaseEvent{
    public String content_id; 
    public Object content_callback;
       public long expose_time;
    public ClickEven(BaseBean bean) {
        super(bean);
        // Milliseconds since the bean's showtime, taken as absolute, so a showtime of 1000 and a
        // current time of 4500 give 3500.
        expose_time = Math.abs(System.currentTimeMillis() - bean.showtime);
        
        content_callback = bean.getContentCallback();
        content_id = bean.getContentId();
        
        report_event_type = "3";
    }
    
    


}
