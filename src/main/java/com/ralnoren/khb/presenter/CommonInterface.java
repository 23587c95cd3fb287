package com.ralnoren.khb.presenter;

/**
 * The callback a model hands each request's result to: onNext with the reply when it is a success,
 * onError with the reply's status or the transport exception's text otherwise (never null).
 */
public interface CommonInterface<T> {

    void onCompleted();

    void onError(String message);

    void onNext(T t);
}
