/*
 * Holds the fixed server addresses, the network timeout and the request base URL that callers
 * extend with an encrypted query value.
 */
package com.talvatia.imoney.utils;

public class Constant {

     private static final String PACKAGE_NAME = "com.example.developer.imoney";
    public final static String URL_ADRESS="http://www.app-server.example/diamonds";
    public final static String URL_PROMOTE="http://www.app-server.example/diamonds";

    /**
     * Milliseconds; UpdateManager applies it to both the connect and the read timeout of the
     * download.
     */
    public final static int    TIMEOUT = 10000;

    public static String baseUrl = URL_ADRESS + "/API/V100/?sec=";

    public static final String promote_link = "http://203.0.113.70:8088/Dynamic-Pack-zs/promote/apk/$!{code}.apk";

}
