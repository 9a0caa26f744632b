// Stand-in for BlurView (eightbitlab BlurView, which no registry serves). Blurring what lies behind
// is a renderer's job: this one draws the frame-clear drawable and the overlay colour over the
// area instead, so the mask still shows and its alpha still fades it.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout implements BlurViewFacade {
    private int overlayColor;
    private Drawable frameClearDrawable;

    public BlurView(Context context) {
        this(context, null);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BlurViewFacade setupWith(ViewGroup rootView) {
        return this;
    }

    @Override
    public BlurViewFacade setOverlayColor(int overlayColor) {
        this.overlayColor = overlayColor;
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable) {
        this.frameClearDrawable = frameClearDrawable;
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setBlurRadius(float radius) {
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (frameClearDrawable != null) {
            // The drawable is the window's own background: its bounds are given back after use.
            Rect bounds = frameClearDrawable.copyBounds();
            frameClearDrawable.setBounds(0, 0, getWidth(), getHeight());
            frameClearDrawable.draw(canvas);
            frameClearDrawable.setBounds(bounds);
        }
        canvas.drawColor(overlayColor);
        super.onDraw(canvas);
    }
}
