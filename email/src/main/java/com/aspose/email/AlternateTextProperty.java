/*
 * Toggleable text item whose kind is ContentLine.stringConstAq in every constructor; they differ
 * only in taking a value or a header source.
 */
package com.aspose.email;

class AlternateTextProperty extends ToggleableTextItem {

    public AlternateTextProperty()
    {
        super(ContentLine.stringConstAq);
    }

    public AlternateTextProperty(String value)
    {
        super(ContentLine.stringConstAq, value);
    }

    public AlternateTextProperty(HeaderCollection2 headers, String tag)
    {
        super(ContentLine.stringConstAq, headers, tag);
    }
}
