// Stand-in for XXPermissions (com.hjq.permissions), which no registry serves: asks for runtime
// permissions through a headless fragment (androidx Fragment.requestPermissions) and sorts the
// answer into granted and denied.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final FragmentManager fragmentManager;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    public static XXPermissions with(Context context) {
        Context c = context;
        while (!(c instanceof FragmentActivity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return new XXPermissions(context, c instanceof FragmentActivity ? ((FragmentActivity) c).getSupportFragmentManager() : null);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireContext(), fragment.getChildFragmentManager());
    }

    /**
     * Nothing here checks that the names are declared in the manifest, whereas XXPermissions
     * throws for undeclared ones in debug mode.
     */
    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /** Asks only for what is not granted yet. Without an activity to ask from, the rest is reported denied. */
    public void request(OnPermissionCallback callback) {
        List<String> denied = getDenied(context, permissions.toArray(new String[0]));
        if (denied.isEmpty() || fragmentManager == null) {
            deliver(callback, denied, false);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = denied.toArray(new String[0]);
        fragment.callback = () -> {
            List<String> refused = getDenied(context, permissions.toArray(new String[0]));
            boolean never = false;
            for (String permission : refused) {
                never |= !fragment.shouldShowRequestPermissionRationale(permission);
            }
            deliver(callback, refused, never);
        };
        fragmentManager.beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    private void deliver(OnPermissionCallback callback, List<String> denied, boolean never) {
        List<String> granted = new ArrayList<>(permissions);
        granted.removeAll(denied);
        if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
        if (!denied.isEmpty()) callback.onDenied(denied, never);
    }

    public static boolean isGranted(Context context, String... permissions) {
        return getDenied(context, permissions).isEmpty();
    }

    public static List<String> getDenied(Context context, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /** Opens the app's page in the system settings, where the user can grant what was refused. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        // This always opens the app-details page whatever the list holds, whereas XXPermissions
        // picks a settings page suited to the permissions given.
        Intent intent = settingsIntent(context);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startPermissionActivity(Fragment fragment, List<String> permissions) {
        fragment.startActivity(settingsIntent(fragment.requireContext()));
    }

    private static Intent settingsIntent(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
    }

    /** Asks once when added, hands the answer on, then removes itself. */
    public static final class RequestFragment extends Fragment {
        String[] permissions;
        Runnable callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (callback != null) callback.run();
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
