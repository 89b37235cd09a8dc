package com.aspose.email;

/**
 * Loads one entry (stream or sub-storage) of a MSG storage into a MAPI property container.
 * MapiValueFactory picks the loader by the entry name; getTimestamp is the property tag (or the
 * marker of the entry kind) that the loader stands for.
 */
interface PropertyWriter2
{
    long getTimestamp();

    void applyProperty(MapiPropertyContainer container, MsgStreamInfo entry, StorageNode storage);
}
