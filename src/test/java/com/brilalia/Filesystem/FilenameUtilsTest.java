package com.brilalia.Filesystem;

import com.brilalia.autobeat.metadata.HeuristicStrategy;
import com.brilalia.autobeat.metadata.IMetaStrategy;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FilenameUtilsTest {

    /**
     * A track's folder feeds the folder tree, which skips the first segment ("storage"); the
     * folder view finds a node's tracks by "storage" + the node's path.
     */
    @Test
    public void folderOfATrackBuildsTheFolderTree() {
        String folder = FilenameUtils.getPath("/storage/Music/Some.Album/01 song.mp3");
        assertEquals("storage/Music/Some.Album/", folder);

        FilesystemModel fs = new FilesystemModel();
        fs.addFilePath(folder, "", false);
        FilesystemModel.TreeNode album = fs.find("/Music/Some.Album");
        assertEquals("Some.Album", album.getName());
        assertEquals(folder, "storage" + album.getPath());
    }

    @Test
    public void nameBaseNameAndExtensionIgnoreDotsInFolders() {
        assertEquals("01 song", FilenameUtils.getBaseName("/a/Some.Album/01 song.mp3"));
        assertEquals("jpg", FilenameUtils.getExtension("https://img.example/cover.large.jpg"));
        assertEquals("", FilenameUtils.getExtension("/a/Some.Album/readme"));
        assertFalse(FilenameUtils.hasExtension("/a/Some.Album/Playlist"));
        assertTrue(FilenameUtils.hasExtension("/a/list.m3u"));
    }

    /** Artist and title are guessed from the file name alone, without folders or extension. */
    @Test
    public void heuristicGuessesFromTheFileName() {
        IMetaStrategy.MetaData m = new HeuristicStrategy().getMetaData("/music/best.of/Artist - Title.mp3");
        assertEquals("Artist", m.artist.trim());
        assertEquals("Title", m.title.trim());
    }
}
