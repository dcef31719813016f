/*
 * Random helpers built on one interval scheme. chance draws a number from 0 to 999999 and walks
 * consecutive intervals that are 10000 wide per percent point. GisDrop wraps a single percentage
 * in that scheme, and the two random methods pick an index through repeated GisDrop calls.
 */
package com.le.utils;

import java.util.ArrayList;
import java.util.List;

public class Probability {

    /**
     * @param start 获取start-end直接的随机数
     * @param end
     */
    public static int random(int start, int end) {
        // The result lies from start to end - 1; end itself is never returned.
        return random(end - start) + start;
    }

    /**
     * @param num 概率的 m分之一
     * @return 返回0--(m-1)的随机数
     */
    public static int random(int num) {
        // GisDrop takes a percent: num=4 gives pro=25.
        double pro = 100.0 / num;
        // A num of zero or less skips the loop, so the method returns 0. Example with num=4: the
        // tries are 25%, then 33.3%, 50% and 100%.
        for (int i = 0; i < num; i++) {
            // Each index takes 1/(num-i) of the chance left, so every index is equally likely and
            // the last one always hits.
            if (GisDrop(pro * num / (num - i)))
                return i;
        }
        return 0;
    }

    /**
     * 返回是否中概率
     *
     * @param probability 概率*100
     */
    public static boolean GisDrop(double probability) {
        List<ChanceModel> chl = new ArrayList<ChanceModel>();
        chl.add(new ChanceModel(probability));
        // ChanceModel(double) leaves ID at 0, so a hit returns 0 and a miss returns -1. Example:
        // 25 gives the interval 0 to 249999, which is a quarter of the draws.
        return chance(chl) == -1 ? false : true;
    }

    /**
     * 多选一 概率计算 (main Method)
     */
    public static int chance(List<ChanceModel> list) {
        if (list == null || list.size() <= 0) {
            return -1;
        }
        int winningLevel = -1;
        int randomWinningNo = 0;
        int intervalStart = 0;
        int intervalEnd = 0;
        double tmpWinningPro = 0;

        int[] args = new int[list.size() * 2];
        int j = 0;
        int temp = -1;
        // Math.round of a value up to 1e9, then % 1000000, gives 0 to 999999.
        temp = (int) Math.round(Math.random() * 1000000000) % 1000000;
        // 概率区间的开始结束界限
        for (int i = 0; i < list.size(); i++) {
            tmpWinningPro = list.get(i).getChance();
            intervalStart = 0;
            intervalEnd = 0;
            if (j == 0) {
                intervalStart = 0 + randomWinningNo;
            } else {
                intervalStart = args[j - 1] + 1;
            }
            // The width is 10000 per percent point, so 100 percent covers all 1000000 draws. The
            // intervals follow one another, so if the chances sum to less than 100, the rest of
            // the range matches nothing and -1 comes back.
            intervalEnd = intervalStart + (int) Math.round(10000 * tmpWinningPro) - 1;

            // 获取奖级对应的概率区间
            args[j] = intervalStart;
            args[j + 1] = intervalEnd;
            // 不断循环，奖级有几个，获取共有几个概率区间

            if (temp >= args[j] && temp <= args[j + 1]) {
                winningLevel = list.get(i).getID();
                break;
            }
            j += 2;
        }
        return winningLevel;
    }

    /**
     * Pairs a chance in percent with the ID that chance returns on a hit.
     */
    public static class ChanceModel {
        public int ID;// 参数ID

        double tmpWinningPro;// 大奖概率

        public ChanceModel(double chance, int id) {
            this.tmpWinningPro = chance;
            this.ID = id;
        }

        public ChanceModel(double chance) {
            this.tmpWinningPro = chance;
        }

        public int getID() {
            return ID;
        }

        public double getChance() {
            return this.tmpWinningPro;
        }
    }
}
