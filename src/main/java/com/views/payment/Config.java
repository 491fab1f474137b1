package com.views.payment;

public class Config {

    public static final int REQUESTCODE = 101;

    public static final String LICENSE_KEY = "YOUR_LICENSE_KEY";
    public static final String MERCHANT_ID = null;

    public static final String MAIN_GAME_CLASS = "com.alvafen.hero.grannyhuk.endgame.superkuk.MainActivity";

    public static final String PRODUCT_ID_IAP = "iap.alvafen.huk.19.99";
    public static final String PRODUCT_ID_IAP_2 = "iap.alvafen.huk.14.99";
    public static final String PRODUCT_ID_IAP_3 = "iap.alvafen.huk.9.99";
    public static final String PRODUCT_ID_IAP_4 = "iap.alvafen.huk.6.99";
    public static final String PRODUCT_ID_IAP_5 = "iap.alvafen.huk.4.99";

}
