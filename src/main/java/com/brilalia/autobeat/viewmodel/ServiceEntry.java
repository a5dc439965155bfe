/*
 * List entry that shows a module as a row: the constructor fills the inherited title, icon,
 * subtitle and image-scaling fields from the module. For the desktop module it also starts device
 * discovery and registers a callback. That callback shows the action button only while devices are
 * available and switches its label between connect and disconnect as devices come and go. The
 * tracksDisplayed flag is set through setTracksDisplayed and read by the callback and the click
 * handlers; while tracks are shown, it keeps the action button hidden. Tapping the action button
 * either logs the module out or opens the device dialog.
 */
package com.brilalia.autobeat.viewmodel;

import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.brilalia.autobeat.AutobeatApp;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.model.MainRepository;
import com.brilalia.autobeat.modules.Desktop.DesktopModule;
import com.brilalia.autobeat.modules.ModuleManager;
import com.brilalia.autobeat.modules.SDK.IAutobeatModule;
import com.brilalia.autobeat.utils.Android.ez.ez;
import com.brilalia.autobeat.utils.Android.ez.ezDialog;
import com.brilalia.resynclib.DeviceManager;
import com.brilalia.resynclib.dialogs.DeviceDialogPresenter;
import com.brilalia.resynclib.model.Device;

public class ServiceEntry extends ListEntry
{
    public final IAutobeatModule module;

    private boolean tracksDisplayed = false;

    private final String tag;

    public ServiceEntry(IAutobeatModule module)
    {
        // Identifier read from the module's metadata, kept for getTag.
        tag = module.getModuleMetadata().get("module:identifier");
        title = module.getName();
        icon = MainRepository.get(module).getImageIcon();
        requiresVectorIcon = true;
        this.module = module;

        hasImageBackground = false;

        // Modules other than the app's own get their image drawn at 0.7 scale.
        if(!ModuleManager.isAutobeat(module))
            imageScaleFactor = 0.7f;
        // The subtitle warns when a login is needed and is otherwise an empty string, not null.
        subtitle = ModuleManager.requiresLogin(module)
                ? ez.getString(R.string.login_required)
                : "";

        if(MainRepository.Modules.isDesktop(module))
        {
            DeviceManager deviceManager = DeviceManager.getInstance();
            // Discovery is started each time a desktop entry is built, before the callback below
            // is registered.
            deviceManager.startDiscovery();

            // The first label follows the current login state; the callback below relabels the
            // button on later connect and disconnect events.
            actionButtonText = ez.getString(module.isLoggedIn()
                    ? R.string.disconnect
                    : R.string.connect);

            // The button is shown at once when the module supports login; later device-list
            // changes can hide it again.
            if(module.canLogin() && !tracksDisplayed)
                setHasActionButton(true);

            deviceManager.addCallback(1, 0, new DeviceManager.SimpleCallback()
            {
                @Override
                public void onDevicesChanged(DeviceManager manager, boolean areDevicesAvailable)
                {
                    /* don't show the action button while tracks are displayed */
                    if(!tracksDisplayed)
                    {
                        /* only show connect button if there are devices available */
                        setHasActionButton(areDevicesAvailable);
                    }
                }

                @Override
                public void onDeviceConnected(DeviceManager manager, Device device)
                {
                    setActionButtonText(ez.getString(R.string.disconnect));
                }

                @Override
                public void onDeviceDisconnected(DeviceManager manager, Device device)
                {
                    setActionButtonText(ez.getString(R.string.connect));
                }
            });
        }
    }

    public String getTag()
    {
        return tag;
    }

    /**
     * Posts a hide of the action button 20000 ms (20 s) later on the thread whose looper backs the
     * new Handler; the hide runs even if the button was shown again in the meantime.
     */
    private void hideDelayed()
    {
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                setHasActionButton(false);
            }
        }, 20000);
    }

    @Override
    public void onActionClicked(View v)
    {
        // Logged in means this click logs out; otherwise it opens the device dialog in the current
        // activity.
        if(module.isLoggedIn())
        {
            module.logout();
        }
        else
        {
            DeviceDialogPresenter.showDialogFragment(AutobeatApp.getCurrentActivity(), 0);
        }
    }

    public void setTracksDisplayed(boolean displayed)
    {
        tracksDisplayed = displayed;
        // When tracks are hidden, the button is shown whether or not devices are available; while
        // tracks are shown, it is hidden.
        setHasActionButton(!tracksDisplayed);
    }

    public boolean isLoggedIn()
    {
        // Non-desktop modules always count as logged in; the cast is reached only after the
        // desktop check has passed.
        return !MainRepository.Modules.isDesktop(module) || ((DesktopModule) module).isLoggedIn();
    }

    @Override
    public void onEntryClicked(View v)
    {
        // The info dialog appears only for the desktop module, with no tracks shown and no login;
        // every other click does nothing here.
        if(MainRepository.Modules.isDesktop(module) && !tracksDisplayed && !isLoggedIn())
        {
            ezDialog.showDialog("Autobeat Desktop required", "Functionality only available for 'Autobeat Desktop' users." +
                    "\nDownload from www.desktop-app.example/#download\nMake sure computer and phone are on the same wifi / network");
        }
    }

    @Override
    public boolean hasContextMenu()
    {
        // Service rows offer no context menu.
        return false;
    }

    @Override
    protected int getMenuId()
    {
        return R.menu.context_menu_track;
    }

    @Override
    @LayoutRes
    public int getPreferredLayoutId()
    {
        return R.layout.recycler_entry_channel;
    }
}
