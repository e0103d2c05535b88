/*
 * Holds one fixed integer id as a compile-time constant.
 */
package resources;

public abstract class MiscIds {

	public static final int miscId7f150006 = 2132082694;

}
