/*
 * Binds the views of the meta-editor content layout to two observable objects, a track model and a
 * color skin, and updates only the views whose inputs changed. Setters and property-change
 * callbacks set bits in a shared dirty mask under the object lock and then ask for a rebind.
 * executeBindings then takes and clears that mask, reads only the values it needs, and writes them
 * to the views. Bit 0x200 marks the fixed label strings and appears in every test mask, so a full
 * invalidation refreshes every view. The static inflate and bind methods build an instance either
 * from the layout resource or from a view that was already inflated.
 */
package com.brilalia.autobeat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brilalia.autobeat.BR;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.activities.MetaEditor.MetaEditorActivity;
import com.brilalia.autobeat.player.ViewModelBase;
import com.brilalia.autobeat.themes.ColorViewModel;

/**
 * Holds the 39 views found by index in the layout, the two bound objects, and the dirty mask that
 * links change notifications to view updates.
 */
public class ActivityMetaEditorContentBinding extends ViewDataBinding  {

    /**
     * No included layouts and no extra id-only views, so mapBindings fills the array only from the
     * bound views themselves.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.LinearLayout activityMetaEditorContent;
    /**
     * Each mboundViewN holds the view at slot N of the array from mapBindings. Judged by
     * executeBindings, some TextViews receive fixed labels in the entry text color, and others
     * receive model values in the accent color.
     */
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView10;
    private final android.widget.TextView mboundView11;
    /**
     * The FrameLayouts at slots 12, 15 and 18 only ever receive the skin's entry image background
     * color as their background.
     */
    private final android.widget.FrameLayout mboundView12;
    private final android.widget.ImageView mboundView13;
    private final android.widget.TextView mboundView14;
    private final android.widget.FrameLayout mboundView15;
    private final android.widget.ImageView mboundView16;
    private final android.widget.TextView mboundView17;
    private final android.widget.FrameLayout mboundView18;
    private final android.widget.ImageView mboundView19;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView20;
    private final android.widget.ImageView mboundView21;
    private final android.widget.TextView mboundView22;
    private final android.widget.TextView mboundView23;
    private final android.widget.TextView mboundView24;
    private final android.widget.TextView mboundView25;
    private final android.widget.TextView mboundView26;
    private final android.widget.TextView mboundView27;
    private final android.widget.TextView mboundView28;
    private final android.widget.TextView mboundView29;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView30;
    private final android.widget.TextView mboundView31;
    private final android.widget.TextView mboundView32;
    private final android.widget.TextView mboundView33;
    private final android.widget.TextView mboundView34;
    private final android.widget.TextView mboundView35;
    private final android.widget.TextView mboundView36;
    private final android.widget.TextView mboundView37;
    private final android.widget.TextView mboundView38;
    /**
     * The EditTexts at slots 4, 6 and 8 receive the model's name, artist and album in the same
     * pass as the plain-field TextViews.
     */
    private final android.widget.EditText mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.EditText mboundView6;
    private final android.widget.TextView mboundView7;
    private final android.widget.EditText mboundView8;
    private final android.widget.TextView mboundView9;
    // variables
    private MetaEditorActivity.MetaEditorViewModel mModel;
    /**
     * The model uses observation slot 0 and the skin uses slot 1, matching the localFieldId cases
     * in onFieldChange.
     */
    private ColorViewModel mSkin;
    // binding flags
    private long mDirtyFlags = -1L;

    public ActivityMetaEditorContentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable slots, one for the model and one for the skin.
        super(bindingComponent, root, 2);
        // Asks for 39 slots, indices 0 to 38, which covers the root plus mboundView1 through
        // mboundView38.
        final Object[] bindings = mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds);
        this.activityMetaEditorContent = (android.widget.LinearLayout) bindings[0];
        // mapBindings finds views by the tags they carry in the layout, so each tag is cleared
        // once its view has been picked up.
        this.activityMetaEditorContent.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.FrameLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.FrameLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.ImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.FrameLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.ImageView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.ImageView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.TextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.TextView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (android.widget.TextView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (android.widget.TextView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (android.widget.TextView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (android.widget.TextView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (android.widget.TextView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (android.widget.TextView) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (android.widget.TextView) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (android.widget.TextView) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView38 = (android.widget.TextView) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.EditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.EditText) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Marks the root so that bind can later return this instance for the same view.
        setRootTag(root);
        // Schedules the first full pass, which is the only pass that sets the label strings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the mask instead of OR-ing it. Every mask in executeBindings contains
                // 0x200, so pending model or skin bits lost here would be covered anyway.
                mDirtyFlags = 0x200L;
        }
        // Posts the pass instead of running it now; executeBindings runs later through the base
        // class.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the full-pass bit 0x200.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Routes by variable id. An id this layout does not declare returns false and changes
        // nothing, and an object of the wrong type for a known id fails the cast.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((MetaEditorActivity.MetaEditorViewModel) variable);
        }
        else if (BR.skin == variableId) {
            setSkin((ColorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(MetaEditorActivity.MetaEditorViewModel Model) {
        // Registers the new object in slot 0 so its property changes come back through
        // onFieldChange. With a null model, the next pass writes null text and zero icon ids.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 lies in all four model masks (0x201, 0x209, 0x211, 0x205), so a new model
            // re-reads every model value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        // Needed so the new bit is acted on; setting the bit alone does not update the views.
        super.requestRebind();
    }
    public MetaEditorActivity.MetaEditorViewModel getModel() {
        return mModel;
    }
    public void setSkin(ColorViewModel Skin) {
        // Uses slot 1. With a null skin, every color read is skipped and stays 0, which the views
        // then get as a transparent color.
        updateRegistration(1, Skin);
        this.mSkin = Skin;
        synchronized(this) {
            // Bit 0x2 lies in all four skin masks (0x282, 0x302, 0x242, 0x222), so a new skin
            // reapplies every color.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.skin);
        super.requestRebind();
    }
    public ColorViewModel getSkin() {
        return mSkin;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. A true result tells the base class
        // that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((MetaEditorActivity.MetaEditorViewModel) object, fieldId);
            case 1 :
                return onChangeSkin((ColorViewModel) object, fieldId);
        }
        // An unknown slot returns false, so no rebind is requested.
        return false;
    }
    private boolean onChangeModel(MetaEditorActivity.MetaEditorViewModel Model, int fieldId) {
        // Maps a model property id to its dirty bit. A property id not listed returns false, so a
        // change to it does not refresh the views.
        switch (fieldId) {
            // A whole-object notification maps to the same bit as replacing the model, so every
            // model value is re-read.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.artistCover: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case BR.dateAdded: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case BR.playcount: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Works like onChangeModel: each listed color property gets its own bit, and a whole-object
     * notification maps to 0x2.
     */
    private boolean onChangeSkin(ColorViewModel Skin, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.accent: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case BR.entryImageBackgroundColor: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case BR.entryTextColor: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case BR.iconColor: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears the mask under the lock, so a change arriving during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelIdentifier = null;
        java.lang.String modelGenre = null;
        int modelAlbumIcon = 0;
        java.lang.String modelHasEmbeddedCover = null;
        java.lang.String modelDateAdded = null;
        // Reads the fields into locals once, so the whole pass sees the same model and skin even
        // if a setter runs at the same time.
        com.brilalia.autobeat.activities.MetaEditor.MetaEditorActivity.MetaEditorViewModel model = mModel;
        java.lang.String modelPlaycount = null;
        java.lang.String modelAlbumCover = null;
        java.lang.String modelService = null;
        java.lang.String modelSize = null;
        java.lang.String modelTitleRaw = null;
        int modelArtistIcon = 0;
        ColorViewModel skin = mSkin;
        java.lang.String modelDuration = null;
        java.lang.String modelName = null;
        java.lang.String modelCoverUrl = null;
        java.lang.String modelArtistCover = null;
        int skinAccent = 0;
        java.lang.String modelAlbum = null;
        java.lang.String modelArtist = null;
        int modelServiceIcon = 0;
        java.lang.String modelMime = null;
        int skinEntryImageBackgroundColor = 0;
        java.lang.String modelBitrate = null;
        int skinIconColor = 0;
        int skinEntryTextColor = 0;

        // 0x21d is 0x200, 0x10, 0x8, 0x4 and 0x1 together. A skin-only change such as accent
        // (0x40) matches none of these, so the model is not read at all.
        if ((dirtyFlags & 0x21dL) != 0) {


                // These plain fields have no bit of their own. They are re-read only when the
                // model is replaced, on a whole-object notice, or on a full pass.
                if ((dirtyFlags & 0x201L) != 0) {

                        // The null check leaves every local at null or 0 when there is no model,
                        // and those defaults are what get written to the views.
                        if (model != null) {
                            // read model.identifier
                            modelIdentifier = model.identifier;
                            // read model.genre
                            modelGenre = model.genre;
                            // read model.albumIcon
                            modelAlbumIcon = model.albumIcon;
                            // read model.hasEmbeddedCover
                            modelHasEmbeddedCover = model.hasEmbeddedCover;
                            // read model.albumCover
                            modelAlbumCover = model.albumCover;
                            // read model.service
                            modelService = model.service;
                            // read model.size
                            modelSize = model.size;
                            // read model.titleRaw
                            modelTitleRaw = model.titleRaw;
                            // read model.artistIcon
                            modelArtistIcon = model.artistIcon;
                            // read model.duration
                            modelDuration = model.duration;
                            // read model.name
                            modelName = model.name;
                            // read model.coverUrl
                            modelCoverUrl = model.coverUrl;
                            // read model.album
                            modelAlbum = model.album;
                            // read model.artist
                            modelArtist = model.artist;
                            // read model.serviceIcon
                            modelServiceIcon = model.serviceIcon;
                            // read model.mime
                            modelMime = model.mime;
                            // read model.bitrate
                            modelBitrate = model.bitrate;
                        }
                }
                // Example: a dateAdded notice sets only 0x8. 0x8 & 0x209 is nonzero but 0x8 &
                // 0x201 is 0, so only the date is read and only mboundView28 is written later.
                if ((dirtyFlags & 0x209L) != 0) {

                        if (model != null) {
                            // read model.dateAdded
                            modelDateAdded = model.getDateAdded();
                        }
                }
                // Same pattern for bit 0x10: a playcount notice reads only the playcount.
                if ((dirtyFlags & 0x211L) != 0) {

                        if (model != null) {
                            // read model.playcount
                            modelPlaycount = model.getPlaycount();
                        }
                }
                // Same pattern for bit 0x4: an artistCover notice reads only the artist cover.
                if ((dirtyFlags & 0x205L) != 0) {

                        if (model != null) {
                            // read model.artistCover
                            modelArtistCover = model.getArtistCover();
                        }
                }
        }
        // 0x3e2 is 0x200, 0x100, 0x80, 0x40, 0x20 and 0x2 together, which covers every
        // skin-related bit.
        if ((dirtyFlags & 0x3e2L) != 0) {


                // Each color is read only if its own bit, the whole-skin bit 0x2, or the full-pass
                // bit 0x200 is set. A null skin leaves the color at 0.
                if ((dirtyFlags & 0x282L) != 0 && skin != null) {
                    // read skin.entryImageBackgroundColor
                    skinEntryImageBackgroundColor = skin.getEntryImageBackgroundColor();
                }
                if ((dirtyFlags & 0x302L) != 0 && skin != null) {
                    // read skin.iconColor
                    skinIconColor = skin.getIconColor();
                }
                if ((dirtyFlags & 0x242L) != 0 && skin != null) {
                    // read skin.accent
                    skinAccent = skin.getAccent();
                }
                if ((dirtyFlags & 0x222L) != 0 && skin != null) {
                    // read skin.entryTextColor
                    skinEntryTextColor = skin.getEntryTextColor();
                }
        }
        // The mask is exactly the full-pass bit, so the labels are set after invalidateAll,
        // including the one from the constructor, and never by the model or skin setters. Each
        // string is looked up through its own view's resources.
        if ((dirtyFlags & 0x200L) != 0) {

                ViewModelBase.makeTitle(this.mboundView1, this.mboundView1.getResources().getString(R.string.title_raw));
                ViewModelBase.makeTitle(this.mboundView14, this.mboundView14.getResources().getString(R.string.artist_cover));
                ViewModelBase.makeTitle(this.mboundView17, this.mboundView17.getResources().getString(R.string.album_cover));
                ViewModelBase.makeTitle(this.mboundView20, this.mboundView20.getResources().getString(R.string.service));
                ViewModelBase.makeTitle(this.mboundView23, this.mboundView23.getResources().getString(R.string.identifier));
                ViewModelBase.makeTitle(this.mboundView25, this.mboundView25.getResources().getString(R.string.duration));
                ViewModelBase.makeTitle(this.mboundView27, this.mboundView27.getResources().getString(R.string.added));
                ViewModelBase.makeTitle(this.mboundView29, this.mboundView29.getResources().getString(R.string.playcount));
                ViewModelBase.makeTitle(this.mboundView3, this.mboundView3.getResources().getString(R.string.title_extracted));
                ViewModelBase.makeTitle(this.mboundView31, this.mboundView31.getResources().getString(R.string.genre));
                ViewModelBase.makeTitle(this.mboundView33, this.mboundView33.getResources().getString(R.string.size));
                ViewModelBase.makeTitle(this.mboundView35, this.mboundView35.getResources().getString(R.string.file_format));
                ViewModelBase.makeTitle(this.mboundView37, this.mboundView37.getResources().getString(R.string.bitrate));
                ViewModelBase.makeTitle(this.mboundView5, this.mboundView5.getResources().getString(R.string.artist));
                ViewModelBase.makeTitle(this.mboundView7, this.mboundView7.getResources().getString(R.string.album));
                ViewModelBase.makeTitle(this.mboundView9, this.mboundView9.getResources().getString(R.string.track_cover));
        }
        // Applies the entry text color to the label views and to mboundView10, whenever
        // entryTextColor changes, the skin is replaced, or a full pass runs.
        if ((dirtyFlags & 0x222L) != 0) {

            this.mboundView1.setTextColor(skinEntryTextColor);
            this.mboundView10.setTextColor(skinEntryTextColor);
            this.mboundView14.setTextColor(skinEntryTextColor);
            this.mboundView17.setTextColor(skinEntryTextColor);
            this.mboundView20.setTextColor(skinEntryTextColor);
            this.mboundView23.setTextColor(skinEntryTextColor);
            this.mboundView25.setTextColor(skinEntryTextColor);
            this.mboundView27.setTextColor(skinEntryTextColor);
            this.mboundView29.setTextColor(skinEntryTextColor);
            this.mboundView3.setTextColor(skinEntryTextColor);
            this.mboundView31.setTextColor(skinEntryTextColor);
            this.mboundView33.setTextColor(skinEntryTextColor);
            this.mboundView35.setTextColor(skinEntryTextColor);
            this.mboundView37.setTextColor(skinEntryTextColor);
            this.mboundView5.setTextColor(skinEntryTextColor);
            this.mboundView7.setTextColor(skinEntryTextColor);
            this.mboundView9.setTextColor(skinEntryTextColor);
        }
        // Writes every plain model field. Image and icon ids go through ViewModelBase helpers, and
        // text goes through the library's TextView adapter.
        if ((dirtyFlags & 0x201L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, modelHasEmbeddedCover);
            ViewModelBase.loadImage(this.mboundView13, modelCoverUrl);
            ViewModelBase.setVectorDrawable(this.mboundView16, modelArtistIcon);
            ViewModelBase.loadImage(this.mboundView19, modelAlbumCover);
            ViewModelBase.setVectorDrawable(this.mboundView19, modelAlbumIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelTitleRaw);
            ViewModelBase.setVectorDrawable(this.mboundView21, modelServiceIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView22, modelService);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView24, modelIdentifier);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView26, modelDuration);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView32, modelGenre);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView34, modelSize);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView36, modelMime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView38, modelBitrate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, modelArtist);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, modelAlbum);
        }
        // The accent color goes to the value views, including the date and playcount views that
        // the per-field masks update on their own.
        if ((dirtyFlags & 0x242L) != 0) {

            this.mboundView11.setTextColor(skinAccent);
            this.mboundView2.setTextColor(skinAccent);
            this.mboundView22.setTextColor(skinAccent);
            this.mboundView24.setTextColor(skinAccent);
            this.mboundView26.setTextColor(skinAccent);
            this.mboundView28.setTextColor(skinAccent);
            this.mboundView30.setTextColor(skinAccent);
            this.mboundView32.setTextColor(skinAccent);
            this.mboundView34.setTextColor(skinAccent);
            this.mboundView36.setTextColor(skinAccent);
            this.mboundView38.setTextColor(skinAccent);
            this.mboundView4.setTextColor(skinAccent);
            this.mboundView6.setTextColor(skinAccent);
            this.mboundView8.setTextColor(skinAccent);
        }
        // The color is wrapped as a drawable by the library converter. The same converted value is
        // applied to all three frames.
        if ((dirtyFlags & 0x282L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView12, Converters.convertColorToDrawable(skinEntryImageBackgroundColor));
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView15, Converters.convertColorToDrawable(skinEntryImageBackgroundColor));
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView18, Converters.convertColorToDrawable(skinEntryImageBackgroundColor));
        }
        // When this block runs in the same pass as the 0x201 block, it runs after the artist icon
        // has already been set on mboundView16.
        if ((dirtyFlags & 0x205L) != 0) {

            ViewModelBase.loadImage(this.mboundView16, modelArtistCover);
        }
        // setImageTintList exists only from API 21, so on older devices the service icon is left
        // untinted.
        if ((dirtyFlags & 0x302L) != 0) {

                // image tinting needs API 21
                if (getBuildSdkInt() >= 21) {

                    this.mboundView21.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(skinIconColor));
                }
        }
        // Runs on a dateAdded notice alone, without touching the other fields.
        if ((dirtyFlags & 0x209L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView28, modelDateAdded);
        }
        // Runs on a playcount notice alone, without touching the other fields.
        if ((dirtyFlags & 0x211L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView30, modelPlaycount);
        }
    }

    /**
     * Uses the app-wide default binding component, then delegates to the four-argument version.
     */
    public static ActivityMetaEditorContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMetaEditorContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root only if attachToRoot is set,
        // and returns its binding.
        return (ActivityMetaEditorContentBinding) DataBindingUtil.inflate(inflater, R.layout.activity_meta_editor_content, root, attachToRoot, bindingComponent);
    }
    public static ActivityMetaEditorContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMetaEditorContentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container, then checks
        // and binds it through bind.
        return bind(inflater.inflate(R.layout.activity_meta_editor_content, null, false), bindingComponent);
    }
    /**
     * Uses the default component, as the inflate overloads do.
     */
    public static ActivityMetaEditorContentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMetaEditorContentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag. Any other view, or a view with a null
        // tag, fails equals and throws before any view lookup happens.
        if (!"layout/activity_meta_editor_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMetaEditorContentBinding(bindingComponent, view);
    }
    /* flag mapping
        0x1L: model
        0x2L: skin
        0x4L: model.artistCover
        0x8L: model.dateAdded
        0x10L: model.playcount
        0x20L: skin.entryTextColor
        0x40L: skin.accent
        0x80L: skin.entryImageBackgroundColor
        0x100L: skin.iconColor
        0x200L: static bindings
    flag mapping end*/
}
