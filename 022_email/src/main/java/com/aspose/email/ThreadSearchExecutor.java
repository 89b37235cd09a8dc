/*
 * Runs an IMAP thread search for the client and stores the resulting MessageThreadResult trees
 * through setThreadResults. startCore picks the path. When the server reports Gmail extensions,
 * the conditions must be XGMThreadSearchConditions, and either a conversation search or a
 * fetch-and-group search runs. Otherwise the conditions must be ThreadSearchConditions and a
 * ThreadSearchCommand does the work. Wrong condition types fail with AsposeArgumentException.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

import java.util.TreeMap;

/**
 Class enables to search the messages across current folder and to divide the messages into threads which hierarchyally bring together all of the
 messages with the same topic.
*/
class ThreadSearchExecutor extends ImapCommandBase2
{
    /**
     * Kept as the base type; each search path casts it to the conditions class it needs.
     */
    private final BaseSearchConditions searchConditions;

    /**
     Creates a new instance of ThreadSearchExecutor for a connection.
     @param client Client to work on.
     @param searchConditions Search condition.

     */
    public ThreadSearchExecutor(IConnection client, BaseSearchConditions searchConditions)
    {
        super(zbny.a(new byte[]{}), client);
        this.searchConditions = searchConditions;
    }

    /**
     Creates a new instance of ThreadSearchExecutor for a mail client.
     @param client Client to work on.
     @param searchConditions Search condition.
     */
    public ThreadSearchExecutor(EmailClient client, BaseSearchConditions searchConditions)
    {
        super(zbny.a(new byte[]{}), client);
        this.searchConditions = searchConditions;
    }

    @Override
    void startCore()
    {
        // The support flag is a Boolean; null counts as unsupported, and the null check also
        // avoids unboxing a null.
        if (getCommander().isGmailExtensionsSupported() != null && getCommander().isGmailExtensionsSupported())
        {
            searchXgmThreads();
            return;
        }

        searchThreads();
    }

    private void searchThreads()
    {
        // A null from asType means the conditions are another type, and the next check turns that
        // into an argument error.
        ThreadSearchConditions threadSearchConditions = com.aspose.email.internal.lang.TypeCaster.asType(searchConditions, ThreadSearchConditions.class);
        if (threadSearchConditions == null)
        {
            throw new AsposeArgumentException(zbny.a(new byte[]{}));
        }

        // ThreadSearchCommand itself rejects servers that do not report thread support.
        ThreadSearchCommand command = new ThreadSearchCommand(this, threadSearchConditions);
        command.execute();
        setThreadResults(command.getResults());
    }

    private void searchXgmThreads()
    {
        XGMThreadSearchConditions conditions = com.aspose.email.internal.lang.TypeCaster.asType(searchConditions, XGMThreadSearchConditions.class);
        if (conditions == null)
        {
            throw new AsposeArgumentException(zbny.a(new byte[]{}));
        }

        // A set conversation id selects the per-conversation command; without one the search goes
        // by charset, date and text.
        if (conditions.getConversationId() != null)
        {
            searchByConversation(conditions);
        }
        else
        {
            searchByText(conditions);
        }
    }

    private void searchByText(XGMThreadSearchConditions conditions)
    {
        // Each set condition adds one search key and unset ones are skipped, so with nothing set
        // the fetch command gets an empty key array.
        List<ContentHolder> contentConditions = new List<ContentHolder>();

        if (!StringUtil.isNullOrEmpty(conditions.getCharset()))
        {
            contentConditions.addItem(new ContentHolder(zbny.a(new byte[]{}) + conditions.getCharset()));
        }

        if (conditions.getInternalDate() != null)
        {
            String dateCondition = conditions.getInternalDate().toString(zbny.a(new byte[]{}), com.aspose.email.internal.globalization.CultureInfo.getInvariantCulture());
            contentConditions.addItem(new ContentHolder(zbny.a(new byte[]{}) + dateCondition));
        }

        if (!StringUtil.isNullOrEmpty(conditions.getText()))
        {
            contentConditions.addItem(new ContentHolder(zbny.a(new byte[]{}) + ArgumentQuoter.quote(conditions.getText()).substring(1)));
        }

        ImapFetchCommand command = new ImapFetchCommand(this, contentConditions.toArray(new ContentHolder[0]));
        command.execute();

        // The second command fetches details for the ids matched by the first; each message then
        // supplies its conversation id, sequence number and unique id.
        ImapFetchCommand2 fetch = new ImapFetchCommand2(this, command.getMatchedIds(), 0L, Array.toGenericList(new String[0]), 1);
        fetch.execute();

        // Both levels are TreeMaps, so conversations come out in key order and messages in
        // ascending sequence number within each.
        TreeMap<String, TreeMap<Integer, ImapMessageInfo>> loadedMessages = new TreeMap<String, TreeMap<Integer, ImapMessageInfo>>();
        for (ImapMessageInfo messageInfo : fetch.getMessages())
        {
            if (!loadedMessages.containsKey(messageInfo.getConversationId()))
            {
                loadedMessages.put(messageInfo.getConversationId(), new TreeMap<Integer, ImapMessageInfo> ());
            }

            loadedMessages.get(messageInfo.getConversationId()) .put(messageInfo.getSequenceNumber(),messageInfo);
        }

        List<MessageThreadResult> results = new List<MessageThreadResult>();
        for (String key: loadedMessages.keySet())
        {
            TreeMap<Integer, ImapMessageInfo> threadData = loadedMessages.get(key);

            // Each conversation becomes one root holding its lowest sequence number. For example,
            // messages 4, 9 and 12 in one conversation give root 4 with children 9 and 12, all one
            // level deep.
            MessageThreadResult result = new MessageThreadResult();
            result.setConversationId(key);
            result.setUseUId(conditions.getUseUId());

            ImapMessageInfo firstMessageInfo = threadData.get(threadData.firstKey());
            result.setSequenceNumber(threadData.firstKey() ) ;
            result.setUniqueId(firstMessageInfo.getUniqueId());

            result.setChildMessages(new List<MessageThreadResult>());
            for (Integer sequenceNumber : threadData.keySet())
            {
                // Skips the root's own message so it is not listed again as its child.
                if (sequenceNumber.equals(threadData.firstKey()))
                {
                    continue;
                }

                MessageThreadResult thread = new MessageThreadResult();
                thread.setParent(result);
                result.getChildList().add(thread);

                ImapMessageInfo messageInfo = threadData.get(sequenceNumber);
                thread.setConversationId(key);
                thread.setUseUId(conditions.getUseUId());
                thread.setUniqueId(messageInfo.getUniqueId());
                thread.setSequenceNumber(messageInfo.getSequenceNumber());
            }

            results.add(result);
        }

        // Replaces the thread results with the grouped roots; an empty fetch yields an empty list.
        setThreadResults(results);
    }

    private void searchByConversation(XGMThreadSearchConditions conditions)
    {
        XgmThreadSearchCommand command = new XgmThreadSearchCommand(this, conditions);
        command.execute();
        setThreadResults(command.getResults());
    }
}
