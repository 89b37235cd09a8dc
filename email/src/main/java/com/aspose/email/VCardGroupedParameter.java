/*
 * Header field of type TYPE_GROUPED that splits its text at the first ';' into a group and a value
 * part, and getValue joins them again. The constructor and setValue apply the same split. Text
 * without ';' becomes the whole value part.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.StringBuilder;
import com.aspose.ms.System.StringHelper;

class VCardGroupedParameter extends HeaderField2
{
    static final String TYPE_GROUPED = StringDecoder.decode(new byte[]{});
    public static final VCardGroupedParameter DEFAULT = new VCardGroupedParameter(new HeaderCollection(), StringDecoder.decode(new byte[]{}));

    private String group;
    private String value;

    public VCardGroupedParameter()
    {
        super(TYPE_GROUPED);
    }

    public VCardGroupedParameter(HeaderCollection params, String text)
    {
        super(TYPE_GROUPED, params);

        if (StringHelper.indexOf(text, ';') >= 0)
        {
            this.group = StringHelper.substring(text, 0, StringHelper.indexOf(text, ';') - 1 - 0);
            // The value part is taken starting at the position of the first ';'.
            this.value = StringHelper.substring(text, StringHelper.indexOf(text, ';'));
        }
        else
        {
            this.value = text;
        }
    }

    public final String getValuePart()
    {
        return this.value;
    }

    public final String getGroup()
    {
        return this.group;
    }

    @Override
    protected void setValue(String value)
    {
        // A null value is rejected before any split is tried.
        Preconditions.requireNonNull(value, StringDecoder.decode(new byte[]{}));

        if (StringHelper.indexOf(value, ';') >= 0)
        {
            this.group = StringHelper.substring(value, 0, StringHelper.indexOf(value, ';') - 1 - 0);
            this.value = StringHelper.substring(value, StringHelper.indexOf(value, ';'));
        }
        else
        {
            // Without ';' the group keeps whatever earlier text set it, so getValue still puts it
            // in front of the new value.
            this.value = value;
        }
    }

    @Override
    protected String getValue()
    {
        StringBuilder sb = new StringBuilder();

        if (getGroup() != null)
        {
            // The ';' separator is written only when both parts are present; with neither part,
            // the result is an empty string.
            sb.append(getGroup());
            if (getValuePart() != null) {
                sb.append(';');
            }
        }
        if (getValuePart() != null)
        {
            sb.append(getValuePart());
        }

        return sb.toString();
    }
}
