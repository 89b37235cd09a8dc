/*
 * A named value that holds an address string, cleaned in the constructor and returned unchanged by
 * getValue.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.StringWrapper;
import com.aspose.email.ms.System.StringComparison;

class AddressFieldValue extends NamedValue2
{
    final private StringWrapper address;

    public AddressFieldValue(String name)
    {
        super(NAME_EIGHTEEN);
        // Null becomes empty so that the unquote and trim calls that follow always get a string.
        if (name == null) name = "";
        name = TextEncoder.unquote(name);
        name = StringHelper.trim(name);
        // strip a fixed 7-character prefix as long as the value starts with it
        while (StringHelper.startsWith(name, StringDecoder.decode(new byte[] {}), StringComparison.InvariantCultureIgnoreCase))
            name = StringHelper.trim(StringHelper.remove(name, 0, 7));
        String sAddr = StringHelper.isNullOrEmpty(name) ? StringHelper.EMPTY : name;
        String sName = StringHelper.concat(new String[] {});
        // When the built text equals the resource string (ignoring case), that resource string is
        // stored instead; either way the result is unquoted once more before it is wrapped.
        address = new StringWrapper(TextEncoder.unquote(StringHelper.compare(StringDecoder.decode(new byte[] {}), sName, StringComparison.OrdinalIgnoreCase) == 0
                ? StringDecoder.decode(new byte[] {})
                : sName));
    }

    @Override
    protected String getValue()
    {
        return address.toString();
    }
}
