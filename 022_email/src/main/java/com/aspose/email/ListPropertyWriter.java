package com.aspose.email;

import com.aspose.email.system.io.Stream;

/// <summary>
/// Implements functionality for writing array-based property types.
/// </summary>
/// <typeparam name="T">Element type of the property list.</typeparam>
class ListPropertyWriter<T> extends PropertyWriter
{
    @Override
    public void writeProperty(PropertyStore store, Stream buf, MessageObjectProperty prop, PropertyWriteSettings specifics)
    {
        writeList(store, buf, prop, specifics);
    }
}
