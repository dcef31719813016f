/*
 * Holds the game's shared tables: sound and music file names, ingredient names, asset folders,
 * screen size, layout coordinates and scales, NPC timing ranges, prices, unlock levels and
 * localized strings. Every field of an interface is implicitly public static final, so no array
 * reference can be reassigned, but any caller can still change the elements. Fields set from a
 * literal are compile-time constants that callers inline. The rest, such as the screen size and
 * the resource strings, are computed once when the interface is first initialized and are never
 * refreshed. Many tables are parallel: an int code from one group indexes an array from another.
 */
package com.le.utils;

import com.badlogic.gdx.Gdx;
import com.evnetia.burgertycoon2.MainActivity;
import com.evnetia.burgertycoon2.MyGame;
import com.evnetia.burgertycoon2.R;

public interface Constant {

    /**
     * HV, TV, TR, TL, HR and HL take the six distinct values 0 to 5, in the order HV, TR, TV, TL,
     * HL, HR.
     */
    int HV = 0;
    int TV = 2;
    int TR = 1;
    int TL = 3;
    int HR = 5;
    int HL = 4;
    int clearPrice=100;

    //表情状态
    int appearance = 0, normal = 1, happy = 2, unhappy = 3, angry = 4, canBeHappy = 5, init = 6;

    //商品类型
    int Hamburger = 0, Drinks = 1, Dessert = 2, Snacks = 3;
    int TYPE_MAT = 0, TYPE_PROPS = 1;
    String extension = ".png";

    String nameBeef = "beef", nameTomato = "tomato", nameHamburgTop = "hamburgTop", nameHamburgBottom = "hamburgBottom",
            nameCoke = "coke", nameChocolateice = "chocolateice", nameChicken = "chicken", nameFrench = "french", nameLettuce = "lettuce",
            nameCoffee = "coffee", nameBagel = "bagel", nameCheese = "cheese", nameHampiece = "hampiece", nameOrange = "orange",
            nameOnionSlices = "onionSlices", nameEgg = "egg", nameMilkice = "milkice", nameEggTart = "eggTart", nameMilk = "milk", nameBacon = "bacon", nameShrimp = "shrimp";

    String mBreadUp = "hamburgTop", mBreadDown = "hamburgBottom";

    int haveHamburg = 1, haveDrinks = 2, haveNothing = 3;

    /**
     * Indexed by the YX codes further down: YXbtn 0 gives "btn.ogg" and YXNice 17 gives
     * "nice.ogg". The 18 entries must stay in this order, and a new sound needs both a file here
     * and the next code there.
     */
    String[] soundPath = {"btn.ogg", "closingTime.ogg", "delet.ogg", "doH.ogg", "doStar.ogg", "getGold.ogg", "go.ogg", "passXuqiu.ogg",
            "ready.ogg", "unLockgate.ogg", "wrong.ogg", "angerBoy.ogg", "angerGirl.ogg", "angerMan.ogg", "angerWoman.ogg", "appearance.ogg", "good.ogg", "nice.ogg"};

    /**
     * Indexed by bgmMenu (0) and bgmGame (1).
     */
    String[] bgmPath = {"bgm_menu.ogg", "bgm_game.ogg"};


    /**
     * The two bread pieces; structure below starts with the first and ends with the second.
     */
    String[] mTheOnlyPart = {nameHamburgTop, nameHamburgBottom};
    //characterName/mood
    String[] peopleName = {"boy1", "girl", "boy2", "man", "women", "les"};
    /**
     * Indexed by the expression codes: appearance 0 through angry 4 map to their own names,
     * canBeHappy (5) reuses "normal" and init (6) reuses "appearance", so the array needs all
     * seven entries.
     */
    String[] mood = {"appearance", "normal", "happy", "unhappy", "angry", "normal", "appearance"};

    /**
     * Twelve layers with hamburgTop first and hamburgBottom last. The ten fillings between them
     * are the same set as namesHString in a different order, so an ingredient added to one list
     * must also be added to the other.
     */
    String[] structure = {nameHamburgTop, nameCheese, nameTomato, nameChicken,
            nameOnionSlices, nameHampiece, nameEgg, nameShrimp,
            nameLettuce, nameBacon, nameBeef, nameHamburgBottom};
    String[] namesHString = {nameBeef, nameTomato, nameChicken, nameLettuce,
            nameCheese, nameHampiece, nameOnionSlices,
            nameEgg, nameBacon, nameShrimp};

    /**
     * Ten more items. Together with namesHString and the two bread names, they give the 22 names
     * that matPrice and unLockMaterials each list. "fruitice" is a literal because no name
     * constant exists for it.
     */
    String[] namesOString = {nameCoke, nameChocolateice, nameFrench, nameCoffee,
            nameBagel, "fruitice", nameOrange, nameMilkice,
            nameEggTart, nameMilk};

    /**
     * The four drinks, which are also the only matPrice rows that carry five prices instead of
     * three.
     */
    String[] drinkString = {nameCoffee, nameCoke, nameMilk, nameOrange};

    /**
     * Nested classes of an interface are implicitly public and static, so these tables are read as
     * Constant.Position fields without an instance.
     */
    class Position {


        public static final int trayX = 190, trayY = 326;

        /**
         * Most tables here (piggybankStringScale, propsScale, endlessPY, welcomePY, guideGoShopPY,
         * guideGoShopOverPY, guideIntorduceScale, promptScale) have an outer length of four, so
         * they share the index range 0 to 3.
         */
        public static final float piggybankStringScale[][] = {{2.1f, 1.3f}, {1.8f, 1.27f}, {1.1f, 1.05f}, {1.1f, 1.02f}};

        //道具X轴缩放距离
        public static final float propsScale[] = {0.43f, 0.5f, 0.5f, 0.43f};//x轴缩放
        /**
         * Two rows of four x,y pairs each, so it takes an index from 0 to 1 and then one from 0 to
         * 3.
         */
        public static final float[][][] propsTimingPY = {//y轴坐标位置
                {{40f, 92.88632f}, {55.33333f, 95.65906f}, {56.666656f, 93.57953f}, {51.33333f, 95.65906f}},
                {{60f, 90.80679f}, {56.666656f, 90.568146f}, {61.33333f, 90.26132f}, {48f, 96.352234f}}};
        public static final float[][] endlessPY = {
                {43.333344f, 289.0568f}, {44.666656f, 293.90906f}, {56f, 282.81815f}, {35.999985f, 277.96588f}};
        public static final float[][] welcomePY = {
                {-30f, -20f, -15f, -15f}, {-30f, -5f, -15f, -10f}, {-35f, -10f, -20f, -10f}, {-45f, -5f, -20f, -15f}};
        //guide
        public static final float guideGoShopPY[] = {-30f, -30f, -45f, -45f};
        public static final float guideGoShopOverPY[] = {-15f, -15f, -15f, -15f};

        public static final float guideIntorduceScale[][][] = {{{0.3f, 0.4f}, {0.3f, 0.5f}, {0.3f, 0.4f}, {0.3f, 0.45f}, {0.3f, 0.47f}, {0.88f, 0.72f}, {0.3f, 0.65f},{0.52f,0.56f}}
                , {{0.3f, 0.35f}, {0.3f, 0.41f}, {0.3f, 0.248f}, {0.3f, 0.2f}, {0.3f, 0.2f}, {0.5f, 0.568f}, {0.5f, 0.52f},{0.3f, 0.25f}}
                , {{0.3f, 0.28f}, {0.3f, 0.33f}, {0.3f, 0.28f}, {0.3f, 0.2f}, {0.3f, 0.49f}, {0.5f, 0.66f}, {0.5f, 0.64f},{0.3f, 0.23f}}
                , {{0.3f, 0.3f}, {0.3f, 0.35f}, {0.3f, 0.25f}, {0.3f, 0.2f}, {0.3f, 0.46f}, {0.5f, 0.69f}, {0.5f, 0.69f},{0.3f, 0.3f}}};

        /**
         * All four rows are identical, each with nine x,y pairs, so the first index does not
         * change the result.
         */
        public static final int guideIntorduceXY[][][] = {{{306, 654}, {306, 314}, {306, 74}, {306, 344}, {306, 97}, {131, 355}, {90, 298},{306,97},{306,97}}
                , {{306, 654}, {306, 314}, {306, 74}, {306, 344}, {306, 97}, {131, 355}, {90, 298},{306,97},{306,97}}
                , {{306, 654}, {306, 314}, {306, 74}, {306, 344}, {306, 97}, {131, 355}, {90, 298},{306,97},{306,97}}
                , {{306, 654}, {306, 314}, {306, 74}, {306, 344}, {306, 97}, {131, 355}, {90, 298},{306,97},{306,97}}};


        public static final float promptScale[][][] = {
                {{0.3f, 0.48f}, {0.3f, 0.3f}, {0.5f, 0.54f}},
                {{0.3f, 0.33f}, {0.3f, 0.2f}, {0.3f, 0.52f}},
                {{0.3f, 0.28f}, {0.3f, 0.55f}, {0.5f, 0.5f}},
                {{0.3f, 0.25f}, {0.3f, 0.52f}, {0.5f, 0.52f}}

        };
        public static final int[] HamburgPosition = {210, 438};
        /**
         * Three points in one column at x 249, with y stepping by 255: 69, 324, 579.
         */
        public static final float[][] NpcPosition = {
                {249f, 69f},
                {249f, 324f},
                {249f, 579f}};
        public static final float[] panziPosition = {198f, 409.5f};

        /**
         * Six groups of left, middle and right entries, each holding one x,y point. Groups 3 to 5
         * repeat groups 0 to 2 exactly, so index 3 gives the same points as index 0.
         */
        public static final float garbagePosition[][][][] = {
                {
                        //left
                        {{404.16663f, 591.21454f}},
                        // middle
                        {{200.27776f, 660.8354f}},
                        // right
                        {{305.16666f, 303.11246f}},
                },
                {
                        //left
                        {{305.16666f, 303.11246f}},
                        // middle
                        {{199.38889f, 222.27081f}},
                        // right
                        {{320.7222f, 219.04684f}},
                },
                {
                        //left
                        {{392.16663f, 210.47289f}},
                        // middle
                        {{198.05554f, 716.87915f}},
                        // right
                        {{289.16663f, 447.6698f}},
                },
                {
                        //left
                        {{404.16663f, 591.21454f}},
                        // middle
                        {{200.27776f, 660.8354f}},
                        // right
                        {{305.16666f, 303.11246f}},
                },
                {
                        //left
                        {{305.16666f, 303.11246f}},
                        // middle
                        {{199.38889f, 222.27081f}},
                        // right
                        {{320.7222f, 219.04684f}},
                },
                {
                        //left
                        {{392.16663f, 210.47289f}},
                        // middle
                        {{198.05554f, 716.87915f}},
                        // right
                        {{289.16663f, 447.6698f}},
                }

        };

    }

    /**
     * Each code is the index of its file in soundPath.
     */
    int YXbtn = 0, YXclosingTime = 1, YXdelet = 2, YXdoHamburg = 3, YXstar = 4, YXgetGold = 5, YXgo = 6, YXxuQiuPass = 7
            , YXready = 8, YXunLockgate = 9, YXwrong = 10, YXangerBoy = 11, YXangerGirl = 12, YXangerMan = 13, YXangerWoman = 14
            , YXappearance = 15, YXGood = 16, YXNice = 17;

    /**
     * The fixed design size, as opposed to SJ_WIDTH and SJ_HIGHT below, which hold the device's
     * real size.
     */
    float SCREEN_WIDTH = 480F;
    float SCREEN_HIGHT = 854F;
    /**
     * Read from Gdx.graphics when the interface is initialized, so libGDX graphics must already be
     * set when any non-constant field here is first used; a later resize is not seen.
     */
    float SJ_WIDTH = Gdx.graphics.getWidth();
    float SJ_HIGHT = Gdx.graphics.getHeight();

    /**
     * Folder prefixes that end in "/", so a file name can be appended directly, as in pathShop +
     * name + extension.
     */
    String pathRes = "resource/", pathData = "data/", pathFont = "font/", pathGame = "game/",
            pathLoading = "loading/", pathMenu = "menu/", pathChoose = "choose/", pathShop = "game/shop/", pathRotaryTable = "choose/roundTable/"
            , pathPiggyBank = "choose/piggyBank/", pathTheDailyLogin = "choose/theDailyLogin/", pathPeople = "people/";

    long passAddTime = 5;
    //状态类，以及状态
    int ST_GAME = 0, ST_MENU = 1, ST_LOADING = 2, ST_MAP = 3, ST_MODEL = 4, NONE = 999;
    int isDoing = 0;
    /**
     * Each row holds three ints. The first two columns form ranges 1-1, 2-2, 3-5, 6-7 and onward
     * with no gap up to 76-80, and the last row, {888, 999, 5}, lies well outside that span.
     */
    int[][] npcNum = {
            {1, 1, 4}, {2, 2, 6}, {3, 5, 7}, {6, 7, 8}, {8, 9, 9},
            {10, 11, 10}, {12, 13, 12}, {14, 16, 14}, {17, 20, 15}, {21, 24, 17}, {25, 28, 18},
            {29, 33, 19}, {34, 36, 20}, {37, 40, 23}, {41, 45, 26}, {46, 50, 30},
            {51, 55, 33}, {56, 60, 35}, {61, 65, 37}, {66, 70, 40}, {71, 75, 42},
            {76, 80, 46}, {888, 999, 5}};
    //起始编号，结束编号，最低等待时间，最高等待时间
    int[][] NpcWaitTime = {
            {1, 5, 35, 45}, {6, 6, 20, 25}, {7, 10, 30, 35}, {11, 11, 25, 35}, {12, 16, 30, 40},
            {17, 21, 25, 35}, {22, 22, 20, 30}, {23, 25, 25, 35}, {26, 33, 25, 30}, {34, 34, 25, 25},
            {35, 44, 30, 35}, {45, 45, 30, 30}, {46, 51, 35, 40}, {52, 52, 35, 35}, {53, 62, 35, 45},
            {63, 63, 40, 40}, {64, 73, 35, 40}, {74, 74, 30, 30}, {75, 79, 25, 40}, {80, 80, 25, 35}};
    /**
     * NpcWaitTime above runs 1-5, 6-6, 7-10 and on to 80-80 with no gap, and the ranges here (1-5,
     * 6-12, 13-80) also cover 1 to 80 once each. A lookup by a number in that span therefore
     * matches exactly one row of each table.
     */
    int[][] showNpcNum = {
            {1, 5, 1}, {6, 12, 2}, {13, 80, 3}
    };

    /**
     * The first two columns give ranges 1-13, 14-24 and then steps of eleven up to 80-90, covering
     * 1 to 90 once each. Because the table is float, it can hold a fractional bound such as 1.5f
     * in the first row.
     */
    float[][] spaceTime = {//最低时间，最高时间，最低间隔，最高间隔
            {1, 13, 0f, 1.5f},
            {14, 24, 1, 5},
            {25, 35, 2, 5},
            {36, 46, 3, 8},
            {47, 57, 3, 6},
            {58, 68, 3, 5},
            {69, 79, 2, 5},
            {80, 90, 2, 7}
    };
    /**
     * Six amounts kept as strings, each double the one before. upTitleNum, piggyTime, dressPrice
     * and title also have six entries, so one index from 0 to 5 reads them all.
     */
    String piggyGetMoney[] = {
            "1000", "2000", "4000", "8000", "16000", "32000"
    };
    int upTitleNum[] = {10, 20, 30, 40, 50, 60};
    float piggyTime[] = {3, 3, 3, 3, 3, 3};
    /**
     * propsName, propsPice and propsString each hold two entries in the same order.
     */
    String propsName[] = {"propCountDown", "propCard"};
    int propsPice[] = {100, 100};
    /**
     * Starts at 0, then follows the same doubling as piggyGetMoney from 2000 to 32000.
     */
    int dressPrice[] = {0, 2000, 4000, 8000, 16000, 32000};
    /**
     * Each row is a name followed by prices as strings. Eighteen rows carry three prices and the
     * four drink rows carry five, so code reading a row must go by its length rather than assume
     * four cells.
     */
    String matPrice[][] = {{"beef", "500", "1000", "1500"}, {"tomato", "100", "500", "1000"}, {"chocolateice", "500", "1000", "1500"},
            {"chicken", "1000", "1500", "2000"}, {"french", "500", "1000", "1500"}, {"lettuce", "1000", "1500", "2000"}, {"bagel", "1000", "2000", "3000"}
            , {"cheese", "1500", "2000", "2500"}, {"fruitice", "2000", "3000", "4000"}, {"hampiece", "2000", "2500", "3000"}, {"onionSlices", "2500", "3000", "3500"}
            , {"egg", "3000", "4000", "5000"}, {"milkice", "3000", "4000", "5000"}, {"eggTart", "4000", "5000", "6000"}, {"bacon", "4000", "5000", "6000"}
            , {"shrimp", "6000", "7000", "8000"}, {"hamburgBottom", "100", "100", "100"}, {"hamburgTop", "100", "100", "100"}, {"coke", "100", "500", "1000", "1500", "2000"}
            , {"milk", "5000", "6000", "7000", "8000", "9000"}, {"coffee", "1000", "2000", "3000", "4000", "5000"}, {"orange", "2500", "3000", "3500", "4000", "4500"}

    };


    /**
     * 0 when MyGame.Debug is true, otherwise 20; unLockChallenge works the same way with 25.
     */
    int unLockEndless = MyGame.Debug?0: 20;
    int unLockChallenge = MyGame.Debug? 0: 25;
    int defaultNum = 5;

    //0,普通模式，1，无尽模式，2，挑战模式
    int tiaozhanModel = 2;
    int wujinModel = 1;

    int zhengchangModel = 0;
    //需要修理的价格
    int repairPirce = 100;

    /**
     * Each pair is a name and a level as a string, in non-decreasing order from "1" to "34"; both
     * bread pieces, beef and tomato all open at "1". The 22 names are the same set that matPrice
     * prices.
     */
    String[][] unLockMaterials = {
            {
                    nameHamburgBottom, "1"
            }, {
            nameHamburgTop, "1"
    }, {
            nameBeef, "1"
    }, {
            nameTomato, "1"
    }, {
            nameCoke, "3"
    }, {
            nameChocolateice, "4"
    }, {
            nameChicken, "5"
    }, {
            nameFrench, "7"
    }, {
            nameLettuce, "10"
    }, {
            nameCoffee, "12"
    }, {
            nameBagel, "14"
    }, {
            nameCheese, "15"
    }, {
            "fruitice", "17"
    }, {
            nameHampiece, "18"
    }, {
            nameOrange, "19"
    }, {
            nameOnionSlices, "21"
    }, {
            nameEgg, "25"
    }, {
            nameMilkice, "27"
    }, {
            nameEggTart, "29"
    }, {
            nameMilk, "30"
    }, {
            nameBacon, "32"
    }, {
            nameShrimp, "34"
    }
    };

    //背景音乐
    int bgmMenu = 0, bgmGame = 1;


    /**
     * Copied from MainActivity.language once, at interface initialization. The resource strings
     * below are also looked up once at that point, so they stay in the language active then.
     */
    int LANGUAGE=MainActivity.language;
    String[] title = {
            MainActivity.getResString(R.string.lv1),
            MainActivity.getResString(R.string.lv2),
            MainActivity.getResString(R.string.lv3),
            MainActivity.getResString(R.string.lv4),
            MainActivity.getResString(R.string.lv5),
            MainActivity.getResString(R.string.lv6),
      };

    /**
     * Thirteen entries, guide0 to guide12, so valid indexes are 0 to 12.
     */
    String GUIDE_STRING[]={
            MainActivity.getResString(R.string.guide0),
                    MainActivity.getResString(R.string.guide1),
                    MainActivity.getResString(R.string.guide2),
                    MainActivity.getResString(R.string.guide3),
                    MainActivity.getResString(R.string.guide4),
                    MainActivity.getResString(R.string.guide5),
                    MainActivity.getResString(R.string.guide6),
                    MainActivity.getResString(R.string.guide7),
                    MainActivity.getResString(R.string.guide8),
                    MainActivity.getResString(R.string.guide9),
                    MainActivity.getResString(R.string.guide10),
                    MainActivity.getResString(R.string.guide11),
                    MainActivity.getResString(R.string.guide12),
    };
    String endlessnstructions=MainActivity.getResString(R.string.endlessnstructions);

    String propsString[]={MainActivity.getResString(R.string.timing),MainActivity.getResString(R.string.addCustom)};
    String banString[]={MainActivity.getResString(R.string.lackgold),
    MainActivity.getResString(R.string.unlock),
    MainActivity.getResString(R.string.repair)
    };
    String clearLogin0=MainActivity.getResString(R.string.clearLogin0);
    String clearLogin1=MainActivity.getResString(R.string.clearLogin1);
    String piggybankString=MainActivity.getResString(R.string.exitChoose);
    String  closingString[]={
    		MainActivity.getResString(R.string.closingCustomersServed),//	迎接顧客數
    		MainActivity.getResString(R.string.closingCustomerLoss),
    				MainActivity.getResString(R.string.closingTotal),
    						MainActivity.getResString(R.string.closingPost),
    };
    		String guideGoShop=MainActivity.getResString(R.string.guideGoShop);
    		String guideGoShopOver=MainActivity.getResString(R.string.guideGoShopOver);
    
    /**
     * Plain literal keys, unlike the resource-backed strings above, so they are compile-time
     * constants and do not depend on MainActivity.
     */
    String show_total="total";
    String show_jobTitle="jobTitle";
    String show_customer="customer";



}
