/*
 * Base header row model with a caption and a type code for cover, suggestion or info. It has a
 * bindable page offset and a list of parcelable items that subclasses fill. It uses the header
 * layout and always reports three pages.
 */
package com.brilalia.autobeat.viewmodel;

import android.databinding.Bindable;
import android.os.Parcelable;

import com.brilalia.autobeat.BR;
import com.brilalia.autobeat.R;

import java.util.ArrayList;

/**
 * builds header
 */
public class HeaderEntry extends ListEntry {


    /**
     * Values for type; each header subclass passes one to the constructor.
     */
    public final static int TYPE_COVER = 0;
    public final static int TYPE_SUGGESTION = 1;

    public final static int TYPE_INFO = 2;

    private int offset = 0;

    /**
     * Filled by subclasses; HeaderSuggestionEntry adds the artists it shows here.
     */
    protected ArrayList<Parcelable> items = new ArrayList<>();


    public final int type;

    public HeaderEntry(String caption, int type){
        this.title = caption;
        this.type = type;
    }


    @Bindable
    public int getOffset(){
        return offset;
    }

    public void setOffset(int offset){
        this.offset = offset;
        // BR.offset is the generated binding id, so views bound to getOffset update after each
        // set.
        notifyPropertyChanged(BR.offset);

    }

    public int getPageCount() {
        return 3;
    }

    public ArrayList<Parcelable> getItems(){
        return items;
    }

    @Override
    public int getPreferredLayoutId()
    {
        return R.layout.recycler_entry_header;
    }
}
