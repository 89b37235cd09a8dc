/*
 * Reads and writes the metadata items of a ContentToken. It can append a name/value item to a
 * list, creating the list when needed, or read one attribute as an optional boolean.
 */
package com.belvovio.parser;

import com.belvovio.parser.data.MetadataItem;
import com.belvovio.parser.internal.compat.api.ms.System.BooleanConverter;
import com.belvovio.parser.internal.compat.api.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.compat.api.ms.System.Collections.Generic.IGenericList;
import com.belvovio.parser.internal.compat.api.ms.System.Nullable;

class MetadataHelper {
    public static IGenericList<MetadataItem> addMetadataItem(IGenericList<MetadataItem> fields, String name, Object value) {
        // A null list is replaced by a new one, so callers must keep the returned list. The value
        // must not be null, since its toString() is stored.
        IGenericList<MetadataItem> currentFields = fields == null ? new GenericList<MetadataItem>() : fields;
        currentFields.addItem(new MetadataItem(name, value.toString()));
        return currentFields;
    }

    public static Nullable<Boolean> getBooleanAttribute(ContentToken node, String name) {
        MetadataItem item = node.findItem(name);
        boolean[] out = new boolean[1];
        // tryParseBoolean returns the parsed value through the one-element array. A missing item
        // or a failed parse gives an empty Nullable, not false.
        boolean isParsed = item != null && BooleanConverter.tryParseBoolean(item.getValue(), out);
        boolean result = out[0];
        return isParsed ? new Nullable<Boolean>(result) : new Nullable<Boolean>();
    }
}
