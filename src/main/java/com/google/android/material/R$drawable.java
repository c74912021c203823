/*
 * Holds named integer identifiers for drawable resources as public static final int fields, read
 * by code that needs to reference a specific drawable. Most fields get their value directly in the
 * declaration, while a few are declared blank and filled in by the static initializer at the end
 * of the class. Across the whole file the values strictly increase in declaration order, so no two
 * names share a value. Fields never change after class initialization, and the class can't be
 * instantiated.
 */
package com.google.android.material;

/**
 * Final and only instantiable through its private constructor, so the class acts purely as a
 * namespace of constants; adding a field means choosing a value that keeps the ascending order
 * without reusing an existing one.
 */
public final class R$drawable {
   /**
    * Values in this opening run climb by exactly one per line, for example 2131230761 here,
    * 2131230762 on the next field and 2131230839 at abc_vector_test, so each name maps to a
    * distinct integer.
    */
   public static final int abc_ab_share_pack_mtrl_alpha = 2131230761;
   public static final int abc_action_bar_item_background_material = 2131230762;
   public static final int abc_btn_borderless_material = 2131230763;
   public static final int abc_btn_check_material = 2131230764;
   public static final int abc_btn_check_material_anim = 2131230765;
   public static final int abc_btn_check_to_on_mtrl_000 = 2131230766;
   public static final int abc_btn_check_to_on_mtrl_015 = 2131230767;
   public static final int abc_btn_colored_material = 2131230768;
   public static final int abc_btn_default_mtrl_shape = 2131230769;
   public static final int abc_btn_radio_material = 2131230770;
   public static final int abc_btn_radio_material_anim = 2131230771;
   public static final int abc_btn_radio_to_on_mtrl_000 = 2131230772;
   public static final int abc_btn_radio_to_on_mtrl_015 = 2131230773;
   public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230774;
   public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230775;
   public static final int abc_cab_background_internal_bg = 2131230776;
   public static final int abc_cab_background_top_material = 2131230777;
   public static final int abc_cab_background_top_mtrl_alpha = 2131230778;
   public static final int abc_control_background_material = 2131230779;
   public static final int abc_dialog_material_background = 2131230780;
   public static final int abc_edit_text_material = 2131230781;
   public static final int abc_ic_ab_back_material = 2131230782;
   public static final int abc_ic_arrow_drop_right_black_24dp = 2131230783;
   public static final int abc_ic_clear_material = 2131230784;
   public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230785;
   public static final int abc_ic_go_search_api_material = 2131230786;
   public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230787;
   public static final int abc_ic_menu_cut_mtrl_alpha = 2131230788;
   public static final int abc_ic_menu_overflow_material = 2131230789;
   public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230790;
   public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230791;
   public static final int abc_ic_menu_share_mtrl_alpha = 2131230792;
   public static final int abc_ic_search_api_material = 2131230793;
   public static final int abc_ic_voice_search_api_material = 2131230794;
   public static final int abc_item_background_holo_dark = 2131230795;
   public static final int abc_item_background_holo_light = 2131230796;
   public static final int abc_list_divider_material = 2131230797;
   public static final int abc_list_divider_mtrl_alpha = 2131230798;
   public static final int abc_list_focused_holo = 2131230799;
   public static final int abc_list_longpressed_holo = 2131230800;
   public static final int abc_list_pressed_holo_dark = 2131230801;
   public static final int abc_list_pressed_holo_light = 2131230802;
   public static final int abc_list_selector_background_transition_holo_dark = 2131230803;
   public static final int abc_list_selector_background_transition_holo_light = 2131230804;
   public static final int abc_list_selector_disabled_holo_dark = 2131230805;
   public static final int abc_list_selector_disabled_holo_light = 2131230806;
   public static final int abc_list_selector_holo_dark = 2131230807;
   public static final int abc_list_selector_holo_light = 2131230808;
   public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230809;
   public static final int abc_popup_background_mtrl_mult = 2131230810;
   public static final int abc_ratingbar_indicator_material = 2131230811;
   public static final int abc_ratingbar_material = 2131230812;
   public static final int abc_ratingbar_small_material = 2131230813;
   public static final int abc_scrubber_control_off_mtrl_alpha = 2131230814;
   public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230815;
   public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230816;
   public static final int abc_scrubber_primary_mtrl_alpha = 2131230817;
   public static final int abc_scrubber_track_mtrl_alpha = 2131230818;
   public static final int abc_seekbar_thumb_material = 2131230819;
   public static final int abc_seekbar_tick_mark_material = 2131230820;
   public static final int abc_seekbar_track_material = 2131230821;
   public static final int abc_spinner_mtrl_am_alpha = 2131230822;
   public static final int abc_spinner_textfield_background_material = 2131230823;
   public static final int abc_star_black_48dp = 2131230824;
   public static final int abc_star_half_black_48dp = 2131230825;
   public static final int abc_switch_thumb_material = 2131230826;
   public static final int abc_switch_track_mtrl_alpha = 2131230827;
   public static final int abc_tab_indicator_material = 2131230828;
   public static final int abc_tab_indicator_mtrl_alpha = 2131230829;
   public static final int abc_text_cursor_material = 2131230830;
   public static final int abc_text_select_handle_left_mtrl = 2131230831;
   public static final int abc_text_select_handle_middle_mtrl = 2131230832;
   public static final int abc_text_select_handle_right_mtrl = 2131230833;
   public static final int abc_textfield_activated_mtrl_alpha = 2131230834;
   public static final int abc_textfield_default_mtrl_alpha = 2131230835;
   public static final int abc_textfield_search_activated_mtrl_alpha = 2131230836;
   public static final int abc_textfield_search_default_mtrl_alpha = 2131230837;
   public static final int abc_textfield_search_material = 2131230838;
   public static final int abc_vector_test = 2131230839;
   /**
    * The sequence jumps here from 2131230839 to 2131230845, a gap of six, so code must look ids up
    * by name and never derive one from a neighbour by adding an offset.
    */
   public static final int avd_hide_password = 2131230845;
   public static final int avd_show_password = 2131230846;
   public static final int btn_checkbox_checked_mtrl = 2131230857;
   public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230858;
   public static final int btn_checkbox_unchecked_mtrl = 2131230859;
   public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230860;
   public static final int btn_radio_off_mtrl = 2131230864;
   public static final int btn_radio_off_to_on_mtrl_animation = 2131230865;
   public static final int btn_radio_on_mtrl = 2131230866;
   public static final int btn_radio_on_to_off_mtrl_animation = 2131230867;
   /**
    * This run resumes after another gap, from 2131230867 on the previous field to 2131230880,
    * while staying in ascending order.
    */
   public static final int design_fab_background = 2131230880;
   public static final int design_ic_visibility = 2131230881;
   public static final int design_ic_visibility_off = 2131230882;
   public static final int design_password_eye = 2131230883;
   public static final int design_snackbar_background = 2131230884;
   /**
    * Declared without a value, so Java does not treat it as a constant variable; its value,
    * 2131230921, comes from the static initializer and still sits between 2131230884 above and
    * 2131230923 below.
    */
   public static final int ic_arrow_back_black_24;
   public static final int ic_clear_black_24 = 2131230923;
   public static final int ic_clock_black_24dp = 2131230924;
   public static final int ic_keyboard_black_24dp = 2131230925;
   /**
    * A gap from 2131230925 to 2131230929 precedes this field; the next several values then climb
    * by one up to 2131230935.
    */
   public static final int ic_m3_chip_check = 2131230929;
   public static final int ic_m3_chip_checked_circle = 2131230930;
   public static final int ic_m3_chip_close = 2131230931;
   public static final int ic_mtrl_checked_circle = 2131230932;
   public static final int ic_mtrl_chip_checked_black = 2131230933;
   public static final int ic_mtrl_chip_checked_circle = 2131230934;
   public static final int ic_mtrl_chip_close_circle = 2131230935;
   /**
    * Another blank final, set to 2131230939 in the static initializer, which keeps it above
    * 2131230935 on the line before and below 2131231154 on the line after.
    */
   public static final int ic_search_black_24;
   /**
    * The largest jump in the file occurs here, from 2131230939 to 2131231154, yet ordering by both
    * name and value is preserved.
    */
   public static final int m3_appbar_background = 2131231154;
   public static final int m3_avd_hide_password = 2131231155;
   public static final int m3_avd_show_password = 2131231156;
   public static final int m3_password_eye = 2131231157;
   public static final int m3_popupmenu_background_overlay = 2131231158;
   public static final int m3_radiobutton_ripple = 2131231159;
   public static final int m3_selection_control_ripple = 2131231160;
   public static final int m3_tabs_background = 2131231161;
   public static final int m3_tabs_line_indicator = 2131231162;
   public static final int m3_tabs_rounded_line_indicator = 2131231163;
   public static final int m3_tabs_transparent_background = 2131231164;
   public static final int material_cursor_drawable = 2131231166;
   /**
    * Filled in the static initializer with 2131231167, exactly one more than
    * material_cursor_drawable and one less than the next field, so the run stays contiguous even
    * though the value isn't written here.
    */
   public static final int material_ic_calendar_black_24dp;
   public static final int material_ic_clear_black_24dp = 2131231168;
   /**
    * Receives 2131231169 at class initialization, again exactly between its neighbours 2131231168
    * and 2131231170.
    */
   public static final int material_ic_edit_black_24dp;
   public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231170;
   public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231171;
   public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231172;
   public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231173;
   public static final int material_ic_menu_arrow_down_black_24dp = 2131231174;
   public static final int material_ic_menu_arrow_up_black_24dp = 2131231175;
   public static final int mtrl_bottomsheet_drag_handle = 2131231176;
   /**
    * Together with the next two fields, receives 2131231177, 2131231178 and 2131231179 in the
    * static initializer, filling the slots before 2131231180 on the first field with an inline
    * value.
    */
   public static final int mtrl_checkbox_button;
   public static final int mtrl_checkbox_button_checked_unchecked;
   public static final int mtrl_checkbox_button_icon;
   public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231180;
   public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231181;
   public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231182;
   public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231183;
   public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231184;
   public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231185;
   public static final int mtrl_checkbox_button_unchecked_checked = 2131231186;
   public static final int mtrl_dialog_background = 2131231187;
   /**
    * This field and the next get 2131231188 and 2131231189 at class initialization, continuing one
    * past mtrl_dialog_background at 2131231187 and leading into 2131231190 below.
    */
   public static final int mtrl_dropdown_arrow;
   public static final int mtrl_ic_arrow_drop_down;
   public static final int mtrl_ic_arrow_drop_up = 2131231190;
   /**
    * Set to 2131231191 in the static initializer, between 2131231190 and 2131231192.
    */
   public static final int mtrl_ic_cancel;
   public static final int mtrl_ic_check_mark = 2131231192;
   public static final int mtrl_ic_checkbox_checked = 2131231193;
   public static final int mtrl_ic_checkbox_unchecked = 2131231194;
   public static final int mtrl_ic_error = 2131231195;
   public static final int mtrl_ic_indeterminate = 2131231196;
   /**
    * Assigned 2131231197 at class initialization, one above mtrl_ic_indeterminate at 2131231196
    * and one below mtrl_popupmenu_background at 2131231198.
    */
   public static final int mtrl_navigation_bar_item_background;
   public static final int mtrl_popupmenu_background = 2131231198;
   public static final int mtrl_popupmenu_background_overlay = 2131231199;
   /**
    * The switch thumb and track fields form one unbroken run from 2131231200 to 2131231211, one
    * value per name in declaration order.
    */
   public static final int mtrl_switch_thumb = 2131231200;
   public static final int mtrl_switch_thumb_checked = 2131231201;
   public static final int mtrl_switch_thumb_checked_pressed = 2131231202;
   public static final int mtrl_switch_thumb_checked_unchecked = 2131231203;
   public static final int mtrl_switch_thumb_pressed = 2131231204;
   public static final int mtrl_switch_thumb_pressed_checked = 2131231205;
   public static final int mtrl_switch_thumb_pressed_unchecked = 2131231206;
   public static final int mtrl_switch_thumb_unchecked = 2131231207;
   public static final int mtrl_switch_thumb_unchecked_checked = 2131231208;
   public static final int mtrl_switch_thumb_unchecked_pressed = 2131231209;
   public static final int mtrl_switch_track = 2131231210;
   public static final int mtrl_switch_track_decoration = 2131231211;
   public static final int mtrl_tabs_default_indicator = 2131231212;
   /**
    * Set to 2131231213 in the static initializer, sitting between mtrl_tabs_default_indicator at
    * 2131231212 and notification_action_background at 2131231214.
    */
   public static final int navigation_empty_icon;
   public static final int notification_action_background = 2131231214;
   public static final int notification_bg = 2131231215;
   public static final int notification_bg_low = 2131231216;
   public static final int notification_bg_low_normal = 2131231217;
   public static final int notification_bg_low_pressed = 2131231218;
   public static final int notification_bg_normal = 2131231219;
   public static final int notification_bg_normal_pressed = 2131231220;
   public static final int notification_icon_background = 2131231221;
   public static final int notification_template_icon_bg = 2131231222;
   public static final int notification_template_icon_low_bg = 2131231223;
   public static final int notification_tile_bg = 2131231224;
   public static final int notify_panel_notification_icon_bg = 2131231225;
   /**
    * A wide gap follows the notification entries, from 2131231225 to 2131231400, after which the
    * last three fields run 2131231400 to 2131231402.
    */
   public static final int test_level_drawable = 2131231400;
   public static final int tooltip_frame_dark = 2131231401;
   public static final int tooltip_frame_light = 2131231402;

   static {
      // Runs once when the class is initialized, so any read of these fields from other code sees
      // the assigned value; because their declarations carry no initializer they are not constant
      // variables, cannot serve as switch case labels or annotation values, and are read from the
      // field at run time rather than copied into the using class.
      ic_arrow_back_black_24 = 2131230921;
      ic_search_black_24 = 2131230939;
      material_ic_calendar_black_24dp = 2131231167;
      material_ic_edit_black_24dp = 2131231169;
      mtrl_checkbox_button = 2131231177;
      mtrl_checkbox_button_checked_unchecked = 2131231178;
      mtrl_checkbox_button_icon = 2131231179;
      mtrl_dropdown_arrow = 2131231188;
      mtrl_ic_arrow_drop_down = 2131231189;
      mtrl_ic_cancel = 2131231191;
      mtrl_navigation_bar_item_background = 2131231197;
      navigation_empty_icon = 2131231213;
   }

   /**
    * Private and empty, so no instance of the class can be created from outside it; all access
    * goes through the static fields.
    */
   private R$drawable() {
   }
}
