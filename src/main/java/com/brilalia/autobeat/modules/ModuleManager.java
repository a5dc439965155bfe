/*
 * Keeps the modules that register through the host object it exposes, and answers lookups over
 * them by their metadata maps. The host gives modules logging, file checks, downloads through the
 * system DownloadManager, and config loading. It also gives them the app context, the current
 * activity and a content resolver. Its register method is the only place that fills the module
 * list. Lookups match metadata values, metadata keys or domain prefixes. Static helpers read
 * single metadata entries to choose icons and report capabilities.
 */
package com.brilalia.autobeat.modules;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;

import com.brilalia.Filesystem.FileUtils;
import com.brilalia.autobeat.AutobeatApp;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.modules.SDK.IAutobeatModule;
import com.brilalia.autobeat.modules.SDK.ILogger;
import com.brilalia.autobeat.modules.SDK.IModuleHost;
import com.brilalia.autobeat.modules.SDK.ModuleInfo;
import com.brilalia.autobeat.utils.Android.ez.Log;
import com.brilalia.autobeat.utils.Android.ez.PermissionsHelper;
import com.brilalia.autobeat.utils.Android.ez.ez;
import com.brilalia.autobeat.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ModuleManager {

    /**
     * Filled only by host.register, in registration order. That order decides which module wins in
     * getModule and getByDomain.
     */
    private List<IAutobeatModule> modules = new ArrayList<>();

    public ModuleManager()
    {

    }


    public interface IModuleAccessor {
        @DrawableRes
        int getImageIcon();

    }
    IModuleHost host = new IModuleHost() {
        @Override
        public void requiresPermission(String permission, PermissionsHelper.PermissionCallback permissionCallback) {

        }

        @Override
        public ILogger getLogger() {
            return new ILogger() {
                @Override
                public void e(String message, Object... args) {
                    Log.e(message, args);
                }

                @Override
                public void e(Throwable e, String message, Object... args) {
                    Log.e(e, message, args);
                }
            };
        }

        @Override
        public void register(IAutobeatModule module) {
            modules.add(module);
        }

        @Override
        public void unregister(IAutobeatModule module) {

        }

        @Override
        public boolean canAccessFile(String path) {

            // A null or empty path returns false without touching the filesystem.
            return path != null && !path.isEmpty() ? FileUtils.fileExists(path):false;

        }

        @Override
        public ContentResolver getContentResolver() {
            ContentResolver contentResolver = AutobeatApp.getContext().getContentResolver();
            return contentResolver;
        }

        @Override
        public Activity getActivityContext() {
            return AutobeatApp.getCurrentActivity();
        }

        @Override
        public Context getContext() {
            return AutobeatApp.getContext();
        }

        @Override
        public void requestDownload(String url, String filename, IDownloadCallback callback)
        {
            DownloadManager downloadmanager = (DownloadManager) AutobeatApp.getContext().
                    getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // The file is saved under the given name in the shared public Music directory, and the
            // media scanner may index it once the download finishes.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_MUSIC,filename);
            request.allowScanningByMediaScanner();
            downloadmanager.enqueue(request);


        }

        @Override
        public void getConfig(IConfigCallback callback) {
             ConfigUtils.getConfig(callback);

        }

    };

    public IModuleHost getHost() {
        return host;
    }


    public List<IAutobeatModule> getModules() {
        // Returns a new list, so callers can add or remove entries without changing the registered
        // set.
        return new ArrayList<>(modules);
    }
    /**
     * A module is kept when any metadata value equals the argument, ignoring case, or when the
     * argument is a metadata key, where case must match exactly. Modules with null metadata are
     * logged and skipped.
     */
    public List<IAutobeatModule> getModules(String metadataValOrKey){

        List<IAutobeatModule> filtered = new ArrayList<>();

        for (IAutobeatModule module : modules) {

            ModuleInfo info = module.getModuleMetadata();
            if (info == null)
            {
                Log.e("module has invalid metadata");
                continue;
            }
            for (String val : info.values()) {
                if (val.equalsIgnoreCase(metadataValOrKey)) {
                    filtered.add(module);
                }
            }

            // also match on metadata keys
            if (info.containsKey(metadataValOrKey))
                filtered.add(module);
        }
        return filtered;
    }

    public List<IAutobeatModule> getSearchModules(){
        return getModules("module:search:supported");

    }

    public IAutobeatModule getModule(String serviceTag){
        List<IAutobeatModule> _modules = getModules(serviceTag);
        // Picks the first match in registration order, or null when no module matches the tag.
        return _modules.size()<=0?null : _modules.get(0);
    }

    public static String getIdentifier(IAutobeatModule module){
        // Assumes non-null metadata. A module without a module:identifier entry gives null here,
        // and isAutobeat then throws on the equals call.
        return module.getModuleMetadata().get("module:identifier");
    }

    public static boolean isAutobeat(IAutobeatModule module){
        return getIdentifier(module).equals("ID:ABA");
    }

    public int getImageIcon(String serviceTag) {
        IAutobeatModule accessor = getModule(serviceTag);
         return getImageIcon(accessor);

    }
    @DrawableRes
    public static int getImageIcon(IAutobeatModule module){
        // Fallback icon for a null module or for one whose metadata names no image. The built-in
        // ID:ABA module uses the launcher icon instead.
        int rid = R.drawable.ic_ghost;
        if (module != null) {

            if (isAutobeat(module)) {
                rid =R.mipmap.ic_launcher_transparent;
            } else {


                String imageresname = module.getModuleMetadata().get("module:service:image_icon");
                if (imageresname != null)
                    rid = ez.getDrawableIdentifierByName(imageresname);

            }
        }

        return rid;
    }

    public static boolean hasPlaylists(IAutobeatModule module) {
        // Assumes non-null metadata with a module:identifier entry; otherwise this line throws.
        return module.getModuleMetadata().get("module:identifier").equals("ID:AND");
    }
    public static boolean hasPlayback(IAutobeatModule module){
        boolean ret = false;
        if (module != null)
        {

            Map<String, String> info = module.getModuleMetadata();

            // Requires the key to be present with exactly that value. A missing key or a null
            // module gives false.
            ret = info.containsKey("module:custom:playback") &&
                    info.get("module:custom:playback").equals("module:custom:playback:required");

        }

        return ret;
    }
    public static boolean hasStreamResolution(IAutobeatModule module){
        return module==null? false: module.getModuleMetadata().containsKey("module:streamres");

    }
    public static boolean requiresLogin(IAutobeatModule module){
        // Checks values, not keys: any entry whose value is module:login:required counts.
        return module==null? false: module.getModuleMetadata().containsValue("module:login:required");

    }
    public IAutobeatModule getByDomain(String domain) {

        for (IAutobeatModule module : modules) {
            ModuleInfo info = module.getModuleMetadata();
            if (info == null)
            {
                Log.e("module has invalid metadata");
                continue;
            }
            // only modules that declare supported domains
            if (info.containsKey("module:domains")) {

                String[] supportedDomains = TextUtils.split(info.get("module:domains"), ",");
                for (String supportedDomain : supportedDomains)
                {
                    if (domain.startsWith(supportedDomain.trim()))
                        return module;
                }


            }


        }
        return null;
    }
}
