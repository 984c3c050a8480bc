package com.zentero.qcoinpay;

import static com.fendatra.diablo.StubLog.messages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QcoinListenersTest {

	private static final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";

	private QcoinActivity payActivity;

	@Before
	public void setUp() {
		payActivity = Robolectric.buildActivity(QcoinActivity.class).get();
		// The SMS body must contain this keyword to be handed on.
		payActivity.q = "QB123";
	}

	/** A GSM SMS-DELIVER PDU from 13800138000 whose body, plain ASCII, is packed as 7-bit text. */
	private static byte[] pdu(String body) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] header = {0x00, 0x04, 0x0B, (byte) 0x81, 0x31, 0x08, 0x10, (byte) 0x83, 0x00, (byte) 0xF0,
				0x00, 0x00, 0x52, 0x10, 0x21, 0x21, 0x43, 0x00, 0x00};
		out.write(header, 0, header.length);
		// The length byte counts characters, not packed bytes.
		out.write(body.length());
		int bits = 0;
		int pending = 0;
		for (char ch : body.toCharArray()) {
			// Each character adds 7 bits, lowest first. For example, "hello" is 5 × 7 = 35 bits:
			// four full bytes, then one partial byte. Only characters below 128 fit in 7 bits.
			pending |= ch << bits;
			bits += 7;
			while (bits >= 8) {
				out.write(pending & 0xFF);
				pending >>>= 8;
				bits -= 8;
			}
		}
		// Flushes the leftover bits as a final byte.
		if (bits > 0) {
			out.write(pending);
		}
		return out.toByteArray();
	}

	@Test
	public void smsHoldingTheKeywordReachesThePayActivity() {
		Application app = RuntimeEnvironment.getApplication();
		app.registerReceiver(new MessageReceivedManager(payActivity), new IntentFilter(SMS_RECEIVED));
		// Of the two PDUs, only the one holding "QB123" reaches the activity.
		app.sendBroadcast(new Intent(SMS_RECEIVED).putExtra("pdus", new Object[] {pdu("hello"), pdu("pay QB123 ok")}));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("sms pay QB123 ok"), messages("QcoinActivity"));
	}

	@Test
	public void otherBroadcastsHandNothing() {
		MessageReceivedManager receiver = new MessageReceivedManager(payActivity);
		receiver.onReceive(payActivity, new Intent("android.intent.action.TIME_TICK"));
		assertTrue(messages("MyReceivedManagerPWP").contains("not our message."));
		// An SMS intent that carries no pdus hands nothing on.
		receiver.onReceive(payActivity, new Intent(SMS_RECEIVED).putExtra("format", "3gpp"));
		assertTrue(messages("QcoinActivity").isEmpty());
	}

	@Test
	public void resetReportsTheFormAndClearsIt() {
		aw form = new aw();
		form.c = payActivity;
		form.m = "13800138000";
		// A null view works; the listener only reads the form.
		new ResetClickListener(form).onClick(null);
		assertEquals(List.of("event MOBILE_QCOIN_RESET 13800138000"), messages("QcoinActivity"));
		// The number is cleared after it is reported.
		assertNull(form.m);
	}
}
