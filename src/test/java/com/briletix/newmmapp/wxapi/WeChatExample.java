package com.briletix.newmmapp.wxapi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.dcloud.feature.payment.weixin.AbsWXCallbackActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: WeChat can't run here, so this does WeChat's part and no more. It answers the app
 * as WeChat does, starts the activity that the app was asked to start, and prints what the app
 * hands on. Its pay answer stands in for a billing service: unpaid. Run: mvn -q test -Dtest=WeChatExample
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatExample {
  /** What the app handed on. */
  static final List<BaseResp> handedOn = new ArrayList<>();

  /** Registers, as the runtime's waiting feature does, a handler that prints and keeps each answer. */
  static void listen() {
    handedOn.clear();
    AbsWXCallbackActivity.handler = new IWXAPIEventHandler() {
      @Override
      public void onReq(BaseReq req) {
      }

      @Override
      public void onResp(BaseResp resp) {
        handedOn.add(resp);
        System.out.println(describe(resp));
      }
    };
  }

  static String describe(BaseResp resp) {
    if (resp instanceof SendAuth.Resp) {
      SendAuth.Resp auth = (SendAuth.Resp) resp;
      return "login: code=" + auth.code + " state=" + auth.state;
    }
    PayResp pay = (PayResp) resp;
    return "pay: " + (pay.errCode == BaseResp.ErrCode.ERR_OK ? "paid" : "unpaid") + " errCode=" + pay.errCode
        + " prepayId=" + pay.prepayId + " extData=" + pay.extData;
  }

  /** Sends resp to the app's activity named entry as WeChat does, then starts the activity asked for. */
  static Activity answer(BaseResp resp, String entry) throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Bundle bundle = new Bundle();
    resp.toBundle(bundle);
    bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
    MMessageActV2.Args args = new MMessageActV2.Args();
    args.targetPkgName = app.getPackageName();
    args.targetClassName = app.getPackageName() + entry;
    args.bundle = bundle;
    MMessageActV2.send(app, args);
    return start(shadowOf(app).getNextStartedActivity());
  }

  /** Starts the activity that the manifest declares for intent. */
  static Activity start(Intent intent) throws Exception {
    String name = RuntimeEnvironment.getApplication().getPackageManager()
        .getActivityInfo(intent.getComponent(), 0).name;
    return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
  }

  static PayResp unpaid(String prepayId, String extData) {
    PayResp pay = new PayResp();
    pay.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
    pay.prepayId = prepayId;
    pay.extData = extData;
    return pay;
  }

  @Test
  public void run() throws Exception {
    listen();
    SendAuth.Resp login = new SendAuth.Resp();
    login.code = "081Kq4Ga1m";
    login.state = "wechat_login";
    answer(login, ".wxapi.WXEntryActivity");
    answer(unpaid("wx2016121621565612345", "order-4040"), ".wxapi.WXPayEntryActivity");
  }
}
