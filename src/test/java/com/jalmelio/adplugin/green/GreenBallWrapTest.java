package com.jalmelio.adplugin.green;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jalmelio.common.PluginCommand;
import com.jalmelio.common.green.IGreenBall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Baidu side ball: GREENBALL command -> GreenBall -> DbaoHelper -> DubaoHelper. */
@RunWith(RobolectricTestRunner.class)
public class GreenBallWrapTest {
    @Test
    public void ballPlaysUntilDestroyed() throws Throwable {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IGreenBall ball = (IGreenBall) PluginCommand.invoke(17, 12293, activity, "{\"dubaoside\":1,\"dubaopercent\":0.5}");
        assertFalse(ball.isPlaying());
        ball.playBall();
        assertTrue(ball.isPlaying());
        ball.destroyBall();
        assertFalse(ball.isPlaying());
    }
}
