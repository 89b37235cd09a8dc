/*
 * A protocol command that joins its items with single spaces. After the base response check, it
 * collects the third space-separated field of each qualifying response line into a string array,
 * which becomes its result.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;

class JoinedValuesTask extends ProtocolCommand
{
    private final IGenericEnumerable items;

    public JoinedValuesTask(CompletableCommand asyncCompleter, IGenericEnumerable items)
    {
        super(StringDecoder.decode(new byte[]{}), asyncCompleter);
        this.items = items;
    }

    @Override
    public String joinItems()
    {
        final MessageBuilder messageBuilder = new MessageBuilder();
        // The items are read as strings, and a space goes before an item only when the builder
        // already holds text. So items a and b give "a b", with no leading space.
        for (String item : (Iterable<String>) this.items)
        {
            messageBuilder.append(messageBuilder.length() > 0 ? " " : "").append(item);
        }

        return messageBuilder.toString();
    }

    @Override
    public void verifyResponse()
    {
        super.verifyResponse();
        final List<String> storedUids = new List<String>();
        for (ResponseLine response : this.getResponses())
        {
            String[] split;
            // A response counts only when its length is 1, its text starts with the expected
            // prefix and it splits into at least three space-separated fields. For "x y z", the
            // field z is stored.
            if (response.getLength() == 1 && StringUtils.startsWith(response.getDecodedValue(), StringDecoder.decode(new byte[]{}))
                    && (split = StringUtils.split(response.getDecodedValue(), ' ')).length >= 3)
            {
                storedUids.addItem(split[2]);
            }
        }

        // When no response qualifies, the result is an empty array, not null.
        setResult(storedUids.toArray(new String[0]));
    }
}
