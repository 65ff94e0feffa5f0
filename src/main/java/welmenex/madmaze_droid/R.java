package welmenex.madmaze_droid;

public final class R {
    public static final class anim {
        public static final int fade_in=0x7f040000;
        public static final int fade_out=0x7f040001;
        public static final int hold=0x7f040002;
        public static final int hyperspace_in=0x7f040003;
        public static final int hyperspace_out=0x7f040004;
        public static final int zoom_enter=0x7f040005;
        public static final int zoom_exit=0x7f040006;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int transparent=0x7f060000;
    }
    public static final class drawable {
        public static final int about=0x7f020000;
        public static final int back=0x7f020001;
        public static final int backgnd=0x7f020002;
        public static final int bonus=0x7f020003;
        public static final int btncancel=0x7f020004;
        public static final int btnok=0x7f020005;
        public static final int button_selector=0x7f020006;
        public static final int code=0x7f020007;
        public static final int completed=0x7f020008;
        public static final int copyright=0x7f020009;
        public static final int game=0x7f02000a;
        public static final int gradient_button=0x7f02000b;
        public static final int gradient_button_grayed=0x7f02000c;
        public static final int gradient_button_selected=0x7f02000d;
        public static final int gradient_list=0x7f02000e;
        public static final int icon=0x7f02000f;
        public static final int light_gradient=0x7f020010;
        public static final int map=0x7f020011;
        public static final int menuicon=0x7f020012;
        public static final int music=0x7f020013;
        public static final int mute=0x7f020014;
        public static final int over=0x7f020015;
        public static final int pspbrwse=0x7f020016;
        public static final int quit=0x7f020017;
        public static final int start=0x7f020018;
        public static final int title=0x7f020019;
        public static final int user=0x7f02001a;
        public static final int wallpaper=0x7f02001b;
        public static final int warning=0x7f02001c;
    }
    public static final class id {
        public static final int LinearLayout01=0x7f090000;
        public static final int LinearLayout_Buttons=0x7f090002;
        public static final int PlayfieldView=0x7f090007;
        public static final int about=0x7f090012;
        public static final int back=0x7f09000f;
        public static final int baselayout=0x7f090009;
        public static final int button_cancel=0x7f090005;
        public static final int button_close=0x7f090003;
        public static final int button_ok=0x7f090006;
        public static final int edit_levelcode=0x7f090004;
        public static final int edit_playername=0x7f090008;
        public static final int hiscore=0x7f09000e;
        public static final int levelcode=0x7f09000c;
        public static final int mainMenu=0x7f09000a;
        public static final int map=0x7f09000d;
        public static final int music=0x7f090010;
        public static final int quit=0x7f090011;
        public static final int ranks=0x7f090001;
        public static final int start=0x7f09000b;
    }
    public static final class layout {
        public static final int hiscore=0x7f030000;
        public static final int levelcode=0x7f030001;
        public static final int main=0x7f030002;
        public static final int nameitem=0x7f030003;
        public static final int playername=0x7f030004;
        public static final int transmenu=0x7f030005;
    }
    public static final class menu {
        public static final int menu=0x7f080000;
        public static final int menu_bar_style=0x7f080001;
    }
    public static final class raw {
        public static final int activated=0x7f050000;
        public static final int beam=0x7f050001;
        public static final int bkgnd=0x7f050002;
        public static final int cassiopeia=0x7f050003;
        public static final int death=0x7f050004;
        public static final int feedback=0x7f050005;
        public static final int liveup=0x7f050006;
        public static final int phaser=0x7f050007;
        public static final int push=0x7f050008;
        public static final int slow=0x7f050009;
    }
    public static final class string {
        public static final int StrAbout=0x7f070004;
        public static final int StrAppAbout=0x7f07001e;
        public static final int StrAppLoading=0x7f07001c;
        public static final int StrArrgg=0x7f07000d;
        public static final int StrBack=0x7f070002;
        public static final int StrBang=0x7f07000c;
        public static final int StrBeaming=0x7f07000f;
        public static final int StrCancel=0x7f070007;
        public static final int StrCantSaveHiscore=0x7f070019;
        public static final int StrClick=0x7f07001b;
        public static final int StrClose=0x7f070008;
        public static final int StrEditCodeLabel=0x7f070016;
        public static final int StrEditNameLabel=0x7f070015;
        public static final int StrExit=0x7f070003;
        public static final int StrFinalScroller=0x7f07001a;
        public static final int StrGameOver=0x7f070010;
        public static final int StrHiscore=0x7f07000b;
        public static final int StrInto1a=0x7f07001f;
        public static final int StrInto1b=0x7f070020;
        public static final int StrInto2a=0x7f070021;
        public static final int StrInto2b=0x7f070022;
        public static final int StrInto3a=0x7f070023;
        public static final int StrInto3b=0x7f070024;
        public static final int StrInto4a=0x7f070025;
        public static final int StrInto4b=0x7f070026;
        public static final int StrInto5a=0x7f070027;
        public static final int StrInto5b=0x7f070028;
        public static final int StrInto6a=0x7f070029;
        public static final int StrInto6b=0x7f07002a;
        public static final int StrInto7a=0x7f07002b;
        public static final int StrInto7b=0x7f07002c;
        public static final int StrLetsgo=0x7f070018;
        public static final int StrLevel=0x7f070017;
        public static final int StrLevelCode=0x7f070011;
        public static final int StrMap=0x7f07000a;
        public static final int StrMenu=0x7f07001d;
        public static final int StrMusic=0x7f070013;
        public static final int StrNotify=0x7f070005;
        public static final int StrOK=0x7f070006;
        public static final int StrOhhh=0x7f07000e;
        public static final int StrPause=0x7f070009;
        public static final int StrPlayerName=0x7f070012;
        public static final int StrSound=0x7f070014;
        public static final int StrStart=0x7f070001;
        public static final int app_name=0x7f070000;
    }
}
