/*
 * A header view whose title text and arrow follow the state of an indicator host. Once
 * setExpanded(true) has been applied, the state and position callbacks stop changing the title, so
 * the expanded label stays in place. The labels are public strings set by the caller before those
 * callbacks fire.
 */
package app.ui.expand;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import widget.BaseFragment;

import api.IndicatorHost;
import api.StatusIndicator;

import constant.DisplayStyle;
import constant.IndicatorState;

public final class ExpandableHeaderView extends BaseFragment<ExpandableHeaderView> implements StatusIndicator {

	public String collapsedLabel;

	public String expandedLabel;

	public String hiddenLabel;

	public String errorLabel;

	public String checkedLabel;

	public String uncheckedLabel;

	public String expandedStateLabel;

	public boolean expanded;

	public ExpandableHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public final boolean setExpanded(boolean expanded) {
		if (this.expanded != expanded) {
			this.expanded = expanded;

			View arrowView = this.arrowView;
			if (expanded) {
				titleView.setText(expandedStateLabel);
				arrowView.setVisibility(View.GONE);
			} else {
				titleView.setText(collapsedLabel);
				arrowView.setVisibility(View.VISIBLE);
			}
		}
		return true;
	}

	@Override
	public final void onStateChanged(IndicatorHost host, IndicatorState from, IndicatorState to) {
		View arrowView = this.arrowView;
		if (!expanded) {
			// Chooses by the ordinal of the target state; ordinals not listed leave the view
			// unchanged.
			switch (to.ordinal()) {
				case 6:
					titleView.setText(expandedLabel);
					arrowView.animate().rotation(0f);
					break;
				case 11:
					titleView.setText(errorLabel);
					arrowView.setVisibility(View.GONE);
					break;
				case 10:
				case 12:
					arrowView.setVisibility(View.GONE);
					titleView.setText(hiddenLabel);
					break;
				// Ordinal 0 first makes the arrow visible and then shares the collapsed label and
				// the 180 degree rotation of ordinal 2.
				case 0:
					arrowView.setVisibility(View.VISIBLE);
					// falls through
				case 2:
					titleView.setText(collapsedLabel);
					arrowView.animate().rotation(180f);
					break;
			}
		}
	}

	@Override
	public final int onPositionChanged(IndicatorHost host, boolean isHeader) {
		super.onPositionChanged(host, isHeader);
		// Returns finishDelay only while collapsed, and 0 when expanded.
		if (!expanded) {
			titleView.setText(isHeader ? checkedLabel : uncheckedLabel);
			return finishDelay;
		}
		return 0;
	}

	@Override
	@Deprecated
	public void setPrimaryColors(int... params) {
		// Colours are forwarded only for the TINTABLE display style; otherwise the call is
		// dropped.
		if (displayStyle == DisplayStyle.TINTABLE) {
			super.setPrimaryColors(params);
		}
	}
}
