package com.aspose.email;

import com.aspose.email.internal.b.StreamAdapter;

class StreamHolder {
    public final StreamAdapter getStream() {
        return stream;
    }

    StreamAdapter stream;
}
