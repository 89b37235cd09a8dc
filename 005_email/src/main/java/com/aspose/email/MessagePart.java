/*
 * Base for a part that reports a type byte, accepts a Transaction visitor and creates a ParseTable
 * entry.
 */
package com.aspose.email;

abstract class MessagePart {

    abstract byte getType();

    public abstract void accept(Transaction visitor);

    abstract ParseTable createEntry();
}
