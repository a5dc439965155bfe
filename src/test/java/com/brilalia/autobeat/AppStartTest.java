package com.brilalia.autobeat;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilalia.autobeat.activities.AutobeatActivity;
import com.brilalia.autobeat.model.MainRepository;
import com.brilalia.autobeat.model.Schema_v1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    public static Schema_v1.Track track(String id, String artist, String title) {
        Schema_v1.Track track = new Schema_v1.Track();
        track.service_id = id;
        track.tag = "ID:AND";
        track.meta_tag = "ID:MDH";
        track.artist = artist;
        track.title = title;
        track.source = "/music/" + artist + " - " + title + ".mp3";
        track.duration_ms = 180000;
        track.is_available = true;
        return track;
    }

    /** The texts of the visible TextViews under a view, in order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void startsAndTheTracksTabListsTheLibrary() throws Exception {
        MainRepository.getInstance();
        MainRepository.Tracks.insert(Arrays.asList(track("1", "Artist B", "Second"), track("2", "Artist A", "First")))
                .executeBlocking(RuntimeEnvironment.getApplication());

        Activity activity = AppHost.launch().get();
        assertTrue(activity instanceof AutobeatActivity);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(6, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        AppHost.idle();

        List<String> shown = texts(pager.getChildAt(1));
        assertTrue(shown.toString(), shown.indexOf("First") >= 0 && shown.indexOf("First") < shown.indexOf("Second"));
        assertTrue(shown.contains("Artist A"));
    }
}
