package com.aspose.email;

/**
 * Reads the property stream of an attachment or recipient storage: 8 reserved bytes, then the
 * 16-byte property entries (the message's own stream has a longer header, read by
 * MapiStreamPropertyParser).
 */
class PrimaryPropertyHandler extends MapiStreamPropertyParser
{
    @Override
    public void parseHeaderProperties(MapiPropertyContainer property, byte[] data, int[] idx)
    {
        // idx points at the last byte read: the last of the 8 reserved bytes
        idx[0] = 7;
    }
}
