package com.views.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;

import com.coread.adsdkandroid2019.PAdShow;
import com.coread.adsdkandroid2019.VAdShow;

import java.util.Random;

public class CustomShowPay {

    static long timeshowsale = 0;
    static int countshowinside = 0;
    static Handler callHandler;

    public static void initParseJsonIAP(Context mContext) {
        try {
            ConfigInApp.getInstance().initData(mContext);
        } catch (Exception e) {

        }
    }

    public static void showPaymentInside(final Context mContext, VAdShow vadShow, PAdShow padShow) {
        try {
            if (ConfigInApp.getInstance().getIspayment()
            ) {
                changeStateActiveSession(mContext);
                if (MySharedPreference.restoringIsActiveSession(mContext)
                        && ConfigInApp.getInstance().getConfigInsideInApp().getisActive()
                        && countshowinside <= ConfigInApp.getInstance().getConfigInsideInApp().gettotal()
                ) {

                    long timenextsale = timeshowsale + convertTimeMili(ConfigInApp.getInstance().getConfigInsideInApp().getduration());

                    if (timenextsale <= System.currentTimeMillis()) {
                        countshowinside++;
                        timeshowsale = System.currentTimeMillis();
                        showSale(mContext);
                        if (countshowinside == 1) {
                            increaseCountSession(mContext);
                        }
                    } else {
                        showAd(vadShow, padShow);
                    }

                } else {
                    showAd(vadShow, padShow);
                }
            } else {
                showAd(vadShow, padShow);
            }
        } catch (Exception e) {

        }
    }

    public static void showAd(VAdShow vadShow, PAdShow padShow) {
        boolean showVideo = new Random().nextBoolean();
        if (showVideo) {
            vadShow.showAd();
        } else {
            padShow.showAd();
        }
    }

    public static void changeStateActiveSession(Context mContext) {
        if (System.currentTimeMillis() >= MySharedPreference.restoringTimeActiveSession(mContext) && MySharedPreference.restoringCountSessionShow(mContext) <= ConfigInApp.getInstance().getTotalsession()) {
            MySharedPreference.saveIsActiveSession(mContext, true);
        }
    }

    private static void showSale(Context mContext) {
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Intent saleIntent = new Intent(mContext, SaleActivityL.class);
            saleIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            ((Activity) mContext).startActivityForResult(saleIntent, Config.REQUESTCODE);
        }

        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Intent saleIntent = new Intent(mContext, SaleActivityP.class);
            saleIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            ((Activity) mContext).startActivityForResult(saleIntent, Config.REQUESTCODE);
        }
    }

    public static void increaseCountSession(Context mContext) {
        int count_session = MySharedPreference.restoringCountSessionShow(mContext);
        MySharedPreference.savingCountSessionShow(mContext, count_session + 1);
        if (MySharedPreference.restoringCountSessionShow(mContext) >= ConfigInApp.getInstance().getTotalsession()) {
            MySharedPreference.saveIsActiveSession(mContext, false);
        }
    }

    public static long convertTimeMili(long time) {
        return time * 60 * 1000;
    }


    // ---  Count Time ---

    public static void showHandlerCountTime(final Context mContext, final VAdShow vadShow, final PAdShow padShow) {
        DEBUG.d("handle call start");

        long timeMili = convertTimeMili(ConfigInApp.getInstance().getConfigInsideInApp().getdelayfist()) + new Random().nextInt(30000);

        callHandler = new Handler();
        callHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showPaymentInsideCountTime(mContext, vadShow, padShow);
                DEBUG.d("handle runed");
            }
        }, timeMili);

    }

    public static void removeHandlerCountTime() {
        if (callHandler != null) {
            callHandler.removeCallbacksAndMessages(null);
        }
    }

    public static void showAdCountTime(Context mContext, VAdShow vadShow, PAdShow padShow) {
        boolean showVideo = new Random().nextBoolean();
        if (showVideo) {
            vadShow.showAd();
            showHandlerCountTime(mContext, vadShow, padShow);
        } else {
            padShow.showAd();
            showHandlerCountTime(mContext, vadShow, padShow);
        }
    }

    public static void showPaymentInsideCountTime(final Context mContext, VAdShow vadShow, PAdShow padShow) {
        try {
            if (ConfigInApp.getInstance().getIspayment()
            ) {
                changeStateActiveSession(mContext);
                if (MySharedPreference.restoringIsActiveSession(mContext)
                        && ConfigInApp.getInstance().getConfigInsideInApp().getisActive()
                        && countshowinside <= ConfigInApp.getInstance().getConfigInsideInApp().gettotal()
                ) {

                    long timenextsale = timeshowsale + convertTimeMili(ConfigInApp.getInstance().getConfigInsideInApp().getduration());

                    if (timenextsale <= System.currentTimeMillis()) {
                        countshowinside++;
                        timeshowsale = System.currentTimeMillis();
                        showSale(mContext);
                        if (countshowinside == 1) {
                            increaseCountSession(mContext);
                        }
                    } else {
                        showAdCountTime(mContext, vadShow, padShow);
                    }

                } else {
                    showAdCountTime(mContext, vadShow, padShow);
                }
            } else {
                showAdCountTime(mContext, vadShow, padShow);
            }
        } catch (Exception e) {

        }
    }

}
