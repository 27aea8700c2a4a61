package permissionx.core;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.m_2;

import appsupport.NotificationHelper;
import contentsupport.ContextHelper;

public final class PermissionUtil {

    /**
     * Builds a BeanFactory bound to the given m_2 instance.
     */
    public static BeanFactory init(m_2 activity){
        return new BeanFactory(activity);
    }

    /**
     * Builds a BeanFactory from a Fragment instead of an m_2 instance.
     */
    public static BeanFactory init(Fragment fragment){
        return new BeanFactory(fragment);
    }

    public static boolean areNotificationsEnabled(Context context){
        return NotificationHelper.from(context).areNotificationsEnabled();
    }

    /**
     * Any result other than PERMISSION_GRANTED, including denied, returns false.
     */
    public static boolean isGranted(Context context, String permission){
        return ContextHelper.checkSelfPermission(context,permission) == PackageManager.PERMISSION_GRANTED;
    }
}
