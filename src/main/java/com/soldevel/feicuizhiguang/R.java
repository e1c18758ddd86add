package com.soldevel.feicuizhiguang;

/**
 * 应用资源类
 * 包含所有应用中使用的资源 ID 常量
 */
public final class R {
    
    private R() {
        // 防止实例化
    }

    /**
     * 颜色资源
     */
    public static final class color {
        private color() {}
        
        // 主色调
        public static int jade_primary = 2131034218;
        public static int jade_primary_dark = 2131034219;
        public static int jade_primary_light = 2131034220;
        public static int jade_accent = 2131034217;
        
        // 金黄点缀
        public static int gold = 2131034212;
        public static int gold_dark = 2131034213;
        public static int gold_light = 2131034214;
        
        // 文本颜色
        public static int text_primary = 2131034902;
        public static int text_secondary = 2131034903;
        public static int text_hint = 2131034901;
        
        // 状态颜色
        public static int success = 2131034894;
        public static int warning = 2131034906;
        public static int error = 2131034207;
        
        // 背景和分割线
        public static int background = 2131034143;
        public static int divider = 2131034206;
        
        // 其他颜色
        public static int primary = 2131034877;
        public static int primary_dark = 2131034878;
        public static int primary_light = 2131034881;
        public static int accent = 2131034137;
        public static int accent_dark = 2131034138;
        public static int white = 2131034907;
        public static int black = 2131034148;
        
        // 底部导航栏颜色
        public static int bottom_nav_color = 2131034149;
    }

    /**
     * 字符串资源
     */
    public static final class string {
        private string() {}
        
        public static int app_name = 2131755042;
        public static int tab_home = 2131755208;
        public static int tab_chuanshuo = 2131755207;
        public static int tab_mantang = 2131755209;
        public static int tab_zili = 2131755211;
        public static int tab_profile = 2131755210;
        public static int self_discipline = 2131755199;
        public static int this_month = 2131755212;
        public static int this_week = 2131755213;
        public static int today = 2131755214;
        public static int morning = 2131755123;
        public static int afternoon = 2131755039;
        public static int evening = 2131755072;
        public static int todo_hint = 2131755215;
        public static int total_days = 2131755216;
        public static int streak_title = 2131755203;
        public static int count_format = 2131755065;
        public static int cancel = 2131755057;
        public static int confirm = 2131755064;
        public static int submit = 2131755204;
        public static int save = 2131755194;
        public static int edit = 2131755068;
        public static int exit = 2131755073;
        public static int add = 2131755038;
        public static int delete = 2131755066;
        public static int feedback = 2131755077;
        public static int about = 2131755035;
        public static int privacy_title = 2131755192;
        public static int privacy_content = 2131755191;
        public static int agree = 2131755040;
        public static int disagree = 2131755067;
        public static int material_section = 2131755112;
        public static int color_section = 2131755063;
        public static int about_title = 2131755037;
        public static int about_content = 2131755036;
        public static int feedback_title = 2131755079;
        public static int feedback_hint = 2131755078;
        public static int empty_list = 2131755069;
        public static int profile_title = 2131755193;
        public static int home_title = 2131755081;
        public static int category_icon = 2131755058;
        public static int submit_success = 2131755206;
        public static int submit_failed = 2131755205;
    }

    /**
     * 布局资源
     */
    public static final class layout {
        private layout() {}
        
        public static int activity_main = 2131427363;
        public static int fragment_home = 2131427385;
        public static int fragment_home_new = 2131427386;
        public static int fragment_jinyuchuanshuo = 2131427387;
        public static int fragment_zilv = 2131427390;
        public static int fragment_jinyumantang = 2131427388;
        public static int fragment_my = 2131427389;
        public static int activity_login = 2131427362;
        public static int activity_privacy = 2131427365;
        public static int activity_about = 2131427356;
        public static int activity_feedback = 2131427359;
        public static int activity_category_detail = 2131427357;
        public static int activity_webview = 2131427366;
        public static int activity_jinyuchuanshuo = 2131427360;
        public static int activity_jinyumantang = 2131427361;
        public static int activity_zilv_edit = 2131427367;
        public static int activity_chuanshuo_detail = 2131427358;
        public static int activity_mantang_detail = 2131427364;
        public static int dialog_privacy = 2131427384;
        public static int item_category_large = 2131427394;
        public static int item_category = 2131427393;
        public static int item_menu = 2131427397;
        public static int item_zilv_record = 2131427399;
        public static int item_story = 2131427398;
        public static int item_mantang = 2131427396;
        public static int item_chuanshuo = 2131427395;
    }

    /**
     * ID 资源
     */
    public static final class id {
        private id() {}

        public static int bottom_navigation = 2131230817;
        public static int nav_home = 2131231053;
        public static int nav_jinyuchuanshuo = 2131231054;
        public static int nav_jinyumantang = 2131231055;
        public static int nav_zilv = 2131231057;
        public static int nav_my = 2131231056;
        public static int fragment_container = 2131230938;
        public static int et_username = 2131230920;
        public static int et_password = 2131230919;
        public static int checkbox = 2131230848;
        public static int btn_login = 2131230829;
        public static int iv_logo = 2131230979;
        public static int tv_app_name = 2131231242;
        public static int tv_forgot_password = 2131231251;
        public static int tv_register = 2131231258;
        public static int tv_privacy_title = 2131231257;
        public static int tv_privacy_content = 2131231256;
        public static int btn_disagree = 2131230825;
        public static int btn_agree = 2131230823;
        public static int iv_back = 2131230975;
        public static int btn_back = 2131230824;
        public static int iv_avatar = 2131230974;
        public static int tv_username = 2131231262;
        public static int tv_blessing = 2131231244;
        public static int tv_level = 2131231252;
        public static int rv_menu = 2131231129;
        public static int tv_company_info = 2131231246;
        public static int tv_version = 2131231263;
        public static int tv_contact_email = 2131231247;
        public static int et_contact = 2131230917;
        public static int et_content = 2131230918;
        public static int btn_submit = 2131230831;
        public static int tv_title = 2131231260;
        public static int tv_subtitle = 2131231259;
        public static int tv_description = 2131231250;
        public static int tv_name = 2131231255;
        public static int tv_date = 2131231249;
        public static int tv_type_label = 2131231261;
        public static int iv_icon = 2131230977;
        public static int iv_image = 2131230978;
        public static int iv_menu = 2131230980;
        public static int btn_generate = 2131230826;
        public static int btn_type_1 = 2131230832;
        public static int btn_type_2 = 2131230833;
        public static int btn_type_3 = 2131230834;
        public static int rv_list = 2131231127;
        public static int rv_stories = 2131231131;
        public static int iv_arrow = 2131230973;
        public static int web_view = 2131231279;
        public static int progress = 2131231112;
        public static int btn_jinyuchuanshuo = 2131230827;
        public static int btn_jinyumantang = 2131230828;
        public static int iv_cover = 2131230976;
        public static int tv_museum = 2131231254;
        public static int tv_content = 2131231248;
        public static int rv_records = 2131231130;
        public static int btn_add_record = 2131230822;
        public static int btn_save = 2131230830;
        public static int rv_material = 2131231128;
        public static int tv_material_title = 2131231253;
        public static int rv_color = 2131231126;
        public static int tv_color_title = 2131231245;
        public static int tv_banner_title = 2131231243;
    }

    /**
     * 菜单资源
     */
    public static final class menu {
        private menu() {}

        public static int bottom_navigation_menu = 2131558400;
    }

    /**
     * 启动图标资源
     */
    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131623936;
        public static int ic_launcher_round = 2131623937;
    }

    /**
     * 样式资源
     */
    public static final class style {
        private style() {}
        
        public static int Theme_JinYuManTang = 2131821095;
    }
    
    /**
     * Drawable 资源
     */
    public static final class drawable {
        private drawable() {}
        
        
        // 背景资源
        public static int bg_card = 2131165312;
        public static int bg_card_gold = 2131165313;
        public static int bg_banner = 2131165306;
        public static int bg_button_primary = 2131165311;
        public static int bg_button_gold = 2131165307;
        public static int bg_button_gray = 2131165308;
        public static int bg_button_orange = 2131165309;
        public static int bg_button_outline = 2131165310;
        public static int bg_edit_text = 2131165315;
        public static int bg_edit_multiline = 2131165314;
        public static int bg_avatar = 2131165305;
        public static int bg_gradient_login = 2131165316;
        public static int bg_ripple = 2131165317;
        
        // 图标资源
        public static int ic_back = 2131165334;
        public static int ic_arrow_right = 2131165333;
        public static int ic_menu = 2131165354;
        public static int ic_home = 2131165345;
        public static int ic_chuanshuo = 2131165341;
        public static int ic_jinyu = 2131165347;
        public static int ic_zilv = 2131165361;
        public static int ic_my = 2131165359;
        public static int ic_about = 2131165331;
        public static int ic_login_logo = 2131165349;
        
        // 占位图
        public static int ic_chuanshuo_placeholder = 2131165342;
        public static int ic_mantang_placeholder = 2131165353;
        public static int ic_jade_placeholder = 2131165346;
    }

    /**
     * XML 资源
     */
    public static final class xml {
        private xml() {}

        public static int backup_rules = 2131951616;
        public static int data_extraction_rules = 2131951617;
    }
}
