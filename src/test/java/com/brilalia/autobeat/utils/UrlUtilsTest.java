package com.brilalia.autobeat.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * A shared link is routed by its domain to the module whose "module:domains" prefix it starts
 * with, which then reads the track id from it.
 */
@RunWith(RobolectricTestRunner.class)
public class UrlUtilsTest {

    @Test
    public void sharedLinkGivesTheModuleDomainAndTheTrackId() {
        String url = UrlUtils.extractUrlFromText("Listen to this https://www.youtube.com/watch?v=abc123&t=10 !");
        assertEquals("https://www.youtube.com/watch?v=abc123&t=10", url);
        assertEquals("youtube.com", UrlUtils.getDomain(url));
        assertEquals("abc123", UrlUtils.getParameterFromUrl(url, "v"));

        assertEquals("m.soundcloud.com", UrlUtils.getDomain("https://m.soundcloud.com/a/b"));
        assertEquals("abc123", UrlUtils.getPath("https://youtu.be/abc123?t=10"));
        assertNull(UrlUtils.extractUrlFromText("no link here"));
    }

    @Test
    public void replaceParameterSwapsOnlyThatValue() {
        assertEquals("https://api.soundcloud.com/tracks/1/stream?secret=s&client_id=NEW",
                UrlUtils.replaceParameter("https://api.soundcloud.com/tracks/1/stream?secret=s&client_id=OLD", "client_id", "NEW"));
    }
}
