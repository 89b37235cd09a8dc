package com.aspose.email;

import com.aspose.email.internal.lang.DataStream;

class ResponseHolder
{
    DataStream stream;

    public final DataStream getStream()
    {
        return stream;
    }
}
