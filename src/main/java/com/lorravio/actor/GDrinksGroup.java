/*
 * Builds the three horizontally scrolling rows of ingredient tiles (desserts, drinks, snacks)
 * shown on the drinks board, and handles highlighting the chosen tile. startGame first calls
 * clearGame to drop any earlier rows, then builds one Group per row with layer and wraps each in a
 * ScrollPane through setScrollPane, which also adds the pane to this group. Each tile is recorded
 * in the lists the parent class keeps (parts, xbjList, materialsActors, numList, plusImages,
 * lockImages), and chooseRectImage, clearChooseRectActions and clearChoose later walk those lists.
 * Unlock counts and stock numbers come from MyGame and DataManager when the rows are built.
 */
package com.lorravio.actor;

import com.lorravio.actorUtils.MaterialsActor;
import com.lorravio.actorUtils.MaterialsInfo;
import com.lorravio.manager.DataManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.le.utils.DeBug;
import com.le.utils.Tools;
import com.mg.spine.GameTexture;
import com.evnetia.burgertycoon2.MyGame;

import java.util.ArrayList;
import java.util.List;

public class GDrinksGroup extends MaterialsParent {
    ScrollPane dessertScrollPane, drinksScrollPane, snackScrollPane;
    ArrayList<ScrollPane> mScrollPanes = new ArrayList<>();
    Image backgroundImage;
    /**
     * rectImage is the plain tile frame and bechoose the highlighted frame; chooseRectImage swaps
     * between them on the same Image.
     */
    TextureRegionDrawable rectImage,bechoose;
    TextureRegion dlock;
    GameTexture showTextureAtlas;
    /**
     * Reset to false by clearGame.
     */
    boolean jump;
    boolean choose = false;
    GameGroup gameGroup;

    /**
     * Sizes this group to the background image, so touchInThis tests against the background's
     * area.
     */
    public GDrinksGroup(final GameGroup gameGroup) {
        super(gameGroup.gameScreen);
        this.gameGroup = gameGroup;
        GameTexture uiTextureAtlas = textureAtlasManager.uiTextureAtlas;
        showTextureAtlas = textureAtlasManager.showTextureAtlas;

        backgroundImage = new Image(uiTextureAtlas.findRegion("drinkdbj"));
        bechoose=new TextureRegionDrawable(uiTextureAtlas.findRegion("drinkcxbj"));
        setBounds(0,0,backgroundImage.getWidth(),backgroundImage.getHeight());
        addActor(backgroundImage);
        rectImage = new TextureRegionDrawable(uiTextureAtlas.findRegion("drinkxbj"));
        dlock = uiTextureAtlas.findRegion("dlock");
        jump = false;

    }

    /**
     * Can be called again to rebuild: clearGame runs first so panes from an earlier call are
     * removed before new ones are added to mScrollPanes.
     */
    public void startGame() {
        clearGame();
        float startX = 8f, startY[];
        // Row offsets, bottom to top: the background is split into thirds, each row starting just
        // above its third's lower edge, e.g. a 240-high background gives 5, 81.5 and 161.3.
        startY = new float[]{
                5f,
                backgroundImage.getHeight() / 3f + 1.5f,
                backgroundImage.getHeight() / 3f * 2f + 1.3f};
        MyGame mMyGame = MyGame.getInstance();
        // Unlock counts are refreshed only when a guide exists and its step is not 3; in game
        // model 0 via getUnLockData, otherwise via tiaozhanMoShi.
        if (mMyGame.guide != null && mMyGame.guide.steps != 3) {
            if (mMyGame.getGameModel() == 0) {
                mMyGame.getUnLockData();
            } else {
                mMyGame.tiaozhanMoShi();
            }
        }
        Group dessertGroup = layer(mMyGame.dessertInfos, mMyGame.DessertUnLock, startX, startY[0]);
        Group drinksGroup = layer(mMyGame.drinksInfos, mMyGame.DrinksUnLock, startX, startY[1]);
        Group snacksGroup = layer(mMyGame.snacksInfos, mMyGame.otherUnLock, startX, startY[2]);
        // The skin holds only the scroll bar texture, looked up under the key "bar" in
        // setScrollPane.
        Skin skin = new Skin();
        skin.add("bar", textureAtlasManager.barTexture);

        snackScrollPane = setScrollPane(skin, "bar", snacksGroup, 8f, 5f, 168, 80);
        dessertScrollPane = setScrollPane(skin, "bar", dessertGroup, 8f, backgroundImage.getHeight() / 3f + 1.5f, 168, 80);
        // The panes take their y positions from these arguments; the drinks row uses -1.3 here
        // where startY used +1.3.
        drinksScrollPane = setScrollPane(skin, "bar", drinksGroup, 8f, backgroundImage.getHeight() / 3f * 2f - 1.3f, 168, 80);

        mScrollPanes.add(snackScrollPane);
        mScrollPanes.add(dessertScrollPane);
        mScrollPanes.add(drinksScrollPane);
    }

    @Override
    public void clearGame() {
        jump = false;
        for (ScrollPane sps : mScrollPanes) {
            sps.remove();
        }
        mScrollPanes.clear();
        super.clearGame();
    }

    /**
     * Builds one row: every entry gets a framed tile, the first allum entries get an ingredient
     * actor and the rest a lock icon. Example: 5 infos with allum 3 gives three MaterialsActors
     * and two locks.
     */
    private Group layer(List<MaterialsInfo> infos, int allum, float startx, float starty) {
        long startTime=System.currentTimeMillis();
        Group group = new Group();
        float startX = 0, startY = 2;
        group.setPosition(startx, starty);
        int length = infos.size();
        for (int i = 0; i < length; i++) {
            Group group2 = new Group();
            MaterialsInfo mInfo = infos.get(i);
            String materialsName = mInfo.getName();
            int materialsType = mInfo.getType();
            int materialsPrice = mInfo.getPrice();
            Image image = new Image(rectImage);
            group2.addActor(image);
            group2.setSize(image.getWidth(), image.getHeight());
            // Tiles sit side by side, each one frame width further right, starting at x 0 and y 2
            // inside the row.
            group2.setPosition(startX + i * image.getWidth(), startY);
            group.addActor(group2);//创建Group容器
            parts.add(group2);
            // The frame Image is named after the material so chooseRectImage can find it by name.
            xbjList.add(image);//添加选中方框的Image


            image.setName(materialsName);
            group2.setName(materialsName);
            DeBug.Log(getClass(), "饮料甜品小吃名字：：" + materialsName + "      第：" + i + "  个已解锁个数：" + allum);
            if (i < allum) {
                //解锁物品----
                int lv = DataManager.getInstance().getMaterialLV(materialsName);
                DeBug.Log(getClass(), "物品等级---：" + lv);
                // The picture is chosen by level, e.g. name "cola" at level 2 looks up
                // "cola_show2" in the show atlas.
                MaterialsActor mMaterialsActor = new MaterialsActor(materialsName, i, materialsType, materialsPrice, showTextureAtlas.findRegion(materialsName + "_show" + lv));
                materialsActors.add(mMaterialsActor);
                // Centres the ingredient on its frame.
                mMaterialsActor.setPosition(image.getWidth() * 0.5f - mMaterialsActor.getWidth() * 0.5f, image.getHeight() * 0.5f - mMaterialsActor.getHeight() * 0.5f);
                group2.addActor(mMaterialsActor);

                // In game model 0 the label shows the stored count, and the level-up badge
                // shows in its place when none is left.
                if (MyGame.getInstance().getGameModel() == 0) {
                    int num=DataManager.getInstance().getMaterialNum(materialsName);
                    //显示已拥有的个数
                    Label.LabelStyle labelStyle = new Label.LabelStyle(textureAtlasManager.uiFont, Color.WHITE);
                    Group numT = Tools.creatTextLable(0, 0, num + "", 1f, 2, labelStyle);
                    numT.setName(materialsName);
                    group2.addActor(numT);
                    numList.add(numT);
                    // The count label and the level-up badge ignore touches, so taps reach the
                    // tiles under them.
                    numT.setTouchable(Touchable.disabled);
//升级图片---初始化状态
                    Image lvUpImage = new Image(textureAtlasManager.shopTextureAtlas.findRegion("foodlvup"));
                    lvUpImage.setName(materialsName);
                    lvUpImage.setPosition(0, 0);
                    group2.addActor(lvUpImage);
                    plusImages.add(lvUpImage);
                    lvUpImage.setTouchable(Touchable.disabled);
                    if (num>0) {
                        numT.setVisible(true);
                        lvUpImage.setVisible(false);
                    } else {
                        numT.setVisible(false);
                        lvUpImage.setVisible(true);
                    }
                }
            } else {
                //加锁
                Image lock = new Image(dlock);
                // Centres the lock icon on its frame.
                lock.setPosition(image.getWidth() * 0.5f - lock.getWidth() * 0.5f, image.getHeight() * 0.5f - lock.getHeight() * 0.5f);
                group2.addActor(lock);
                lockImages.add(lock);
            }
        }
        // Row width allows 2 extra units per tile over the frame's minimum width, so for 5 tiles
        // 60 wide the row is 310 wide.
        group.setBounds(0, 0, (rectImage.getMinWidth() + 2) * length, rectImage.getMinHeight());
        long endTime=System.currentTimeMillis();
        DeBug.Log(getClass(),"测试饮料组时间=-========：："+(endTime-startTime));
        return group;
    }


    /**
     * Wraps a row in a fixed-size pane that scrolls without overscroll; in libGDX's
     * ScrollPaneStyle the third argument is the horizontal scroll knob, so the skin drawable
     * becomes the horizontal bar.
     */
    private ScrollPane setScrollPane(Skin skin, String key, Group mGroup, float x, float y, float width, float height) {
        DeBug.Log(getClass(), "11111111:::" + skin.find(key));
        ScrollPane.ScrollPaneStyle mPaneStyle = new ScrollPane.ScrollPaneStyle(null, null, skin.getDrawable(key), null, null);
        final ScrollPane mScrollPane = new ScrollPane(mGroup, mPaneStyle);
        mScrollPane.setVariableSizeKnobs(false);
        mScrollPane.setFadeScrollBars(true);
        mScrollPane.setOverscroll(false, false);
        mScrollPane.setBounds(x, y, width, height);
        mScrollPane.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                DeBug.Log(getClass(), "滑动距离：" + mScrollPane.getScrollX());
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
                // The first drag while DataManager.hand1 is set clears the flag and removes the
                // hint hand from gameGroup, so this happens once until hand1 is set again.
                if (DataManager.getInstance().hand1) {
                    DataManager.getInstance().hand1 = false;
                    gameGroup.handImage.remove();
                }
            }
        });
        addActor(mScrollPane);
        Tools.setOriginCenter(mScrollPane);
        return mScrollPane;
    }

    public ArrayList<MaterialsActor> getMaterialsActors() {
        return materialsActors;
    }

    public ArrayList<ScrollPane> getmScrollPanes() {
        return mScrollPanes;
    }

    /**
     * Resets every tile to the plain frame, then highlights the tile whose name matches. With zero
     * or fewer items in stock the shop opens instead, and no tile is highlighted.
     */
    public void chooseRectImage(String name) {
        for (Image i : xbjList) {
            DeBug.Log(getClass(), "选中的名字是:  " + i.getName());
            i.setDrawable(rectImage);
            if (i.getName().equals(name)) {

                // The stock is checked only for the tile whose name matches; other tiles are just
                // reset.
                if (DataManager.getInstance().getMaterialNum(name) <= 0) {
                    //显示商店页面
                    gameGroup.uiLayer.showGameShop(TYPE_MAT, name);
                } else {
                    gameScreen.gameGroup.lvOne2Two(22);
                    i.setDrawable(bechoose);//画上小长方形框
                    gameScreen.gameGroup.doingLayer.clearChoose();

                }
            }
        }
    }

    /**
     * Resets every frame to plain and unselects every ingredient actor, unlike chooseRectImage,
     * which leaves the actors' choose state alone.
     */
    public void clearChooseRectActions(){
        for (Image i : xbjList) {
            i.setDrawable(rectImage);
        }
        clearChoose();
    }
    public void clearChoose(){
        for(MaterialsActor mA:materialsActors){
            mA.setChoose(false);
        }
    }
    /**
     * Strict comparisons, so a point on the edge counts as outside; x and y must be in the same
     * coordinates as this group's position.
     */
    public boolean touchInThis(float x, float y) {
        return x > getX() && x < getX() + getWidth() && y > getY() && y < getY() + getHeight();
    }

}
