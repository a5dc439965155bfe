package com.brilalia.autobeat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void readsTheAppsOwnResources() {
        assertEquals("Autobeat", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
