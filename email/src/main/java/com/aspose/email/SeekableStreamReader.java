/*
 * Wraps a base stream in a TransformStream with the given stream settings and a third argument of
 * 0.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

class SeekableStreamReader extends TransformStream
{
    //region Constructor

    public SeekableStreamReader(Stream baseStream, StreamSettings encoding)
    {
        super(baseStream, encoding, 0);
    }
    //endregion

	
}
