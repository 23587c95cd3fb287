package com.ralnoren.khb.view.common;

/**
 * Every view interface extends this one, so a presenter takes any of them and wires each one the
 * object implements. A failure reaches onError as the reply's status (an error code such as
 * ERROR_WRONG_PASSWORD) or as the transport exception's text; never null.
 */
public interface BaseCommonView {

    void onError(String msg);
}
