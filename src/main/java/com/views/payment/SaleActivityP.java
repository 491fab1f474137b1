package com.views.payment;

/** The portrait sale screen: SaleActivityL's screen and controls, declared portrait in the manifest. */
public class SaleActivityP extends SaleActivityL {
}
