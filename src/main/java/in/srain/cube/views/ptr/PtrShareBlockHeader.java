/*
 * Pull-to-refresh header that inflates one layout with two panels, a pull-down panel and a
 * refreshing panel, each holding a frame animation. PtrFrameLayout drives it through stages. Reset
 * shows the pull-down panel. Prepare starts the pull-down animation. Begin swaps to the refreshing
 * panel, stopping the pull-down animation and starting the refreshing one. Complete stops the
 * refreshing animation. Position changes are ignored.
 */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class PtrShareBlockHeader extends FrameLayout implements PtrUIHandler {

	private ImageView refreshing;
	private ImageView refreshing_pulldown;
	private RelativeLayout lay_pulldown;
	private RelativeLayout lay_refreshing;
	private AnimationDrawable animationDrawable;
	private AnimationDrawable animationDrawable_pulldown;


	public PtrShareBlockHeader(Context context) {
		super(context);
		initViews(null);
	}

	public PtrShareBlockHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(attrs);
	}

	public PtrShareBlockHeader(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews(attrs);
	}
	protected void initViews(AttributeSet attrs) {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// Inflating with this as root attaches the layout as children, so the returned view is
		// this header and the lookups below search it.
		View header = inflater.inflate(R.layout.refresh_header, this);
		refreshing = header.findViewById(R.id.refreshing);
		refreshing_pulldown = header.findViewById(R.id.refreshing_pulldown);
		lay_pulldown = header.findViewById(R.id.lay_pulldown);
		lay_refreshing = header.findViewById(R.id.lay_refreshing);
	}

	@Override
	public void onUIReset(PtrFrameLayout frame) {
		// This brings back the pull-down panel for the next pull, but its animation is only
		// restarted in onUIRefreshPrepare.
		lay_refreshing.setVisibility(View.GONE);
		lay_pulldown.setVisibility(View.VISIBLE);
	}

	@Override
	public void onUIRefreshPrepare(PtrFrameLayout frame) {
		// The image's drawable must be an AnimationDrawable or this cast throws. It is fetched
		// again on each prepare.
		animationDrawable_pulldown = (AnimationDrawable) refreshing_pulldown.getDrawable();
		animationDrawable_pulldown.start();
		frame.isPullToRefresh();
	}

	@Override
	public void onUIRefreshBegin(PtrFrameLayout frame) {
		lay_pulldown.setVisibility(View.GONE);
		lay_refreshing.setVisibility(View.VISIBLE);
		// This needs onUIRefreshPrepare to have run first. Otherwise animationDrawable_pulldown is
		// still null here.
		animationDrawable_pulldown.stop();
		animationDrawable = (AnimationDrawable) refreshing.getDrawable();
		animationDrawable.start();
	}

	@Override
	public void onUIRefreshComplete(PtrFrameLayout frame) {
		// This needs onUIRefreshBegin to have run first, since that is where animationDrawable is
		// assigned.
		animationDrawable.stop();
	}

	@Override
	public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
	}
}
