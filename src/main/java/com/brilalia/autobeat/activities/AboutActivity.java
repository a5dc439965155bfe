/*
 * Shows the app's about screen, a data-bound layout whose click handlers live in an inner view
 * model, with a toolbar whose up arrow acts as back. onCreate binds the shared color skin and a
 * new AboutViewModel to the layout, then installs the toolbar. The handlers open external pages
 * through IntentHelper or show the changelog and licenses dialogs. The static show() lets other
 * code open this screen without holding a context of its own.
 */
package com.brilalia.autobeat.activities;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.brilalia.autobeat.AutobeatApp;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.databinding.ActivityAboutBinding;
import com.brilalia.autobeat.dialogs.ChangelogDialog;
import com.brilalia.autobeat.events.IntentHelper;
import com.brilalia.autobeat.player.ViewModelBase;
import com.brilalia.autobeat.themes.ColorViewModel;
import com.brilalia.autobeat.utils.Android.ez.ActivityBase;
import com.brilalia.autobeat.utils.DeploymentUtils;

import de.psdev.licensesdialog.LicensesDialog;

public class AboutActivity extends ActivityBase {
    private AboutViewModel viewModel;

    /**
     * Inner, not static, so its handlers can pass the enclosing activity as the context that
     * ChangelogDialog.show and showLicenseDialog need. The layout binds its click attributes to
     * these public methods, and each takes the clicked View as data binding requires.
     */
    public class AboutViewModel extends ViewModelBase {

        /**
         * Read once, when onCreate builds the view model; the layout displays this field.
         */
        public String version = DeploymentUtils.getCurrentVersionName();

        public void onShowChangelogClicked(View v) {
            ChangelogDialog.show(AboutActivity.this);
        }

        public void onShowLicensesClicked(View v) {
            showLicenseDialog();
        }

        public void onShowIntroClicked(View v) {
        }

        public void onAddGooglePlusClicked(View v) {
            IntentHelper.openURL("https://plus.google.com/u/0/000000000000000000001");
        }
        public void onJoinCommunityClicked(View v) {
            IntentHelper.openURL("https://plus.google.com/communities/000000000000000000002");
        }

        public void onFollowOnTwitterClicked(View v) {
            IntentHelper.openURL("https://twitter.com/sampleplayer");
        }

        public void onFollowOnFacebookClicked(View v) {
            IntentHelper.openURL("https://www.facebook.com/sampleplayer/");
        }

        public void onFollowOnInstagramClicked(View v) {
            IntentHelper.openURL("https://www.instagram.com/samplemusic");
        }

        public void onCheckGithubClicked(View v) {
            IntentHelper.openURL("https://github.com/sample-dev");
        }

        public void onVisitWebsiteClicked(View v) {
            IntentHelper.openURL("http://www.sample-player.example/");
        }

        public void onReportBugClicked(View v) {
        }

        public void onHelpTranslateClicked(View v) {
        }

        public void onRateAppClicked(View v) {
            IntentHelper.openURL("https://play.google.com/store/apps/details?id=com.brilalia.autobeat");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding returned here owns the inflated views, and the skin and model set next are
        // what the layout's expressions read.
        ActivityAboutBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_about);
        binding.setSkin(ColorViewModel.getInstance());

        viewModel = new AboutViewModel();
        binding.setModel(viewModel);

        // Must follow the content view, because findViewById looks the toolbar up inside the bound
        // layout.
        setupToolbar((Toolbar) findViewById(R.id.toolbar));
    }

    private void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        // The action bar is the toolbar installed on the line above; enabling up shows the arrow
        // that onOptionsItemSelected turns into a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            // The up arrow reports android.R.id.home, and it is mapped to back so the screen
            // closes and returns to whatever opened it.
            case android.R.id.home:
                onBackPressed();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    private void showLicenseDialog() {
        // Notices come from the raw notices resource, styled by a CSS string resource;
        // setIncludeOwnLicense adds the dialog library's own license to the list.
        new LicensesDialog.Builder(this)
                .setNotices(R.raw.notices)
                .setTitle(R.string.licenses)
                .setNoticesCssStyle(R.string.license_dialog_style)
                .setIncludeOwnLicense(true)
                .build()
                .showAppCompat();
    }

    public static void show() {
        // Uses the activity returned by AutobeatApp.getCurrentActivity() as the context for both
        // the intent and the start call.
        Activity activity = AutobeatApp.getCurrentActivity();
        Intent intent = new Intent(activity, AboutActivity.class);
        ActivityCompat.startActivity(AutobeatApp.getCurrentActivity(), intent, null);
    }

}
