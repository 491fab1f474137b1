/*
 * Offer screen whose three controls, built by initScreen over the payment.png art, buy the offer,
 * buy the pack, or go on to the game.
 */
package com.views.payment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public class PaymentActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initScreen("payment.png", this, "Buy offer", "Buy pack", "Play");
    }

    @Override
    public void onClick(View view) {
        // The control is found by its position among its siblings, so the label order passed to
        // initScreen sets the action; any index past 1 opens the game.
        switch (((ViewGroup) view.getParent()).indexOfChild(view)) {
            case 0:
                iAPFreeClick();
                break;
            case 1:
                iAPSubClick();
                break;
            default:
                nextToMain();
        }
    }
}
