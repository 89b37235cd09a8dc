package com.aspose.email;

import com.aspose.email.system.io.Stream;

class SeekableStreamReader extends StreamReaderBase
{
    //region Constructor

    public SeekableStreamReader(Stream baseStream, TextEncoding encoding)
    {
        // Adds no behavior of its own; all reading is done by StreamReaderBase.
        super(baseStream, encoding, 0);
    }
    //endregion

	
}
