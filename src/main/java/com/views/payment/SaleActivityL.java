/*
 * Sale screen with a buy control and a close control; closing returns RESULT_OK with a "comeback"
 * extra holding isPurchased.
 */
package com.views.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public class SaleActivityL extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initScreen("sale.png", this, "Buy sale", "Close");
    }

    @Override
    public void onClick(View view) {
        // Only the first child buys; every other child closes the screen.
        if (((ViewGroup) view.getParent()).indexOfChild(view) == 0) {
            saleClick();
        } else {
            setResult(RESULT_OK, new Intent().putExtra("comeback", isPurchased));
            finish();
        }
    }
}
