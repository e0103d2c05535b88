/*
 * Holds fixed integer ids as compile-time constants in two groups: generic names whose suffix is
 * the value in hexadecimal, and an mbridge_ block on consecutive literals. Because the literals
 * are copied into readers at compile time, changing one means recompiling every class that uses
 * it.
 */
package resources;

/**
 * Abstract with only static fields, so it is never instantiated.
 */
public abstract class StringIds {

	/**
	 * Each suffix is the hexadecimal form of its value; 0x7f120000 is 2131886080 and 0x7f1205ab is
	 * 2131887531. Gaps between suffixes match gaps between values, so 7f120324 and 7f120325 map to
	 * 2131886884 and 2131886885.
	 */
	public static final int 
		stringId7f120000 = 2131886080,
		stringId7f120001 = 2131886081,
		stringId7f1200c2 = 2131886274,
		stringId7f1201b2 = 2131886514,
		stringId7f120253 = 2131886675,
		stringId7f120324 = 2131886884,
		stringId7f120325 = 2131886885,
		stringId7f120329 = 2131886889,
		stringId7f12032e = 2131886894,
		stringId7f120339 = 2131886905,
		stringId7f12033a = 2131886906,
		stringId7f12033f = 2131886911,
		stringId7f120347 = 2131886919,
		stringId7f12034d = 2131886925,
		stringId7f12034e = 2131886926,
		stringId7f12034f = 2131886927,
		stringId7f120351 = 2131886929,
		stringId7f1205ab = 2131887531;

	/**
	 * The mbridge_ values rise by one per line from 2131886600 (0x7f120208) to 2131886625, 26 ids
	 * in all. They fall between stringId7f1201b2 and stringId7f120253 and equal none of the
	 * generic values, so every name here has its own id.
	 */
	public static final int mbridge_cm_feedback_btn_text = 2131886600;
	public static final int mbridge_cm_feedback_dialog_close_close = 2131886601;
	public static final int mbridge_cm_feedback_dialog_close_submit = 2131886602;
	public static final int mbridge_cm_feedback_dialog_content_fraud = 2131886603;
	public static final int mbridge_cm_feedback_dialog_content_misleading = 2131886604;
	public static final int mbridge_cm_feedback_dialog_content_not_play = 2131886605;
	public static final int mbridge_cm_feedback_dialog_content_other = 2131886606;
	public static final int mbridge_cm_feedback_dialog_content_por_violence = 2131886607;
	public static final int mbridge_cm_feedback_dialog_content_sound_problems = 2131886608;
	public static final int mbridge_cm_feedback_dialog_privacy_des = 2131886609;
	public static final int mbridge_cm_feedback_dialog_submit_notice = 2131886610;
	public static final int mbridge_cm_feedback_dialog_title = 2131886611;
	public static final int mbridge_reward_appdesc = 2131886612;
	public static final int mbridge_reward_apptitle = 2131886613;
	public static final int mbridge_reward_clickable_cta_btntext = 2131886614;
	public static final int mbridge_reward_endcard_ad = 2131886615;
	public static final int mbridge_reward_endcard_vast_notice = 2131886616;
	public static final int mbridge_reward_heat_count_unit = 2131886617;
	public static final int mbridge_reward_install = 2131886618;
	public static final int mbridge_reward_video_view_reward_time_complete = 2131886619;
	public static final int mbridge_reward_video_view_reward_time_left = 2131886620;
	/**
	 * The _skip_time entry is a separate id, 2131886621, one above the plain time_left entry.
	 */
	public static final int mbridge_reward_video_view_reward_time_left_skip_time = 2131886621;
	public static final int mbridge_reward_viewed_text_str = 2131886622;
	public static final int mbridge_splash_count_time_can_skip = 2131886623;
	public static final int mbridge_splash_count_time_can_skip_not = 2131886624;
	public static final int mbridge_splash_count_time_can_skip_s = 2131886625;

}
