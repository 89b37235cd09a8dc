/*
 * Abstract attribute node that returns its resolved DateBlock's data as its value.
 */
package com.aspose.email.internal.parsing;

public abstract class ResolvedNode extends AttributeNode {
    DateBlock resolved;

    protected ResolvedNode() {
    }

    @Override
    Object getValue() {
        return resolved.getData();
    }
}
