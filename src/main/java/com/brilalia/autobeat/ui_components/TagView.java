package com.brilalia.autobeat.ui_components;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.brilalia.autobeat.BR;
import com.brilalia.autobeat.databinding.TagViewBinding;
import com.brilalia.autobeat.themes.ColorViewModel;

/**
 * A chip showing one tag (layout tag_view, in the skin's entry text colour). It hides itself while
 * it has no tag.
 */
public class TagView extends FrameLayout {

    public static class ViewModel extends BaseObservable {
        private CharSequence tag;

        @Bindable
        public CharSequence getTag() {
            return tag;
        }

        public void setTag(CharSequence tag) {
            this.tag = tag;
            notifyPropertyChanged(BR.tag);
        }
    }

    private final ViewModel model = new ViewModel();

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TagViewBinding binding = TagViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.setModel(model);
        binding.setSkin(ColorViewModel.getInstance());
    }

    /** Shows text as the tag (null hides the chip); the text is also the view's tag. */
    public void setTag(String text) {
        super.setTag(text);
        model.setTag(text);
    }
}
