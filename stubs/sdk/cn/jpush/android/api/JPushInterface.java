// Stand-in for the JPush push SDK (the push service can't be had): keeps this
// device's tags and answers each setTags with success (0).
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class JPushInterface {

    private static Set<String> tags = Collections.emptySet();

    public static void setTags(Context context, Set<String> newTags, TagAliasCallback callback) {
        tags = new HashSet<String>(newTags);
        // Answers at once with code 0, without the JPush service's round trip.
        callback.gotResult(0, null, getTags());
    }

    /** The tags the device holds now. */
    public static Set<String> getTags() {
        return Collections.unmodifiableSet(tags);
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
