/*
 * Holds one integer style resource identifier as a public static field.
 */
package permissionx.core;

public final class StyleRes {

    public static int PermissionXDefaultDialog = 2131886407;

}
