/*
 * Holds an email address as a header field value: setValue normalizes the given text and keeps the
 * result in a ContentReference, which getValue turns back into a string.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ContentReference;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;

/** 
 Represents a field that contains an email address.
 
*/
class EmailAddressField extends HeaderField
{
    static final String CONSTANT_S = zbfb.a(new byte[]{});
    private ContentReference addressValue;

    /** 
     Initializes a new instance of the  class.
    
     @param value The value.
    */
    public EmailAddressField(String value)
    {
        super(CONSTANT_S);
        setValue(value);
    }

    @Override
    protected void setValue(String value)
    {

        String input;
        // Null input is treated as an empty string, so the trimming and unquoting below never see
        // null.
        if (value == null)
        {
            input = "";
        }
        else
        {
            input = value;
        }

        input = StringHelper.trim(CsvText.unquote(input));

        while (StringHelper.startsWith(input, zbfb.a(new byte[]{}), StringComparison.InvariantCultureIgnoreCase))
            input = StringHelper.trim(StringHelper.substring(input, 0, 7));
        if(StringHelper.equals("", input))
        {
            input = "";
        }
        else
        {
            // Non-empty input is parsed as an EmailAddress and replaced by its address part.
            EmailAddress address = new EmailAddress(input);
            input = address.getAddress();
        }

        String r = StringHelper.concat(new String[]{});
        addressValue =
            new ContentReference(
                CsvText.unquote(StringHelper.compare(zbfb.a(new byte[]{}), r, StringComparison.OrdinalIgnoreCase) == 0
                    ? zbfb.a(new byte[]{})
                    : r));
    }

    @Override
    protected String getValue()
    {
        // The constructor always calls setValue, so addressValue is set before this can be read.
        return addressValue.toString(); 
    }
}
