/*
 * Empty subclass, so all behaviour comes from the inherited WeChat pay callback activity.
 */
package com.briletix.newmmapp.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends AbsWXPayCallbackActivity{
}
