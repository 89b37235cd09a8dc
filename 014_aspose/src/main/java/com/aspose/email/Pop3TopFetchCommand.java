/*
 * Fetches the top part of a set of POP3 messages and hands the filled Pop3MessageInfo collection
 * to finish. execute first makes sure the pooled connection knows the messages' unique ids and
 * copies them onto the collection by sequence number. It then starts one Pop3TopCommand per
 * message and collects their results.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;

class Pop3TopFetchCommand extends Pop3CommandBase
{
    private final int limit = 1;
	private Pop3MessageInfoCollection messageInfos = new Pop3MessageInfoCollection();

    public Pop3TopFetchCommand(IConnection connection, Iterable<Integer> messageIds, boolean headersOnly)
	{
        super(ResourceStringReader.decodeString(new byte[]{}), connection);
		// A null sequence leaves the collection empty, which execute reports at once.
		if (messageIds == null)
		{
			return;
		}
		for (int messageId : messageIds) {
			 messageInfos.addItem (new Pop3MessageInfo(messageId, null));
		}        
    }

    public Pop3TopFetchCommand(EmailClient client, Iterable<Integer> messageIds, boolean headersOnly)
	{
        super(ResourceStringReader.decodeString(new byte[]{}), client);
		if (messageIds == null)
		{
			return;
		}

        for (int messageId : messageIds) {
            messageInfos.addItem (new Pop3MessageInfo(messageId, null));
        }     
    }

    public Pop3TopFetchCommand(IConnection connection, Iterable<Pop3MessageInfo> messageInfos,int limit)
	{
        super(ResourceStringReader.decodeString(new byte[]{}), connection);
		if(messageInfos == null)
		{
			return;
		}

        for (Pop3MessageInfo messageInfo : messageInfos) {
            this.messageInfos.addItem (messageInfo);
        }
    }

    public Pop3TopFetchCommand(EmailClient client, Iterable<Pop3MessageInfo> messageInfos,int limit)
	{
        super(ResourceStringReader.decodeString(new byte[]{}), client);
		if(messageInfos == null)
		{
			return;
		}

        for (Pop3MessageInfo messageInfo : messageInfos) {
            this.messageInfos.addItem (messageInfo);
        }
    }

    @Override
    void execute()
	{
		if(messageInfos.size() == 0)
		{
            finish(messageInfos);
			return;
		}

		PooledConnection con = getConnection();
		// If the connection has no message infos yet, a Pop3UidlCommand is run first to get them;
		// if they are still missing, unique ids stay unset.
		if(con.getMessageInfos() == null)
		{
			Pop3UidlCommand cmd = new Pop3UidlCommand(this);
			cmd.run();
		}

		if(con.getMessageInfos() != null)
		{
			for (Pop3MessageInfo i : messageInfos)
			{
                String s = con.getMessageInfos().getUniqueId(i.getSequenceNumber());
				i.setUniqueId(s);
			}
		}

        Dictionary<Integer, Pop3TopCommand> cmds = new Dictionary<Integer, Pop3TopCommand>();
		// All commands are started before any is awaited. The dictionary keys each command by its
		// position, so every result goes back to the matching info.
		for(int i = 0; i < messageInfos.size(); i++)
		{
            Pop3TopCommand cmd = new Pop3TopCommand(this, messageInfos.get_Item(i).getSequenceNumber(), 1);
            cmds.addItem(i, (Pop3TopCommand)cmd.fetch(null, null));
		}

        // Waiting in key order, each finished command's message is stored on the info at the same
        // position.
        for (KeyValuePair<Integer, Pop3TopCommand> pair : cmds) {
            Pop3TopCommand cmdResponse = (Pop3TopCommand)pair.getValue();
            cmdResponse.waitForCompletion();
            messageInfos.get_Item(pair.getKey()).setMessage(cmdResponse.getMessage());
        }

        finish(messageInfos);
    }
}
