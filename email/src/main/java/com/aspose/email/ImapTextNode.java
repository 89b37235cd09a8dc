/*
 * A range with a start and length that also carries the text it was built with, which getText
 * returns unchanged.
 */
package com.aspose.email;

class ImapTextNode extends ExchangeRange
{
    public ImapTextNode(int start, int length, String textBuffer)
    {
        super(start, length);
        text = textBuffer;
    }

    private final String text;

    public final String getText()
    {
        return text;
    }
}
