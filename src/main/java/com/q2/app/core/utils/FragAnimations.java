package com.q2.app.core.utils;

import androidx.fragment.app.FragmentTransaction;

import com.q2.app.core.R;

/**
 * Custom animations for fragment transactions by code: 2 and 5 open a sub view, 3 closes it, 6 is
 * the switch to the web view. Other codes set none.
 */
public class FragAnimations {

    public static void setTransactionAnimation(FragmentTransaction transaction, int code) {
        switch (code) {
            case 2:
            case 5:
                transaction.setCustomAnimations(R.animator.slide_in_up, R.animator.fade_out);
                break;
            case 3:
                transaction.setCustomAnimations(R.animator.fade_in, R.animator.slide_out_down);
                break;
            case 6:
                transaction.setCustomAnimations(R.animator.fade_in, R.animator.fade_out);
                break;
            default:
                break;
        }
    }
}
