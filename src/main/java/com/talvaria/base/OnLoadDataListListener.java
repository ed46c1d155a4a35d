/*
 * Callback pair a model uses to report either a loaded result of type T or the failure that ended
 * loading.
 */
package com.talvaria.base;

/**
 * model 的回调
 */
public interface OnLoadDataListListener<T> {

    void onSuccess(T bean);

    void onFailure(Throwable e);
}
