package permissionx.core;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

public final class PermissionUtil {

    /**
     * Builds a BeanFactory bound to the given FragmentActivity instance.
     */
    public static BeanFactory init(FragmentActivity activity){
        return new BeanFactory(activity);
    }

    /**
     * Builds a BeanFactory from a Fragment instead of a FragmentActivity instance.
     */
    public static BeanFactory init(Fragment fragment){
        return new BeanFactory(fragment);
    }

    public static boolean areNotificationsEnabled(Context context){
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Any result other than PERMISSION_GRANTED, including denied, returns false.
     */
    public static boolean isGranted(Context context, String permission){
        return ContextCompat.checkSelfPermission(context,permission) == PackageManager.PERMISSION_GRANTED;
    }
}
