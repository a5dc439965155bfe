package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;

/**
 * Stands in for Android's media provider (MediaStore, authority "media"), which Robolectric does
 * not have. Its external audio tables (media, artists, albums, playlists and their members) hold
 * the audio files under one folder of this machine, named by the system property
 * "standin.media.folder"; the folder is scanned again on each query. As the media scanner does,
 * a file's title, artist and album come from its tags where it has them (ID3 v2.3/v2.4 frames
 * TIT2/TPE1/TALB or ID3 v1 in mp3, the RIFF INFO chunk's INAM/IART/IPRD in wav); without tags
 * its title is its name without extension, its artist "<unknown>" and its album the name of its
 * folder. The artists and albums tables count the tracks (and an artist's albums). The tables live in an in-memory SQLite database, so
 * selections and sort orders work as on a device. Register it for the authority "media"
 * (Robolectric.setupContentProvider); main lists the files it would serve.
 */
public class MediaStoreProvider extends ContentProvider {

    public static final String FOLDER = "standin.media.folder";
    private static final List<String> AUDIO = Arrays.asList("mp3", "wav", "ogg", "m4a", "flac", "aac", "aif", "aiff", "au");
    private static final int MEMBERS = 4;
    private static final String[] READ = {"audio", "artists", "albums", "playlists", "playlist_members"};
    private static final String[] WRITE = {"audio", null, null, "playlists", "audio_playlists_map"};

    private final UriMatcher uris = new UriMatcher(UriMatcher.NO_MATCH);
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        uris.addURI("media", "external/audio/media", 0);
        uris.addURI("media", "external/audio/artists", 1);
        uris.addURI("media", "external/audio/albums", 2);
        uris.addURI("media", "external/audio/playlists", 3);
        uris.addURI("media", "external/audio/playlists/#/members", MEMBERS);
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE, _display_name TEXT,"
                + " title TEXT, artist TEXT, album TEXT, track INTEGER, duration INTEGER,"
                + " is_music INTEGER, is_podcast INTEGER, is_ringtone INTEGER)");
        db.execSQL("CREATE VIEW artists AS SELECT MIN(_id) AS _id, artist, COUNT(DISTINCT album) AS number_of_albums,"
                + " COUNT(*) AS number_of_tracks FROM audio GROUP BY artist");
        db.execSQL("CREATE VIEW albums AS SELECT MIN(_id) AS _id, album, artist, COUNT(*) AS numsongs FROM audio GROUP BY album");
        db.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, _data TEXT,"
                + " date_added INTEGER, date_modified INTEGER)");
        db.execSQL("CREATE TABLE audio_playlists_map (_id INTEGER PRIMARY KEY AUTOINCREMENT, playlist_id INTEGER,"
                + " audio_id INTEGER, play_order INTEGER)");
        db.execSQL("CREATE VIEW playlist_members AS SELECT m.*, a._data, a._display_name, a.title, a.artist, a.album,"
                + " a.duration FROM audio_playlists_map m JOIN audio a ON a._id = m.audio_id");
        return true;
    }

    /** Adds the folder's new audio files and drops the rows of files that are gone. */
    private void scan() {
        String folder = System.getProperty(FOLDER);
        Set<String> present = new HashSet<>();
        for (File file : folder == null ? new ArrayList<File>() : files(new File(folder))) {
            ContentValues row = new ContentValues();
            row.put("_data", file.getAbsolutePath());
            row.put("_display_name", file.getName());
            String[] tags = tags(file);
            row.put("title", tags[0]);
            row.put("artist", tags[1]);
            row.put("album", tags[2]);
            row.put("duration", duration(file));
            row.put("is_music", 1);
            row.put("is_podcast", 0);
            row.put("is_ringtone", 0);
            db.insertWithOnConflict("audio", null, row, SQLiteDatabase.CONFLICT_IGNORE);
            present.add(file.getAbsolutePath());
        }
        try (Cursor c = db.query("audio", new String[]{"_data"}, null, null, null, null, null)) {
            while (c.moveToNext()) {
                if (!present.contains(c.getString(0))) {
                    db.delete("audio", "_data = ?", new String[]{c.getString(0)});
                }
            }
        }
    }

    /** The audio files under a folder and its subfolders, in name order. */
    static List<File> files(File folder) {
        List<File> found = new ArrayList<>();
        File[] entries = folder.listFiles();
        if (entries != null) {
            Arrays.sort(entries);
            for (File entry : entries) {
                String name = entry.getName();
                if (entry.isDirectory()) {
                    found.addAll(files(entry));
                } else if (AUDIO.contains(name.substring(name.lastIndexOf('.') + 1).toLowerCase())) {
                    found.add(entry);
                }
            }
        }
        return found;
    }

    /** Length in ms of a file Java can read (WAV, AIFF, AU), else 0. */
    static long duration(File file) {
        try {
            AudioFileFormat format = AudioSystem.getAudioFileFormat(file);
            return (long) (format.getFrameLength() * 1000L / format.getFormat().getFrameRate());
        } catch (Exception e) {
            return 0;
        }
    }

    private static final List<String> ID3 = Arrays.asList("TIT2", "TPE1", "TALB");
    private static final List<String> INFO = Arrays.asList("INAM", "IART", "IPRD");
    private static final Charset[] ID3_TEXT = {StandardCharsets.ISO_8859_1, StandardCharsets.UTF_16,
            StandardCharsets.UTF_16BE, StandardCharsets.UTF_8};

    /**
     * Title, artist and album as the media scanner reads them: from the file's tags where it has them (mp3: ID3 v1,
     * then v2 frames over it; wav: the RIFF INFO chunk), else its name, "<unknown>" and its folder's name.
     */
    static String[] tags(File file) {
        String[] found = new String[3];
        String name = file.getName();
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            if (name.toLowerCase().endsWith(".mp3")) {
                byte[] v1 = new byte[128];
                in.seek(Math.max(0, in.length() - 128));
                in.readFully(v1);
                if ("TAG".equals(text(v1, 0, 3, StandardCharsets.ISO_8859_1))) {
                    for (int i = 0; i < 3; i++) {
                        found[i] = text(v1, 3 + 30 * i, 30, StandardCharsets.ISO_8859_1);
                    }
                }
                byte[] head = new byte[10];
                in.seek(0);
                in.readFully(head);
                if ("ID3".equals(text(head, 0, 3, StandardCharsets.ISO_8859_1)) && (head[3] == 3 || head[3] == 4)) {
                    byte[] frames = new byte[syncsafe(head, 6)];
                    in.readFully(frames);
                    for (int at = 0, size; at + 11 <= frames.length && frames[at] != 0; at += 10 + size) {
                        size = head[3] == 4 ? syncsafe(frames, at + 4) : ByteBuffer.wrap(frames, at + 4, 4).getInt();
                        int field = ID3.indexOf(text(frames, at, 4, StandardCharsets.ISO_8859_1));
                        if (field >= 0 && size > 1) {
                            found[field] = text(frames, at + 11, size - 1, ID3_TEXT[frames[at + 10] & 3]);
                        }
                    }
                }
            } else if (name.toLowerCase().endsWith(".wav")) {
                byte[] head = new byte[8];
                for (long at = 12; at + 8 <= in.length(); at += 8 + ((le32(head, 4) + 1) & ~1L)) {
                    in.seek(at);
                    in.readFully(head);
                    if ("LIST".equals(text(head, 0, 4, StandardCharsets.ISO_8859_1))) {
                        byte[] list = new byte[(int) le32(head, 4)];
                        in.readFully(list);
                        for (int i = 4; i + 8 <= list.length && "INFO".equals(text(list, 0, 4, StandardCharsets.ISO_8859_1));
                             i += 8 + (int) ((le32(list, i + 4) + 1) & ~1L)) {
                            int field = INFO.indexOf(text(list, i, 4, StandardCharsets.ISO_8859_1));
                            if (field >= 0) {
                                found[field] = text(list, i + 8, (int) le32(list, i + 4), StandardCharsets.UTF_8);
                            }
                        }
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            // a file cut short or malformed keeps the tags read so far
        }
        return new String[]{found[0] != null ? found[0] : name.substring(0, name.lastIndexOf('.')),
                found[1] != null ? found[1] : "<unknown>", found[2] != null ? found[2] : file.getParentFile().getName()};
    }

    // the text up to its first NUL, trimmed; null when empty
    private static String text(byte[] bytes, int at, int length, Charset charset) {
        String text = new String(bytes, at, Math.min(length, bytes.length - at), charset);
        text = text.substring(0, text.indexOf('\0') < 0 ? text.length() : text.indexOf('\0')).trim();
        return text.isEmpty() ? null : text;
    }

    private static int syncsafe(byte[] b, int at) {
        return (b[at] & 0x7f) << 21 | (b[at + 1] & 0x7f) << 14 | (b[at + 2] & 0x7f) << 7 | b[at + 3] & 0x7f;
    }

    private static long le32(byte[] b, int at) {
        return ByteBuffer.wrap(b, at, 4).order(ByteOrder.LITTLE_ENDIAN).getInt() & 0xffffffffL;
    }

    private int match(Uri uri) {
        int match = uris.match(uri);
        if (match < 0) {
            throw new IllegalArgumentException("unknown uri " + uri);
        }
        return match;
    }

    // members of one playlist: the id in the uri is added to the selection
    private String where(Uri uri, String selection) {
        return match(uri) == MEMBERS ? DatabaseUtils.concatenateWhere("playlist_id = ?", selection) : selection;
    }

    private String[] args(Uri uri, String[] selectionArgs) {
        return match(uri) == MEMBERS
                ? DatabaseUtils.appendSelectionArgs(new String[]{uri.getPathSegments().get(3)}, selectionArgs)
                : selectionArgs;
    }

    private String writable(Uri uri) {
        String table = WRITE[match(uri)];
        if (table == null) {
            throw new UnsupportedOperationException("read-only uri " + uri);
        }
        return table;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        scan();
        Cursor c = db.query(READ[match(uri)], projection, where(uri, selection), args(uri, selectionArgs), null, null, sortOrder);
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = writable(uri);
        if (match(uri) == MEMBERS) {
            values.put("playlist_id", Long.parseLong(uri.getPathSegments().get(3)));
        }
        long id = db.insert(table, null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = db.update(writable(uri), values, where(uri, selection), args(uri, selectionArgs));
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = db.delete(writable(uri), where(uri, selection), args(uri, selectionArgs));
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /** Lists the audio files the provider serves from the folder property: path, title, artist, album and length. */
    public static void main(String[] args) {
        File folder = new File(System.getProperty(FOLDER, "."));
        for (File file : files(folder)) {
            String[] tags = tags(file);
            System.out.println(file.getAbsolutePath() + "\t" + tags[0] + "\t" + tags[1] + "\t" + tags[2] + "\t" + duration(file) + " ms");
        }
    }
}
