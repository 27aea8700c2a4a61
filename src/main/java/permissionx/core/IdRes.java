/*
 * Holds integer view identifiers as public static int fields; because they are not final, code can
 * assign different values before the identifiers are used.
 */
package permissionx.core;

public final class IdRes {

    public static int messageText = 2131297019;
    public static int negativeBtn = 2131297064;
    public static int negativeLayout = 2131297065;
    public static int permissionIcon = 2131297112;
    public static int permissionText = 2131297113;
    public static int permissionsLayout = 2131297114;
    public static int positiveBtn = 2131297119;
    public static int positiveLayout = 2131297120;

}
