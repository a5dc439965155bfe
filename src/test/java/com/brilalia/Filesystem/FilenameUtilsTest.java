package com.brilalia.Filesystem;

import com.brilalia.autobeat.metadata.HeuristicStrategy;
import com.brilalia.autobeat.metadata.IMetaStrategy;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class FilenameUtilsTest {

    /** Artist and title are guessed from the file name alone, without folders or extension. */
    @Test
    public void heuristicGuessesFromTheFileName() {
        IMetaStrategy.MetaData m = new HeuristicStrategy().getMetaData("/music/best.of/Artist - Title.mp3");
        assertEquals("Artist", m.artist.trim());
        assertEquals("Title", m.title.trim());
    }
}
