/*
 * Guesses artist and title from a media file name of the form "ARTIST - TITLE". The name is
 * normalised (underscores to spaces, en dashes to dashes, extension removed), leading track
 * numbers and separators are skipped, and dashes not meant as separators are masked with '*'
 * before splitting on '-' and restored afterwards. Returns null for names that are null, shorter
 * than four characters or empty after preprocessing.
 */
package com.brilalia;

import com.brilalia.Filesystem.FilenameUtils;

import java.util.Arrays;
import java.util.List;

public class MediaMetadataHeuristic {
    /**
     * Counts leading digits and '.', '_', ' ', '-' but never past the last character, so "01 -
     * Song" gives 5 and "123" gives 2.
     */
    private static int getOffset(String filename)
    {
        if(filename.isEmpty())
            return 0;
        int offset = 0;
        List<Character> bad_chars = Arrays.asList('.', '_', ' ', '-');
        while(offset < filename.length()-1 && (Character.isDigit(filename.charAt(offset)) || bad_chars.contains(filename.charAt(offset))))
        {
            offset++;
        }
        return offset;
    }
    private void setTitleAndArtistHeuristic(String artist, String title)
    {
        //Complications can be : & - ()
        if(artist.length() < title.length() && (artist.contains("&") || artist.toLowerCase().contains("feat")))
        {
        }
        else if(title.contains("(") || artist.contains("("))
        {

        }
    }
    public static class MetaInformation {
        public String title;
        public String artist;
    }
    public static MetaInformation GuessMetaInfo(String filename)
    {
        String ext = FilenameUtils.getExtension(filename);
        // An extension counts only when it is 1 to 4 characters long.
        return GuessMetaInfo(filename, ext != null && ext.length() > 0 && ext.length() < 5);
    }
    public static MetaInformation GuessMetaInfo(String filename, boolean hasFileExtension)
    {
        if(filename == null) {
            return null;
        } else if(filename.length() < 4) {
            return null;
        }
        //AWESOME_ARTIST - AWESOME_TITLE
        //Determine whether the filename contains something invalid with the filename
        //SONG_TITLE is acting up and using dashes. "SONG - TITLE" is used as the delimiting term!
        boolean mightContainsEscaped = false;
        // "_-_" marks the separator, so every other dash becomes '*' and survives the split; once
        // underscores turn into spaces it reads " - ".
        if(filename.contains("_-_")) {
            filename = filename.substring(getOffset(filename),filename.length());
            filename = filename.replace("_-_","|").replace('-','*').replace("|","_-_");
            mightContainsEscaped = true;
        }
        //Attempt to replace any underscores with spaces for preprocessing
        filename = filename.replace('_',' ');
        filename = filename.replace("--","-");
        //Try and replace almost-dashes with dashes
        filename = filename.replace("\u2013","-");
        if (hasFileExtension)
            filename = FilenameUtils.removeExtension(filename);
        if(filename == null || filename.isEmpty())
            return null;
        // Fallback title used when no artist is found, with escaped dashes restored and leading
        // numbers still in place.
        String title_processed = mightContainsEscaped ? filename.replace('*','-') : filename;
        //Skip any numbers and disqualified chars at the start if needed
        int offset = getOffset(filename);
        filename = filename.substring(offset,filename.length());
        int indexOfDashSplit = -1;
        int indexOfDash = -1;
        //Find the dash:
        char[] chars = filename.toCharArray();
        for(int i = 0; i < chars.length; i++) {
            if(chars[i] == '-') {
                if(chars[i] == '-') {
                    //Determine whether the dash is reachable by removing the character behind
                    if (i > 0 && chars[i - 1] == ' ') {
                        indexOfDashSplit = i;
                    } else {
                        indexOfDash = i;
                    }
                }
            }
        }
        //Blacklist te dash we found if needed
        if(indexOfDash > -1 && indexOfDashSplit > -1 && indexOfDash != indexOfDashSplit+1) {
            chars[indexOfDash] = '*';
            mightContainsEscaped = true;
            filename = new String(chars);
        }
        String[] segments = filename.split("-");
        //Fix it up afterwards
        if(mightContainsEscaped) {
            for(int i = 0; i < segments.length;i++) {
                segments[i] = segments[i].replace('*','-');
            }
        }
        String title = null;
        String artist = null;
        //Is title
        if(segments.length == 1) {
            title = segments[0];
        } else if(segments.length == 2) {
            //Might contain parentheses at the end
            artist = segments[0];
            // Cuts the title after its first ')': "Song (Remix) [HQ]" becomes "Song (Remix)".
            int offs = segments[1].indexOf(')');
            if(offs > -1) {
                title = segments[1].substring(0,offs+1);
            } else {
                title = segments[1];
            }
        } else if(segments.length >= 3) {
            artist = segments[0];
            title = segments[1];
        } else {
            return null;
        }
        // Collaboration markers in the artist become ", ", so "A feat. B" gives "A, B".
        String[] artistSeperators ={" feat. ", " ft. ", " vs. "};
        if(artist != null && !artist.isEmpty()) {
            for(String seperator : artistSeperators) {
                artist = artist.replace(seperator, ", ");
            }
            artist = artist.trim();
        } else {
            title = title_processed;
        }
        if(title != null) {
            title = title.trim();
        }
        MetaInformation info = new MetaInformation();
        info.title = title;
        info.artist = artist;
        return info;
    }
}
