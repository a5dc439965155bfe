/*
 * Wraps a Schema_v1.Theme record so callers read and change its fields through typed getters and
 * setters, tell registered listeners about changes, and save changes through LightDB.Themes. Each
 * setter writes the new value straight into the wrapped record, fires a change notification and
 * returns a PersistableOperation whose persist call later hands this adapter to
 * LightDB.Themes.update. When the stored data changes elsewhere, _onUnderlyingDataChanged swaps in
 * the new record and re-reads the named properties through the table schema to notify listeners.
 * Equality and hashing rest on the tid field alone. The Parcelable methods copy every field in one
 * fixed order so an adapter can travel in a Parcel.
 */
package com.brilalia.autobeat.generated;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.brilalia.Interfaces.OperationListener;
import com.brilalia.Interfaces.PropertyChangedListener;
import com.brilalia.autobeat.model.Schema_v1;
import com.brilalia.sqlight.PersistableOperation;
import com.brilalia.sqlight.TableSchema;

import java.util.List;
import java.util.WeakHashMap;

/**
 * Holds one mutable record. Two adapters that wrap different records with the same tid are equal,
 * because identity comes from tid alone.
 */
public final class ThemeAdapter implements Parcelable {
    /**
     * The record that every getter reads and every setter writes; _onUnderlyingDataChanged
     * replaces it rather than mutating it. It is null when the public constructor receives null:
     * then equals returns false and hashCode returns 0, but getters, setters and writeToParcel
     * throw NullPointerException.
     */
    private Schema_v1.Theme instance;
    /**
     * Maps a property name, spelled as the record's field name such as "text_color", to at most
     * one listener, so registering again for the same name replaces the earlier listener. The map
     * holds its keys weakly.
     */
    private WeakHashMap<String, PropertyChangedListener> propertyChangedListeners;

    /**
     * Registers the new adapter with LightDB.Themes right away; the listener map is created after
     * that call, so the adapter starts with no listeners.
     */
    public ThemeAdapter(Schema_v1.Theme instance) {
        this.instance = instance;
        LightDB.Themes.register(this);
        propertyChangedListeners = new WeakHashMap<>();
    }

    /**
     * Returns the live record, not a copy, so fields changed through it bypass listeners and reach
     * storage only when some later persist call runs.
     */
    public Schema_v1.Theme _getInstance() {
        return this.instance;
    }

    private void notifyPropertyChanged(String propertyName, String newValue) {
        if(propertyChangedListeners.containsKey(propertyName))
            propertyChangedListeners.get(propertyName).onChange("olValue", newValue);
    }

    /**
     * Used by the String setters, which capture the old field value before writing the new one;
     * nothing is sent when no listener is registered under that name.
     */
    private void notifyPropertyChanged(String propertyName, String oldValue, String newValue) {
        if(propertyChangedListeners.containsKey(propertyName))
            propertyChangedListeners.get(propertyName).onChange(oldValue, newValue);
    }

    // Non-string values are not forwarded to listeners.
    private void notifyPropertyChanged(String propertyName, Object newValue){

    }
    /**
     * Called with a fresh record and the names of the properties that differ. The record is
     * swapped first so the schema reads values from the new data. Each name goes to
     * schema.getValue, which reports the value through one of the typed onValue callbacks, and no
     * old value is available because the previous record has already been replaced.
     */
    protected void _onUnderlyingDataChanged(Schema_v1.Theme newDataObject, final List<String> changedProperties) {
        instance = newDataObject;

        // The schema reads a named column from a Theme, so this method needs no per-field code.
        TableSchema<Schema_v1.Theme> schema = LightDB.Themes.getSchema();
        // An empty list leaves the new record in place but notifies nobody.
        for(final String changedProperty : changedProperties){
            schema.getValue(instance, changedProperty, new TableSchema.IValueReader() {
                @Override
                public void onValue(String s) {
                    notifyPropertyChanged(changedProperty, s);
                }

                @Override
                public void onValue(Boolean b) {
                    // Each non-String callback resolves to the Object overload of
                    // notifyPropertyChanged, so listeners for boolean, int, long or double
                    // properties hear nothing from here.
                    notifyPropertyChanged(changedProperty, b);
                }

                @Override
                public void onValue(Integer i) {
                    notifyPropertyChanged(changedProperty, i);
                }

                @Override
                public void onValue(Double d) {
                    notifyPropertyChanged(changedProperty, d);
                }

                @Override
                public void onValue(Long l) {
                    notifyPropertyChanged(changedProperty, l);
                }
            });
        }
    }

    /**
     * Two adapters are equal when both wrap a record and their tids match as strings. For example,
     * adapters whose records both have tid "a1" are equal even if their colors differ, and two
     * records with a null tid both yield "null" from _getPrim and so are also equal.
     */
    @Override
    public boolean equals(Object obj) {
        if(this == obj)
            return true;
        if(!(obj instanceof ThemeAdapter))
            return false;
        if((((ThemeAdapter) obj)._getInstance() == null))
            return false;
        if((_getInstance() == null))
            return false;
        return ((ThemeAdapter) obj)._getPrim().equals(_getPrim());
    }

    /**
     * Consistent with equals: the hash of String.valueOf(tid), or 0 when no record is wrapped.
     */
    @Override
    public int hashCode() {
        if(_getInstance() == null)
            return 0;
        return _getPrim().hashCode();
    }

    /**
     * No setter is offered for tid. Because equals and hashCode derive from it, changing it
     * through _getInstance would change the adapter's hash while it is a key in a HashSet or
     * HashMap.
     */
    public String getTid() {
        return instance.tid;
    }

    /**
     * Changes the in-memory record and notifies at once; nothing reaches storage until persist is
     * called on the returned operation. The operation refers to the adapter, not to newVal, so
     * persist saves whatever the record holds at that moment, including later setter calls or a
     * record swapped in by _onUnderlyingDataChanged.
     */
    public PersistableOperation<ThemeAdapter> setParenttheme(String newVal){
        // Captured before the write so the listener receives both the old and the new value.
        String oldVal = this.instance.parentTheme;
        this.instance.parentTheme = newVal;
        notifyPropertyChanged("parentTheme", oldVal, newVal);
        return new PersistableOperation<ThemeAdapter>(){
            @Override
            public void persist(Context context, OperationListener listener) {
                // Hands the whole adapter to LightDB.Themes.update and runs the result with the
                // caller's context and listener, so the outcome is reported through that
                // OperationListener.
                LightDB.Themes.update(ThemeAdapter.this).execute(context, listener);
            }
        };
    }

    /**
     * Only one listener per property: a second call for "parentTheme" replaces the first.
     */
    public void onParentthemeChanged(final PropertyChangedListener<String> listener) {
        propertyChangedListeners.put("parentTheme", listener);
    }

    public String getParenttheme() {
        return instance.parentTheme;
    }
    /**
     * If setName("A") and then setName("B") are called and only the first returned operation is
     * persisted, "B" is still saved, because persist reads the record when it runs.
     */
    public PersistableOperation<ThemeAdapter> setName(String newVal){
        String oldVal = this.instance.name;
        this.instance.name = newVal;
        notifyPropertyChanged("name", oldVal, newVal);
        return new PersistableOperation<ThemeAdapter>(){
            @Override
            public void persist(Context context, OperationListener listener) {
                LightDB.Themes.update(ThemeAdapter.this).execute(context, listener);
            }
        };
    }

    /**
     * The listener runs synchronously inside setName, before the setter returns.
     */
    public void onNameChanged(final PropertyChangedListener<String> listener) {
        propertyChangedListeners.put("name", listener);
    }

    public String getName() {
        return instance.name;
    }
    /**
     * A null author is stored as is and passed to the listener as the new value; the Parcel round
     * trip keeps it null, since writeString and readString carry null.
     */
    public PersistableOperation<ThemeAdapter> setAuthor(String newVal){
        String oldVal = this.instance.author;
        this.instance.author = newVal;
        notifyPropertyChanged("author", oldVal, newVal);
        return new PersistableOperation<ThemeAdapter>(){
            @Override
            public void persist(Context context, OperationListener listener) {
                LightDB.Themes.update(ThemeAdapter.this).execute(context, listener);
            }
        };
    }

    public void onAuthorChanged(final PropertyChangedListener<String> listener) {
        propertyChangedListeners.put("author", listener);
    }

    public String getAuthor() {
        return instance.author;
    }
    /**
     * The boolean is boxed to Boolean and, with no boolean overload, binds to
     * notifyPropertyChanged(String, Object); no old value is captured.
     */
    public PersistableOperation<ThemeAdapter> setAutosaved(boolean newVal){
        this.instance.autoSaved = newVal;
        notifyPropertyChanged("autoSaved", newVal);
        return new PersistableOperation<ThemeAdapter>(){
            @Override
            public void persist(Context context, OperationListener listener) {
                LightDB.Themes.update(ThemeAdapter.this).execute(context, listener);
            }
        };
    }

    /**
     * Takes a Boolean listener, but the map stores it untyped alongside the String listeners,
     * under the key "autoSaved".
     */
    public void onAutosavedChanged(final PropertyChangedListener<Boolean> listener) {
        propertyChangedListeners.put("autoSaved", listener);
    }

    public boolean getAutosaved() {
        return instance.autoSaved;
    }
    /**
     * Like setAutosaved, the notification goes to the Object overload, so a listener registered
     * through onDynamicentrycolorsChanged is not called from here.
     */
    public PersistableOperation<ThemeAdapter> setDynamicentrycolors(boolean newVal){
        this.instance.dynamicEntryColors = newVal;
        notifyPropertyChanged("dynamicEntryColors", newVal);
        return new PersistableOperation<ThemeAdapter>(){
            @Override
            public void persist(Context context, OperationListener listener) {
                LightDB.Themes.update(ThemeAdapter.this).execute(context, listener);
            }
        };
    }

    public void onDynamicentrycolorsChanged(final PropertyChangedListener<Boolean> listener) {
        propertyChangedListeners.put("dynamicEntryColors", listener);
    }

    public boolean getDynamicentrycolors() {
        return instance.dynamicEntryColors;
    }
    public PersistableOperation<ThemeAdapter> setDynamicplayercolor(boolean newVal){
        this.instance.dynamicPlayerColor = newVal;
        notifyPropertyChanged("dynamicPlayerColor", newVal);
        return new PersistableOperation<ThemeAdapter>(){
            @Override
            public void persist(Context context, OperationListener listener) {
                LightDB.Themes.update(ThemeAdapter.this).execute(context, listener);
            }
        };
    }

    public void onDynamicplayercolorChanged(final PropertyChangedListener<Boolean> listener) {
        propertyChangedListeners.put("dynamicPlayerColor", listener);
    }

    public boolean getDynamicplayercolor() {
        return instance.dynamicPlayerColor;
    }
    /**
     * The int is boxed to Integer, so overload resolution picks notifyPropertyChanged(String,
     * Object) over the String pair. The key "accent" matches the field name that the schema reads
     * in _onUnderlyingDataChanged.
     */
    public PersistableOperation<ThemeAdapter> setAccent(int newVal){
        this.instance.accent = newVal;
        notifyPropertyChanged("accent", newVal);
        return new PersistableOperation<ThemeAdapter>(){
            @Override
            public void persist(Context context, OperationListener listener) {
                LightDB.Themes.update(ThemeAdapter.this).execute(context, listener);
            }
        };
    }

    /**
     * The key must match the name in changedProperties for _onUnderlyingDataChanged to find the
     * listener; here the key is the record's field name.
     */
    public void onAccentChanged(final PropertyChangedListener<Integer> listener) {
        propertyChangedListeners.put("accent", listener);
    }

    public int getAccent() {
        return instance.accent;
    }
    public PersistableOperation<ThemeAdapter> setBackground(int newVal){
        this.instance.background = newVal;
        notifyPropertyChanged("background", newVal);
        return new PersistableOperation<ThemeAdapter>(){
            @Override
            public void persist(Context context, OperationListener listener) {
                LightDB.Themes.update(ThemeAdapter.this).execute(context, listener);
            }
        };
    }

    public void onBackgroundChanged(final PropertyChangedListener<Integer> listener) {
        propertyChangedListeners.put("background", listener);
    }

    public int getBackground() {
        return instance.background;
    }
    /**
     * The method name is camel case, while the record field and the listener key are "text_color";
     * change notifications look up the key, not the method name.
     */
    public PersistableOperation<ThemeAdapter> setTextColor(int newVal){
        this.instance.text_color = newVal;
        notifyPropertyChanged("text_color", newVal);
        return new PersistableOperation<ThemeAdapter>(){
            @Override
            public void persist(Context context, OperationListener listener) {
                LightDB.Themes.update(ThemeAdapter.this).execute(context, listener);
            }
        };
    }

    /**
     * Registers under "text_color", the same key that setTextColor and _onUnderlyingDataChanged
     * use.
     */
    public void onTextColorChanged(final PropertyChangedListener<Integer> listener) {
        propertyChangedListeners.put("text_color", listener);
    }

    public int getTextColor() {
        return instance.text_color;
    }
    public PersistableOperation<ThemeAdapter> setIconColor(int newVal){
        this.instance.icon_color = newVal;
        notifyPropertyChanged("icon_color", newVal);
        return new PersistableOperation<ThemeAdapter>(){
            @Override
            public void persist(Context context, OperationListener listener) {
                LightDB.Themes.update(ThemeAdapter.this).execute(context, listener);
            }
        };
    }

    public void onIconColorChanged(final PropertyChangedListener<Integer> listener) {
        propertyChangedListeners.put("icon_color", listener);
    }

    public int getIconColor() {
        return instance.icon_color;
    }
    public PersistableOperation<ThemeAdapter> setToolbarBackground(int newVal){
        this.instance.toolbar_background = newVal;
        notifyPropertyChanged("toolbar_background", newVal);
        return new PersistableOperation<ThemeAdapter>(){
            @Override
            public void persist(Context context, OperationListener listener) {
                LightDB.Themes.update(ThemeAdapter.this).execute(context, listener);
            }
        };
    }

    public void onToolbarBackgroundChanged(final PropertyChangedListener<Integer> listener) {
        propertyChangedListeners.put("toolbar_background", listener);
    }

    public int getToolbarBackground() {
        return instance.toolbar_background;
    }
    public PersistableOperation<ThemeAdapter> setToolbarIcons(int newVal){
        this.instance.toolbar_icons = newVal;
        notifyPropertyChanged("toolbar_icons", newVal);
        return new PersistableOperation<ThemeAdapter>(){
            @Override
            public void persist(Context context, OperationListener listener) {
                LightDB.Themes.update(ThemeAdapter.this).execute(context, listener);
            }
        };
    }

    public void onToolbarIconsChanged(final PropertyChangedListener<Integer> listener) {
        propertyChangedListeners.put("toolbar_icons", listener);
    }

    public int getToolbarIcons() {
        return instance.toolbar_icons;
    }
    public PersistableOperation<ThemeAdapter> setNavbarBackground(int newVal){
        this.instance.navbar_background = newVal;
        notifyPropertyChanged("navbar_background", newVal);
        return new PersistableOperation<ThemeAdapter>(){
            @Override
            public void persist(Context context, OperationListener listener) {
                LightDB.Themes.update(ThemeAdapter.this).execute(context, listener);
            }
        };
    }

    public void onNavbarBackgroundChanged(final PropertyChangedListener<Integer> listener) {
        propertyChangedListeners.put("navbar_background", listener);
    }

    public int getNavbarBackground() {
        return instance.navbar_background;
    }
    public PersistableOperation<ThemeAdapter> setNavbarText(int newVal){
        this.instance.navbar_text = newVal;
        notifyPropertyChanged("navbar_text", newVal);
        return new PersistableOperation<ThemeAdapter>(){
            @Override
            public void persist(Context context, OperationListener listener) {
                LightDB.Themes.update(ThemeAdapter.this).execute(context, listener);
            }
        };
    }

    public void onNavbarTextChanged(final PropertyChangedListener<Integer> listener) {
        propertyChangedListeners.put("navbar_text", listener);
    }

    public int getNavbarText() {
        return instance.navbar_text;
    }
    public PersistableOperation<ThemeAdapter> setEntryBackground(int newVal){
        this.instance.entry_background = newVal;
        notifyPropertyChanged("entry_background", newVal);
        return new PersistableOperation<ThemeAdapter>(){
            @Override
            public void persist(Context context, OperationListener listener) {
                LightDB.Themes.update(ThemeAdapter.this).execute(context, listener);
            }
        };
    }

    public void onEntryBackgroundChanged(final PropertyChangedListener<Integer> listener) {
        propertyChangedListeners.put("entry_background", listener);
    }

    public int getEntryBackground() {
        return instance.entry_background;
    }
    public PersistableOperation<ThemeAdapter> setEntryText(int newVal){
        this.instance.entry_text = newVal;
        notifyPropertyChanged("entry_text", newVal);
        return new PersistableOperation<ThemeAdapter>(){
            @Override
            public void persist(Context context, OperationListener listener) {
                LightDB.Themes.update(ThemeAdapter.this).execute(context, listener);
            }
        };
    }

    public void onEntryTextChanged(final PropertyChangedListener<Integer> listener) {
        propertyChangedListeners.put("entry_text", listener);
    }

    public int getEntryText() {
        return instance.entry_text;
    }
    public PersistableOperation<ThemeAdapter> setEntryImageBackground(int newVal){
        this.instance.entry_image_background = newVal;
        notifyPropertyChanged("entry_image_background", newVal);
        return new PersistableOperation<ThemeAdapter>(){
            @Override
            public void persist(Context context, OperationListener listener) {
                LightDB.Themes.update(ThemeAdapter.this).execute(context, listener);
            }
        };
    }

    public void onEntryImageBackgroundChanged(final PropertyChangedListener<Integer> listener) {
        propertyChangedListeners.put("entry_image_background", listener);
    }

    public int getEntryImageBackground() {
        return instance.entry_image_background;
    }
    /**
     * Each setter call returns a new operation. Discarding it leaves the change only in memory,
     * where it is lost if _onUnderlyingDataChanged replaces the record.
     */
    public PersistableOperation<ThemeAdapter> setMiniPlayerBackground(int newVal){
        this.instance.mini_player_background = newVal;
        notifyPropertyChanged("mini_player_background", newVal);
        return new PersistableOperation<ThemeAdapter>(){
            @Override
            public void persist(Context context, OperationListener listener) {
                LightDB.Themes.update(ThemeAdapter.this).execute(context, listener);
            }
        };
    }

    public void onMiniPlayerBackgroundChanged(final PropertyChangedListener<Integer> listener) {
        propertyChangedListeners.put("mini_player_background", listener);
    }

    public int getMiniPlayerBackground() {
        return instance.mini_player_background;
    }
    public PersistableOperation<ThemeAdapter> setMiniPlayerText(int newVal){
        this.instance.mini_player_text = newVal;
        notifyPropertyChanged("mini_player_text", newVal);
        return new PersistableOperation<ThemeAdapter>(){
            @Override
            public void persist(Context context, OperationListener listener) {
                LightDB.Themes.update(ThemeAdapter.this).execute(context, listener);
            }
        };
    }

    public void onMiniPlayerTextChanged(final PropertyChangedListener<Integer> listener) {
        propertyChangedListeners.put("mini_player_text", listener);
    }

    public int getMiniPlayerText() {
        return instance.mini_player_text;
    }
    public PersistableOperation<ThemeAdapter> setMiniPlayerControls(int newVal){
        this.instance.mini_player_controls = newVal;
        notifyPropertyChanged("mini_player_controls", newVal);
        return new PersistableOperation<ThemeAdapter>(){
            @Override
            public void persist(Context context, OperationListener listener) {
                LightDB.Themes.update(ThemeAdapter.this).execute(context, listener);
            }
        };
    }

    public void onMiniPlayerControlsChanged(final PropertyChangedListener<Integer> listener) {
        propertyChangedListeners.put("mini_player_controls", listener);
    }

    public int getMiniPlayerControls() {
        return instance.mini_player_controls;
    }
    public PersistableOperation<ThemeAdapter> setPlayerBackground(int newVal){
        this.instance.player_background = newVal;
        notifyPropertyChanged("player_background", newVal);
        return new PersistableOperation<ThemeAdapter>(){
            @Override
            public void persist(Context context, OperationListener listener) {
                LightDB.Themes.update(ThemeAdapter.this).execute(context, listener);
            }
        };
    }

    public void onPlayerBackgroundChanged(final PropertyChangedListener<Integer> listener) {
        propertyChangedListeners.put("player_background", listener);
    }

    public int getPlayerBackground() {
        return instance.player_background;
    }
    public PersistableOperation<ThemeAdapter> setPlayerText(int newVal){
        this.instance.player_text = newVal;
        notifyPropertyChanged("player_text", newVal);
        return new PersistableOperation<ThemeAdapter>(){
            @Override
            public void persist(Context context, OperationListener listener) {
                LightDB.Themes.update(ThemeAdapter.this).execute(context, listener);
            }
        };
    }

    public void onPlayerTextChanged(final PropertyChangedListener<Integer> listener) {
        propertyChangedListeners.put("player_text", listener);
    }

    public int getPlayerText() {
        return instance.player_text;
    }
    public PersistableOperation<ThemeAdapter> setPlayerControls(int newVal){
        this.instance.player_controls = newVal;
        notifyPropertyChanged("player_controls", newVal);
        return new PersistableOperation<ThemeAdapter>(){
            @Override
            public void persist(Context context, OperationListener listener) {
                LightDB.Themes.update(ThemeAdapter.this).execute(context, listener);
            }
        };
    }

    public void onPlayerControlsChanged(final PropertyChangedListener<Integer> listener) {
        propertyChangedListeners.put("player_controls", listener);
    }

    public int getPlayerControls() {
        return instance.player_controls;
    }
    public PersistableOperation<ThemeAdapter> setPlayerSeekbar(int newVal){
        this.instance.player_seekbar = newVal;
        notifyPropertyChanged("player_seekbar", newVal);
        return new PersistableOperation<ThemeAdapter>(){
            @Override
            public void persist(Context context, OperationListener listener) {
                LightDB.Themes.update(ThemeAdapter.this).execute(context, listener);
            }
        };
    }

    public void onPlayerSeekbarChanged(final PropertyChangedListener<Integer> listener) {
        propertyChangedListeners.put("player_seekbar", listener);
    }

    public int getPlayerSeekbar() {
        return instance.player_seekbar;
    }
    /**
     * Stored as a plain int with no range check, so any value is written to the record and later
     * persisted.
     */
    public PersistableOperation<ThemeAdapter> setFont(int newVal){
        this.instance.font = newVal;
        notifyPropertyChanged("font", newVal);
        return new PersistableOperation<ThemeAdapter>(){
            @Override
            public void persist(Context context, OperationListener listener) {
                LightDB.Themes.update(ThemeAdapter.this).execute(context, listener);
            }
        };
    }

    public void onFontChanged(final PropertyChangedListener<Integer> listener) {
        propertyChangedListeners.put("font", listener);
    }

    public int getFont() {
        return instance.font;
    }
    /**
     * The long is boxed to Long and handled by the Object overload; the value is stored unchanged,
     * with no check against date_modified.
     */
    public PersistableOperation<ThemeAdapter> setDateAdded(long newVal){
        this.instance.date_added = newVal;
        notifyPropertyChanged("date_added", newVal);
        return new PersistableOperation<ThemeAdapter>(){
            @Override
            public void persist(Context context, OperationListener listener) {
                LightDB.Themes.update(ThemeAdapter.this).execute(context, listener);
            }
        };
    }

    public void onDateAddedChanged(final PropertyChangedListener<Long> listener) {
        propertyChangedListeners.put("date_added", listener);
    }

    public long getDateAdded() {
        return instance.date_added;
    }
    /**
     * None of the other setters update this field, so callers who want a modification time must
     * call this themselves before persist.
     */
    public PersistableOperation<ThemeAdapter> setDateModified(long newVal){
        this.instance.date_modified = newVal;
        notifyPropertyChanged("date_modified", newVal);
        return new PersistableOperation<ThemeAdapter>(){
            @Override
            public void persist(Context context, OperationListener listener) {
                LightDB.Themes.update(ThemeAdapter.this).execute(context, listener);
            }
        };
    }

    public void onDateModifiedChanged(final PropertyChangedListener<Long> listener) {
        propertyChangedListeners.put("date_modified", listener);
    }

    public long getDateModified() {
        return instance.date_modified;
    }

    /**
     * Rebuilds the record field by field in exactly the order writeToParcel wrote them. Adding,
     * removing or reordering a field in one method without the other shifts every later read.
     * Unlike the public constructor, it does not register the adapter with LightDB.Themes, and it
     * starts with an empty listener map because listeners are not parcelled.
     */
    private ThemeAdapter(Parcel in) {
        propertyChangedListeners = new WeakHashMap<>();

        Schema_v1.Theme inst = new Schema_v1.Theme();

        inst.tid = in.readString();

        inst.parentTheme = in.readString();

        inst.name = in.readString();

        inst.author = in.readString();

        // Booleans travel as ints. Only 1 reads back as true, so any other value, such as 0 or 2,
        // becomes false.
        inst.autoSaved = in.readInt() == 1;

        inst.dynamicEntryColors = in.readInt() == 1;

        inst.dynamicPlayerColor = in.readInt() == 1;

        inst.accent = in.readInt();

        inst.background = in.readInt();

        inst.text_color = in.readInt();

        inst.icon_color = in.readInt();

        inst.toolbar_background = in.readInt();

        inst.toolbar_icons = in.readInt();

        inst.navbar_background = in.readInt();

        inst.navbar_text = in.readInt();

        inst.entry_background = in.readInt();

        inst.entry_text = in.readInt();

        inst.entry_image_background = in.readInt();

        inst.mini_player_background = in.readInt();

        inst.mini_player_text = in.readInt();

        inst.mini_player_controls = in.readInt();

        inst.player_background = in.readInt();

        inst.player_text = in.readInt();

        inst.player_controls = in.readInt();

        inst.player_seekbar = in.readInt();

        inst.font = in.readInt();

        // date_added and date_modified are the only 64-bit slots and must be read with readLong to
        // match writeLong.
        inst.date_added = in.readLong();

        inst.date_modified = in.readLong();

        // The record is assigned only after every read has returned.
        instance = inst;
    }


    /**
     * Returns 0 because nothing written is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the four strings, then the three booleans as 1 or 0, then the int fields, then the
     * two longs; flags is not used.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {

        out.writeString(instance.tid);

        out.writeString(instance.parentTheme);

        out.writeString(instance.name);

        out.writeString(instance.author);

        out.writeInt(instance.autoSaved ? 1 : 0);

        out.writeInt(instance.dynamicEntryColors ? 1 : 0);

        out.writeInt(instance.dynamicPlayerColor ? 1 : 0);

        out.writeInt(instance.accent);

        out.writeInt(instance.background);

        out.writeInt(instance.text_color);

        out.writeInt(instance.icon_color);

        out.writeInt(instance.toolbar_background);

        out.writeInt(instance.toolbar_icons);

        out.writeInt(instance.navbar_background);

        out.writeInt(instance.navbar_text);

        out.writeInt(instance.entry_background);

        out.writeInt(instance.entry_text);

        out.writeInt(instance.entry_image_background);

        out.writeInt(instance.mini_player_background);

        out.writeInt(instance.mini_player_text);

        out.writeInt(instance.mini_player_controls);

        out.writeInt(instance.player_background);

        out.writeInt(instance.player_text);

        out.writeInt(instance.player_controls);

        out.writeInt(instance.player_seekbar);

        out.writeInt(instance.font);

        out.writeLong(instance.date_added);

        out.writeLong(instance.date_modified);
    }

    /**
     * Android looks up this static field by name when reading a ThemeAdapter from a Parcel;
     * createFromParcel routes to the private Parcel constructor.
     */
    public static final Parcelable.Creator<ThemeAdapter> CREATOR
            = new Parcelable.Creator<ThemeAdapter>() {
        @Override
        public ThemeAdapter createFromParcel(Parcel in) {
            return new ThemeAdapter(in);
        }

        @Override
        public ThemeAdapter[] newArray(int size) {
            return new ThemeAdapter[size];
        }
    };

    /**
     * String.valueOf turns a null tid into the text "null", so adapters whose records have no tid
     * share one key and compare equal; equals and hashCode both depend on this method.
     */
    protected String _getPrim() {
        return String.valueOf(instance.tid);
    }
}
