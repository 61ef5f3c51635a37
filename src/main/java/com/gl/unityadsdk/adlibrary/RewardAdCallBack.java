package com.gl.unityadsdk.adlibrary;

/**
 * Implemented on the Unity side: the result of startRewardAd.
 */
public interface RewardAdCallBack {
    /**
     * @param finishStatus 201 表示跳过，202 表示完成
     */
    void rewardAdShowComplete(int finishStatus);

    /**
     * Heard when no rewarded ad is ready; a reload follows.
     */
    void rewardAdShowError(String error);
}
