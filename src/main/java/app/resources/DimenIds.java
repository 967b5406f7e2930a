/*
 * Holds named int constants, one per dimension-style entry, for other code to reference by name.
 * Nothing here computes with the numbers; they only act as distinct keys, listed in strictly
 * ascending order when read in declaration order. Most fields carry their value inline. Twelve are
 * blank finals that the static initializer at the end assigns, and those values fill the gaps left
 * in the inline sequence. The class has no methods and no instance state, so its only behaviour is
 * the one-time static initialization the JVM runs on first use.
 */
package app.resources;

/**
 * Only static members are declared, so an instance would carry no data; callers read the fields
 * through the class name.
 */
public final class DimenIds {

    /**
     * A static final int set from a literal is a compile-time constant, so the compiler copies
     * 2131165844 into every class that reads it, and changing it here has no effect on those
     * classes until they are recompiled too.
     */
    public static final int abc_action_bar_content_inset_material = 2131165844;
    public static final int abc_action_bar_content_inset_with_nav = 2131165845;
    public static final int abc_action_bar_default_height_material = 2131165846;
    public static final int abc_action_bar_default_padding_end_material = 2131165847;
    public static final int abc_action_bar_default_padding_start_material = 2131165848;
    public static final int abc_action_bar_elevation_material = 2131165849;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165850;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165851;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165852;
    /**
     * Blank final assigned in the static block below to 2131165853, which sits between 2131165852
     * and 2131165855 and keeps the ascending order. Because it is not a constant expression,
     * readers fetch it at run time, which also triggers this class's initialization.
     */
    public static final int abc_action_bar_stacked_max_height;
    public static final int abc_action_bar_stacked_tab_max_width;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165855;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165856;
    public static final int abc_action_button_min_height_material = 2131165857;
    public static final int abc_action_button_min_width_material = 2131165858;
    public static final int abc_action_button_min_width_overflow_material = 2131165859;
    public static final int abc_alert_dialog_button_bar_height = 2131165860;
    public static final int abc_alert_dialog_button_dimen = 2131165861;
    public static final int abc_button_inset_horizontal_material = 2131165862;
    public static final int abc_button_inset_vertical_material = 2131165863;
    public static final int abc_button_padding_horizontal_material = 2131165864;
    public static final int abc_button_padding_vertical_material = 2131165865;
    /**
     * Filled in by the static block with 2131165866 and 2131165867, closing the gap between
     * 2131165865 and 2131165868.
     */
    public static final int abc_cascading_menus_min_smallest_width;
    public static final int abc_config_prefDialogWidth;
    public static final int abc_control_corner_material = 2131165868;
    public static final int abc_control_inset_material = 2131165869;
    public static final int abc_control_padding_material = 2131165870;
    public static final int abc_dialog_corner_radius_material = 2131165871;
    public static final int abc_dialog_fixed_height_major = 2131165872;
    public static final int abc_dialog_fixed_height_minor = 2131165873;
    public static final int abc_dialog_fixed_width_major = 2131165874;
    public static final int abc_dialog_fixed_width_minor = 2131165875;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165876;
    public static final int abc_dialog_list_padding_top_no_title = 2131165877;
    public static final int abc_dialog_min_width_major = 2131165878;
    public static final int abc_dialog_min_width_minor = 2131165879;
    public static final int abc_dialog_padding_material = 2131165880;
    public static final int abc_dialog_padding_top_material = 2131165881;
    public static final int abc_dialog_title_divider_material = 2131165882;
    public static final int abc_disabled_alpha_material_dark = 2131165883;
    public static final int abc_disabled_alpha_material_light = 2131165884;
    /**
     * These two receive 2131165885 and 2131165886 from the static block, just below the inline
     * 2131165887 on the next field.
     */
    public static final int abc_dropdownitem_icon_width;
    public static final int abc_dropdownitem_text_padding_left;
    public static final int abc_dropdownitem_text_padding_right = 2131165887;
    public static final int abc_edit_text_inset_bottom_material = 2131165888;
    public static final int abc_edit_text_inset_horizontal_material = 2131165889;
    public static final int abc_edit_text_inset_top_material = 2131165890;
    public static final int abc_floating_window_z = 2131165891;
    public static final int abc_list_item_height_large_material = 2131165892;
    public static final int abc_list_item_height_material = 2131165893;
    public static final int abc_list_item_height_small_material = 2131165894;
    public static final int abc_list_item_padding_horizontal_material = 2131165895;
    public static final int abc_panel_menu_list_width = 2131165896;
    public static final int abc_progress_bar_height_material = 2131165897;
    /**
     * Assigned 2131165898 and 2131165899 in the static block, between the inline 2131165897 and
     * 2131165900.
     */
    public static final int abc_search_view_preferred_height;
    public static final int abc_search_view_preferred_width;
    public static final int abc_seekbar_track_background_height_material = 2131165900;
    public static final int abc_seekbar_track_progress_height_material = 2131165901;
    public static final int abc_select_dialog_padding_start_material = 2131165902;
    public static final int abc_switch_padding = 2131165903;
    public static final int abc_text_size_body_1_material = 2131165904;
    public static final int abc_text_size_body_2_material = 2131165905;
    public static final int abc_text_size_button_material = 2131165906;
    public static final int abc_text_size_caption_material = 2131165907;
    public static final int abc_text_size_display_1_material = 2131165908;
    public static final int abc_text_size_display_2_material = 2131165909;
    public static final int abc_text_size_display_3_material = 2131165910;
    public static final int abc_text_size_display_4_material = 2131165911;
    public static final int abc_text_size_headline_material = 2131165912;
    public static final int abc_text_size_large_material = 2131165913;
    public static final int abc_text_size_medium_material = 2131165914;
    public static final int abc_text_size_menu_header_material = 2131165915;
    public static final int abc_text_size_menu_material = 2131165916;
    public static final int abc_text_size_small_material = 2131165917;
    public static final int abc_text_size_subhead_material = 2131165918;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165919;
    public static final int abc_text_size_title_material = 2131165920;
    public static final int abc_text_size_title_material_toolbar = 2131165921;
    /**
     * The values jump from 2131165921 to 2131165930 here, so the sequence is not dense and no id
     * should be derived from a neighbour's by adding an offset.
     */
    public static final int compat_button_inset_horizontal_material = 2131165930;
    public static final int compat_button_inset_vertical_material = 2131165931;
    public static final int compat_button_padding_horizontal_material = 2131165932;
    public static final int compat_button_padding_vertical_material = 2131165933;
    public static final int compat_control_corner_material = 2131165934;
    public static final int compat_notification_large_icon_max_height = 2131165935;
    public static final int compat_notification_large_icon_max_width = 2131165936;
    /**
     * Another jump, from 2131165936 to 2131165985; order is kept, spacing is not.
     */
    public static final int disabled_alpha_material_dark = 2131165985;
    public static final int disabled_alpha_material_light = 2131165986;
    public static final int highlight_alpha_material_colored = 2131165990;
    public static final int highlight_alpha_material_dark = 2131165991;
    public static final int highlight_alpha_material_light = 2131165992;
    public static final int hint_alpha_material_dark = 2131165993;
    public static final int hint_alpha_material_light = 2131165994;
    public static final int hint_pressed_alpha_material_dark = 2131165995;
    public static final int hint_pressed_alpha_material_light = 2131165996;
    /**
     * The largest jump in this file, from 2131165996 to 2131166198.
     */
    public static final int notification_action_icon_size = 2131166198;
    public static final int notification_action_text_size = 2131166199;
    public static final int notification_big_circle_margin = 2131166200;
    public static final int notification_content_margin_start = 2131166201;
    public static final int notification_large_icon_height = 2131166202;
    public static final int notification_large_icon_width = 2131166203;
    public static final int notification_main_column_padding_top = 2131166204;
    public static final int notification_media_narrow_margin = 2131166205;
    public static final int notification_right_icon_size = 2131166206;
    public static final int notification_right_side_padding_top = 2131166207;
    public static final int notification_small_icon_background_padding = 2131166208;
    public static final int notification_small_icon_size_as_large = 2131166209;
    public static final int notification_subtext_size = 2131166210;
    public static final int notification_top_pad = 2131166211;
    public static final int notification_top_pad_large_text = 2131166212;
    /**
     * Continues after a gap from 2131166212 to 2131166236.
     */
    public static final int tooltip_corner_radius = 2131166236;
    public static final int tooltip_horizontal_padding = 2131166237;
    public static final int tooltip_margin = 2131166238;
    /**
     * Static block gives these 2131166239 and 2131166240, between the inline 2131166238 and
     * 2131166241.
     */
    public static final int tooltip_precise_anchor_extra_offset;
    public static final int tooltip_precise_anchor_threshold;
    public static final int tooltip_vertical_padding = 2131166241;
    /**
     * The last two fields are both set in the static block, to 2131166242 and 2131166243, so the
     * final declared field still holds the highest value.
     */
    public static final int tooltip_y_offset_non_touch;
    public static final int tooltip_y_offset_touch;

    static {
        // Java requires each blank final above to be assigned exactly once in this block, or the
        // class does not compile; the twelve assignments here match the twelve blank fields one to
        // one. Until this block has run, as in a cyclic static initialization, these fields read
        // as 0.
        abc_action_bar_stacked_max_height = 2131165853;
        abc_action_bar_stacked_tab_max_width = 2131165854;
        abc_cascading_menus_min_smallest_width = 2131165866;
        abc_config_prefDialogWidth = 2131165867;
        abc_dropdownitem_icon_width = 2131165885;
        abc_dropdownitem_text_padding_left = 2131165886;
        abc_search_view_preferred_height = 2131165898;
        abc_search_view_preferred_width = 2131165899;
        // The four tooltip values complete the range from 2131166236 to 2131166243 with no holes.
        tooltip_precise_anchor_extra_offset = 2131166239;
        tooltip_precise_anchor_threshold = 2131166240;
        tooltip_y_offset_non_touch = 2131166242;
        tooltip_y_offset_touch = 2131166243;
    }
}
