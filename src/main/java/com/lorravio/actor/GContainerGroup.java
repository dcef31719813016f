/*
 * Builds a clipped, horizontally scrolling grid of material slots. The constructor fixes the grid
 * size and loads the box and lock regions. startGame removes earlier columns and calls layer to
 * rebuild them, and turnUp/turnDown then slide the columns into and out of view. layer makes one
 * column Group per horizontal index, each with up to four slot groups: ids below hamburgerUnLock
 * get a MaterialsActor (plus, in game model 0, a count label or level-up tip), the rest get the
 * lock image. The slot, background, actor, label, tip and lock lists it fills are inherited from
 * MaterialsParent.
 */
package com.lorravio.actor;

import com.lorravio.actorUtils.MaterialsActor;
import com.lorravio.actorUtils.MaterialsInfo;
import com.lorravio.manager.DataManager;
import com.lorravio.screen.GameScreen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.le.utils.DeBug;
import com.le.utils.Tools;
import com.evnetia.burgertycoon2.MyGame;

import java.util.ArrayList;

/**
 * 生产仓库容器
 */
public class GContainerGroup extends MaterialsParent{

        /**
         * Read once when the class loads, so hamburger infos added later do not change the grid
         * size.
         */
        private static  int length=  MyGame.getInstance().hamburgInfos.size();
        private static final int MAX_MATERIAL_NUMBER = length;
        ArrayList<Group>groups=new ArrayList<>();
        private int vertical = 4;                                                                             //竖向最多4个
        /**
         * Integer division rounds down here; the constructor adds a column when there is a
         * remainder.
         */
        private int horizontal = MAX_MATERIAL_NUMBER / vertical;
        private int w = 90;
        private int h = 90;
        private int width;
        private int height;
        int currentROW=0;
        GameScreen gameScreen;
        TextureRegion box;
        TextureRegion mlockRegion;

    public GContainerGroup(GameScreen gameScreen) {
        super(gameScreen);
        this.gameScreen=gameScreen;
        // Two 90-wide columns by four 90-tall slots (180 x 360), so with the clipping in draw only
        // two columns are visible at once.
        width=w*2;
        height = h * vertical;
        this.setBounds(0, 0, width,height);//x,y,width, height
        this.setName("ContainerLayer");
        // Rounds the column count up, e.g. 10 materials: 10 / 4 = 2, 2 * 4 != 10, so 3 columns.
        if (vertical * horizontal != MAX_MATERIAL_NUMBER) {
            horizontal = horizontal + 1;
        }

        box = gameScreen.textureAtlasManager.uiTextureAtlas.findRegion("elementbox");
        mlockRegion = gameScreen.textureAtlasManager.uiTextureAtlas.findRegion("mlock");
    }
    /**
     * Resets the scroll to the first column and detaches the previous columns before layer
     * rebuilds them; turnDown can only move once columns exist, since with none its limit is -2.
     */
    public  void  startGame(){
        currentROW=0;
        for(Group  group:groups){
            DeBug.Log(getClass(),"清理盒子元素================");
            if (group!=null){
                group.remove();
            }
        }
        groups.clear();
        layer();
    }

    private void  layer(){
        long startTime=System.currentTimeMillis();
        // Column c holds ids c*4 to c*4+3, filled top to bottom.
        for (int column = 0; column < horizontal; column++) {
            Group  g=new Group();
            g.setSize(w, vertical*h);
            int vnumMax = vertical;//竖线多少个
            // Only the last, partial column is shortened, e.g. 10 materials: column 2 gives 12 >
            // 10, so 10 % 4 = 2 rows. When the count is a multiple of 4 this is never true, so the
            // modulo never yields 0.
            if ((column + 1) * vertical > MAX_MATERIAL_NUMBER) {
                vnumMax = MAX_MATERIAL_NUMBER % vertical;
            }
            DeBug.Log(getClass(),"-----------------");
            for (int row = 0; row < vnumMax; row++) {
                Group  gg=new Group();
                int id = column * vertical + row;
                Image bj = new Image(box);
                gg.addActor(bj);
                gg.setSize(bj.getWidth(),bj.getHeight());
                // Row 0 sits at the top (360 - 90 = 270) and row 3 at y 0.
                gg.setPosition(0,height-(row+1)*h);

                g.addActor(gg);
                parts.add(gg);
                xbjList.add(bj);

                //解锁状态更新
                MyGame myGame=MyGame.getInstance();
                // These unlock calls run for every slot, before hamburgerUnLock is read below;
                // they are skipped only when a guide exists and its steps equals 3.
                if (myGame.guide!=null){
                    if (myGame.guide.steps!=3){
                        if (myGame.getGameModel() != 0) {
                            MyGame.getInstance().tiaozhanMoShi();
                        } else {
                            MyGame.getInstance().getUnLockData();
                        }
                    }
                }else {
                    if (myGame.getGameModel() != 0) {
                        MyGame.getInstance().tiaozhanMoShi();
                    } else {
                        MyGame.getInstance().getUnLockData();
                    }
                }

                // With hamburgerUnLock 5, ids 0 to 4 get a material actor and ids 5 and up get the
                // lock image.
                if (id < MyGame.getInstance().hamburgerUnLock ) {
                    MaterialsInfo materialsInfo = MyGame.getInstance().hamburgInfos.get(id);
                    int type = materialsInfo.getType();
                    int price = materialsInfo.getPrice();
                    String name = materialsInfo.getName();
                    DeBug.Log(getClass(), id+"   解锁个数 "+ MyGame.getInstance().hamburgerUnLock +"      已解锁合成物品：" + name);
                    int lv = DataManager.getInstance().getMaterialLV(name);
                    // The region name joins the material name, "_show" and the stored level, e.g.
                    // level 2 gives name + "_show2".
                    TextureRegion textureRegion = gameScreen.textureAtlasManager.showTextureAtlas.findRegion(name + "_show" + lv);

                    MaterialsActor materialsActor = new MaterialsActor(name, id, type, price, textureRegion);
                    float halfWidth = bj.getWidth() * 0.5f;
                    float halfHeight = bj.getHeight() * 0.5f;
                    // Centres the actor in the box, e.g. box 90 wide and actor 60 wide gives x =
                    // 45 - 30 = 15.
                    materialsActor.setPosition(0 + halfWidth - materialsActor.getWidth() * 0.5f, halfHeight - materialsActor.getHeight() * 0.5f);
                    // The slot, background, actor, label and tip all carry the material name, so
                    // any of them reports the same name through getName.
                    gg.setName(name);
                    bj.setName(name);
                    materialsActor.setName(name);
                    gg.addActor(materialsActor);
                    materialsActors.add(materialsActor);

                    if (myGame.getGameModel() == 0) {
                        // In mode 0 the label shows the stored count.
                        int num = DataManager.getInstance().getMaterialNum(name);
                        Label.LabelStyle labelStyle = new Label.LabelStyle(myGame.textureAtlasManager.uiFont, Color.WHITE);
                        //参数的解释：
                        //x,y--------文字的位置 text-------文字内容    scale-------缩放 aninum-------效果 labelStyle-------样式
                        Group creatTextLable = Tools.creatTextLable(0, 0, num+"", 1, 2, labelStyle);
                        for (Actor ac : creatTextLable.getChildren()) {
                            ac.setName(name);
                        }
                        creatTextLable.setName(name);
                        gg.addActor(creatTextLable);
                        numList.add(creatTextLable);
                        // With touch disabled the label and tip are skipped by hit detection, so a
                        // touch reaches the material actor beneath them.
                        creatTextLable.setTouchable(Touchable.disabled);
                        Image tips = new Image(myGame.textureAtlasManager.shopTextureAtlas.findRegion("foodlvup"));
                        tips.setName(name);
                        tips.setPosition(0, 0);
                        gg.addActor(tips);
                        plusImages.add(tips);
                        tips.setTouchable(Touchable.disabled);
                        // The count label and the level-up tip are shown one at a time.
                        if (num > 0) {
                            creatTextLable.setVisible(true);
                            tips.setVisible(false);
                        } else {
                            creatTextLable.setVisible(false);
                            tips.setVisible(true);
                        }
                    }

                    // The listener only logs the name and keeps the default click handling.
                    materialsActor.addListener(new ClickListener() {
                        @Override
                        public void clicked( InputEvent event, float x, float y) {
                            DeBug.Log(getClass(), "Name:" + materialsActor.getName());
                            super.clicked(event, x, y);
                        }
                    });
                }else {
                    Image mlock = new Image(mlockRegion);
                    gg.addActor(mlock);
                    float halfWidth = bj.getWidth() * 0.5f;
                    float halfHeight = bj.getHeight() * 0.5f;
                    mlock.setPosition(0 + halfWidth - mlock.getWidth() * 0.5f, halfHeight - mlock.getHeight() * 0.5f);
                    lockImages.add(mlock);
                }
                DeBug.Log(getClass(),"父级------------：："+bj.getParent().getName()+"    当前："+g.getName());
            }
            // x = width - (column + 1 - currentROW) * 90; at currentROW 0, column 0 sits at 90,
            // column 1 at 0 and later columns at negative x, outside the clip.
            g.setPosition(width-(column+1-currentROW)*g.getWidth(), 0);
            this.addActor(g);
            groups.add(g);
        }
        long endTime=System.currentTimeMillis();
        DeBug.Log(getClass(),"加载时间0 0  0 00 0 0 00：：：："+(endTime-startTime));
    }



    /**
     * Moves back one column step; does nothing at the first position.
     */
    public   void   turnUp(){
        if (currentROW>0){
            currentROW--;
            moveGroup();
        }
    }
    public void   turnDown(){
        // Stops when the last two columns fill the view, e.g. 3 columns allow currentROW up to 1;
        // with fewer than two columns no move happens.
        int maxROW=groups.size()-2;
        if (currentROW<maxROW){
            currentROW++;
            moveGroup();
        }
    }

    private void  moveGroup(){
        for (int i=0;i<groups.size();i++){
             final Group group = groups.get(i);

            // While scrolled, columns before currentROW stop taking touches; the others take
            // them again.
            if (currentROW>0){
                if (i<currentROW){
                    group.setTouchable(Touchable.disabled);
                }else {
                    group.setTouchable(Touchable.enabled);
                }
            }else {
                group.setTouchable(Touchable.enabled);
            }

             // Same formula as layer, so after the move each column sits where layer would place
             // it for the new currentROW.
             final float columnX=width-(i+1-currentROW)*group.getWidth();
            // Animates over 0.1 s, then setPosition puts the column exactly on the target.
            group.addAction(Actions.sequence(
                    Actions.moveTo(columnX, 0, 0.1f),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            group.setPosition(columnX,0);
                        }
                    })));
        }
    }

    /**
     * Linear search over the unlocked actors; returns null for a locked id, since locked slots
     * have no MaterialsActor.
     */
    public   MaterialsActor   findMaterialsActor(int  id){
        MaterialsActor  materialsActor=null;
        for (MaterialsActor  materials:materialsActors){
            if (materials.getIndex()  ==  id){
                materialsActor=materials;
                break;
            }
        }
        return materialsActor;
    }





    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Clips drawing to this group's bounds, hiding columns that lie outside the two-column
        // view.
        clipBegin(getX(),getY(),getWidth() ,getHeight());
        super.draw(batch, parentAlpha);
        clipEnd();
    }
}
