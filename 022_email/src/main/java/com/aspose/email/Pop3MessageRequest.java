/*
 * Fetches information about one POP3 message, chosen by message number or by unique id. start
 * first turns a uid into a number when no number was given. It then lists that message and
 * attaches its unique id from the session's UIDL listing. When the first fetch flag bit is set, it
 * also reads the message through TOP. The result is a Pop3MessageInfo, or null when the listing
 * returns no entry.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.runtime.TypeCaster;

@SuppressWarnings("unused")
class Pop3MessageRequest extends Pop3Task {
    public Pop3MessageRequest(IConnection connection, int messageNumber, int fetchFlags)
    {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.messageNumber = messageNumber;
        this.fetchFlags = fetchFlags;
    }

    public Pop3MessageRequest(EmailClient session, int messageNumber, int fetchFlags)
    {
        super(StringDecoder.decode(new byte[] {}), session);
        this.messageNumber = messageNumber;
        this.fetchFlags = fetchFlags;
    }

    public Pop3MessageRequest(IConnection connection, String uid, int fetchFlags)
    {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.uid = uid;
        this.fetchFlags = fetchFlags;
    }

    public Pop3MessageRequest(EmailClient session, String uid, int fetchFlags)
    {
        super(StringDecoder.decode(new byte[] {}), session);
        this.uid = uid;
        this.fetchFlags = fetchFlags;
    }

    @Override
    @SuppressWarnings("unchecked")
    void start()
    {
        Pop3Session pop3Session = getPop3Session();

        String uid1 = this.uid;
        if (uid1 == null)
            uid1 = "";
        if (!"".equals(StringUtil.trim(uid1)))
        {
            // The uid is looked up only while the number still holds its -1 default, which is the
            // case for the uid constructors.
            if (messageNumber == -1)
            {
                Pop3MessageNumberRequest mnRequest = new Pop3MessageNumberRequest(this, this.uid);
                mnRequest.execute();
                messageNumber = (int) TypeCaster.unbox(mnRequest.getResult(), int.class);
                // Any negative number from the lookup is rejected as a wrong unique identifier.
                if (messageNumber < 0)
                    throw new AsposeArgumentException("Wrong unique identifier");
            }
        }
        ListMessagesTask listTask = new ListMessagesTask(this, messageNumber);
        listTask.execute();
        // An empty listing ends the request with a null result, before any UIDL or TOP command is
        // sent.
        if (listTask.getMessageInfos().size() == 0)
        {
            setResult((Object) null);
            return;
        }

        Pop3MessageInfo messageInfo = listTask.getMessageInfos().get_Item(0);

        // the unique id list is loaded on first use
        if (pop3Session.getCurrentResponse() == null)
        {
            Pop3UidlCommand uidlTask = new Pop3UidlCommand(this);
            uidlTask.execute();
        }

        // The unique id is found by message number, so it is filled in even when the request was
        // made by number.
        messageInfo.setUniqueId(pop3Session.getCurrentResponse().getUniqueId(messageNumber));

        // Bit 1 of fetchFlags decides whether the message itself is read. The default of 1 reads
        // it, and 0 returns only the listing data.
        if ((fetchFlags & 1) != 0)
        {
            TopCommand task = new TopCommand(this, StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[]{messageNumber, 1}));
            task.execute();
            messageInfo.setMessage(task.getMessage());
        }

        setResult(messageInfo);
    }

    private String uid;
    /**
     * -1 marks a message number that is not yet known.
     */
    private int messageNumber = -1;
    private int fetchFlags = 1;
    private final int defaultFlags = 1;
}
