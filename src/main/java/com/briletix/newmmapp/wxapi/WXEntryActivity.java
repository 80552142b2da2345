/*
 * Empty subclass, so all WeChat callback handling comes from the inherited base activity.
 */
package com.briletix.newmmapp.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity{
}
