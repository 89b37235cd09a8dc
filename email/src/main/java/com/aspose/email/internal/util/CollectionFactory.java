package com.aspose.email.internal.util;

import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.collections.IDictionary;

/**
 * Creates plain collections.
 */
public final class CollectionFactory {

    private CollectionFactory() {
    }

    /** A new empty key/value dictionary (hashed, keys compared by equals). */
    public static IDictionary createDictionary() {
        return new Hashtable();
    }
}
