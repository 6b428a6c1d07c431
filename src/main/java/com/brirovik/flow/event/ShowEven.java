/*
 * An exposure report event, type "2", built from a bean: it copies the bean's content callback,
 * content id and the service time string it reports.
 */
package com.brirovik.flow.event;

import com.jalmelio.golden.frame.BaseBean;

public class ShowEven extends BaseEvent{
    public Object content_callback; 
    public String content_id; 
    
    public String server_response_time;

    
    public ShowEven(BaseBean bean) {
        super(bean);
        content_callback = bean.getContentCallback();
        content_id = bean.getContentId();
        report_event_type = "2";
        server_response_time = bean.getServiceTime();
    }

    
    

}
