package com.jalmelio.adplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalmelio.common.PluginCommand;
import com.jalmelio.common.green.IGreenFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startRegistersPlugin17() throws Throwable {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AdApplication);
        assertEquals("FromPlugin", PluginCommand.Test);
        assertTrue(PluginCommand.invoke(17, 12289, RuntimeEnvironment.getApplication()) instanceof IGreenFactory);
        assertNull(PluginCommand.invoke(17, 1, RuntimeEnvironment.getApplication(), "{}"));
    }
}
