/*
 * Static helpers over the PermissionX library and AndroidX compat classes. The two init overloads
 * wrap an activity or a fragment in a new PermissionMediator, which is where a permission request
 * starts. The two check methods answer at once from the given Context and do not request anything:
 * one reports whether the app may show notifications, and the other reports whether one named
 * permission is currently granted.
 */
package permissionx.core;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.permissionx.guolindev.PermissionMediator;

public final class PermissionUtil {

    /**
     * Builds a PermissionMediator bound to the given FragmentActivity instance.
     */
    public static PermissionMediator init(FragmentActivity activity){
        return new PermissionMediator(activity);
    }

    /**
     * Builds a PermissionMediator from a Fragment instead of a FragmentActivity instance.
     */
    public static PermissionMediator init(Fragment fragment){
        return new PermissionMediator(fragment);
    }

    public static boolean areNotificationsEnabled(Context context){
        // NotificationManagerCompat reads whether notifications are enabled for this app as a
        // whole, not for a single channel.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean isGranted(Context context, String permission){
        // Any result other than PERMISSION_GRANTED, such as PERMISSION_DENIED, gives false.
        return ContextCompat.checkSelfPermission(context,permission) == PackageManager.PERMISSION_GRANTED;
    }
}
