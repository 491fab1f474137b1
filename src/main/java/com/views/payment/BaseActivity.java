package com.views.payment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.googles.android.gms.ads.DeviceHelper;

import java.util.Random;

public class BaseActivity extends Activity {

    protected Activity mActivity;


    // ---Payment---

    private BillingProcessor bp;
    protected boolean isPurchased = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = BaseActivity.this;
        isPurchased = false;
        initBilling();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!bp.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    protected void initScreen(String art, View.OnClickListener listener, String... labels) {
        try {
            LinearLayout screenMain = new LinearLayout(this);
            screenMain.setOrientation(LinearLayout.VERTICAL);
            Drawable bgDV = Drawable.createFromStream(getAssets().open("cHVyY2hhc2U=" + "/" + art), null);
            screenMain.setBackground(bgDV);
            for (String label : labels) {
                Button control = new Button(this);
                control.setText(label);
                control.setOnClickListener(listener);
                screenMain.addView(control);
            }
            setContentView(screenMain);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initBilling() {
        bp = new BillingProcessor(BaseActivity.this, Config.LICENSE_KEY, Config.MERCHANT_ID, billingHandler);
    }

    BillingProcessor.IBillingHandler billingHandler = new BillingProcessor.IBillingHandler() {
        @Override
        public void onProductPurchased(@NonNull String s,@Nullable TransactionDetails transactionDetails) {
            try {

                isPurchased = true;


            } catch (Exception e) {
            }
        }

        @Override
        public void onPurchaseHistoryRestored() {
        }

        @Override
        public void onBillingError(int i,@Nullable Throwable throwable) {
            showToastMsg("Buy Error");
        }

        @Override
        public void onBillingInitialized() {
        }
    };

    private void showToastMsg(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public boolean checkPayIAP(String IDiap) {
        return bp.isPurchased(IDiap);
    }

    public boolean checkPaySUB(String IDsub) {
        return bp.isSubscribed(IDsub);
    }

    public void paymentIAP(String IDiap) {
        bp.purchase(mActivity,IDiap);
    }

    public void paymentSUB(String IDsub) {
        bp.subscribe(mActivity,IDsub);
    }

    protected void nextToMain() {
        finish();
        Intent iA = new Intent(BaseActivity.this, getClass(Config.MAIN_GAME_CLASS));
        iA.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(iA);
    }

    public Class<?> getClass(String tagetClass) {
        Class<?> myClass = null;
        try {
            myClass = Class.forName(tagetClass);
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        }
        return myClass;
    }

    // --- permison ---

    public void requestPermison(String permsionAsk) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!DeviceHelper.isExistPermission(this, permsionAsk)) {
                    DeviceHelper.requestPermission(this, new String[]{permsionAsk},123);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void iAPFreeClick() {
        paymentIAP(Config.PRODUCT_ID_IAP);
    }

    public void iAPSubClick() {
        paymentIAP(Config.PRODUCT_ID_IAP_2);
    }

    public void saleClick() {
        switch (new Random().nextInt(5)) {
            case 1:
                paymentIAP(Config.PRODUCT_ID_IAP_3);
                break;
            case 2:
                paymentIAP(Config.PRODUCT_ID_IAP_4);
                break;
            case 3:
                paymentIAP(Config.PRODUCT_ID_IAP_2);
                break;
            default:
                paymentIAP(Config.PRODUCT_ID_IAP_5);
        }
    }


}
