/*
 * Checks that the app's two WeChat callback activities pass WeChat's answers on and then close.
 * WeChatExample sends each answer as WeChat would and records what the handler receives. Before
 * each test, listen clears the static handedOn list and installs the recording handler on
 * AbsWXCallbackActivity, so each test sees only its own answers. The tests cover a login answer,
 * an unpaid pay answer, an intent without WeChat's token, and the manifest entries.
 */
package com.briletix.newmmapp.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.briletix.newmmapp.R;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
  /**
   * Must run before each test, because handedOn is static and would otherwise keep answers from
   * earlier tests.
   */
  @Before
  public void listen() {
    WeChatExample.listen();
  }

  @Test
  public void loginAnswerIsHandedOnAndActivityCloses() throws Exception {
    SendAuth.Resp login = new SendAuth.Resp();
    login.code = "code-1";
    login.state = "state-1";
    // answer sends through the SDK's channel and then builds whatever activity the manifest
    // declares for the started intent, so the type check below also tests the manifest mapping.
    Activity activity = WeChatExample.answer(login, ".wxapi.WXEntryActivity");
    assertTrue(activity instanceof WXEntryActivity);
    assertTrue(activity.isFinishing());
    assertEquals(1, WeChatExample.handedOn.size());
    SendAuth.Resp got = (SendAuth.Resp) WeChatExample.handedOn.get(0);
    assertEquals("code-1", got.code);
    assertEquals("state-1", got.state);
  }

  @Test
  public void payResultIsHandedOnUnpaid() throws Exception {
    Activity activity = WeChatExample.answer(WeChatExample.unpaid("prepay-1", "ext-1"), ".wxapi.WXPayEntryActivity");
    assertTrue(activity instanceof WXPayEntryActivity);
    assertTrue(activity.isFinishing());
    PayResp got = (PayResp) WeChatExample.handedOn.get(0);
    // unpaid sets ERR_USER_CANCEL, so this passes only if the code survives the bundle round trip
    // unchanged.
    assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, got.errCode);
    assertEquals("prepay-1", got.prepayId);
    assertEquals("ext-1", got.extData);
  }

  @Test
  public void intentNotFromWeChatIsDroppedAndActivityCloses() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    // This intent carries a command type but not the token that answer adds, and the test expects
    // nothing handed on while the activity still finishes.
    Activity activity = WeChatExample.start(new Intent().setClass(app, WXEntryActivity.class).putExtra("_wxapi_command_type", 1));
    assertTrue(activity.isFinishing());
    assertTrue(WeChatExample.handedOn.isEmpty());
  }

  @Test
  public void manifestDeclaresTheAppAndBothActivities() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    PackageManager pm = app.getPackageManager();
    assertEquals(app.getString(R.string.app_name), app.getApplicationInfo().loadLabel(pm).toString());
    assertEquals(R.drawable.icon, app.getApplicationInfo().icon);
    for (Class<?> entry : new Class<?>[] {WXEntryActivity.class, WXPayEntryActivity.class}) {
      ActivityInfo info = pm.getActivityInfo(new ComponentName(app, entry), 0);
      assertTrue(info.exported);
      assertEquals(R.style.DCloudTranslucentTheme, info.getThemeResource());
    }
  }
}
