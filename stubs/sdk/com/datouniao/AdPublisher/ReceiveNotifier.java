// Stand-in for an ad-wall SDK (can't be had): its reward notifier.
package com.datouniao.AdPublisher;

public interface ReceiveNotifier {
    void GetReceiveResponse(String currencyName, float receiveAmount, float wallAmount, String msg, String sk);
}
