/*
 * Holds fixed integer ids as public static final constants, so callers name an id instead of
 * writing a raw number. Each initializer is a literal, which makes every field a compile-time
 * constant: the compiler copies the number into each class that reads it, so a changed value only
 * reaches those classes once they are recompiled too.
 */
package resources;

/**
 * Declared abstract and given only static fields, so it can't be created with new and acts purely
 * as a namespace for the constants.
 */
public abstract class LayoutIds {

	/**
	 * The suffix of each generic name is its value written in hexadecimal; for example 0x7f0d0026
	 * is 2131558438 and 0x7f0d0153 is 2131558739. Changing a value without renaming the field
	 * breaks that match.
	 */
	public static final int 
		layoutId7f0d0026 = 2131558438,
		layoutId7f0d007c = 2131558524,
		layoutId7f0d0153 = 2131558739;

	/**
	 * The mbridge_ block rises by one per line from 2131558609 (0x7f0d00d1) to 2131558651, giving
	 * 43 distinct ids. That range lies between the generic values above, and none of them falls
	 * inside it. ViewIds also has a field named mbridge_bt_container, but its value is 2131362814,
	 * so the class qualifier decides which number a caller gets.
	 */
	public static final int mbridge_bt_container = 2131558609;
	public static final int mbridge_cm_alertview = 2131558610;
	public static final int mbridge_cm_feedback_notice_layout = 2131558611;
	public static final int mbridge_cm_feedbackview = 2131558612;
	public static final int mbridge_cm_loading_layout = 2131558613;
	public static final int mbridge_more_offer_activity = 2131558614;
	public static final int mbridge_nativex_fullbasescreen = 2131558615;
	public static final int mbridge_nativex_fullscreen_top = 2131558616;
	public static final int mbridge_nativex_mbmediaview = 2131558617;
	public static final int mbridge_nativex_playerview = 2131558618;
	public static final int mbridge_order_layout_item = 2131558619;
	public static final int mbridge_order_layout_list_landscape = 2131558620;
	public static final int mbridge_order_layout_list_portrait = 2131558621;
	public static final int mbridge_playercommon_player_view = 2131558622;
	public static final int mbridge_reward_activity_video_templete = 2131558623;
	public static final int mbridge_reward_activity_video_templete_transparent = 2131558624;
	public static final int mbridge_reward_clickable_cta = 2131558625;
	public static final int mbridge_reward_end_card_layout_landscape = 2131558626;
	/**
	 * A trailing number such as _1302 marks a separate id, not an alias: the landscape entry is
	 * 2131558626 while its _1302 twin is 2131558627.
	 */
	public static final int mbridge_reward_end_card_layout_landscape_1302 = 2131558627;
	public static final int mbridge_reward_end_card_layout_portrait = 2131558628;
	public static final int mbridge_reward_end_card_layout_portrait_1302 = 2131558629;
	public static final int mbridge_reward_end_card_more_offer_item = 2131558630;
	public static final int mbridge_reward_endcard_h5 = 2131558631;
	public static final int mbridge_reward_endcard_native_half_landscape = 2131558632;
	public static final int mbridge_reward_endcard_native_half_portrait = 2131558633;
	public static final int mbridge_reward_endcard_native_hor = 2131558634;
	public static final int mbridge_reward_endcard_native_land = 2131558635;
	public static final int mbridge_reward_endcard_vast = 2131558636;
	public static final int mbridge_reward_layer_floor = 2131558637;
	public static final int mbridge_reward_layer_floor_302 = 2131558638;
	public static final int mbridge_reward_layer_floor_5002010 = 2131558639;
	public static final int mbridge_reward_layer_floor_802 = 2131558640;
	public static final int mbridge_reward_layer_floor_902 = 2131558641;
	public static final int mbridge_reward_layer_floor_904 = 2131558642;
	public static final int mbridge_reward_layer_floor_bottom = 2131558643;
	public static final int mbridge_reward_more_offer_view = 2131558644;
	public static final int mbridge_reward_videoend_cover = 2131558645;
	public static final int mbridge_reward_videoview_item = 2131558646;
	public static final int mbridge_reward_view_tag_item = 2131558647;
	public static final int mbridge_same_choice_one_layout_landscape = 2131558648;
	public static final int mbridge_same_choice_one_layout_portrait = 2131558649;
	public static final int mbridge_splash_landscape = 2131558650;
	public static final int mbridge_splash_portrait = 2131558651;

}
