// Stand-in for the settings holder of an unserved toast library (see ToastGlobals).
package toast;

import android.app.Application;

public final class ToastConfigHolder {
    public Application application;
}
