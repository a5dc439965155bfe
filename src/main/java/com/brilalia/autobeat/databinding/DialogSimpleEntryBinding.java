/*
 * Binds a list entry to a row with an icon and a title. The title is bound both ways: entry
 * changes update the text view, and edits in the text view are written back to the entry through
 * titleAttrChanged. The entry is observed in slot 0, and its icon and title properties each set
 * their own dirty bit, so executeBindings refreshes only the affected view. The text watcher that
 * writes edits back is attached only on a full rebind, which the constructor requests.
 */
package com.brilalia.autobeat.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brilalia.autobeat.BR;
import com.brilalia.autobeat.R;

public class DialogSimpleEntryBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.ImageView imageHolder;
    private final android.widget.TextView titleView;
    private com.brilalia.autobeat.viewmodel.ListEntry mEntry;
    /**
     * Reverse side of the title binding. It reads the text view's current string and stores it
     * with setTitle when an entry is set. It refers to titleView, which the constructor assigns;
     * it only runs after executeBindings attaches it, so the view is set by then.
     */
    private InverseBindingListener titleAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of entry.title
            String titleViewGetTextString = null;
            titleViewGetTextString = TextViewBindingAdapter.getTextString(titleView);
            // entry != null
            boolean entryJavaLangObjectNull = false;
            com.brilalia.autobeat.viewmodel.ListEntry entry = mEntry;
            entryJavaLangObjectNull = (entry) != (null);
            // With no entry, the new text is dropped.
            if (entryJavaLangObjectNull) {


                entry.setTitle(titleViewGetTextString);
            }
        }
    };

    public DialogSimpleEntryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot, slot 0, for the entry.
        super(bindingComponent, root, 1);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imageHolder = (android.widget.ImageView) bindings[1];
        this.imageHolder.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x8 lies in all three masks of executeBindings, so a full pass reloads the
                // icon, sets the title and attaches the text watcher.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any id other than entry returns false.
        if (BR.entry == variableId) {
            setEntry((com.brilalia.autobeat.viewmodel.ListEntry) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEntry(com.brilalia.autobeat.viewmodel.ListEntry Entry) {
        // Observing the entry in slot 0 sends its property changes to onChangeEntry.
        updateRegistration(0, Entry);
        this.mEntry = Entry;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entry);
        super.requestRebind();
    }
    public com.brilalia.autobeat.viewmodel.ListEntry getEntry() {
        return mEntry;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEntry((com.brilalia.autobeat.viewmodel.ListEntry) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEntry(com.brilalia.autobeat.viewmodel.ListEntry Entry, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.icon) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so bits set during this pass survive for the next
            // one.
            mDirtyFlags = 0;
        }
        int javaLangObjectInt0EntryIcon = 0;
        com.brilalia.autobeat.viewmodel.ListEntry entry = mEntry;
        java.lang.CharSequence entryTitle = null;

        // 0xb covers an entry change, an icon change or a full rebind; a null entry gives icon 0.
        if ((dirtyFlags & 0xbL) != 0) {

                    // read (entry != null) ? entry.icon : 0
                    javaLangObjectInt0EntryIcon = ((entry) != (null)) ? (entry.getIcon()) : (0);
        }
        // 0xd covers an entry change, a title change or a full rebind; a null entry leaves the
        // title null.
        if ((dirtyFlags & 0xdL) != 0) {

                if (entry != null) {
                    // read entry.title
                    entryTitle = entry.getTitle();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {
                com.brilalia.autobeat.viewmodel.ListEntry.loadIcon(this.imageHolder, javaLangObjectInt0EntryIcon);
        }
        if ((dirtyFlags & 0xdL) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, entryTitle);
        }
        // Only a full rebind (0x8) attaches the watcher, so it is installed once per invalidateAll
        // rather than on every title change.
        if ((dirtyFlags & 0x8L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleView, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, titleAttrChanged);
        }
    }

    public static DialogSimpleEntryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DialogSimpleEntryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DialogSimpleEntryBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_simple_entry, root, attachToRoot, bindingComponent);
    }
    public static DialogSimpleEntryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DialogSimpleEntryBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds the detached view directly.
        return bind(inflater.inflate(R.layout.dialog_simple_entry, null, false), bindingComponent);
    }
    public static DialogSimpleEntryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DialogSimpleEntryBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must name this layout; otherwise the view-index casts in the constructor
        // would not hold.
        if (!"layout/dialog_simple_entry_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogSimpleEntryBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entry
        flag 1 (0x2L): entry.icon
        flag 2 (0x4L): entry.title
        flag 3 (0x8L): null
    flag mapping end*/
}
