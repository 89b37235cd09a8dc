/*
 * A header value that always uses the BYTE_DATA name, either on its own or attached to a header
 * collection.
 */
package com.aspose.email;

class ByteDataSource extends HeaderValue2
{
    static final String BYTE_DATA = StringDecoder.decode(new byte[]{});
    public ByteDataSource()
    {
        super(BYTE_DATA);
    }

    public ByteDataSource(HeaderCollection2 headers)
    {
        super(BYTE_DATA, headers);
    }
}
