package com.belvovio.parser.internal.c.a.pd.internal.reactive;

/**
 Represents an immutable event data.
 @param <TSender> The sender.
 @param <TEventArgs>  The event data.
 */
public class EventData<TSender, TEventArgs> {

    /**
     * Setters are private, so sender and event data are fixed at construction.
     */
    public EventData(TSender sender, TEventArgs eventArgs) {
        setSender(sender);
        setEventArgs(eventArgs);
    }

    /**
     The sender.
     */
    private TSender sender;

    private void setSender(TSender sender) {
        this.sender = sender;
    }

    /**
     The event data.
     */
    private TEventArgs eventArgs;

    private void setEventArgs(TEventArgs eventArgs) {
        this.eventArgs = eventArgs;
    }

}
