package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.fendatra.diablo.GameConst;
import com.fendatra.diablo.R;

public class DWebView extends Activity {
	Button m_backButton;
	WebView m_webView;
	static DWebView dwebView = null;
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  dwebView = this;
	  setContentView(R.layout.system_notice_dialog);
	  m_webView = (WebView) findViewById(R.id.system_notice_webView);
	        m_webView.getSettings().setJavaScriptEnabled(true);
	        m_webView.setHorizontalScrollBarEnabled(false);
	        m_webView.setHorizontalFadingEdgeEnabled(false);
	        m_webView.setBackgroundColor(Color.TRANSPARENT);
	          
	        m_webView.loadUrl(GameConst.noticeUrl+Math.random());
	          
	        Button m_backButton = (Button) findViewById(R.id.system_notice_close);
	        m_backButton.setOnClickListener(new View.OnClickListener() {         
	            @Override
	            public void onClick(View v) {
	               removeWebView();
	            }
	        });

	 }

	 public static void openWebview(){
		Log.v("TestUser","getInstance");
		 Intent intent = new Intent(AppActivity.activity, DWebView.class);
		 AppActivity.activity.startActivity(intent);
	 }

	 public void removeWebView() {
	    	if(dwebView!=null)
	    	{
	    		dwebView.finish();
	    		dwebView = null;
	    	}
	    }
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
	 if(keyCode != KeyEvent.KEYCODE_BACK)
		 return super.onKeyDown(keyCode, event);
	 if(dwebView!=null)
	 {
		 removeWebView();
		 return false;
	 }
	 else
		 return true;
	 }
	}
