/*
 * Holds fixed integer ids as compile-time constants: one generic hex-suffixed name and four
 * consecutive mbridge_ values.
 */
package resources;

public abstract class StyleIds {
	public static final int styleId7f13010d = 2131951885;

	public static final int mbridge_common_activity_style = 2131952466;
	public static final int mbridge_reward_theme = 2131952467;
	public static final int mbridge_transparent_common_activity_style = 2131952468;
	public static final int mbridge_transparent_theme = 2131952469;

}
