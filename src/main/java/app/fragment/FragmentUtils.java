/*
 * Adds a fragment of a given class over the activity's container and later removes it. The class
 * name is used as the fragment tag, so both steps, and lookups elsewhere, can find the fragment by
 * its class alone. Showing pushes a back-stack entry, and removing pops one.
 */
package app.fragment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.diagnostics.StringUtils;

import emojigif.lovestickers.wasticker.gifsticker.R;

public final class FragmentUtils {
    /**
     * A zero animation resource means no animation, and it is used for the pop-enter and pop-exit
     * transitions.
     */
    public static final int NO_ANIM;

    static {
        NO_ANIM = 0;
        StringUtils.decodeText("", "");
    }

    public static Fragment showFragment(AppCompatActivity activity, Class cls, Bundle bundle) {
        // Fragment.instantiate builds the fragment through the class's public no-argument
        // constructor.
        Fragment instantiate = Fragment.instantiate(activity, cls.getName());
        if (instantiate != null) {
            instantiate.setArguments(bundle);
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            // Custom enter and exit animations play when the fragment is added; popping it runs
            // without animation.
            transaction.setCustomAnimations(R.anim.ao, R.anim.an, NO_ANIM, NO_ANIM);
            transaction.add(R.id.i6, instantiate, cls.getName());
            // Added to the back stack without a name
            if (!transaction.isAddToBackStackAllowed()) {
                throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
            }
            transaction.addToBackStack(null);
            try {
                // commitAllowingStateLoss lets this run even after the activity has saved its
                // state, but the change may then be missing after a restore.
                transaction.commitAllowingStateLoss();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        return instantiate;
    }

    public static void removeFragment(AppCompatActivity activity, Class cls) {
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag(cls.getName());
            if (fragment != null) {
                // Skipped entirely once state is saved, so a call made after the state is saved
                // does nothing.
                if (!fragmentManager.isStateSaved()) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.remove(fragment);
                    try {
                        // The back-stack entry from showFragment is popped first, and the remove
                        // transaction is still committed in the finally block, even if the pop
                        // throws.
                        fragmentManager.popBackStack();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } finally {
                        transaction.commit();
                    }
                }
            }
        }
    }
}
