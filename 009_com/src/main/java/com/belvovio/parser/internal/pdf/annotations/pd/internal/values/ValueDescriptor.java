package com.belvovio.parser.internal.pdf.annotations.pd.internal.values;

/**
 * DataObject interface provides unified value holder.
 */
public interface ValueDescriptor {
    /**
     * Gets kind (type) of the value.
     */
    int getKind();

    /**
     * Returns LongValue interface.
     */
    LongValue asLong();

    /**
     * Returns IntArrayValue interface.
     */
    IntArrayValue asIntArray();

    /**
     * Returns StringValue interface.
     */
    StringValue asString();
}
