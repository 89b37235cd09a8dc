/*
 * Reads fixed-size multi-valued properties by delegating entirely to the inherited readMultiValue.
 */
package com.aspose.email;

class MultiValuePropertyReader<T> extends PropertyValueReader
{
    @Override
    protected MessageObjectProperty readRawProperty(StorageNode itemStorage, EncodingHolder encoding, byte[] header)
    {
        return readMultiValue(itemStorage, encoding, header);
    }
}
