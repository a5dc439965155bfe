/*
 * Connects the theme chooser dialog layout to two observable objects, a
 * ThemeChooserDialog.ThemeChooserViewModel held as model and a ColorViewModel held as skin, by
 * keeping references to the inflated views and pushing values into them. Setters and change
 * callbacks only set bits in one shared dirty-flag word under a lock and request a rebind.
 * executeBindings later takes and clears that word, calls only the getters whose bits are set, and
 * writes colors, visibilities, click listeners and the theme name into the views. Text typed into
 * themeEditText flows back to model.setThemeName, and small listener classes forward clicks to the
 * model's handler methods.
 */
package com.brilalia.autobeat.databinding;

import android.view.View;

import com.brilalia.autobeat.BR;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.themes.ColorViewModel;
import com.brilalia.autobeat.themes.ThemeChooserDialog;

/**
 * Bit layout of mDirtyFlags: 0x1 is the whole model and 0x2 the whole skin. 0x4 to 0x200 are
 * single model properties, 0x400 to 0x4000000 are single skin properties, and 0x8000000 means
 * "rebind everything". Every apply block in executeBindings tests a mask made of its own property
 * bit, its owner's whole-object bit and 0x8000000, so replacing an object or invalidating
 * refreshes every view that depends on it.
 */
public class FragmentDialogThemeChooserBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included sub-layouts are passed to mapBindings, so every view of the layout is resolved
     * directly into this class's bindings array.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 72 to 80 of the bindings array; those views have ids but no bound
     * expressions, so mapBindings finds them by id rather than by tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here must match the casts in the constructor, such as bindings[72] being
        // cast to the third-party color picker; changing a number without changing the cast would
        // cast the wrong view and fail at construction.
        sViewsWithIds.put(R.id.color_picker, 72);
        sViewsWithIds.put(R.id.color_memory_warning_view, 73);
        sViewsWithIds.put(R.id.viewPager, 74);
        sViewsWithIds.put(R.id.page_general, 75);
        sViewsWithIds.put(R.id.page_window, 76);
        sViewsWithIds.put(R.id.page_entries, 77);
        sViewsWithIds.put(R.id.page_mini_player, 78);
        sViewsWithIds.put(R.id.page_player, 79);
        sViewsWithIds.put(R.id.theme_recycler, 80);
    }
    // views
    public final android.widget.TextView callToShareView;
    /**
     * Looked up by id only; no expression writes to it, its tag is not cleared, and it keeps
     * whatever state the layout gave it.
     */
    public final android.widget.TextView colorMemoryWarningView;
    /**
     * Third-party color picker wheel found through sViewsWithIds; nothing here sets its color, so
     * the dialog code has to drive it directly.
     */
    public final com.github.danielnilsson9.colorpickerview.view.ColorPickerView colorPicker;
    /**
     * Only its text color is bound, from skin.entryTextColor; its text is not bound in either
     * direction here.
     */
    public final android.widget.EditText colorPickerHexcode;
    /**
     * Its background is the model's newColor, redrawn whenever bit 0x80, 0x1 or 0x8000000 is set;
     * it gets no click listener.
     */
    public final com.brilalia.autobeat.ui_components.ColorPickerView colorPickerNew;
    /**
     * Its background is the model's oldColor and its click goes to model.onOldColorClicked, so it
     * is both a swatch and a button.
     */
    public final com.brilalia.autobeat.ui_components.ColorPickerView colorPickerOld;
    /**
     * Root LinearLayout whose background follows skin.background, together with mboundView19 and
     * themeChooserView.
     */
    private final android.widget.LinearLayout mboundView0;
    /**
     * Header RelativeLayout whose background follows skin.toolbarColor.
     */
    private final android.widget.RelativeLayout mboundView1;
    /**
     * mboundView10 to mboundView15 show model.lastColors[0] to [5] as backgrounds and share one
     * click listener, so the tag strings "0" to "5" set in the constructor are the only thing that
     * tells the six views apart.
     */
    private final com.brilalia.autobeat.ui_components.ColorPickerView mboundView10;
    private final com.brilalia.autobeat.ui_components.ColorPickerView mboundView11;
    private final com.brilalia.autobeat.ui_components.ColorPickerView mboundView12;
    private final com.brilalia.autobeat.ui_components.ColorPickerView mboundView13;
    private final com.brilalia.autobeat.ui_components.ColorPickerView mboundView14;
    private final com.brilalia.autobeat.ui_components.ColorPickerView mboundView15;
    private final android.widget.TextView mboundView18;
    /**
     * mboundView19 and the other odd-numbered ColorPickerView fields from 21 to 55 are swatches
     * painted with one skin color each and all wired to model.onEntryClicked.
     */
    private final com.brilalia.autobeat.ui_components.ColorPickerView mboundView19;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView20;
    private final com.brilalia.autobeat.ui_components.ColorPickerView mboundView21;
    private final android.widget.TextView mboundView22;
    private final com.brilalia.autobeat.ui_components.ColorPickerView mboundView23;
    private final android.widget.TextView mboundView24;
    private final com.brilalia.autobeat.ui_components.ColorPickerView mboundView25;
    private final android.widget.TextView mboundView26;
    private final android.widget.TextView mboundView27;
    private final com.brilalia.autobeat.ui_components.ColorPickerView mboundView28;
    private final android.widget.TextView mboundView29;
    private final android.widget.TextView mboundView3;
    private final com.brilalia.autobeat.ui_components.ColorPickerView mboundView30;
    private final android.widget.TextView mboundView31;
    private final android.widget.TextView mboundView32;
    private final com.brilalia.autobeat.ui_components.ColorPickerView mboundView33;
    private final android.widget.TextView mboundView34;
    private final com.brilalia.autobeat.ui_components.ColorPickerView mboundView35;
    private final android.widget.TextView mboundView36;
    private final com.brilalia.autobeat.ui_components.ColorPickerView mboundView37;
    private final android.widget.TextView mboundView38;
    private final com.brilalia.autobeat.ui_components.ColorPickerView mboundView39;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView40;
    private final com.brilalia.autobeat.ui_components.ColorPickerView mboundView41;
    private final android.widget.TextView mboundView42;
    private final com.brilalia.autobeat.ui_components.ColorPickerView mboundView43;
    private final android.widget.TextView mboundView44;
    private final com.brilalia.autobeat.ui_components.ColorPickerView mboundView45;
    private final android.widget.TextView mboundView46;
    private final com.brilalia.autobeat.ui_components.ColorPickerView mboundView47;
    private final android.widget.TextView mboundView48;
    private final com.brilalia.autobeat.ui_components.ColorPickerView mboundView49;
    private final android.widget.TextView mboundView5;
    private final android.widget.TextView mboundView50;
    private final com.brilalia.autobeat.ui_components.ColorPickerView mboundView51;
    private final android.widget.TextView mboundView52;
    private final com.brilalia.autobeat.ui_components.ColorPickerView mboundView53;
    private final android.widget.TextView mboundView54;
    private final com.brilalia.autobeat.ui_components.ColorPickerView mboundView55;
    /**
     * Frame whose background follows skin.miniplayerBackground, the same color used behind all the
     * ImageButtons below.
     */
    private final android.widget.FrameLayout mboundView60;
    private final android.widget.LinearLayout mboundView61;
    /**
     * The seven ImageButtons (62, 63, 65, 67, 68, 70, 71) each forward to a different model click
     * handler, take skin.miniplayerBackground as background and, from API 21 on,
     * skin.miniplayerControlsColor as image tint.
     */
    private final android.widget.ImageButton mboundView62;
    private final android.widget.ImageButton mboundView63;
    private final android.widget.LinearLayout mboundView64;
    private final android.widget.ImageButton mboundView65;
    private final android.widget.LinearLayout mboundView66;
    private final android.widget.ImageButton mboundView67;
    private final android.widget.ImageButton mboundView68;
    private final android.widget.LinearLayout mboundView69;
    private final android.widget.ImageButton mboundView70;
    private final android.widget.ImageButton mboundView71;
    public final android.widget.LinearLayout pageEntries;
    public final android.widget.ScrollView pageGeneral;
    public final android.widget.LinearLayout pageMiniPlayer;
    public final android.widget.LinearLayout pagePlayer;
    public final android.widget.ScrollView pageWindow;
    /**
     * Only the strip's text color is bound, from skin.navbarTextColor.
     */
    public final android.support.v4.view.PagerTabStrip pagerHeader;
    public final android.widget.LinearLayout pickerView;
    public final android.widget.FrameLayout propertyChangerView;
    public final android.widget.FrameLayout saveDialogView;
    public final android.widget.FrameLayout themeChooserView;
    /**
     * Two-way bound: model.themeName is written into it, and edits are written back through
     * themeEditTextandroidTextAttrChanged.
     */
    public final android.widget.EditText themeEditText;
    public final android.support.v7.widget.RecyclerView themeRecycler;
    public final android.support.v4.view.ViewPager viewPager;
    // variables
    private ColorViewModel mSkin;
    /**
     * Current model; registered as observable slot 0, so its property changes arrive in
     * onChangeModel.
     */
    private ThemeChooserDialog.ThemeChooserViewModel mModel;
    /**
     * Each listener field is created once on the first rebind with a non-null model and then
     * reused; later rebinds only call setValue with the new model instead of allocating another
     * instance.
     */
    private OnClickListenerImpl mboundView62AndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mboundView63AndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mboundView65AndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mboundView67AndroidViewViewOnClickListener;
    private OnClickListenerImpl8 mboundView68AndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mboundView70AndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mboundView71AndroidViewViewOnClickListener;
    private OnClickListenerImpl7 mboundView19AndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mboundView10AndroidViewViewOnClickListener;
    private OnClickListenerImpl9 colorPickerOldAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener themeEditTextandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to model.themeName
            java.lang.String resolvedTemp = null;
            // Reads the field's text as a String at the moment of the change rather than keeping a
            // copy, so the value always matches what the field shows.
            resolvedTemp = android.databinding.adapters.TextViewBindingAdapter.getTextString(themeEditText);
            ThemeChooserDialog.ThemeChooserViewModel themeChooserViewModel = mModel;

            boolean viewModelJavaLangObjectNull = false;
            // model != null
            viewModelJavaLangObjectNull = (themeChooserViewModel) != (null);
            // With no model bound the edited text is simply dropped; nothing is queued for a model
            // set later.
            if (viewModelJavaLangObjectNull) {
                themeChooserViewModel.setThemeName(resolvedTemp);
            }
        }
    };

    /**
     * Starts with every bit set so the binding counts as pending from creation; the constructor's
     * invalidateAll then replaces the value with 0x8000000, which still triggers every apply
     * block.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentDialogThemeChooserBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable slots this binding tracks: slot 0 for the model and
        // slot 1 for the skin, matching the ids used in updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        // Walks the view tree once and fills an 81-slot array: slots 0 to 71 come from the tags of
        // bound views, slots 72 to 80 from the ids in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 81, sIncludes, sViewsWithIds);
        this.callToShareView = ((android.widget.TextView) bindings[59]);
        // Tags on bound views carry binding markers from the layout; clearing them to null leaves
        // the tag free for the view's own use, unlike the swatches below that get fixed string
        // tags.
        this.callToShareView.setTag(null);
        this.colorMemoryWarningView = ((android.widget.TextView) bindings[73]);
        this.colorPicker = ((com.github.danielnilsson9.colorpickerview.view.ColorPickerView) bindings[72]);
        this.colorPickerHexcode = ((android.widget.EditText) bindings[9]);
        this.colorPickerHexcode.setTag(null);
        this.colorPickerNew = ((com.brilalia.autobeat.ui_components.ColorPickerView) bindings[8]);
        this.colorPickerNew.setTag(null);
        this.colorPickerOld = ((com.brilalia.autobeat.ui_components.ColorPickerView) bindings[7]);
        this.colorPickerOld.setTag(null);
        this.mboundView0 = ((android.widget.LinearLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.mboundView1 = ((android.widget.RelativeLayout) bindings[1]);
        this.mboundView1.setTag(null);
        this.mboundView10 = ((com.brilalia.autobeat.ui_components.ColorPickerView) bindings[10]);
        // The six recent-color views receive the strings "0" to "5" in order, matching the
        // lastColors index each one shows, for example mboundView13 gets "3" and shows
        // lastColors[3].
        this.mboundView10.setTag("0");
        this.mboundView11 = ((com.brilalia.autobeat.ui_components.ColorPickerView) bindings[11]);
        this.mboundView11.setTag("1");
        this.mboundView12 = ((com.brilalia.autobeat.ui_components.ColorPickerView) bindings[12]);
        this.mboundView12.setTag("2");
        this.mboundView13 = ((com.brilalia.autobeat.ui_components.ColorPickerView) bindings[13]);
        this.mboundView13.setTag("3");
        this.mboundView14 = ((com.brilalia.autobeat.ui_components.ColorPickerView) bindings[14]);
        this.mboundView14.setTag("4");
        this.mboundView15 = ((com.brilalia.autobeat.ui_components.ColorPickerView) bindings[15]);
        this.mboundView15.setTag("5");
        this.mboundView18 = ((android.widget.TextView) bindings[18]);
        this.mboundView18.setTag(null);
        this.mboundView19 = ((com.brilalia.autobeat.ui_components.ColorPickerView) bindings[19]);
        // Every skin swatch from mboundView19 to mboundView55 receives the same string "3", so
        // unlike the recent-color views their tags do not tell them apart.
        this.mboundView19.setTag("3");
        this.mboundView2 = ((android.widget.TextView) bindings[2]);
        this.mboundView2.setTag(null);
        this.mboundView20 = ((android.widget.TextView) bindings[20]);
        this.mboundView20.setTag(null);
        this.mboundView21 = ((com.brilalia.autobeat.ui_components.ColorPickerView) bindings[21]);
        this.mboundView21.setTag("3");
        this.mboundView22 = ((android.widget.TextView) bindings[22]);
        this.mboundView22.setTag(null);
        this.mboundView23 = ((com.brilalia.autobeat.ui_components.ColorPickerView) bindings[23]);
        this.mboundView23.setTag("3");
        this.mboundView24 = ((android.widget.TextView) bindings[24]);
        this.mboundView24.setTag(null);
        this.mboundView25 = ((com.brilalia.autobeat.ui_components.ColorPickerView) bindings[25]);
        this.mboundView25.setTag("3");
        this.mboundView26 = ((android.widget.TextView) bindings[26]);
        this.mboundView26.setTag(null);
        this.mboundView27 = ((android.widget.TextView) bindings[27]);
        this.mboundView27.setTag(null);
        this.mboundView28 = ((com.brilalia.autobeat.ui_components.ColorPickerView) bindings[28]);
        this.mboundView28.setTag("3");
        this.mboundView29 = ((android.widget.TextView) bindings[29]);
        this.mboundView29.setTag(null);
        this.mboundView3 = ((android.widget.TextView) bindings[3]);
        this.mboundView3.setTag(null);
        this.mboundView30 = ((com.brilalia.autobeat.ui_components.ColorPickerView) bindings[30]);
        this.mboundView30.setTag("3");
        this.mboundView31 = ((android.widget.TextView) bindings[31]);
        this.mboundView31.setTag(null);
        this.mboundView32 = ((android.widget.TextView) bindings[32]);
        this.mboundView32.setTag(null);
        this.mboundView33 = ((com.brilalia.autobeat.ui_components.ColorPickerView) bindings[33]);
        this.mboundView33.setTag("3");
        this.mboundView34 = ((android.widget.TextView) bindings[34]);
        this.mboundView34.setTag(null);
        this.mboundView35 = ((com.brilalia.autobeat.ui_components.ColorPickerView) bindings[35]);
        this.mboundView35.setTag("3");
        this.mboundView36 = ((android.widget.TextView) bindings[36]);
        this.mboundView36.setTag(null);
        this.mboundView37 = ((com.brilalia.autobeat.ui_components.ColorPickerView) bindings[37]);
        this.mboundView37.setTag("3");
        this.mboundView38 = ((android.widget.TextView) bindings[38]);
        this.mboundView38.setTag(null);
        this.mboundView39 = ((com.brilalia.autobeat.ui_components.ColorPickerView) bindings[39]);
        this.mboundView39.setTag("3");
        this.mboundView4 = ((android.widget.TextView) bindings[4]);
        this.mboundView4.setTag(null);
        this.mboundView40 = ((android.widget.TextView) bindings[40]);
        this.mboundView40.setTag(null);
        this.mboundView41 = ((com.brilalia.autobeat.ui_components.ColorPickerView) bindings[41]);
        this.mboundView41.setTag("3");
        this.mboundView42 = ((android.widget.TextView) bindings[42]);
        this.mboundView42.setTag(null);
        this.mboundView43 = ((com.brilalia.autobeat.ui_components.ColorPickerView) bindings[43]);
        this.mboundView43.setTag("3");
        this.mboundView44 = ((android.widget.TextView) bindings[44]);
        this.mboundView44.setTag(null);
        this.mboundView45 = ((com.brilalia.autobeat.ui_components.ColorPickerView) bindings[45]);
        this.mboundView45.setTag("3");
        this.mboundView46 = ((android.widget.TextView) bindings[46]);
        this.mboundView46.setTag(null);
        this.mboundView47 = ((com.brilalia.autobeat.ui_components.ColorPickerView) bindings[47]);
        this.mboundView47.setTag("3");
        this.mboundView48 = ((android.widget.TextView) bindings[48]);
        this.mboundView48.setTag(null);
        this.mboundView49 = ((com.brilalia.autobeat.ui_components.ColorPickerView) bindings[49]);
        this.mboundView49.setTag("3");
        this.mboundView5 = ((android.widget.TextView) bindings[5]);
        this.mboundView5.setTag(null);
        this.mboundView50 = ((android.widget.TextView) bindings[50]);
        this.mboundView50.setTag(null);
        this.mboundView51 = ((com.brilalia.autobeat.ui_components.ColorPickerView) bindings[51]);
        this.mboundView51.setTag("3");
        this.mboundView52 = ((android.widget.TextView) bindings[52]);
        this.mboundView52.setTag(null);
        this.mboundView53 = ((com.brilalia.autobeat.ui_components.ColorPickerView) bindings[53]);
        this.mboundView53.setTag("3");
        this.mboundView54 = ((android.widget.TextView) bindings[54]);
        this.mboundView54.setTag(null);
        this.mboundView55 = ((com.brilalia.autobeat.ui_components.ColorPickerView) bindings[55]);
        this.mboundView55.setTag("3");
        this.mboundView60 = ((android.widget.FrameLayout) bindings[60]);
        this.mboundView60.setTag(null);
        this.mboundView61 = ((android.widget.LinearLayout) bindings[61]);
        this.mboundView61.setTag(null);
        this.mboundView62 = ((android.widget.ImageButton) bindings[62]);
        this.mboundView62.setTag(null);
        this.mboundView63 = ((android.widget.ImageButton) bindings[63]);
        this.mboundView63.setTag(null);
        this.mboundView64 = ((android.widget.LinearLayout) bindings[64]);
        this.mboundView64.setTag(null);
        this.mboundView65 = ((android.widget.ImageButton) bindings[65]);
        this.mboundView65.setTag(null);
        this.mboundView66 = ((android.widget.LinearLayout) bindings[66]);
        this.mboundView66.setTag(null);
        this.mboundView67 = ((android.widget.ImageButton) bindings[67]);
        this.mboundView67.setTag(null);
        this.mboundView68 = ((android.widget.ImageButton) bindings[68]);
        this.mboundView68.setTag(null);
        this.mboundView69 = ((android.widget.LinearLayout) bindings[69]);
        this.mboundView69.setTag(null);
        this.mboundView70 = ((android.widget.ImageButton) bindings[70]);
        this.mboundView70.setTag(null);
        this.mboundView71 = ((android.widget.ImageButton) bindings[71]);
        this.mboundView71.setTag(null);
        // Views reached through sViewsWithIds keep their tags untouched because they carry no
        // binding marker to clear.
        this.pageEntries = ((android.widget.LinearLayout) bindings[77]);
        this.pageGeneral = ((android.widget.ScrollView) bindings[75]);
        this.pageMiniPlayer = ((android.widget.LinearLayout) bindings[78]);
        this.pagePlayer = ((android.widget.LinearLayout) bindings[79]);
        this.pageWindow = ((android.widget.ScrollView) bindings[76]);
        this.pagerHeader = ((android.support.v4.view.PagerTabStrip) bindings[17]);
        this.pagerHeader.setTag(null);
        this.pickerView = ((android.widget.LinearLayout) bindings[6]);
        this.pickerView.setTag(null);
        this.propertyChangerView = ((android.widget.FrameLayout) bindings[16]);
        this.propertyChangerView.setTag(null);
        this.saveDialogView = ((android.widget.FrameLayout) bindings[57]);
        this.saveDialogView.setTag(null);
        this.themeChooserView = ((android.widget.FrameLayout) bindings[56]);
        this.themeChooserView.setTag(null);
        this.themeEditText = ((android.widget.EditText) bindings[58]);
        this.themeEditText.setTag(null);
        this.themeRecycler = ((android.support.v7.widget.RecyclerView) bindings[80]);
        this.viewPager = ((android.support.v4.view.ViewPager) bindings[74]);
        // Attaches this binding to the root view so the data-binding utilities can find it again
        // from that view.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings, so views show model and
        // skin values, or their null defaults, without the caller having to set anything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x8000000 alone is part of every mask in
                // executeBindings; any bits already pending are covered by it.
                mDirtyFlags = 0x8000000L;
        }
        // Rebinding is scheduled rather than run here, so several invalidations or setter calls
        // before the next frame are merged into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, counts as pending; executeBindings
            // resets the word to zero, after which this returns false until another change
            // arrives.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true only for the skin and model ids; any other id leaves this binding unchanged
        // and returns false so the caller can tell the variable is not part of this layout.
        boolean variableSet = true;
        // 67: skin, 47: model
        if (BR.skin == variableId) {
            setSkin((ColorViewModel) variable);
        }
        else if (BR.model == variableId) {
            setModel((ThemeChooserDialog.ThemeChooserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSkin(ColorViewModel Skin) {
        // Moves the observer from the old skin to the new one before storing it, so later property
        // changes of the new object reach onChangeSkin; passing null leaves slot 1 without an
        // observer.
        updateRegistration(1, Skin);
        this.mSkin = Skin;
        synchronized(this) {
            // Bit 0x2 is in every skin mask, so a new skin, including null, makes every
            // skin-colored view refresh on the next pass.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that its skin variable changed, then schedules the
        // rebind through the base class.
        notifyPropertyChanged(BR.skin);
        super.requestRebind();
    }
    public ColorViewModel getSkin() {
        return mSkin;
    }
    public void setModel(ThemeChooserDialog.ThemeChooserViewModel Model) {
        // Same pattern for the model on slot 0; bit 0x1 is in every model mask, including the one
        // that rebinds the click listeners.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public ThemeChooserDialog.ThemeChooserViewModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a property change by observable slot: 0 is the model and 1 is the skin; a change
        // from any other slot is ignored with false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ThemeChooserDialog.ThemeChooserViewModel) object, fieldId);
            case 1 :
                return onChangeSkin((ColorViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(ThemeChooserDialog.ThemeChooserViewModel Model, int fieldId) {
        // whole model
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // colorPickerVisible
        else if (fieldId == BR.colorPickerVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // designerVisible
        else if (fieldId == BR.designerVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // lastColors
        else if (fieldId == BR.lastColors) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // newColor
        else if (fieldId == BR.newColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // oldColor
        else if (fieldId == BR.oldColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // saveDialogVisible
        else if (fieldId == BR.saveDialogVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // themeChooserVisible
        else if (fieldId == BR.themeChooserVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // themeName
        else if (fieldId == BR.themeName) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // A property with no branch here, such as any model field the layout does not use, returns
        // false, which tells the base class nothing needs rebinding.
        return false;
    }
    private boolean onChangeSkin(ColorViewModel Skin, int fieldId) {
        // whole skin
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // accent
        else if (fieldId == BR.accent) {
            synchronized(this) {
                    // Example: skin.accent changes, this sets 0x8000; in executeBindings 0xffffc02
                    // & 0x8000 is nonzero, only the read masked by 0x8008002 runs, and only
                    // mboundView23's background is redrawn.
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        // background
        else if (fieldId == BR.background) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // entryBackground
        else if (fieldId == BR.entryBackground) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        // entryImageBackgroundColor
        else if (fieldId == BR.entryImageBackgroundColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        // entryTextColor
        else if (fieldId == BR.entryTextColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        // iconColor
        else if (fieldId == BR.iconColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        // miniplayerBackground
        else if (fieldId == BR.miniplayerBackground) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        // miniplayerControlsColor
        else if (fieldId == BR.miniplayerControlsColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        // miniplayerTextColor
        else if (fieldId == BR.miniplayerTextColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        // navbarColor
        else if (fieldId == BR.navbarColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        // navbarTextColor
        else if (fieldId == BR.navbarTextColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        // playerBackground
        else if (fieldId == BR.playerBackground) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        // playerControlsColor
        else if (fieldId == BR.playerControlsColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        // playerSeekbarColor
        else if (fieldId == BR.playerSeekbarColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        // playerTextColor
        else if (fieldId == BR.playerTextColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        // toolbarColor
        else if (fieldId == BR.toolbarColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // toolbarIconColor
        else if (fieldId == BR.toolbarIconColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        // Unknown skin properties are ignored and cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Runs the pending work in three stages: take and clear the dirty word, read only the
        // values whose bits are set, then write those values into the views.
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing under the same lock means a change arriving while this pass runs
            // sets bits in the fresh word and is picked up by the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at false, 0 or null; a missing model or skin therefore yields GONE
        // visibilities, color 0 and null listeners rather than an exception.
        java.lang.String modelThemeName = null;
        boolean modelColorPickerVisible = false;
        android.view.View.OnClickListener modelOnCancelColorChooserClickedAndroidViewViewOnClickListener = null;
        int modelLastColors1 = 0;
        int skinPlayerTextColor = 0;
        android.view.View.OnClickListener modelOnShowSaveThemeClickedAndroidViewViewOnClickListener = null;
        int modelNewColor = 0;
        int modelOldColor = 0;
        android.view.View.OnClickListener modelOnLastColorClickedAndroidViewViewOnClickListener = null;
        boolean modelSaveDialogVisible = false;
        int skinMiniplayerBackground = 0;
        // The model and skin are read once into locals so that one pass uses a single object even
        // if a setter runs on another thread meanwhile.
        com.brilalia.autobeat.themes.ThemeChooserDialog.ThemeChooserViewModel model = mModel;
        int skinToolbarColor = 0;
        int skinIconColor = 0;
        int skinPlayerSeekbarColor = 0;
        int skinPlayerControlsColor = 0;
        android.view.View.OnClickListener modelOnOldColorClickedAndroidViewViewOnClickListener = null;
        boolean modelDesignerVisible = false;
        int colorPickerVisibilityViewGONEViewVISIBLE = 0;
        com.brilalia.autobeat.themes.ColorViewModel skin = mSkin;
        android.view.View.OnClickListener modelOnApplyColorChooserClickedAndroidViewViewOnClickListener = null;
        int skinEntryTextColor = 0;
        int skinNavbarColor = 0;
        int skinEntryImageBackgroundColor = 0;
        int skinAccent = 0;
        boolean modelThemeChooserVisible = false;
        int skinPlayerBackground = 0;
        int themeChooserVisibilityViewGONEViewVISIBLE = 0;
        int skinMiniplayerControlsColor = 0;
        int modelLastColors5 = 0;
        int skinEntryBackground = 0;
        android.view.View.OnClickListener modelOnCancelSaveThemeClickedAndroidViewViewOnClickListener = null;
        int modelLastColors0 = 0;
        android.view.View.OnClickListener modelOnSaveThemeClickedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener modelOnOpenThemeChooserClickedAndroidViewViewOnClickListener = null;
        int modelLastColors4 = 0;
        int designerVisibilityViewGONEViewVISIBLE = 0;
        int modelLastColors2 = 0;
        int modelLastColors3 = 0;
        int skinNavbarTextColor = 0;
        int skinMiniplayerTextColor = 0;
        android.view.View.OnClickListener modelOnEntryClickedAndroidViewViewOnClickListener = null;
        int saveDialogVisibilityViewGONEViewVISIBLE = 0;
        android.view.View.OnClickListener modelOnCustomizeThemeClickedAndroidViewViewOnClickListener = null;
        int skinBackground = 0;
        int skinToolbarIconColor = 0;
        int[] modelLastColors = null;

        // 0x80003fd covers 0x8000000 plus every model bit from 0x1 to 0x200 except the skin's 0x2,
        // so a pass triggered only by skin changes skips all model reads.
        if ((dirtyFlags & 0x80003fdL) != 0) {


            // Example: colorPickerVisible changes, so 0x10 is set; 0x80003fd & 0x10 is nonzero and
            // 0x8000011 & 0x10 is nonzero, so this block runs while the oldColor, newColor and
            // other model reads are skipped.
            if ((dirtyFlags & 0x8000011L) != 0) {

                // With no model the flag stays false, so the picker views are hidden.
                if (model != null) {
                    // read model.colorPickerVisible
                    modelColorPickerVisible = model.getColorPickerVisible();
                }
            // Records which branch was taken in bits 0x100000000 and 0x200000000 of the local copy
            // only; they lie above every property bit and are never written back to mDirtyFlags.
            if((dirtyFlags & 0x8000011L) != 0) {
            if(modelColorPickerVisible) {
                    dirtyFlags |= 0x200000000L;
            }
            else {
                    dirtyFlags |= 0x100000000L;
            }
            }
                // read model.colorPickerVisible ? View.VISIBLE : View.GONE
                colorPickerVisibilityViewGONEViewVISIBLE = ((modelColorPickerVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Listeners depend only on which model object is bound, so they are rebuilt only for a
            // new model (0x1) or a full invalidation, never for a single property change; with a
            // null model all of them stay null.
            if (((dirtyFlags & 0x8000001L) != 0) && (model != null)) {

                    // read model.onCancelColorChooserClicked(android.view.View)
                    modelOnCancelColorChooserClickedAndroidViewViewOnClickListener = (((mboundView62AndroidViewViewOnClickListener == null) ? (mboundView62AndroidViewViewOnClickListener = new OnClickListenerImpl()) : mboundView62AndroidViewViewOnClickListener).setValue(model));
                    // read model.onOpenThemeChooserClicked(android.view.View)
                    modelOnOpenThemeChooserClickedAndroidViewViewOnClickListener = (((mboundView67AndroidViewViewOnClickListener == null) ? (mboundView67AndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mboundView67AndroidViewViewOnClickListener).setValue(model));
                    // read model.onCancelSaveThemeClicked(android.view.View)
                    modelOnCancelSaveThemeClickedAndroidViewViewOnClickListener = (((mboundView70AndroidViewViewOnClickListener == null) ? (mboundView70AndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mboundView70AndroidViewViewOnClickListener).setValue(model));
                    // read model.onSaveThemeClicked(android.view.View)
                    modelOnSaveThemeClickedAndroidViewViewOnClickListener = (((mboundView71AndroidViewViewOnClickListener == null) ? (mboundView71AndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mboundView71AndroidViewViewOnClickListener).setValue(model));
                    // read model.onCustomizeThemeClicked(android.view.View)
                    modelOnCustomizeThemeClickedAndroidViewViewOnClickListener = (((mboundView65AndroidViewViewOnClickListener == null) ? (mboundView65AndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mboundView65AndroidViewViewOnClickListener).setValue(model));
                    // read model.onLastColorClicked(android.view.View)
                    modelOnLastColorClickedAndroidViewViewOnClickListener = (((mboundView10AndroidViewViewOnClickListener == null) ? (mboundView10AndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mboundView10AndroidViewViewOnClickListener).setValue(model));
                    // read model.onApplyColorChooserClicked(android.view.View)
                    modelOnApplyColorChooserClickedAndroidViewViewOnClickListener = (((mboundView63AndroidViewViewOnClickListener == null) ? (mboundView63AndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mboundView63AndroidViewViewOnClickListener).setValue(model));
                    // read model.onEntryClicked(android.view.View)
                    modelOnEntryClickedAndroidViewViewOnClickListener = (((mboundView19AndroidViewViewOnClickListener == null) ? (mboundView19AndroidViewViewOnClickListener = new OnClickListenerImpl7()) : mboundView19AndroidViewViewOnClickListener).setValue(model));
                    // read model.onShowSaveThemeClicked(android.view.View)
                    modelOnShowSaveThemeClickedAndroidViewViewOnClickListener = (((mboundView68AndroidViewViewOnClickListener == null) ? (mboundView68AndroidViewViewOnClickListener = new OnClickListenerImpl8()) : mboundView68AndroidViewViewOnClickListener).setValue(model));
                    // read model.onOldColorClicked(android.view.View)
                    modelOnOldColorClickedAndroidViewViewOnClickListener = (((colorPickerOldAndroidViewViewOnClickListener == null) ? (colorPickerOldAndroidViewViewOnClickListener = new OnClickListenerImpl9()) : colorPickerOldAndroidViewViewOnClickListener).setValue(model));
            }


            // themeChooserVisible uses bit 0x4 and stores its branch in local bits 0x10000000 and
            // 0x20000000.
            if ((dirtyFlags & 0x8000005L) != 0) {

                if (model != null) {
                    // read model.themeChooserVisible
                    modelThemeChooserVisible = model.getThemeChooserVisible();
                }
            if((dirtyFlags & 0x8000005L) != 0) {
            if(modelThemeChooserVisible) {
                    dirtyFlags |= 0x20000000L;
            }
            else {
                    dirtyFlags |= 0x10000000L;
            }
            }
                // read model.themeChooserVisible ? View.VISIBLE : View.GONE
                themeChooserVisibilityViewGONEViewVISIBLE = ((modelThemeChooserVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // oldColor and newColor are read separately so a change to one does not redraw the
            // other swatch.
            if ((dirtyFlags & 0x8000041L) != 0) {

                if (model != null) {
                    // read model.oldColor
                    modelOldColor = model.getOldColor();
                }
            }
            if ((dirtyFlags & 0x8000081L) != 0) {

                if (model != null) {
                    // read model.newColor
                    modelNewColor = model.getNewColor();
                }
            }
            // designerVisible uses bit 0x8 and stores its branch in local bits 0x400000000 and
            // 0x800000000.
            if ((dirtyFlags & 0x8000009L) != 0) {

                if (model != null) {
                    // read model.designerVisible
                    modelDesignerVisible = model.getDesignerVisible();
                }
            if((dirtyFlags & 0x8000009L) != 0) {
            if(modelDesignerVisible) {
                    dirtyFlags |= 0x800000000L;
            }
            else {
                    dirtyFlags |= 0x400000000L;
            }
            }
                // read model.designerVisible ? View.VISIBLE : View.GONE
                designerVisibilityViewGONEViewVISIBLE = ((modelDesignerVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // lastColors is read as a whole array; the six entries are then taken by index 0 to 5
            // into separate locals for mboundView10 to mboundView15.
            if ((dirtyFlags & 0x8000101L) != 0) {

                if (model != null) {
                    // read model.lastColors
                    modelLastColors = model.getLastColors();
                }


                // If the model or its array is null all six colors stay 0, the default before the
                // reads.
                if (modelLastColors != null) {
                    // read model.lastColors[1]
                    modelLastColors1 = getFromArray(modelLastColors, 1);
                    // read model.lastColors[4]
                    modelLastColors4 = getFromArray(modelLastColors, 4);
                    // read model.lastColors[2]
                    modelLastColors2 = getFromArray(modelLastColors, 2);
                    // read model.lastColors[5]
                    modelLastColors5 = getFromArray(modelLastColors, 5);
                    // read model.lastColors[0]
                    modelLastColors0 = getFromArray(modelLastColors, 0);
                    // read model.lastColors[3]
                    modelLastColors3 = getFromArray(modelLastColors, 3);
                }
            }
            // saveDialogVisible uses bit 0x20 and stores its branch in local bits 0x40000000 and
            // 0x80000000.
            if ((dirtyFlags & 0x8000021L) != 0) {

                if (model != null) {
                    // read model.saveDialogVisible
                    modelSaveDialogVisible = model.getSaveDialogVisible();
                }
            if((dirtyFlags & 0x8000021L) != 0) {
            if(modelSaveDialogVisible) {
                    dirtyFlags |= 0x80000000L;
            }
            else {
                    dirtyFlags |= 0x40000000L;
            }
            }
                // read model.saveDialogVisible ? View.VISIBLE : View.GONE
                saveDialogVisibilityViewGONEViewVISIBLE = ((modelSaveDialogVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // themeName is read only for bit 0x200, a new model or a full invalidation; a null
            // model leaves the local null.
            if ((dirtyFlags & 0x8000201L) != 0) {

                if (model != null) {
                    // read model.themeName
                    modelThemeName = model.getThemeName();
                }
            }
        }

        // 0xffffc02 holds the skin's 0x2, every skin property bit from 0x400 to 0x4000000 and
        // 0x8000000, so passes caused only by model changes skip all skin reads.
        if ((dirtyFlags & 0xffffc02L) != 0) {

                // Each skin read is gated by its own bit plus 0x2 and 0x8000000; here 0x9000002 is
                // 0x8000000 | 0x1000000 (playerTextColor) | 0x2.
                if (((dirtyFlags & 0x9000002L) != 0) && (skin != null)) {
                    // read skin.playerTextColor
                    skinPlayerTextColor = skin.getPlayerTextColor();
                }
                if (((dirtyFlags & 0x8100002L) != 0) && (skin != null)) {
                    // read skin.miniplayerBackground
                    skinMiniplayerBackground = skin.getMiniplayerBackground();
                }
                if (((dirtyFlags & 0x8000802L) != 0) && (skin != null)) {
                    // read skin.toolbarColor
                    skinToolbarColor = skin.getToolbarColor();
                }
                if (((dirtyFlags & 0x8010002L) != 0) && (skin != null)) {
                    // read skin.iconColor
                    skinIconColor = skin.getIconColor();
                }
                // 0xc000002 is 0x8000000 | 0x4000000 (playerSeekbarColor) | 0x2; the leading digit
                // looks different only because the two high bits share a hex digit.
                if (((dirtyFlags & 0xc000002L) != 0) && (skin != null)) {
                    // read skin.playerSeekbarColor
                    skinPlayerSeekbarColor = skin.getPlayerSeekbarColor();
                }
                if (((dirtyFlags & 0xa000002L) != 0) && (skin != null)) {
                    // read skin.playerControlsColor
                    skinPlayerControlsColor = skin.getPlayerControlsColor();
                }
                if (((dirtyFlags & 0x8002002L) != 0) && (skin != null)) {
                    // read skin.entryTextColor
                    skinEntryTextColor = skin.getEntryTextColor();
                }
                if (((dirtyFlags & 0x8020002L) != 0) && (skin != null)) {
                    // read skin.navbarColor
                    skinNavbarColor = skin.getNavbarColor();
                }
                if (((dirtyFlags & 0x8080002L) != 0) && (skin != null)) {
                    // read skin.entryImageBackgroundColor
                    skinEntryImageBackgroundColor = skin.getEntryImageBackgroundColor();
                }
                if (((dirtyFlags & 0x8008002L) != 0) && (skin != null)) {
                    // read skin.accent
                    skinAccent = skin.getAccent();
                }
                if (((dirtyFlags & 0x8800002L) != 0) && (skin != null)) {
                    // read skin.playerBackground
                    skinPlayerBackground = skin.getPlayerBackground();
                }
                if (((dirtyFlags & 0x8004002L) != 0) && (skin != null)) {
                    // read skin.navbarTextColor
                    skinNavbarTextColor = skin.getNavbarTextColor();
                }
                if (((dirtyFlags & 0x8200002L) != 0) && (skin != null)) {
                    // read skin.miniplayerTextColor
                    skinMiniplayerTextColor = skin.getMiniplayerTextColor();
                }
                if (((dirtyFlags & 0x8400002L) != 0) && (skin != null)) {
                    // read skin.miniplayerControlsColor
                    skinMiniplayerControlsColor = skin.getMiniplayerControlsColor();
                }
                if (((dirtyFlags & 0x8000402L) != 0) && (skin != null)) {
                    // read skin.background
                    skinBackground = skin.getBackground();
                }
                if (((dirtyFlags & 0x8040002L) != 0) && (skin != null)) {
                    // read skin.entryBackground
                    skinEntryBackground = skin.getEntryBackground();
                }
                if (((dirtyFlags & 0x8001002L) != 0) && (skin != null)) {
                    // read skin.toolbarIconColor
                    skinToolbarIconColor = skin.getToolbarIconColor();
                }
        }
        // Converts the int color into a drawable and makes it the view's background, replacing any
        // drawable the layout set.
        if ((dirtyFlags & 0x8000081L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.colorPickerNew, android.databinding.adapters.Converters.convertColorToDrawable(modelNewColor));
        }
        if ((dirtyFlags & 0x8000041L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.colorPickerOld, android.databinding.adapters.Converters.convertColorToDrawable(modelOldColor));
        }
        // The same mask as the listener reads, so a model swap or invalidation always reinstalls
        // them, and with a null model every one of these views gets a null listener.
        if ((dirtyFlags & 0x8000001L) != 0) {

            this.colorPickerOld.setOnClickListener(modelOnOldColorClickedAndroidViewViewOnClickListener);
            // All six recent-color views share one listener instance; the clicked view is passed
            // to model.onLastColorClicked, which can tell them apart by their tags.
            this.mboundView10.setOnClickListener(modelOnLastColorClickedAndroidViewViewOnClickListener);
            this.mboundView11.setOnClickListener(modelOnLastColorClickedAndroidViewViewOnClickListener);
            this.mboundView12.setOnClickListener(modelOnLastColorClickedAndroidViewViewOnClickListener);
            this.mboundView13.setOnClickListener(modelOnLastColorClickedAndroidViewViewOnClickListener);
            this.mboundView14.setOnClickListener(modelOnLastColorClickedAndroidViewViewOnClickListener);
            this.mboundView15.setOnClickListener(modelOnLastColorClickedAndroidViewViewOnClickListener);
            // Eighteen skin swatches share the onEntryClicked listener, so the only per-view
            // information that handler receives is the clicked view itself.
            this.mboundView19.setOnClickListener(modelOnEntryClickedAndroidViewViewOnClickListener);
            this.mboundView21.setOnClickListener(modelOnEntryClickedAndroidViewViewOnClickListener);
            this.mboundView23.setOnClickListener(modelOnEntryClickedAndroidViewViewOnClickListener);
            this.mboundView25.setOnClickListener(modelOnEntryClickedAndroidViewViewOnClickListener);
            this.mboundView28.setOnClickListener(modelOnEntryClickedAndroidViewViewOnClickListener);
            this.mboundView30.setOnClickListener(modelOnEntryClickedAndroidViewViewOnClickListener);
            this.mboundView33.setOnClickListener(modelOnEntryClickedAndroidViewViewOnClickListener);
            this.mboundView35.setOnClickListener(modelOnEntryClickedAndroidViewViewOnClickListener);
            this.mboundView37.setOnClickListener(modelOnEntryClickedAndroidViewViewOnClickListener);
            this.mboundView39.setOnClickListener(modelOnEntryClickedAndroidViewViewOnClickListener);
            this.mboundView41.setOnClickListener(modelOnEntryClickedAndroidViewViewOnClickListener);
            this.mboundView43.setOnClickListener(modelOnEntryClickedAndroidViewViewOnClickListener);
            this.mboundView45.setOnClickListener(modelOnEntryClickedAndroidViewViewOnClickListener);
            this.mboundView47.setOnClickListener(modelOnEntryClickedAndroidViewViewOnClickListener);
            this.mboundView49.setOnClickListener(modelOnEntryClickedAndroidViewViewOnClickListener);
            this.mboundView51.setOnClickListener(modelOnEntryClickedAndroidViewViewOnClickListener);
            this.mboundView53.setOnClickListener(modelOnEntryClickedAndroidViewViewOnClickListener);
            this.mboundView55.setOnClickListener(modelOnEntryClickedAndroidViewViewOnClickListener);
            this.mboundView62.setOnClickListener(modelOnCancelColorChooserClickedAndroidViewViewOnClickListener);
            this.mboundView63.setOnClickListener(modelOnApplyColorChooserClickedAndroidViewViewOnClickListener);
            this.mboundView65.setOnClickListener(modelOnCustomizeThemeClickedAndroidViewViewOnClickListener);
            this.mboundView67.setOnClickListener(modelOnOpenThemeChooserClickedAndroidViewViewOnClickListener);
            this.mboundView68.setOnClickListener(modelOnShowSaveThemeClickedAndroidViewViewOnClickListener);
            this.mboundView70.setOnClickListener(modelOnCancelSaveThemeClickedAndroidViewViewOnClickListener);
            this.mboundView71.setOnClickListener(modelOnSaveThemeClickedAndroidViewViewOnClickListener);
        }
        // skin.entryTextColor is used both as text color for the labels and as a background on
        // mboundView21 and mboundView39, so one skin field changes two kinds of view.
        if ((dirtyFlags & 0x8002002L) != 0) {

            this.callToShareView.setTextColor(skinEntryTextColor);
            this.colorPickerHexcode.setTextColor(skinEntryTextColor);
            this.mboundView18.setTextColor(skinEntryTextColor);
            this.mboundView20.setTextColor(skinEntryTextColor);
            // Here the text color fills a swatch's background instead of coloring text.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView21, android.databinding.adapters.Converters.convertColorToDrawable(skinEntryTextColor));
            this.mboundView22.setTextColor(skinEntryTextColor);
            this.mboundView24.setTextColor(skinEntryTextColor);
            this.mboundView26.setTextColor(skinEntryTextColor);
            this.mboundView27.setTextColor(skinEntryTextColor);
            this.mboundView29.setTextColor(skinEntryTextColor);
            this.mboundView31.setTextColor(skinEntryTextColor);
            this.mboundView32.setTextColor(skinEntryTextColor);
            this.mboundView34.setTextColor(skinEntryTextColor);
            this.mboundView36.setTextColor(skinEntryTextColor);
            this.mboundView38.setTextColor(skinEntryTextColor);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView39, android.databinding.adapters.Converters.convertColorToDrawable(skinEntryTextColor));
            this.mboundView40.setTextColor(skinEntryTextColor);
            this.mboundView42.setTextColor(skinEntryTextColor);
            this.mboundView44.setTextColor(skinEntryTextColor);
            this.mboundView46.setTextColor(skinEntryTextColor);
            this.mboundView48.setTextColor(skinEntryTextColor);
            this.mboundView50.setTextColor(skinEntryTextColor);
            this.mboundView52.setTextColor(skinEntryTextColor);
            this.mboundView54.setTextColor(skinEntryTextColor);
            this.themeEditText.setTextColor(skinEntryTextColor);
        }
        // skin.background paints the root, the first swatch and the theme chooser panel.
        if ((dirtyFlags & 0x8000402L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, android.databinding.adapters.Converters.convertColorToDrawable(skinBackground));
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView19, android.databinding.adapters.Converters.convertColorToDrawable(skinBackground));
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.themeChooserView, android.databinding.adapters.Converters.convertColorToDrawable(skinBackground));
        }
        // skin.toolbarColor paints the header layout and the matching swatch.
        if ((dirtyFlags & 0x8000802L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, android.databinding.adapters.Converters.convertColorToDrawable(skinToolbarColor));
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView28, android.databinding.adapters.Converters.convertColorToDrawable(skinToolbarColor));
        }
        // The i-th recent-color view always gets lastColors[i], so the tag strings set in the
        // constructor line up with these indices.
        if ((dirtyFlags & 0x8000101L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView10, android.databinding.adapters.Converters.convertColorToDrawable(modelLastColors0));
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView11, android.databinding.adapters.Converters.convertColorToDrawable(modelLastColors1));
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView12, android.databinding.adapters.Converters.convertColorToDrawable(modelLastColors2));
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView13, android.databinding.adapters.Converters.convertColorToDrawable(modelLastColors3));
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView14, android.databinding.adapters.Converters.convertColorToDrawable(modelLastColors4));
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView15, android.databinding.adapters.Converters.convertColorToDrawable(modelLastColors5));
        }
        // skin.toolbarIconColor colors the four header labels mboundView2 to mboundView5 and the
        // matching swatch, independent of which of those labels is visible.
        if ((dirtyFlags & 0x8001002L) != 0) {

            this.mboundView2.setTextColor(skinToolbarIconColor);
            this.mboundView3.setTextColor(skinToolbarIconColor);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView30, android.databinding.adapters.Converters.convertColorToDrawable(skinToolbarIconColor));
            this.mboundView4.setTextColor(skinToolbarIconColor);
            this.mboundView5.setTextColor(skinToolbarIconColor);
        }
        // themeChooserVisible shows or hides mboundView2, mboundView64 and themeChooserView
        // together, so these three always share one state.
        if ((dirtyFlags & 0x8000005L) != 0) {

            this.mboundView2.setVisibility(themeChooserVisibilityViewGONEViewVISIBLE);
            this.mboundView64.setVisibility(themeChooserVisibilityViewGONEViewVISIBLE);
            this.themeChooserView.setVisibility(themeChooserVisibilityViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x8008002L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView23, android.databinding.adapters.Converters.convertColorToDrawable(skinAccent));
        }
        if ((dirtyFlags & 0x8010002L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView25, android.databinding.adapters.Converters.convertColorToDrawable(skinIconColor));
        }
        // designerVisible controls mboundView3, mboundView66 and propertyChangerView as one group.
        if ((dirtyFlags & 0x8000009L) != 0) {

            this.mboundView3.setVisibility(designerVisibilityViewGONEViewVISIBLE);
            this.mboundView66.setVisibility(designerVisibilityViewGONEViewVISIBLE);
            this.propertyChangerView.setVisibility(designerVisibilityViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x8020002L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView33, android.databinding.adapters.Converters.convertColorToDrawable(skinNavbarColor));
        }
        if ((dirtyFlags & 0x8004002L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView35, android.databinding.adapters.Converters.convertColorToDrawable(skinNavbarTextColor));
            this.pagerHeader.setTextColor(skinNavbarTextColor);
        }
        if ((dirtyFlags & 0x8040002L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView37, android.databinding.adapters.Converters.convertColorToDrawable(skinEntryBackground));
        }
        // colorPickerVisible controls mboundView4, mboundView61 and pickerView as one group.
        if ((dirtyFlags & 0x8000011L) != 0) {

            this.mboundView4.setVisibility(colorPickerVisibilityViewGONEViewVISIBLE);
            this.mboundView61.setVisibility(colorPickerVisibilityViewGONEViewVISIBLE);
            this.pickerView.setVisibility(colorPickerVisibilityViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x8080002L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView41, android.databinding.adapters.Converters.convertColorToDrawable(skinEntryImageBackgroundColor));
        }
        if ((dirtyFlags & 0x8100002L) != 0) {

            // skin.miniplayerBackground paints one swatch, the frame mboundView60 and all seven
            // ImageButtons.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView43, android.databinding.adapters.Converters.convertColorToDrawable(skinMiniplayerBackground));
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView60, android.databinding.adapters.Converters.convertColorToDrawable(skinMiniplayerBackground));
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView62, android.databinding.adapters.Converters.convertColorToDrawable(skinMiniplayerBackground));
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView63, android.databinding.adapters.Converters.convertColorToDrawable(skinMiniplayerBackground));
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView65, android.databinding.adapters.Converters.convertColorToDrawable(skinMiniplayerBackground));
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView67, android.databinding.adapters.Converters.convertColorToDrawable(skinMiniplayerBackground));
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView68, android.databinding.adapters.Converters.convertColorToDrawable(skinMiniplayerBackground));
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView70, android.databinding.adapters.Converters.convertColorToDrawable(skinMiniplayerBackground));
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView71, android.databinding.adapters.Converters.convertColorToDrawable(skinMiniplayerBackground));
        }
        if ((dirtyFlags & 0x8200002L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView45, android.databinding.adapters.Converters.convertColorToDrawable(skinMiniplayerTextColor));
        }
        if ((dirtyFlags & 0x8400002L) != 0) {

            // skin.miniplayerControlsColor paints its swatch on every API level but tints the
            // buttons only where the check below passes.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView47, android.databinding.adapters.Converters.convertColorToDrawable(skinMiniplayerControlsColor));

                // image tint lists need API 21
                if (getBuildSdkInt() >= 21) {
                    this.mboundView62.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(skinMiniplayerControlsColor));
                    this.mboundView63.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(skinMiniplayerControlsColor));
                    this.mboundView65.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(skinMiniplayerControlsColor));
                    this.mboundView67.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(skinMiniplayerControlsColor));
                    this.mboundView68.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(skinMiniplayerControlsColor));
                    this.mboundView70.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(skinMiniplayerControlsColor));
                    this.mboundView71.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(skinMiniplayerControlsColor));
                }
        }
        if ((dirtyFlags & 0x8800002L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView49, android.databinding.adapters.Converters.convertColorToDrawable(skinPlayerBackground));
        }
        // saveDialogVisible controls mboundView5, mboundView69 and saveDialogView as one group.
        if ((dirtyFlags & 0x8000021L) != 0) {

            this.mboundView5.setVisibility(saveDialogVisibilityViewGONEViewVISIBLE);
            this.mboundView69.setVisibility(saveDialogVisibilityViewGONEViewVISIBLE);
            this.saveDialogView.setVisibility(saveDialogVisibilityViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x9000002L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView51, android.databinding.adapters.Converters.convertColorToDrawable(skinPlayerTextColor));
        }
        if ((dirtyFlags & 0xa000002L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView53, android.databinding.adapters.Converters.convertColorToDrawable(skinPlayerControlsColor));
        }
        if ((dirtyFlags & 0xc000002L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView55, android.databinding.adapters.Converters.convertColorToDrawable(skinPlayerSeekbarColor));
        }
        // Writes model.themeName into the field; with a null model a null text is passed to the
        // adapter.
        if ((dirtyFlags & 0x8000201L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.themeEditText, modelThemeName);
        }
        // 0x8000000 alone is set only by invalidateAll, so the inverse listener is attached on the
        // first full pass and not reattached for ordinary property changes.
        if ((dirtyFlags & 0x8000000L) != 0) {

            // Only the after-change listener is passed; the three null callbacks mean no extra
            // text hooks are installed.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.themeEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, themeEditTextandroidTextAttrChanged);
        }
    }
    /**
     * Uses the default binding component, which is the only difference from the four-argument
     * overload.
     */
    public static FragmentDialogThemeChooserBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentDialogThemeChooserBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the layout under the given parent, attaching it only if attachToRoot is true,
        // and returns the binding created for it.
        return android.databinding.DataBindingUtil.<FragmentDialogThemeChooserBinding>inflate(inflater, com.brilalia.autobeat.R.layout.fragment_dialog_theme_chooser, root, attachToRoot, bindingComponent);
    }
    public static FragmentDialogThemeChooserBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentDialogThemeChooserBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // container; the caller must add it to one.
        return bind(inflater.inflate(com.brilalia.autobeat.R.layout.fragment_dialog_theme_chooser, null, false), bindingComponent);
    }
    public static FragmentDialogThemeChooserBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentDialogThemeChooserBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the layout's marker tag; a view from another layout, or one whose
        // tag was changed, fails here before any cast is attempted.
        if (!"layout/fragment_dialog_theme_chooser_0".equals(view.getTag())) {
            throw new java.lang.RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor does the view lookup and schedules the first bind.
        return new FragmentDialogThemeChooserBinding(bindingComponent, view);
    }
    /**
     * Forwards clicks on mboundView62 to model.onCancelColorChooserClicked; the same instance is
     * kept and re-pointed at each new model.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ThemeChooserDialog.ThemeChooserViewModel value;
        public OnClickListenerImpl setValue(ThemeChooserDialog.ThemeChooserViewModel value) {
            this.value = value;
            // Returning null for a null model makes the caller install no listener at all rather
            // than one that would dereference a null model on click.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is always non-null here in the flow above, because executeBindings only hands
            // out instances whose setValue received a non-null model.
            this.value.onCancelColorChooserClicked(arg0); 
        }
    }
    /**
     * Forwards clicks on mboundView67 to model.onOpenThemeChooserClicked.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ThemeChooserDialog.ThemeChooserViewModel value;
        public OnClickListenerImpl1 setValue(ThemeChooserDialog.ThemeChooserViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onOpenThemeChooserClicked(arg0); 
        }
    }
    /**
     * Forwards clicks on all eighteen skin swatches to model.onEntryClicked with the clicked view.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private ThemeChooserDialog.ThemeChooserViewModel value;
        public OnClickListenerImpl7 setValue(ThemeChooserDialog.ThemeChooserViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onEntryClicked(arg0); 
        }
    }
    /**
     * Forwards clicks on mboundView71 to model.onSaveThemeClicked.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private ThemeChooserDialog.ThemeChooserViewModel value;
        public OnClickListenerImpl3 setValue(ThemeChooserDialog.ThemeChooserViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSaveThemeClicked(arg0); 
        }
    }
    /**
     * Forwards clicks on the six recent-color views to model.onLastColorClicked with the clicked
     * view.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private ThemeChooserDialog.ThemeChooserViewModel value;
        public OnClickListenerImpl5 setValue(ThemeChooserDialog.ThemeChooserViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLastColorClicked(arg0); 
        }
    }
    /**
     * Forwards clicks on mboundView63 to model.onApplyColorChooserClicked.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private ThemeChooserDialog.ThemeChooserViewModel value;
        public OnClickListenerImpl6 setValue(ThemeChooserDialog.ThemeChooserViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onApplyColorChooserClicked(arg0); 
        }
    }
    /**
     * Forwards clicks on mboundView68 to model.onShowSaveThemeClicked.
     */
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private ThemeChooserDialog.ThemeChooserViewModel value;
        public OnClickListenerImpl8 setValue(ThemeChooserDialog.ThemeChooserViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onShowSaveThemeClicked(arg0); 
        }
    }
    /**
     * Forwards clicks on mboundView70 to model.onCancelSaveThemeClicked.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private ThemeChooserDialog.ThemeChooserViewModel value;
        public OnClickListenerImpl2 setValue(ThemeChooserDialog.ThemeChooserViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCancelSaveThemeClicked(arg0); 
        }
    }
    /**
     * Forwards clicks on colorPickerOld to model.onOldColorClicked.
     */
    public static class OnClickListenerImpl9 implements android.view.View.OnClickListener{
        private ThemeChooserDialog.ThemeChooserViewModel value;
        public OnClickListenerImpl9 setValue(ThemeChooserDialog.ThemeChooserViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onOldColorClicked(arg0); 
        }
    }
    /**
     * Forwards clicks on mboundView65 to model.onCustomizeThemeClicked.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private ThemeChooserDialog.ThemeChooserViewModel value;
        public OnClickListenerImpl4 setValue(ThemeChooserDialog.ThemeChooserViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCustomizeThemeClicked(arg0); 
        }
    }
}
