package com.views.payment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.InputStream;

public class SplashActivity extends BaseActivity {

    Context mContext;

    LinearLayout screenMain;
    ImageView bgSplash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermission();
        mContext = this;
        initView(SplashActivity.this);

        try {
            CustomShowPay.initParseJsonIAP(SplashActivity.this);

            // --- save first-run defaults
            saveDataIsFistRun();

        } catch (Exception e) {

        }

    }

    private void initView(Context mContext) {
        try {
            screenMain = new LinearLayout(mContext);
            FrameLayout.LayoutParams frLL = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            screenMain.setLayoutParams(frLL);

            bgSplash = new ImageView(mContext);
            LinearLayout.LayoutParams llbgSplash = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            bgSplash.setLayoutParams(llbgSplash);
            InputStream bgSplashStream = getAssets().open("cHVyY2hhc2U=" + "/splash.png");
            Drawable bgDV = Drawable.createFromStream(bgSplashStream, null);
            bgSplash.setBackground(bgDV);
            bgSplash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    taptoPlay();
                }
            });
            screenMain.addView(bgSplash);
            setContentView(screenMain);
        } catch (Exception e) {

        }

    }

    private void requestPermission() {
        requestPermison(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        requestPermison(Manifest.permission.ACCESS_FINE_LOCATION);
        requestPermison(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private void taptoPlay() {
        try {
            if (ConfigInApp.getInstance().getIspayment()
            ) {

                CustomShowPay.changeStateActiveSession(mContext);

                if (MySharedPreference.restoringIsActiveSession(mContext)) {

                    if (ConfigInApp.getInstance().getConfigSplashInApp().getisActive()) {
                        DEBUG.d("got to Splash Payment");
                        nextToPaySplash();
                    } else {
                        DEBUG.d("got to Main");
                        nextToMain();
                    }

                } else {
                    nextToMain();
                }

            } else {
                nextToMain();
            }
        } catch (Exception e) {
        }
    }

    private void nextToPaySplash() {
        if (
                checkPayIAP(Config.PRODUCT_ID_IAP)
                        || checkPayIAP(Config.PRODUCT_ID_IAP_2)
                        || checkPayIAP(Config.PRODUCT_ID_IAP_3)
                        || checkPayIAP(Config.PRODUCT_ID_IAP_4)
                        || checkPayIAP(Config.PRODUCT_ID_IAP_5)
        ) {
            nextToMain();
        } else {
            finish();
            Intent iA = new Intent(SplashActivity.this, PaymentActivity.class);
            iA.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            iA.putExtra("type", 0);
            startActivity(iA);
        }
    }

    private void saveDataIsFistRun() {

        if (!MySharedPreference.checkKeyValue(mContext, MySharedPreference.ITEM_IS_ACTIVE_SESSION) ) {
            MySharedPreference.saveIsActiveSession(mContext, false);
        }

        if (!MySharedPreference.checkKeyValue(mContext, MySharedPreference.ITEM_COUNT_SESSION_SESSION)) {
            MySharedPreference.savingCountSessionShow(mContext, 0);
        }

        if (!MySharedPreference.checkKeyValue(mContext, MySharedPreference.ITEM_TIME_ACTIVE_SESSION) ) {
            MySharedPreference.savingTimeActiveSession(mContext, CustomShowPay.convertTimeMili(ConfigInApp.getInstance().getDelaysession()) + System.currentTimeMillis());
        }
    }

}
