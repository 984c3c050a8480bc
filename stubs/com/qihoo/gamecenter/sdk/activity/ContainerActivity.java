// Stand-in for the 360 game-center SDK's screen activity: a blank screen in place of the SDK's
// login, account and pay screens.
package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

public class ContainerActivity extends Activity {
}
