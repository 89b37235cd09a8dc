package com.belvovio.parser.internal.c.a.pd.internal.reactive;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;

/**
 Represents a push-based notification source.
 */
public interface Observable<T> {
    /**
     Subscribes the specified observer to the event source.
     @return A handle that cancels the subscription when disposed.
     */
    Disposable subscribe(Observer<T> listener);
}
