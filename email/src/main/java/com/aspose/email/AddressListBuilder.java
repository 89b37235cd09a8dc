package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;

class AddressListBuilder extends ImapCommand
{
    /**
     * The addresses.
     */
    private final IGenericEnumerable<String> values;

    /**
     * Initializes a new instance of the {@link AddressListBuilder} class.
     * 
     * @param parent The parent command.
     * @param addresses The addresses.
     */
    public AddressListBuilder(CompletableImapOperation parent, IGenericEnumerable<String> addresses)
    {
        super(EncodedStrings.decode(new byte[]{}), parent);
        this.values = addresses;
    }

    /**
     * Joins the addresses with single spaces.
     */
    @SuppressWarnings("unchecked")
    @Override
    public String buildArguments()
    {
        HtmlStringBuilder sb = new HtmlStringBuilder();
        for (final String address : values)
        {
            sb.append(sb.length() > 0 ? " " : "").append(address);
        }

        return sb.toString();
    }

    /**
     * Collects the third word of each matching response line as a valid address.
     */
    @Override
    public void verifyResponse()
    {
        super.verifyResponse();

        // go through all the responses
        List<String> validAddresses = new List<String>();
        for (ImapResponse response : getResponses())
        {
            if (response.getOffset() == 1)
            {
                if (StringExtensions.startsWith(response.getText(), EncodedStrings.decode(new byte[]{})))
                {
                    String[] parts = StringExtensions.split(response.getText(), ' ');
                    if (parts.length >= 3)
                    {
                        validAddresses.addItem(parts[2]);
                    }
                }
            }
        }

        setResult(validAddresses.toArray(new String[]{}));
    }
}
