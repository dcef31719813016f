/*
 * Builds a list of MaterialsInfo from the bundled asset game/confing.s. getAssets reads the
 * asset's text, MD5decrypt turns it into a JSON string, and Json parses that string into one
 * MaterialsInfo per array element. Each price comes from DataManager, not from the file.
 */
package com.le.utils;

import android.content.Context;

import com.lorravio.actorUtils.MaterialsInfo;
import com.lorravio.manager.DataManager;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Md5 {

	/**
	 * Rebuilds text from decimal character codes separated by "@"; for example, "72@105" gives
	 * "Hi". If any token is not an integer, the input is returned unchanged.
	 */
	public static String  MD5decrypt(String strTemp) {
		String strRealCons=null;
		try{
			strRealCons=new String();
			StringTokenizer st = new StringTokenizer(strTemp,"@");
			while (st.hasMoreElements()) {
				int ch = Integer.parseInt((String) st.nextElement());
				strRealCons+=((char)ch);
			}
		}catch(Exception e){
			e.printStackTrace();
			return strTemp;
		}
		
		return strRealCons;
	}
	
	public static String getAssets(Context context){
		String strCode="";
		try {
		 	InputStream is =context.getAssets().open("game/confing.s"); 
			DataInputStream dis = new DataInputStream(is);
		    
		    // The leading short is read and dropped; readUTF then reads a length-prefixed modified
		    // UTF-8 string. Any failure, such as a missing asset, leaves the result empty.
		    dis.readShort();
		     strCode=dis.readUTF();
		} catch (Exception e) {
		}
		return strCode;
	}
	public static List<MaterialsInfo> Json(Context context){	
		List<MaterialsInfo> nameList = new ArrayList<MaterialsInfo>();
		try {
			// An empty input makes the JSONArray constructor throw, so the catch below returns an
			// empty list.
			JSONArray jsonarr= new JSONArray(MD5decrypt(getAssets(context)));
			DeBug.Log("!!!!!!!!:::" + jsonarr);

			for (int i = 0; i < jsonarr.length(); i++) {

				JSONObject jsonobj =	jsonarr.getJSONObject(i);

				int ID	= jsonobj.getInt("ID");
				int type = jsonobj.getInt("type");
				// The value is read and discarded, yet a missing "price" key still throws and ends
				// parsing; entries already added are kept.
				jsonobj.getInt("price"); // 取數据库的价格，不用了
				String name = jsonobj.getString("name");

				int price = DataManager.getInstance().getMaterialPrice(name);
				MaterialsInfo materialsInfo=new MaterialsInfo(ID,name, type, price);

				nameList.add(materialsInfo);
				DeBug.Log(Md5.class,"id:"+ID+"  name\u951b\ufffd" +name+ "   type : "+type+"  price:\t"+ price);



			}
		} catch (JSONException e) {
			DeBug.Log("\u95bf\u6b12\ue1e4------------------"+e.getLocalizedMessage());
		}

		return nameList;
	}
}
