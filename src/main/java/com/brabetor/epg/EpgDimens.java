/*
 * Holds int constants, one per dimension name, grouped by name prefix. Names run in alphabetical
 * order and the values rise with them, so every field has a distinct value and a value's position
 * tells where its name sorts. Most fields are compile-time constants set where declared; the ten
 * epg_ fields are blank finals filled in by the static block, which changes how and when callers
 * see their values.
 */
package com.brabetor.epg;

/**
 * Only static fields are declared; the class is final so it cannot be subclassed, and Java still
 * supplies an implicit public no-argument constructor, so instances can be made though they carry
 * no state.
 */
public final class EpgDimens {
    /**
     * Each initializer here is a constant expression, so javac copies the number into any class
     * that reads the field; after one is changed, classes compiled against the old value keep the
     * old number until they are recompiled.
     */
    public static final int abc_action_bar_content_inset_material = 2131165944;
    public static final int abc_action_bar_content_inset_with_nav = 2131165945;
    public static final int abc_action_bar_default_height_material = 2131165946;
    public static final int abc_action_bar_default_padding_end_material = 2131165947;
    public static final int abc_action_bar_default_padding_start_material = 2131165948;
    public static final int abc_action_bar_elevation_material = 2131165949;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165950;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165951;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165952;
    public static final int abc_action_bar_stacked_max_height = 2131165953;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165954;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165955;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165956;
    public static final int abc_action_button_min_height_material = 2131165957;
    public static final int abc_action_button_min_width_material = 2131165958;
    public static final int abc_action_button_min_width_overflow_material = 2131165959;
    public static final int abc_alert_dialog_button_bar_height = 2131165960;
    public static final int abc_alert_dialog_button_dimen = 2131165961;
    public static final int abc_button_inset_horizontal_material = 2131165962;
    public static final int abc_button_inset_vertical_material = 2131165963;
    public static final int abc_button_padding_horizontal_material = 2131165964;
    public static final int abc_button_padding_vertical_material = 2131165965;
    public static final int abc_cascading_menus_min_smallest_width = 2131165966;
    public static final int abc_config_prefDialogWidth = 2131165967;
    public static final int abc_control_corner_material = 2131165968;
    public static final int abc_control_inset_material = 2131165969;
    public static final int abc_control_padding_material = 2131165970;
    public static final int abc_dialog_corner_radius_material = 2131165971;
    public static final int abc_dialog_fixed_height_major = 2131165972;
    public static final int abc_dialog_fixed_height_minor = 2131165973;
    public static final int abc_dialog_fixed_width_major = 2131165974;
    public static final int abc_dialog_fixed_width_minor = 2131165975;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165976;
    public static final int abc_dialog_list_padding_top_no_title = 2131165977;
    public static final int abc_dialog_min_width_major = 2131165978;
    public static final int abc_dialog_min_width_minor = 2131165979;
    public static final int abc_dialog_padding_material = 2131165980;
    public static final int abc_dialog_padding_top_material = 2131165981;
    public static final int abc_dialog_title_divider_material = 2131165982;
    public static final int abc_disabled_alpha_material_dark = 2131165983;
    public static final int abc_disabled_alpha_material_light = 2131165984;
    public static final int abc_dropdownitem_icon_width = 2131165985;
    public static final int abc_dropdownitem_text_padding_left = 2131165986;
    public static final int abc_dropdownitem_text_padding_right = 2131165987;
    public static final int abc_edit_text_inset_bottom_material = 2131165988;
    public static final int abc_edit_text_inset_horizontal_material = 2131165989;
    public static final int abc_edit_text_inset_top_material = 2131165990;
    public static final int abc_floating_window_z = 2131165991;
    public static final int abc_list_item_padding_horizontal_material = 2131165992;
    public static final int abc_panel_menu_list_width = 2131165993;
    public static final int abc_progress_bar_height_material = 2131165994;
    public static final int abc_search_view_preferred_height = 2131165995;
    public static final int abc_search_view_preferred_width = 2131165996;
    public static final int abc_seekbar_track_background_height_material = 2131165997;
    public static final int abc_seekbar_track_progress_height_material = 2131165998;
    public static final int abc_select_dialog_padding_start_material = 2131165999;
    public static final int abc_switch_padding = 2131166000;
    public static final int abc_text_size_body_1_material = 2131166001;
    public static final int abc_text_size_body_2_material = 2131166002;
    public static final int abc_text_size_button_material = 2131166003;
    public static final int abc_text_size_caption_material = 2131166004;
    public static final int abc_text_size_display_1_material = 2131166005;
    public static final int abc_text_size_display_2_material = 2131166006;
    public static final int abc_text_size_display_3_material = 2131166007;
    public static final int abc_text_size_display_4_material = 2131166008;
    public static final int abc_text_size_headline_material = 2131166009;
    public static final int abc_text_size_large_material = 2131166010;
    public static final int abc_text_size_medium_material = 2131166011;
    public static final int abc_text_size_menu_header_material = 2131166012;
    public static final int abc_text_size_menu_material = 2131166013;
    public static final int abc_text_size_small_material = 2131166014;
    public static final int abc_text_size_subhead_material = 2131166015;
    public static final int abc_text_size_subtitle_material_toolbar = 2131166016;
    public static final int abc_text_size_title_material = 2131166017;
    /**
     * Last of the abc_ run: 75 fields starting at 2131165944, each one more than the one before,
     * so the run ends at 2131165944 + 74 = 2131166018, well under Integer.MAX_VALUE of 2147483647.
     */
    public static final int abc_text_size_title_material_toolbar = 2131166018;
    /**
     * The compat_ run has 7 fields, 2131166051 to 2131166057, starting 33 above the last abc_
     * value.
     */
    public static final int compat_button_inset_horizontal_material = 2131166051;
    public static final int compat_button_inset_vertical_material = 2131166052;
    public static final int compat_button_padding_horizontal_material = 2131166053;
    public static final int compat_button_padding_vertical_material = 2131166054;
    public static final int compat_control_corner_material = 2131166055;
    public static final int compat_notification_large_icon_max_height = 2131166056;
    public static final int compat_notification_large_icon_max_width = 2131166057;
    /**
     * These two values, 2131166102 and 2131166103, are followed directly by the epg_ values from
     * 2131166104, so the disabled_ and epg_ names form one unbroken run of 12 up to 2131166113.
     */
    public static final int disabled_alpha_material_dark = 2131166102;
    public static final int disabled_alpha_material_light = 2131166103;
    /**
     * The ten epg_ fields have no initializer, so they are not constant variables: readers fetch
     * them from this class at run time, they cannot serve as case labels in a switch, and the
     * language requires the static block to assign each exactly once or compilation fails.
     */
    public static final int epg_channel_layout_height;
    public static final int epg_channel_layout_margin;
    public static final int epg_channel_layout_padding;
    public static final int epg_channel_layout_width;
    public static final int epg_event_layout_text;
    public static final int epg_reset_button_margin;
    public static final int epg_reset_button_size;
    public static final int epg_time_bar_height;
    public static final int epg_time_bar_line_width;
    public static final int epg_time_bar_text;
    /**
     * highlight_ and hint_ together take the 7 values 2131166117 to 2131166123, beginning 4 above
     * the last epg_ value.
     */
    public static final int highlight_alpha_material_colored = 2131166117;
    public static final int highlight_alpha_material_dark = 2131166118;
    public static final int highlight_alpha_material_light = 2131166119;
    public static final int hint_alpha_material_dark = 2131166120;
    public static final int hint_alpha_material_light = 2131166121;
    public static final int hint_pressed_alpha_material_dark = 2131166122;
    public static final int hint_pressed_alpha_material_light = 2131166123;
    /**
     * The notification_ run has 15 fields, 2131166181 to 2131166181 + 14 = 2131166195.
     */
    public static final int notification_action_icon_size = 2131166181;
    public static final int notification_action_text_size = 2131166182;
    public static final int notification_big_circle_margin = 2131166183;
    public static final int notification_content_margin_start = 2131166184;
    public static final int notification_large_icon_height = 2131166185;
    public static final int notification_large_icon_width = 2131166186;
    public static final int notification_main_column_padding_top = 2131166187;
    public static final int notification_media_narrow_margin = 2131166188;
    public static final int notification_right_icon_size = 2131166189;
    public static final int notification_right_side_padding_top = 2131166190;
    public static final int notification_small_icon_background_padding = 2131166191;
    public static final int notification_small_icon_size_as_large = 2131166192;
    public static final int notification_subtext_size = 2131166193;
    public static final int notification_top_pad = 2131166194;
    public static final int notification_top_pad_large_text = 2131166195;
    /**
     * subtitle_ continues straight on from notification_ at 2131166196 through 2131166199.
     */
    public static final int subtitle_corner_radius = 2131166196;
    public static final int subtitle_outline_width = 2131166197;
    public static final int subtitle_shadow_offset = 2131166198;
    public static final int subtitle_shadow_radius = 2131166199;
    /**
     * tooltip_ takes 2131166200 to 2131166207, 8 fields, closing a run of 27 consecutive values
     * that began at 2131166181.
     */
    public static final int tooltip_corner_radius = 2131166200;
    public static final int tooltip_horizontal_padding = 2131166201;
    public static final int tooltip_margin = 2131166202;
    public static final int tooltip_precise_anchor_extra_offset = 2131166203;
    public static final int tooltip_precise_anchor_threshold = 2131166204;
    public static final int tooltip_vertical_padding = 2131166205;
    public static final int tooltip_y_offset_non_touch = 2131166206;
    /**
     * Highest value in the class; with the lowest at 2131165944, all 128 fields fall within
     * 2131166207 - 2131165944 = 263 of each other.
     */
    public static final int tooltip_y_offset_touch = 2131166207;

    static {
        // Runs once, when the class is initialized; reading any epg_ field triggers that
        // initialization first, so the read returns the assigned value, whereas reading one of the
        // inlined constants does not initialize the class at all.
        epg_channel_layout_height = 2131166104;
        epg_channel_layout_margin = 2131166105;
        epg_channel_layout_padding = 2131166106;
        epg_channel_layout_width = 2131166107;
        epg_event_layout_text = 2131166108;
        epg_reset_button_margin = 2131166109;
        epg_reset_button_size = 2131166110;
        epg_time_bar_height = 2131166111;
        epg_time_bar_line_width = 2131166112;
        // Tenth and last assignment: 2131166104 + 9 = 2131166113, keeping the epg_ values in the
        // same name order as their declarations.
        epg_time_bar_text = 2131166113;
    }
}
