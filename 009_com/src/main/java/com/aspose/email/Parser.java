/*
 * Abstract base that requires subclasses to report open state and to close.
 */
package com.aspose.email;

abstract class Parser
{
    public abstract boolean isOpen();

    public abstract void close();
}
