/*
 * Maps named player icons to their code points in the stroke icon font stored at PATH. A text view
 * that uses that font shows the matching glyph for one of these chars.
 */
package com.brilalia.autobeat.ui_components.fonts;

public class IconFontMapping {

	public static class StrokeFontMapping {
		public static final String PATH = "fonts/Pe-icon-7-stroke.ttf";


		public static final char HEART = '\ue642';
		public static final char SHUFFLE = '\ue614';

		public static final char REPEAT = '\ue61b';
		public static final char REPEAT_ONE = '\ue61c';

		// Player buttons
		public static final char PREVIOUS = '\ue620';
		public static final char NEXT = '\ue62d';
		public static final char PAUSE = '\ue65a';
		public static final char PLAY = '\ue624';

		// Other
		public static final char EQUALIZER = '\ue659';

		public static final char PLAYLIST = '\ue62f';

		public static final char ARTIST = '\ue605';

		public static final char ALBUM = '\ue6aa';
		public static final char MUSIC = '\ue630';
		public static final char REFRESH = '\ue6c2';

		/**
		 * Same code point as REFRESH, so both constants draw the same glyph.
		 */
		public static final char REPEAT_ALL = '\ue6c2';
	}
}
