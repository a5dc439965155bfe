// Stand-in for the support library's android.support.v7.app.MediaRouteButton (mediarouter-v7, which
// no registry here serves): a button that draws its remote indicator drawable, taken from the
// mediaRouteButtonStyle of the theme (stubs/res holds the style) or set by the app.
package android.support.v7.app;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.mediarouter.R;
import android.util.AttributeSet;
import android.view.View;

public class MediaRouteButton extends View {
    private Drawable remoteIndicator;

    public MediaRouteButton(Context context) {
        this(context, null);
    }

    public MediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MediaRouteButton,
                R.attr.mediaRouteButtonStyle, R.style.Widget_MediaRouter_MediaRouteButton);
        setMinimumWidth(a.getDimensionPixelSize(R.styleable.MediaRouteButton_android_minWidth, 0));
        setMinimumHeight(a.getDimensionPixelSize(R.styleable.MediaRouteButton_android_minHeight, 0));
        Drawable d = a.getDrawable(R.styleable.MediaRouteButton_externalRouteEnabledDrawable);
        a.recycle();
        setRemoteIndicatorDrawable(d);
    }

    public void setRemoteIndicatorDrawable(Drawable d) {
        remoteIndicator = d;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (remoteIndicator == null) {
            return;
        }
        int w = remoteIndicator.getIntrinsicWidth();
        int h = remoteIndicator.getIntrinsicHeight();
        int left = (getWidth() - w) / 2;
        int top = (getHeight() - h) / 2;
        remoteIndicator.setBounds(left, top, left + w, top + h);
        remoteIndicator.draw(canvas);
    }
}
