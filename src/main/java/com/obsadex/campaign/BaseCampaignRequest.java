package com.obsadex.campaign;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.obsadex.ServerConfig;
import com.mintegral.msdk.base.common.net.Network;
import com.mintegral.msdk.base.common.net.l;

/**
 * The common part of a campaign request. A subclass builds its request on the task runner, then
 * posts msgLoadCampaigns (a GET of url) or msgLoadKeywordCampaigns (the request the message
 * carries, to ServerConfig.REQUEST_URL); the handler hands it to the ad network on the main
 * thread, and the answer goes to resultListener.
 */
public class BaseCampaignRequest {
    /**
     * Message codes for the handler. Any other what does nothing.
     */
    protected final int msgLoadCampaigns = 1;
    protected final int msgLoadKeywordCampaigns = 2;
    protected Context context;
    protected l httpRequest;
    protected l fetchRequest;
    protected String url;
    protected CampaignResultListener resultListener;

    /**
     * Bound to the main looper, so every send runs on the main thread whichever thread posts the
     * message.
     */
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        public final void handleMessage(Message msg) {
            switch (msg.what) {
            case msgLoadCampaigns:
                // url is read when the message is handled, not when it is posted, so it must be
                // set before posting.
                Network.send(url, null, resultListener);
                break;
            case msgLoadKeywordCampaigns:
                // msg.obj must hold the l request to send.
                Network.send(ServerConfig.REQUEST_URL, (l) msg.obj, resultListener);
                break;
            }
        }
    };

    public BaseCampaignRequest(Context context) {
        this.context = context;
    }

    /**
     * Adds the fields every request carries: the app id and the app's package.
     */
    protected void putParams(l req) {
        req.a("app_id", com.mintegral.msdk.base.controller.a.d().k());
        req.a("package_name", context.getPackageName());
    }
}
