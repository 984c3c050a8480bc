/*
 * Connects the game to the Qihoo game center SDK through Matrix: each request packs its parameters
 * and a function_code into a Bundle, starts ContainerActivity with Matrix.invokeActivity and gets
 * the answer as a JSON string in an IDispatcherCallback. Login and account switch answers both go
 * through procGotTokenInfoResult, which stores tokenInfo, sets the shared isAccessTokenValid flag
 * and reports success to JavaScript through JavascriptUtil. startPay refuses while that flag is
 * false; otherwise it builds the pay intent from the order JSON plus the stored token, and
 * mPayCallback passes the result code back to JavaScript. onCreate must run first, since it stores
 * the _activity that callbacks, toasts and most requests use.
 */
package com.fendatra.diablo.portal.impl.p360;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.fendatra.diablo.GameLog;
import com.fendatra.diablo.JavascriptUtil;
import com.fendatra.diablo.R;
import com.fendatra.diablo.portal.AbstractProtal;
import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 
 * 说明：360平台对接接口
 *
 */
public class Portal360 extends AbstractProtal {

	private static final String TAG = "Portal360";
	/**
	 * Static, so the token state is shared by every Portal360 instance; only a successful login or
	 * a pay result in 0, 1, -1, -2 sets it true, and a login answer without a valid token or a
	 * logout sets it false.
	 */
	protected static boolean isAccessTokenValid = false;
	/**
	 * Sent as screen_orientation in every request this class builds; it starts false and nothing
	 * in this class changes it.
	 */
	protected static boolean mIsLandscape = false;
	
	/**
	 * Per instance, unlike the static flag; null until this instance gets a login or switch answer
	 * with error_code 0, and read by getQihooPayInfo for the access token.
	 */
	private TokenInfo tokenInfo;
	
	/**
	 * Set by onCreate and used by the callbacks, toasts, getAppName, switchAccount and the doSdk
	 * helpers, so all of those need onCreate to have run on this instance.
	 */
	private Activity _activity = null;
	
	@Override
	public void onCreate(Activity activity, Bundle savedInstanceState) {
		GameLog.debug("Portal360 onCreate");
		_activity = activity;
		// Matrix is set up here and torn down in onDestroy, which logout also calls.
		Matrix.init(activity);
	}
	
	@Override
	public void login(Activity activity) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", mIsLandscape);
		bundle.putInt("function_code", 257);
		// The intent is built on the passed activity, but procGotTokenInfoResult reports the
		// answer through _activity.
		Intent intent = new Intent(activity, ContainerActivity.class);
		intent.putExtras(bundle);
		Matrix.invokeActivity(activity, intent, new IDispatcherCallback()
        {
            @Override
            public void onFinished(String data)
            {
                Log.d(TAG, "mLoginCallback, data is " + data);
                procGotTokenInfoResult(data);
            }
        });
	}
	
	 /**
	  * Shared by startPay and doSdkPay; a null or empty data string is ignored without any toast.
	  */
	 protected IDispatcherCallback mPayCallback = new IDispatcherCallback()
	    {
	        @Override
	        public void onFinished(String data)
	        {
	            Log.d(TAG, "mPayCallback, data is " + data);
	            if (!TextUtils.isEmpty(data))
	            {
	                boolean isCallbackParseOk = false;
	                try
	                {
	                    JSONObject jsonRes = new JSONObject(data);
	                    // error_code 状态码： 4010201 accesstoken失效
	                    int error_code = jsonRes.optInt("error_code");
	                    // Set only once the JSON has parsed, so the toast below shows only for
	                    // malformed data, while an unknown error_code is accepted without a
	                    // message.
	                    isCallbackParseOk = true;
	                    switch (error_code)
	                    {
	                    // optInt gives 0 when error_code is missing, so data of {} lands here: the
	                    // flag becomes true and JavaScript gets "0".
	                    case 0:
	                    case 1:
	                    case -1:
	                    case -2:
	                        isAccessTokenValid = true;
	                        // The code reaches JavaScript as a decimal string, for example -2
	                        // becomes "-2".
	                        JavascriptUtil.callJsFunc(_activity, "RechargeLogic.pay_return_value", ""+error_code);
	                        break;
	                    case 4010201: // accesstoken失效会走这里
	                        isAccessTokenValid = false;
	                        break;
	                    default:
	                        break;
	                    }
	                } catch (JSONException e)
	                {
	                    e.printStackTrace();
	                }
	                if (!isCallbackParseOk)
	                {
	                    Toast.makeText(_activity, "严重错误！！接口返回数据格式错误！！", Toast.LENGTH_LONG).show();
	                }
	            }
	        }
	    };

	 // 退出回调：which 为 0 时不处理，其他情况重启游戏
	 private IDispatcherCallback mQuitCallback = new IDispatcherCallback()
	    {
	        @Override
	        public void onFinished(String data)
	        {
	            Log.d(TAG, "mQuitCallback, data is " + data);
	            try
	            {
	                JSONObject json = new JSONObject(data);
	                // A missing which defaults to -1, so it takes the default branch like any
	                // value other than 0.
	                int which = json.optInt("which", -1);
	                json.optString("label");
	                switch (which)
	                {
	                case 0:
	                    break;
	                default:
	                    AppActivity.gameRestartApplication();
	                    break;
	                }
	            } catch (JSONException e)
	            {
	                e.printStackTrace();
	            }
	        }
	    };

	@Override
	public void switchAccount(Activity activity) {
		
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", mIsLandscape);
		bundle.putInt("function_code", 258);
		// The activity argument is not used; the intent and callback use _activity, and the answer
		// goes through the same procGotTokenInfoResult as login.
		Intent intent = new Intent(_activity, ContainerActivity.class);
		intent.putExtras(bundle);
		Matrix.invokeActivity(_activity, intent, new IDispatcherCallback()
		{
			@Override
			public void onFinished(String data)
			{
				Log.d(TAG, "mAccountSwitchCallback, data is " + data);
				procGotTokenInfoResult(data);
			}
		});
	}
	
	@Override
	public void startPay(Activity activity, String cpprivateinfo) {
		// The flag is static, so a valid token set by any instance lets the pay go ahead; the
		// refusal text comes from resources.
		if (!isAccessTokenValid)
        {
            Toast.makeText(activity, R.string.access_token_invalid, Toast.LENGTH_SHORT).show();
            return;
        }
        
        // isFixed is passed as true, and cpprivateinfo is turned into the order fields by
        // getQihooPayInfo.
        Intent intent = getPayIntent(mIsLandscape, true, cpprivateinfo);
        intent.putExtra("function_code", 1025);
        intent.putExtra("ui_background_pictrue", "");
        Matrix.invokeActivity(activity, intent, mPayCallback);
	}
	
	/**
	 * Same pay request as startPay, but with no token check, no order text and _activity in place
	 * of a passed activity.
	 */
	protected void doSdkPay(boolean isFixed)
    {
        Intent intent = getPayIntent(mIsLandscape, isFixed, null);
        intent.putExtra("function_code", 1025);
        intent.putExtra("ui_background_pictrue", "");
        Matrix.invokeActivity(_activity, intent, mPayCallback);
    }

	@Override
	public void logout(Activity activity) {
		// The flag is cleared before Matrix is destroyed and the restart is called, so startPay is
		// refused until the flag is set again.
		isAccessTokenValid = false;
		onDestroy(activity);
		AppActivity.gameRestartApplication();
	}
	
	/**
	 * The answer is only logged; qihooUserId is passed through as given.
	 */
	protected void doSdkRealNameRegister(boolean isLandScape, String qihooUserId)
    {
        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", isLandScape);
        bundle.putString("qihoo_user_id", qihooUserId);
        bundle.putInt("function_code", 260);
        Intent intent = new Intent(_activity, ContainerActivity.class);
        intent.putExtras(bundle);
        Matrix.invokeActivity(_activity, intent, new IDispatcherCallback()
        {
            @Override
            public void onFinished(String data)
            {
                Log.d(TAG, "mRealNameRegisterCallback, data is " + data);
            } 
        });
    }

    @Override
    public void onDestroy(Activity activity)
    {
        Matrix.destroy(activity);
    }

    protected Intent getPayIntent(boolean isLandScape, boolean isFixed, String cpprivateinfo)
    {
        Bundle bundle = new Bundle();
        
        // The order is parsed first, and its values are then copied under the bundle keys the
        // container reads.
        QihooPayInfo pay = getQihooPayInfo(cpprivateinfo);
        bundle.putBoolean("screen_orientation", isLandScape);
        bundle.putString("access_token", pay.getAccessToken());// ACCESS TOKEN
        bundle.putString("qihoo_user_id", pay.getQihooUserId());// 360的用户id
        bundle.putString("amount", pay.getMoneyAmount()); // 支付金额
        bundle.putString("rate", pay.getExchangeRate()); // 游戏币兑换比例
        bundle.putString("product_name", pay.getProductName()); // 产品名称
        bundle.putString("product_id", pay.getProductId());
        bundle.putString("notify_uri", pay.getNotifyUri());
        bundle.putString("app_name", pay.getAppName());
        bundle.putString("app_user_name", pay.getAppUserName());
        bundle.putString("app_user_id", pay.getAppUserId());
        
        // getQihooPayInfo sets neither ext value, so these carry whatever QihooPayInfo holds for
        // them.
        bundle.putString("app_ext_1", pay.getAppExt1());
        bundle.putString("app_ext_2", pay.getAppExt2());
        bundle.putString("app_order_id", pay.getAppOrderId());// 开发者订单号
        
        Intent intent = new Intent(_activity, ContainerActivity.class);
        intent.putExtras(bundle);
        return intent;
    }
    
    protected QihooPayInfo getQihooPayInfo(String cpprivateinfo)
	{
	    QihooPayInfo qihooPay = new QihooPayInfo();
	    
	    // Each field is read with getString, so a missing key throws JSONException at that line;
	    // the catch keeps the fields set so far, for example with price missing only the token and
	    // uid are set, and the partly filled object is still returned.
	    JSONTokener tokener = new JSONTokener(cpprivateinfo);
	    try
	    {
	    	JSONObject order = (JSONObject) tokener.nextValue();
	    	
	        // startPay only gets here while the token is valid, so tokenInfo is set.
	        qihooPay.setAccessToken(tokenInfo.getAccessToken());
	        // The keys are case-sensitive and mixed in style, e.g. goodsId and orderId next to
	        // goods_name and pay_url.
	        qihooPay.setQihooUserId(order.getString("uid"));
	        qihooPay.setMoneyAmount(order.getString("price"));
	        qihooPay.setExchangeRate(order.getString("exchange_rate"));
	        qihooPay.setProductName(order.getString("goods_name"));
	        qihooPay.setProductId(order.getString("goodsId"));
	        qihooPay.setNotifyUri(order.getString("pay_url"));
	        // The app name comes from resources, not from the order.
	        qihooPay.setAppName(getAppName());
	        qihooPay.setAppUserName(order.getString("nick_name"));
	        qihooPay.setAppUserId(order.getString("app_id"));
	        qihooPay.setAppOrderId(order.getString("orderId"));
	        
	    } catch (JSONException e)
	    {
	        e.printStackTrace();
	    }
	    return qihooPay;
	}
    /**
	 * 应用名
	 */
	private String getAppName() {
		// Reads through _activity, which onCreate must have set.
		return _activity.getString(R.string.app_name);
	}

	/**
	 * Handles answers for both login and switchAccount. With error_code 0 and a valid token it
	 * calls LoginView.login_success and shows no toast; -1 returns silently; any other code shows
	 * its data text and then the Access Token toast; empty data or bad JSON shows only that toast.
	 */
	private void procGotTokenInfoResult(String data) {
		
        boolean isCallbackParseOk = false;
        if (!TextUtils.isEmpty(data))
        {
            try
            {
                JSONObject jsonRes = new JSONObject(data);
                // A missing error_code reads as 0 and a missing data as an empty string, so
                // TokenInfo.parseJson then gets "".
                int error_code = jsonRes.optInt("error_code");
                String dataString = jsonRes.optString("data");
                switch (error_code)
                {
                case 0: // get token info
                    // Overwrites the previous tokenInfo; a null or invalid token also ends the
                    // valid state, so startPay is refused until the next good login.
                    tokenInfo = TokenInfo.parseJson(dataString);
                    isAccessTokenValid = tokenInfo != null && tokenInfo.isValid();
                    if (isAccessTokenValid)
                    {
                        isCallbackParseOk = true;
                        // JavaScript receives the raw data text, not the parsed TokenInfo.
                        JavascriptUtil.callJsFunc(_activity, "LoginView.login_success", dataString);
                    }
                    break;
                case -1:// this mean user Cancel Login.
                    // Returns before the final toast, so a cancel shows nothing and leaves
                    // tokenInfo and the flag unchanged.
                    return;
                default:
                    if (!TextUtils.isEmpty(dataString))
                    {
                        // The SDK's data text is shown as the message.
                        Toast.makeText(_activity, dataString, Toast.LENGTH_SHORT).show();
                    }
                    // The final toast still follows, since isCallbackParseOk stays false here.
                    break;
                }
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        
        // isCallbackParseOk is true only for a valid token, so every path except cancel and
        // success ends here.
        if (!isCallbackParseOk)
        {
            Toast.makeText(_activity, "未获取到Access Token", Toast.LENGTH_LONG).show();
        }
    
	}
	
	protected void doSdkCustomerService(boolean isLandScape)
    {
        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", isLandScape);
        bundle.putInt("function_code", 2057);
        Intent intent = new Intent(_activity, ContainerActivity.class);
        intent.putExtras(bundle);
        // With a null callback no answer is handled here.
        Matrix.invokeActivity(_activity, intent, null);
    }
	
	protected void doSdkBBS(boolean isLandScape)
    {
        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", isLandScape);
        // Same as doSdkCustomerService apart from the function_code; no answer is handled.
        bundle.putInt("function_code", 2049);
        Intent intent = new Intent(_activity, ContainerActivity.class);
        intent.putExtras(bundle);
        Matrix.invokeActivity(_activity, intent, null);
    }
    
}
