package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.evlalor.emojigif.rate.view.StarCheckView;

import v4.RewardDialog;

/**
 * The kind picks the target's type: 0 BottomAppBar, 1 StarCheckView, anything else RewardDialog. A
 * kind that does not match the target throws ClassCastException.
 */
public final class SwitchAnimatorListener extends AnimatorListenerAdapter {

    public final int kind;
    public final View target;

    public SwitchAnimatorListener(View target, int kind) {
        this.kind=kind;
        this.target=target;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (kind) {
            // Cancel re-enables the dialog and its action view, as end does, so neither stays
            // disabled.
            case 2:
                ((RewardDialog)this.target).setEnabled(Boolean.TRUE.booleanValue());
                ((RewardDialog)this.target).actionView.setEnabled(Boolean.TRUE.booleanValue());
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (kind) {
            case 0: {
                BottomAppBar bar = (BottomAppBar) this.target;
                bar.getClass();
                bar.W = null;
                return;
            }
            case 1:
                super.onAnimationEnd(animator);
                ((StarCheckView) this.target).checkAnimator = null;
                return;
            // Every kind other than 0 and 1 is treated as a RewardDialog here.
            default:
                ((RewardDialog)this.target).setEnabled(Boolean.TRUE.booleanValue());
                ((RewardDialog)this.target).actionView.setEnabled(Boolean.TRUE.booleanValue());
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (kind) {
            case 0:
                ((BottomAppBar) this.target).getClass();
                return;
            case 2:
                ((RewardDialog)this.target).setEnabled(Boolean.FALSE.booleanValue());
                ((RewardDialog)this.target).actionView.setEnabled(Boolean.FALSE.booleanValue());
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
