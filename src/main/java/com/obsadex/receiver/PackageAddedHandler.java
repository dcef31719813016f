/*
 * Reacts to a package-added intent. The constructor stores the intent and passes
 * packageAddedListener to packageEvents.b; the listener reads the package name from the intent
 * data and loads a setting object. If none exists, it uses a default and posts msgLoadSettings.
 * Only when setting.t() is 1 does it look up or insert a record for the package and post
 * msgCheckPackage with a refresh flag. On the main looper the handler then either starts a
 * settings load through c, or starts a CleverCampaignRequest with cleverType "2", the flag as
 * clever_update and the single package name.
 */
package com.obsadex.receiver;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.obsadex.campaign.CleverCampaignRequest;
import com.mintegral.msdk.MIntegralConstans;
import com.mintegral.msdk.b.c;
import com.mintegral.msdk.base.b.i;
import com.mintegral.msdk.base.b.p;
import com.mintegral.msdk.base.entity.k;

import java.util.ArrayList;
import java.util.List;

public final class PackageAddedHandler {
	private final int msgLoadSettings = 1;
	private final int msgCheckPackage = 2;
    private com.mintegral.msdk.base.common.e.a packageAddedListener;
    private com.mintegral.msdk.base.common.e.b packageEvents;
    private Intent intent;
	public PackageAddedHandler(Intent intent) { 
		packageEvents = new com.mintegral.msdk.base.common.e.b(com.mintegral.msdk.base.controller.a.d().i());
		 packageAddedListener = new com.mintegral.msdk.base.common.e.a(){

	            public final void a() {
	            	try{
	            		String packageName = null;
	            		// A null intent or any other action leaves packageName null and goes on; a
	            		// PACKAGE_ADDED intent without a name stops here.
	            		if(PackageAddedHandler.this.intent!= null && "android.intent.action.PACKAGE_ADDED".equals(PackageAddedHandler.this.intent.getAction())){
	            			Uri data = PackageAddedHandler.this.intent.getData();
	            			if(data != null) {
	            				// For data such as "package:com.example" the scheme-specific part
	            				// is "com.example".
	            				packageName = data.getSchemeSpecificPart();
	            			} else {
	            				packageName = null;
	            			}

	            			if(TextUtils.isEmpty(packageName)){
	            				return;
	            			}
	            		}else {
	            			packageName = null;
	            		}
	                    com.mintegral.msdk.b.b.a();
	                    com.mintegral.msdk.b.a_2 setting = com.mintegral.msdk.b.b.b(com.mintegral.msdk.base.controller.a.d().k());
	                    // With no stored setting, a default is used for this check and
	                    // msgLoadSettings is posted.
	                    if(setting == null) {
	                        com.mintegral.msdk.b.b.a();
	                        setting = com.mintegral.msdk.b.b.b();
	                        handler.sendEmptyMessage(msgLoadSettings);
	                    }

	                    if(1 == setting.t()) {  // check strategy is on or off
	                        int refresh = 0;
	                        try{
	                            k abstractRecord = p.a(i.a(com.mintegral.msdk.base.controller.a.d().i())).a(packageName);
	                            long currentTime = System.currentTimeMillis();
	                            if(abstractRecord != null) {
	                                long disperse = currentTime - abstractRecord.c();
	                                // refresh is 1 when the record is older than 2 minutes (120000
	                                // ms) or its b() is 2, and at most a week old; e.g. 10 minutes
	                                // old gives 1, while 8 days old gives 0.
	                                if((disperse > 120000L || abstractRecord.b() == 2) && disperse <= DateUtils.WEEK_IN_MILLIS){
	                                	refresh = 1;
	                                }
	                            }else{
	                                // no record for this package name yet: insert a new one
	                                k newRecord = new k();
	                                // A newly inserted record stores 3, the current time and the
	                                // name; refresh stays 0 for it.
	                                newRecord.a(3);
	                                newRecord.a(currentTime);
	                                newRecord.a(packageName);
	                                p.a(i.a(com.mintegral.msdk.base.controller.a.d().i())).a(newRecord);
	                            }
	                            // Posted for both a found record and a new one, with the refresh
	                            // flag in arg1.
	                            Message message = new Message();
			            		message.what = msgCheckPackage;
			            		message.obj = packageName;
			            		message.arg1 = refresh;
			            		handler.sendMessage(message);
	                        }catch(Exception e){

	                            if(MIntegralConstans.DEBUG) {
				                   e.printStackTrace();
				                }
	                        }
	                        
	                    }
	            	} catch(Throwable e) {
			                if(MIntegralConstans.DEBUG) {
			                   e.printStackTrace();
			                }
			       	}
	            }

	            public final void b() {
	            }
	        };
		 // Set before the listener is passed to packageEvents.b, because the listener reads this
		 // field when it runs.
		 this.intent = intent ;
		 if (packageEvents != null) {
			 packageEvents.b(packageAddedListener);
		 }
	}
	
	 /**
	  * Field initializers run before the constructor body, so the handler exists before the
	  * listener can post to it; messages are handled on the main thread.
	  */
	 private Handler handler = new Handler(Looper.getMainLooper()) {
         public final void handleMessage(Message msg) {
        	 try{
        		 switch(msg.what) {
        		 case msgLoadSettings:
        			 c loader = new c();
        			 loader.a(com.mintegral.msdk.base.controller.a.d().i(), com.mintegral.msdk.base.controller.a.d().k(), com.mintegral.msdk.base.controller.a.d().l());
        			 break;
        		 case msgCheckPackage:
        			 // A null or non-String obj is ignored, so the null name from a
        			 // non-PACKAGE_ADDED intent starts no request.
        			 if(msg.obj != null&&msg.obj instanceof String){ 
        				 String packageName = msg.obj.toString();
        				 if(!TextUtils.isEmpty(packageName)) {
        					 CleverCampaignRequest request = new CleverCampaignRequest(com.mintegral.msdk.base.controller.a.d().i()) ;
           				  	 request.setCleverType("2");
           				  	 // arg1 carries the refresh flag (0 or 1) into clever_update.
           				  	 request.setCleverUpdate(msg.arg1);
           				  	 List<String> packages = new ArrayList<>();
                            // the param is a packageName
                            packages.add(packageName);
                            request.loadCampaigns(packages, "");
        				 }
        			  	
        			 }
        			 
        		 }
        	 }catch(Throwable e){
        		    if(MIntegralConstans.DEBUG) {
        		       e.printStackTrace();
        		    }
        	 }
	    }
    };
}
