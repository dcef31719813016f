/*
 * Works out a daily login streak from the first and last login dates, given as numeric strings,
 * and today's date from LeDate. The constructor sets every result once, and the getters only
 * return them.
 */
package com.le.game;

import com.le.utils.DeBug;

import java.text.ParseException;

/**
 * 每日登录工具
 */
public class TheDailyLoginUtils {
	public TheDailyLoginUtils(String firstData,String lastDate) {
		try {
			int first=Integer.valueOf(firstData);//首次登录日期
			int last=Integer.valueOf(lastDate);//上次登录日期
			
			int today=Integer.valueOf(LeDate.stringTime());//今天
			int continuity=0;//距上次登录的天数
			// A last date of 0 means no earlier login, which leaves the gap at 0.
			if (last!=0) {
				continuity=LeDate.daysBetween(lastDate,""+today);
			}
			DeBug.Log(getClass(),"first\u951b\ufffd"+first+"    last\u951b\ufffd"+last+"     today\u951b\ufffd "+today+"      \u93c3\u5815\u68ff\u95c2\u64ae\u6ba7\u951b\ufffd"+continuity);
			if (first!=0) {
				future=LeDate.future(""+first, 30);
			}
			loginNumDays=LeDate.daysBetween(firstData,""+today);
			if (loginNumDays>29) {//超过最后一天
				loginNumDays=0;
			}
			// A gap of 0 means already logged in today and 1 means yesterday; larger or negative
			// gaps restart the count at 0.
			if (continuity>1||continuity<0) {//连续登陆中断
				loginNumDays=0;
			}
			// A restarted count marks today as day one and, when a first date exists, moves the
			// expiry to today plus 30 days.
			if (loginNumDays==0) {
				todayIsFirstDay=true;
				if (first!=0) {//第一天
					future=LeDate.future(""+today, 30);
				}
			}
			haveLogin=!(last==today);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
	int loginNumDays;
	boolean haveLogin;
	boolean todayIsFirstDay;
	int future;
	/**今天是否是新的登陆（今天尚未登陆过） */
	public boolean haveNewLogin(){
		return haveLogin;
	}
	/**返回是第几次登陆 0-代表第1次 以此类推,大于29的话是0次 */
	public int loginNumDays(){
		return loginNumDays;
	}
	/**是否是第一次登陆 */
	public boolean todayIsFirstDay(){
		return todayIsFirstDay;
	}
	/**期满时间 */
	public int EmptyTime(){
		return future;
	}
}
