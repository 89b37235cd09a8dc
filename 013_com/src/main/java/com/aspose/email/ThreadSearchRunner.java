/*
 * Runs an IMAP thread search and publishes the thread trees through setResults. startCore picks
 * the path from the core's X-GM support flag: without it, the criteria must be
 * ThreadSearchConditions and a ThreadSearchCommand builds the threads. With it, the criteria must
 * be XGMThreadSearchConditions; a set conversation id goes to XgmThreadSearchCommand, otherwise
 * messages are searched, fetched and grouped into threads locally. Criteria of the wrong type
 * raise AsposeArgumentException when the search starts, not at construction.
 */
package com.aspose.email;

import com.aspose.email.internal.casting.TypeCast;
import com.aspose.email.internal.globalization.CultureInfoProvider;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

import java.util.TreeMap;

class ThreadSearchRunner extends ImapCommandBase2
{
	/**
	 * Held as the base type; its concrete type is only checked against the chosen path inside
	 * startCore.
	 */
	private final BaseSearchConditions criteria;

	public ThreadSearchRunner(IConnection connection, BaseSearchConditions criteria)
	{
		super(zblm.a(new byte[]{}), connection);
		this.criteria = criteria;
	}

	public ThreadSearchRunner(EmailClient client, BaseSearchConditions criteria)
	{
		super(zblm.a(new byte[]{}), client);
		this.criteria = criteria;
	}

	@Override
	void startCore()
	{
		// The flag is a nullable Boolean, so null counts as unsupported and the null check avoids
		// an unboxing NullPointerException.
		if (getCore().getXgmSupported() != null && getCore().getXgmSupported())
		{
			searchXgmThreads();
		}
		else
		{
			searchThreads();
		}
	}

	private void searchThreads()
	{
		// TypeCast.as gives null when the criteria are another type, which the following check
		// turns into an exception.
		ThreadSearchConditions newCriteria = TypeCast.as(criteria, ThreadSearchConditions.class);
		if (newCriteria == null)
		{
			throw new AsposeArgumentException(zblm.a(new byte[]{}));
		}
		ThreadSearchCommand command = new ThreadSearchCommand(this, newCriteria);
		command.execute();
		setResults(command.getResults());
	}

	private void searchXgmThreads()
	{
		XGMThreadSearchConditions newCriteria = TypeCast.as(criteria, XGMThreadSearchConditions.class);
		if (newCriteria == null)
		{
			throw new AsposeArgumentException(zblm.a(new byte[]{}));
		}

		// A given conversation id is left to a single server command; without one, threads are
		// built on the client from search and fetch results.
		if (newCriteria.getConversationId() != null)
		{
			searchByConversationId(newCriteria);
		}
		else
		{
			groupByConversation(newCriteria);
		}
	}

	private void groupByConversation(XGMThreadSearchConditions newCriteria)
	{
		// Each term is added only when its criterion is set, so unset charset, date or text add
		// nothing to the query.
		List<ImapSearchTerm> query = new List<ImapSearchTerm>();
		if (!StringHelper.isNullOrEmpty(newCriteria.getCharset()))
		{
			query.addItem(new ImapSearchTerm(zblm.a(new byte[]{}) + newCriteria.getCharset()));
		}
		if (newCriteria.getInternalDate() != null)
		{
			String dateValue = newCriteria.getInternalDate().toString(zblm.a(new byte[]{}), CultureInfoProvider.getInvariantCulture());
			query.addItem(new ImapSearchTerm(zblm.a(new byte[]{}) + dateValue));
		}
		if (!StringHelper.isNullOrEmpty(newCriteria.getText()))
		{
			query.addItem(new ImapSearchTerm(zblm.a(new byte[]{}) + ArgumentQuoter.quote(newCriteria.getText()).substring(1)));
		}

		ImapSearchCommand search = new ImapSearchCommand(this, query.toArray(new ImapSearchTerm[0]));
		search.execute();
		ImapFetchCommand command = new ImapFetchCommand(this, search.getUids(), 0L, Array.<String>toGenericList(new String[0]), 1);
		command.execute();
		// group results by ConversationId
		TreeMap<String, TreeMap<Integer, ImapMessageInfo>> result = new TreeMap<String, TreeMap<Integer, ImapMessageInfo>>();
		for (ImapMessageInfo messageInfo : command.getMessages())
		{
			if (!result.containsKey(messageInfo.getConversationId()))
			{
				result.put(messageInfo.getConversationId(), new TreeMap<Integer, ImapMessageInfo>());
			}
			result.get(messageInfo.getConversationId()).put(messageInfo.getSequenceNumber(), messageInfo);
		}
		// create threads container
		List<MessageThreadResult> threadsList = new List<MessageThreadResult>();
		for (String conversationId : result.keySet())
		{
			TreeMap<Integer, ImapMessageInfo> threads = result.get(conversationId);
			MessageThreadResult root = new MessageThreadResult();
			root.setConversationId(conversationId);
			root.setUseUId(newCriteria.getUseUId());
			// The lowest sequence number becomes the root, e.g. messages 5, 3 and 9 in one
			// conversation give root 3 with children 5 and 9, all one level deep.
			ImapMessageInfo firstMessage = threads.get(threads.firstKey());
			root.setSequenceNumber((int)threads.firstKey());
			root.setUniqueId(firstMessage.getUniqueId());
			root.setChildren(new List<MessageThreadResult>());
			for (Integer messageSeq : threads.keySet())
			{
				// Skips the root, which is already represented by this thread's root node.
				if (messageSeq.equals(threads.firstKey()))
				{
					continue;
				}
				MessageThreadResult child = new MessageThreadResult();
				child.setParent(root);
				root.getChildren().add(child);
				ImapMessageInfo message = threads.get(messageSeq);
				child.setConversationId(conversationId);
				child.setUseUId(newCriteria.getUseUId());
				child.setUniqueId(message.getUniqueId());
				child.setSequenceNumber(message.getSequenceNumber());
			}
			threadsList.add(root);
		}
		setResults(threadsList);
	}

	private void searchByConversationId(XGMThreadSearchConditions newCriteria)
	{
		XgmThreadSearchCommand command = new XgmThreadSearchCommand(this, newCriteria);
		command.execute();
		setResults(command.getResults());
	}
}
