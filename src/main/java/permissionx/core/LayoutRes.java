/*
 * Holds two integer layout resource identifiers as public static fields.
 */
package permissionx.core;

public final class LayoutRes {

    public static int permissionx_default_dialog_layout = 2131493204;
    public static int permissionx_permission_item = 2131493205;

}
