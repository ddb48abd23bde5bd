// Part of the ICBC pay SDK stand-in with no counterpart in the SDK (billing: ICBC and Alipay are not served).
// Payments answer unpaid: ICBC tranCode "2", Alipay "6001" (cancelled). Only test code may turn answers to paid
// (ICBC "1", Alipay "9000") with answerPaidInTests(true); the app never does.
package com.icbc.paysdk;

public final class StandInPayment {
    private static boolean paid;

    private StandInPayment() {
    }

    public static void answerPaidInTests(boolean answerPaid) {
        paid = answerPaid;
    }

    static boolean paid() {
        return paid;
    }
}
