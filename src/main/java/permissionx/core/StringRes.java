/*
 * Holds integer string resource identifiers as public static int fields, one for each special
 * permission name listed here; the fields are not final and so can be reassigned.
 */
package permissionx.core;

public final class StringRes {

    public static int permissionx_access_background_location = 2131821215;
    public static int permissionx_body_sensor_background = 2131821216;
    public static int permissionx_manage_external_storage = 2131821217;
    public static int permissionx_post_notification = 2131821218;
    public static int permissionx_request_install_packages = 2131821219;
    public static int permissionx_system_alert_window = 2131821220;
    public static int permissionx_write_settings = 2131821221;

}
