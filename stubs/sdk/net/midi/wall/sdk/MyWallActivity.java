// Stand-in for an ad-wall SDK (can't be had): its offer-wall screen, a plain Activity.
package net.midi.wall.sdk;

import android.app.Activity;

public class MyWallActivity extends Activity {
}
