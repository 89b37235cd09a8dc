/*
 * Escape record that stores a text string through a setter only.
 */
package com.belvovio.parser.internal.graphics.fileformats.wmf.objects.escaperecords;

public class EscapeStringRecord extends EscapeRecord
{
    private String text;

    public final void setText(String value)
    {
        this.text = value;
    }
}
