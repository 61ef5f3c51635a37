package com.gl.unityadsdk.adlibrary.base;

import android.view.ViewGroup;

/**
 * Banner SubHelper 父类: the load result goes to the two listeners set by the singleton helper.
 */
public abstract class BaseSubBannerHelper extends BaseSubADHelper {

    public interface loadBannerFailed {
        void onFail();
    }

    public interface loadBannerSuccess {
        void onSuccess(ViewGroup view);
    }

    /**
     * Both stay null until their setters run; a subclass reports each load result through one of
     * them.
     */
    protected loadBannerFailed mLoadSmallFailedListener;
    protected loadBannerSuccess mLoadSmallSuccessListener;

    public void setLoadSmallFailedListener(loadBannerFailed listener) {
        mLoadSmallFailedListener = listener;
    }

    public void setLoadSmallSuccessListener(loadBannerSuccess listener) {
        mLoadSmallSuccessListener = listener;
    }
}
