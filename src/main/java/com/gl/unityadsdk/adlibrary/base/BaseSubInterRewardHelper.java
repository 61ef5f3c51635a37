package com.gl.unityadsdk.adlibrary.base;

import android.app.Activity;

/**
 * 插屏、激励广告 SubHelper 父类
 */
public abstract class BaseSubInterRewardHelper extends BaseSubADHelper {
    /**
     * 初始化广告加载器并开始加载
     */
    public abstract void initAdLoader(Activity activity, String placementId);

    /**
     * 展示广告
     */
    public abstract void showAd(Activity activity);

    /**
     * 广告加载失败重新加载
     */
    public abstract void reLoadAd(Activity activity, Boolean forceLoad);
}
