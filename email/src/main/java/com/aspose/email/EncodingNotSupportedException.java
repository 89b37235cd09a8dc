/*
 * An ErrorCodeException that carries the code page and the name of the encoding that could not be
 * used.
 */
package com.aspose.email;

class EncodingNotSupportedException extends ErrorCodeException
{
    public EncodingNotSupportedException(int codepage, String encodingName)
    {
        super(codepage, encodingName);
    }
}
