/*
 * Models a calendar component named by the ADDRESS_RANGE constant, and renders it as a begin
 * marker line, then its parameters, then an end marker line, with each marker followed by the
 * component name.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;

class AddressRange extends CalendarComponent
{
    static final String ADDRESS_RANGE = StringDecoder.decode(new byte[]{});
    public AddressRange()
    {
        super(ADDRESS_RANGE);
    }

    public AddressRange(ContentLineCollection contentLines)
    {
        super(ADDRESS_RANGE, contentLines);
    }

    @Override
    public String toString()
    {
        // The output is beginKeyword, a colon, the name and ContentLineText.empty, then
        // getParameters(), then the same three pieces again with endKeyword in place of
        // beginKeyword.
        TextBuffer sb = new TextBuffer();
        sb.append(beginKeyword);
        sb.append(':');
        sb.append(this.getName());
        sb.append(ContentLineText.empty);
        sb.append(this.getParameters());
        sb.append(endKeyword);
        sb.append(':');
        sb.append(this.getName());
        sb.append(ContentLineText.empty);
        return sb.toString();
    }
}
