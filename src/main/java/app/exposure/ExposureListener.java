package app.exposure;

import android.view.View;

import java.util.List;

/**
 * Receives the views that an exposure check found shown on screen.
 */
public interface ExposureListener {
    void onExposed(List<View> views);
}
