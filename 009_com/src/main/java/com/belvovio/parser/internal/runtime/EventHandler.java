/*
 * Delegate type for event callbacks that receive a sender and NamedArgs.
 */
package com.belvovio.parser.internal.runtime;

public abstract class EventHandler extends DelegateBase {
    public abstract void invoke(Object sender, NamedArgs e);
}
