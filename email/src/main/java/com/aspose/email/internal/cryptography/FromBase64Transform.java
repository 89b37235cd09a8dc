package com.aspose.email.internal.cryptography;

import com.aspose.email.internal.crypto.Base64DecodeTransform;

/** The base64 decoding of {@link Base64DecodeTransform}, under the name some callers use. */
public class FromBase64Transform extends Base64DecodeTransform
{
    public FromBase64Transform(int mode)
    {
        super(mode);
    }
}
