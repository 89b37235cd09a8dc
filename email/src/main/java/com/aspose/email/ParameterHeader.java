/*
 * Property of type TYPE_END. Its text form is PREFIX, ':', the name, CsvText.EMPTY and the
 * settings, followed by SUFFIX, ':', the name and CsvText.EMPTY again.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;

class ParameterHeader extends Property
{
    public ParameterHeader()
    {
        super(TYPE_END);
    }

    public ParameterHeader(HeaderCollection2 headers)
    {
        super(TYPE_END, headers);
    }

    @Override
    public String toString()
    {
        TextBuilder sb = new TextBuilder();

        sb.append(PREFIX);
        sb.append(':');
        sb.append(getName());
        sb.append(CsvText.EMPTY);
        sb.append(getSettings());
        sb.append(SUFFIX);
        sb.append(':');
        sb.append(getName());
        sb.append(CsvText.EMPTY);

        return sb.toString();
    }
}
