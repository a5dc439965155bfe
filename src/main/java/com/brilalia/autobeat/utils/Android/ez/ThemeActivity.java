/*
 * A base activity that applies colors from the shared ColorViewModel to the status bar, overflow
 * button, logo and data-bound layouts. Colors are applied once in onCreate. While the activity is
 * started and live theming is enabled, a property callback re-applies toolbar colors as they
 * change. setThemedContentView must run before setViewModel, because only it sets viewBinding.
 */
package com.brilalia.autobeat.utils.Android.ez;

import android.databinding.BaseObservable;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.brilalia.autobeat.BR;
import com.brilalia.autobeat.SettingsHelper;
import com.brilalia.autobeat.themes.ColorViewModel;

public class ThemeActivity extends AppCompatActivity {

    private ViewDataBinding viewBinding;

    // property ids refer to the generated data binding ids
    private final Observable.OnPropertyChangedCallback propertyChangedCallback = new Observable.OnPropertyChangedCallback(){
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // The options menu is invalidated so its items are rebuilt with the new icon color
            // before the subclass hook and the overflow button are updated.
            if(propertyId == BR.toolbarIconColor) {
                invalidateOptionsMenu();
                onToolbarIconColorChanged(ColorViewModel.getInstance().getToolbarIconColor());
                ez.setOverflowButtonColor(ThemeActivity.this, ColorViewModel.getInstance().getToolbarIconColor());
            }
            if(propertyId == BR.toolbarColor) ez.setStatusBarColor(ColorViewModel.getInstance().getToolbarColor());
        }
    };

    /**
     * Live updates follow the user setting, while the one-time theming in onCreate relies on
     * isThemeSupportActivated, which always returns true here.
     */
    protected boolean supportsLiveTheming(){
        return SettingsHelper.isThemeSupportActivated();
    }

    public boolean isThemeSupportActivated(){
        return true;
    }

    public void applyThemeOnLogo(View logo){
        if(logo instanceof AppCompatImageView){
            ((AppCompatImageView) logo).setColorFilter(ColorViewModel.getInstance().getToolbarIconColor());
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        if(isThemeSupportActivated()){
            ez.setStatusBarColor(ColorViewModel.getInstance().getToolbarColor());
            ez.setOverflowButtonColor(this, ColorViewModel.getInstance().getToolbarIconColor());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(supportsLiveTheming()) ColorViewModel.getInstance().addOnPropertyChangedCallback(propertyChangedCallback);
    }

    @Override
    protected void onStop() {
        // Unregistering in onStop stops the shared view model from notifying this activity once it
        // is no longer visible.
        if(supportsLiveTheming()) ColorViewModel.getInstance().removeOnPropertyChangedCallback(propertyChangedCallback);
        super.onStop();
    }

    protected void onToolbarIconColorChanged(int newColor){ }

    public TextView getToolbarTitleView(Toolbar toolbar){
        return CompatUtils.getToolbarTitleView(this, toolbar);
    }

    public ViewDataBinding getViewBinding() {
        return viewBinding;
    }

    /**
     * viewBinding is only assigned in the themed branch; otherwise it stays null and
     * getViewBinding returns null.
     */
    public void setThemedContentView(@LayoutRes int layoutResID){
        if(isThemeSupportActivated()){
            viewBinding = DataBindingUtil.setContentView(this, layoutResID);
            viewBinding.setVariable(67, ColorViewModel.getInstance());
            getWindow().setBackgroundDrawable(null);
        }else{
            super.setContentView(layoutResID);
        }
    }

    /**
     * Calling executePendingBindings applies the new model right away instead of on the next
     * frame.
     */
    protected void setViewModel(int modelId, BaseObservable vm){
        viewBinding.setVariable(modelId, vm);
        viewBinding.executePendingBindings();
    }
}
