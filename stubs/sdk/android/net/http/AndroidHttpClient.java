// Stand-in for Android's android.net.http.AndroidHttpClient, which Volley names
// only for SDK < 9 and which android-all 15 no longer holds; never reached here.
package android.net.http;

import org.apache.http.client.HttpClient;

public abstract class AndroidHttpClient implements HttpClient {

    public static AndroidHttpClient newInstance(String userAgent) {
        // Throws, where Android's newInstance returns a client.
        throw new UnsupportedOperationException("AndroidHttpClient is for SDK < 9");
    }
}
