/*
 * Server method names, each appended to a base request URL to form a request address.
 */
package com.talvatia.imoney.utils;

public class InterfaceUrls {

    /**
     * 这里定义的是接口方法名。后面根据拼接就是URL请求地址了
     */
    public static String URL_LOGIN = "login";
    /**
     * 版本更新
     */
    public static String URL_GETCLIENTUPDATE = "getClientUpdate";
    /**
     * 获取参数和主页数据
     */
    public static String URL_GETPARAMS = "";
}
