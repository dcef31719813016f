/*
 * Builds a request that lists package names. loadCampaigns stores the names and the extra text,
 * then queues loadCallback on the ThreadManager runner; that runner's listener sends
 * msgLoadCampaigns to handler when the state equals a_2.e. loadCallback turns each name into a
 * JSON object {"p": name, "v": ""}, passes the array through a.b and stores the result under
 * "clever" in httpRequest with the values from putParams. It then encodes httpRequest.b() and sets
 * url to ServerConfig.REQUEST_URL with that value as the p query parameter. With cleverType "2",
 * the first name is also kept as sourcePackage and sent as pkg_source.
 */
package com.obsadex.campaign;

import android.content.Context;
import android.text.TextUtils;

import com.obsadex.ServerConfig;
import com.obsadex.net.ParamEncoder;
import com.obsadex.thread.ThreadManager;
import com.mintegral.msdk.MIntegralConstans;
import com.mintegral.msdk.base.common.net.l;
import com.mintegral.msdk.base.utils.h;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CleverCampaignRequest extends BaseCampaignRequest {

    private String logTag = "ReqCampaignManager";
    private List<String> packageNames;
    private String cleverType = "1";// "2" also sends pkg_source
    private String sourcePackage;
    private String campaignExtra;
    /**
     * Sent as the string "0" unless setCleverUpdate changes it.
     */
    private int cleverUpdate = 0;

    public CleverCampaignRequest(Context context) {
        super(context);
        // Created once and reused by every load on this instance; loadCallback writes into it each
        // time.
        this.httpRequest = new l();
    }

    /**
     * set the clever_type field in request; "2" also sends the source package
     * 
     * @param cleverType 
     */
    public final void setCleverType(String cleverType) {
        this.cleverType = cleverType;
    }
    
    /**
     * set the clever_update field in request
     * 
     * @param cleverUpdate 
     */
    public final void setCleverUpdate(int cleverUpdate) {
        this.cleverUpdate = cleverUpdate;
    }
    
    
    private com.mintegral.msdk.base.common.e.a loadCallback = new com.mintegral.msdk.base.common.e.a() {

        public final void a() {
            try {
                // A null or empty list skips the JSON part, but the encoding and url steps below
                // still run.
                if (packageNames != null && packageNames.size() != 0) {
                    if (!TextUtils.isEmpty(campaignExtra)) {
                        
                    }

                    JSONArray packages = new JSONArray();
                    String version = "";
                    int size = packageNames.size();
                    // Set before putParams runs below, because putParams reads sourcePackage for
                    // pkg_source.
                    if (cleverType.equals("2")) {
                        sourcePackage = packageNames.get(0);
                    }

                    int index;
                    for (index = 0; index < size; ++index) {
                        JSONObject item = new JSONObject();
                        item.put("p", packageNames.get(index));
                        // version stays "", so every entry has an empty "v".
                        item.put("v", version);
                        packages.put(item);
                    }

                    String clever = com.mintegral.msdk.base.utils.a.b(packages.toString());
                    // Without a context neither "clever" nor the putParams values are written.
                    if (httpRequest != null && context != null) {
                        httpRequest.a("clever", clever);
                        putParams(httpRequest);
                    }
                }
            } catch (Throwable e) {
                if (MIntegralConstans.DEBUG) {
                    e.printStackTrace();
                }
            }

            String base64Param = "";
            try {
                // A failure here is only logged; encoding still goes ahead with httpRequest.
                com.mintegral.msdk.base.common.net.a.d.c(httpRequest);
            } catch (Exception e) {
                h.a(logTag, e.getMessage());
            }

            if (null != httpRequest) {
                byte[] bytes = httpRequest.b();
                base64Param = ParamEncoder.encode(bytes);
            }

            // url changes only when the encoded value is non-empty; otherwise it keeps its earlier
            // value.
            if (!TextUtils.isEmpty(base64Param)) {
                url = ServerConfig.REQUEST_URL + "?p=" + base64Param;
            }
        }

        public final void b() {
        }
    };

    /**
     * Request campaign information .
     * @param packageNames  the package names to request campaigns for
     * @param extra  String,the extended information added by the request campaign 
     */
    public final void loadCampaigns(List<String> packageNames, String extra) {
        // A null list is ignored and nothing is queued; an empty list is still queued.
        if(packageNames != null) {
            this.packageNames = packageNames;
            this.campaignExtra = extra;

            if (loadCallback != null) {
                ThreadManager.getInstance(this.context).getTaskRunner().a(loadCallback, new com.mintegral.msdk.base.common.e.a.b(){
                
                    @Override
                    public void a(int state) {
                        // Only the state a_2.e posts msgLoadCampaigns, and only while both context
                        // and handler are set.
                        if (state == com.mintegral.msdk.base.common.e.a.a_2.e) {
                            if (context == null || handler == null) {
                                return;
                            }else {
                                handler.sendEmptyMessage(msgLoadCampaigns);
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    protected final void putParams(l req) {
        super.putParams(req);
        req.a("clever_type", cleverType);
        req.a("ad_num", "1");//请求个数
        req.a("tnum", "0");
        req.a("only_impression", "1");
        req.a("ping_mode", "1");
        req.a("offset", "0");
        h.a(logTag, "cleverTypeUpValue:" + cleverUpdate);
        // cleverUpdate is converted to its decimal string, e.g. 1 becomes "1".
        req.a("clever_update", cleverUpdate+"");
        // Uses the first package name that the load task took from packageNames.
        if (cleverType.equals("2")) {
            req.a("pkg_source", com.mintegral.msdk.base.utils.c.a(sourcePackage, this.context));
        }
        
        
    }
}
