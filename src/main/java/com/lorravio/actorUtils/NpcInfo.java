/*
 * A read-only holder describing an NPC: an index, a wait time, a count and a list of DemandInfo
 * demands.
 */
package com.lorravio.actorUtils;

import com.le.utils.Constant;

import java.util.ArrayList;

public class NpcInfo implements Constant {
    private int index;
    private int num;
    private int waitTime;
    private ArrayList<DemandInfo> demandArrayList=new ArrayList<DemandInfo>();

    /**
     * The parameter order is index, waitTime, num, which differs from the field order.
     */
    public NpcInfo(int index,int waitTime,int num,ArrayList<DemandInfo> demandArrayList){
        this.index=index;
        this.num=num;
        this.waitTime=waitTime;
        // The initial empty list is replaced by the caller's list, so getDemandInfos returns that
        // same list, or null if null was passed.
        this.demandArrayList=demandArrayList;
    }

    public int getNum() {
        return num;
    }

    public int getIndex() {
        return index;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public ArrayList<DemandInfo> getDemandInfos(){
        return demandArrayList;
    }
}
