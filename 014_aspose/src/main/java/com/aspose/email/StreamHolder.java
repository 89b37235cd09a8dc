/*
 * Holds one package-visible ItemGroupKey field, read through getStream.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ItemGroupKey;

class StreamHolder {
    ItemGroupKey stream;

    public final ItemGroupKey getStream() {
        return stream;
    }
}
