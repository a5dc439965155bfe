/*
 * Turns a layout resource id into the matching data-binding object for an already inflated view,
 * maps a layout tag string to that resource id, and maps a numeric binding-variable id back to its
 * variable name. getLayoutId and the single-view getDataBinder handle the same 44 layouts, so any
 * nonzero id from the tag lookup is one the binder switch can bind. Unknown inputs do not throw
 * here: an unlisted layout id or any view array yields null, a null or unknown tag yields 0, and
 * an out-of-range variable id yields null. Instances hold no fields; the variable-name table lives
 * in a nested static class.
 */
package android.databinding;

import android.view.View;

import com.brilalia.autobeat.R;
import com.brilalia.autobeat.databinding.ActivityAboutBinding;
import com.brilalia.autobeat.databinding.ActivityAboutContentBinding;
import com.brilalia.autobeat.databinding.ActivityDetailBinding;
import com.brilalia.autobeat.databinding.ActivityMainBinding;
import com.brilalia.autobeat.databinding.ActivityMainDrawerBinding;
import com.brilalia.autobeat.databinding.ActivityMainDrawerHeaderPlaceholderBinding;
import com.brilalia.autobeat.databinding.ActivityMetaEditorBinding;
import com.brilalia.autobeat.databinding.ActivityMetaEditorContentBinding;
import com.brilalia.autobeat.databinding.ActivitySearchBinding;
import com.brilalia.autobeat.databinding.ActivityThemeBinding;
import com.brilalia.autobeat.databinding.CardAboutAppBinding;
import com.brilalia.autobeat.databinding.CardSocialBinding;
import com.brilalia.autobeat.databinding.CardSupportDevelopmentBinding;
import com.brilalia.autobeat.databinding.CustomSearchViewBinding;
import com.brilalia.autobeat.databinding.DialogEntryPremiumItemBinding;
import com.brilalia.autobeat.databinding.DialogSimpleEntryBinding;
import com.brilalia.autobeat.databinding.EqualizerTab1Binding;
import com.brilalia.autobeat.databinding.FragmentDialogThemeChooserBinding;
import com.brilalia.autobeat.databinding.FragmentEqualizerBinding;
import com.brilalia.autobeat.databinding.FragmentPlayerFullBinding;
import com.brilalia.autobeat.databinding.FragmentPlayerMacroBinding;
import com.brilalia.autobeat.databinding.FragmentPlayerMainBinding;
import com.brilalia.autobeat.databinding.FragmentPlayerMiniBinding;
import com.brilalia.autobeat.databinding.FragmentTracklistBinding;
import com.brilalia.autobeat.databinding.MenuIconItemBinding;
import com.brilalia.autobeat.databinding.RecyclerEntryBinding;
import com.brilalia.autobeat.databinding.RecyclerEntryButtonBinding;
import com.brilalia.autobeat.databinding.RecyclerEntryCategoryBinding;
import com.brilalia.autobeat.databinding.RecyclerEntryChannelBinding;
import com.brilalia.autobeat.databinding.RecyclerEntryHeaderBinding;
import com.brilalia.autobeat.databinding.RecyclerEntryHeaderCoverEntryBinding;
import com.brilalia.autobeat.databinding.RecyclerEntryHeaderSimpleBinding;
import com.brilalia.autobeat.databinding.RecyclerEntryHeaderSuggestionEntryBinding;
import com.brilalia.autobeat.databinding.RecyclerEntryLargeBinding;
import com.brilalia.autobeat.databinding.RecyclerEntryNothingFoundBinding;
import com.brilalia.autobeat.databinding.RecyclerEntryPlaylistBinding;
import com.brilalia.autobeat.databinding.RecyclerEntryPlaylistSpecialBinding;
import com.brilalia.autobeat.databinding.RecyclerEntrySpacerBinding;
import com.brilalia.autobeat.databinding.RecyclerEntryTabNavBinding;
import com.brilalia.autobeat.databinding.RecyclerEntryThemeBinding;
import com.brilalia.autobeat.databinding.RecyclerEntryTwoColBinding;
import com.brilalia.autobeat.databinding.RecyclerQueueEntryBinding;
import com.brilalia.autobeat.databinding.TagViewBinding;
import com.brilalia.resynclib.databinding.RecyclerViewItemBinding;

/**
 * Each lookup depends only on its arguments and the static name table, so one instance can answer
 * any number of calls in any order.
 */
class DataBinderMapper  {
  final static int TARGET_MIN_SDK = 16;
  public DataBinderMapper() {
  }
  /**
   * Picks the binding class by layout id and passes the view and component straight to that
   * class's static bind method, returning its result as is; this method only dispatches. The view
   * must be the root inflated from that same layout, because the choice rests on layoutId alone
   * and the view is not examined here. For example, layoutId R.layout.fragment_player_mini leads
   * to FragmentPlayerMiniBinding.bind(view, bindingComponent).
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Stays null when no case matches, so a layout id outside the 44 listed ones comes back as
    // null rather than as an exception.
    ViewDataBinding dataBinding = null;
    // Java requires case labels to be constant expressions, so every R.layout field used here has
    // to be a compile-time constant in this module. Adding a layout means adding both a case here
    // and a matching tag case in getLayoutId, or the tag lookup and the binder disagree.
    switch(layoutId) {
        case  R.layout.activity_about:
          // Java rejects duplicate case labels, so each layout id can appear in this switch only
          // once and the order of the cases has no effect on which one runs.
          dataBinding = ActivityAboutBinding.bind(view, bindingComponent);
          break;
        case  R.layout.activity_about_content:
          dataBinding = ActivityAboutContentBinding.bind(view, bindingComponent);
          break;
        case  R.layout.activity_detail:
          dataBinding = ActivityDetailBinding.bind(view, bindingComponent);
          break;
        case  R.layout.activity_main:
          dataBinding = ActivityMainBinding.bind(view, bindingComponent);
          break;
        case  R.layout.activity_main_drawer:
          dataBinding = ActivityMainDrawerBinding.bind(view, bindingComponent);
          break;
        case  R.layout.activity_main_drawer_header_placeholder:
          dataBinding = ActivityMainDrawerHeaderPlaceholderBinding.bind(view, bindingComponent);
          break;
        case  R.layout.activity_meta_editor:
          dataBinding = ActivityMetaEditorBinding.bind(view, bindingComponent);
          break;
        case  R.layout.activity_meta_editor_content:
          dataBinding = ActivityMetaEditorContentBinding.bind(view, bindingComponent);
          break;
        case  R.layout.activity_search:
          dataBinding = ActivitySearchBinding.bind(view, bindingComponent);
          break;
        case  R.layout.activity_theme:
          dataBinding = ActivityThemeBinding.bind(view, bindingComponent);
          break;
        case  R.layout.card_about_app:
          dataBinding = CardAboutAppBinding.bind(view, bindingComponent);
          break;
        case  R.layout.card_social:
          dataBinding = CardSocialBinding.bind(view, bindingComponent);
          break;
        case  R.layout.card_support_development:
          dataBinding = CardSupportDevelopmentBinding.bind(view, bindingComponent);
          break;
        case  R.layout.custom_search_view:
          dataBinding = CustomSearchViewBinding.bind(view, bindingComponent);
          break;
        case  R.layout.dialog_entry_premium_item:
          dataBinding = DialogEntryPremiumItemBinding.bind(view, bindingComponent);
          break;
        case  R.layout.dialog_simple_entry:
          dataBinding = DialogSimpleEntryBinding.bind(view, bindingComponent);
          break;
        case  R.layout.equalizer_tab1:
          dataBinding = EqualizerTab1Binding.bind(view, bindingComponent);
          break;
        case  R.layout.fragment_dialog_theme_chooser:
          dataBinding = FragmentDialogThemeChooserBinding.bind(view, bindingComponent);
          break;
        case  R.layout.fragment_equalizer:
          dataBinding = FragmentEqualizerBinding.bind(view, bindingComponent);
          break;
        case  R.layout.fragment_player_full:
          dataBinding = FragmentPlayerFullBinding.bind(view, bindingComponent);
          break;
        case  R.layout.fragment_player_macro:
          dataBinding = FragmentPlayerMacroBinding.bind(view, bindingComponent);
          break;
        case  R.layout.fragment_player_main:
          dataBinding = FragmentPlayerMainBinding.bind(view, bindingComponent);
          break;
        case  R.layout.fragment_player_mini:
          dataBinding = FragmentPlayerMiniBinding.bind(view, bindingComponent);
          break;
        case  R.layout.fragment_tracklist:
          dataBinding = FragmentTracklistBinding.bind(view, bindingComponent);
          break;
        case  R.layout.menu_icon_item:
          dataBinding = MenuIconItemBinding.bind(view, bindingComponent);
          break;
        case  R.layout.recycler_entry:
          dataBinding = RecyclerEntryBinding.bind(view, bindingComponent);
          break;
        case  R.layout.recycler_entry_button:
          dataBinding = RecyclerEntryButtonBinding.bind(view, bindingComponent);
          break;
        case  R.layout.recycler_entry_category:
          dataBinding = RecyclerEntryCategoryBinding.bind(view, bindingComponent);
          break;
        case  R.layout.recycler_entry_channel:
          dataBinding = RecyclerEntryChannelBinding.bind(view, bindingComponent);
          break;
        case  R.layout.recycler_entry_header:
          dataBinding = RecyclerEntryHeaderBinding.bind(view, bindingComponent);
          break;
        case  R.layout.recycler_entry_header_cover_entry:
          dataBinding = RecyclerEntryHeaderCoverEntryBinding.bind(view, bindingComponent);
          break;
        case  R.layout.recycler_entry_header_simple:
          dataBinding = RecyclerEntryHeaderSimpleBinding.bind(view, bindingComponent);
          break;
        case  R.layout.recycler_entry_header_suggestion_entry:
          dataBinding = RecyclerEntryHeaderSuggestionEntryBinding.bind(view, bindingComponent);
          break;
        case  R.layout.recycler_entry_large:
          dataBinding = RecyclerEntryLargeBinding.bind(view, bindingComponent);
          break;
        case  R.layout.recycler_entry_nothing_found:
          dataBinding = RecyclerEntryNothingFoundBinding.bind(view, bindingComponent);
          break;
        case  R.layout.recycler_entry_playlist:
          dataBinding = RecyclerEntryPlaylistBinding.bind(view, bindingComponent);
          break;
        case  R.layout.recycler_entry_playlist_special:
          dataBinding = RecyclerEntryPlaylistSpecialBinding.bind(view, bindingComponent);
          break;
        case  R.layout.recycler_entry_spacer:
          dataBinding = RecyclerEntrySpacerBinding.bind(view, bindingComponent);
          break;
        case  R.layout.recycler_entry_tab_nav:
          dataBinding = RecyclerEntryTabNavBinding.bind(view, bindingComponent);
          break;
        case  R.layout.recycler_entry_theme:
          dataBinding = RecyclerEntryThemeBinding.bind(view, bindingComponent);
          break;
        case  R.layout.recycler_entry_two_col:
          dataBinding = RecyclerEntryTwoColBinding.bind(view, bindingComponent);
          break;
        case  R.layout.recycler_queue_entry:
          dataBinding = RecyclerQueueEntryBinding.bind(view, bindingComponent);
          break;
        // This binding class comes from the com.brilalia.resynclib.databinding package rather than
        // the app's own, so this one switch also binds a layout from that library; its id is still
        // read through this module's R.layout.
        case  R.layout.recycler_view_item:
          dataBinding = RecyclerViewItemBinding.bind(view, bindingComponent);
          break;
        case  R.layout.tag_view:
          dataBinding = TagViewBinding.bind(view, bindingComponent);
          break;
    }
    // Single exit point: the value is whichever bind result the matching case stored, or the
    // initial null.
    return dataBinding;
  }

  /**
   * Overload taking several root views; it returns null for every layoutId and array, including
   * layouts the single-view overload binds, so none of the 44 layouts gets a binding through this
   * path.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
    return null;
  }
  /**
   * Resolves a view tag such as "layout/activity_main_0" to its layout id in two stages: a switch
   * on the tag's String.hashCode jumps to at most one candidate case, then equals confirms the
   * full text. Every accepted tag is "layout/" plus the layout name plus "_0". The value 0 is the
   * no-match result for null, unknown and colliding tags alike.
   */
  int getLayoutId(String tag) {
    // Checked first because calling hashCode on a null reference would throw a
    // NullPointerException.
    if (tag == null) {
      return 0;
    }
    // String.hashCode is fixed by the Java specification (s[0]*31^(n-1) + ... + s[n-1] in int
    // arithmetic), so these labels hold across runs and devices; each label has to be the hash of
    // the string compared inside its case, or that tag can never match.
    final int code = tag.hashCode();
    switch(code) {
      // Trace: "layout/recycler_entry_spacer_0" lands in this case, equals succeeds and
      // R.layout.recycler_entry_spacer is returned; any other string with the same hash would fail
      // equals, break out and reach the final return 0.
      case -2060686811: {
        // The equals check makes the result exact: different strings can share a hash, so the
        // label alone only narrows the search to one candidate.
        if(tag.equals("layout/recycler_entry_spacer_0")) {
          return R.layout.recycler_entry_spacer;
        }
        // break leaves the switch instead of falling into the next case, so a failed comparison
        // ends at the final return 0.
        break;
      }
      case -2037912925: {
        if(tag.equals("layout/recycler_view_item_0")) {
          return R.layout.recycler_view_item;
        }
        break;
      }
      case -1929277873: {
        if(tag.equals("layout/activity_theme_0")) {
          return R.layout.activity_theme;
        }
        break;
      }
      case -1921026000: {
        if(tag.equals("layout/fragment_tracklist_0")) {
          return R.layout.fragment_tracklist;
        }
        break;
      }
      case -1861324987: {
        if(tag.equals("layout/recycler_entry_playlist_special_0")) {
          return R.layout.recycler_entry_playlist_special;
        }
        break;
      }
      case -1774265581: {
        if(tag.equals("layout/activity_about_0")) {
          return R.layout.activity_about;
        }
        break;
      }
      case -1704914460: {
        if(tag.equals("layout/recycler_entry_large_0")) {
          return R.layout.recycler_entry_large;
        }
        break;
      }
      case -1529916654: {
        if(tag.equals("layout/recycler_entry_header_suggestion_entry_0")) {
          return R.layout.recycler_entry_header_suggestion_entry;
        }
        break;
      }
      case -1337003092: {
        if(tag.equals("layout/recycler_entry_channel_0")) {
          return R.layout.recycler_entry_channel;
        }
        break;
      }
      case -1249022401: {
        if(tag.equals("layout/equalizer_tab1_0")) {
          return R.layout.equalizer_tab1;
        }
        break;
      }
      case -1107727370: {
        if(tag.equals("layout/card_about_app_0")) {
          return R.layout.card_about_app;
        }
        break;
      }
      case -1009704465: {
        if(tag.equals("layout/menu_icon_item_0")) {
          return R.layout.menu_icon_item;
        }
        break;
      }
      case -928446394: {
        if(tag.equals("layout/recycler_entry_header_0")) {
          return R.layout.recycler_entry_header;
        }
        break;
      }
      case -921192533: {
        if(tag.equals("layout/recycler_entry_button_0")) {
          return R.layout.recycler_entry_button;
        }
        break;
      }
      case -855771486: {
        if(tag.equals("layout/recycler_entry_tab_nav_0")) {
          return R.layout.recycler_entry_tab_nav;
        }
        break;
      }
      case -703153063: {
        if(tag.equals("layout/fragment_equalizer_0")) {
          return R.layout.fragment_equalizer;
        }
        break;
      }
      case -675437216: {
        if(tag.equals("layout/tag_view_0")) {
          return R.layout.tag_view;
        }
        break;
      }
      case -473573400: {
        if(tag.equals("layout/recycler_entry_0")) {
          return R.layout.recycler_entry;
        }
        break;
      }
      case -353735667: {
        if(tag.equals("layout/recycler_entry_header_simple_0")) {
          return R.layout.recycler_entry_header_simple;
        }
        break;
      }
      case -142331351: {
        if(tag.equals("layout/fragment_dialog_theme_chooser_0")) {
          return R.layout.fragment_dialog_theme_chooser;
        }
        break;
      }
      case -30718233: {
        if(tag.equals("layout/activity_meta_editor_content_0")) {
          return R.layout.activity_meta_editor_content;
        }
        break;
      }
      case -16297464: {
        if(tag.equals("layout/card_social_0")) {
          return R.layout.card_social;
        }
        break;
      }
      case 101625572: {
        if(tag.equals("layout/activity_search_0")) {
          return R.layout.activity_search;
        }
        break;
      }
      case 257710925: {
        if(tag.equals("layout/activity_detail_0")) {
          return R.layout.activity_detail;
        }
        break;
      }
      case 271579764: {
        if(tag.equals("layout/fragment_player_full_0")) {
          return R.layout.fragment_player_full;
        }
        break;
      }
      case 389034489: {
        if(tag.equals("layout/recycler_entry_nothing_found_0")) {
          return R.layout.recycler_entry_nothing_found;
        }
        break;
      }
      case 423753077: {
        if(tag.equals("layout/activity_main_0")) {
          return R.layout.activity_main;
        }
        break;
      }
      case 434952311: {
        if(tag.equals("layout/recycler_entry_category_0")) {
          return R.layout.recycler_entry_category;
        }
        break;
      }
      case 453425950: {
        if(tag.equals("layout/fragment_player_main_0")) {
          return R.layout.fragment_player_main;
        }
        break;
      }
      case 460958268: {
        if(tag.equals("layout/fragment_player_mini_0")) {
          return R.layout.fragment_player_mini;
        }
        break;
      }
      case 523193805: {
        if(tag.equals("layout/activity_about_content_0")) {
          return R.layout.activity_about_content;
        }
        break;
      }
      case 665488941: {
        if(tag.equals("layout/activity_meta_editor_0")) {
          return R.layout.activity_meta_editor;
        }
        break;
      }
      case 813887226: {
        if(tag.equals("layout/recycler_queue_entry_0")) {
          return R.layout.recycler_queue_entry;
        }
        break;
      }
      case 1165897481: {
        if(tag.equals("layout/fragment_player_macro_0")) {
          return R.layout.fragment_player_macro;
        }
        break;
      }
      case 1259020488: {
        if(tag.equals("layout/dialog_simple_entry_0")) {
          return R.layout.dialog_simple_entry;
        }
        break;
      }
      case 1288724722: {
        if(tag.equals("layout/recycler_entry_theme_0")) {
          return R.layout.recycler_entry_theme;
        }
        break;
      }
      case 1427290187: {
        if(tag.equals("layout/recycler_entry_playlist_0")) {
          return R.layout.recycler_entry_playlist;
        }
        break;
      }
      case 1476576709: {
        if(tag.equals("layout/activity_main_drawer_header_placeholder_0")) {
          return R.layout.activity_main_drawer_header_placeholder;
        }
        break;
      }
      case 1638923659: {
        if(tag.equals("layout/dialog_entry_premium_item_0")) {
          return R.layout.dialog_entry_premium_item;
        }
        break;
      }
      case 1769212214: {
        if(tag.equals("layout/recycler_entry_two_col_0")) {
          return R.layout.recycler_entry_two_col;
        }
        break;
      }
      case 1944169009: {
        if(tag.equals("layout/recycler_entry_header_cover_entry_0")) {
          return R.layout.recycler_entry_header_cover_entry;
        }
        break;
      }
      case 2035758340: {
        if(tag.equals("layout/custom_search_view_0")) {
          return R.layout.custom_search_view;
        }
        break;
      }
      case 2036318162: {
        if(tag.equals("layout/card_support_development_0")) {
          return R.layout.card_support_development;
        }
        break;
      }
      case 2046824317: {
        if(tag.equals("layout/activity_main_drawer_0")) {
          return R.layout.activity_main_drawer;
        }
        break;
      }
    }
    // Reached for any tag outside the 44 known strings, including a known layout name with another
    // suffix such as "_1" or without the "layout/" prefix.
    return 0;
  }
  /**
   * Maps a binding-variable id to its name by using the id directly as an index into
   * InnerBrLookup.sKeys. Valid ids run from 0 to 79 because the table has 80 entries; anything
   * else yields null instead of an ArrayIndexOutOfBoundsException. For example, 0 gives "_all", 12
   * gives "entry" and 79 gives "vm".
   */
  String convertBrIdToString(int id) {
    // Both bounds matter: -1 and 80 each return null here, and the upper bound reads the array
    // length, so it follows the table if entries are added or removed.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    return InnerBrLookup.sKeys[id];
  }
  /**
   * Nested holder: the JVM initializes a class once, thread-safely, on its first use, so the array
   * is built on the first call to convertBrIdToString, which reads sKeys.length before anything
   * else.
   */
  private static class InnerBrLookup {
    /**
     * Position is meaning, because an id is the index of its name: "_all" sits at 0 and the rest
     * follow in character-code order (so "isAddEnabled" precedes "isAdded"). Inserting or removing
     * a name shifts the id of every later entry.
     */
    static String[] sKeys = new String[]{
      "_all",
      "accent",
      "actionButtonText",
      "artistCover",
      "background",
      "colorPanel",
      "colorPickerVisible",
      "dateAdded",
      "designerVisible",
      "detail",
      "duration",
      "durationLabel",
      "entry",
      "entryBackground",
      "entryImageBackgroundColor",
      "entryTextColor",
      "firstName",
      "font",
      "hasActionButton",
      "hasAdvancedEQ",
      "hasRemoteControl",
      "hasSupporterTheme",
      "hasWatchAdButton",
      "icon",
      "iconColor",
      "imageUrl",
      "isAddEnabled",
      "isAdded",
      "isCastAvailable",
      "isEqualizerActive",
      "isExpanded",
      "isFav",
      "isFavEnabled",
      "isFullscreenPlayerEnabled",
      "isLoading",
      "isPlaying",
      "isPurchasable",
      "isQueueVisible",
      "isSharingEnabled",
      "isYoutubeVisible",
      "item",
      "lastColors",
      "lastName",
      "miniplayerBackground",
      "miniplayerControlsColor",
      "miniplayerTextColor",
      "mode",
      "model",
      "navbarColor",
      "navbarTextColor",
      "newColor",
      "offset",
      "oldColor",
      "parts",
      "playcount",
      "player",
      "playerBackground",
      "playerControlsColor",
      "playerSeekbarColor",
      "playerTextColor",
      "progress",
      "progressLabel",
      "saveDialogVisible",
      "selectionState",
      "settings",
      "showEntryImages",
      "showQuickFindButton",
      "skin",
      "subDetail",
      "subTitle",
      "tag",
      "themeChooserVisible",
      "themeName",
      "title",
      "titleView",
      "toolbarColor",
      "toolbarIconColor",
      "user",
      "usesIconFont",
      "vm"};
  }
}
