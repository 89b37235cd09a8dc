/*
 * Writes an IMAP sort command line by hand and reads its untagged reply into MessageThreadResult
 * entries. The constructor refuses to build when the connection lacks sort support and replaces
 * null conditions with defaults. send assembles the line from the mailbox, an optional UID prefix,
 * the command name, the sort keys, the charset and the search criteria, then writes it to the base
 * session. processResponse then rebuilds results from matching reply lines, and getResults returns
 * that live list.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NumberParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.helpers.TypeHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;

class ImapSortCommand extends ImapCommand
{
    public ImapSortCommand(CompletableImapOperation operation, SortConditions sortConditions)
    {
        super(StringDecoder.decode(new byte[]{}), operation);
        // A null support value counts as unsupported, so the constructor throws
        // AsposeNotSupportedException before any field is set.
        if (getConnection().getSortSupport() == null || !getConnection().getSortSupport())
        {
            throw new AsposeNotSupportedException("'{0}' extension is not supported by server.", getCommandName());
        }

        this.sortConditions = sortConditions == null ? new SortConditions() : sortConditions;
    }

    private final SortConditions sortConditions;

    @Override
    public void send()
    {
        ByteWriter format = new ByteWriter();
        // The line opens with the mailbox text and a space, then the UID prefix when UIDs are
        // used, then the command name.
        format.appendString(getMailbox());
        format.appendChar(' ');
        if (sortConditions.getUseUId())
        {
            format.appendString(StringDecoder.decode(new byte[]{}));
        }

        format.appendString(getCommandName());
        format.appendChar(' ');

        format.appendChar('(');
        int count = 0;
        // Keys are written in the order Enum.getValues returns them, not in the order the caller
        // set them.
        int[] keys = TypeHelper.castArray(com.aspose.email.system.Enum.getValues(TypeHelper.getType(SortingKey.class)), int[].class);
        for (int key : keys)
        {
            // A key is written when its bit is set in sortBy. For example, with key values 1, 2
            // and 4 and sortBy 5, the keys with values 1 and 4 are written, uppercased and
            // separated by one space.
            if ((key & sortConditions.getSortBy()) > 0)
            {
                if (count++ > 0)
                {
                    format.appendChar(' ');
                }

                format.appendString(StringHelper.toUpperInvariant(EnumExtensions.toString(SortingKey.class, key)));
            }
        }

        for (int key : keys)
        {
            // reverseBy keys get a decoded prefix, but only when they are absent from sortBy, so a
            // key in both is written forward only. count carries over from the first loop, so
            // separators are correct across both loops.
            if ((key & sortConditions.getReverseBy()) > 0 && (key & sortConditions.getSortBy()) == 0)
            {
                if (count++ > 0)
                {
                    format.appendChar(' ');
                }

                format.appendString(StringDecoder.decode(new byte[]{})).appendString(StringHelper.toUpperInvariant(EnumExtensions.toString(SortingKey.class, key)));
            }
        }

        format.appendString(") ");

        // The conditions' charset is used when it is non-blank after trimming; otherwise the
        // connection's default encoding name is used.
        format.appendString(StringHelper.trim(sortConditions.getCharset() != null ? sortConditions.getCharset() : "").length() > 0 ? sortConditions.getCharset() : getConnection().getDefaultEncoding().getName()).appendChar(' ');

        String searchText = "";
        String text = sortConditions.getText() != null ? sortConditions.getText() : "";
        if (StringHelper.trim(text).length() > 0)
        {
            searchText = StringHelper.concat(searchText, StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { sortConditions.getText() }));
        }

        if (sortConditions.getSince() != null)
        {
            searchText = StringHelper.concat(searchText, StringHelper.concatAll(new String[] { StringDecoder.decode(new byte[]{}), sortConditions.getSinceDate().toString(StringDecoder.decode(new byte[]{}), CultureInfo.getInvariantCulture()) }));
        }

        String criteria = searchText != null ? searchText : "";

        // With neither text nor a since date, the criteria are replaced by a fixed decoded string,
        // so the line always ends with a search part.
        if (StringHelper.trim(criteria).length() == 0)
        {
            searchText = StringDecoder.decode(new byte[]{});
        }

        format.appendString(StringHelper.trim(searchText));
        format.appendString(lineEnd);

        getBaseSession().write(format.toByteArray());
        // The command is marked sent only after the whole line has been written.
        setSent(true);
    }

    private final List<MessageThreadResult> results = new List<MessageThreadResult>();

    @Override
    public void processResponse()
    {
        super.processResponse();
        results.clear();

        for (ImapResponse response : getResponses())
        {
            // Reads only lines of kind 1 whose text starts with the decoded reply prefix. The
            // first two tokens are skipped and each later token becomes one result, so three ids
            // after them give three results in reply order.
            if (response.getKind() == 1 && StringHelper.startsWith(response.getText(), StringDecoder.decode(new byte[]{})))
            {
                String[] tokens = StringHelper.split(response.getText(), ' ');
                for (int i = 2; i < tokens.length; ++i)
                {
                    String token = tokens[i] != null ? tokens[i] : "";
                    String cleaned = StringHelper.trim(token);
                    MessageThreadResult r = new MessageThreadResult();
                    r.setUseUId(sortConditions.getUseUId());
                    // With UIDs, a token is kept as a string unique id; otherwise it is parsed as
                    // a sequence number.
                    if (r.getUseUId())
                    {
                        r.setUniqueId(cleaned);
                    }
                    else
                    {
                        r.setSequenceNumber(NumberParser.parse(cleaned));
                    }

                    results.addItem(r);
                }
            }
        }
    }

    public final List<MessageThreadResult> getResults()
    {
        return results;
    }
}
