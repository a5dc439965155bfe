package com.brilalia.autobeat.utils.Android.ez;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.StringRes;
import android.support.design.widget.TabLayout;
import android.support.v4.view.MenuItemCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilalia.autobeat.AutobeatApp;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.themes.ColorViewModel;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Loads each font asset once per path and applies icon fonts to tabs, menu items and text views.
 */
public class Typefaces {
	
	/**
	 * Keyed by asset path. A failed load is not cached, so it is retried on every call.
	 */
	private final static Hashtable<String, Typeface> cache = new Hashtable<String, Typeface>();
	private static Typeface DEFAULT_TYPEFACE = null;
	
	public static final int ICON_FONT = 0;
	public static final int GENRE_FONT = 1;
	
	private static Context getContext(){
		return AutobeatApp.getContext();
	}

	public static Typeface getTypeface(int type)
	{
		String fontPath = ez.getString(
			type == GENRE_FONT ? R.string.genre_icon_font_path : R.string.icon_font_path
		);

		return get(fontPath);
	}


    /**
     *
     * @param icon a icon string resource id. File selected depends on the prefix of the resource name:
     *             fa_icon_name correspond to a font awesome icon
     *             ic_icon_name to any other custom font icon
     *
     * @return Typeface in which the icon is defined
     */
    private static Typeface getFont(@StringRes int icon) {
		String name = ez.getResourceName(icon);

        return getFont(name);
    }

	/**
	 * Names starting with "fa" select the Font Awesome path, all others the default icon font.
	 * E.g. "fa_play" goes to Font Awesome, "ic_play" to the icon font.
	 */
	private static Typeface getFont(String resourceName){
		String defaultFont =
				ez.getString(
						resourceName.startsWith("fa") ?
								R.string.icon_font_font_awesome_path :
								R.string.icon_font_path
				);

		Typeface font = get(defaultFont);

		return font;
	}

	/**
	 * Returns null when the asset cannot be loaded, so callers may end up setting a null typeface.
	 * Locking on cache keeps concurrent callers from creating the same font twice.
	 */
	public static Typeface get(String assetPath) {
		Context c = getContext();
		synchronized (cache) {
			if (!cache.containsKey(assetPath)) {
				try {
					Typeface t = Typeface.createFromAsset(c.getAssets(), assetPath);
					cache.put(assetPath, t);
				} catch (Exception e) {
					Log.e(e, "Could not getTracks typeface '%s' ", assetPath);
					return null;
				}
			}
			return cache.get(assetPath);
		}
	}

	/**
	 * Each tab's text is a string resource name, not display text. "ic_autobeat" shows the
	 * launcher image; any other name must match a string resource, or the tab keeps its default
	 * view.
	 */
	public static void assignIconTypeface(TabLayout tabLayout, int textSize) {
		// Iterate over all tabs and set the custom view
		List<TextView> icons = new ArrayList<>();
		ez.getString(R.string.ic_autobeat);
		for (int i = 0, tabCount = tabLayout.getTabCount(); i < tabCount; i++) {
			TabLayout.Tab tab = tabLayout.getTabAt(i);
			TextView text = new TextView(getContext(), null, R.style.IconTabText);

			String iconName = tab.getText().toString();
			if(iconName.equals("ic_autobeat")){
				//special case autobeat logo in Toolbar
				//load image
				ImageView img = new ImageView(getContext());
				img.setImageResource(R.mipmap.ic_launcher_transparent);
				tab.setCustomView(img);
			}else {
				int resId = ez.getStringIdentifierByName(iconName);
				if (resId != 0) {
					ez.getString(resId);
					text.setText(resId);
					text.setTextSize(textSize);
					// The tag carries the resource name, so assignIconTypeface picks the font from
					// its prefix.
					text.setTag(iconName);
					ez.setTextAppearance(text, R.style.IconTabText);
					text.setGravity(Gravity.CENTER);

					icons.add(text);
					tab.setCustomView(text);
				}
			}
		}

		assignIconTypeface(icons);
	}

	public static void assignGenreIconTypeface(TextView v){
		Typeface font = getTypeface(GENRE_FONT);
		if(v != null) v.setTypeface(font);
	}
	
	/**
	 * Views with a non-empty tag get the font chosen by the tag's prefix; the rest get the plain
	 * icon font. A tag that is not a String throws ClassCastException. Null views are skipped.
	 */
	public static void assignIconTypeface(Iterable<TextView> views) {
		Typeface font = getTypeface(ICON_FONT);
		for (TextView v : views)
		{
			Typeface font_alt;
			
			if(v!=null) {
				if(v.getTag() != null && !((String)v.getTag()).isEmpty()) {
					font_alt = getFont((String) v.getTag());
					v.setTypeface(font_alt);
				}else{
					v.setTypeface(font);
				}
			}
		}	
	}
	
	/**
	 * Same rules as the Iterable overload, for arrays.
	 */
	public static void assignIconTypeface(TextView[] views) 
	{
		Typeface font = getTypeface(ICON_FONT);
		for (TextView v : views)
		{
			Typeface font_alt;
			
			if(v!=null) {
				if(v.getTag()!= null && !((String)v.getTag()).isEmpty()) {
					font_alt = getFont((String) v.getTag());
					v.setTypeface(font_alt);
				}else{
					v.setTypeface(font);
				}
			}
		}
	}
	
	/**
	 * Every view must be non-null; all get the bold style.
	 */
	public static void assignTypeface(TextView[] views) 
	{
		int fontIdentifier = R.string.future_font_path;
		String fontPath = ez.getString(fontIdentifier);
		Typeface font = get(fontPath);
		for (TextView view: views) 
		{
			view.setTypeface(font, Typeface.BOLD);
		}
	}
	
	public static void resetTypeface(TextView textView) 
	{
		TextView t;
		Typeface df;
		
		if (DEFAULT_TYPEFACE == null)
		{
			t = new TextView(AutobeatApp.getContext()); 
			DEFAULT_TYPEFACE = t.getTypeface();
		}
		
		df = textView.getTypeface();
		if (df != DEFAULT_TYPEFACE) 
		{
			//todo reset typeface to default here!
		}
				
		textView.setTypeface(DEFAULT_TYPEFACE);
		textView.setTypeface(Typeface.SANS_SERIF);
	}

	/**
	 *
	 * @param iconName text in the main font, including the format '%ic' which will be replaced by the given icon
	 * @param icon An icon resource identifier to define. Format is (ic | fa)_xxxxx
	 *
	 * @return a SpannedString with the icon font inserted
	 */
	public static CharSequence insertGenreIcon(String iconName, @StringRes int icon){

		// Genre icons are drawn at 1.5 times the surrounding text size.
		Typeface font = getTypeface(GENRE_FONT);

		return insertIcon(iconName, icon, font, 1.5f);
	}

	/**
	 * @param iconTitleResource Name of a string resource of the main font
	 *
	 * @param icon An icon resource identifier to define. Format is (ic | fa)_xxxxx
	 *
	 * @return a SpannedString with the icon font inserted
	 */
    public static CharSequence insertIcon(@StringRes int iconTitleResource, @StringRes int icon){

		return insertIcon(ez.getString(iconTitleResource), icon);
    }

	/**
	 *
	 * @param title text in the main font, including the format '%ic' which will be replaced
	 *              by the given icon
	 *              E.g. '... some text %ic more text ...'
	 *
	 * @param icon An icon resource identifier to define. Format is (ic | fa)_xxxxx
	 *
	 * @return a SpannedString with the icon font inserted
	 */
    public static CharSequence insertIcon(String title, @StringRes int icon){
        final Typeface font = getFont(icon);

		return insertIcon(title, icon, font);
    }

	/**
	 *
	 * @param title text in the main font, including the format '%ic' which will be replaced
	 *              by the given icon
	 *              E.g. '... some text %ic more text ...'
	 *
	 * @param icon An icon resource identifier to define. Format is (ic | fa)_xxxxx
	 *
	 * @return a SpannedString with the icon font inserted
	 */

	public static CharSequence insertIcon(String title, @StringRes int icon, float scaleFactor){
		Typeface font = getFont(icon);
		return insertIcon(title, icon, font, scaleFactor);
	}

	/**
	 *
	 * @param title text in the main font, including the format '%ic' which will be replaced
	 *              by the given icon
	 *              E.g. '... some text %ic more text ...'
	 *
	 * @param icon to define. Format is (ic | fa)_xxxxx
	 *
	 * @param iconFont the font in which to define the icon
	 *
	 * @return a SpannedString with the icon font inserted
	 */
	public static CharSequence insertIcon(String title, @StringRes int icon, Typeface iconFont){
		return insertIcon(title, icon, iconFont, 1.0f);
	}

	/**
	 *
	 * @param title text in the main font, including the format '%ic' which will be replaced
	 *              by the given icon
	 *              E.g. '... some text %ic more text ...'
	 *
	 * @param icon to define. Format is (ic | fa)_xxxxx
	 *
	 * @param iconFont the font in which to define the icon
	 * @param fontSize sets the icon size relative to the main font.
	 *
	 * @return a SpannedString with the icon font inserted
	 */
	public static CharSequence insertIcon(String title, @StringRes int icon, Typeface iconFont, float fontSize){
		// Example: "Play %ic now" with icon text "X" becomes "Play X now" with idx 5, so the spans
		// cover [5,6). Only the first %ic gets spans. Any other '%' in the title is parsed by
		// String.format. A title without %ic is returned unchanged as a plain String.
		CharSequence sequence;
		String ic = ez.getString(icon);

		String s = title.replace("%ic", "%1$s");
		sequence = s;
		int idx = s.indexOf("%1$s");

		if(idx != -1){
			//format parameters exist
			//insert the icon text
			//then apply the icon font and size to it
			String inserted = String.format(s, ic);
			SpannableStringBuilder SS = new SpannableStringBuilder(inserted);
			CustomTypefaceSpan cts = new CustomTypefaceSpan(iconFont);

			SS.setSpan(cts, idx, idx + ic.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			SS.setSpan(new RelativeSizeSpan(fontSize), idx, idx + ic.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			sequence = SS;
		}

		return sequence;
	}

	/**
	 * Only items whose action view is a TextView are handled. Their condensed title becomes the
	 * icon text, in the toolbar icon color.
	 */
	public static void assignIconTypeface(MenuItem[] views){
		ArrayList<TextView> text_views = new ArrayList<>();
		for (MenuItem v : views)
		{
			if(v!=null) {
				TextView icon_action_layout = null;
				try{
					View av = MenuItemCompat.getActionView(v);
					if(av instanceof TextView)
						icon_action_layout = (TextView) av;
				}catch(ClassCastException e){
					Log.e(e, "Exception when trying to assign icon font");
				}

				if(icon_action_layout != null) {
					icon_action_layout.setText(v.getTitleCondensed());
					icon_action_layout.setTextColor(ColorViewModel.getInstance().getToolbarIconColor());
					text_views.add(icon_action_layout);
				} else
					Log.d("no action layout found for menu item: " + v.getTitle());
			}
		}

		assignIconTypeface(text_views);
	}

	/**
	 * Assumes the TabLayout's first child holds one ViewGroup per tab. Only TextViews directly
	 * inside each tab are changed.
	 */
	public static void setIconFontFor(TabLayout tabs){
		ViewGroup vg = (ViewGroup) tabs.getChildAt(0);
		int tabsCount = vg.getChildCount();
		ArrayList<TextView> tabText = new ArrayList<>();
		for(int j = 0; j < tabsCount; j++){
			ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
			int tabChildsCount = vgTab.getChildCount();
			for(int i = 0; i < tabChildsCount; i++){
				View tabViewChild = vgTab.getChildAt(i);
				if(tabViewChild instanceof TextView) {
					TextView text = ((TextView) tabViewChild);
					tabText.add(text);
				}
			}
		}

		assignIconTypeface(tabText);
	}

	/**
	 * Searches direct children and one nested level only; deeper TextViews are not reached.
	 */
	public static void assignIconTypefaceForViewGroup(ViewGroup buttonBar) {
		ArrayList<TextView> buttons = new ArrayList<>();
		for(int index = 0; index < buttonBar.getChildCount(); index++){
			View nextChild = buttonBar.getChildAt(index);
			if(nextChild instanceof TextView){
				buttons.add((TextView)nextChild);
			}else if(nextChild instanceof ViewGroup){
				for(int i = 0; i < ((ViewGroup) nextChild).getChildCount(); i++){
					View nestedChild = ((ViewGroup) nextChild).getChildAt(i);
					if(nestedChild instanceof TextView){
						buttons.add((TextView)nestedChild);
					}
				}
			}
		}

		assignIconTypeface(buttons);
	}
}
