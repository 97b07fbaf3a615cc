/*
 * Holds integer identifiers as named int constants in the nested Id class, so other code can refer
 * to each number by name. Nothing here runs except the class initialization of Id, where one
 * static block assigns the fields that were declared without a value. A field given a literal in
 * its declaration is a constant variable under the Java rules, so a compiler copies its number
 * into every class that reads it. A field set in the static block is read at run time through Id,
 * and its first read makes Id initialize. Both kinds look the same at the use site but behave
 * differently in switch labels and when a number changes.
 */
package com.valrelix.fs;

/**
 * 资源文件的字符名称.
 */
public final class ResourceIds {
    /**
     * Nested and static, so it is reached as ResourceIds.Id.name without any ResourceIds instance,
     * and final, so no subclass can hide a field. Every member is a public static final int. The
     * declarations follow the character-code order of the names. That puts the capitalised Normal
     * and Number ahead of every lowercase name, and places action0 before action_bar because the
     * digit 0 sorts below the underscore. Searching by name is quick, but searching by number
     * means scanning the whole class.
     */
    public static final class Id {
        /**
         * Normal and the lowercase normal further down are separate fields because Java names are
         * case-sensitive. They hold 2131820587 and 2131820565, so a caller who gets the capital
         * wrong still compiles but receives the other number.
         */
        public static final int Normal = 2131820587;
        public static final int Number = 2131820588;
        /**
         * A field with a literal initializer, like this one, is a constant variable. A class that
         * reads it gets 2131820965 written into its own compiled code, so a new number here only
         * reaches callers that are compiled again. Reading it also does not force Id to
         * initialize.
         */
        public static final int action0 = 2131820965;
        public static final int action_bar = 2131820677;
        /**
         * No field in Id holds a number below this 2131820544 or above the 2131821001 of
         * menu_share. Every number therefore fits in an int literal without the L suffix.
         */
        public static final int action_bar_activity_content = 2131820544;
        public static final int action_bar_container = 2131820676;
        public static final int action_bar_root = 2131820672;
        public static final int action_bar_spinner = 2131820545;
        public static final int action_bar_subtitle = 2131820643;
        public static final int action_bar_title = 2131820642;
        public static final int action_container = 2131820962;
        public static final int action_context_bar = 2131820678;
        public static final int action_divider = 2131820969;
        public static final int action_image = 2131820963;
        public static final int action_menu_divider = 2131820546;
        public static final int action_menu_presenter = 2131820547;
        public static final int action_mode_bar = 2131820674;
        public static final int action_mode_bar_stub = 2131820673;
        public static final int action_mode_close_button = 2131820644;
        public static final int action_text = 2131820964;
        public static final int actions = 2131820977;
        public static final int activity_chooser_view_content = 2131820645;
        /**
         * Numbers do not follow name order. add, multiply, screen, src_atop, src_in and src_over
         * hold the unbroken run 2131820579 to 2131820584, yet their declarations are spread across
         * the class.
         */
        public static final int add = 2131820579;
        public static final int alertTitle = 2131820665;
        public static final int alignBounds = 2131820631;
        public static final int alignMargins = 2131820632;
        public static final int all = 2131820605;
        public static final int always = 2131820633;
        public static final int auto = 2131820586;
        /**
         * Declared with no value, so it is a blank final that the static block at the end of Id
         * must assign exactly once. The compiler rejects the class if that assignment is removed
         * or written twice. Because it is not a constant variable, it cannot serve as a case
         * label, and reading it first makes Id initialize.
         */
        public static final int avatar;
        public static final int baseline = 2131820617;
        public static final int beginning = 2131820619;
        public static final int bottom = 2131820589;
        public static final int box;
        /**
         * Every btn field except btnFav gets its number in the static block. As a result, a switch
         * can use case ResourceIds.Id.btnFav but not case ResourceIds.Id.btnPay, since only the
         * first is a constant expression.
         */
        public static final int btnAction;
        public static final int btnAdd;
        public static final int btnCancel;
        public static final int btnComment;
        public static final int btnCustomerService;
        /**
         * The one button field fixed at its declaration. Its number 2131820991 is copied into
         * callers when they compile.
         */
        public static final int btnFav = 2131820991;
        public static final int btnIndex;
        public static final int btnOrder;
        public static final int btnPay;
        public static final int btnSub;
        public static final int buttonPanel = 2131820652;
        /**
         * calendar is set in the static block, to 2131820883, while calendar_grid below is a
         * constant with 2131820960. The two behave differently as case labels even though their
         * names share a prefix.
         */
        public static final int calendar;
        public static final int calendar_grid = 2131820960;
        public static final int cancel_action = 2131820966;
        public static final int cardViewVideo = 2131820732;
        public static final int cb;
        public static final int cbLoopViewPager = 2131820936;
        /**
         * Listed after cbLoopViewPager because the capital L sorts below the underscore. Keep that
         * order when inserting a similar name next to these.
         */
        public static final int cb_item_tag = 2131820548;
        public static final int center = 2131820590;
        public static final int centerCrop = 2131820622;
        public static final int centerInside = 2131820623;
        public static final int center_horizontal = 2131820591;
        public static final int center_vertical = 2131820592;
        public static final int checkbox = 2131820668;
        public static final int chronometer = 2131820973;
        public static final int circlePageIndicator;
        public static final int clip_horizontal = 2131820601;
        public static final int clip_vertical = 2131820602;
        public static final int cmbkb_contentLayout = 2131820737;
        public static final int cmbkb_ivNote = 2131820739;
        public static final int cmbkb_safeSign = 2131820738;
        public static final int cmbkb_tvComplete = 2131820741;
        public static final int cmbkb_tvLabel = 2131820742;
        public static final int cmbkb_tvNote = 2131820740;
        public static final int cmbkeyboard_view = 2131820744;
        public static final int collapseActionView = 2131820634;
        public static final int column = 2131820606;
        public static final int column_reverse = 2131820607;
        public static final int commentCvb = 2131820942;
        public static final int content = 2131820549;
        public static final int contentPanel = 2131820655;
        public static final int convenientBanner = 2131820836;
        public static final int custom = 2131820662;
        public static final int customPanel = 2131820661;
        public static final int custom_view = 2131820989;
        public static final int day_view_adapter_class = 2131820550;
        public static final int decor_content_parent = 2131820675;
        public static final int default_activity_button = 2131820648;
        public static final int design_bottom_sheet = 2131820759;
        public static final int design_menu_item_action_area = 2131820766;
        public static final int design_menu_item_action_area_stub = 2131820765;
        public static final int design_menu_item_text = 2131820764;
        public static final int design_navigation_view = 2131820763;
        public static final int disableHome = 2131820567;
        /**
         * Blank final, assigned 2131820907 in the static block. Moving the number up here would
         * turn it into a constant variable and change how callers compile against it.
         */
        public static final int dividerLayout;
        public static final int dlShow = 2131820941;
        /**
         * editTextContact and all eight et fields that follow have no initializer. Each must keep
         * exactly one matching assignment in the static block.
         */
        public static final int editTextContact;
        public static final int edit_cmbinput = 2131820743;
        public static final int edit_query = 2131820679;
        public static final int end = 2131820593;
        public static final int end_padder = 2131820983;
        public static final int enterAlways = 2131820574;
        public static final int enterAlwaysCollapsed = 2131820575;
        public static final int etAddress;
        public static final int etCode;
        public static final int etComment;
        public static final int etContact;
        public static final int etContent;
        public static final int etName;
        public static final int etPhone;
        public static final int etRemark;
        public static final int exitUntilCollapsed = 2131820576;
        public static final int expand_activities_button = 2131820646;
        public static final int expanded_menu = 2131820667;
        public static final int fill = 2131820603;
        public static final int fill_horizontal = 2131820604;
        public static final int fill_vertical = 2131820594;
        public static final int fitCenter = 2131820624;
        public static final int fitEnd = 2131820625;
        public static final int fitStart = 2131820626;
        public static final int fitXY = 2131820627;
        public static final int fixed = 2131820638;
        /**
         * flFilter and flListView are set in the static block, while flProduct and flVideo are
         * constants. A change to the latter two only takes effect in callers after they are
         * recompiled.
         */
        public static final int flFilter;
        public static final int flListView;
        public static final int flProduct = 2131820813;
        public static final int flVideo = 2131820905;
        public static final int flex_end = 2131820613;
        public static final int flex_start = 2131820614;
        public static final int focusCrop = 2131820628;
        public static final int gl;
        public static final int home = 2131820551;
        public static final int homeAsUp = 2131820568;
        public static final int horizontal = 2131820629;
        public static final int icon = 2131820650;
        public static final int icon_group = 2131820978;
        public static final int ifRoom = 2131820635;
        public static final int image;
        public static final int imageView = 2131820832;
        public static final int info = 2131820974;
        public static final int item_touch_helper_previous_elevation = 2131820552;
        /**
         * The iv fields mix both kinds: ivBack, ivFinish, ivPic and several others carry literals,
         * while ivAuth, ivBabyPic, ivClose and others wait for the static block.
         */
        public static final int ivAuth;
        public static final int ivBabyPic;
        public static final int ivBack = 2131820702;
        public static final int ivBanner1 = 2131820944;
        public static final int ivBanner2 = 2131820947;
        public static final int ivClose;
        public static final int ivCuiRuThumb = 2131820713;
        public static final int ivCustomerService;
        public static final int ivFinish = 2131820703;
        public static final int ivLevel;
        public static final int ivLevelName;
        public static final int ivPic = 2131820736;
        public static final int ivShare = 2131820893;
        public static final int ivShowImage = 2131820830;
        public static final int ivStatus = 2131820755;
        public static final int ivTag1;
        public static final int ivTag2;
        public static final int ivTag3;
        public static final int ivUserAuth = 2131820875;
        public static final int ivYuYingThumb = 2131820709;
        public static final int ivYueSaoThumb = 2131820953;
        public static final int largeLabel = 2131820757;
        public static final int left = 2131820595;
        public static final int line1 = 2131820979;
        public static final int line3 = 2131820981;
        public static final int listMode = 2131820564;
        public static final int list_item = 2131820649;
        /**
         * The long run of ll fields again mixes both kinds. llAbout, llAction and llActivity are
         * constants, and ll and llAddFree are assigned later.
         */
        public static final int ll;
        public static final int llAbout = 2131820951;
        public static final int llAction = 2131820880;
        public static final int llActivity = 2131820950;
        public static final int llAddFree;
        public static final int llArea;
        public static final int llCircle;
        public static final int llComment = 2131820892;
        public static final int llCommentArrow = 2131820916;
        public static final int llCoupon;
        public static final int llCuiRuTab = 2131820711;
        public static final int llDate;
        public static final int llDay;
        public static final int llExpert = 2131820881;
        public static final int llExtPrice;
        public static final int llImage;
        public static final int llInfo;
        public static final int llJG;
        public static final int llName;
        public static final int llPJ;
        public static final int llPaid;
        public static final int llPay;
        public static final int llPayGroup1;
        public static final int llPayGroup2;
        public static final int llPredictDay;
        public static final int llProvince;
        public static final int llQQ;
        public static final int llReply = 2131820879;
        public static final int llSX;
        public static final int llSchedule;
        public static final int llSearch = 2131820831;
        public static final int llService;
        public static final int llServiceDay;
        public static final int llTab = 2131820706;
        public static final int llTime;
        public static final int llTimeLine;
        public static final int llTop = 2131820745;
        public static final int llUnpaid;
        public static final int llUpdate;
        public static final int llWX;
        public static final int llYuYingTab = 2131820707;
        public static final int llYueSao = 2131820948;
        public static final int llYueSaoShort = 2131820949;
        public static final int llZH;
        public static final int loPageTurningPoint = 2131820937;
        public static final int mainTabView;
        public static final int masked = 2131820993;
        public static final int media_actions = 2131820968;
        public static final int menu_customer_service = 2131820995;
        public static final int menu_finish = 2131820994;
        public static final int menu_search = 2131821000;
        public static final int menu_share = 2131821001;
        public static final int middle = 2131820620;
        public static final int mini = 2131820621;
        public static final int monthChart = 2131820912;
        public static final int monthItemLayout = 2131820837;
        /**
         * mrbFav is a blank final set to 2131820913. The mrb_tag fields that follow are constants.
         */
        public static final int mrbFav;
        public static final int mrb_tag_1 = 2131820769;
        public static final int mrb_tag_2 = 2131820770;
        public static final int mrb_tag_3 = 2131820771;
        /**
         * mrb_tag_4 is 2131820772 and mrb_tag_5 is 2131820774. The number in between, 2131820773,
         * belongs to mrgLevel2, which the static block assigns, so the run of constant tags is not
         * contiguous.
         */
        public static final int mrb_tag_4 = 2131820772;
        public static final int mrb_tag_5 = 2131820774;
        public static final int mrb_tag_6 = 2131820775;
        public static final int mrb_tag_7 = 2131820776;
        public static final int mrb_tag_8 = 2131820777;
        /**
         * The four mrb_tag_type fields take the odd numbers 2131820861, 2131820863, 2131820865 and
         * 2131820867 in the static block. tvEarnest, tvAllPrice and tvBalance fill 2131820862,
         * 2131820864 and 2131820866 between them.
         */
        public static final int mrb_tag_type_1;
        public static final int mrb_tag_type_2;
        public static final int mrb_tag_type_3;
        public static final int mrb_tag_type_4;
        /**
         * All six mrg fields are blank finals, so none of them can label a switch case.
         */
        public static final int mrgAge;
        public static final int mrgLevel1;
        public static final int mrgLevel2;
        public static final int mrgNum;
        public static final int mrgPayChannel;
        public static final int mrgPayType;
        public static final int multiply = 2131820580;
        /**
         * The nav fields count down as their names go up: nav_about is 2131820999 and nav_order is
         * 2131820996. In the same way, menu_finish at 2131820994 sits below menu_customer_service
         * at 2131820995. No arithmetic on names will recover a number.
         */
        public static final int nav_about = 2131820999;
        public static final int nav_coupon = 2131820998;
        public static final int nav_fav = 2131820997;
        public static final int nav_order = 2131820996;
        public static final int nav_view;
        public static final int navigation_header_container = 2131820762;
        public static final int never = 2131820636;
        public static final int none = 2131820569;
        public static final int normal = 2131820565;
        public static final int notification_background = 2131820975;
        public static final int notification_main_column = 2131820971;
        public static final int notification_main_column_container = 2131820970;
        public static final int nowrap = 2131820610;
        public static final int nsv;
        public static final int parallax = 2131820599;
        public static final int parentPanel = 2131820654;
        public static final int pin = 2131820600;
        /**
         * The four pingpp fields hold the consecutive numbers 2131820718 to 2131820721, in the
         * order title, back, webView, progressbar, not in the order of their names.
         */
        public static final int pingpp_back = 2131820719;
        public static final int pingpp_progressbar = 2131820721;
        public static final int pingpp_title = 2131820718;
        public static final int pingpp_webView = 2131820720;
        public static final int progress;
        public static final int progressBar;
        public static final int progress_circular = 2131820553;
        public static final int progress_horizontal = 2131820554;
        public static final int radarChart;
        public static final int radio = 2131820670;
        public static final int rbScore;
        public static final int rbZH;
        /**
         * The rb_tag fields take the even numbers 2131820792 to 2131820802 in the static block.
         * textView_1 to textView_6 take the odd numbers just below each, so rb_tag_n equals
         * textView_n plus one. For example, 2131820792 is 2131820791 plus one.
         */
        public static final int rb_tag_1;
        public static final int rb_tag_2;
        public static final int rb_tag_3;
        public static final int rb_tag_4;
        public static final int rb_tag_5;
        public static final int rb_tag_6;
        public static final int right = 2131820596;
        public static final int right_icon = 2131820976;
        public static final int right_side = 2131820972;
        public static final int rlHomeToolBar;
        public static final int rl_nav_header;
        public static final int row = 2131820608;
        public static final int row_reverse = 2131820609;
        public static final int screen = 2131820581;
        public static final int scroll = 2131820577;
        public static final int scrollIndicatorDown = 2131820660;
        public static final int scrollIndicatorUp = 2131820656;
        public static final int scrollView = 2131820657;
        public static final int scrollable = 2131820639;
        public static final int sdv;
        public static final int sdvImage = 2131820957;
        public static final int search_badge = 2131820681;
        public static final int search_bar = 2131820680;
        public static final int search_button = 2131820682;
        public static final int search_close_btn = 2131820687;
        public static final int search_edit_frame = 2131820683;
        public static final int search_go_btn = 2131820689;
        public static final int search_mag_icon = 2131820684;
        public static final int search_plate = 2131820685;
        public static final int search_src_text = 2131820686;
        public static final int search_voice_btn = 2131820690;
        public static final int select_dialog_listview = 2131820691;
        public static final int shortcut = 2131820669;
        public static final int showCustom = 2131820570;
        public static final int showHome = 2131820571;
        public static final int showTitle = 2131820572;
        public static final int smallLabel = 2131820756;
        public static final int snackbar_action = 2131820761;
        public static final int snackbar_text = 2131820760;
        public static final int snap = 2131820578;
        public static final int spaceShowImage;
        public static final int space_around = 2131820615;
        public static final int space_between = 2131820616;
        public static final int spacer = 2131820653;
        public static final int split_action_bar = 2131820556;
        public static final int squareImageView = 2131820890;
        public static final int src_atop = 2131820582;
        public static final int src_in = 2131820583;
        public static final int src_over = 2131820584;
        /**
         * A constant with 2131820780. It sits right after tabLayout at 2131820779, which the
         * static block assigns.
         */
        public static final int srl = 2131820780;
        public static final int start = 2131820597;
        public static final int status = 2131820751;
        public static final int status_bar_latest_event_content = 2131820967;
        public static final int stickNavLayout;
        public static final int stretch = 2131820618;
        public static final int submenuarrow = 2131820671;
        public static final int submit_area = 2131820688;
        public static final int tabLayout;
        public static final int tabLayoutBaby;
        public static final int tabMode = 2131820566;
        public static final int tagCard;
        public static final int tagLabel;
        public static final int text = 2131820982;
        public static final int text2 = 2131820980;
        public static final int textSpacerNoButtons = 2131820659;
        public static final int textSpacerNoTitle = 2131820658;
        /**
         * textView_1 to textView_6 come before text_input_password_toggle because the capital V
         * sorts below the underscore.
         */
        public static final int textView_1;
        public static final int textView_2;
        public static final int textView_3;
        public static final int textView_4;
        public static final int textView_5;
        public static final int textView_6;
        /**
         * textinput_counter follows text_input_password_toggle because the underscore sorts below
         * the lowercase i.
         */
        public static final int text_input_password_toggle = 2131820767;
        public static final int textinput_counter = 2131820557;
        public static final int textinput_error = 2131820558;
        public static final int time;
        public static final int title = 2131820651;
        public static final int titleDividerNoCustom = 2131820666;
        public static final int title_template = 2131820664;
        public static final int tool_bar = 2131820988;
        public static final int top = 2131820598;
        public static final int topPanel = 2131820663;
        public static final int touch_outside = 2131820758;
        public static final int transition_current_scene = 2131820559;
        public static final int transition_layout_save = 2131820560;
        public static final int transition_scene_layoutid_cache = 2131820561;
        public static final int triangle = 2131820640;
        /**
         * Most tv fields from here down are blank finals. The exceptions carry literals:
         * tvAdvantageMore, tvBrandMore, tvCommentNum, tvContent, the Cui Ru and Yu Ying price and
         * title fields, and a few others.
         */
        public static final int tvAbout;
        public static final int tvAddress;
        public static final int tvAdvantageMore = 2131820943;
        public static final int tvAllPrice;
        public static final int tvArea;
        public static final int tvAttention;
        public static final int tvBabyHelper;
        public static final int tvBabyTip;
        public static final int tvBalance;
        public static final int tvBrandMore = 2131820946;
        public static final int tvChargeFee;
        public static final int tvChargeInsurance;
        public static final int tvComment;
        public static final int tvCommentNum = 2131820878;
        public static final int tvContact;
        public static final int tvContent = 2131820727;
        public static final int tvContract;
        public static final int tvCoupon;
        public static final int tvCouponRule;
        public static final int tvCourse;
        public static final int tvCuiRuPrice = 2131820714;
        public static final int tvCuiRuTitleBig = 2131820712;
        public static final int tvDate;
        public static final int tvDay;
        public static final int tvDayTitle = 2131820986;
        public static final int tvDes;
        public static final int tvEarnest;
        public static final int tvExp;
        public static final int tvExpectDay;
        public static final int tvExpert;
        public static final int tvExtPrice;
        public static final int tvHeightBaby;
        public static final int tvInfo;
        public static final int tvLevel;
        public static final int tvLocationMenu;
        public static final int tvMarketPrice = 2131820898;
        public static final int tvMore = 2131820750;
        public static final int tvName;
        public static final int tvNum;
        public static final int tvPaid;
        public static final int tvPay;
        public static final int tvPayExtPrice;
        public static final int tvPayInfo;
        public static final int tvPayMoney;
        public static final int tvPbceService;
        public static final int tvPhone;
        public static final int tvPrice;
        public static final int tvPriceTitle = 2131820752;
        public static final int tvProvince;
        public static final int tvProvinceAndAge;
        public static final int tvRegisterService;
        public static final int tvRemark;
        public static final int tvSchedule;
        public static final int tvScore;
        public static final int tvService;
        public static final int tvServiceDay;
        public static final int tvShare;
        public static final int tvSn;
        public static final int tvStatus;
        public static final int tvSubmit;
        public static final int tvTime;
        public static final int tvTitle;
        public static final int tvTitleBig = 2131820952;
        public static final int tvTitleBrand = 2131820945;
        public static final int tvTotalPrice;
        /**
         * tvUnPaid and tvUnpaid on the next line differ only in one capital letter and hold
         * 2131820825 and 2131820849. Both stay valid because Java names are case-sensitive, and a
         * typo between them compiles without complaint.
         */
        public static final int tvUnPaid;
        public static final int tvUnpaid;
        public static final int tvUserDate = 2131820877;
        public static final int tvUserName = 2131820876;
        public static final int tvWeightBaby;
        public static final int tvYear;
        public static final int tvYuYingPrice = 2131820710;
        public static final int tvYuYingTitleBig = 2131820708;
        public static final int tvYueSaoDesp = 2131820956;
        public static final int tvYueSaoPrice = 2131820955;
        public static final int tvYueSaoTitle = 2131820954;
        public static final int tvZH;
        /**
         * Each tv_tag_n is one more than tv_tag_title_n. For example, tv_tag_title_1 is 2131820917
         * and tv_tag_1 is 2131820918, and the same step holds up to 2131820927 and 2131820928 for
         * the sixth pair.
         */
        public static final int tv_tag_1;
        public static final int tv_tag_2;
        public static final int tv_tag_3;
        public static final int tv_tag_4;
        public static final int tv_tag_5;
        public static final int tv_tag_6;
        public static final int tv_tag_title_1;
        public static final int tv_tag_title_2;
        public static final int tv_tag_title_3;
        public static final int tv_tag_title_4;
        public static final int tv_tag_title_5;
        public static final int tv_tag_title_6;
        public static final int underline = 2131820641;
        public static final int up = 2131820562;
        public static final int useLogo = 2131820573;
        public static final int userAvatar = 2131820874;
        /**
         * A blank final with a one-letter name, given 2131820692 in the static block.
         */
        public static final int v;
        public static final int vertical = 2131820630;
        public static final int video;
        public static final int view_offset_helper = 2131820563;
        public static final int visible = 2131820992;
        /**
         * vp and vpBaby are both set in the static block, to 2131820693 and 2131820788.
         */
        public static final int vp;
        public static final int vpBaby;
        public static final int webView = 2131820895;
        public static final int withText = 2131820637;
        public static final int wrap = 2131820611;
        public static final int wrap_content = 2131820585;
        /**
         * Last declared field. A new one added here or anywhere above must either carry a literal
         * or get exactly one assignment in the static block below.
         */
        public static final int wrap_reverse = 2131820612;

        static {
            // Runs once, when Id is first initialized, and before any other code can read the
            // fields it sets. The virtual machine performs class initialization under a lock, so a
            // thread that reads these fields sees the assigned numbers. Each line only stores a
            // literal, so the order of lines in this block has no effect on the result.
            avatar = 2131820723;
            box = 2131820804;
            btnAction = 2131820697;
            btnAdd = 2131820784;
            btnCancel = 2131820715;
            btnComment = 2131820985;
            btnCustomerService = 2131820984;
            btnIndex = 2131820872;
            btnOrder = 2131820873;
            btnPay = 2131820871;
            btnSub = 2131820699;
            calendar = 2131820883;
            cb = 2131820815;
            circlePageIndicator = 2131820694;
            dividerLayout = 2131820907;
            editTextContact = 2131820729;
            etAddress = 2131820808;
            etCode = 2131820696;
            etComment = 2131820803;
            etContact = 2131820805;
            etContent = 2131820716;
            etName = 2131820786;
            etPhone = 2131820695;
            etRemark = 2131820785;
            flFilter = 2131820932;
            flListView = 2131820959;
            gl = 2131820882;
            // image gets 2131820647 here, while imageView is a constant with 2131820832. Code that
            // switches on both can only use imageView as a case label.
            image = 2131820647;
            ivAuth = 2131820724;
            ivBabyPic = 2131820731;
            ivClose = 2131820728;
            ivCustomerService = 2131820935;
            ivLevel = 2131820990;
            ivLevelName = 2131820896;
            ivTag1 = 2131820817;
            ivTag2 = 2131820819;
            ivTag3 = 2131820820;
            ll = 2131820833;
            llAddFree = 2131820826;
            llArea = 2131820806;
            llCircle = 2131820887;
            llCoupon = 2131820823;
            llDate = 2131820809;
            llDay = 2131820782;
            llExtPrice = 2131820856;
            llImage = 2131820906;
            llInfo = 2131820901;
            llJG = 2131820929;
            llName = 2131820834;
            llPJ = 2131820930;
            llPaid = 2131820852;
            llPay = 2131820894;
            llPayGroup1 = 2131820858;
            llPayGroup2 = 2131820859;
            llPredictDay = 2131820835;
            llProvince = 2131820828;
            llQQ = 2131820889;
            llSX = 2131820931;
            llSchedule = 2131820909;
            llService = 2131820851;
            llServiceDay = 2131820814;
            llTime = 2131820810;
            llTimeLine = 2131820850;
            llUnpaid = 2131820848;
            llUpdate = 2131820778;
            llWX = 2131820888;
            llZH = 2131820914;
            // Set here rather than at its declaration, so callers read it from Id at run time. A
            // new number placed here reaches them without recompiling, unlike the constant fields.
            mainTabView = 2131820705;
            mrbFav = 2131820913;
            mrb_tag_type_1 = 2131820861;
            mrb_tag_type_2 = 2131820863;
            mrb_tag_type_3 = 2131820865;
            mrb_tag_type_4 = 2131820867;
            mrgAge = 2131820827;
            mrgLevel1 = 2131820768;
            mrgLevel2 = 2131820773;
            mrgNum = 2131820812;
            mrgPayChannel = 2131820987;
            mrgPayType = 2131820860;
            nav_view = 2131820961;
            nsv = 2131820781;
            progress = 2131820701;
            progressBar = 2131820891;
            radarChart = 2131820904;
            rbScore = 2131820746;
            rbZH = 2131820790;
            rb_tag_1 = 2131820792;
            rb_tag_2 = 2131820794;
            rb_tag_3 = 2131820796;
            rb_tag_4 = 2131820798;
            rb_tag_5 = 2131820800;
            rb_tag_6 = 2131820802;
            rlHomeToolBar = 2131820933;
            // 2131820555 lies between progress_horizontal at 2131820554 and split_action_bar at
            // 2131820556. Whether a field is assigned here or at its declaration does not follow
            // from its number.
            rl_nav_header = 2131820555;
            sdv = 2131820722;
            spaceShowImage = 2131820908;
            stickNavLayout = 2131820958;
            tabLayout = 2131820779;
            tabLayoutBaby = 2131820787;
            tagCard = 2131820902;
            tagLabel = 2131820903;
            // textView_1 to textView_6 take the odd numbers 2131820791 to 2131820801, each one
            // below the matching rb_tag assigned above.
            textView_1 = 2131820791;
            textView_2 = 2131820793;
            textView_3 = 2131820795;
            textView_4 = 2131820797;
            textView_5 = 2131820799;
            textView_6 = 2131820801;
            time = 2131820884;
            tvAbout = 2131820855;
            tvAddress = 2131820842;
            tvAllPrice = 2131820864;
            tvArea = 2131820807;
            tvAttention = 2131820853;
            tvBabyHelper = 2131820939;
            tvBabyTip = 2131820938;
            tvBalance = 2131820866;
            tvChargeFee = 2131820818;
            tvChargeInsurance = 2131820821;
            tvComment = 2131820749;
            tvContact = 2131820843;
            tvContract = 2131820816;
            tvCoupon = 2131820846;
            tvCouponRule = 2131820824;
            tvCourse = 2131820900;
            tvDate = 2131820726;
            tvDay = 2131820783;
            tvDes = 2131820940;
            tvEarnest = 2131820862;
            tvExp = 2131820899;
            tvExpectDay = 2131820733;
            tvExpert = 2131820789;
            tvExtPrice = 2131820857;
            tvHeightBaby = 2131820734;
            tvInfo = 2131820754;
            tvLevel = 2131820840;
            tvLocationMenu = 2131820934;
            tvName = 2131820725;
            tvNum = 2131820717;
            tvPaid = 2131820847;
            tvPay = 2131820841;
            tvPayExtPrice = 2131820868;
            tvPayInfo = 2131820870;
            tvPayMoney = 2131820869;
            tvPbceService = 2131820886;
            tvPhone = 2131820844;
            tvPrice = 2131820753;
            tvProvince = 2131820829;
            tvProvinceAndAge = 2131820897;
            tvRegisterService = 2131820885;
            tvRemark = 2131820845;
            tvSchedule = 2131820910;
            tvScore = 2131820747;
            tvService = 2131820698;
            tvServiceDay = 2131820748;
            tvShare = 2131820854;
            tvSn = 2131820838;
            tvStatus = 2131820839;
            tvSubmit = 2131820730;
            tvTime = 2131820811;
            tvTitle = 2131820704;
            tvTotalPrice = 2131820822;
            // tvUnPaid gets 2131820825 and tvUnpaid on the next line gets 2131820849. Swapping
            // these two lines changes nothing, but swapping their right-hand sides would silently
            // exchange the numbers.
            tvUnPaid = 2131820825;
            tvUnpaid = 2131820849;
            tvWeightBaby = 2131820735;
            tvYear = 2131820911;
            tvZH = 2131820915;
            // The tv_tag and tv_tag_title lines pair up by index, with each title number one below
            // its tag. Keep that relation if a seventh pair is added.
            tv_tag_1 = 2131820918;
            tv_tag_2 = 2131820920;
            tv_tag_3 = 2131820922;
            tv_tag_4 = 2131820924;
            tv_tag_5 = 2131820926;
            tv_tag_6 = 2131820928;
            tv_tag_title_1 = 2131820917;
            tv_tag_title_2 = 2131820919;
            tv_tag_title_3 = 2131820921;
            tv_tag_title_4 = 2131820923;
            tv_tag_title_5 = 2131820925;
            tv_tag_title_6 = 2131820927;
            // v, vp and video hold 2131820692, 2131820693 and 2131820700.
            v = 2131820692;
            video = 2131820700;
            vp = 2131820693;
            // Last assignment in the block. Once it finishes, Id is initialized and every blank
            // final declared above holds its number. A new blank final without a line here, or
            // with two lines, stops the class from compiling.
            vpBaby = 2131820788;
        }
    }
}
