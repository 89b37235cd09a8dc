/*
 * Reads fixed-size multi-value properties through the shared readMultiValue; T only types the
 * list's elements.
 */
package com.aspose.email;

class MultiValuePropertyReader<T> extends PropertyReader
{
    @Override
    protected MessageObjectProperty readPropertyValue(PropertyMap storage, EncodingHolder encoding, byte[] entry)
    {
        return readMultiValue(storage, encoding, entry);
    }
}
