package com.brilalia.resynclib.webserver;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class FileServerTest {

    private final FileServer server = new FileServer(0);

    @After
    public void stop() {
        server.stop();
    }

    private HttpURLConnection get(String pathAndQuery) throws Exception {
        return (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + pathAndQuery).openConnection();
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    @Test
    public void answersJsonAndFileRoutesAndRefusesTheRest() throws Exception {
        final File audio = File.createTempFile("track", ".mp3");
        audio.deleteOnExit();
        byte[] bytes = {1, 2, 3, 4, 5};
        FileOutputStream fos = new FileOutputStream(audio);
        fos.write(bytes);
        fos.close();

        server.addHandler("/tracks", new FileServer.RouteHandler() {
            @Override
            public JSONObject get(Map<String, String> query) {
                try {
                    return new JSONObject().put("items", 1).put("tid", query.get("tid"));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        server.addHandler("/stream", new FileServer.RouteHandler() {
            @Override
            public File getFile(Map<String, String> query) {
                return "ID:AND , 5".equals(query.get("track")) ? audio : null;
            }
        });
        server.start();

        HttpURLConnection tracks = get("/tracks?tid=ID%3AAND+%2C+5");
        assertEquals(200, tracks.getResponseCode());
        JSONObject json = new JSONObject(new String(read(tracks.getInputStream()), "UTF-8"));
        assertEquals("ID:AND , 5", json.getString("tid"));

        HttpURLConnection stream = get("/stream?track=ID%3AAND%20%2C%205");
        assertEquals(200, stream.getResponseCode());
        assertEquals("audio/mpeg", stream.getContentType());
        assertArrayEquals(bytes, read(stream.getInputStream()));

        assertEquals(404, get("/stream?track=other").getResponseCode());
        assertEquals(404, get("/nothing").getResponseCode());
    }
}
