package com.ellarel.gsfc;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int card_animation=0x7f040000;
        public static final int fade=0x7f040001;
        public static final int layout_random_fade=0x7f040002;
        public static final int rotate=0x7f040003;
        public static final int slide_finish_in=0x7f040004;
        public static final int slide_finish_out=0x7f040005;
        public static final int slide_in_up=0x7f040006;
        public static final int slide_out_up=0x7f040007;
    }
    public static final class array {
        public static final int days_names=0x7f090000;
        public static final int days_names_english=0x7f090001;
        public static final int menus=0x7f090002;
    }
    public static final class attr {
        public static final int matchHeightToWidth=0x7f010001;
        public static final int matchWidthToHeight=0x7f010002;
        public static final int progressBarStyleLarge=0x7f010000;
    }
    public static final class color {
        public static final int background_color=0x7f060000;
        public static final int black=0x7f06000b;
        public static final int blue=0x7f060009;
        public static final int dark_blue=0x7f06000a;
        public static final int dark_orange=0x7f060002;
        public static final int gray_167=0x7f060003;
        public static final int gray_35=0x7f060004;
        public static final int gray_79=0x7f06000c;
        public static final int link=0x7f06000e;
        public static final int orange=0x7f060001;
        public static final int text_green=0x7f060010;
        public static final int text_red=0x7f060011;
        public static final int timestamp=0x7f06000d;
        public static final int transparent=0x7f060005;
        public static final int white=0x7f060008;
        public static final int feed_bg=0x7f06000f;
        public static final int feed_item_bg=0x7f060006;
        public static final int feed_item_border=0x7f060007;
   
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
        public static final int dim_10=0x7f070003;
        public static final int dim_20=0x7f070005;
        public static final int dim_50=0x7f070002;
        public static final int edittext_border_size=0x7f070004;
        public static final int feed_item_border_width=0x7f070012;
        public static final int feed_item_corner_radius=0x7f070011;
        public static final int feed_item_margin=0x7f070008;
        public static final int feed_item_padding_left_right=0x7f07000a;
        public static final int feed_item_padding_top_bottom=0x7f070009;
        public static final int feed_item_profile_info_padd=0x7f07000c;
        public static final int feed_item_profile_name=0x7f07000d;
        public static final int feed_item_profile_pic=0x7f07000b;
        public static final int feed_item_status_pad_left_right=0x7f07000f;
        public static final int feed_item_status_pad_top=0x7f070010;
        public static final int feed_item_timestamp=0x7f07000e;
        public static final int tex_size_large=0x7f070007;
        public static final int tex_size_xlarge=0x7f070006;
    }
    public static final class drawable {
        public static final int a=0x7f020000;
        public static final int attachment=0x7f020001;
        public static final int b=0x7f020002;
        public static final int bg_parent_rounded_corner=0x7f020003;
        public static final int bg_slice=0x7f020004;
        public static final int btn_bg=0x7f020005;
        public static final int c=0x7f020006;
        public static final int camera=0x7f020007;
        public static final int cancel_btn_1=0x7f020008;
        public static final int cash_crop=0x7f020009;
        public static final int cereal=0x7f02000a;
        public static final int climacons_cdm=0x7f02000b;
        public static final int climacons_cds=0x7f02000c;
        public static final int climacons_cl=0x7f02000d;
        public static final int climacons_clm=0x7f02000e;
        public static final int climacons_cloud=0x7f02000f;
        public static final int climacons_cls=0x7f020010;
        public static final int climacons_cm=0x7f020011;
        public static final int climacons_cr=0x7f020012;
        public static final int climacons_crm=0x7f020013;
        public static final int climacons_crs=0x7f020014;
        public static final int climacons_cs=0x7f020015;
        public static final int climacons_csm=0x7f020016;
        public static final int climacons_css=0x7f020017;
        public static final int climacons_cw=0x7f020018;
        public static final int climacons_cwm=0x7f020019;
        public static final int climacons_cws=0x7f02001a;
        public static final int climacons_sun=0x7f02001b;
        public static final int climacons_sunset=0x7f02001c;
        public static final int climacons_wind=0x7f02001d;
        public static final int contact_banner=0x7f02001e;
        public static final int contact_us=0x7f02001f;
        public static final int crop=0x7f020020;
        public static final int d=0x7f020021;
        public static final int fax=0x7f020022;
        public static final int feedback=0x7f020023;
        public static final int flower=0x7f020024;
        public static final int forage=0x7f020025;
        public static final int forgot_edit=0x7f020026;
        public static final int gallery_photo_selected=0x7f020027;
        public static final int gsfc_ic_launcher=0x7f020028;
        public static final int home_1=0x7f020029;
        public static final int home_2=0x7f02002a;
        public static final int home_3=0x7f02002b;
        public static final int home_4=0x7f02002c;
        public static final int home_5=0x7f02002d;
        public static final int home_6=0x7f02002e;
        public static final int horticulture=0x7f02002f;
        public static final int humidity=0x7f020030;
        public static final int ic_drawer=0x7f020031;
        public static final int ic_launcher=0x7f020032;
        public static final int image_rounded=0x7f020033;
        public static final int info_50_50=0x7f020034;
        public static final int info_70_70=0x7f020035;
        public static final int info_email_2=0x7f020036;
        public static final int layer_card_background=0x7f020037;
        public static final int layer_card_background_selected=0x7f020038;
        public static final int loader=0x7f020039;
        public static final int location_2=0x7f02003a;
        public static final int mail_icon=0x7f02003b;
        public static final int network=0x7f02003c;
        public static final int oil_seed=0x7f02003d;
        public static final int phone=0x7f02003e;
        public static final int products=0x7f02003f;
        public static final int pulses=0x7f020040;
        public static final int red_progress=0x7f020041;
        public static final int refresh=0x7f020042;
        public static final int search=0x7f020043;
        public static final int service=0x7f020044;
        public static final int state_disabled=0x7f020045;
        public static final int state_highlight=0x7f020046;
        public static final int state_normal=0x7f020047;
        public static final int submit=0x7f020048;
        public static final int submit3=0x7f020049;
        public static final int tab_indicator_ab_example=0x7f02004a;
        public static final int tab_selected_example=0x7f02004b;
        public static final int tab_selected_focused_example=0x7f02004c;
        public static final int tab_selected_pressed_example=0x7f02004d;
        public static final int tab_unselected_example=0x7f02004e;
        public static final int tab_unselected_focused_example=0x7f02004f;
        public static final int tab_unselected_pressed_example=0x7f020050;
        public static final int tag=0x7f020051;
        public static final int toll_free_2=0x7f020052;
        public static final int ui_border_orange=0x7f020053;
        public static final int ui_button_blue=0x7f020054;
        public static final int ui_text_selector=0x7f020055;
        public static final int ui_text_selector_orange=0x7f020056;
        public static final int vegetable=0x7f020057;
        public static final int warning=0x7f020058;

   
    
    }
    public static final class id {
        public static final int Cancelling=0x7f0c0033;
        public static final int ScrollView01=0x7f0c004d;
        public static final int ScrollView02=0x7f0c0050;
        public static final int ScrollView03=0x7f0c0053;
        public static final int ScrollView04=0x7f0c0056;
        public static final int ScrollView05=0x7f0c0059;
        public static final int ScrollView06=0x7f0c005c;
        public static final int ScrollView07=0x7f0c005f;
        public static final int ScrollView08=0x7f0c0062;
        public static final int ScrollView09=0x7f0c0065;
        public static final int ScrollView10=0x7f0c0068;
        public static final int ScrollView11=0x7f0c006b;
        public static final int ScrollView12=0x7f0c006e;
        public static final int ScrollView13=0x7f0c0071;
        public static final int ScrollView14=0x7f0c0074;
        public static final int ScrollView_main=0x7f0c004b;
        public static final int action_btn_cancel=0x7f0c0028;
        public static final int action_btn_contianer=0x7f0c0023;
        public static final int action_btn_done=0x7f0c0029;
        public static final int action_refresh=0x7f0c009e;
        public static final int address=0x7f0c0036;
        public static final int avatar=0x7f0c003e;
        public static final int btnimg=0x7f0c0045;
        public static final int button_bar=0x7f0c0027;
        public static final int camera=0x7f0c007f;
        public static final int cancel=0x7f0c009c;
        public static final int card1=0x7f0c0089;
        public static final int carddnsf=0x7f0c002e;
        public static final int cardimage_title1=0x7f0c004c;
        public static final int cardimage_title10=0x7f0c0067;
        public static final int cardimage_title11=0x7f0c006a;
        public static final int cardimage_title12=0x7f0c006d;
        public static final int cardimage_title13=0x7f0c0070;
        public static final int cardimage_title14=0x7f0c0073;
        public static final int cardimage_title2=0x7f0c004f;
        public static final int cardimage_title3=0x7f0c0052;
        public static final int cardimage_title4=0x7f0c0055;
        public static final int cardimage_title5=0x7f0c0058;
        public static final int cardimage_title6=0x7f0c005b;
        public static final int cardimage_title7=0x7f0c005e;
        public static final int cardimage_title8=0x7f0c0061;
        public static final int cardimage_title9=0x7f0c0064;
        public static final int cardimage_titleweb1=0x7f0c004e;
        public static final int cardimage_titleweb10=0x7f0c0069;
        public static final int cardimage_titleweb11=0x7f0c006c;
        public static final int cardimage_titleweb12=0x7f0c006f;
        public static final int cardimage_titleweb13=0x7f0c0072;
        public static final int cardimage_titleweb14=0x7f0c0075;
        public static final int cardimage_titleweb2=0x7f0c0051;
        public static final int cardimage_titleweb3=0x7f0c0054;
        public static final int cardimage_titleweb4=0x7f0c0057;
        public static final int cardimage_titleweb5=0x7f0c005a;
        public static final int cardimage_titleweb6=0x7f0c005d;
        public static final int cardimage_titleweb7=0x7f0c0060;
        public static final int cardimage_titleweb8=0x7f0c0063;
        public static final int cardimage_titleweb9=0x7f0c0066;
        public static final int comment=0x7f0c0042;
        public static final int contact_address=0x7f0c0031;
        public static final int contact_mobile=0x7f0c0030;
        public static final int contact_name=0x7f0c002f;
        public static final int contact_pincode=0x7f0c0032;
        public static final int crop=0x7f0c007d;
        public static final int dashboard_day_after_text=0x7f0c0020;
        public static final int district=0x7f0c007b;
        public static final int download=0x7f0c009b;
        public static final int drawerTagColor=0x7f0c0049;
        public static final int drawer_layout=0x7f0c0086;
        public static final int drawer_list=0x7f0c0087;
        public static final int email=0x7f0c0038;
        public static final int email_url=0x7f0c0040;
        public static final int et_text=0x7f0c0093;
        public static final int exp_list_id=0x7f0c0078;
        public static final int fax=0x7f0c003d;
        public static final int feedImage1=0x7f0c008b;
        public static final int gallery_grid=0x7f0c0083;
        public static final int high1_black=0x7f0c001a;
        public static final int high_black=0x7f0c0012;
        public static final int high_orange=0x7f0c0004;
        public static final int humidity1_black=0x7f0c001e;
        public static final int humidity_black=0x7f0c0016;
        public static final int imageView1=0x7f0c002d;
        public static final int imageView2=0x7f0c009d;
        public static final int image_address=0x7f0c0035;
        public static final int image_email=0x7f0c0037;
        public static final int image_phone=0x7f0c003b;
        public static final int image_tollfree=0x7f0c0039;
        public static final int imgDrawerItemIcon=0x7f0c0048;
        public static final int laptop=0x7f0c0085;
        public static final int linearLayout1=0x7f0c0095;
        public static final int list_agroservices=0x7f0c002a;
        public static final int list_image=0x7f0c008e;
        public static final int list_search=0x7f0c0096;
        public static final int list_view_card=0x7f0c0088;
        public static final int list_view_card_new=0x7f0c0077;
        public static final int low1_black=0x7f0c001c;
        public static final int low_black=0x7f0c0014;
        public static final int low_orange=0x7f0c0006;
        public static final int name=0x7f0c003f;
        public static final int normal_text=0x7f0c0092;
        public static final int normal_text1=0x7f0c0094;
        public static final int note=0x7f0c0076;
        public static final int pager=0x7f0c0022;
        public static final int phone=0x7f0c003c;
        public static final int postTitle=0x7f0c0041;
        public static final int preview_holder=0x7f0c0080;
        public static final int product_list=0x7f0c0090;
        public static final int progressBarby=0x7f0c002b;
        public static final int refress_button=0x7f0c0082;
        public static final int relativeLayout1=0x7f0c0099;
        public static final int root=0x7f0c0044;
        public static final int selected_photo=0x7f0c008c;
        public static final int selected_photos_container=0x7f0c0025;
        public static final int selected_photos_container_frame=0x7f0c0024;
        public static final int selected_photos_empty=0x7f0c0026;
        public static final int share_mobile=0x7f0c007a;
        public static final int share_name=0x7f0c0079;
        public static final int source=0x7f0c0021;
        public static final int splash=0x7f0c0097;
        public static final int splash_img=0x7f0c0098;
        public static final int status=0x7f0c0043;
        public static final int submitting=0x7f0c0034;
        public static final int take_picture=0x7f0c0081;
        public static final int taluka=0x7f0c007c;
        public static final int temperature_day_after_high=0x7f0c001b;
        public static final int temperature_day_after_low=0x7f0c001d;
        public static final int temperature_humidity_afterday=0x7f0c001f;
        public static final int temperature_humidity_tomm=0x7f0c0017;
        public static final int temperature_today_high=0x7f0c0003;
        public static final int temperature_today_high1=0x7f0c000e;
        public static final int temperature_today_max=0x7f0c0005;
        public static final int temperature_today_min=0x7f0c0007;
        public static final int temperature_tomorrow_high=0x7f0c0013;
        public static final int temperature_tomorrow_low=0x7f0c0015;
        public static final int text=0x7f0c007e;
        public static final int textView1=0x7f0c009a;
        public static final int textView_humdity_today=0x7f0c0008;
        public static final int thumbnail=0x7f0c008d;
        public static final int thumbnail_image=0x7f0c0084;
        public static final int title=0x7f0c008f;
        public static final int titlecard=0x7f0c008a;
        public static final int today_text=0x7f0c000a;
        public static final int today_text_date_num=0x7f0c0002;
        public static final int today_text_location=0x7f0c0001;
        public static final int today_txt_Country=0x7f0c0000;
        public static final int tollfree=0x7f0c003a;
        public static final int tomorrow_text=0x7f0c0010;
        public static final int txtStatusMsg=0x7f0c0091;
        public static final int txvDrawerItemCounter=0x7f0c004a;
        public static final int txvDrawerItemTitle=0x7f0c0046;
        public static final int viewDrawerGroupView=0x7f0c0047;
        public static final int weatherContainer=0x7f0c000c;
        public static final int weatherContainer_top=0x7f0c000b;
        public static final int weather_day_after=0x7f0c0018;
        public static final int weather_day_after_day=0x7f0c0019;
        public static final int weather_today_day=0x7f0c000f;
        public static final int weather_today_icon=0x7f0c0009;
        public static final int weather_tomorrow=0x7f0c000d;
        public static final int weather_tomorrow_day=0x7f0c0011;
        public static final int web1=0x7f0c002c;
    }
    public static final class layout {
        public static final int aaa=0x7f030000;
        public static final int activity_main_pp=0x7f030001;
        public static final int agroservices=0x7f030002;
        public static final int child_item=0x7f030003;
        public static final int contactus=0x7f030004;
        public static final int contactus_simple=0x7f030005;
        public static final int custom_list=0x7f030006;
        public static final int customdialog=0x7f030007;
        public static final int customdialog1=0x7f030008;
        public static final int drawer_item_group_layout=0x7f030009;
        public static final int drawer_item_layout=0x7f03000a;
        public static final int drawtemplate=0x7f03000b;
        public static final int drawtemplate_list=0x7f03000c;
        public static final int expand_list=0x7f03000d;
        public static final int feedback=0x7f03000e;
        public static final int fragment_camera=0x7f03000f;
        public static final int fragment_camera_cwac=0x7f030010;
        public static final int fragment_dashboard_new=0x7f030011;
        public static final int fragment_dashboard_new11=0x7f030012;
        public static final int fragment_gallery=0x7f030013;
        public static final int grid_item_gallery_thumbnail=0x7f030014;
        public static final int group_item=0x7f030015;
        public static final int homescreen=0x7f030016;
        public static final int list_item=0x7f030017;
        public static final int list_item_card=0x7f030018;
        public static final int list_item_card_second=0x7f030019;
        public static final int list_item_cardweb=0x7f03001a;
        public static final int list_item_selected_thumbnail=0x7f03001b;
        public static final int list_row=0x7f03001c;
        public static final int listviewcard=0x7f03001d;
        public static final int netwok_list_card=0x7f03001e;
        public static final int noresult_list_card=0x7f03001f;
        public static final int product_list=0x7f030020;
        public static final int row=0x7f030021;
        public static final int scroll_crop_details=0x7f030022;
        public static final int search_alert=0x7f030023;
        public static final int search_blank=0x7f030024;
        public static final int spinneritem=0x7f030025;
        public static final int splash=0x7f030026;
        public static final int update=0x7f030027;

   
    
    }
    public static final class menu {
        public static final int main=0x7f0b0000;
        public static final int mainref=0x7f0b0001;
    }
    public static final class raw {
        public static final int abc=0x7f050000;
    }
    public static final class string {
        public static final int Friday=0x7f080015;
        public static final int Monday=0x7f080011;
        public static final int Saturday=0x7f080016;
        public static final int Sunday=0x7f080017;
        public static final int Thursday=0x7f080014;
        public static final int Tuesday=0x7f080012;
        public static final int Wednesday=0x7f080013;
        public static final int action_settings=0x7f080001;
        public static final int app_name=0x7f080000;
        public static final int cancel=0x7f08000a;
        public static final int dashboard_dummy_humidity=0x7f08000f;
        public static final int dashboard_dummy_temp=0x7f08000e;
        public static final int dashboard_today_text=0x7f080018;
        public static final int dashboard_tomorrow_text=0x7f080019;
        public static final int dashboard_day_after_text=0x7f08001a;
        public static final int done=0x7f080009;
        public static final int drawer_close=0x7f080004;
        public static final int drawer_open=0x7f080003;
        public static final int format_temperature=0x7f080010;
        public static final int gallery=0x7f08000c;
        public static final int hello_world=0x7f080002;
        public static final int progress_title=0x7f08000d;
        public static final int sel=0x7f080005;
        public static final int seld=0x7f080006;
        public static final int selt=0x7f080007;
        public static final int take_photo=0x7f08000b;
        public static final int wv=0x7f080008;
    }
    public static final class style {
        public static final int ActionBarTabStyle_Example=0x7f0a0002;
        public static final int AppBaseTheme=0x7f0a0000;
        public static final int AppTheme=0x7f0a0001;
        public static final int Button_Blue=0x7f0a0009;
        public static final int CustomButton=0x7f0a000a;
        public static final int CustomEditText=0x7f0a0006;
        public static final int DrawerIcon=0x7f0a0004;
        public static final int DrawerList=0x7f0a0005;
        public static final int EditText_Orange=0x7f0a0007;
        public static final int MyTextViewStyle=0x7f0a000b;
        public static final int TextView_Orange=0x7f0a0008;
        public static final int fullScreenSplash=0x7f0a0003;
    }
    public static final class styleable {
        /** Attributes that can be used with a CustomView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #CustomView_matchHeightToWidth com.ellarel.gsfc:matchHeightToWidth}</code></td><td></td></tr>
           <tr><td><code>{@link #CustomView_matchWidthToHeight com.ellarel.gsfc:matchWidthToHeight}</code></td><td></td></tr>
           </table>
           @see #CustomView_matchHeightToWidth
           @see #CustomView_matchWidthToHeight
         */
        public static final int[] CustomView = {
            0x7f010001, 0x7f010002
        };
        /**
          <p>This symbol is the offset where the {@link com.ellarel.gsfc.R.attr#matchHeightToWidth}
          attribute's value can be found in the {@link #CustomView} array.
          @attr name com.ellarel.gsfc:matchHeightToWidth
        */
        public static final int CustomView_matchHeightToWidth = 0;
        /**
          <p>This symbol is the offset where the {@link com.ellarel.gsfc.R.attr#matchWidthToHeight}
          attribute's value can be found in the {@link #CustomView} array.
          @attr name com.ellarel.gsfc:matchWidthToHeight
        */
        public static final int CustomView_matchWidthToHeight = 1;
    }
}
