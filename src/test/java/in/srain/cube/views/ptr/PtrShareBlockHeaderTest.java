/*
 * Checks that PtrShareBlockHeader, registered as a UI handler on a PtrFrameLayout, swaps from its
 * pull-down layout and animation to the refreshing ones during a refresh and back once the refresh
 * completes. The test builds the frame in code and drives the main looper by hand.
 */
package in.srain.cube.views.ptr;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PtrShareBlockHeaderTest {
	private static AnimationDrawable animation(View header, int id) {
		return (AnimationDrawable) ((ImageView) header.findViewById(id)).getDrawable();
	}

	@Test
	public void refreshSwitchesLayoutsAndAnimations() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PtrFrameLayout frame = new PtrFrameLayout(activity);
		PtrShareBlockHeader header = new PtrShareBlockHeader(activity);
		// as an inflater joins the XML children
		frame.addView(header);
		frame.addView(new View(activity));
		// No inflater runs here, so the test calls this itself after adding the two children.
		frame.onFinishInflate();
		frame.addPtrUIHandler(header);
		activity.setContentView(frame);
		shadowOf(Looper.getMainLooper()).idle();
		View pulldown = header.findViewById(R.id.lay_pulldown);
		View refreshing = header.findViewById(R.id.lay_refreshing);

		frame.autoRefresh(true);
		assertEquals(View.GONE, pulldown.getVisibility());
		assertEquals(View.VISIBLE, refreshing.getVisibility());
		assertFalse(animation(header, R.id.refreshing_pulldown).isRunning());
		assertTrue(animation(header, R.id.refreshing).isRunning());

		frame.refreshComplete();
		// After completion the header returns through posted tasks. Each pass advances the clock
		// 16 ms and runs one task, giving up after 500 passes, about 8000 ms.
		for (int i = 0; i < 500 && pulldown.getVisibility() != View.VISIBLE; i++) {
			SystemClock.sleep(16);
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		assertFalse(animation(header, R.id.refreshing).isRunning());
		assertEquals(View.VISIBLE, pulldown.getVisibility());
		assertEquals(View.GONE, refreshing.getVisibility());
	}
}
