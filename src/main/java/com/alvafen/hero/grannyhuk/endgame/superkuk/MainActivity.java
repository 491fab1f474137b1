package com.alvafen.hero.grannyhuk.endgame.superkuk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.coread.adsdkandroid2019.Constant;
import com.coread.adsdkandroid2019.OnListenerInitData;
import com.coread.adsdkandroid2019.PAdShow;
import com.coread.adsdkandroid2019.VAdShow;
import com.unity3d.player.UnityPlayerActivity;
import com.views.payment.Config;
import com.views.payment.CustomShowPay;

public class MainActivity extends UnityPlayerActivity {

    protected Activity mActivity;
    Context mContext;

    PAdShow padShow;
    VAdShow vadShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        mActivity = this;

        Constant.initFistAd(this, new OnListenerInitData() {
            @Override
            public void onError() {

            }

            @Override
            public void onComplete() {
                vadShow = new VAdShow(MainActivity.this);
                padShow = new PAdShow(MainActivity.this);
                showInApp();
            }
        });

        initBilling();

    }

    // ---Payment---

    private BillingProcessor bp;
    protected boolean isPurchased = false;

    private void initBilling() {
        bp = new BillingProcessor(MainActivity.this, Config.LICENSE_KEY, Config.MERCHANT_ID, billingHandler);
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

    // --- Ad lifecycle ---

    @Override
    protected void onStart() {
        super.onStart();
        if (vadShow != null) {
            vadShow.onStartActivity();
        }

        if (padShow != null) {
            padShow.onStartActivity();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (vadShow != null) {
            vadShow.onStopActivity();
        }

        if (padShow != null) {
            padShow.onStopActivity();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (vadShow != null) {
            vadShow.onPauseActivity();
        }

        if (padShow != null) {
            padShow.onPauseActivity();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CustomShowPay.removeHandlerCountTime();
        if (vadShow != null) {
            vadShow.onDestroyActivity();
        }

        if (padShow != null) {
            padShow.onDestroyActivity();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Config.REQUESTCODE && resultCode == Activity.RESULT_OK) {
            boolean isBack = data.getBooleanExtra("comeback", false);
            if (!isBack) {
                showVideoAd();
            }
        }
    }

    // --- Timed sale / ad display ---

    private void showInApp() {
        CustomShowPay.showHandlerCountTime(mContext,vadShow,padShow);
    }

    private void showVideoAd() {
        CustomShowPay.showAdCountTime(mContext,vadShow,padShow);
    }

}
