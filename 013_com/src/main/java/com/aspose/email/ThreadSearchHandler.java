/*
 * Runs a thread search for the selected folder and stores the resulting MessageThreadResult list
 * through setResults. startCore chooses a route from the folder session's Gmail extension flag.
 * Without the flag it uses a standard threading command. With it, the Gmail thread command is used
 * for a given conversation id; when no id is given, the handler searches, fetches message info and
 * builds one root per conversation. Each route requires the conditions to convert to its matching
 * subtype.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CultureInfoProvider;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

import java.util.TreeMap;

class ThreadSearchHandler extends ImapCommandBase2
{
    private final BaseSearchConditions conditions;

    public ThreadSearchHandler(IConnection connection, BaseSearchConditions searchConditions)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), connection);

        conditions = searchConditions;
    }

    public ThreadSearchHandler(EmailClient emailClient, BaseSearchConditions searchConditions)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), emailClient);

        conditions = searchConditions;
    }

    @Override
    void startCore()
    {
        // A null flag counts as absent, so such sessions take the generic route.
        if (this.getFolderSession().getGmExtensionSupported() != null && this.getFolderSession().getGmExtensionSupported())
        {
            // Gmail server
            this.searchGmailThreads();
        }
        else
        {
            // Generic IMAP server
            this.searchThreads();
        }
    }

    private void searchThreads()
    {
        // A null result from the conversion is rejected with an argument error before any command
        // is built.
        ThreadSearchConditions threadSearchConditions = TypeConverter.asType(this.conditions, ThreadSearchConditions.class);

        if (null == threadSearchConditions)
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

        ImapThreadSearchCommand threadSearchCommand = new ImapThreadSearchCommand(this, threadSearchConditions);
        threadSearchCommand.execute();

        setResults(threadSearchCommand.getResults());

    }

    private void searchGmailThreads()
    {
        XGMThreadSearchConditions gmailThreadsSearchConditions = TypeConverter.asType(this.conditions, XGMThreadSearchConditions.class);

        if (null == gmailThreadsSearchConditions)
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

        // Without a conversation id the grouping is done locally from fetched message data; with
        // one, the server-side Gmail thread command is used.
        if (gmailThreadsSearchConditions.getConversationId() == null)
        {
            this.groupMessagesByConversation(gmailThreadsSearchConditions);
        }
        else
        {
            this.runGmailThreadCommand(gmailThreadsSearchConditions);
        }

    }

    private void groupMessagesByConversation(XGMThreadSearchConditions gmailThreadsSearchConditions)
    {
        // Criteria are added only for a nonempty charset, a set internal date and nonempty text,
        // so empty conditions give an empty criteria array.
        List<ValueBuffer> searchConditions = new List<ValueBuffer>();
        if (!StringHelper.isNullOrEmpty(gmailThreadsSearchConditions.getCharset()))
            searchConditions.addItem(new ValueBuffer(ResourceStringDecoder.decode(new byte[]{}) + gmailThreadsSearchConditions.getCharset()));
        if (gmailThreadsSearchConditions.getInternalDate() != null)
        {
            String since = gmailThreadsSearchConditions.getInternalDate().toString(ResourceStringDecoder.decode(new byte[]{}), CultureInfoProvider.getInvariantCulture());
            searchConditions.addItem(new ValueBuffer(ResourceStringDecoder.decode(new byte[]{}) + since));
        }
        if (!StringHelper.isNullOrEmpty(gmailThreadsSearchConditions.getText()))
            searchConditions.addItem(new ValueBuffer(ResourceStringDecoder.decode(new byte[]{}) + ArgumentQuoter.quote(gmailThreadsSearchConditions.getText()).substring(1)));

        TaskedCommand taskedCommand = new TaskedCommand(this, searchConditions.toArray(new ValueBuffer[0]));
        taskedCommand.execute();

        // The fetch is given the UIDs returned by the search; its message infos supply the
        // conversation id, sequence number and unique id used below.
        ImapFetchCommand imapFetchCommand = new ImapFetchCommand(this, taskedCommand.getUids(), 0L, Array.toGenericList(new String[0]), 1);
        imapFetchCommand.execute();

        // Messages grouped by conversation id, then ordered by sequence number
        TreeMap<String, TreeMap<Integer, ImapMessageInfo>> threadedConditions = new TreeMap<String, TreeMap<Integer, ImapMessageInfo>>();
        // Outer keys sort as strings, so a conversation id of "10" comes before "9"; inner keys
        // sort numerically. A second message with the same sequence number in one conversation
        // replaces the first.
        for (Object item : imapFetchCommand.getMessageInfos())
        {
            ImapMessageInfo messageInfo = (ImapMessageInfo) item;
            if (!threadedConditions.containsKey(messageInfo.getConversationId()))
                threadedConditions.put(messageInfo.getConversationId(), new TreeMap<Integer, ImapMessageInfo>());

            threadedConditions.get(messageInfo.getConversationId()).put(messageInfo.getSequenceNumber(), messageInfo);
        }

        List<MessageThreadResult> messageThreadResults = new List<MessageThreadResult>();
        for (String conversaionId : threadedConditions.keySet())
        {
            TreeMap<Integer, ImapMessageInfo> imapMessageInfos = threadedConditions.get(conversaionId);
            MessageThreadResult result = new MessageThreadResult();
            result.setConversationId(conversaionId);
            result.setUseUId(gmailThreadsSearchConditions.getUseUId());

            // An inner map is created only when a message is added to it, so firstKey always finds
            // an entry.
            ImapMessageInfo firstMessage = imapMessageInfos.get(imapMessageInfos.firstKey());
            result.setSequenceNumber(imapMessageInfos.firstKey().intValue());
            result.setUniqueId(firstMessage.getUniqueId());
            result.setChildren(new List<MessageThreadResult>());

            // The lowest sequence number becomes the root and every other message becomes a direct
            // child, so the tree is one level deep. For example, sequence numbers 4, 9 and 12 give
            // root 4 with children 9 and 12, each carrying the conversation id and the UID flag.
            for (Integer sequenceNumber : imapMessageInfos.keySet())
            {
                if (sequenceNumber.equals(imapMessageInfos.firstKey()))
                    continue;

                MessageThreadResult childResult = new MessageThreadResult();
                childResult.setParent(result);
                result.getChildren().add(childResult);
                ImapMessageInfo messageInfo = imapMessageInfos.get(sequenceNumber);
                childResult.setConversationId(conversaionId);
                childResult.setUseUId(gmailThreadsSearchConditions.getUseUId());
                childResult.setUniqueId(messageInfo.getUniqueId());
                childResult.setSequenceNumber(messageInfo.getSequenceNumber());
            }

            messageThreadResults.add(result);

        }

        this.setResults(messageThreadResults);
    }

    private void runGmailThreadCommand(XGMThreadSearchConditions gmailThreadsSearchConditions)
    {
        // The command's constructor checks Gmail support and the conversation id again and throws
        // if either is missing.
        ImapGmailThreadSearchCommand gmailThreadSearchCommand = new ImapGmailThreadSearchCommand(this, gmailThreadsSearchConditions);
        gmailThreadSearchCommand.execute();
        this.setResults(gmailThreadSearchCommand.getResults());
    }
}
