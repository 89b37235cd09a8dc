package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;

/**
 * Base of the objects that hold a text encoding (e.g. the preferred text encoding).
 */
abstract class CodecHolder {
    abstract EncodingProvider getCodec();

    abstract void setCodec(EncodingProvider encoding);
}
