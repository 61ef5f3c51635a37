package com.gl.unityadsdk.adlibrary;

/**
 * 广告来源和完成状态常量
 */
public class AdConstants {
    /**
     * Passed to adShowError as the source of a failure, as the IronSource interstitial helper
     * does.
     */
    public static final String GLADFromAdMob = "AdMob";
    public static final String GLADFromFaceBook = "FaceBook";
    public static final String GLADFromIronSource = "IronSource";

    /**
     * Finish status of a closed interstitial, beside the reward statuses 201 and 202.
     */
    public static final int INTER_PAGE_AD_FINISH_STATUS_COMPLETE = 200;
}
