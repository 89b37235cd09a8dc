/*
 * Adapts up to three callbacks into an Observer, so each notification runs its stored callback at
 * once on the caller's thread. Instances come only from the two create factories, and the
 * one-argument form pairs the given onNext with the two shared defaults below.
 */
package com.belvovio.parser.internal.c.a.pd.internal.reactive;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Callback;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.SystemException2;

/**
 Provides a mechanism to receive and listen notifications of a sequence
 of elements and exceptions through methods passed to constructor.
 */
public class ActionObserver<T> implements Observer<T> {
    /**
     * Shared no-op callback that the one-argument create uses for completion, so onCompleted does
     * nothing there.
     */
    public static final Callback EMPTY_ACTION = new Callback() {
        @Override
        public void accept(Object next) {
        }
    };

    public static final Callback<Exception> THROWING_ACTION = new Callback<Exception>() {
        public void throwException(Exception e) {
            // Wraps the exception in SystemException2 and throws it, so an observer built with the
            // one-argument create fails out of onError instead of swallowing the error.
            throw new SystemException2(e);
        }

        @Override
        public void accept(Exception next) {
            throwException(next);
        }
    };

    private Callback<T> onNextAction;
    private Callback<Exception> onErrorAction;
    private Callback onCompletedAction;

    private ActionObserver(Callback<T> onNext, Callback<Exception> onError, Callback onCompleted) {
        this.onNextAction = onNext;
        this.onErrorAction = onError;
        this.onCompletedAction = onCompleted;
    }

    public static <T> Observer<T> create(Callback<T> onNext) {
        return new ActionObserver<T>(onNext, THROWING_ACTION, EMPTY_ACTION);
    }

    public static <T> Observer<T> create(Callback<T> onNext, Callback<Exception> onError, Callback onCompleted) {
        return new ActionObserver<T>(onNext, onError, onCompleted);
    }

    @Override
    public void onNext(T value) {
        onNextAction.accept(value);
    }

    @Override
    public void onError(Exception error) {
        onErrorAction.accept(error);
    }

    @Override
    public void onCompleted() {
        // The completion callback receives this observer as its argument, because completion
        // carries no value.
        onCompletedAction.accept(this);
    }
}
