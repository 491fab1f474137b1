package com.views.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import com.alvafen.hero.grannyhuk.endgame.superkuk.MainActivity;
import com.android.vending.billing.UnpaidBillingService;
import com.coread.adsdkandroid2019.PAdShow;
import com.coread.adsdkandroid2019.VAdShow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by the store override below with "type sku" in call order, so tests can check which
     * products were asked for.
     */
    private final List<String> asked = new ArrayList<>();
    /**
     * Records each buy request, then still returns the unpaid refusal, so every purchase attempt
     * fails.
     */
    private final UnpaidBillingService store = new UnpaidBillingService() {
        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            asked.add(type + " " + sku);
            return super.getBuyIntent(apiVersion, packageName, sku, type, developerPayload);
        }
    };

    @Before
    public void setUp() {
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("com.android.vending", "billing"), store);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the billing library's load of owned products
        CustomShowPay.initParseJsonIAP(app);
        // Zeroed so that offer timing and the show count from an earlier test don't carry over.
        CustomShowPay.timeshowsale = 0;
        CustomShowPay.countshowinside = 0;
    }

    private <T extends Activity> T start(Class<T> activityClass) {
        // setup() runs create, start, post-create, resume and visible; the idle then runs what
        // those posted, such as the ad init callback.
        T activity = Robolectric.buildActivity(activityClass).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        // Runs only tasks that are due now; delayed ones need idleFor with a duration.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int control) {
        // The content view's first child is the screen layout, and control is an index among its
        // children, matching how onClick picks the action.
        ViewGroup screen = activity.findViewById(android.R.id.content);
        ((ViewGroup) screen.getChildAt(0)).getChildAt(control).performClick();
        idle();
    }

    /** The next screen that the app opened, past the permission requests. */
    private String nextScreen() {
        // Pops started intents in order and skips any with no component; returns null once the
        // queue is empty.
        for (Intent intent = shadowOf(app).getNextStartedActivity(); intent != null; intent = shadowOf(app).getNextStartedActivity()) {
            if (intent.getComponent() != null) {
                return intent.getComponent().getClassName();
            }
        }
        return null;
    }

    private String tap(SplashActivity splash) {
        // The tap must finish the splash; the screen it opened is read from the application's
        // started-activity queue.
        splash.bgSplash.performClick();
        assertTrue(splash.isFinishing());
        return nextScreen();
    }

    private static int adsShown() {
        int shown = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdShow")) {
            // Only showAd lines count, because lifecycle calls also log under this tag.
            shown += item.msg.endsWith("showAd") ? 1 : 0;
        }
        return shown;
    }

    @Test
    public void launchShowsArtAsksPermissionsLoadsConfigAndStoresFirstRunSession() {
        SplashActivity splash = start(SplashActivity.class);
        assertNotNull(splash.bgSplash.getBackground());
        // The first intent started is the permission request, which is sent by action only.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).getNextStartedActivity().getAction());
        ConfigInApp config = ConfigInApp.getInstance();
        assertTrue(config.getIspayment() && config.getConfigSplashInApp().getisActive());
        // Values expected from the bundled config.json: three sessions, and a first delay and
        // duration of 1 for the inside offer.
        assertEquals(3, config.getTotalsession());
        assertEquals(1, config.getConfigInsideInApp().getdelayfist());
        assertEquals(1, config.getConfigInsideInApp().getduration());
        // A first run stores an inactive session, zero shows and a time no later than now.
        assertFalse(MySharedPreference.restoringIsActiveSession(app));
        assertEquals(0, MySharedPreference.restoringCountSessionShow(app));
        assertTrue(MySharedPreference.restoringTimeActiveSession(app) <= System.currentTimeMillis());

        // The restart must keep the stored count at 2, so the first-run values are not written
        // again once they are present.
        MySharedPreference.savingCountSessionShow(app, 2);
        start(SplashActivity.class);
        assertEquals(2, MySharedPreference.restoringCountSessionShow(app));
    }

    @Test
    public void tapOpensPaymentWhenTheOfferIsOnAndNothingIsOwned() {
        assertEquals(PaymentActivity.class.getName(), tap(start(SplashActivity.class)));
        // Opening the payment screen from the tap also marks the session active.
        assertTrue(MySharedPreference.restoringIsActiveSession(app));
    }

    @Test
    public void tapOpensTheGameWhenPaymentOffSessionClosedOrSplashOfferOff() {
        SplashActivity splash = start(SplashActivity.class);
        // Each block changes one condition: payment off; then a session time set in the future;
        // then the splash item switched off.
        ConfigInApp.getInstance().ispayment = false;
        assertEquals(Config.MAIN_GAME_CLASS, tap(splash));

        // A stored time 60000 ms ahead of now keeps the session closed, so the tap goes straight
        // to the game.
        MySharedPreference.savingTimeActiveSession(app, System.currentTimeMillis() + 60000);
        assertEquals(Config.MAIN_GAME_CLASS, tap(start(SplashActivity.class)));

        splash = start(SplashActivity.class);
        MySharedPreference.savingTimeActiveSession(app, 0);
        ConfigInApp.getInstance().getConfigSplashInApp().isActive = false;
        assertEquals(Config.MAIN_GAME_CLASS, tap(splash));
        // Switching off only the splash item still leaves the session marked active.
        assertTrue(MySharedPreference.restoringIsActiveSession(app));
    }

    @Test
    public void paymentControlsBuyTheirProductsAndThePlayControlOpensTheGame() {
        PaymentActivity payment = start(PaymentActivity.class);
        click(payment, 0);
        click(payment, 1);
        // Control 0 asks for PRODUCT_ID_IAP and control 1 for PRODUCT_ID_IAP_2, both as one-time
        // "inapp" purchases; the refusal shows the "Buy Error" toast.
        assertEquals(List.of("inapp " + Config.PRODUCT_ID_IAP, "inapp " + Config.PRODUCT_ID_IAP_2), asked);
        assertEquals("Buy Error", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // Purchase data without a signature must still end as a failure and leave the product
        // unowned.
        Intent unsigned = new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"" + Config.PRODUCT_ID_IAP + "\"}");
        payment.onActivityResult(32459, Activity.RESULT_OK, unsigned); // the store's answer, handed on to the library
        idle();
        assertEquals("Buy Error", ShadowToast.getTextOfLatestToast());
        assertFalse(payment.isPurchased || payment.checkPayIAP(Config.PRODUCT_ID_IAP));
        // Control 2, the play control, finishes the screen and opens the game.
        click(payment, 2);
        assertTrue(payment.isFinishing());
        assertEquals(Config.MAIN_GAME_CLASS, nextScreen());
    }

    @Test
    public void gameArmsTheTimedOfferThenTheSaleScreenCloseShowsAnAdAndArmsTheNext() {
        MainActivity game = start(MainActivity.class);
        ShadowActivity shadowGame = shadowOf(game);
        // There is no offer after 59 s but there is one by 90 s, so the first timed offer fires
        // between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertNull(shadowGame.getNextStartedActivityForResult());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        ShadowActivity.IntentForResult sale = shadowGame.getNextStartedActivityForResult();
        // The offer is started for result with REQUESTCODE as the portrait SaleActivityP, and it
        // counts one session show.
        assertEquals(SaleActivityP.class.getName(), sale.intent.getComponent().getClassName());
        assertEquals(Config.REQUESTCODE, sale.requestCode);
        assertEquals(1, MySharedPreference.restoringCountSessionShow(app));

        // The sale screen is built from the same intent the game sent, so it receives that
        // intent's extras.
        SaleActivityP saleScreen = Robolectric.buildActivity(SaleActivityP.class, sale.intent).setup().get();
        click(saleScreen, 0);
        // The sale buys a product under the "iap.alvafen.huk." prefix, not the payment screen's
        // offer product.
        assertTrue(asked.get(0).startsWith("inapp iap.alvafen.huk."));
        assertFalse(asked.contains("inapp " + Config.PRODUCT_ID_IAP));
        assertEquals("Buy Error", ShadowToast.getTextOfLatestToast());
        click(saleScreen, 1);
        assertTrue(saleScreen.isFinishing());
        Intent result = shadowOf(saleScreen).getResultIntent();
        // The default of true in getBooleanExtra shows that the extra was really set to false,
        // since nothing was bought.
        assertFalse(result.getBooleanExtra("comeback", true));

        // Handing the result back shows one ad, and the next 90 s show a second ad instead of
        // another sale screen.
        shadowGame.receiveResult(sale.intent, Activity.RESULT_OK, result);
        assertEquals(1, adsShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        assertNull(shadowGame.getNextStartedActivityForResult());
        assertEquals(2, adsShown());
    }

    @Test
    public void gameShowsTimedAdsWhileTheOfferIsOff() {
        ConfigInApp.getInstance().ispayment = false;
        start(MainActivity.class);
        // With the offer off, 180 s of looper time must show at least two timed ads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(180));
        ConfigInApp.getInstance().ispayment = true;
        assertTrue(adsShown() >= 2);
    }

    @Test
    public void purchaseQueriesAreFalseUnpaidAndSubscriptionIsRefused() {
        PaymentActivity unpaid = start(PaymentActivity.class);
        // Unowned products answer false to both the one-time and the subscription query.
        assertFalse(unpaid.checkPayIAP(Config.PRODUCT_ID_IAP) || unpaid.checkPaySUB(Config.PRODUCT_ID_IAP));
        // paymentSUB asks the store with type "subs", and the refusal gives the same toast.
        unpaid.paymentSUB(Config.PRODUCT_ID_IAP_2);
        idle();
        assertEquals(List.of("subs " + Config.PRODUCT_ID_IAP_2), asked);
        assertEquals("Buy Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ownedProductsAnswerTrueAndTheSplashGoesToTheGame() {
        store.markOwned("inapp", Config.PRODUCT_ID_IAP);
        store.markOwned("subs", Config.PRODUCT_ID_IAP_2);
        assertEquals(Config.MAIN_GAME_CLASS, tap(start(SplashActivity.class)));
        PaymentActivity paid = start(PaymentActivity.class);
        assertTrue(paid.checkPayIAP(Config.PRODUCT_ID_IAP) && paid.checkPaySUB(Config.PRODUCT_ID_IAP_2));
        // Ownership is kept per type, so a product owned as "inapp" is not reported as a
        // subscription.
        assertFalse(paid.checkPaySUB(Config.PRODUCT_ID_IAP));
        assertTrue(start(MainActivity.class).checkPayIAP(Config.PRODUCT_ID_IAP));
    }

    @Test
    public void gameLifecycleReachesBothAds() {
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // Every lifecycle call made here must reach both the video ad and the picture ad objects.
        game.pause().stop().start().stop().destroy();
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdShow")) {
            calls.add(item.msg);
        }
        for (String call : new String[]{"onStartActivity", "onPauseActivity", "onStopActivity", "onDestroyActivity"}) {
            assertTrue(call, calls.contains("VAdShow " + call) && calls.contains("PAdShow " + call));
        }
    }

    @Test
    public void offerNowShowsTheSaleForTheOrientationThenAdsUntilTheDurationPasses() {
        // "+land" switches the device to landscape, so the sale screen picked is SaleActivityL.
        RuntimeEnvironment.setQualifiers("+land");
        MainActivity game = start(MainActivity.class);
        ShadowLog.reset();
        CustomShowPay.showPaymentInside(game, null, null);
        ShadowActivity.IntentForResult sale = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(SaleActivityL.class.getName(), sale.intent.getComponent().getClassName());

        // With ad objects supplied, a second call inside the duration shows an ad instead of a
        // sale screen.
        CustomShowPay.showPaymentInside(game, new VAdShow(game), new PAdShow(game));
        assertNull(shadowOf(game).getNextStartedActivityForResult());
        assertEquals(1, adsShown());

        // Moving the last sale time back by convertTimeMili(1) lets the duration pass; with
        // payment off that call still shows only an ad.
        CustomShowPay.timeshowsale = System.currentTimeMillis() - CustomShowPay.convertTimeMili(1);
        ConfigInApp.getInstance().ispayment = false;
        CustomShowPay.showPaymentInside(game, new VAdShow(game), new PAdShow(game));
        ConfigInApp.getInstance().ispayment = true;
        assertNull(shadowOf(game).getNextStartedActivityForResult());
        assertEquals(2, adsShown());
        // With payment back on and null ads, a call after the duration opens a sale screen again.
        CustomShowPay.showPaymentInside(game, null, null);
        assertNotNull(shadowOf(game).getNextStartedActivityForResult());
    }

    @Test
    public void sessionClosesOnceItsCountReachesTotalsession() {
        // At count 2 of totalsession 3 with time 0 the session stays active; one more show brings
        // the count to 3 and closes it.
        MySharedPreference.savingTimeActiveSession(app, 0);
        MySharedPreference.savingCountSessionShow(app, 2);
        CustomShowPay.changeStateActiveSession(app);
        assertTrue(MySharedPreference.restoringIsActiveSession(app));
        CustomShowPay.increaseCountSession(app);
        assertFalse(MySharedPreference.restoringIsActiveSession(app));

        // A count above the total keeps the session closed.
        MySharedPreference.savingCountSessionShow(app, 4);
        CustomShowPay.changeStateActiveSession(app);
        assertFalse(MySharedPreference.restoringIsActiveSession(app));

        MySharedPreference.savingCountSessionShow(app, 0);
        // A stored time in the future keeps the session closed even at count 0.
        MySharedPreference.savingTimeActiveSession(app, System.currentTimeMillis() + 60000);
        CustomShowPay.changeStateActiveSession(app);
        assertFalse(MySharedPreference.restoringIsActiveSession(app));
    }
}
