/*
 * Collects POP3 message infos for a set of message numbers or for given infos, and completes them
 * in run. Unique ids come from the connection transport; when it is absent, a UIDL command is run
 * first. Then one TOP command per message is started asynchronously, each is awaited, and each
 * info is loaded from its returned message. The filled collection is set as the result, or
 * returned at once when it is empty.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;

class Pop3MessageInfoFetchCommand extends Pop3Command
{

	private final int commandType = 1;
	
	private Pop3MessageInfoCollection messageInfos = new Pop3MessageInfoCollection();

	public Pop3MessageInfoFetchCommand(IConnection connection, Iterable<Integer> messageNumbers, boolean fetchUot)
	{
		super(StringDecoder.decode(new byte[] {}), connection);
		// A null sequence leaves the collection empty, which run returns without contacting the
		// server.
		if (messageNumbers != null)
		{
			for (int messageNumber : messageNumbers)
			{
				messageInfos.addItem(new Pop3MessageInfo(messageNumber, null));
			}
		}
	}

	public Pop3MessageInfoFetchCommand(EmailClient client, Iterable<Integer> messageNumbers, boolean fetchUot)
	{
		super(StringDecoder.decode(new byte[] {}), client);
		if (messageNumbers != null)
		{
			for (int messageNumber : messageNumbers)
			{
				messageInfos.addItem(new Pop3MessageInfo(messageNumber, null));
			}
		}
	}

	public Pop3MessageInfoFetchCommand(IConnection connection, Iterable<Pop3MessageInfo> messageInfos, int defaultSize)
	{
		super(StringDecoder.decode(new byte[] {}), connection);
		if (messageInfos != null)
		{
			for (Pop3MessageInfo mi : messageInfos)
			{
				this.messageInfos.addItem(mi);
			}
		}
	}

	public Pop3MessageInfoFetchCommand(EmailClient client, Iterable<Pop3MessageInfo> messageInfos, int defaultSize)
	{
		super(StringDecoder.decode(new byte[] {}), client);
		if (messageInfos != null)
		{
			for (Pop3MessageInfo mi : messageInfos)
			{
				this.messageInfos.addItem(mi);
			}
		}
	}

	/**
	 * Fills in the unique ids and the message data of the message infos and sets them as the result.
	 */
	@Override
	void run()
	{
		if (messageInfos.size() == 0)
		{
			setResult(messageInfos);
			return;
		}

		Pop3Connection connection = getPop3Connection();

		if (connection.getTransport() == null)
		{
			new Pop3UidlCommand(this).execute();
		}

		// Checked again after the UIDL command; if the transport is still null, unique ids stay
		// unset.
		if (connection.getTransport() != null)
		{
			for (Pop3MessageInfo mi : messageInfos)
			{
				mi.setUniqueId(connection.getTransport().getUniqueId(mi.getSequenceNumber()));
			}
		}
		
		// start all commands first, then wait for each of them
		Dictionary cmds = new Dictionary<>();
		for (int i = 0; i < messageInfos.size(); i++)
		{
			Pop3TopCommand cmd = new Pop3TopCommand(this, messageInfos.get_Item(i).getSequenceNumber(), 1);
			// Keyed by the index i, so each finished command is matched back to the info at that
			// position.
			cmds.addItem(i, cmd.beginExecute(null, null));
		}
		for (KeyValuePair item : (Iterable<KeyValuePair>) cmds)
		{
			Pop3TopCommand cmd = (Pop3TopCommand) item.getValue();
			// Waits for that command; all commands were already started, so later ones can
			// progress while earlier ones are awaited.
			cmd.endExecute();
			messageInfos.get_Item((Integer) item.getKey()).loadFromMailMessage(cmd.getMessage());
		}
		setResult(messageInfos);
	}
}
