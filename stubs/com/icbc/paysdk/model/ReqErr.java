// Stand-in for the ICBC pay SDK's com.icbc.paysdk.model.ReqErr (the SDK is not served): a payment request that
// could not be handled.
package com.icbc.paysdk.model;

public class ReqErr {
}
