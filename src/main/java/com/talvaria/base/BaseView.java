/*
 * View side of the presenter contract: delivering data, switching progress on and off, and
 * reporting failure.
 */
package com.talvaria.base;

/**
 * MVP 视图：presenter 把结果交给它
 */
public interface BaseView<T> {

    void newDatas(T bean);

    void showProgress();

    void hideProgress();

    void showLoadFailMsg(Throwable e);
}
