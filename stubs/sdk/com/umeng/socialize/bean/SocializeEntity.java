// Stand-in for the Umeng social-share SDK (the share service can't be had): what a share was posted under.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
