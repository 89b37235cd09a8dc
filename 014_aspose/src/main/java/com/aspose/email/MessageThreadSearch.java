/*
 * Runs a thread search and passes the resulting MessageThreadResult roots to release. start takes
 * the Gmail route when the connection reports that extension and the standard thread route
 * otherwise; each route first requires conditions of its matching subtype. On the Gmail route a
 * conversation id leads to a GmailThreadCommand, while its absence leads to local grouping: a
 * search for matching UIDs, a fetch of their message info, and a two-level tree per conversation
 * id.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CodePageRecordInfo;
import com.aspose.email.system.collections.generic.List;

import java.util.TreeMap;

class MessageThreadSearch extends ImapCommandBase
{
	private final BaseSearchConditions searchConditions;
	
	public MessageThreadSearch(IConnection connection, BaseSearchConditions searchCondition)
	{
		super(ResourceStringReader.decodeString(new byte[]{}), connection);
		this.searchConditions = searchCondition;
	}
	
	public MessageThreadSearch(EmailClient client, BaseSearchConditions searchCondition)
	{
		super(ResourceStringReader.decodeString(new byte[]{}), client);
		this.searchConditions = searchCondition;
	}
	
	@Override
	void start()
	{
		// Gmail extension support
		if ((getConnection().getGmailExtensionSupported() != null) && getConnection().getGmailExtensionSupported())
		{
			// A null Gmail flag counts as unsupported and sends the search down the standard
			// route.
			searchGmailThreads();
		}
		// standard threads extension
		else
		{
			searchByThreads();
		}
	}
	
	// Search messages by threads
	private void searchByThreads()
	{
		ThreadSearchConditions conds = com.aspose.email.internal.types.TypeHelper.asType(searchConditions, ThreadSearchConditions.class);
		if (conds == null)
		{
			// Conditions the type helper cannot present as ThreadSearchConditions arrive as null
			// and are rejected here.
			throw new AsposeArgumentException(ResourceStringReader.decodeString(new byte[]{}));
		}
		MessageThreadCommand command = new MessageThreadCommand(this, conds);
		command.execute();
		// Return result
		release(command.getResults());
	}
	
	// Search gmail threads
	private void searchGmailThreads()
	{
		XGMThreadSearchConditions conds = com.aspose.email.internal.types.TypeHelper.asType(searchConditions, XGMThreadSearchConditions.class);

		if (conds == null)
		{
			throw new AsposeArgumentException(ResourceStringReader.decodeString(new byte[]{}));
		}
		// Thread id specified
		if (conds.getConversationId() != null)
		{
			searchGmailByConversation(conds);
		}
		else
		{
			searchImapThreads(conds);
		}
	}
	
	private void searchImapThreads(XGMThreadSearchConditions conds)
	{
		// If there are some search items let's create search conditions from them
		List<TextBuffer4> conditions = new List<TextBuffer4>();
		// Encoding 
		if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(conds.getCharset()))
		{
			// Charset, date and text keys are each added only when present, so with none of them
			// the search runs with an empty key list.
			conditions.addItem(new TextBuffer4(ResourceStringReader.decodeString(new byte[]{}) + conds.getCharset()));
		}

		// Since
		if (conds.getInternalDate() != null)
		{
			String date = conds.getInternalDate().toString(ResourceStringReader.decodeString(new byte[]{}), CodePageRecordInfo.getInvariant());
			conditions.addItem(new TextBuffer4(ResourceStringReader.decodeString(new byte[]{}) + date));
		}

		// Search for text in whole message
		if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(conds.getText()))
		{
			conditions.addItem(new TextBuffer4(ResourceStringReader.decodeString(new byte[]{}) + ArgumentQuoter.quote(conds.getText()).substring(1)));
		}
		// Do search
		ImapSearchCommand search = new ImapSearchCommand(this, conditions.toArray(new TextBuffer4[0]));
		search.execute();
		// Retrieve descriptors for all messages
		ImapFetchCommand fetch = new ImapFetchCommand(this, search.getUids(), 0L, com.aspose.email.system.Array.toGenericList(new String[0]), 1);
		fetch.execute();
		// Group messages into threads
		TreeMap<String, TreeMap<Integer, ImapMessageInfo>> threads = new TreeMap<String, TreeMap<Integer, ImapMessageInfo>>();
		for(ImapMessageInfo message:fetch.getMessages())
		{
			if (!threads.containsKey(message.getConversationId()))
			{
				threads.put(message.getConversationId(), new TreeMap<Integer, ImapMessageInfo>());
			}
			// A later message with the same sequence number in one conversation replaces the
			// earlier one.
			threads.get(message.getConversationId()).put(message.getSequenceNumber(), message);
		}
		// Prepare result collection
		List<MessageThreadResult> results = new List<MessageThreadResult>();
		
		for(String gtid:threads.keySet())
		{
			// Get messages sorted by sequence number
			TreeMap<Integer, ImapMessageInfo> messages = threads.get(gtid);

			// Create root thread (first message in thread)
			MessageThreadResult thread = new MessageThreadResult();
			thread.setConversationId(gtid);
			thread.setUseUId(conds.getUseUId());
			// Get first message from thread as main message
			ImapMessageInfo message = messages.get(messages.firstKey());
			thread.setSequenceNumber(messages.firstKey());
			thread.setUniqueId(message.getUniqueId()); // Set UID
			thread.setChildren(new List<MessageThreadResult>());
			// Process all messages from thread
			for(int number:messages.keySet())
			{
				if (number == messages.firstKey())
				{
					// Skip first message in thread
					continue;
				}
				// Every other message becomes a direct child of the root, so these trees never go
				// deeper than two levels.
				MessageThreadResult no = new MessageThreadResult();
				no.setParent(thread);
				thread.getChildren().add(no);
				message = messages.get(number);
				// Configure
				no.setConversationId(gtid);
				no.setUseUId(conds.getUseUId());
				no.setUniqueId(message.getUniqueId());
				no.setSequenceNumber(message.getSequenceNumber());
			}
			// Add resulted thread
			results.add(thread);
		}
		// Return result
		release(results);
	}
	
	private void searchGmailByConversation(XGMThreadSearchConditions conds)
	{
		// GmailThreadCommand insists on a conversation id, which the caller has already checked is
		// present.
		GmailThreadCommand command = new GmailThreadCommand(this, conds);
		command.execute();
		// Return result
		release(command.getResults());
	}
}
