package com.aspose.email;

import com.aspose.email.system.io.Stream;

/// <summary>
/// Implements functionality for writing array-based property types.
/// </summary>
/// <typeparam name="T">Element type of the property list.</typeparam>
class ListPropertyWriter<T> extends PropertyWriter
{
    @Override
    public void writeProperty(StorageNode store, Stream buf, MessageObjectProperty prop, EncodingHolder specifics)
    {
        writeMultiValue(store, buf, prop, specifics);
    }
}
