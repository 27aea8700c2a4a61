/*
 * Holds integer resource identifiers in public static fields that are not final, so any code can
 * reassign them.
 */
package app.resources;

public final class IdResources {

	public static int Translate = 2131296274;
	public static int Scale = 2131296271;
	public static int srl_tag = 2131297276;
	public static int MatchLayout = 2131296264;
	public static int FixedBehind = 2131296261;
	public static int FixedFront = 2131296262;
}
