/*
 * Drives WXEntryActivity with WeChat SDK responses under Robolectric and checks its toast and
 * whether it finishes. wechatResponse builds the intent through the SDK's own sender, launch
 * starts the activity with it, and each test reads the latest toast from ShadowToast.
 */
package com.peldefen.snyjk4.wxapi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
	private static Intent wechatResponse(int errCode) {
		SendAuth.Resp resp = new SendAuth.Resp();
		resp.errCode = errCode;
		MMessageActV2.Args args = new MMessageActV2.Args();
		args.bundle = new Bundle();
		resp.toBundle(args.bundle);
		args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
		Application app = RuntimeEnvironment.getApplication();
		args.targetPkgName = app.getPackageName();
		// MMessageActV2.send starts an activity in the target package, and Robolectric records
		// that start instead of running it, so the recorded intent carries the serialized
		// response.
		MMessageActV2.send(app, args);
		return shadowOf(app).getNextStartedActivity();
	}

	private static WXEntryActivity launch(int errCode) {
		// setup() runs create, start and resume, so the response is handled before get() returns.
		return Robolectric.buildActivity(WXEntryActivity.class, wechatResponse(errCode)).setup().get();
	}

	@Test
	public void responseOnLaunchShowsToastAndFinishes() {
		assertTrue(launch(BaseResp.ErrCode.ERR_OK).isFinishing());
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void ignoresForeignIntentThenHandlesResponseWhileOpen() {
		// This launch has no intent extras and carries no response, so the activity must neither
		// toast nor finish.
		ActivityController<WXEntryActivity> controller = Robolectric.buildActivity(WXEntryActivity.class).setup();
		assertNull(ShadowToast.getLatestToast());
		assertFalse(controller.get().isFinishing());
		// newIntent delivers the cancel response to the activity that is already open.
		controller.newIntent(wechatResponse(BaseResp.ErrCode.ERR_USER_CANCEL));
		assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void unsupportedResponseFinishesWithoutToast() {
		assertTrue(launch(BaseResp.ErrCode.ERR_UNSUPPORT).isFinishing());
		assertNull(ShadowToast.getLatestToast());
	}
}
