package com.brirovik.app.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.jalmelio.golden.frame.BaseBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalAppHelperTest {

    private void launcherApp(Context context, String pkg, String label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        info.nonLocalizedLabel = label;
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
    }

    @Test
    public void installedAppsAreFoundByNameFullPinyinOrInitials() {
        Context context = RuntimeEnvironment.getApplication();
        launcherApp(context, "com.example.chat", "微信");
        launcherApp(context, "com.example.pay", "支付宝");
        List<BaseBean> apps = LocalAppHelper.getLocalApp(context);
        assertEquals(2, apps.size());
        for (String input : new String[] {"wx", "WeiXin", "信"}) {
            List<BaseBean> found = LocalAppHelper.getLocalApp(context, apps, input);
            assertEquals(input, 1, found.size());
            assertEquals("com.example.chat", ((LocalApp) found.get(0)).packageName);
        }
        assertEquals(2, LocalAppHelper.getLocalApp(context, apps, "i").size());
        assertTrue(LocalAppHelper.getLocalApp(context, apps, "qq").isEmpty());
    }
}
