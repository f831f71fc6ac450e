/*
 * Activity that receives WeChat SDK callbacks. On creation, and again on each new intent, it hands
 * the intent to the IWXAPI object, which calls back onReq or onResp on this activity. onResp turns
 * the response's error code into a short toast and then closes the activity.
 */
package com.peldefen.snyjk4.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.peldefen.snyjk4.R;
import com.peldefen.snyjk4.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;


public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
	// IWXAPI 是第三方app和微信通信的openapi接口
	private IWXAPI mIWXAPI;
	private SendAuth.Resp mResp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wxentry);
		// APP_ID 替换为你的应用从官方网站申请到的合法appId
		mIWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		// This must run after mIWXAPI is created, because it dispatches the launching intent to
		// onReq or onResp.
		mIWXAPI.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Storing the new intent makes later getIntent() calls return it instead of the launch
		// intent.
		setIntent(intent);
		// This relies on mIWXAPI having been set in onCreate.
		mIWXAPI.handleIntent(intent, this);
	}

	// 微信发送请求到第三方应用时，回调该方法
	@Override
	public void onReq(BaseReq req) {
	}

	// 第三方应用发送到微信的请求处理后的响应结果，该方法会被回调
	@Override
	public void onResp(BaseResp resp) {
		// ERR_UNSUPPORT and any unlisted code show no toast.
		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				// 用户同意
				ToastUtil.show(this,"分享成功",Toast.LENGTH_SHORT);
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				// 用户取消
				ToastUtil.show(this,"分享失败",Toast.LENGTH_SHORT);
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				// 用户拒绝
				ToastUtil.show(this,"分享拒绝",Toast.LENGTH_SHORT);
				break;
			case BaseResp.ErrCode.ERR_UNSUPPORT:
				// 不支持
				break;
			default:
				break;
		}
		// This runs after every response, whatever its code, so the activity never stays open once
		// a result arrives.
		finish();
	}
}
