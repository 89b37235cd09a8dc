/*
 * Serves every fixed-size multi-valued type by delegating to the shared readMultiValue in
 * PropertyReader.
 */
package com.aspose.email;

class MultiValuePropertyReader<T> extends PropertyReader
{
    @Override
    protected MessageObjectProperty readValue(PropertyStorage root, ResultHolder encodingHolder, byte[] header)
    {
        return readMultiValue(root, encodingHolder, header);
    }
}
