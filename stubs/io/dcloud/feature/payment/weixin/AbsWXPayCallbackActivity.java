// Stand-in for the io.dcloud runtime's base class of the pay result's activity.
package io.dcloud.feature.payment.weixin;

public class AbsWXPayCallbackActivity extends AbsWXCallbackActivity {
}
