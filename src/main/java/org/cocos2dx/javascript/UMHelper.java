package org.cocos2dx.javascript;

import android.widget.Toast;

import com.umeng.analytics.game.UMGameAgent;
import com.umeng.fb.FeedbackAgent;

import java.util.HashMap;

public class UMHelper {
   
	public static void logEvent_UMT(final String eventId) {
    	AppActivity.activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(AppActivity.context, "创建事件："+eventId, Toast.LENGTH_SHORT).show();
				
			}});
    	UMGameAgent.onEvent(AppActivity.context, eventId);
	}
    public static void logEvent_UM(final String eventId){
    	UMGameAgent.onEvent(AppActivity.context, eventId);
    }
    public static void logEvent_UM(final String eventId,final int num) {
    	HashMap<String , String > ret = new HashMap<String, String>();
    	ret.put("__ct__", ""+num);
    	UMGameAgent.onEvent(AppActivity.context, eventId, ret);
	}
    public static void logEvent_UM(final String eventId,final HashMap<String, String> params) {
    	UMGameAgent.onEvent(AppActivity.context, eventId, params);
	}
    public static void feedBack_UM() {
        AppActivity.activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				 FeedbackAgent agent = new FeedbackAgent(AppActivity.context);
			        agent.startFeedbackActivity();
			}
		});
	}
   
    
    /**
     * 游戏开始一个关卡的时候的回调
     * @param levelName 关卡名
     */
    public static void startLevel(String levelName)
    {
    	UMGameAgent.startLevel(levelName);
    }

    
    /**
     * 关卡游戏失败时回调
     * @param levelName 关卡名
     */
    public static void failLevel(String levelName)
    {
    	UMGameAgent.failLevel(levelName);
    }

    /**
     * 游戏通关时回调
     * @param levelName 关卡名
     */
    public static void finishLevel(String levelName)
    {
    	UMGameAgent.finishLevel(levelName);
    }
    
    /**
     * 记录直接充值的信息
     * @param money 充值金额
     * @param coin 充值后获得的游戏币
     * @param source 充值渠道
     */
    public static void pay(float money, float coin, int source) {
    	UMGameAgent.pay(money, coin, source);
	}
    
    /**
     * 用人民币购买道具
     * @param money 本次交易总金额
     * @param item 道具名称
     * @param number 购买个数
     * @param price 单价
     * @param source 渠道
     */
    public static void pay(float money, String item ,int number, float price, int source)
    {
    	UMGameAgent.pay(money, item, number, price, source);
    }

    /**
     * 用虚拟币购买道具
     * @param item 道具名称
     * @param number 道具个数
     * @param price 道具单价
     */
    public static void buy(String item, int number, float price)
    {
    	UMGameAgent.buy(item, number, price);
    }

    /**
     * 记录在游戏过程中道具的使用情况
     * @param item 道具名称
     * @param number 道具个数
     * @param price 道具单价
     */
    public static void use(String item, int number, float price)
    {
    	UMGameAgent.use(item, number, price);
    }

    /**
     * 记录获赠虚拟币值
     * @param coin 获赠的虚拟币值
     * @param trigger 获赠原因
     */
    public static void bonus(float coin, int trigger)
    {
    	UMGameAgent.bonus(coin, trigger);
    }

    /**
     * 记录获赠
     * @param item 道具名称
     * @param number 道具个数
     * @param price 道具单价
     * @param trigger 获赠原因
     */
    public static void bonus(String item, int number, float price, int trigger)
    {
    	UMGameAgent.bonus(item, number, price, trigger);
    }
    
    /**
     * 设置玩家的基本信息
     * @param userId 玩家的id
     * @param level 玩家来源
     * @param gender 玩家性别
     * @param age 玩家年龄
     */
    public static void setPlayerInfo(String userId, int age, int gender, String level){
    	UMGameAgent.setPlayerInfo(userId, age, gender, level);
    }
    
}
