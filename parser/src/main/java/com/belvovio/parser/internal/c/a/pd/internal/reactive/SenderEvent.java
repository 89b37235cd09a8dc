package com.belvovio.parser.internal.c.a.pd.internal.reactive;

/**
 Represents an immutable event data.
 @param <TEventArgs> The event data.
 */
public class SenderEvent<TEventArgs> extends EventData<Object, TEventArgs> {
    /**
     * Same as EventData, with the sender type fixed to Object.
     */
    public SenderEvent(Object sender, TEventArgs eventArgs) {
        super(sender, eventArgs);
    }
}
