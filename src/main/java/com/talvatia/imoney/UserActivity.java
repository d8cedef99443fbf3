/*
 * Exposes MyWallActivity unchanged under this app's own class name, adding no behaviour.
 */
package com.talvatia.imoney;

import net.midi.wall.sdk.MyWallActivity;

public class UserActivity extends MyWallActivity {
	
}
