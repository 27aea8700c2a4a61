/*
 * Holds integer drawable resource identifiers as public static int fields, which are not final, so
 * they can be reassigned at runtime.
 */
package permissionx.core;

public final class DrawableRes {

    public static int permissionx_default_dialog_bg = 2131231579;
    public static int permissionx_ic_alert = 2131231580;
    public static int permissionx_ic_install = 2131231581;
    public static int permissionx_ic_notification = 2131231582;
    public static int permissionx_ic_setting = 2131231583;

}
