/*
 * Sends a Gmail-specific thread query for one conversation id, optionally narrowed by an internal
 * date and a text term, and turns the server's reply into a flat list of thread results. The
 * constructor rejects sessions without the Gmail extension and conditions without a conversation
 * id. writeCommand builds and sends the request line, and processResponse refills the list that
 * getResults exposes.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CultureInfoProvider;
import com.aspose.email.system.collections.generic.List;

class ImapGmailThreadSearchCommand extends ImapCommand
{
    private final XGMThreadSearchConditions conditions;

    private final List<MessageThreadResult> results = new List<MessageThreadResult>();

    public ImapGmailThreadSearchCommand(CompletableImapOperation request, XGMThreadSearchConditions conditions)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), request);

        // A null extension flag counts as unsupported, the same as false, so the check fails
        // before any request bytes are built.
        if (getSession().getGmExtensionSupported() == null || !getSession().getGmExtensionSupported())
        {
            throw new AsposeNotSupportedException("Operation '{0}' is not supported", getCommandName());
        }

        if (conditions.getConversationId() == null)
        {
            throw new AsposeArgumentException("Parameter '{0}' can not be null", ResourceStringDecoder.decode(new byte[]{}));
        }

        this.conditions = conditions;
    }

    @Override
    public void writeCommand()
    {
        ByteBuilder builder = new ByteBuilder();
        // The command is marked unsent first, so if building or sending throws it is not left
        // flagged as sent.
        setSent(false);
        builder.append(this.getTag());
        builder.append((char) 0x20);
        if (this.conditions.getUseUId())
            builder.append(ResourceStringDecoder.decode(new byte[]{}));

        builder.append(this.getCommandName());
        builder.append(ResourceStringDecoder.decode(new byte[]{}));
        builder.append(conditions.getConversationId());


        // The date is formatted with the invariant culture, so the text does not vary with the
        // machine's locale.
        if (conditions.getInternalDate() != null)
            builder.append(StringHelper.concatAll(new String[] {ResourceStringDecoder.decode(new byte[]{}), conditions.getInternalDate().toString(ResourceStringDecoder.decode(new byte[]{}), CultureInfoProvider.getInvariantCulture())}));

        String text = conditions.getText();
        if (text == null)
            text = "";
        // Null or whitespace-only text adds no criterion; otherwise the untrimmed text is
        // formatted in, followed by its own line break before the closing one.
        if (StringHelper.trim(text).length() > 0)
            builder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), conditions.getText())
            .append(lineBreak);

        builder.append(lineBreak);

        getTransport().send(builder.toByteArray());
        responseEvent.reset();
        this.setSent(true);
    }

    @Override
    public void processResponse()
    {
        super.processResponse();
        // The list is cleared first, so a repeated response does not append to results from an
        // earlier run.
        this.results.clear();
        for (ResponseLine line : this.getResponseLines())
        {
            if (line.getSequence() == 1)
            {
                if (StringHelper.startsWith(line.getLine(), ResourceStringDecoder.decode(new byte[]{})))
                {
                    String[] messageIds = StringHelper.split(line.getLine(), (char) 0x20);
                    // The first two space-separated tokens are skipped and each later token is one
                    // message id; for example, tokens [a, b, 5, 7] give two results with sequence
                    // numbers 5 and 7, all with no parent.
                    for (int i = 2; i < messageIds.length; i++)
                    {
                        String messageId = messageIds[i] == null ? "" : messageIds[i];
                        messageId = StringHelper.trim(messageId);
                        MessageThreadResult childResult = new MessageThreadResult();
                        childResult.setUseUId(this.conditions.getUseUId());
                        // The UID flag from the conditions decides whether the token is kept as a
                        // unique-id string or parsed as an integer sequence number.
                        if (childResult.getUseUId())
                            childResult.setUniqueId(messageId);
                        else
                            childResult.setSequenceNumber(NumberFormatter.parseInt(messageId));

                        this.results.addItem(childResult);
                    }
                }
            }
        }
    }

    public final List<MessageThreadResult> getResults()
    {
        return results;
    }
}
