/*
 * Shows a dialog for choosing a stored theme or editing the current one color by color and saving
 * it under a name. A recycler lists the three built-in themes followed by the user themes from the
 * repository. Tapping one applies it through the shared ColorViewModel, marks it selected and
 * stores its id as the current theme. The inner view model holds the theme being edited and four
 * mutually exclusive panel flags that the bound layout reads. The color picker and the hex field
 * update each other, and each user change is written into the ThemeColor picked by the current
 * pager page and the property name, then the whole theme is reapplied as a live preview.
 */
package com.brilalia.autobeat.themes;

import android.app.Dialog;
import android.content.Context;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.github.danielnilsson9.colorpickerview.view.ColorPickerView;
import com.brilalia.autobeat.AutobeatApp;
import com.brilalia.autobeat.BR;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.databinding.FragmentDialogThemeChooserBinding;
import com.brilalia.autobeat.databinding.RecyclerEntryThemeBinding;
import com.brilalia.autobeat.model.AutobeatStorage;
import com.brilalia.autobeat.model.MainRepository;
import com.brilalia.autobeat.model.Schema_v1;
import com.brilalia.autobeat.player.PlayerBaseActivity;
import com.brilalia.autobeat.player.ViewModelBase;
import com.brilalia.autobeat.tracking.Tracker;
import com.brilalia.autobeat.utils.Android.ItemClickSupport;
import com.brilalia.autobeat.utils.Android.ez.Log;
import com.brilalia.autobeat.utils.Android.ez.ez;
import com.brilalia.autobeat.utils.Android.ez.ezToast;
import com.brilalia.autobeat.utils.ColorUtils;
import com.brilalia.autobeat.viewmodel.ThemeEntry;

import java.util.ArrayList;
import java.util.List;

public class ThemeChooserDialog extends DialogFragment {
    /**
     * Views looked up in onCreateView and used by the inner view model's handlers, so those
     * handlers only work once the view has been created.
     */
    TextView      memoryWarning;
    EditText      themeNameField;
    RecyclerView  recycler;
    ColorPickerView colorPicker;
    BindingAdapter themeAdapter;

    @Override @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Clearing FLAG_DIM_BEHIND leaves the screen behind the dialog undimmed. requestFeature
        // has to run before the dialog's content is set, which is why it is done here and not
        // later.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentDialogThemeChooserBinding binding = FragmentDialogThemeChooserBinding.inflate(inflater, container, false);
        // A new view model per created view; its field initialisers take the theme ColorViewModel
        // holds at this moment as the theme to edit.
        final ThemeChooserViewModel      viewModel = new ThemeChooserViewModel();
        binding.setModel(viewModel);
        binding.setSkin(ColorViewModel.getInstance());
        Tracker.Theme.show();

        View v = binding.getRoot();
        memoryWarning = (TextView)  v.findViewById(R.id.color_memory_warning_view);
        themeNameField = (EditText) v.findViewById(R.id.theme_edit_text);
        TextView callToShare = (TextView) v.findViewById(R.id.call_to_share_view);
        callToShare.setText(Html.fromHtml(getString(R.string.call_to_share_design)));
        callToShare.setMovementMethod(LinkMovementMethod.getInstance());

        colorPicker = (ColorPickerView) v.findViewById(R.id.color_picker);
        final EditText hexcodeField             = (EditText) v.findViewById(R.id.color_picker_hexcode);
        // Limits the field to nine characters, the length of a #AARRGGBB code.
        hexcodeField.setFilters(new InputFilter[]{new InputFilter.LengthFilter("#FFFFFFFF".length())});
        colorPicker.setAlphaSliderVisible(true);

        colorPicker.setOnColorChangedListener(new ColorPickerView.OnColorChangedListener() {
            @Override
            public void onColorChanged(int newColor) {
                // A non-null picker tag marks a color set by onEntryClicked; in that case only the
                // hex field and the preview change, and the theme is not written back.
                if (colorPicker.getTag() == null) {
                    viewModel.changeThemeColor(viewModel.currentProperty, newColor);
                }

                // The hex field is tagged during setText so its own TextWatcher skips this echo
                // and does not write the color back a second time.
                hexcodeField.setTag("_SET_FROM_CODE_");
                hexcodeField.setText(ColorUtils.toHexString(newColor));
                hexcodeField.setTag(null);
                viewModel.setNewColor(newColor);
            }
        });

        hexcodeField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Only typed text reaches this branch. A missing '#' is added, so "FF0000"
                    // becomes "#FF0000". Text that does not parse yet makes parseColor throw, and
                    // the exception is swallowed, so nothing changes until the input is a valid
                    // code.
                    if (hexcodeField.getTag() == null) {
                        String colorHexCode = (s.toString().startsWith("#") ? s : "#" + s).toString();
                        int color = Color.parseColor(colorHexCode);
                        // When the ThemeColor being edited does not allow alpha, the top byte is
                        // forced to FF; for example "#80FF0000" becomes 0xFFFF0000.
                        if (viewModel.currentColor != null && !viewModel.currentColor.allowAlpha) {
                            color |= 0xFF000000;
                        }
                        colorPicker.setColor(color);
                        viewModel.changeThemeColor(viewModel.currentProperty, color);
                        viewModel.setNewColor(color);
                    }
                } catch (Exception e) {}
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        recycler = (RecyclerView) v.findViewById(R.id.theme_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        themeAdapter = new BindingAdapter();
        recycler.setAdapter(themeAdapter);

        ItemClickSupport.addTo(recycler).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // Applies the tapped theme everywhere and makes it the editing target, which
                // resets the name and the recent colors. highlightSelected runs after applyTheme
                // because it compares entries with ColorViewModel's current theme name. The theme
                // id is then stored as the current theme.
                ThemeEntry item = themeAdapter.getItem(position);
                ThemeBase theme = new ThemeBase(item.theme);
                ColorViewModel.getInstance().applyTheme(theme);
                viewModel.setTheme(theme);
                themeAdapter.highlightSelected();
                storeCurrentTheme(theme);
                Tracker.Theme.selected(theme.name);
            }
        });

        viewPager = (ViewPager) v.findViewById(R.id.viewPager);
        adapterViewPager = new MyPagerAdapter();
        viewPager.setAdapter(adapterViewPager);
        // Keeps all five pages attached. instantiateItem only looks up existing child views and
        // destroyItem does nothing, so every page has to stay in place.
        viewPager.setOffscreenPageLimit(adapterViewPager.getCount());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageSelected(int position) {
                // The cast assumes the current activity is a PlayerBaseActivity.
                PlayerBaseActivity playerActivity = (PlayerBaseActivity) AutobeatApp.getCurrentActivity();
                // Page 4 is the player page, so the full player is shown behind the dialog while
                // its colors are edited; any other page minimizes it.
                if (position == 4) {
                    playerActivity.showFullPlayer();
                } else {
                    playerActivity.minimize(false);
                }
            }
        });

        return v;
    }

    //----------------------------------------------------------------------------------------------
    // ThemeChooserViewModel
    //----------------------------------------------------------------------------------------------
    public class ThemeChooserViewModel extends ViewModelBase {
        /**
         * Initialisers run in declaration order, so themeName reads the name of the theme just
         * assigned to customTheme.
         */
        ThemeBase customTheme = ColorViewModel.getInstance().currentTheme;
        private String themeName = customTheme.name;
        public int     oldColor;
        public int     newColor;
        /**
         * Six-slot ring of recent colors; currentIndex is the next slot to overwrite.
         */
        public int[]   lastColors = new int[6];
        int      currentIndex = 0;
        String   currentProperty;
        public boolean themeChooserVisible = true;
        public boolean designerVisible = false;
        public boolean colorPickerVisible = false;
        public boolean saveDialogVisible = false;
        /**
         * The ThemeColor now open in the picker, read by the hex watcher for its alpha rule. It is
         * null until the first entry is opened.
         */
        private ThemeColor currentColor;

        //------------------------------------------------------------------------------------------
        // CTOR
        //------------------------------------------------------------------------------------------
        public ThemeChooserViewModel() {
            initLastColors();
        }

        //------------------------------------------------------------------------------------------
        // LastColors
        //------------------------------------------------------------------------------------------

        private void setLastColor(int color) {
            // Writes at the cursor and then wraps it. After init fills slots 0 to 3, two applied
            // colors fill slots 4 and 5, and the next one overwrites slot 0.
            lastColors[currentIndex] = color;
            currentIndex = (currentIndex + 1) % lastColors.length;
            notifyPropertyChanged(BR.lastColors);
        }

        public void onLastColorClicked(View v) {
            try {
                int index = -1;
                // Swatch views carry their slot index as a string tag, so "2" loads lastColors[2].
                // Untagged views are ignored, and a tag that is not a number throws and is
                // swallowed.
                if (v.getTag() != null) {
                    index = Integer.parseInt((String) v.getTag());
                }
                if (index != -1) {
                    colorPicker.setColor(lastColors[index], true);
                }
            } catch (Exception e) {}
        }

        private void initLastColors() {
            // Resets the cursor and seeds slots 0 to 3 with the theme's four main colors; slots 4
            // and 5 keep whatever they held before.
            currentIndex = 0;
            setLastColor(customTheme.background.color());
            setLastColor(customTheme.text_color.color());
            setLastColor(customTheme.accent.color());
            setLastColor(customTheme.icon_color.color());
        }

        @Bindable
        public int[] getLastColors() {
            return lastColors;
        }

        public void setLastColors(int[] colors) {
            this.lastColors = colors;
            notifyPropertyChanged(BR.lastColors);
        }

        @Bindable
        public String getThemeName() {
            return themeName;
        }

        public void setThemeName(String themeName) {
            this.themeName = themeName;
            notifyPropertyChanged(BR.themeName);
        }

        public void setTheme(ThemeBase theme) {
            // Switches the editing target and reseeds the name and the recent colors from the new
            // theme.
            customTheme = theme;
            setThemeName(customTheme.name);
            initLastColors();
        }

        @Bindable
        public int getNewColor() {
            return newColor;
        }

        public void setNewColor(int newColor) {
            this.newColor = newColor;
            notifyPropertyChanged(BR.newColor);
        }

        @Bindable
        public int getOldColor() {
            return oldColor;
        }

        public void setOldColor(int oldColor) {
            this.oldColor = oldColor;
            notifyPropertyChanged(BR.oldColor);
        }

        @Bindable
        public boolean getThemeChooserVisible() {
            return themeChooserVisible;
        }

        public void setThemeChooserVisible(boolean visible) {
            themeChooserVisible = visible;
            // The four panel flags are mutually exclusive. Setting one to true clears the other
            // three through their setters, and those only cascade when given true, so the
            // recursion stops after one level. Setting false clears just this flag.
            if (visible) {
                setDesignerVisible(false);
                setColorPickerVisible(false);
                setSaveDialogVisible(false);
            }
            notifyPropertyChanged(BR.themeChooserVisible);
        }

        @Bindable
        public boolean getDesignerVisible() {
            return designerVisible;
        }

        public void setDesignerVisible(boolean visible) {
            designerVisible = visible;
            if (visible) {
                setThemeChooserVisible(false);
                setColorPickerVisible(false);
                setSaveDialogVisible(false);
            }
            notifyPropertyChanged(BR.designerVisible);
        }

        @Bindable
        public boolean getColorPickerVisible() {
            return colorPickerVisible;
        }

        public void setColorPickerVisible(boolean visible) {
            colorPickerVisible = visible;
            if (visible) {
                setDesignerVisible(false);
                setThemeChooserVisible(false);
                setSaveDialogVisible(false);
            }
            notifyPropertyChanged(BR.colorPickerVisible);
        }

        @Bindable
        public boolean getSaveDialogVisible() {
            return saveDialogVisible;
        }

        public void setSaveDialogVisible(boolean visible) {
            saveDialogVisible = visible;
            if (visible) {
                // The display is tracked each time the save panel is opened.
                Tracker.Theme.displaySave();
                setThemeChooserVisible(false);
                setColorPickerVisible(false);
                setDesignerVisible(false);
            }
            notifyPropertyChanged(BR.saveDialogVisible);
        }

        //------------------------------------------------------------------------------------------
        // Events
        //------------------------------------------------------------------------------------------
        public void onCancelColorChooserClicked(View v) {
            // Returns to the designer and writes back the color captured when the entry was
            // opened, undoing the live preview left by picker drags.
            setDesignerVisible(true);
            Log.e("cancel color clicked with old color == %d", oldColor);
            changeThemeColor(currentProperty, oldColor);
        }

        public void onApplyColorChooserClicked(View v) {
            // Commits newColor to the property and pushes it into the recent-colors ring.
            setDesignerVisible(true);
            changeThemeColor(currentProperty, newColor);
            setLastColor(newColor);
            Tracker.Theme.colorModified(customTheme.name, currentProperty, newColor);
        }


        public void onOldColorClicked(View v) {
            // Loads the color captured when the entry was opened back into the picker.
            colorPicker.setColor(oldColor, true);
        }

        public void onCustomizeThemeClicked(View v) {
            setDesignerVisible(true);
        }

        public void onOpenThemeChooserClicked(View v) {
            setThemeChooserVisible(true);
        }

        public void onCancelSaveThemeClicked(View v) {
            // Hides the keyboard that onShowSaveThemeClicked opened for the name field.
            ez.hideSoftKeyboard(ThemeChooserDialog.this.getActivity());
            setDesignerVisible(true);
        }


        public void onShowSaveThemeClicked(View v) {
            setSaveDialogVisible(true);
            // Focusing waits 100 ms after the save panel is made visible, and the activity check
            // skips this work if the fragment lost its activity in between. The whole current name
            // is selected, so typing replaces it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ThemeChooserDialog.this.getActivity() == null) {
                        return;
                    }
                    themeNameField.setSelection(0, themeName.length());
                    themeNameField.requestFocus();
                    InputMethodManager imm = (InputMethodManager) ThemeChooserDialog.this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(themeNameField, InputMethodManager.SHOW_IMPLICIT);
                }
            }, 100);
        }

        public void onSaveThemeClicked(View v) {
            // A null or empty name gets a toast instead. Names equal to a built-in theme name get
            // " (1)" appended, so "AMOLED Black" is saved as "AMOLED Black (1)". highlightSelected
            // matches entries by name, and a duplicate would mark both rows.
            if (themeName != null && !themeName.isEmpty()) {
                customTheme.name = themeName;
                if ("Default Theme".equals(customTheme.name) || "Black & Gold".equals(customTheme.name) || "AMOLED Black".equals(customTheme.name)) {
                    customTheme.name = customTheme.name + " (1)";
                }
                // The create call runs before the list reload and the switch back to the chooser
                // panel; afterwards the saved theme's id is stored as the current theme.
                MainRepository.Themes.create(customTheme).executeBlocking(ThemeChooserDialog.this.getContext());
                ezToast.showToast(R.string.theme_saved);
                themeAdapter.reload();
                onOpenThemeChooserClicked(v);

                storeCurrentTheme(customTheme);
                Tracker.Theme.saved(customTheme.name);
            } else {
                ezToast.showToast(R.string.feedback_empty_theme_name);
            }
        }

        public void onEntryClicked(View v) {
            // The parent view of each designer row carries the property name as its tag, and the
            // tapped child carries a numeric index tag. Only index 3 opens the picker, and a tag
            // that is not a number throws here.
            String propertyName = (String)((View) v.getParent()).getTag();
            int idx = Integer.parseInt((String) v.getTag());
            switch (idx) {
                case 3:
                    currentProperty = propertyName;
                    // The property name is resolved against the current pager page, so
                    // "background" means the theme background on page 0 but the entry background
                    // on page 2.
                    ThemeColor tc = getColor(viewPager.getCurrentItem(), propertyName);
                    if (tc != null) {
                        int color = tc.color();
                        setOldColor(color);
                        // Tagging the picker marks this as a color set from code, so
                        // onColorChanged refreshes the hex field and the preview but does not
                        // write into the theme.
                        colorPicker.setTag("FROM_CODE");
                        colorPicker.setColor(color, true);
                        colorPicker.setTag(null);
                        // The alpha slider and the memory warning follow the flags of the
                        // ThemeColor being opened.
                        colorPicker.setAlphaSliderVisible(tc.allowAlpha);
                        memoryWarning.setVisibility(tc.isMemoryCritical ? View.VISIBLE : View.INVISIBLE);
                        if (propertyName.equals("")) {}
                        currentColor = tc;
                        Tracker.Theme.modifyColor(customTheme.name, propertyName);
                    }
                    // The picker panel opens even when no ThemeColor matches; then oldColor and
                    // currentColor keep their earlier values.
                    setColorPickerVisible(true);
                    break;
                default:
                    break;
            }
        }

        private ThemeColor getColor(int idx, String propertyName) {
            // Maps a page index and a property name to a field of the edited theme. The same name
            // can mean different fields on different pages, and on page 0 both "foreground" and
            // "text" give text_color. Any unknown pair returns null.
            switch (idx) {
                case 0:
                    switch (propertyName) {
                        case "background":
                            return customTheme.background;
                        case "foreground":
                        case "text":
                            return customTheme.text_color;
                        case "accent":
                            return customTheme.accent;
                        case "icon_color":
                            return customTheme.icon_color;
                    }
                    break;
                case 1:
                    switch (propertyName) {
                        case "toolbar_background":
                            return customTheme.toolbar_background;
                        case "toolbar_icons":
                            return customTheme.toolbar_icons;
                        case "navbar_background":
                            return customTheme.navbar_background;
                        case "navbar_text":
                            return customTheme.navbar_text;
                    }
                    break;
                case 2:
                    switch (propertyName) {
                        case "background":
                            return customTheme.entry_background;
                        case "text":
                            return customTheme.entry_text;
                        case "image_background":
                            return customTheme.entry_image_background;
                    }
                    break;
                case 3:
                    switch (propertyName) {
                        case "mini_player_background":
                            return customTheme.mini_player_background;
                        case "mini_player_text":
                            return customTheme.mini_player_text;
                        case "mini_player_controls":
                            return customTheme.mini_player_controls;
                    }
                    break;
                case 4:
                    switch (propertyName) {
                        case "player_background":
                            return customTheme.player_background;
                        case "player_controls":
                            return customTheme.player_controls;
                        case "player_text":
                            return customTheme.player_text;
                        case "player_seekbar":
                            return customTheme.player_seekbar;
                    }
            }
            return null;
        }

        private void changeThemeColor(String propertyName, @ColorInt int color) {
            // Reads the pager's page at the time of the change, so the color lands on the property
            // of the page now shown. The whole theme is then reapplied for the live preview.
            int idx = viewPager.getCurrentItem();
            ThemeColor tc = getColor(idx, propertyName);
            if (tc != null) {
                tc.setColor(color);
                ColorViewModel.getInstance().applyTheme(customTheme);
            } else {
                Log.e("theme color was not found!");
            }
        }
    }

    private static void storeCurrentTheme(ThemeBase theme) {
        int themeId = theme.getId();
        // Persists only the theme's id as the current theme.
        AutobeatStorage.setCurrentTheme(themeId);
    }


    //----------------------------------------------------------------------------------------------
    // MyPagerAdapter
    //----------------------------------------------------------------------------------------------
    private ViewPager viewPager;
    private MyPagerAdapter adapterViewPager;
    /**
     * Pages are not inflated. instantiateItem returns the existing child of the pager that has the
     * page's id, so all five page views must already sit inside the ViewPager in the layout.
     */
    public static class MyPagerAdapter extends PagerAdapter {
        private static int NUM_ITEMS = 5;

        // Returns the view to be displayed at the given position in the view pager
        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            int resId = 0;
            switch (position) {
                case 0: resId = R.id.page_general; break;
                case 1: resId = R.id.page_window; break;
                case 2: resId = R.id.page_entries; break;
                case 3: resId = R.id.page_mini_player; break;
                case 4: resId = R.id.page_player; break;
            }
            return collection.findViewById(resId);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // its key.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
        }

        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions without a title fall back to the position number as text.
            String title = ""+position;
            switch (position) {
                case 0: title = ez.getString(R.string.General); break;
                case 1: title = ez.getString(R.string.Window); break;
                case 2: title = ez.getString(R.string.Entries); break;
                case 3: title = ez.getString(R.string.Mini_Player); break;
                case 4: title = ez.getString(R.string.Player); break;
            }
            return title;
        }
    }

    //----------------------------------------------------------------------------------------------
    // BindingViewHolder
    //----------------------------------------------------------------------------------------------
    /**
     * ViewHolder capable of presenting a ThemeEntry.
     */
    class BindingViewHolder extends RecyclerView.ViewHolder {
        private final ViewDataBinding binding;

        public BindingViewHolder(View itemView) {
            super(itemView);
            // Binds the inflated recycler_entry_theme row once per holder; bindItem casts the
            // result back to its generated binding type.
            this.binding = DataBindingUtil.bind(itemView);
        }

        public void bindItem(ThemeEntry entry) {
            ((RecyclerEntryThemeBinding)binding).setEntry(entry);
            ((RecyclerEntryThemeBinding)binding).setSkin(ColorViewModel.getInstance());
            // Applies the entry and the skin right away, so a recycled row does not show its
            // previous entry until the next frame.
            binding.executePendingBindings();
        }
    }


    //----------------------------------------------------------------------------------------------
    // BindingAdapter
    //----------------------------------------------------------------------------------------------
    /**
     * Adapter capable of displaying themes.
     */
    public class BindingAdapter extends RecyclerView.Adapter<BindingViewHolder> {
        /**
         * Built-in themes come first, then user themes in the order the repository returns them.
         */
        List<ThemeEntry> items = new ArrayList<>();

        public BindingAdapter() {
             reload();
        }

        private void insertDefaultThemes() {
            items.add(new ThemeEntry(new AutobeatTheme()));
            items.add(new ThemeEntry(new DarkTheme()));
            items.add(new ThemeEntry(new AmoledTheme()));
        }
        private void insertUserThemes() {
            // If loading user themes throws, the exception is swallowed and the list keeps the
            // built-in themes that were already added.
            try {
                List<Schema_v1.Theme> themes = MainRepository.Themes.getAll();
                for (Schema_v1.Theme theme : themes) {
                    ThemeBase themeBase = new ThemeBase(theme);
                    items.add(new ThemeEntry(themeBase));
                }
            } catch (Exception e) {
            }
        }

        public void reload() {
            // Clears first so a reload after saving does not duplicate rows, then marks the
            // current theme before notifying the list.
            items.clear();
            insertDefaultThemes();
            insertUserThemes();
            highlightSelected();
            notifyDataSetChanged();
        }

        public void highlightSelected() {
            // Matches by name: state 1 for each entry whose name equals the current theme's name
            // and 0 for the rest, so entries sharing a name are all marked.
            String selectedTheme = ColorViewModel.getInstance().currentTheme.name;
            for (ThemeEntry item : items) {
                if (selectedTheme.equals(item.theme.name)) {
                    item.setSelectionState(1);
                } else {
                    item.setSelectionState(0);
                }
            }
        }

        public ThemeEntry getItem(int pos) {
            return items.get(pos);
        }

        @Override
        public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_entry_theme, parent, false);
            BindingViewHolder v = new BindingViewHolder(view);
            return v;
        }

        @Override
        public void onBindViewHolder(BindingViewHolder holder, int position) {
            holder.bindItem(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
