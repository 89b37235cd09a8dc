/*
 * Sends a Gmail-extension thread search for one conversation and turns the untagged reply into a
 * flat list of MessageThreadResult entries. buildCommand writes the tag, an optional UID prefix,
 * the command name, the conversation id and optional date and text keys, then sends the bytes.
 * parseResponse reads the reply lines and keeps one result per field after the second, stored as a
 * UID or a sequence number depending on the conditions.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.collections.generic.List;

class XgmThreadSearchCommand extends ImapCommand
{
    private final XGMThreadSearchConditions conditions;
    private final List<MessageThreadResult> results = new List<MessageThreadResult>();

    public XgmThreadSearchCommand(NotifyingOperation client, XGMThreadSearchConditions conditions)
    {
        super(zbny.a(new byte[]{}), client);
        // A null support flag counts as unsupported, so construction fails before any command is
        // built.
        if (getCommander().isGmailExtensionsSupported() == null || !getCommander().isGmailExtensionsSupported())
        {
            throw new AsposeNotSupportedException("Operation '{0}' is not supported", getCommandName());
        }

        // The conversation id is required because buildCommand writes it unconditionally.
        if (conditions.getConversationId() == null)
        {
            throw new AsposeArgumentException("Parameter '{0}' can not be null", zbny.a(new byte[]{}));
        }

        this.conditions = conditions;
    }

    @Override
    public void buildCommand()
    {
        ByteWriter2 imapCommand = new ByteWriter2();
        // Marked not done while the bytes are assembled and sent, and set done only after the
        // response event is reset.
        setDone(false);

        imapCommand.writeString(getTag());
        imapCommand.writeChar(' ');
        if (conditions.getUseUId())
        {
            imapCommand.writeString(zbny.a(new byte[]{}));
        }

        imapCommand.writeString(getCommandName());
        imapCommand.writeString(zbny.a(new byte[]{}));
        imapCommand.writeString(conditions.getConversationId());

        if (conditions.getInternalDate() != null)
        {
            String dateCondition = conditions.getInternalDate().toString(zbny.a(new byte[]{}), com.aspose.email.internal.globalization.CultureInfo.getInvariantCulture());
            imapCommand.writeString(StringUtil.concatArray(new String[]{zbny.a(new byte[]{}), dateCondition}));
        }

        String tmp = conditions.getText();
        if (tmp  == null) tmp = "";
        if (StringUtil.trim(tmp).length() > 0)
        {
            // The text key gets its own line terminator, followed by the final terminator written
            // below.
            imapCommand.writeFormat(zbny.a(new byte[]{}), conditions.getText()).writeString(lineTerminator);
        }

        imapCommand.writeString(lineTerminator);
        getSessionBase().send(imapCommand.toByteArray());
        responseEvent.reset();
        setDone(true);
    }

    @Override
    public void parseResponse()
    {
        super.parseResponse();

        results.clear();
        for (ImapResponseLine line : getResponseLines())
        {
            if (line.getIndex() == 1 && StringUtil.startsWith(line.getLine(), zbny.a(new byte[]{})))
            {
                // Fields split on single spaces and indexes 0 and 1 are skipped, so fields p0, p1,
                // 5, 8, 13 give results 5, 8 and 13.
                String[] response = StringUtil.split(line.getLine(), ' ');

                for (int i = 2; i < response.length; i++)
                {
                    String uid = response[i];
                    if (uid  == null) uid = "";
                    // The trimmed value becomes the unique id when UIDs are in use; otherwise it
                    // is parsed as an int sequence number.
                    uid = StringUtil.trim(uid);
                    MessageThreadResult result = new MessageThreadResult();
                    result.setUseUId(conditions.getUseUId());

                    if (result.getUseUId())
                    {
                        result.setUniqueId(uid);
                    }
                    else
                    {
                        result.setSequenceNumber(com.aspose.email.internal.core.Int32Parser.parse(uid) ) ;
                    }

                    results.addItem(result);
                }
            }
        }
    }

    public final List<MessageThreadResult> getResults()
    {
        return results;
    }
}
