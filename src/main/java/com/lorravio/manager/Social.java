/*
 * Static bridge from game code to platform services. Each method posts a message code with two
 * integer arguments through MainActivity.sendMessage for the Google, Facebook, email, rating and
 * share actions, and most calls are skipped while deBug is true. Per-level Facebook scores are
 * fetched into userDatas, and CacheData_C then compares them with locally cached scores.
 */
package com.lorravio.manager;

import com.badlogic.gdx.graphics.Texture;
import com.evnetia.burgertycoon2.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class Social {

    public static boolean deBug = false;
    public static int currentLvUserData = 0;
    public static String userID;
    public static Texture ownHead = null;

    public static void google() {
        if (!deBug) {
            // If the player is not logged in, the login message is sent instead of the data request.
            if (MainActivity.googleLogin()) {
                // Asks for data with board 4.
                MainActivity.sendMessage(MainActivity.MSG_GoogleGetData, 4, 0);
            } else {
                MainActivity.sendMessage(MainActivity.MSG_GoogleLOGIN, 0, 0);
            }
        }
    }

    public static void googlePutData(int id, int score) {
        if (!deBug) {
            MainActivity.sendMessage(MainActivity.MSG_GooglePutData, id, score);
        }
    }

    public static void googleData(int board) {
        if (!deBug) {
            MainActivity.sendMessage(MainActivity.MSG_GoogleGetData, board, 0);
        }
    }

    /**
     * This call is sent even when deBug is true.
     */
    public static void googlePlus(int show) {
        MainActivity.sendMessage(MainActivity.MSG_GooglePlusV, show, 0);
    }

    public static void facebook() {
        if (deBug) {
        }
    }


    public static void facebookData(int lv, int score) {
        if (!deBug) {
            MainActivity.sendMessage(MainActivity.MSG_FBPutData, lv, score);
        }
    }

    public static List<Integer> userDatas = new ArrayList<Integer>();

    /**
     * Sends one request per level, for indices 0 to getMaxLv() - 1. userDatas is cleared first, so
     * it only holds results gathered after this call.
     */
    public static void CacheData_get(String userID) {
        if (!deBug) {
            Social.userID = userID;
            userDatas.clear();
            for (int i = 0; i < DataManager.getInstance().getMaxLv(); i++) {
                MainActivity.sendMessage(MainActivity.MSG_FBgetOwnData, i, 0);
            }
        }
    }

    public static void CacheData_C() {
        if (!deBug) {
            // Runs only once userDatas holds at least one entry per level. Levels are 1-based
            // here: level i reads userDatas[i - 1].
            if (userDatas.size() >= DataManager.getInstance().getMaxLv()) {
                for (int i = 1; i < userDatas.size() + 1; i++) {
                    int cache = DataManager.getInstance().getCacheData(i);// 拿到本地存储分数
                    int data = userDatas.get(i - 1);// 拿到服务器本关分数
                    // A nonzero cached score is uploaded only if it is at least the server score,
                    // and it is reset to 0 in both cases. For example, cache 500 against server
                    // 300 uploads 500; cache 200 against 300 only clears the cache.
                    if (cache != 0) {
                        if (cache >= data) {
                            facebookData(i, cache);
                            DataManager.getInstance().setCacheData(i, 0);
                        } else {
                            DataManager.getInstance().setCacheData(i, 0);
                        }
                    }
                }
            }
        }
    }

    public static void facebookGetData(int lv) {
        if (!deBug) {
            MainActivity.sendMessage(MainActivity.MSG_FBGetData, lv, 0);
        }
    }

    public static void sendEmailIntent() {
        if (!deBug) {
            MainActivity.sendMessage(MainActivity.MSG_EMAIL, 0, 0);
        }
    }

    public static void share() {
        if (!deBug) {
            // The share message is sent whether or not the player is logged in to Google.
            if (MainActivity.googleLogin()) {
                MainActivity.sendMessage(MainActivity.MSG_GoogleShare, 0, 0);
            } else {
                MainActivity.sendMessage(MainActivity.MSG_GoogleShare, 0, 0);
            }
        }
    }

    public static void invite() {
        if (!deBug) {
            MainActivity.sendMessage(MainActivity.MSG_FBInvite, 0, 0);
        }
    }

    public static void evaluation() {
        if (!deBug) {
            MainActivity.sendMessage(MainActivity.MSG_Evaluation, 0, 0);
        }
    }

    public static void playVideo() {
        if (deBug) {
        }
    }
}
