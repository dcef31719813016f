/*
 * Builds and sends a keyword search request. loadKeywordCampaigns queues a task that stores the
 * query fields, runs loadCallback and keeps the resulting fetchRequest. When the runner reports
 * state a_2.e, the listener posts msgLoadKeywordCampaigns to handler with that request.
 * loadCallback puts key, value, user tags, keywords and filter into a one-element JSON array,
 * passes it through a.b and stores it under "clever" in a fresh request along with the putParams
 * values. It then encodes request.b() as the single "p" value of a new fetchRequest.
 */
package com.obsadex.campaign;

import android.content.Context;
import android.text.TextUtils;

import com.obsadex.net.ParamEncoder;
import com.obsadex.thread.ThreadManager;
import com.mintegral.msdk.MIntegralConstans;
import com.mintegral.msdk.base.common.net.l;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 *   搜索关键字 
 * 
 */
public final class KeywordCampaignRequest extends BaseCampaignRequest {

    private String queryKey;
    private String queryValue;
    private List<String> userTags;
    private String keywords;
    private String filterType;
    /**
     * Replaced with a new instance on each build, so values from an earlier search do not carry
     * over.
     */
    private l request = new l();

    public KeywordCampaignRequest(Context context) {
        super(context);
    }




    public final void setResultListener(CampaignResultListener resultListener) {
        this.resultListener = resultListener;
    }




    private com.mintegral.msdk.base.common.e.a loadCallback = new com.mintegral.msdk.base.common.e.a() {

        @Override
        public final void a() {
            // A null or empty key or value is sent as ""; null tags give an empty "ul" array.
            String key = queryKey;
            String value = queryValue;
            List<String> tags = userTags;
            String keys = keywords;
            String filters = filterType;

            try {
                if(TextUtils.isEmpty(value)) {
                    value = "";
                }

                if(TextUtils.isEmpty(key)) {
                    key = "";
                }
            
                JSONArray jsonParams = new JSONArray();
                JSONObject queryobj = new JSONObject();
                // If building the object fails partway, the partly filled object is still added to
                // the array below.
                try {
                    queryobj.put("p", key);
                    queryobj.put("v", value);

                    //deal userTag Part
                    JSONArray usertagArray = new JSONArray();
                    if (tags != null) {
                        if (tags.size() >= 0) {
                            for (int i = 0; i < tags.size(); i++) {
                                usertagArray.put(tags.get(i));
                            }
                        }
                    }
                    queryobj.put("ul", usertagArray);

                    //deal Keyword Part
                    queryobj.put("kw", keys);

                    //deal Filter Part
                    queryobj.put("fl", filters);
                } catch (Throwable e) {
                    if (MIntegralConstans.DEBUG) {
                        e.printStackTrace();
                    }
                }
                jsonParams.put(queryobj);
                String params = com.mintegral.msdk.base.utils.a.b(jsonParams.toString());

                request = new l();
                if (request != null && context != null) {
                    request.a("clever", params);
                }
                putParams(request);
            }  catch (Throwable e) {
                    if (MIntegralConstans.DEBUG) {
                        e.printStackTrace();
                    }
                }

            String p = "";
            if (null != request) {
            	 byte[] bytes = request.b();
                 p = ParamEncoder.encode(bytes);
            }

            // fetchRequest holds only the encoded "p" value and is rebuilt on each run.
            fetchRequest = new l();
            fetchRequest.a("p", p);
        }

        @Override
        public final void b() {
        }
    };
    /**
     * Request keyword campaign information .
     *
     * @param queryKey        the type of search
     * @param queryValue      the value entered by the user
     * @param userTags        Tags from user
     * @param keywords        Keywords in search banner
     * @param filterType      filter of search banner
     */
    public final void loadKeywordCampaigns(final String queryKey, final String queryValue,
                                           final List<String> userTags, final String keywords, final String filterType) {
        // One slot per call, which lets the task hand its own built request to the completion
        // listener of the same call.
        final l[] built = new l[1];
        //run the thread of request: each search stores its own query, builds and takes its own
        //request under one lock, so searches started close together neither mix nor swap requests
        ThreadManager.getInstance(this.context).getTaskRunner().a(new com.mintegral.msdk.base.common.e.a() {

            @Override
            public void a() {
                synchronized (loadCallback) {
                    KeywordCampaignRequest.this.queryKey = queryKey;
                    KeywordCampaignRequest.this.queryValue = queryValue;
                    KeywordCampaignRequest.this.userTags = userTags;
                    KeywordCampaignRequest.this.keywords = keywords;
                    KeywordCampaignRequest.this.filterType = filterType;
                    loadCallback.a();
                    built[0] = fetchRequest;
                }
            }

            @Override
            public void b() {
            }
        }, new com.mintegral.msdk.base.common.e.a.b(){

            @Override
            public void a(int state) {
                // msgLoadKeywordCampaigns is posted only for the state a_2.e, and only while
                // context and handler are set; it carries this search's request.
                if (state == com.mintegral.msdk.base.common.e.a.a_2.e) {
                    if(context == null || handler == null) {
                        return;
                    }else {
                        handler.sendMessage(handler.obtainMessage(msgLoadKeywordCampaigns, built[0]));
                    }
                }
            }
        });
    }

    @Override
    protected final void putParams(l req) {
        //the first : add the common part
        super.putParams(req);
        // Adds is_clever with the value a_2.r on top of the common parameters.
        req.a("is_clever", com.mintegral.msdk.base.common.a_2.r);
    }
}
