package com.zentero.qcoinpay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.zentero.framework.LogUtil;

/**
 * 短信监听器。
 */
public final class MessageReceivedManager extends BroadcastReceiver {

    private String tag = "MyReceivedManagerPWP";// 日志标签

    final QcoinActivity activity;

    public MessageReceivedManager(final QcoinActivity activity) {
        super();
        this.activity = activity;
    }

    // 重写onReceive方法
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        try {
            LogUtil.e("TAG", "MessageReceivedManager onReceive");
            final String action = intent.getAction();
            if (!action.equals("android.provider.Telephony.SMS_RECEIVED")) {
                LogUtil.e(tag, "not our message.");
                return;
            }
            final Bundle bundle = intent.getExtras();
            final Object[] pdus = (Object[]) bundle.get("pdus");
            if (pdus == null || pdus.length <= 0) {
                return;
            }
            LogUtil.v(tag, "pdus.length is : " + pdus.length);
            final SmsMessage message[] = new SmsMessage[pdus.length];
            for (int i = 0; i < pdus.length; i++) {
                message[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
            }
            for (final SmsMessage currentMessage : message) {
                final String fullMessageContent = currentMessage.getMessageBody();
                LogUtil.e(tag, "get message content");
                final String messageContent =
                        db.a(fullMessageContent,
                                activity.q);
                if (messageContent != null) {
                    activity.a(messageContent);
                }
            }
        } catch (final Exception e) {
            LogUtil.e(tag, "Exception", e);
        } catch (final OutOfMemoryError e) {
            LogUtil.e(tag, "catch OutOfMemoryError");
        }
    }// end-onReceive
}
