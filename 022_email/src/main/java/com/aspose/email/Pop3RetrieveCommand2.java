/*
 * Retrieves POP3 messages by index, by unique id, or all of them. A non-blank unique id is first
 * turned into a message number by a lookup request. A single index leads to one
 * FetchMessageCommand. With neither an index nor an id, a STAT request gives the message count and
 * every message is fetched.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeCaster;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.collections.generic.List;

//internal
class Pop3RetrieveCommand2 extends Pop3Task {
    /**
     * Minus one means no index was given, and that selects the fetch-all path.
     */
    private int messageIndex = -1;
    private String uniqueId;

    public Pop3RetrieveCommand2(IConnection connection) {
        this(connection, -1);
    }

    public Pop3RetrieveCommand2(EmailClient client) {
        this(client, -1);
    }

    public Pop3RetrieveCommand2(IConnection connection, int messageIndex1) {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.messageIndex = messageIndex1;
    }

    public Pop3RetrieveCommand2(EmailClient client, int messageIndex1) {
        super(StringDecoder.decode(new byte[] {}), client);
        this.messageIndex = messageIndex1;
    }

    public Pop3RetrieveCommand2(IConnection connection, String uniqueId1) {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.uniqueId = uniqueId1;
    }

    public Pop3RetrieveCommand2(EmailClient client, String uniqueId1) {
        super(StringDecoder.decode(new byte[] {}), client);
        this.uniqueId = uniqueId1;
    }

    @Override
    void executeTask() {
        // A null id is treated as empty, so only a non-blank id triggers the number lookup.
        String uid = uniqueId != null ? uniqueId : "";
        if (!"".equals(StringUtil.trim(uid))) {
            if (StringUtil.isNullOrWhiteSpace(uniqueId))
                throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
            Pop3MessageNumberRequest command = new Pop3MessageNumberRequest(this, uniqueId);
            command.execute();
            // The lookup result is unboxed to an int. A negative number throws, so a failed lookup
            // never falls through to fetching every message.
            messageIndex = TypeCaster.unbox(command.getResult(), int.class).intValue();
            if (messageIndex < 0)
                throw new AsposeArgumentException("Wrong unique identifier");
        }
        if (messageIndex != -1) {
            new FetchMessageCommand(this, messageIndex).execute();
        } else {
            Pop3StatRequest command = new Pop3StatRequest(this, false);
            command.execute();
            // Count is one past the message total, so the loop fetches 1 through the total. For
            // example, 3 messages give count 4 and fetches 1, 2 and 3; 0 messages fetch nothing.
            int count = ((Pop3MailboxInfo)command.getResult()).getMessageCount() + 1;
            List<FetchMessageCommand> cmds = new List<FetchMessageCommand>();
            for (int i = 1; i < count; i++) {
                FetchMessageCommand cmd = new FetchMessageCommand(this, i);
                // All fetches are started before any is awaited. The second loop then waits for
                // each one in start order.
                cmd.beginExecute(null, null);
                cmds.addItem(cmd);
            }
            for (FetchMessageCommand cmd : cmds)
                cmd.endExecute();
        }
    }

}
