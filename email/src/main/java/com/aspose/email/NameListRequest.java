/*
 * An IMAP command whose arguments are the given names joined by single spaces; its result holds
 * the third space-separated item of each matching untagged response line.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;

class NameListRequest extends ImapCommand
{
    private final IGenericEnumerable<String> names;

    public NameListRequest(
            CompletableImapOperation operation,
            IGenericEnumerable<String> names)
    {
        super(XorStringDecoder.decode(new byte[]{}), operation);
        this.names = names;
    }

    @Override
    public String buildArguments()
    {
        TextBuilder builder = new TextBuilder();

        for(String name : names)
        {
            // A separator is added only once the builder has content; an empty first name leaves
            // it empty, so the next name gets no leading space.
            builder.append(builder.length() > 0 ? " " : "").append(name);
        }

        return builder.toString();
    }

    @Override
    public void processResponse()
    {
        super.processResponse();

        List<String> result = new List<String>();

        for(ImapResponse response : getResponses())
        {
            // Only responses at offset 1 whose text starts with the fixed prefix are used; lines
            // with fewer than three items are skipped.
            if((response.getOffset() == 1)
                    && StringHelper.startsWith(response.getText(), XorStringDecoder.decode(new byte[]{})))
            {
                // the name is the third space-separated item of the line
                String[] items = StringHelper.split(response.getText(), ' ');
                if(items.length >= 3)
                {
                    result.addItem(items[2]);
                }
            }
        }

        // An empty array when no line matched.
        setResult(result.toArray(new String[0]));
    }
}
