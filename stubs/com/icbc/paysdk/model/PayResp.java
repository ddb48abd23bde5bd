// Stand-in for the ICBC pay SDK's com.icbc.paysdk.model.PayResp (the SDK is not served): the answer of a payment;
// tranCode "1" means paid.
package com.icbc.paysdk.model;

public class PayResp {
    private final String tranCode;

    public PayResp(String tranCode) {
        this.tranCode = tranCode;
    }

    public String getTranCode() {
        return tranCode;
    }
}
