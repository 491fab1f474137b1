package com.views.payment;

import android.content.Intent;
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

    private void nextToMain() {
        finish();
        Intent iA = new Intent(PaymentActivity.this, getClass(Config.MAIN_GAME_CLASS));
        iA.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(iA);
    }
}
