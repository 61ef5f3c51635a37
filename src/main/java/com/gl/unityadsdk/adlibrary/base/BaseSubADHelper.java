package com.gl.unityadsdk.adlibrary.base;

import com.gl.unityadsdk.adlibrary.AdConstants;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 所有 SubHelper 父类，用来定义共有属性、方法
 */
public abstract class BaseSubADHelper {
    // region ------ 全局属性
    public int rewardADFinishStatusSkiped = 201;
    /**
     * These 201/202 values are the finish statuses passed to rewardAdClosed.
     */
    public int rewardADFinishStatusComplete = 202;
    public int interADFinishStatusComplete = AdConstants.INTER_PAGE_AD_FINISH_STATUS_COMPLETE;

    /**
     * Static fields are shared by every subclass instance, not held per helper.
     */
    public static CompositeDisposable mCompositeDisposable;
    public static long DELAY_TIME = 60;
    // 广告加载失败计数
    public static int FAIL_COUNT = 10;
    public static int mFailNum = 0;

    // 广告关闭监听器
    public static AdCloseListener mAdCloseListener;

    /**
     * Per instance, unlike the static fields above.
     */
    private boolean isReady = false;
    /**
     * 广告是否 ready
     *
     * @return true 表示广告已经准备好了，可以展示
     */
    public boolean getReady() {
        return isReady;
    }
    public void setReady(boolean ready) {
        this.isReady = ready;
    }

    /**
     * 广告关闭回调接口
     */
    public interface AdCloseListener {
        /**
         * 激励广告关闭回调方法
         *
         * @param finishStatus 完成状态，201 表示跳过，202 表示完成
         */
        void rewardAdClosed(Integer finishStatus);
    }

    // endregion

    // region ------ 返回回调对象
    /**
     * 返回 AdCloseListener 对象
     * @return 返回广告关闭的监听回调接口
     */
    public AdCloseListener getAdCloseListener() {
        return mAdCloseListener;
    }

    /**
     * 设置广告关闭监听回调
     *
     * @param adCloseListener 广告关闭回调接口
     */
    public void setAdCloseListener(AdCloseListener adCloseListener) {
        mAdCloseListener = adCloseListener;
    }
    // endregion
    // region ------ 广告完成事件、出错方法

    /**
     * 保存广告来源和完成类型
     *
     * @param closeType 广告完成类型
     */
    public void adDidCloseWithFinishStatus(int closeType, String adFrom) {
        // Overwrites any earlier status and source, so the last call before close wins.
        mAdFinishStatus = closeType;
        mAdFrom = adFrom;
    }

    /**
     * 广告出错保存广告来源和错误报告
     *
     * @param error 错误对象
     */
    public void adShowError(Object error, String adFrom) {
        // Records the error and source only. The stored finish status is left unchanged.
        mError = error;
        // 保存广告来源
        mAdFrom = adFrom;
    }
    // endregion

    // region ------ 返回 adCloseListener 参数
    /**
     * 保存广告完成类型
     */
    private Integer mAdFinishStatus;
    /**
     * 广告来源
     */
    private String mAdFrom = "";

    /**
     * 保存广告出错信息
     */
    private Object mError;

    /**
     * 保存完成状态
     *
     * @return 广告完成信息
     */
    public Integer getAdFinishStatus() {
        // Stays null until adDidCloseWithFinishStatus has been called at least once.
        return mAdFinishStatus;
    }

    /**
     * 获取广告来源
     *
     * @return 广告来源
     */
    public String getAdFrom() {
        return mAdFrom;
    }

    /**
     * 设置广告来源
     *
     * @param adFrom 广告来源
     */
    public void setAdFrom(String adFrom) {
        mAdFrom = adFrom;
    }

    /**
     * 返回错误信息
     *
     * @return 错误描述
     */
    public Object getError() {
        return mError;
    }
    // endregion
}
