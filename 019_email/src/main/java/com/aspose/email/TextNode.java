/*
 * Literal template text together with its start and end positions in the source.
 */
package com.aspose.email;

class TextNode extends ListItem
{
    private final String text;

    public TextNode(int startIndex, int endIndex, String value)
    {
        super(startIndex, endIndex);
        this.text = value;
    }

    public final String getText()
    {
        return this.text;
    }
}
