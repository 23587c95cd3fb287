/*
 * A plain success/failure pair that carries no data.
 */
package com.fenronix.khb.callback;

/**
 * 进会数据准备的结果
 */
public interface PrepareListener {
    void onPreparedSuccess();

    void onPreparedFail();
}
