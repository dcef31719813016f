/*
 * Orders ingredient indices for stacking. jisuan counts each distinct index, sorted from high to
 * low by removeE, then deals the indices out round by round, taking one of each still-available
 * value per round. Finally it moves a leading 0 to the end and a trailing last structure index to
 * the front.
 */
package com.lorravio.actorUtils;

import com.le.utils.Constant;
import com.le.utils.DeBug;

import java.util.ArrayList;

public class Suan implements Constant{
    public static  ArrayList<Integer> jisuan(int[] list){
        System.currentTimeMillis();

        int[] list1=removeE(list);//已经排序好了

        ArrayList<Integer>[] buckets =new ArrayList[list1.length];
        for(int z=0;z<buckets.length;z++){//初始化buckets数组
            buckets[z] = new ArrayList<Integer>();
        }
        for (int i = 0; i < list.length; i++) {
            DeBug.Log(GHamburgGroup.class.getClass(),"**："+list[i]);
        }
        for (int i = 0; i < list.length; i++) {
            for (int j = 0; j < list1.length; j++) {
                if(list[i]==list1[j])buckets[j].add(list[i]);
            }
        }

        // max is the largest count of any single value, which is the number of rounds.
        int max=0;
        for(int i=0;i<buckets.length;i++){    //得到数组中含有桶的个数很多的桶的个数
            if(buckets[i].size()>max)max=buckets[i].size();
        }

        ArrayList<Integer> nu = new ArrayList<Integer>();
        // For example, [2,5,2,0] gives buckets [5], [2,2] and [0], and the order 5,2,0,2.
        for(int i=0;i<max;i++){
            for(int j=0;j<buckets.length;j++){
                if(buckets[j].size()>0)
                    nu.add(buckets[j].remove(0));
            }
        }
        Integer shangbing = structure.length - 1;
        Integer xiaochi = 0;
        if(nu.size()>0){
            if(nu.get(0)==xiaochi){
                // xiaochi is an Integer, so remove(Object) drops the first 0 by value, not the
                // element at position 0.
                nu.remove(xiaochi);
                DeBug.Log("----------大小："+nu.size());
                nu.add(xiaochi);
            }

            // The last structure index found at the end is moved to the front.
            if(nu.get(nu.size()-1)==shangbing){
                // Here too, remove takes the value shangbing and removes its first occurrence.
                nu.remove(shangbing);
                nu.add(0,shangbing);
            }
        }

        return nu;
    }

    //先把重复元素去掉
    public static int[] removeE(int[] list){
        int[] list1=new int[list.length];
        // Keeps only the last copy of each value: an entry is marked -1 when an equal value
        // appears later, so [2,5,2,0] becomes [-1,5,2,0] and then [5,2,0].
        for(int i=0;i<list1.length;i++){
            list1[i]=list[i];
            if(i+1<list1.length){
                for(int j=i+1;j<list1.length;j++){
                    list1[j]=list[j];
                    if(list1[i]==list1[j]) list1[i]=-1;
                }
            }
        }
        ArrayList<Integer> aa=new ArrayList<Integer>();
        for (int i = 0; i < list1.length; i++) {
            // -1 is the marker, so real -1 entries are dropped too.
            if(list1[i]!=-1){
                aa.add(list1[i]);
            }
        }
        int[] list2=new int[aa.size()];
        for (int i = 0; i < list2.length; i++) {
            list2[i]=aa.get(i);
        }

        return selectionSort(list2);
    }

    //从大到小排序
    public static int[] selectionSort(int[] list1) {
        // Swaps whenever a later entry is larger, sorting the array in place from largest to
        // smallest.
        for(int i=0;i<list1.length;i++){
            for(int j=i+1;j<list1.length;j++){
                if(list1[i]<list1[j]){
                    int temp = list1[i];
                    list1[i] = list1[j];
                    list1[j] = temp;
                }
            }
        }

        for(int i=0;i<list1.length;i++) {
            // Prints the sorted values to standard output, each followed by a comma.
            System.out.print(list1[i] + ",");
        }

        return list1;
    }
}
