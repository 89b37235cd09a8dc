package com.aspose.email.internal.codec;

/**
 * Provides access to a data block value.
 */
public interface ValueProvider {

    /**
     * Returns a DataBlock; the interface sets no rule for when one is absent.
     */
    com.aspose.email.internal.imagedata.DataBlock getValue();
}
