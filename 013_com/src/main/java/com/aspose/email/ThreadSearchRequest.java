/*
 * Runs an IMAP thread search and stores the resulting thread list through setResults. perform
 * takes the Gmail path only when the server reports the Gmail extension as true. On that path,
 * conditions that carry a conversation id go to XGMThreadSearchCommand. Other Gmail conditions run
 * a UID search and fetch, then group the messages into one-level threads per conversation.
 * Otherwise the conditions must be ThreadSearchConditions and ThreadSearchCommand does the work.
 * Conditions of the wrong type for the chosen path raise an argument exception.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.TypeCaster;
import com.aspose.email.internal.m.CodePageFactory;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

import java.util.Set;
import java.util.TreeMap;

class ThreadSearchRequest extends ImapSessionOperation
{
	private final BaseSearchConditions conditions;

	public ThreadSearchRequest(IConnection connection, BaseSearchConditions conditions)
	{
		super(StringDecoder.decode(new byte[] {}), connection);
		this.conditions = conditions;
	}

	public ThreadSearchRequest(EmailClient client, BaseSearchConditions conditions)
	{
		super(StringDecoder.decode(new byte[] {}), client);
		this.conditions = conditions;
	}

	@Override
	void perform()
	{
		// A null flag counts as unsupported; the null test must come first, because unboxing null
		// would throw a NullPointerException.
		if (this.getServerInfo().getGmailExtensionSupported() != null && this.getServerInfo().getGmailExtensionSupported())
		{
			this.searchGmailThreads();
		}
		else
		{
			this.searchThreads();
		}
	}

	private void searchThreads()
	{
		// tryCast gives null when the conditions are not ThreadSearchConditions, which ends in the
		// exception below.
		ThreadSearchConditions threadConditions = TypeCaster.tryCast(this.conditions, ThreadSearchConditions.class);
		if (threadConditions == null)
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}
		else
		{
			ThreadSearchCommand command = new ThreadSearchCommand(this, threadConditions);
			command.execute();
			this.setResults(command.getResults());
		}
	}

	private void searchGmailThreads()
	{
		XGMThreadSearchConditions gmailConditions = TypeCaster.tryCast(this.conditions, XGMThreadSearchConditions.class);
		if (gmailConditions == null)
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}
		else if (gmailConditions.getConversationId() != null)
		{
			this.searchByConversationId(gmailConditions);
		}
		else
		{
			this.searchConversations(gmailConditions);
		}
	}

	private void searchConversations(XGMThreadSearchConditions gmailConditions)
	{
		List criteria = new List();
		// Each criterion is added only when its value is present, so empty conditions give a
		// search with no criteria nodes.
		if (!StringHelper.isNullOrEmpty(gmailConditions.getCharset()))
		{
			criteria.addItem(new ImapEncodedNode(StringDecoder.decode(new byte[] {}) + gmailConditions.getCharset()));
		}

		if (gmailConditions.getInternalDate() != null)
		{
			// The date is formatted with the provider from CodePageFactory, so its text does not
			// depend on the current locale.
			String date = gmailConditions.getInternalDate().toString(StringDecoder.decode(new byte[] {}), CodePageFactory.getFormatProvider());
			criteria.addItem(new ImapEncodedNode(StringDecoder.decode(new byte[] {}) + date));
		}

		if (!StringHelper.isNullOrEmpty(gmailConditions.getText()))
		{
			// substring(1) drops the first character of the quoted text before it follows the
			// prefix.
			criteria.addItem(new ImapEncodedNode(StringDecoder.decode(new byte[] {}) + ArgumentQuoter.quote(gmailConditions.getText()).substring(1)));
		}

		UidCommand search = new UidCommand(this, (ImapEncodedNode[]) criteria.toArray(new ImapEncodedNode[0]));
		search.execute();
		// The fetched messages supply the conversation id, sequence number and unique id that the
		// grouping below uses.
		ImapFetchCommand fetch = new ImapFetchCommand(this, search.getUids(), 0L, Array.toGenericList(new String[0]), 1);
		fetch.execute();
		// Groups the messages by conversation, ordered by sequence number.
		TreeMap conversations = new TreeMap();
		for (ImapMessageInfo info : fetch.getMessages())
		{
			// Each conversation gets its own inner map keyed by sequence number; a second message
			// with the same number replaces the first.
			if (!conversations.containsKey(info.getConversationId()))
			{
				conversations.put(info.getConversationId(), new TreeMap());
			}

			((TreeMap) conversations.get(info.getConversationId())).put(info.getSequenceNumber(), info);
		}

		List threads = new List();
		// The outer TreeMap sorts conversations by their string ids, so threads are listed in that
		// order.
		for (String conversationId : (Set<String>) conversations.keySet())
		{
			TreeMap messages = (TreeMap) conversations.get(conversationId);
			// The message with the lowest sequence number becomes the thread root.
			MessageThreadResult root = new MessageThreadResult();
			root.setConversationId(conversationId);
			root.setUseUId(gmailConditions.getUseUId());
			ImapMessageInfo first = (ImapMessageInfo) messages.get(messages.firstKey());
			root.setSequenceNumber(((Integer) messages.firstKey()).intValue());
			root.setUniqueId(first.getUniqueId());
			root.setChildren(new List<MessageThreadResult>());
			// Every other message becomes a direct child of the root, so each thread is one level
			// deep. For example, sequence numbers 7, 3 and 9 give root 3 with children 7 and 9, in
			// that order.
			for (Integer sequenceNumber : (Set<Integer>) messages.keySet())
			{
				if (!sequenceNumber.equals(messages.firstKey()))
				{
					MessageThreadResult child = new MessageThreadResult();
					child.setParent(root);
					root.getChildren().add(child);
					ImapMessageInfo message = (ImapMessageInfo) messages.get(sequenceNumber);
					child.setConversationId(conversationId);
					child.setUseUId(gmailConditions.getUseUId());
					child.setUniqueId(message.getUniqueId());
					child.setSequenceNumber(message.getSequenceNumber());
				}
			}

			threads.add(root);
		}

		this.setResults(threads);
	}

	private void searchByConversationId(XGMThreadSearchConditions gmailConditions)
	{
		// The command validates its own preconditions and does the search; its result list becomes
		// this request's results.
		XGMThreadSearchCommand command = new XGMThreadSearchCommand(this, gmailConditions);
		command.execute();
		this.setResults(command.getResults());
	}
}
