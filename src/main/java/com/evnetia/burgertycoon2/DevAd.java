/*
 * Decides from an online parameter whether to promote another app, and opens that app's store page
 * when the promotion is clicked. isAdOn parses the parameter, checks its switch and stores the
 * first listed package that is not installed in a static field. adClicked reads that field, so it
 * acts only on the result of the latest isAdOn call and does nothing until a call has found a
 * package.
 */
package com.evnetia.burgertycoon2;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.evnetia.star.SDKAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 开发者广告
 */
public class DevAd {
    private static String devPackage = null;

    /**
     * 是否使用开发者广告 exe表示执行开关，可以用true，on表示开启，也可以用数字，数字大于0表示开启 dev表示应用包列表，多个包之间用逗号分开
     */
    public static boolean isAdOn(Context context) {
        // Cleared on every call, so a package found by an earlier check never outlives a false
        // result.
        devPackage = null;
        String message = SDKAgent.getOnlineParam("dev_ctrl");
        Map<String, String> map = new HashMap<String, String>();
        if (message != null && !"".equals(message.trim())) {
            message = message.trim();

            // Reads pairs written as {key=value}; for "{exe=on}{dev=a.b,c.d}" the map becomes
            // exe=on and dev=a.b,c.d. Text outside braces is skipped, a later duplicate key
            // overwrites the earlier one, and an opening brace with no closing one after it ends
            // the loop.
            for (int index = message.indexOf('{'); index >= 0; index = message
                    .indexOf('{')) {
                int cIndex = message.indexOf('}', index);
                if (cIndex <= 0) {
                    break;
                }
                String temp = message.substring(index + 1, cIndex);
                // The key must be non-empty, because the first "=" has to sit after index 0; only
                // that first "=" splits the pair, so the value may itself contain "=".
                if (!TextUtils.isEmpty(temp) && temp.indexOf("=") > 0) {
                    int mIndex = temp.indexOf("=");
                    map.put(temp.substring(0, mIndex).trim(), temp.substring(
                            mIndex + 1).trim());
                }
                message = message.substring(cIndex + 1);
            }
        }

        if (map.size() > 0) {
            if (!TextUtils.isEmpty(map.get("exe"))) {
                if (!TextUtils.isEmpty(map.get("dev"))) {
                    String exe = map.get("exe");

                    // On for "true" or "on" in any case, or for a whole number above zero; "0",
                    // "-1" or "yes" leave it off. isInteger is checked first, so parseInt cannot
                    // throw here.
                    if (exe.equalsIgnoreCase("true")
                            || exe.equalsIgnoreCase("on")
                            || (isInteger(exe) && Integer.parseInt(exe) > 0)) {
                        // 取第一个未安装的开发者应用
                        String devs = map.get("dev");
                        for (String dev : devs.split(",")) {
                            PackageManager pm = context.getPackageManager();
                            try {
                                // getPackageInfo throws when the package is not installed, and
                                // that is what marks a candidate as the one to promote.
                                pm.getPackageInfo(dev, 0);
                            } catch (Exception e) {
                                devPackage = dev;
                                break;
                            }
                        }

                        if (!TextUtils.isEmpty(devPackage)) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public static void adClicked(Context mAct) {
        if(!TextUtils.isEmpty(devPackage)){
            try {
                // With the Play Store app installed and launchable, the market link is pinned to
                // that app's launch component. Otherwise the web store URL goes to any handler.
                if(isGooglePlayEnable(mAct) && mAct.getPackageManager().getLaunchIntentForPackage("com.android.vending") != null){
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + devPackage));
                    intent.setComponent(mAct.getPackageManager().getLaunchIntentForPackage("com.android.vending").getComponent());
                    // NEW_TASK lets the intent start from any Context, not only from an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mAct.startActivity(intent);
                }else{
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + devPackage));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mAct.startActivity(intent);
                }
            }catch (Exception e){
                // A failed launch, such as no app handling the web URL, is only logged.
                e.printStackTrace();
            }
        }
    }

    /**
     * True when s parses as an int; null and numbers outside the int range fail parsing and give
     * false.
     */
    private static boolean isInteger(String s){
        boolean flag = false;
        try{
            Integer.parseInt(s);
            flag = true;
        }catch (NumberFormatException e){

        }

        return flag;
    }

    private static boolean isGooglePlayEnable(Context mActivit){
        boolean flag = false;

        PackageInfo packageInfo = null;
        try {
            // Throws when the store app is absent; the exception is logged and the null result
            // gives false.
            packageInfo = mActivit.getPackageManager().getPackageInfo("com.android.vending",0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }
}
