/*
 * A value range paired with a text string that is fixed at construction and returned unchanged by
 * getText.
 */
package com.aspose.email;

class TextNode extends ValueRange
{
    private final String text;

    public TextNode(int startIndex, int endIndex, String text)
    {
        super(startIndex, endIndex);
        this.text = text;
    }

    public final String getText()
    {
        return text;
    }
}
