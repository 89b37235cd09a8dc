package com.aspose.email.internal.crypto;

/** The base64 decoding of {@link Base64DecodeTransform}, under the name some callers use. */
public class Base64Transform extends Base64DecodeTransform
{
    public Base64Transform(int mode)
    {
        super(mode);
    }
}
