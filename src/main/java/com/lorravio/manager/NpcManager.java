/*
 * Builds the queue of NPCs for a level and the orders each one asks for. addInfo creates one
 * NpcInfo per NPC, with an index drawn from a shuffled pool, a wait time and a random list of
 * demands, and getNpcInfo hands them out in the order they were added. getDemand picks demand
 * types from the food categories MyGame reports as unlocked, and makeAHum builds a burger recipe
 * from the unlocked ingredients. addInfo sets the firstNpc and threeFirstNpc flags, and the next
 * getDemand call clears them, so those two steps must stay paired.
 */
package com.lorravio.manager;

import com.lorravio.actor.NpcActor;
import com.lorravio.actorUtils.DemandInfo;
import com.lorravio.actorUtils.MaterialsInfo;
import com.lorravio.actorUtils.NpcInfo;
import com.badlogic.gdx.math.MathUtils;
import com.le.utils.Constant;
import com.le.utils.DeBug;
import com.evnetia.burgertycoon2.MyGame;

import java.util.ArrayList;
import java.util.List;

public class NpcManager implements Constant {
    /**
     * Works as a FIFO queue: addInfo appends to it without clearing, and getNpcInfo takes from the
     * front.
     */
    ArrayList<NpcInfo> infos = new ArrayList<NpcInfo>();// 这个是用来存放当前关卡所有的NPC信息
    public ArrayList<NpcActor> npcActors = new ArrayList<NpcActor>();// 这个是用来存放当前NPC 对象的
    /**
     * Pool of unused NPC indices. getIndex removes a random entry and refills the pool once it is
     * empty, so no index repeats until every one has been used.
     */
    ArrayList<Integer> npcList = new ArrayList<Integer>();// 存放NPC 下标
    int[] typea = {4, 5};
    MyGame myGame = MyGame.getInstance();
    /**
     * Set by addInfo just before a getDemand call, which resets it, so it affects a single NPC
     * only.
     */
    boolean firstNpc = false;
    boolean threeFirstNpc;

    /**
     * 添加一个当前关卡内所有的NPC信息
     */
    public void addInfo(boolean isFirst) {
        int lv = DataManager.getInstance().getCurrentLv();
        if (npcList.isEmpty()) {
            for (int i = 0; i < peopleName.length; i++) {
                npcList.add(i);
            }
        }
        // This flag is set before the loop, so on level 3 without guide 1 it is the first NPC (i
        // == 0) that gets wait time 31 and the coke demand.
        if (lv == 3 && !DataManager.getInstance().getHaveGuide(1)) {
            threeFirstNpc = true;
        }

        // 998 is used only as the level passed to the NPC-count and wait-time table lookups; the
        // level checks inside the loop still use the real level.
        if (!isFirst) {
            lv = 998;
        }
        int npcNum = getNpcNum(lv);
        for (int i = 0; i < npcNum; i++) {
            int index = getIndex();
            // The flag is raised for the second NPC (i == 1). getDemand, which runs as an argument
            // of this same constructor call, clears it again, so only that NPC gets wait time 999
            // and the fixed burger.
            if (lv == 1 && !DataManager.getInstance().getHaveGuide(0) && i == 1) {
                firstNpc = true;
            }
            if (firstNpc) {
                infos.add(new NpcInfo(index, 999, i + 1, getDemand(index)));// 这里会生成一些基本信息
            } else if (threeFirstNpc) {
                infos.add(new NpcInfo(index, 31, i + 1, getDemand(index)));// 这里会生成一些基本信息
            } else {
                infos.add(new NpcInfo(index, getWaitTime(lv), i + 1, getDemand(index)));
            }
        }

        for (NpcInfo info : infos) {
            DeBug.Log(getClass(), "yoooooooooooooooooooooooooooooooooooooo");
            DeBug.Log(getClass(), "NPC Index: " + info.getIndex() + "   需求个数：" + info.getDemandInfos().size());
            for (DemandInfo de : info.getDemandInfos()) {
                DeBug.Log(getClass(), "需求类型：" + de.getType() + "  需求Name:" + de.getName() + " 需求标记：" + de.getFlag());
            }
        }

    }

    public void clearNpcInfo() {
        infos.clear();
    }

    /**
     * Returns the oldest queued NPC, or null when the queue is empty.
     */
    public NpcInfo getNpcInfo() {
        if (getNpcInfoNum() > 0) {
            return infos.remove(0);
        } else {
            return null;
        }
    }

    public int getNpcInfoNum() {
        return infos.size();
    }

    /**
     * 生成NPC需求
     */
    private ArrayList<DemandInfo> getDemand(int index) {
        ArrayList<DemandInfo> demandArrayList = new ArrayList<DemandInfo>();
        List<Integer> temp = new ArrayList<Integer>();
        List<Integer> types = new ArrayList<Integer>();
        MyGame myGame = MyGame.getInstance();
        if (myGame.hamburgerUnLock > 0) {
            types.add(Hamburger);
        }
        if (myGame.DrinksUnLock > 0) {
            types.add(Drinks);
        }

        if (myGame.DessertUnLock > 0) {
            types.add(Dessert);
        }

        if (myGame.otherUnLock > 0) {
            types.add(Snacks);
        }

        for (int i = 0; i < types.size(); i++) {
            DeBug.Log(getClass(), "测试  ***类型：：" + types.get(i));
        }


        // The loop can yield fewer demands than num. For example, with Hamburger and Drinks
        // unlocked and num = 3: draws of Drinks then Hamburger empty the list, it refills from
        // temp, and a third draw of Hamburger is skipped, leaving two demands. If no category is
        // unlocked, temp stays empty and no demand is made.
        int num = getDemandNum();
        for (int i = 0; i < num; i++) {
            // When every unlocked type has been drawn, the draw list becomes a copy of temp, the
            // list of types already used, so temp keeps every type drawn.
            if (!(types.size() > 0)) {
                types = new ArrayList<Integer>(temp);
            }
            if (types.size() > 0) {
                int type = types.remove(MathUtils.random(types.size() - 1));// 用来是当前随机取出来的一个需求类型
                if (!temp.contains(type)) {
                    temp.add(type);// NPC所有需求类型都在这哏类型放着
                } else {
                    // A second burger is never added to the same NPC, while other types can
                    // repeat.
                    if (type == Hamburger) {
                        continue;
                    }
                }
                demandArrayList.add(new DemandInfo(type, getDemandName(type)));
            }
        }


        for (Integer integer : temp) {
            if (!types.contains(integer)) {
                types.add(integer);
            }
        }

        for (Integer integer : MyGame.getInstance().types) {
            DeBug.Log(getClass(), " 还原之后-------: " + integer);
        }

        DeBug.Log(getClass(), "需求类型：-------------------------");
        for (DemandInfo demandInfo : demandArrayList) {
            DeBug.Log(getClass(), "需求类型：" + demandInfo.getType() + "  需求Name:" + demandInfo.getName() + " 需求标记：" + demandInfo.getFlag());
        }

        // The guided NPC's first demand is replaced with a fixed three-ingredient burger.
        if (firstNpc) {
            firstNpc = false;
            demandArrayList.remove(0);
            demandArrayList.add(0, new DemandInfo(Hamburger, "hamburgTop,hamburgBottom,tomato"));// 这是第一次都是汉堡
        }

        if (threeFirstNpc) {
            threeFirstNpc = false;
            demandArrayList.remove(0);
            demandArrayList.add(0, new DemandInfo(Drinks, "coke"));
        }

        return demandArrayList;
    }

    /**
     * 根据随机类型取得需求名字
     */
    private String getDemandName(int type) {
        // allD counts the items in the demand. For a burger it is the number of comma-separated
        // parts, so "hamburgBottom,hamburgTop,tomato," gives 3 because split drops the trailing
        // empty part; other types count as 1.
        String name = "";
        int allD = 1;// 需求物品个数 默认一个
        switch (type) {
            case Hamburger:
                name = makeAHum();
                String[] split = name.split(",");
                allD = split.length;
                break;
            case Drinks:
                DeBug.Log(getClass(), "已解锁饮料个数:  " + myGame.DrinksUnLock);
                // Only the first DrinksUnLock entries can be chosen; random(n - 1) is inclusive.
                name = myGame.drinksInfos.get(MathUtils.random(myGame.DrinksUnLock - 1)).getName();
                break;
            case Dessert:
                name = myGame.dessertInfos.get(MathUtils.random(myGame.DessertUnLock - 1)).getName();
                break;
            default:
                name = myGame.snacksInfos.get(MathUtils.random(myGame.otherUnLock - 1)).getName();
                break;
        }
        // Adds this demand's item count to a running total kept in DataManager.
        DataManager.getInstance().d_allD += allD;
        return name;
    }

    private String makeAHum() {
        List<MaterialsInfo> temp = new ArrayList<MaterialsInfo>();// Npc 所需求的汉堡物品类型
        List<MaterialsInfo> hamburgInfos = new ArrayList<MaterialsInfo>();// 已解锁汉堡物品
        // Only the first hamburgerUnLock ingredients are treated as unlocked.
        for (int i = 0; i < myGame.hamburgInfos.size(); i++) {
            if (i < myGame.hamburgerUnLock) {
                hamburgInfos.add(myGame.hamburgInfos.get(i));
            }
        }
        String name = "";
        String[] TD = {"hamburgBottom", "hamburgTop"};
        // Every burger starts with bottom then top. Both are taken out of the local pool so the
        // filling loop cannot pick them again.
        for (int i = 0; i < TD.length; i++) {
            MaterialsInfo materialsInfo = findMaterialsInfo(myGame, TD[i]);
            name = name + materialsInfo.getName() + ",";
            hamburgInfos.remove(materialsInfo);// 已解锁汉堡物品删除这个顶，底层的
            temp.add(materialsInfo);
        }

        MaterialsInfo materialsInfo;
        // 循环上限每次都重新随机
        for (int i = 0; i < getHamburgMaterialNum(); i++) {
            if (hamburgInfos.size() > 0) {
                // Drawing by removal means a filling never appears twice in one burger. The loop
                // also stops adding once the pool runs out.
                materialsInfo = hamburgInfos.remove(MathUtils.random(hamburgInfos.size() - 1));
                if (!temp.contains(materialsInfo)) {
                    temp.add(materialsInfo);
                }
                name = name + materialsInfo.getName() + ",";
            }
        }

        for (MaterialsInfo info : temp) {
            if (!hamburgInfos.contains(info)) {
                hamburgInfos.add(info);
            }
        }

        DeBug.Log(getClass(), "---------------------------");
        for (MaterialsInfo info : hamburgInfos) {
            DeBug.Log(getClass(), "汉堡所有物品：" + info.getName());
        }

        return name;
    }

    /**
     * Linear search by exact name over all burger ingredients, unlocked or not; returns the first
     * match, or null.
     */
    private MaterialsInfo findMaterialsInfo(MyGame myGame, String name) {
        for (MaterialsInfo materialsInfo : myGame.hamburgInfos) {
            if (materialsInfo.getName().equals(name)) {
                return materialsInfo;
            }
        }
        return null;
    }

    private int getHamburgMaterialNum() {
        // The two slots for bottom and top are taken away and the result is capped at 4. For
        // example, 5 unlocked ingredients give a random value from 1 to 3, both ends included.
        int max = myGame.hamburgerUnLock - 2;
        if (max > 4) {
            max = 4;
        }
        return MathUtils.random(1, max);
    }

    /**
     * 取得当前关卡 NPC 人数
     */
    public int getNpcNum(int lv) {
        int num = 0;
        int[][] temp = npcNum;
        // Each row reads [first level, last level, NPC count]. The first matching row wins, and a
        // level matching no row gives 0.
        for (int i = 0; i < temp.length; i++) {
            if (lv >= temp[i][0] && lv <= temp[i][1]) {
                num = temp[i][2];
                break;
            }
        }
        // Any mode other than zhengchangModel always uses 20 NPCs, whatever the table says.
        if (myGame.getGameModel() != zhengchangModel) {
            num = 20;
        }
        DeBug.Log(getClass(), "npc本关NPC人数是" + num);
        return num;
    }

    /**
     * 随机取出一个 NPC 下标，取完后重新填充
     */
    private int getIndex() {
        if (npcList.isEmpty()) {
            for (int i = 0; i < peopleName.length; i++) {
                npcList.add(i);
            }
        }
        int randomIndex = MathUtils.random(0, npcList.size() - 1);
        int index = npcList.remove(randomIndex);
        return index;
    }

    private int getWaitTime(int lv) {
        int min = 25;
        int max = 45;
        int[][] temp = NpcWaitTime;
        // Each row reads [first level, last level, min seconds, max seconds], with 25 to 45 used
        // when no row matches.
        for (int i = 0; i < temp.length; i++) {
            if (lv >= temp[i][0] && lv <= temp[i][1]) {
                min = temp[i][2];
                max = temp[i][3];
                break;
            }
        }
        int waitTime = MathUtils.random(min, max);

        // This uses the real current level, not the lv argument, so every NPC on level 1 before
        // guide 0 gets 999.
        if (!DataManager.getInstance().getHaveGuide(0) && DataManager.getInstance().getCurrentLv() == 1) {
            waitTime = 999;
        }

        return waitTime;
    }

    public int getDemandNum() {
        int min = 1;
        int max = 4;
        // In zhengchangModel the range is 1 on level 1, 1 to 2 on level 2, 1 to 3 below level 8, 1
        // to 4 on levels 8 to 18 and 2 to 4 above level 18. Other modes always use 1 to 4.
        if (myGame.getGameModel() == zhengchangModel) {
            if (DataManager.getInstance().getCurrentLv() == 1) {
                max = 1;
            } else if (DataManager.getInstance().getCurrentLv() == 2) {
                max = 2;
            } else if (DataManager.getInstance().getCurrentLv() < 8) {
                max = 3;
            } else if (DataManager.getInstance().getCurrentLv() > 18) {
                min = 2;
            }
        }
        return MathUtils.random(min, max);
    }
}
