package com.jalmelio.golden.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReportUtilsTest {
    @Rule public ServerRule server = new ServerRule();

    @Test
    public void showClickAndFillReachServerWithBeanFields() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        BaseBean bean = new BaseBean();
        bean.id = "ad7";
        bean.posTag = "place9";
        bean.dataSource = "mx";

        ReportUtils.sendAdReport(ReportUtils.TYPE_SHOW, c, bean);
        ReportUtils.sendAdReport(ReportUtils.TYPE_CLICK, c, bean);
        new FillReporter().reportFill(c, bean, 2, "nofill");
        ServerRule.await(() -> server.requests("&id=ad7&").size() == 3);

        String fields = "&id=ad7&placeid=place9&source=mx&";
        assertEquals(1, server.requests("do=Collect.Show" + fields).size());
        assertEquals(1, server.requests("do=Collect.Click" + fields).size());
        assertEquals(1, server.requests("do=Collect.Fill" + fields).size());
        assertEquals(1, server.requests("&count=2&msg=nofill").size());
    }
}
