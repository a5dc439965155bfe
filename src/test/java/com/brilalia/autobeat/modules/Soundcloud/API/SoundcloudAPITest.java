package com.brilalia.autobeat.modules.Soundcloud.API;

import com.brilalia.autobeat.modules.Soundcloud.API.Adapter.Track;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;

// Retrofit takes the Android platform when it sees android.os.Build, which needs Robolectric.
@RunWith(RobolectricTestRunner.class)
public class SoundcloudAPITest {

    /**
     * SoundCloud search: the client id goes with the query, and the reply's array maps to tracks.
     */
    @Test
    public void searchSendsClientIdAndReadsTracks() throws Exception {
        final String[] request = new String[1];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/tracks", exchange -> {
            request[0] = exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getQuery();
            byte[] body = "[{\"id\":7,\"title\":\"A - B\",\"duration\":215000,\"user\":{\"username\":\"u\"}}]".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("autobeat.soundcloud.api", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        try {
            List<Track> tracks = new SoundcloudAPI("key1").getService().searchTracks("a b", 50).execute().body();

            assertEquals("/tracks?q=a b&limit=50&client_id=key1", request[0]);
            assertEquals(1, tracks.size());
            assertEquals(7, tracks.get(0).id);
            assertEquals(215000, tracks.get(0).duration);
            assertEquals("u", tracks.get(0).user.username);
        } finally {
            System.clearProperty("autobeat.soundcloud.api");
            server.stop(0);
        }
    }
}
