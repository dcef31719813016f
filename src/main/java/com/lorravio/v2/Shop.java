/*
 * Builds a scene2d shop panel in one of two layouts, chosen by ShopType when the shop is
 * constructed. The ALL layout has three tab pages: material upgrades, dresses and props. Clicking
 * a category image sets page, and change() shows only that page's group. refresh() later brings
 * the upgrade rows and prop counts back in line with DataManager. The PROPSVFOOD layout has two
 * single-item panels, one for buying a quantity of a material and one for a prop; buyMat and
 * buyProps point a panel at a given item and show it. Every purchase goes through ShopUtils.onBuy
 * with a Runnable that updates DataManager and the labels on screen.
 */
package com.lorravio.v2;

import com.lorravio.actor.MaterialsParent;
import com.lorravio.manager.DataManager;
import com.lorravio.screen.GameScreen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.le.game.LeButton;
import com.le.game.ShopUtils;
import com.le.game.TextButton;
import com.le.utils.Constant;
import com.le.utils.DeBug;
import com.le.utils.Tools;
import com.mg.spine.GameTexture;
import com.evnetia.burgertycoon2.MyGame;

import java.util.ArrayList;

import sdk.game.shaw.OpenGame;

/**
 * Implements Constant, so the item name, price, string and LANGUAGE tables used below are reached
 * without qualification.
 */
public class Shop extends Group implements Constant {
    public static boolean buySomeThing = false;
    Image bjImage;
    Image titieImage;
    Image chooseImage;
    /**
     * The tab images and their text labels are parallel arrays; index i is the tab that selects
     * page i.
     */
    Image[] category;
    Image[] categoryName;
    Image hamburgArrowLeft, hamburgArrowRight, snacksArrowLeft, snacksArrowRight, dressArrowUP, dressArrowDOWN;
    /**
     * One group per page; its index matches the page field.
     */
    Group[] pagesGroup;
    Group propNum;
    /**
     * page is the current tab. xbjw and xbjh are the size of the row background most recently
     * built by getFoodGroup, and refresh uses them to recentre images.
     */
    int page, xbjw, xbjh;
    ScrollPane scrollPaneDress, scrollPanesnacks, scrollPaneHamburg;

    /**
     * These three lists are parallel: index k in each belongs to the same upgrade row. Rows are
     * appended in build order, all namesOString rows first and then the namesHString rows.
     */
    ArrayList<TextButton> lvUpBtnList = new ArrayList<>();
    ArrayList<Image> lvUpImageList = new ArrayList<>();
    ArrayList<Group> lvUpDianGroupList = new ArrayList<>();
    /**
     * The index in dressBtnList equals the dress id, because page1 builds ids 0 to 5 in order;
     * Changethebutton relies on this.
     */
    ArrayList<TextButton> dressBtnList = new ArrayList<>();
    /**
     * Prop count label groups, each named after its prop so that refresh can find it by name.
     */
    ArrayList<Group> propNumChoose = new ArrayList<>();
    ArrayList<TextButton> propBuyBtnArrayList = new ArrayList<>();
    ShopType shopType;
    MyGame myGame;
    GameTexture showGameTexture;
    GameTexture shopTextureAtlas;
    GameTexture shopuiText;
    TextureRegion arrowRegion;
    Group matNumGroup, incldeGroup;
    LabelStyle labelStyle;
    TextButton btnGameBuyfood, btnGameBuyProp;
    Image foodmat, propsmat;
    /**
     * matNum is the quantity in the food panel and gameCost is the last computed charge. matPrice
     * is the unit price of the current material and is assigned only in buyMat, so +/- totals
     * compute 0 before then.
     */
    int matNum, gameCost, matPrice;
    /**
     * Holds the most recently started hold-to-repeat action of the +/- buttons; both touchUp and
     * the action itself remove whatever this field references.
     */
    DelayAction changeMatNumActions;
    /**
     * Set from outside when the shop is shown; OnBackKeyDown closes the shop only while this is
     * true.
     */
    public boolean thisShow;
    /**
     * Width and height of the tab background, assigned only in initAll and returned by getWidth
     * and getHeight.
     */
    float w;
    float h;

    /**
     * The atlases and label style are fetched before the init method runs, because every layout
     * method reads them.
     */
    public Shop(ShopType shopType) {
        this.shopType = shopType;
        myGame = MyGame.getInstance();
        showGameTexture = myGame.textureAtlasManager.showTextureAtlas;
        shopTextureAtlas = myGame.textureAtlasManager.shopTextureAtlas;
        shopuiText = myGame.textureAtlasManager.shopuiText;
        arrowRegion = shopTextureAtlas.findRegion("arrow");
        labelStyle = new LabelStyle(myGame.textureAtlasManager.closingtimeFont, new Color(1f, 0.9686f, 0.196078f, 2.0f));
        setSize(480, 854);
        // The layout is picked once, here; nothing switches a built shop to the other layout.
        if (this.shopType == ShopType.ALL) {
            initAll();
        } else if (this.shopType == ShopType.PROPSVFOOD) {
            initSome();
        }
    }

    /**
     * When shown, clears thisShow, shows the banner, removes this group from its parent and
     * removes the choose screen's mask, then returns true so the caller treats the back key as
     * handled. Otherwise it does nothing and returns false.
     */
    public boolean OnBackKeyDown() {
        if (thisShow) {
            thisShow = false;
            OpenGame.showBanner();
            remove();
            MyGame.getInstance().chooseScreen.chooseGroup.removeMask();
            return true;
        }
        return false;
    }

    private void initAll() {// 总的商店的所有布局
        page = 0;// 初始显示界面方面
        bjImage = new Image(shopTextureAtlas.findRegion("shopBJ"));
        w = bjImage.getWidth();
        h = bjImage.getHeight();
        chooseImage = new Image(shopTextureAtlas.findRegion("classChoose"));
        addActor(bjImage);
        addActor(chooseImage);
        // Highlight x = 260 - page * 115: page 0 gives 260, page 1 gives 145, page 2 gives 30. The
        // click handler uses the same formula.
        chooseImage.setPosition(260 - page * 115, 480);

        titieImage = new Image(shopuiText.findRegion("shopwz"));
        addActor(titieImage);
        // The title sits at x = 416 minus 30% of its own width and is centred vertically on the
        // background.
        titieImage.setPosition(416 - titieImage.getWidth() * 0.3f, bjImage.getHeight() * 0.5f - titieImage.getHeight()
                * 0.5f);


        String[] cateString = new String[]{"classLvup", "classDress", "classProp"};
        category = new Image[cateString.length];
        categoryName = new Image[cateString.length];
        for (int i = 0; i < category.length; i++) {
            category[i] = new Image(shopTextureAtlas.findRegion(cateString[i]));
            categoryName[i] = new Image(shopuiText.findRegion(cateString[i]));
            addActor(category[i]);
            addActor(categoryName[i]);

            // Tab centres step 114 px leftward, x = 322 - i * 114, giving 322, 208 and 94, all at
            // y 552.
            category[i]
                    .setPosition(
                            (322 - i * 114 - category[i].getWidth() * 0.5f),
                            (552 - category[i].getHeight() * 0.5f));
            categoryName[i].setPosition(category[i].getX(),
                    (category[i].getY() + category[i].getHeight() * 0.5f
                            - categoryName[i].getHeight() * 0.5f));
            // The text label ignores touches so that clicks reach the category image beneath it,
            // which holds the listener.
            categoryName[i].setTouchable(Touchable.disabled);

            // 添加点击监听
            final int id = i;
            category[i].addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    // At guide step 62 the tabs cannot be switched. The close button has the same
                    // gate, and step 62 ends only through the tomato upgrade on page 0 (see
                    // getFoodGroup).
                    if (myGame.chooseScreen.chooseGroup.guide.steps != 62) {
                        page = id;
                        chooseImage.setPosition(260 - page * 115, 480);
                        change();
                    }
                }
            });
        }
        // 添加3个页面的layer
        pagesGroup = new Group[3];
        // The page groups must exist before change() and page0 to page2 run, because those index
        // into pagesGroup. They are added after the tabs, so they draw above them.
        for (int i = 0; i < pagesGroup.length; i++) {
            pagesGroup[i] = new Group();
            addActor(pagesGroup[i]);
        }
        // page is 0 here, so only the upgrade page starts visible.
        change(); // 更改Group的选中显示
        page0(); // 第0页（升级页面）的布局
        page1(); // 第1页（换装页面）的布局
        page2(); // 第2页（购买道具页面）的布局

        // 关闭按钮
        LeButton btnClose = new LeButton(myGame.textureAtlasManager.mapDialog.findRegion("btnClose"));
        // The close button is added after the pages at the end of initAll, so it draws above them.
        btnClose.setPosition(398, -10);

        btnClose.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (myGame.chooseScreen.chooseGroup.guide.steps != 62) {
                    OnBackKeyDown();
                }
            }
        });
        addActor(btnClose);
    }

    /**
     * Lays out the upgrade page: a divider and two vertical scroll panes of upgrade rows, each
     * with an arrow above and below. namesOString rows go in the pane at x 225 with type 1, and
     * namesHString rows in the pane at x 40 with type 0. Building namesOString first fixes the
     * index order of the three upgrade lists that refresh depends on.
     */
    public void page0() {
        Image lineImage = new Image(shopTextureAtlas.findRegion("divider"));
        Tools.setOriginCenter(lineImage);
        // Stretched seven times vertically about its centre, so it stays centred on its position.
        lineImage.setScale(1, 7);
        lineImage.setPosition(208.5f - lineImage.getWidth() * 0.5f, 211);
        pagesGroup[0].addActor(lineImage);

        Group oGroup = new Group();
        int length = namesOString.length;
        for (int i = 0; i < length; i++) {
            Group group = getFoodGroup(namesOString[i], 1);
            // Row 0 is stacked at the top. With rows 100 high plus a 4 px gap, three rows sit at y
            // 208, 104 and 0, and the content height grows to 312.
            group.setPosition(0, (length - i - 1) * (group.getHeight() + 4));
            oGroup.addActor(group);
            oGroup.setSize(group.getWidth(), (i + 1) * (group.getHeight() + 4));
        }
        // Pane at (225, 44), 160 wide and 400 tall.
        scrollPanesnacks = Tools.setScrollPane(null, "", oGroup, 225, 44, 160, 400);
        pagesGroup[0].addActor(scrollPanesnacks);

        snacksArrowLeft = new Image(arrowRegion);
        snacksArrowRight = new Image(arrowRegion);

        Tools.setOriginCenter(snacksArrowLeft);
        Tools.setOriginCenter(snacksArrowRight);
        // Both arrows use one region, turned 270 and 90 degrees about its centre. Horizontal
        // centring uses the arrow's height because a quarter turn swaps its visual width and
        // height.
        snacksArrowLeft.setRotation(270);
        snacksArrowRight.setRotation(90);
        pagesGroup[0].addActor(snacksArrowLeft);
        pagesGroup[0].addActor(snacksArrowRight);
        // Left sits 5 px inside the pane's top edge and Right 5 px below its bottom edge, each
        // overlapping the pane by 5 px.
        snacksArrowLeft.setPosition(
                (scrollPanesnacks.getX() + scrollPanesnacks.getWidth() * 0.5f - snacksArrowLeft
                        .getHeight() * 0.5f),
                (scrollPanesnacks.getY() + scrollPanesnacks.getHeight() - 5));
        snacksArrowRight.setPosition(snacksArrowLeft.getX(),
                (scrollPanesnacks.getY() - snacksArrowRight.getHeight() + 5));

        Group hGroup = new Group();
        length = namesHString.length;
        for (int i = 0; i < length; i++) {
            Group group = getFoodGroup(namesHString[i], 0);
            group.setPosition(0, (length - i - 1) * (group.getHeight() + 4));
            hGroup.addActor(group);
            hGroup.setSize(group.getWidth(), (i + 1) * (group.getHeight() + 4));
        }
        // Same layout as the other pane, at x 40, holding the namesHString rows.
        scrollPaneHamburg = Tools.setScrollPane(null, "", hGroup, 40, 44, 160, 400);
        pagesGroup[0].addActor(scrollPaneHamburg);

        hamburgArrowLeft = new Image(arrowRegion);
        hamburgArrowRight = new Image(arrowRegion);

        Tools.setOriginCenter(hamburgArrowLeft);
        Tools.setOriginCenter(hamburgArrowRight);
        hamburgArrowLeft.setRotation(270);
        hamburgArrowRight.setRotation(90);
        pagesGroup[0].addActor(hamburgArrowLeft);
        pagesGroup[0].addActor(hamburgArrowRight);
        hamburgArrowLeft.setPosition(
                (scrollPaneHamburg.getX() + scrollPaneHamburg.getWidth() * 0.5f - hamburgArrowLeft
                        .getHeight() * 0.5f),
                (scrollPaneHamburg.getY() + scrollPaneHamburg.getHeight() - 5));
        hamburgArrowRight.setPosition(hamburgArrowLeft.getX(),
                (scrollPaneHamburg.getY() - hamburgArrowRight.getHeight() + 5));
    }

    /**
     * Brings every upgrade row and prop count back in line with DataManager. Hamburg rows use
     * index i + namesOString.length because page0 put all namesOString rows into the same lists
     * first. Each prop's count label is found by matching its group name against propsName.
     */
    public void refresh() {
        int length = namesOString.length;
        for (int i = 0; i < length; i++) {
            String name = namesOString[i];
            refresh(name, i);
        }
        length = namesHString.length;
        for (int i = 0; i < length; i++) {
            String name = namesHString[i];
            refresh(name, i + namesOString.length);
        }
        for (int i = 0; i < propsName.length; i++) {
            for (Group group : propNumChoose) {
                if (group.getName().equals(propsName[i])) {
                    Tools.findLabelchangeText(group, "" + DataManager.getInstance().getPropsNum(propsName[i]), 1);
                    break;
                }
            }
        }
    }

    /**
     * Updates the row at index id. An unlocked row gets the texture for its current level, is
     * sized to the region and recentred at 60% of the row width, shows its level dots, and hides
     * the upgrade button once lv reaches maxLv - 1. A locked row hides the button and centres its
     * image at 50%.
     */
    private void refresh(String name, int id) {
        int lv = DataManager.getInstance().getMaterialLV(name);
        DeBug.Log(getClass(), "       物品名字：     " + name + "_show" + lv);
        boolean unlock = myGame.bUnLock(name);

        // 升级按钮
        TextButton button = lvUpBtnList.get(id);
        //  商品图片/未解锁图片
        Image image = lvUpImageList.get(id);
        if (unlock) {
            TextureRegion textureRegion = showGameTexture.findRegion(name + "_show"
                    + lv);
            DeBug.Log(getClass(), "       物品已解锁：     " + name + "_show" + lv);
            image.setDrawable(new TextureRegionDrawable(textureRegion));
            image.setSize(textureRegion.getRegionWidth(),
                    textureRegion.getRegionHeight());
            image.setPosition(90 - image.getWidth() * 0.5f,
                    64.5f - image.getHeight() * 0.5f);
            image.setPosition(xbjw * 0.6f - image.getWidth() * 0.5f,
                    xbjh * 0.5f - image.getHeight() * 0.5f);
            lvUpDianGroupList.get(id).setVisible(true);
            int maxLv = matMaxLv(name);
            // A drink has maxLv 5 and so levels 0 to 4; its button is hidden at level 4.
            if (lv >= (maxLv - 1)) {
                button.setVisible(false);
            } else {
                button.setVisible(true);
            }
        } else {
            button.setVisible(false);
            image.setPosition(xbjw * 0.5f - image.getWidth() * 0.5f, xbjh
                    * 0.5f - image.getHeight() * 0.5f);
        }
        // Once props are unlocked, every prop buy button on page 2 is shown. This runs for each
        // row with the same result each time.
        if (DataManager.getInstance().getPropsUnlock()) {
            for (TextButton textButton :
                    propBuyBtnArrayList) {
                textButton.setVisible(true);
            }
        }
    }

    /**
     * Six dress cards sit at x = i * 107 + 20 (20, 127, ..., 555). The content width is reset
     * after each card to (w + 4) * (i + 1), so the final value covers all six.
     */
    public void page1() {
        Group gg = new Group();
        for (int i = 0; i < 6; i++) {
            Group group = getDress(i, dressPrice[i]);
            group.setPosition((i * 107 + 20), 10);
            gg.addActor(group);
            gg.setSize(((group.getWidth() + 4) * (i + 1)), group.getHeight());
        }
        // Pane at (45, 20), 323 by 454, scrolling horizontally through the dress cards.
        scrollPaneDress = Tools.setScrollPane(null, "", gg, 45, 20, 323, 454);
        pagesGroup[1].addActor(scrollPaneDress);

        dressArrowUP = new Image(arrowRegion);
        dressArrowDOWN = new Image(arrowRegion);

        Tools.setOriginCenter(dressArrowUP);
        Tools.setOriginCenter(dressArrowDOWN);
        // UP is turned 180 degrees and placed at the pane's right edge; DOWN stays unturned 22 px
        // left of the pane. Their y uses only half the pane height, not the pane's own y.
        dressArrowUP.setRotation(180);
        pagesGroup[1].addActor(dressArrowUP);
        pagesGroup[1].addActor(dressArrowDOWN);
        dressArrowUP.setPosition(scrollPaneDress.getX()
                        + scrollPaneDress.getWidth(),
                scrollPaneDress.getHeight() * 0.5f - dressArrowUP.getHeight()
                        * 0.5f);
        dressArrowDOWN.setPosition(scrollPaneDress.getX() - 22,
                dressArrowUP.getY());
    }

    /**
     * Stacks prop rows downward from y 470 with a 20 px gap: y = 470 - (i + 1) * (h + 20). Rows
     * 100 high sit at 350, 230 and so on. The price shown comes from propsPice[i].
     */
    public void page2() {
        for (int i = 0; i < propsName.length; i++) {
            Group group = getProp(propsName[i], i, propsPice[i]);
            group.setPosition(63, 470 - (i + 1) * (group.getHeight() + 20));
            pagesGroup[2].addActor(group);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        updateArrow();
    }

    /**
     * An arrow shows while more content lies in its direction, with a 10% margin. At scroll 0.5
     * both arrows of a pane show; at 0 only the one tied to <= 0.9 shows. This is skipped while
     * the current screen is a GameScreen; these fields are assigned only by initAll.
     */
    public void updateArrow() {
        if (!(myGame.getScreen() instanceof GameScreen)) {
            dressArrowUP.setVisible(scrollPaneDress.getScrollPercentX() <= 0.9f);
            dressArrowDOWN.setVisible(scrollPaneDress.getScrollPercentX() >= 0.1f);
            snacksArrowRight
                    .setVisible(scrollPanesnacks.getScrollPercentY() <= 0.9f);
            snacksArrowLeft
                    .setVisible(scrollPanesnacks.getScrollPercentY() >= 0.1f);
            hamburgArrowRight
                    .setVisible(scrollPaneHamburg.getScrollPercentY() <= 0.9f);
            hamburgArrowLeft
                    .setVisible(scrollPaneHamburg.getScrollPercentY() >= 0.1f);
        }

    }

    /**
     * Items named in drinkString have 5 levels and all others 3. Levels are 0-based, so the
     * highest stored level is maxLv - 1.
     */
    private int matMaxLv(String name) {
        boolean isDrink = false;
        for (int i = 0; i < drinkString.length; i++) {
            if (name.equals(drinkString[i])) {
                isDrink = true;
                break;
            }
        }
        return isDrink ? 5 : 3;
    }

    /**
     * Builds one upgrade row and appends its button, image and dot group to the three parallel
     * lists. A stored level above the top is clamped to maxLv - 1 and written back, so a stored 3
     * for a non-drink becomes 2. A locked type 0 row shows "yiH", any other locked row "yiO".
     */
    private Group getFoodGroup(final String name /* 物品名字 */
            , final int type/* 种类 */) {
        Group group = new Group();

        int maxLv = matMaxLv(name);
        int lv = DataManager.getInstance().getMaterialLV(name); // 等级查询
        if (lv >= maxLv) {
            lv = maxLv - 1;
            DataManager.getInstance().setMaterialLV(name, lv);
        }
        // 种类背景
        Image bjImage = new Image(shopTextureAtlas.findRegion("xbj"));
        // Overwritten by each row. Every row uses the same "xbj" region, so the last values hold
        // for all rows.
        xbjw = (int) bjImage.getWidth();
        xbjh = (int) bjImage.getHeight();

        // 商品图片/未解锁图片
        Image image;
        DeBug.Log(getClass(), "       物品名字：     " + name + "_show" + lv);
        boolean unlock = myGame.bUnLock(name);
        TextureRegion textureRegion;
        if (unlock) {
            textureRegion = showGameTexture.findRegion(name + "_show" + lv);
            DeBug.Log(getClass(), "       物品已解锁：     " + name + "_show" + lv);
        } else {
            if (type == 0) {
                textureRegion = shopTextureAtlas.findRegion("yiH");
            } else {
                textureRegion = shopTextureAtlas.findRegion("yiO");
            }
            DeBug.Log(getClass(), "       物品未解锁：     " + name + "_show" + lv);
        }
        image = new Image(textureRegion);
        // 升级按钮
        Group priceGroup = Tools.creatTextLable(shopTextureAtlas.findRegion("btnGold"), 1, 1, 0, 0, "" + DataManager.getInstance().getMaterialShopPrice(name), 3, 44, 1, 1, labelStyle);
        TextButton btnLvUp = new TextButton(priceGroup);
        btnLvUp.setPosition(0, bjImage.getHeight() * 0.5f - btnLvUp.getHeight() * 0.5f);

        lvUpBtnList.add(btnLvUp);
        lvUpImageList.add(image);

        // 图片摆放
        image.setPosition(bjImage.getWidth() * 0.6f - image.getWidth() * 0.5f,
                bjImage.getHeight() * 0.5f - image.getHeight() * 0.5f);
        if (!unlock) {
            btnLvUp.setVisible(false);
            image.setPosition(
                    bjImage.getWidth() * 0.5f - image.getWidth() * 0.5f,
                    bjImage.getHeight() * 0.5f - image.getHeight() * 0.5f);
        }
        // 添加actor
        priceGroup.setTouchable(Touchable.disabled);
        group.setSize(bjImage.getWidth(), bjImage.getHeight());
        group.addActor(bjImage);
        group.addActor(image);
        group.addActor(btnLvUp);
        // 添加升级用的原点
        final Image[] image3;// image3表示已升级的点
        Group group2 = new Group();
        image3 = new Image[maxLv];
        DeBug.Log(getClass(), "物品最大等级：" + maxLv);
        for (int i = 0; i < maxLv; i++) {
            // Dots run right to left, 16 px apart: with 5 levels x is 115, 99, 83, 67, 51; with 3
            // it is 99, 83, 67.
            float xx = maxLv == 5 ? 115 - i * 16 : 99 - i * 16;
            float yy = 10;
            Image image2 = new Image(shopTextureAtlas.findRegion("lvup0"));
            image2.setPosition(xx, yy);
            group.addActor(image2);

            image3[i] = new Image(shopTextureAtlas.findRegion("lvup1"));
            image3[i].setPosition(xx, yy);
            // scene2d's addActor removes an actor from its previous parent, so each empty dot ends
            // up in group2 beside its filled dot. Hiding group2 therefore hides both.
            group2.addActor(image2);
            group2.addActor(image3[i]);

            // Filled dots 0 to lv stay visible, so the count shown is lv + 1: level 0 shows one
            // dot.
            if (i > lv) {
                image3[i].setVisible(false);
            }
        }
        group.addActor(group2);//添加升级页的原点
        lvUpDianGroupList.add(group2);// 点集合
        // Locked rows hide all dots; refresh shows them once the item is unlocked.
        if (!unlock) {
            group2.setVisible(false);
        }
        DeBug.Log(getClass(), "物品当前等级：" + lv + "         物品最大等级：" + maxLv);
        // At the top level both the button and its price label are hidden.
        if (lv >= (maxLv - 1)) {
            btnLvUp.setVisible(false);
            priceGroup.setVisible(false);
        }

        // 监听升级按钮
        btnLvUp.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // During guide step 62 only the tomato upgrade goes ahead; any other item is
                // refused before onBuy can charge for it.
                if (myGame.chooseScreen.chooseGroup.guide.steps == 62 && !name.equals("tomato")) {//如果不是番茄，就touch不了
                    return;
                }
                // The price is read again at click time, so it reflects the level reached by
                // earlier upgrades.
                ShopUtils.onBuy(DataManager.getInstance().getMaterialShopPrice(name), new Runnable() {
                    @Override
                    public void run() {
                        DeBug.Log(getClass(), "购买的时候引导的步骤数:  " + myGame.chooseScreen.chooseGroup.guide.steps);
                        // The tomato upgrade of guide step 62 moves the guide to step 63.
                        if (myGame.chooseScreen.chooseGroup.guide.steps == 62) {
                            DeBug.Log(getClass(), "进入到第63步引导");
                            myGame.chooseScreen.chooseGroup.guide.guide(63);//开始跳转到第63步
                        }
                        // The level is re-read rather than using the captured lv, so repeated
                        // upgrades stack: 0 to 1, then 1 to 2.
                        int lv = DataManager.getInstance().getMaterialLV(name);//目前的等级
                        DataManager.getInstance().setMaterialLV(name, ++lv);//当前的等级加1
                        image.setDrawable(new TextureRegionDrawable(showGameTexture.findRegion(name
                                + "_show" + lv)));
                        // The new level's texture may differ in size: the image takes its size and
                        // is centred again.
                        image.setSize(image.getPrefWidth(), image.getPrefHeight());
                        image.setPosition(bjImage.getWidth() * 0.6f - image.getWidth() * 0.5f,
                                bjImage.getHeight() * 0.5f - image.getHeight() * 0.5f);
                        // Same rule as at build time: dot i is filled when i <= lv.
                        for (int i = 0; i < maxLv; i++) {
                            image3[i].setVisible(i <= lv);
                        }
                        // At the top level the button is hidden. Otherwise its label is rewritten
                        // with DataManager's price for the new level.
                        if (lv >= (maxLv - 1)) {
                            btnLvUp.setVisible(false);
                            image.setPosition(bjImage.getWidth() * 0.6f - image.getWidth() * 0.5f,
                                    bjImage.getHeight() * 0.5f - image.getHeight() * 0.5f);
                        } else {
                            Tools.findLabelchangeText(btnLvUp.group, "" + DataManager.getInstance().getMaterialShopPrice(name), 1);
                        }
                    }
                });
            }
        });
        return group;
    }

    /**
     * Builds one dress card. Dress 0 is marked owned every time its card is built. An unowned
     * dress shows a price button, with the label shrunk to 0.8 for prices of 10000 or more; an
     * owned one shows the "decorate" button. The card of the dress being worn hides its button.
     */
    private Group getDress(final int id/* id */, final int price/* 物品价格 */) {
        Group group = new Group();
        Image bjImage = new Image(shopTextureAtlas.findRegion("Dress" + id));
        group.addActor(bjImage);
        group.setSize(104.5f, bjImage.getHeight());

        if (id == 0) {
            DataManager.getInstance().setDress(id);
        }
        boolean have = DataManager.getInstance().getDress(id);
        final TextureRegion buy = shopTextureAtlas.findRegion("btnGold");
        final TextureRegion dress = shopuiText.findRegion("decorate");
        // Stays null for an owned dress, which uses the decorate drawable instead.
        Group priceGroup = null;
        if (!have) {
            priceGroup = Tools.creatTextLable(buy, 1, 1, 0, 0, "" + price, 3, 44, price >= 10000 ? 0.8f : 1f, 1, labelStyle);
        }
        final TextButton newlButton;
        if (!have) {
            newlButton = new TextButton(priceGroup);
            // The button is shifted left by 30% of its own width, so it overhangs the card's left
            // edge.
            newlButton.setPosition(bjImage.getX() - newlButton.getWidth()
                    * 0.3f, bjImage.getY());
            group.addActor(newlButton);
        } else {
            newlButton = new TextButton(dress);
            newlButton.setPosition(bjImage.getX() - newlButton.getWidth()
                    * 0.3f, bjImage.getY());
            group.addActor(newlButton);
        }
        dressBtnList.add(newlButton);
        Tools.setOriginCenter(newlButton);
        int dressID = DataManager.getInstance().getDressIndex();
        if (id == dressID) {
            newlButton.setVisible(false);
        }

        // 添加监听
        newlButton.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                // Ownership is re-read at click time. A first click on an unowned dress buys it
                // and swaps to the decorate drawable without wearing it. A later click wears it:
                // it sets the index, applies it through changeDress, and refreshes the buttons.
                if (!DataManager.getInstance().getDress(id)) {
                    ShopUtils.onBuy(price, new Runnable() {
                        @Override
                        public void run() {
                            DataManager.getInstance().setDress(id);
                            newlButton.setDrawable(dress);
                        }
                    });
                } else {
                    DataManager.getInstance().setDressIndex(id);
                    myGame.textureAtlasManager.changeDress();
                    DeBug.Log(getClass(), "更改壁纸----------" + id);
                    Changethebutton();
                }

            }
        });

        return group;
    }

    /**
     * For each owned dress, hides the button of the one being worn and shows the others. Buttons
     * of unowned dresses are left as they are. The loop index is used as the dress id, which
     * matches how page1 filled dressBtnList.
     */
    private void Changethebutton() {
        int dressID = DataManager.getInstance().getDressIndex();
        for (int i = 0; i < dressBtnList.size(); i++) {
            TextButton textButton = dressBtnList.get(i);
            if (DataManager.getInstance().getDress(i)) {
                if (dressID == i) {
                    textButton.setVisible(false);
                } else {
                    textButton.setVisible(true);
                }
            }
        }
    }

    /**
     * Builds a prop row: background, description, prop image, buy button scaled 0.7 about its
     * centre, and count label. Both the button and the count are named after the prop, so refresh
     * can find them. The price label uses the field labelStyle, because the local of the same name
     * is declared later.
     */
    private Group getProp(final String name/* 物品名字 */
            , final int id/* 工具的id */, final int price/* 物品价格 */) {
        Group group = new Group();
        Image bjImage = new Image(shopTextureAtlas.findRegion("propbj"));
        final Image prop = new Image(shopTextureAtlas.findRegion(name));
        Group piceGroup = Tools.creatTextLable(shopTextureAtlas.findRegion("btnGold"), 1, 1, 0, 0, "" + price, 3, 44, 1, 1, labelStyle);
        final TextButton btnBuy = new TextButton(piceGroup);
        btnBuy.setName(name);
        propBuyBtnArrayList.add(btnBuy);
        // 道具
        LabelStyle labelStyle0 = new LabelStyle(MyGame.getInstance().textureAtlasManager.textFont, Color.WHITE);
        // Constant.Position.propsTimingPY[id][LANGUAGE] gives the x and y of this prop's
        // description for the current language.
        float textX = Constant.Position.propsTimingPY[id][LANGUAGE][0];
        float textY = Constant.Position.propsTimingPY[id][LANGUAGE][1];
        Group propsInclde = Tools.creatTextLable(textX, textY, propsString[id], Constant.Position.propsScale[LANGUAGE], 1, labelStyle0);
        // 道具数量
        LabelStyle labelStyle = new LabelStyle(
                myGame.textureAtlasManager.propNumBitmapFont, Color.WHITE);
        int propsNum = DataManager.getInstance().getPropsNum(name);
        final Group propNum = Tools.creatTextLable(shopTextureAtlas.findRegion("numk"), 1, 1, 229, 117, "" + propsNum, 7, 20, 1, 1, labelStyle);
        propNum.setName(name);
        propNumChoose.add(propNum);
        group.setSize(bjImage.getWidth(), bjImage.getHeight());
        prop.setPosition(200 - prop.getWidth() * 0.5f,
                bjImage.getHeight() * 0.5f - prop.getHeight() * 0.5f);
        btnBuy.setPosition(-2,
                bjImage.getHeight() * 0.5f - btnBuy.getHeight() * 0.5f);
        Tools.setOriginCenter(btnBuy);
        btnBuy.setScale(0.7f);
        group.addActor(bjImage);
        group.addActor(propsInclde);
        group.addActor(prop);
        group.addActor(btnBuy);
        group.addActor(propNum);
        // Buy buttons stay hidden until props are unlocked; refresh shows them afterwards.
        if (!DataManager.getInstance().getPropsUnlock()) {
            btnBuy.setVisible(false);
        }
        // 购买按钮监听
        btnBuy.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                // The charge is read from DataManager at click time. Each purchase adds exactly
                // one of the prop and rewrites this row's count label.
                ShopUtils.onBuy(
                        DataManager.getInstance().getPeopsShopPrice(name),
                        new Runnable() {
                            @Override
                            public void run() {
                                int currentPropsNum = DataManager.getInstance()
                                        .getPropsNum(name);
                                DataManager.getInstance().setPropsNum(name,
                                        currentPropsNum + 1);
                                Tools.findLabelchangeText(propNum, "" + DataManager.getInstance().getPropsNum(name), 1);
                            }
                        });
            }
        });
        return group;
    }

    /**
     * Shows the group of the current page and hides the others, leaving all of them attached.
     */
    private void change() {
        for (int i = 0; i < pagesGroup.length; i++) {
            pagesGroup[i].setVisible(i == page);
        }
    }

    //特殊的商店-------------------------------------------------------------------商店的特殊界面
    private void initSome() {
        page = 1;

        // Two placeholder groups are added first. gameShopPage1 and gameShopPage0 then put new
        // panel groups into those slots and add them too, so the placeholders remain as empty
        // children.
        pagesGroup = new Group[2];
        for (int i = 0; i < pagesGroup.length; i++) {
            pagesGroup[i] = new Group();
            addActor(pagesGroup[i]);
        }
        gameShopPage1();
        gameShopPage0();
    }

    private void gameShopPage0() {
        // Centred on the 480 by 854 area: x = 240 - w / 2, y = 427 - h / 2.
        pagesGroup[0] = getGameShopFoodGroup("coffee");
        pagesGroup[0].setPosition(240 - pagesGroup[0].getWidth() * 0.5f, 427
                - pagesGroup[0].getHeight() * 0.5f);
        addActor(pagesGroup[0]);
    }

    private void gameShopPage1() {
        // The prop panel starts on propsName[0], with its label showing twice propsPice[0].
        // buyProps later rewrites the label with DataManager's price.
        pagesGroup[1] = gameShopProps(propsName[0], 0, propsPice[0] * 2);
        pagesGroup[1].setPosition(240 - pagesGroup[1].getWidth() * 0.5f, 427
                - pagesGroup[1].getHeight() * 0.5f);
        addActor(pagesGroup[1]);

    }

    /**
     * Hold-to-repeat action: after 0.3 s it changes matNum by ±1 every 0.1 s, never below 1, and
     * removes itself once matNum reaches 1. Holding + from 1 for one second steps at 0.4, 0.5,
     * ..., 1.0 s, seven steps, ending at 8. Both the count and the total, matPrice * matNum, are
     * rewritten each step.
     */
    private DelayAction getDelayAction(final boolean add) {
        return Actions.delay(0.3f, Actions.forever(Actions.delay(0.1f, Actions.run(new Runnable() {
            @Override
            public void run() {
                matNum = Math.max(1, matNum + (add ? 1 : -1));
                if (matNum <= 1) {
                    // Removes the action referenced by the field, which is the one the latest
                    // touchDown stored.
                    removeAction(changeMatNumActions);
                }
                Tools.findLabelchangeText(matNumGroup, matNum + "", 1);
                Tools.findLabelchangeText(btnGameBuyfood.group, matPrice * matNum + "", 1);
            }
        }))));
    }

    /**
     * Builds the material panel: background, title, material image, count box with + and -
     * buttons, buy button and close button. foodmat, matNumGroup and btnGameBuyfood are kept in
     * fields so buyMat can point them at another material and buySomething can read them.
     * foodmat's name is the material charged for at purchase.
     */
    private Group getGameShopFoodGroup(final String nameString) {
        Group group = new Group();
        Image bjImage = new Image(shopTextureAtlas.findRegion("matbj"));
        Image titleImage = new Image(shopuiText.findRegion("matbj"));
        group.setSize(bjImage.getWidth(), bjImage.getHeight());
        TextureRegion textureRegion = myGame.textureAtlasManager.showTextureAtlas
                .findRegion(nameString
                        + "_show"
                        + DataManager.getInstance().getMaterialLV(nameString));
        foodmat = new Image(textureRegion);
        foodmat.setName(nameString);
        LabelStyle labelStyle = new LabelStyle(myGame.textureAtlasManager.propNumBitmapFont, Color.WHITE);
        matNumGroup = Tools.creatTextLable(shopTextureAtlas.findRegion("buyNum"), 1, 1, 229, 117, "" + 1, 8, 18.5f, 1, 1, labelStyle);
        Tools.findLabelchangeText(matNumGroup, 1, 1, 75 - matNumGroup.getWidth() * 0.5f, bjImage.getHeight() * 0.5f - matNumGroup.getHeight() * 0.5f, "" + 1, 3, matNumGroup.getHeight() * 0.5f - 3, 1);


        foodmat.setPosition(142 - foodmat.getWidth() * 0.5f, bjImage.getHeight()
                * 0.5f - foodmat.getHeight() * 0.5f);

        LeButton btnAdd = new LeButton(shopTextureAtlas
                .findRegion("add"));
        LeButton btnSub = new LeButton(shopTextureAtlas
                .findRegion("su"));
        LeButton btnClose = new LeButton(myGame.textureAtlasManager.pauseAtlas.findRegion("btnClose"));
        Group foodprice = Tools.creatTextLable(shopTextureAtlas.findRegion("btnGold"), 1, 1, 0, 0, "" + DataManager.getInstance().getMaterialShopPrice(nameString), 3, 44, 1, 1, this.labelStyle);
        btnGameBuyfood = new TextButton(foodprice);

        // With y pointing up, + sits 3 px below the count box and - sits 3 px above it.
        btnAdd.setPosition(75 - btnAdd.getWidth() * 0.5f, matNumGroup.getY()
                - btnAdd.getHeight() - 3);
        btnSub.setPosition(75 - btnSub.getWidth() * 0.5f, matNumGroup.getY()
                + matNumGroup.getHeight() + 3);

        btnClose.setPosition(bjImage.getX() + bjImage.getWidth() - btnClose.getWidth()
                        * 0.6f,
                bjImage.getY() - btnClose.getHeight() * 0.45f);
        btnGameBuyfood.setPosition(-2, bjImage.getHeight() * 0.5f - btnGameBuyfood.getHeight() * 0.5f);
        titleImage.setPosition(bjImage.getX() + bjImage.getWidth() - titleImage.getWidth() * 2,
                bjImage.getY() + bjImage.getHeight() * 0.5f - titleImage.getHeight() * 0.5f);
        group.addActor(bjImage);
        group.addActor(titleImage);
        group.addActor(foodmat);
        group.addActor(matNumGroup);
        group.addActor(btnAdd);
        group.addActor(btnSub);
        group.addActor(btnGameBuyfood);


        group.addActor(btnClose);

        listenBtnCloseGameShop(btnClose);
        // Attached as type 0, which reads the matNum field at click time.
        buySomething(0, foodmat, matNum, null, btnGameBuyfood);

        // 数量加减按钮，按住时连续改变数量
        btnAdd.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // + has no upper limit. The total label is matPrice * matNum, so a unit price of
                // 20 at quantity 3 shows 60.
                matNum++;
                Tools.findLabelchangeText(matNumGroup, "" + matNum, 1);
                Tools.findLabelchangeText(btnGameBuyfood.group, "" + (matPrice * matNum), 1);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                boolean touchDown = super.touchDown(event, x, y, pointer,
                        button);
                // Each press starts a new repeater and touchUp removes it. A tap shorter than 0.3
                // s ends before the first repeat, so only clicked's single step applies.
                changeMatNumActions = getDelayAction(true);
                addAction(changeMatNumActions);
                return touchDown;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                removeAction(changeMatNumActions);
            }
        });
        btnSub.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // - never takes the quantity below 1.
                if (matNum > 1) {
                    matNum--;
                    Tools.findLabelchangeText(matNumGroup, "" + matNum, 1);
                    Tools.findLabelchangeText(btnGameBuyfood.group, "" + (matPrice * matNum), 1);
                }
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                boolean touchDown = super.touchDown(event, x, y, pointer,
                        button);
                changeMatNumActions = getDelayAction(false);
                addAction(changeMatNumActions);
                return touchDown;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                removeAction(changeMatNumActions);
            }
        });
        return group;
    }

    /**
     * Builds the prop panel. incldeGroup, propsmat, btnGameBuyProp and propNum are kept in fields
     * so buyProps can point them at another prop. The count starts at "0" until buyProps fills it
     * in. The price label uses the field labelStyle, because the local of that name is declared
     * after it.
     */
    private Group gameShopProps(final String name, final int id, final int price) {
        Group group = new Group();
        Image bjImage = new Image(shopTextureAtlas.findRegion("propbj"));
        LabelStyle labelStyle0 = new LabelStyle(MyGame.getInstance().textureAtlasManager.textFont, Color.WHITE);
        float textX = Constant.Position.propsTimingPY[id][LANGUAGE][0];
        float textY = Constant.Position.propsTimingPY[id][LANGUAGE][1];
        incldeGroup = Tools.creatTextLable(textX, textY, propsString[id], Constant.Position.propsScale[LANGUAGE], 1, labelStyle0);
        propsmat = new Image(shopTextureAtlas.findRegion(name));
        propsmat.setName(name);
        Group propsPrice = Tools.creatTextLable(shopTextureAtlas.findRegion("btnGold"), 1, 1, 0, 0, "" + price, 3, 44, 1, 1, labelStyle);
        btnGameBuyProp = new TextButton(propsPrice);

        LabelStyle labelStyle = new LabelStyle(
                myGame.textureAtlasManager.propNumBitmapFont, Color.WHITE);
        propNum = Tools.creatTextLable(shopTextureAtlas.findRegion("numk"), 1, 1, 229, 117, "" + 0, 7, 20, 1, 1, labelStyle);
        LeButton btnClose = new LeButton(
                myGame.textureAtlasManager.pauseAtlas
                        .findRegion("btnClose"));
        btnClose.setPosition(bjImage.getX() + bjImage.getWidth() - btnClose.getWidth() * 0.6f,
                bjImage.getY() - btnClose.getHeight() * 0.45f);
        group.setSize(bjImage.getWidth(), bjImage.getHeight());
        propsmat.setPosition(200 - propsmat.getWidth() * 0.5f, bjImage
                .getHeight() * 0.5f - propsmat.getHeight() * 0.5f);
        btnGameBuyProp.setPosition(-2, bjImage.getHeight() * 0.5f - btnGameBuyProp.getHeight() * 0.5f);
        Tools.setOriginCenter(btnGameBuyProp);
        btnGameBuyProp.setScale(0.7f);
        group.addActor(bjImage);
        group.addActor(propsmat);
        group.addActor(btnGameBuyProp);
        group.addActor(incldeGroup);
        group.addActor(propNum);
        group.addActor(btnClose);

        listenBtnCloseGameShop(btnClose);
        // Attached as type 1 with num 1, so each purchase adds one prop.
        buySomething(1, propsmat, 1, propNum, btnGameBuyProp);
        return group;
    }

    /**
     * Points the food panel at material name and shows page 0 only. The quantity resets to 1, the
     * texture for the material's current level is loaded, sized and centred at (142, 101), and the
     * unit price goes into matPrice and onto the label as the total for one.
     */
    public void buyMat(String name) {
        matNum = 1;
        for (int i = 0; i < pagesGroup.length; i++) {
            pagesGroup[i].setVisible(i == 0);
        }

        TextureRegionDrawable textureRegionDrawable = new TextureRegionDrawable(
                myGame.textureAtlasManager.showTextureAtlas.findRegion(name
                        + "_show"
                        + DataManager.getInstance().getMaterialLV(name)));
        foodmat.setName(name);
        foodmat.setDrawable(textureRegionDrawable);
        foodmat.setSize(textureRegionDrawable.getMinWidth(),
                textureRegionDrawable.getMinHeight());

        foodmat.setPosition(142 - foodmat.getWidth() * 0.5f, 101
                - foodmat.getHeight() * 0.5f);
        matPrice = DataManager.getInstance().getMaterialShopPrice(name);
        Tools.findLabelchangeText(btnGameBuyfood.group, "" + matPrice, 1); // 购买后的金币的价格
        Tools.findLabelchangeText(matNumGroup, "" + matNum, 1);//购买的原料的个数
    }

    /**
     * Shows page 1 only and looks up name in propsName to point the prop panel at it. A name with
     * no match leaves the panel's previous contents. gameCost is set to the unit price, and the
     * description comes from propsString at the matched index.
     */
    public void buyProps(String name) {
        for (int i = 0; i < pagesGroup.length; i++) {
            pagesGroup[i].setVisible(i == 1);
        }
        for (int i = 0; i < propsName.length; i++) {
            if (name.equals(propsName[i])) {
                TextureRegionDrawable textureRegionDrawable =
                        new TextureRegionDrawable(shopTextureAtlas
                                .findRegion(name));
                propsmat.setDrawable(textureRegionDrawable);
                propsmat.setName(name);
                propsmat.setSize(textureRegionDrawable.getMinWidth(),
                        textureRegionDrawable.getMinHeight());
                propsmat.setPosition(205 - propsmat.getWidth() * 0.5f,
                        97.5f - propsmat.getHeight() * 0.5f);
                gameCost = DataManager.getInstance().getPeopsShopPrice(name);
                Tools.findLabelchangeText(btnGameBuyProp.group, "" + gameCost, 1); // 购买后的金币的价格
                Tools.findLabelchangeText(propNum, "" + DataManager.getInstance().getPropsNum(name), 1);//购买的道具的个数
                Tools.findLabelchangeText(incldeGroup, propsString[i], 1);
                break;
            }

        }
    }

    /**
     * Attaches the buy handler for both panels. The item name is read from the image when clicked,
     * so it follows buyMat and buyProps. Type 0 charges matNum times the unit price (5 at 20 costs
     * 100) and adds matNum to the material stock. Type 1 charges num times the prop price and adds
     * num. Both then update the game layers, report gameCost and close the shop.
     */
    private void buySomething(final int type, final Image image, final int num,
                              final Group group, Actor btnBuy) {
        btnBuy.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                final String name = image.getName();
                DeBug.Log(getClass(), "购买的名字：" + name);
                if (type == 0) {
                    gameCost = matNum
                            * DataManager.getInstance().getMaterialShopPrice(name);
                    ShopUtils.onBuy(gameCost, new Runnable() {
                        @Override
                        public void run() {
                            int currentPropsNum = DataManager.getInstance()
                                    .getMaterialNum(name);
                            DataManager.getInstance().setMaterialNum(name,
                                    matNum + currentPropsNum);
                            DeBug.Log(getClass(), "购买的食材的名字：" + name);
                            myGame.gameScreen.gameGroup.containerLayer
                                    .changeNum(name, 0,
                                            MaterialsParent.MaterialsType.HAMBURG);
                            myGame.gameScreen.gameGroup.drinksGroup.changeNum(name, 0, MaterialsParent.MaterialsType.OTHER);
                            myGame.gameScreen.gameGroup.uiLayer.haveBuySomthing(gameCost);
                            myGame.gameScreen.gameGroup.uiLayer.removeShop();
                        }
                    });
                } else if (type == 1) {
                    gameCost = num
                            * DataManager.getInstance().getPeopsShopPrice(name);
                    ShopUtils.onBuy(gameCost, new Runnable() {
                        @Override
                        public void run() {
                            int currentPropsNum = DataManager.getInstance()
                                    .getPropsNum(name);
                            DataManager.getInstance().setPropsNum(name,
                                    num + currentPropsNum);
                            Tools.findLabelchangeText(group, "" + DataManager.getInstance().getPropsNum(name), 1); // 购买后的道具的剩余个数
                            myGame.gameScreen.gameGroup.uiLayer.refreshPropsNum();
                            myGame.gameScreen.gameGroup.uiLayer.haveBuySomthing(gameCost);
                            myGame.gameScreen.gameGroup.uiLayer.removeShop();
                        }
                    });

                }
            }
        });
    }

    /**
     * In-game panels close through uiLayer.removeShop rather than OnBackKeyDown.
     */
    private void listenBtnCloseGameShop(Actor btnClose) {
        btnClose.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                myGame.gameScreen.gameGroup.uiLayer.removeShop();
            }
        });
    }

    /**
     * ALL selects the tabbed shop; PROPSVFOOD selects the two-panel shop.
     */
    public enum ShopType {
        ALL, PROPSVFOOD,
    }

    /**
     * Returns the tab background width set in initAll instead of the 480 from setSize; in the
     * PROPSVFOOD layout it stays 0.
     */
    @Override
    public float getWidth() {
        return w;
    }

    @Override
    public float getHeight() {
        return h;
    }
}
