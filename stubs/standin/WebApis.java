/*
 * Serves fixed JSON and XML replies built from a catalogue file, in the shapes of several web
 * music services, so the app can run against them offline. `handle` merges the URL query and, for
 * POST, the form body into one parameter map, then routes on the path prefix to a handler per
 * service. Most handlers first check a key against a catalogue list, then filter or look up
 * catalogue entries with `matches`, `same` and `find`, and reply through `send`. A
 * RuntimeException from any handler, such as a non-numeric limit, becomes a 500 reply.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stands in for the web services the app's online modules call, on loopback only: the YouTube Data
 * API v3 (search, videos, playlistItems), the SoundCloud API v1 (tracks search, tracks/{id},
 * resolve, stream), the Spotify Web API (search), the Last.fm 2.0 API (artist.getInfo,
 * artist.getSimilar, track.getInfo, XML replies), the discovery-lists server and the remote config
 * file. It answers from its catalogue (stubs/standin/catalogue.json, or the file named by the
 * system property standin.catalogue): searches filter it by the words of the query, lookups find
 * entries by id, name or page URL. YouTube and Last.fm accept only the keys the catalogue lists,
 * SoundCloud only the client id that the config file hands out; Spotify asks for no token.
 *
 * Start: mvn -q compile exec:java -Dexec.mainClass=standin.WebApis [-Dstandin.port=8090]
 */
public class WebApis {

    private final JsonObject catalogue;
    private final HttpServer server;

    public WebApis(int port) throws IOException {
        String file = System.getProperty("standin.catalogue", "stubs/standin/catalogue.json");
        try (Reader reader = new InputStreamReader(Files.newInputStream(Paths.get(file)), StandardCharsets.UTF_8)) {
            catalogue = new Gson().fromJson(reader, JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The app's settings (system properties) that point its modules at this server. */
    public Map<String, String> settings() {
        String base = getBaseUrl();
        Map<String, String> settings = new LinkedHashMap<>();
        settings.put("autobeat.youtube.api", base);
        settings.put("autobeat.soundcloud.api", base + "soundcloud/");
        settings.put("autobeat.spotify.api", base + "spotify/v1/");
        settings.put("autobeat.lastfm.api", base + "lastfm/2.0/");
        settings.put("autobeat.discoverylists.url", base + "beta/discoverylists");
        settings.put("autobeat.config.base_url", base.substring(0, base.length() - 1));
        return settings;
    }

    public static void main(String[] args) throws IOException {
        WebApis apis = new WebApis(Integer.parseInt(System.getProperty("standin.port", "8090")));
        System.out.println("web API stand-in at " + apis.getBaseUrl() + "; point the app at it with:");
        for (Map.Entry<String, String> setting : apis.settings().entrySet()) {
            System.out.println("  -D" + setting.getKey() + "=" + setting.getValue());
        }
    }

    // --- requests ----------------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                params.putAll(parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            }
            if (path.startsWith("/youtube/v3/")) {
                youtube(exchange, path.substring("/youtube/v3/".length()), params);
            } else if (path.startsWith("/soundcloud/")) {
                soundcloud(exchange, path.substring("/soundcloud/".length()), params);
            } else if (path.equals("/spotify/v1/search")) {
                spotifySearch(exchange, params);
            } else if (path.startsWith("/lastfm/2.0")) {
                lastfm(exchange, params);
            } else if (path.equals("/beta/discoverylists")) {
                JsonObject reply = new JsonObject();
                reply.add("message", catalogue.getAsJsonArray("discoverylists"));
                send(exchange, 200, "application/json", reply.toString());
            } else if (path.equals("/config.json")) {
                send(exchange, 200, "application/json", catalogue.get("config").toString());
            } else {
                send(exchange, 404, "text/plain", "not found");
            }
        } catch (RuntimeException e) {
            // A malformed parameter such as maxResults=abc gives a 500 carrying the Java exception
            // text, rather than the structured error body each real service sends.
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    // --- YouTube Data API v3 -----------------------------------------------------------------

    private void youtube(HttpExchange exchange, String method, Map<String, String> params) throws IOException {
        if (!listed("youtube_keys", params.get("key"))) {
            send(exchange, 400, "application/json", "{\"error\":{\"code\":400,\"message\":\"API key not valid. Please pass a valid API key.\"}}");
            return;
        }
        int max = params.containsKey("maxResults") ? Integer.parseInt(params.get("maxResults")) : 5;
        JsonArray items = new JsonArray();
        JsonObject reply = new JsonObject();
        if (method.equals("search")) {
            for (JsonElement video : catalogue.getAsJsonArray("videos")) {
                // An absent or blank q matches nothing here, so search without q returns no items,
                // whereas the real YouTube search still returns results when q is left out.
                if (items.size() < max && matches(params.get("q"), str(video, "title"))) {
                    JsonObject id = new JsonObject();
                    id.addProperty("kind", "youtube#video");
                    id.addProperty("videoId", str(video, "id"));
                    JsonObject item = new JsonObject();
                    item.add("id", id);
                    item.add("snippet", snippet(video, "high"));
                    items.add(item);
                }
            }
        } else if (method.equals("videos")) {
            // Part names are found by substring, so parts the real API would reject as unknown are
            // silently ignored here.
            String parts = params.getOrDefault("part", "");
            for (String id : params.getOrDefault("id", "").split(",")) {
                JsonObject video = find("videos", "id", id.trim());
                if (video != null) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", str(video, "id"));
                    if (parts.contains("snippet")) {
                        item.add("snippet", snippet(video, "maxres"));
                    }
                    if (parts.contains("contentDetails")) {
                        JsonObject details = new JsonObject();
                        details.addProperty("duration", str(video, "duration"));
                        item.add("contentDetails", details);
                    }
                    if (parts.contains("statistics")) {
                        // the API sends these numbers as strings
                        JsonObject statistics = new JsonObject();
                        statistics.addProperty("viewCount", str(video, "views"));
                        statistics.addProperty("likeCount", str(video, "likes"));
                        item.add("statistics", statistics);
                    }
                    items.add(item);
                }
            }
        } else if (method.equals("playlistItems")) {
            JsonObject playlist = find("playlists", "id", params.get("playlistId"));
            if (playlist == null) {
                send(exchange, 404, "application/json", "{\"error\":{\"code\":404,\"message\":\"The playlist identified with the request's playlistId parameter cannot be found.\"}}");
                return;
            }
            for (JsonElement id : playlist.getAsJsonArray("videos")) {
                JsonObject video = find("videos", "id", id.getAsString());
                if (items.size() < max && video != null) {
                    JsonObject details = new JsonObject();
                    details.addProperty("videoId", str(video, "id"));
                    JsonObject item = new JsonObject();
                    item.add("contentDetails", details);
                    JsonObject snippet = snippet(video, "high");
                    JsonObject resource = new JsonObject();
                    resource.addProperty("kind", "youtube#video");
                    resource.addProperty("videoId", str(video, "id"));
                    snippet.add("resourceId", resource);
                    item.add("snippet", snippet);
                    items.add(item);
                }
            }
            JsonObject pageInfo = new JsonObject();
            pageInfo.addProperty("totalResults", playlist.getAsJsonArray("videos").size());
            pageInfo.addProperty("resultsPerPage", max);
            reply.add("pageInfo", pageInfo);
        } else {
            send(exchange, 404, "application/json", "{\"error\":{\"code\":404,\"message\":\"Not Found\"}}");
            return;
        }
        reply.add("items", items);
        send(exchange, 200, "application/json", reply.toString());
    }

    private JsonObject snippet(JsonElement video, String thumbnailSize) {
        JsonObject url = new JsonObject();
        url.addProperty("url", getBaseUrl() + "img/" + str(video, "id") + ".jpg");
        JsonObject thumbnails = new JsonObject();
        thumbnails.add(thumbnailSize, url);
        JsonObject snippet = new JsonObject();
        snippet.addProperty("title", str(video, "title"));
        // Every video gets this same fixed publishedAt, unlike the real API, which reports each
        // video's own upload time.
        snippet.addProperty("publishedAt", "2017-01-01T00:00:00.000Z");
        snippet.add("thumbnails", thumbnails);
        return snippet;
    }

    // --- SoundCloud API v1 -------------------------------------------------------------------

    private void soundcloud(HttpExchange exchange, String path, Map<String, String> params) throws IOException {
        if (!str(catalogue.get("config"), "SAK").equals(params.get("client_id"))) {
            send(exchange, 401, "application/json", "{\"errors\":[{\"error_message\":\"401 - Unauthorized\"}]}");
            return;
        }
        String[] parts = path.split("/");
        JsonElement reply = null;
        if (path.equals("tracks")) {
            int limit = params.containsKey("limit") ? Integer.parseInt(params.get("limit")) : 10;
            JsonArray tracks = new JsonArray();
            for (JsonElement track : catalogue.getAsJsonArray("soundcloud")) {
                if (tracks.size() < limit && matches(params.get("q"), str(track, "title") + " " + str(track, "user"))) {
                    tracks.add(soundcloudTrack(track));
                }
            }
            reply = tracks;
        } else if (path.equals("resolve")) {
            JsonObject track = find("soundcloud", "permalink", params.get("url"));
            reply = track == null ? null : soundcloudTrack(track);
        } else if (parts.length >= 2 && parts[0].equals("tracks")) {
            JsonObject track = find("soundcloud", "id", parts[1]);
            if (track != null && parts.length == 3 && parts[2].equals("stream")) {
                // The stream is always one second of silent WAV, whatever the catalogue gives as
                // the track's duration, unlike the real stream, which carries the track's own
                // audio.
                sendSilence(exchange, 1);
                return;
            }
            reply = track == null || parts.length > 2 ? null : soundcloudTrack(track);
        }
        if (reply == null) {
            send(exchange, 404, "application/json", "{\"errors\":[{\"error_message\":\"404 - Not Found\"}]}");
        } else {
            send(exchange, 200, "application/json", reply.toString());
        }
    }

    private JsonObject soundcloudTrack(JsonElement entry) {
        String id = str(entry, "id");
        JsonObject user = new JsonObject();
        user.addProperty("username", str(entry, "user"));
        user.addProperty("avatar_url", getBaseUrl() + "img/user" + str(entry, "user_id") + "-large.jpg");
        JsonObject track = new JsonObject();
        track.addProperty("id", Integer.parseInt(id));
        track.addProperty("title", str(entry, "title"));
        track.addProperty("artwork_url", getBaseUrl() + "img/sc" + id + "-large.jpg");
        track.addProperty("duration", Long.parseLong(str(entry, "duration")));
        track.addProperty("stream_url", getBaseUrl() + "soundcloud/tracks/" + id + "/stream");
        track.addProperty("playback_count", Integer.parseInt(str(entry, "plays")));
        track.add("user", user);
        track.addProperty("user_id", Integer.parseInt(str(entry, "user_id")));
        track.addProperty("genre", str(entry, "genre"));
        track.addProperty("permalink_url", str(entry, "permalink"));
        return track;
    }

    /** A WAV file of the given seconds of silence (8 kHz, 8-bit mono): the stand-in has no audio. */
    private void sendSilence(HttpExchange exchange, int seconds) throws IOException {
        int samples = 8000 * seconds;
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + samples).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        while (wav.hasRemaining()) {
            wav.put((byte) 0x80);
        }
        send(exchange, 200, "audio/wav", wav.array());
    }

    // --- Spotify Web API ---------------------------------------------------------------------

    private void spotifySearch(HttpExchange exchange, Map<String, String> params) throws IOException {
        if (!params.getOrDefault("type", "").contains("track")) {
            send(exchange, 400, "application/json", "{\"error\":{\"status\":400,\"message\":\"Bad search type field\"}}");
            return;
        }
        int limit = params.containsKey("limit") ? Integer.parseInt(params.get("limit")) : 20;
        int offset = params.containsKey("offset") ? Integer.parseInt(params.get("offset")) : 0;
        JsonArray found = new JsonArray();
        for (JsonElement track : catalogue.getAsJsonArray("spotify")) {
            if (matches(params.get("q"), str(track, "name") + " " + str(track, "artist") + " " + str(track, "album"))) {
                found.add(track);
            }
        }
        JsonArray items = new JsonArray();
        for (int i = offset; i < found.size() && items.size() < limit; i++) {
            JsonElement entry = found.get(i);
            JsonObject image = new JsonObject();
            image.addProperty("url", getBaseUrl() + "img/" + str(entry, "id") + ".jpg");
            JsonArray images = new JsonArray();
            images.add(image);
            JsonObject album = new JsonObject();
            album.addProperty("name", str(entry, "album"));
            album.add("images", images);
            JsonObject artist = new JsonObject();
            artist.addProperty("name", str(entry, "artist"));
            JsonArray artists = new JsonArray();
            artists.add(artist);
            JsonObject track = new JsonObject();
            track.addProperty("id", str(entry, "id"));
            track.addProperty("name", str(entry, "name"));
            track.addProperty("uri", "spotify:track:" + str(entry, "id"));
            track.addProperty("duration_ms", Long.parseLong(str(entry, "duration_ms")));
            track.add("album", album);
            track.add("artists", artists);
            items.add(track);
        }
        JsonObject pager = new JsonObject();
        pager.add("items", items);
        pager.addProperty("total", found.size());
        pager.addProperty("limit", limit);
        pager.addProperty("offset", offset);
        JsonObject reply = new JsonObject();
        reply.add("tracks", pager);
        send(exchange, 200, "application/json", reply.toString());
    }

    // --- Last.fm 2.0 (XML) -------------------------------------------------------------------

    private void lastfm(HttpExchange exchange, Map<String, String> params) throws IOException {
        String method = params.getOrDefault("method", "").toLowerCase(Locale.ROOT);
        StringBuilder xml = new StringBuilder();
        if (!listed("lastfm_keys", params.get("api_key"))) {
            sendLfmError(exchange, 10, "Invalid API key - You must be granted a valid key by last.fm");
            return;
        }
        JsonObject artist = find("artists", "name", params.get("artist"));
        if (method.equals("artist.getinfo") && artist != null) {
            xml.append("<artist>").append(lfmArtist(artist)).append(tags("tags", artist)).append("</artist>");
        } else if (method.equals("artist.getsimilar") && artist != null) {
            xml.append("<similarartists artist=\"").append(esc(str(artist, "name"))).append("\">");
            for (JsonElement name : artist.getAsJsonArray("similar")) {
                JsonObject similar = find("artists", "name", name.getAsString());
                if (similar != null) {
                    xml.append("<artist>").append(lfmArtist(similar)).append("</artist>");
                }
            }
            xml.append("</similarartists>");
        } else if (method.equals("track.getinfo")) {
            JsonObject track = null;
            for (JsonElement entry : catalogue.getAsJsonArray("tracks")) {
                if (same(str(entry, "artist"), params.get("artist")) && same(str(entry, "name"), params.get("track"))) {
                    track = entry.getAsJsonObject();
                }
            }
            if (track == null) {
                sendLfmError(exchange, 6, "Track not found");
                return;
            }
            JsonObject trackArtist = find("artists", "name", str(track, "artist"));
            // Duration is always 0 and url always empty here, where Last.fm's track.getInfo fills
            // both for a known track.
            xml.append("<track><name>").append(esc(str(track, "name"))).append("</name><mbid>").append(str(track, "mbid"))
                    .append("</mbid><url></url><duration>0</duration><artist><name>").append(esc(str(track, "artist")))
                    .append("</name><mbid>").append(trackArtist == null ? "" : str(trackArtist, "mbid")).append("</mbid></artist>")
                    .append("<album><title>").append(esc(str(track, "album"))).append("</title></album>")
                    .append(image(str(track, "mbid"))).append(tags("toptags", track)).append("</track>");
        } else if (method.startsWith("artist.")) {
            sendLfmError(exchange, 6, "The artist you supplied could not be found");
            return;
        } else {
            sendLfmError(exchange, 3, "Invalid Method - No method with that name in this package");
            return;
        }
        send(exchange, 200, "text/xml", "<?xml version=\"1.0\" encoding=\"utf-8\"?><lfm status=\"ok\">" + xml + "</lfm>");
    }

    private String lfmArtist(JsonObject artist) {
        return "<name>" + esc(str(artist, "name")) + "</name><mbid>" + str(artist, "mbid") + "</mbid><url></url>"
                + image(str(artist, "mbid"));
    }

    private String image(String name) {
        return "<image size=\"extralarge\">" + getBaseUrl() + "img/" + name + ".png</image>";
    }

    private String tags(String element, JsonObject entry) {
        StringBuilder tags = new StringBuilder("<" + element + ">");
        for (JsonElement tag : entry.getAsJsonArray("tags")) {
            tags.append("<tag><name>").append(esc(tag.getAsString())).append("</name></tag>");
        }
        return tags.append("</").append(element).append(">").toString();
    }

    private void sendLfmError(HttpExchange exchange, int code, String message) throws IOException {
        send(exchange, 200, "text/xml", "<?xml version=\"1.0\" encoding=\"utf-8\"?><lfm status=\"failed\"><error code=\""
                + code + "\">" + esc(message) + "</error></lfm>");
    }

    // --- helpers -----------------------------------------------------------------------------

    /** Every word of the query occurs in the text, ignoring case; a missing query matches nothing. */
    private static boolean matches(String query, String text) {
        if (query == null || query.trim().isEmpty()) {
            return false;
        }
        String haystack = text.toLowerCase(Locale.ROOT);
        for (String word : query.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (!haystack.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private static boolean same(String a, String b) {
        return b != null && a.equalsIgnoreCase(b.trim());
    }

    private boolean listed(String list, String value) {
        for (JsonElement accepted : catalogue.getAsJsonArray(list)) {
            if (accepted.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject find(String list, String field, String value) {
        for (JsonElement entry : catalogue.getAsJsonArray(list)) {
            if (same(str(entry, field), value)) {
                return entry.getAsJsonObject();
            }
        }
        return null;
    }

    private static String str(JsonElement entry, String field) {
        JsonElement value = entry.getAsJsonObject().get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Map<String, String> parse(String query) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
