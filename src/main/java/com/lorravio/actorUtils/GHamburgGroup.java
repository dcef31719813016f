/*
 * Builds a burger out of ingredient images from a comma-separated list of names. doHamburg creates
 * one MaterialsActor per name and adds it both as a child and to isDoingHamburg. hamburg maps each
 * name to its positions in the structure array from Constant, Suan.jisuan reorders those
 * positions, and chuli rebuilds the list in that order. chuli then overlaps the pieces 12 px
 * apart, sizes the group around them and sets the group's name to the joined ingredient names.
 */
package com.lorravio.actorUtils;

import com.lorravio.screen.GameScreen;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.le.utils.Constant;
import com.le.utils.DeBug;
import com.le.utils.Tools;
import com.evnetia.burgertycoon2.MyGame;

import java.util.ArrayList;

public class GHamburgGroup extends Group implements Constant {
    /**
     * Holds the ingredient actors in stacking order; chuli replaces it with a new list.
     */
    ArrayList<MaterialsActor> isDoingHamburg=new ArrayList<MaterialsActor>();

    GameScreen gameScreen=MyGame.getInstance().gameScreen;

    public void doHamburg(String name) {
        // For example, "a,b,a" yields three actors, one per entry, including the repeat.
        String[] nameArray=name.split(",");
        for (int i = 0; i < nameArray.length; i++) {
            TextureRegion textureRegion=gameScreen.textureAtlasManager.oTextureAtlas.findRegion(nameArray[i]);
            DeBug.Log(getClass(),"做汉堡："+nameArray[i]);
            MaterialsActor materialsActor=new MaterialsActor(textureRegion);
            materialsActor.setName(nameArray[i]);
            addActor(materialsActor);
            isDoingHamburg.add(materialsActor);
        }

        chuli(Suan.jisuan(hamburg()));
    }

    /**
     * Returns the first actor with that name, or null when none matches.
     */
    public MaterialsActor findMaterialsActor(String name){
        MaterialsActor materialsActor=null;
        for (MaterialsActor act:isDoingHamburg){
            if(act.getName().equals(name)){
                materialsActor=act;
                break;
            }
        }

        return materialsActor;
    }

    private String getString() {
        String string="";
        for (MaterialsActor materialsActor:isDoingHamburg){
            // Each name is followed by a comma, so "a,b" becomes "a,b,".
            string=string+materialsActor.getName()+",";
        }
        DeBug.Log(getClass(),"当前汉堡的名字："+string);
        setName(string);

        return string;
    }

    private int[] hamburg(){
        ArrayList<Integer> indexList=new ArrayList<Integer>();
        DeBug.Log(getClass(), "啊啊啊啊啊："+isDoingHamburg.size());

        for (MaterialsActor materialsActor:isDoingHamburg){
            // A name listed more than once in structure adds each of its positions; a name not
            // found adds none and keeps its old index.
            for (int i = 0; i < structure.length; i++) {
                if(materialsActor.getName().equals(structure[i])){
                    indexList.add(i);
                    materialsActor.setIndex(i);
                }
            }
        }

        int[] hambuger=new int[indexList.size()];
        for (int i = 0; i < hambuger.length; i++) {
            hambuger[i]=indexList.get(i);
        }

        return hambuger;
    }

    private void chuli(ArrayList<Integer> arrayList){
        DeBug.Log(getClass(), "开始处理--------------------");
        for (MaterialsActor materialsActor:isDoingHamburg){
            DeBug.Log(getClass(),"开始处理-------------------材料名字："+materialsActor.getName());
        }


        ArrayList<MaterialsActor> tempActors=new ArrayList<MaterialsActor>();
            // For each index in the given order, every actor named structure[index] is moved from
            // the old list into tempActors.
            for (int j = 0; j < arrayList.size(); j++) {
                Integer integer= arrayList.get(j);
                for (int i = 0; i < structure.length; i++) {
                    if(integer==i){
                        for (MaterialsActor materialsActor:isDoingHamburg) {
                            if(materialsActor.getName().equals(structure[i])){
                                tempActors.add(materialsActor);
                            }
                        }

                        for(MaterialsActor ac:tempActors){
                            // Removing them here keeps a repeated index from adding the same
                            // actors twice.
                            isDoingHamburg.remove(ac);
                        }
                    }
                }
            }

        // Actors whose names matched no index are left out of the new list but remain children of
        // the group.
        isDoingHamburg=tempActors;

        DeBug.Log("处理完成---------------------");
        for (MaterialsActor materialsActor:tempActors){
            DeBug.Log(getClass(),"处理完成---------------------材料名字："+materialsActor.getName());
        }

            for (int i = 0; i < tempActors.size(); i++) {
                MaterialsActor materialsActor =tempActors.get(i);
                // toFront makes each later piece draw above the earlier ones.
                materialsActor.toFront();
                materialsActor.setPosition(12*i, 0);
            }

        //生成一个汉堡
        if(tempActors.size()>0){
            MaterialsActor firstActor=isDoingHamburg.get(0);
            MaterialsActor lastActor=isDoingHamburg.get(isDoingHamburg.size()-1);
            // The width runs from the first piece's x to the last piece's right edge: three 100 px
            // pieces at x 0, 12 and 24 give 124.
            int w=(int) ((int) (lastActor.getX()+lastActor.getWidth())-firstActor.getX());
            DeBug.Log(getClass(),"生成一个汉堡  大小是-----------------------::"+w);
            setWidth(w);
            setHeight(firstActor.getHeight());

            Tools.setOriginCenter(this);
            getString();
        }
    }
}
