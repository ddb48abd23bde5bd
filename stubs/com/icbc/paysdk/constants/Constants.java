// Stand-in for the ICBC pay SDK's com.icbc.paysdk.constants.Constants (the SDK and ICBC's payment servers are not
// served): the endpoints the app sets before paying; this stand-in never contacts them.
package com.icbc.paysdk.constants;

public class Constants {
    public static String PAY_LIST_IP;
    public static String URL_APIP;
    public static String URL_EPAY;
}
