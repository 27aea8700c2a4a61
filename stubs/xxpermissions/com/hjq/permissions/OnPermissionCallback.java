// Stand-in of XXPermissions for this build: told which of the asked permissions were granted and which denied.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean allGranted);

    /** doNotAskAgain: a denied permission will no longer be asked for by the system. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
