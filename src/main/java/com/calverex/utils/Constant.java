/*
 * Compile-time constants: every server URL is built on the single LIVE base, so changing it moves
 * every endpoint, along with app settings and small integer codes.
 */
package com.calverex.utils;

public interface Constant {
    String LIVE = "https://matrimony.example/matrimonial/";
    String API_BASE_URL = LIVE + "Api/";
    String DOMAIN = LIVE;
    String PACKAGE_NAME = "com.matrimonial";
    String API_KEY = "YOUR_API_KEY";
    int DATABASE_VERSION = 4;
    String GALLERY_URL = LIVE + "uploads/gallery_image/";

    String IMAGE_URL = LIVE + "uploads/profile_image/";

    String RECOVER_URL = LIVE + "home/forget_pass";

    /**
     * The MEMBER_* pair and the ADD/REMOVE pair both use 1 and 2, so the value alone does not tell
     * them apart.
     */
    int MEMBER_ALL = 1;
    int MEMBER_PREMIUM = 2;
    int ADD = 1;
    int REMOVE = 2;
}
