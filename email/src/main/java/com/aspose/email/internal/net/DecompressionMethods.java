package com.aspose.email.internal.net;

/** Content encodings a web request may accept and decompress. */
public enum DecompressionMethods
{
    GZIP
}
