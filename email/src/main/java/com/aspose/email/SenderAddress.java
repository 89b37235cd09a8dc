/*
 * Turns an address string into a property whose text comes from a BaseUriHandle: null becomes
 * empty, quotes and outer whitespace are removed, and a leading prefix is stripped before the
 * address is parsed.
 */
package com.aspose.email;

import com.aspose.email.BaseUriHandle;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;

class SenderAddress extends VProperty
{

    private final BaseUriHandle value;

    public SenderAddress(String value)
    {
        super(ResourceStringDecoder.decode(new byte[]{}));

        if (value == null)
            value = "";

        // The loop below drops the first 7 characters and trims again for each match, so a prefix
        // repeated twice is removed twice.
        String address = StringHelper.trim(TextUtil.unquote(value));

        // strip the prefix as long as it is present.
        while (StringHelper.startsWith(address, ResourceStringDecoder.decode(new byte[] {}), StringComparison.InvariantCultureIgnoreCase))
            address = StringHelper.trim(StringHelper.remove(address, 0, 7));

        // An empty address stays empty instead of being parsed by EmailAddress.
        String addrSpec = 
            (StringHelper.areEqual("", address))
            ? "" 
            : new EmailAddress(address).getAddress();

        String combined = StringHelper.concat(new String[] {});

        this.value = new BaseUriHandle(
            TextUtil.unquote(
                (StringHelper.compare(ResourceStringDecoder.decode(new byte[] {}), combined, StringComparison.OrdinalIgnoreCase) == 0)
                ? ResourceStringDecoder.decode(new byte[] {})
                : combined));
    }

    @Override
    protected String getValue()
    {
        return this.value.toString();
    }
}
