/*
 * Holds two integer string resource identifiers in non-final static fields.
 */
package app.resources;

public final class StringResources {

	public static int srl_component_falsify = 2131821485;
	public static int srl_content_empty = 2131821486;
}
