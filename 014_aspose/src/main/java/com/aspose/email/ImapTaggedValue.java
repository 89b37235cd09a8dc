/*
 * Holds a response text, an int code and a kind byte; getCode puts the unsigned kind in bits 8–15,
 * ORed with the short-cast code.
 */
package com.aspose.email;

class ImapTaggedValue
{
    private String text;
    private final int code;
    private final byte kind;

    public ImapTaggedValue(String text, int code, byte kind)
    {
        this.code = code;
        this.kind = kind;
        this.text = text;
    }

    public final int getCode()
    {
        return (((kind & 0xFF) << 8) | ((short)code));
    }

    public final String getText()
    {
        return text;
    }
}
