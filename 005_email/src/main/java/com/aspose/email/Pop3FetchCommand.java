/*
 * Builds a collection of POP3 message infos for the given sequence numbers and fills in their
 * unique ids. It runs a UIDL handler when the connection has no proxy stream, and copies unique
 * ids from the proxy stream when one exists. It then begins a TopCommandResponse for every message
 * before ending any, and matches each response to its message by list position.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;

class Pop3FetchCommand extends AsyncCommand
{
	private final int batchSize = 1;
	/**
	 * Filled by the constructors, either from ids or from existing infos. A null list leaves it
	 * empty, and duplicates are kept.
	 */
	private Pop3MessageInfoCollection messages = new Pop3MessageInfoCollection();

		
	/**
	 *Initializes a new instance of the Pop3FetchCommand class.
	 */
	public Pop3FetchCommand(IConnection parent, Iterable<Integer> list, boolean headerOnly)
	{
		super(ResourceStringDecoder.decode(new byte[] {}), parent);

		
		if (list != null) {
			for(int id : list){
				messages.addItem(new Pop3MessageInfo(id, null));
			}
		}
	}
		
	/**
	 *Initializes a new instance of the Pop3FetchCommand class.
	 */
	public Pop3FetchCommand(EmailClient parent, Iterable<Integer> list, boolean headerOnly)
	{
		super(ResourceStringDecoder.decode(new byte[] {}), parent);
		
		if (list != null) {
			for(int id : list){
				messages.addItem(new Pop3MessageInfo(id, null));
			}
		}
	}

		
	/**
	 *Initializes a new instance of the Pop3FetchCommand class.
	 */
	public Pop3FetchCommand(IConnection parent, Iterable<Pop3MessageInfo> list, int plug)
	{
		super(ResourceStringDecoder.decode(new byte[] {}), parent);
		
		if (list != null)
			for (Pop3MessageInfo info : list) {
				messages.addItem(info);
			}
	}
	public Pop3FetchCommand(EmailClient parent, Iterable<Pop3MessageInfo> list, int plug)
	{
		super(ResourceStringDecoder.decode(new byte[] {}), parent);
		
		if (list != null)
			for (Pop3MessageInfo info : list) {
				messages.addItem(info);
			}
	}
		
	/**
	 *Sends current command to the server and extract responses to it.
	 */
	@Override
	void run()
	{
		// With no messages, nothing is sent and the empty collection becomes the result.
		if (messages.size() == 0)
		{
			setResult(messages);
			return;
		}

		// The connection is cast to ProxyConnection, so run requires that kind of connection.
		ProxyConnection proxy = (ProxyConnection)getConnection();
		if (proxy.getProxyStream() == null)
		{
			UidlResponseHandler uidlResponse = new UidlResponseHandler(this);
			uidlResponse.run();
		}
		
		if (proxy.getProxyStream() != null)
		{
			for (Pop3MessageInfo info : messages)
			{
				info.setUniqueId(proxy.getProxyStream().getUniqueId(info.getSequenceNumber()));
			}
		}

		Dictionary<Integer, Object> responses = new Dictionary<Integer, Object>();

		for (int i = 0, count = messages.size(); i < count; i++)
		{
			TopCommandResponse topCommandResponse = new TopCommandResponse(this, messages.get_Item(i).getSequenceNumber(), batchSize);
			// All requests are begun before any is ended, and each pending result is stored under
			// its message's index.
			responses.addItem(i, topCommandResponse.beginExecute(null, null));
		}

		for (KeyValuePair<Integer, Object> kvp : responses)
		{
			TopCommandResponse response = (TopCommandResponse) kvp.getValue();
			// endExecute completes that request, and its message value then replaces the unique id
			// taken from the proxy stream.
			response.endExecute();
			
			int i = kvp.getKey();
			messages.get_Item(i).setUniqueId(response.getMessage());
		}

		setResult(messages);
	}

}
