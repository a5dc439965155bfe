// Stand-in for the support library's android.support.v7.app.MediaRouteActionProvider (mediarouter-v7,
// which no registry here serves): gives a menu item (app:actionProviderClass) its MediaRouteButton.
package android.support.v7.app;

import android.content.Context;
import android.support.v4.view.ActionProvider;
import android.view.View;

public class MediaRouteActionProvider extends ActionProvider {

    public MediaRouteActionProvider(Context context) {
        super(context);
    }

    @Override
    public View onCreateActionView() {
        return new MediaRouteButton(getContext());
    }
}
