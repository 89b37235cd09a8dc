package com.aspose.email;

import com.aspose.email.internal.b.BooleanHelper;
import com.aspose.email.system.EventHandler;
import com.aspose.email.internal.common.IntHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.DateFormatProvider;
import com.aspose.email.internal.util.ItemFieldLookup;
import com.aspose.email.internal.util.ObjectConverter;
import com.aspose.email.internal.xml.QueryStreamReader;
import com.aspose.email.internal.xml.XmlElement;
import com.aspose.email.internal.xml.XmlStreamWriter;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

/**
 * Runs POP3 commands on the context connection (listing, fetching, sizes, sync) and checks message
 * infos against a MailQuery locally, after serializing the query to XML.
 */
class Pop3QueryClient extends ImapOperationBase {
    /**
     * Maps each pending beginGetMessageStream operation to the caller's output stream.
     * endGetMessageStream removes the entry, so every begin call must be paired with an end call
     * or its entry stays here.
     */
    private Dictionary<MessageStreamOperation, Stream> messageStreams = new
            Dictionary<MessageStreamOperation, Stream>();

    /**
     * The switch statements below match on a name's position in this list: 0-1 are disjunctions,
     * 2-6 field names, 7-10 text operators and 11-16 comparison operators. Inserting or reordering
     * an entry changes every case number after it.
     */
    private static final ItemFieldLookup keywordTable = new ItemFieldLookup(
            /* 0 */ "And", "Or", "To",
            /* 3 */ "Cc", "From", "Subject", "InternalDate", "IsEmpty", "IsNotEmpty", "Contains", "NotContains",
            /* 11 */ "=", "!=", "<", ">=", ">", "<="
    );

    public Pop3QueryClient(CredentialsByHostClient parent) {
        super(parent);
        // With no parent, the factory gets null settings. Every session event is forwarded to
        // onSessionEvent, which sends a size listing on the connection that raised it.
        factory = new Pop3ClientFactory(this, parent == null ? null : parent.getConnectionSettings());
        factory.sessionEvents.add(new EventHandler<ConnectionEventArgs>() {
            @Override
            public void invoke(Object sender, ConnectionEventArgs e) {
                Pop3QueryClient.this.onSessionEvent(sender, e);
            }
        });
    }

    /**
     * Indicating whether a message has matches query.
     *
     * @param messageInfo POP3 message info.
     * @param query Mail query.
     * @return Returns true if matches query.
     */
    public boolean matchesQuery(Pop3MessageInfo messageInfo, MailQuery query) {
        if (messageInfo == null)
            throw new ArgumentNullException("messageInfo");

        // Path of the node read back from the parsed query, e.g. "MailQuery/Key".
        String key = StringHelper.format("{0}/{1}", new Object[]{"MailQuery", "Key"});

        QueryStreamReader reader = new QueryStreamReader();
        MemoryStream stream = new MemoryStream();
        try {
            XmlStreamWriter writer = XmlStreamWriter.create(stream);
            writer.writeStartElement("MailQuery");
            query.writeTo(writer);
            writer.endElement();
            writer.flush();
            // Rewinds to the start so the reader sees what was just written; otherwise the read
            // would begin at the end of the stream.
            stream.seek(0L, 0);

            // The load must finish before the finally block disposes the stream. The node lookup
            // in the return statement runs after that and works only on what the reader already
            // holds.
            reader.load(stream);

            writer.close();
        } finally {
            if (stream != null)
                stream.dispose();
        }
        return matchesQueryNode(messageInfo, reader.getElement(key));
    }

    /**
     * Evaluates one query node recursively. "And" needs every child to match and stops at the
     * first miss. "Or" stops at the first hit. Because result starts false, a group with no
     * children, an unknown Disjunction, or a node with neither Disjunction nor Name all give
     * false.
     */
    private boolean matchesQueryNode(Pop3MessageInfo messageInfo, XmlElement xmlQuery) {
        if (messageInfo == null)
            throw new ArgumentNullException("messageInfo");
        if (xmlQuery == null)
            throw new ArgumentNullException("xmlQuery");

        boolean result = false;
        if (xmlQuery.getAttributes() != null) {
            if (xmlQuery.getAttributes().getAttribute("Disjunction") != null) {
                String disjunction = xmlQuery.getAttributes().getAttribute("Disjunction").getValue();

                switch (keywordTable.lookup(disjunction)) {
                    case 0: // And
                    {
                        Iterator iterator = xmlQuery.getChildNodes().iterator();
                        while (iterator.hasNext()) {
                            // Every child must be an XmlElement, or this cast throws.
                            result = matchesQueryNode(messageInfo, (XmlElement) iterator.next());
                            if (!result)
                                break;
                        }
                        break;
                    }
                    case 1: // Or
                    {
                        Iterator iterator = xmlQuery.getChildNodes().iterator();
                        while (iterator.hasNext()) {
                            result = matchesQueryNode(messageInfo, (XmlElement) iterator.next());
                            if (result)
                                break;
                        }
                        break;
                    }
                    default:
                        break;
                }
            } else if (xmlQuery.getAttributes().getAttribute("Name") != null)
                result = matchesNamedNode(messageInfo, xmlQuery);
        }
        return result;
    }

    /**
     * Evaluates a leaf condition with Name, Operator and Value attributes. If any of the three is
     * absent, ArgumentNullException("node") is thrown. An empty Name or Operator gives false, and
     * an unknown field name throws NotSupportedException. IgnoreCase is optional and defaults to
     * true.
     */
    private boolean matchesNamedNode(Pop3MessageInfo messageInfo, XmlElement node) {
        if (messageInfo == null)
            throw new ArgumentNullException("messageInfo");
        if (node == null)
            throw new ArgumentNullException("node");
        if (node.getAttributes() != null) {
            boolean ignoreCase = true;
            if (node.getAttributes().getAttribute("IgnoreCase") != null) {
                // The one-element array is the out parameter for tryParse, seeded with the current
                // default.
                boolean[] parsed = {ignoreCase};
                BooleanHelper.tryParse(node.getAttributes().getAttribute("IgnoreCase").getValue(), parsed);
                ignoreCase = parsed[0];
            }

            if (node.getAttributes().getAttribute("Name") == null)
                throw new ArgumentNullException("node");
            String pn = node.getAttributes().getAttribute("Name").getValue();

            if (node.getAttributes().getAttribute("Operator") == null)
                throw new ArgumentNullException("node");
            String opr = node.getAttributes().getAttribute("Operator").getValue();

            if (node.getAttributes().getAttribute("Value") == null)
                throw new ArgumentNullException("node");
            String vl = node.getAttributes().getAttribute("Value").getValue();

            if (!StringHelper.isNullOrEmpty(pn) && !StringHelper.isNullOrEmpty(opr)) {
                switch (keywordTable.lookup(pn)) {
                    case 2:
                        return compareTextField(messageInfo.getTo().toString(), opr, vl, ignoreCase);
                    case 3:
                        return compareTextField(messageInfo.getCC().toString(), opr, vl, ignoreCase);
                    case 4:
                        return compareTextField(messageInfo.getFrom().toString(), opr, vl, ignoreCase);
                    case 5:
                        return compareTextField(messageInfo.getSubject(), opr, vl, ignoreCase);
                    case 6:
                    {
                        // a short value holds only a date, so compare with the date part
                        boolean isDateTime = vl.length() < 12;
                        // For example, a 10-character value makes isDateTime true and compares
                        // only the date part of the message time. A value of 12 or more characters
                        // compares the full date and time.
                        DateTime dt = isDateTime ? messageInfo.getDateTime().getDate() : messageInfo.getDateTime().Clone();
                        // The value is parsed with the shared format provider; parsing throws if
                        // the text does not fit it.
                        return compareDateField(dt, opr, DateTime.parse(vl, DateFormatProvider.getFormatProvider()).Clone(), isDateTime);
                    }
                    default:
                        throw new NotSupportedException(StringHelper.format("Pop3Client does not support \"{0}\" as field name",
                                new Object[]{pn}));
                }
            }
        }
        return false;
    }

    /**
     * A null field is treated as an empty string by every operator except IsEmpty and IsNotEmpty,
     * which test null or empty directly. Operators outside 7-12 throw NotSupportedException.
     */
    private boolean compareTextField(String fieldValue, String opr, String vl, boolean ignoreCase) {
        switch (keywordTable.lookup(opr)) {
            case 7: // IsEmpty
                return StringHelper.isNullOrEmpty(fieldValue);
            case 8: // IsNotEmpty
                return !StringHelper.isNullOrEmpty(fieldValue);
            case 9: // Contains
            {
                String text = fieldValue;
                if (text == null)
                    text = "";
                String lwString = fieldValue;
                if (lwString == null)
                    lwString = "";
                return ignoreCase ? (StringHelper.indexOfIgnoreCase(text, vl, (short) 3) != -1) :
                        (StringHelper.indexOf(lwString, vl) != -1);
            }
            case 10: // NotContains
            {
                String text = fieldValue;
                if (text == null)
                    text = "";
                String lwString = fieldValue;
                if (lwString == null)
                    lwString = "";
                return ignoreCase ? (StringHelper.indexOfIgnoreCase(text, vl, (short) 3) == -1) :
                        (StringHelper.indexOf(lwString, vl) == -1);
            }
            case 11: // =
            {
                String text = fieldValue;
                if (text == null)
                    text = "";
                String lwString = fieldValue;
                if (lwString == null)
                    lwString = "";
                return ignoreCase ? (text.equalsIgnoreCase(vl)) :
                        (lwString.equals(vl));
            }
            case 12: // !=
            {
                String text = fieldValue;
                if (text == null)
                    text = "";
                String lwString = fieldValue;
                if (lwString == null)
                    lwString = "";
                return ignoreCase ? (!text.equalsIgnoreCase(vl)) :
                        (!lwString.equals(vl));
            }
            default:
                throw new NotSupportedException(StringHelper.format("Pop3Client does not support \"{0}\" comparsion operator for text fields",
                        new Object[]{opr}));
        }
    }

    /**
     * Only the six comparison operators 11-16 are valid here. A null or empty operator throws
     * ArgumentNullException, and text operators such as Contains throw NotSupportedException.
     */
    private boolean compareDateField(DateTime fieldValue, String opr, DateTime vl, boolean isDateTime) {
        if (StringHelper.isNullOrEmpty(opr))
            throw new ArgumentNullException("opr");
        switch (keywordTable.lookup(opr)) {
            case 11: // =
                return DateTime.op_Equality(fieldValue, vl);
            case 12: // !=
                return DateTime.op_Inequality(fieldValue, vl);
            case 13: // <
                return DateTime.op_LessThan(fieldValue, vl);
            case 14: // >=
                return DateTime.op_GreaterThanOrEqual(fieldValue, vl);
            case 15: // >
                return DateTime.op_GreaterThan(fieldValue, vl);
            case 16: // <=
                return DateTime.op_LessThanOrEqual(fieldValue, vl);
            default:
                throw new NotSupportedException(StringHelper.format("Pop3Client does not support \"{0}\" comparsion operator for date fields",
                        new Object[]{opr}));
        }
    }

    /**
     * Filter messages by belonging to a mail query.
     *
     * @param query Mail query.
     * @return Returns messages collection matching search query.
     */
    public Pop3MessageInfoCollection filterMessages(MailQuery query) {
        if (query == null)
            throw new AsposeArgumentNullException("query");

        // 15 sets bits 1 and 8, so unique ids are fetched and every message is downloaded before
        // any filtering. listMessageInfos reads no other bits.
        Pop3MessageInfoCollection messagesInfo = listMessageInfos(15);
        Pop3MessageInfoCollection array = new Pop3MessageInfoCollection();

        if (messagesInfo != null) {
            for (Pop3MessageInfo info : messagesInfo) {
                if (matchesQuery(info, query))
                    array.addItem(info);
            }
        }

        return array;
    }

    /**
     * Get collection contains messages info.
     *
     * @param serviceRequestType Flags: 1 requests unique ids, 8 loads the messages.
     * @return Mail messages collection.
     */
    public Pop3MessageInfoCollection listMessageInfos(int serviceRequestType) {
        // Merges the UIDL result (bit 1) with the LIST result by list position, not by sequence
        // number. Without bit 1, list stays empty and the LIST result is returned.
        Pop3Client2 cntx = (Pop3Client2) getContext().getConnection();

        ListCommand listCommand;
        Pop3MessageInfoCollection list = new Pop3MessageInfoCollection();

        if (((serviceRequestType & 1) != 0)) {
            Pop3UidlCommand uidlCommand = new Pop3UidlCommand(cntx);
            uidlCommand.execute();
            list = uidlCommand.getMessageInfos();
        }
        listCommand = new ListCommand(cntx);
        listCommand.execute();
        Pop3MessageInfoCollection sizeList = listCommand.getMessageInfos();

        // If the list is null, do not break horribly
        if (sizeList == null) {
            sizeList = new Pop3MessageInfoCollection();
        }

        // Set the maxList to point to the larger collection
        Pop3MessageInfoCollection maxList = list;
        Pop3MessageInfoCollection minList = sizeList;
        // On equal sizes the UIDL list stays the target. For example, with 5 UIDL entries and 3
        // LIST entries, only the first 3 UIDL entries receive the LIST values.
        if (sizeList.size() > list.size()) {
            maxList = sizeList;
            minList = list;
        }

        // Copy over information from the minList to the maxList
        for (int i = 0; i < minList.size(); i++) {
            // Copies only values that are present: a non-null id, a positive size, a positive
            // sequence number. Absent values never overwrite those in maxList.
            if ((minList.get_Item(i).getUniqueId() != null)) {
                maxList.get_Item(i).setUniqueId(minList.get_Item(i).getUniqueId());
            }

            if (minList.get_Item(i).getSize() > 0L) {
                maxList.get_Item(i).setSize(minList.get_Item(i).getSize());
            }

            if (minList.get_Item(i).getSequenceNumber() > 0) {
                maxList.get_Item(i).setSequenceNumber(minList.get_Item(i).getSequenceNumber());
            }
        }
        if (((serviceRequestType & 8) != 0)) {
            for (int i = 0; i < maxList.size(); i++) {
                // Makes one request per message, with the range argument "<seq> 1", e.g. "7 1".
                MailMessage msg = getMessageRange(maxList.get_Item(i).getSequenceNumber(), 1);
                maxList.get_Item(i).setMessage(msg);
            }
        }
        return maxList;
    }

    /**
     * Fetches message information.
     *
     * @param sequenceNumber The message sequence number.
     * @param serviceRequestType Flags: 1 requests the unique id, 8 loads the message.
     * @return POP3 Message information
     */
    public Pop3MessageInfo getMessageInfo(int sequenceNumber, int serviceRequestType) {
        // Sends LIST for one number. An empty reply gives a blank info rather than null.
        Pop3Client2 cntx = (Pop3Client2) getContext().getConnection();
        String sequence = IntHelper.toString(sequenceNumber);
        ListCommand listCommand = new ListCommand(cntx, sequence);
        listCommand.execute();

        Pop3MessageInfo pop3Info = null;
        if (listCommand.getMessageInfos().size() > 0) {
            pop3Info = listCommand.getMessageInfos().get_Item(0);
        } else {
            pop3Info = new Pop3MessageInfo();
        }

        if ((serviceRequestType & 1) != 0) {
            Pop3MessageInfo uniqueIdProvider = null;

            // The unique id is copied only when UIDL returns one; otherwise the info keeps what
            // LIST supplied.
            Pop3UidlCommand uidlCommand = new Pop3UidlCommand(cntx, sequence);
            uidlCommand.execute();
            if (uidlCommand.getMessageInfos().size() > 0) {
                uniqueIdProvider = uidlCommand.getMessageInfos().get_Item(0);
            } else {
                uniqueIdProvider = new Pop3MessageInfo();
            }

            if (uniqueIdProvider != null) {
                if (uniqueIdProvider.getUniqueId() != null) {
                    pop3Info.setUniqueId(uniqueIdProvider.getUniqueId());
                }
            }
        }
        if ((serviceRequestType & 8) != 0) {
            MailMessage message = getMessageRangeByUid(sequence, 1);
            pop3Info.setMessage(message);
        }
        return pop3Info;
    }

    /**
     * Fetches message information.
     *
     * @param uid The unique identifier of the message.
     * @return POP3 Message information
     */
    public Pop3MessageInfo getMessageInfoByUid(String uid) {
        // An empty reply gives a blank info rather than null.
        Pop3Client2 cntx = (Pop3Client2) getContext().getConnection();

        String sequence = findSequenceNumberByUid(cntx, uid);
        if (sequence == null)
            return new Pop3MessageInfo();
        ListCommand listCommand = new ListCommand(cntx, sequence);
        listCommand.execute();
        Pop3MessageInfo pop3Info = null;
        if (listCommand.getMessageInfos().size() > 0) {
            pop3Info = listCommand.getMessageInfos().get_Item(0);
        } else {
            pop3Info = new Pop3MessageInfo();
        }
        return pop3Info;
    }

    /**
     * Gets the message list in the POP server's mailbox.
     *
     * @param messageCount Receives the POP3 message count.
     * @param mailboxSize Receives the mailbox size in octets.
     * @return POP3 response.
     */
    public Pop3Response fetchMessageList(long[] messageCount, long[] mailboxSize) {
        Pop3Client2 cntx = (Pop3Client2) getContext().getConnection();

        MessageListOperation op = new MessageListOperation(cntx);
        op.execute();

        // Both arrays must have at least one element; only index 0 is written.
        messageCount[0] = op.getMessageCount();
        mailboxSize[0] = op.getTotalSize();

        return op.getResponse();
    }

    /**
     * Fetches the message list in the POP server's mailbox - Asynchronous Start.
     *
     * @param callback the AsyncCallback that is to be activated after the method
     * completes
     * @return POP3 response.
     */
    public IAsyncResult beginFetchMessageList(AsyncCallback callback) {
        Pop3Client2 cntx = (Pop3Client2) getContext().getConnection();

        MessageListOperation op = new MessageListOperation(cntx);
        // The operation itself is the IAsyncResult that endFetchMessageList expects back.
        op.beginExecute(callback);

        return op;
    }

    /**
     * Fetches the message list in the POP server's mailbox - Asynchronous End.
     *
     * @param asyncResult an IAsyncResult that stores state information and any
     * user defined data for this asynchronous operation
     * @param messageCount Receives the POP3 message count.
     * @param mailboxSize Receives the mailbox size in octets.
     * @return POP3 response.
     */
    public Pop3Response endFetchMessageList(IAsyncResult asyncResult, long[] messageCount,
                                            long[] mailboxSize) {
        // asyncResult must come from beginFetchMessageList, or this cast throws. The wait blocks
        // until the operation ends.
        MessageListOperation op = (MessageListOperation) asyncResult;
        op.waitForCompletion();

        messageCount[0] = op.getMessageCount();
        mailboxSize[0] = op.getTotalSize();

        return op.getResponse();
    }

    /**
     * Get a POP3 message info.
     *
     * @param sequence The message sequence.
     * @return POP3 message info.
     */
    public Pop3MessageInfo getMessageInfoByNumber(int sequence) {
        Pop3Client2 cntx = (Pop3Client2) getContext().getConnection();

        // Sends UIDL for one number. An empty reply gives a blank info rather than null.
        Pop3UidlCommand command = new Pop3UidlCommand(cntx, IntHelper.toString(sequence));
        command.execute();
        if (command.getMessageInfos().size() > 0)
            return command.getMessageInfos().get_Item(0);
        else
            return new Pop3MessageInfo();
    }

    // Helper methods to find a sequence number by uidl
    private String findSequenceNumberByUid(Pop3Client2 cntx, String uniqueId) {
        // Fetches the whole UIDL list on every call. Returns the sequence number of the first
        // entry whose unique id equals the given one, as a string, or null when none does.
        Pop3UidlCommand infoCommand = new Pop3UidlCommand(cntx);
        infoCommand.execute();

        for (Pop3MessageInfo m : infoCommand.getMessageInfos()) {
            if (uniqueId.equals(m.getUniqueId()))
                return IntHelper.toString(m.getSequenceNumber());
        }
        return null;
    }

    /**
     * Synchronizes current folder messages with server.
     */
    public void syncMessages() {
        Pop3Client2 cntx = (Pop3Client2) getContext().getConnection();

        this.runSync(cntx);
    }

    /**
     * Synchronizes current folder messages with server.
     *
     * @param cntx Remote service client.
     */
    @Override
    public void runSync(Pop3ClientBase cntx) {
        // Callers must pass a Pop3Client2, or this cast throws.
        SyncOperation op = new SyncOperation((Pop3Client2) cntx);

        op.execute();
    }

    /**
     * Retrieves the message with the specified unique identifier.
     *
     * @param uniqueId The unique id.
     * @return POP3 message.
     */
    public MailMessage getMessageByUid(String uniqueId) {
        // The stream is disposed after parsing, whether or not the import succeeds.
        Stream stream = getMessageStreamByUid(uniqueId);
        try {
            MailMessage mailMessage = MailMessage.importFromStream(stream);
            return mailMessage;
        } finally {
            if (stream != null)
                stream.dispose();
        }
    }

    /**
     * Retrieves the message with the specified message number (sequence).
     *
     * @param sequence The message sequence number.
     * @return POP3 message.
     */
    public MailMessage getMessageByNumber(int sequence) {
        Stream stream = getMessageStreamByNumber(sequence);
        try {
            MailMessage mailMessage = MailMessage.importFromStream(stream);
            return mailMessage;
        } finally {
            if (stream != null)
                stream.dispose();
        }
    }

    /**
     * Retrieves the message with the specified message number (sequence).
     *
     * @param sequence The message sequence number.
     * @param callback The AsyncCallback that is to be activated after the method
     * completes
     * @return POP3 message.
     */
    public IAsyncResult beginGetMessage(int sequence, AsyncCallback callback) {
        Pop3Client2 cntx = (Pop3Client2) getContext().getConnection();

        // Finish with endGetMessage, which parses and disposes the downloaded stream.
        return new MessageStreamOperation(cntx, IntHelper.toString(sequence)).beginExecute(callback);
    }

    /**
     * Retrieves the message with the specified message number (sequence).
     *
     * @param asyncResult an IAsyncResult that stores state information and any
     * user defined data for this asynchronous operation
     * @return POP3 message.
     */
    public MailMessage endGetMessage(IAsyncResult asyncResult) {
        // asyncResult must come from beginGetMessage, or this cast throws.
        MessageStreamOperation op = (MessageStreamOperation) asyncResult;
        op.waitForCompletion();

        Stream stream = op.getStream();
        try {
            MailMessage mailMessage = MailMessage.importFromStream(stream);
            return mailMessage;
        } finally {
            if (stream != null)
                stream.dispose();
        }
    }

    /**
     * Retrieves the contents of the message with the specified message number
     * (sequence) as asynchronous call and write to the output stream.
     *
     * @param sequence The message sequence number.
     * @param stream The output stream.
     * @param callback The AsyncCallback that is to be activated after the method
     * completes
     * @return POP3 message.
     */
    public IAsyncResult beginGetMessageStream(int sequence, Stream stream, AsyncCallback callback) {
        Pop3Client2 cntx = (Pop3Client2) getContext().getConnection();
        MessageStreamOperation op = new MessageStreamOperation(cntx, IntHelper.toString(sequence));
        // Registered before the operation starts, so the entry exists whenever endGetMessageStream
        // runs.
        messageStreams.addItem(op, stream);
        return op.beginExecute(callback);
    }

    /**
     * Indicates the end of an asynchronous read for messages.
     *
     * @param asyncResult an IAsyncResult that stores state information and any
     * user defined data for this asynchronous operation
     * @return The output stream holding the message.
     */
    public Stream endGetMessageStream(IAsyncResult asyncResult) {
        MessageStreamOperation op = (MessageStreamOperation) asyncResult;
        try {
            // The finally block removes the map entry even when waiting or copying throws.
            op.waitForCompletion();
            Stream stream = messageStreams.get_Item(op);
            // Copies the downloaded content into the caller's stream and returns that stream, not
            // the downloaded one.
            MimeContentWriter.writeTo(op.getStream(), stream);
            return stream;
        } finally {
            messageStreams.removeItemByKey(op);
        }
    }

    /**
     * Gets the contents of the message with the specified message id and return
     * the stream containing the message.
     *
     * @param uniqueId The unique id.
     * @return POP3 message.
     */
    public Stream getMessageStreamByUid(String uniqueId) {
        Pop3Client2 cntx = (Pop3Client2) getContext().getConnection();

        // Resolving the id costs one extra UIDL round trip before the download. An unknown id
        // throws AsposeArgumentException.
        String sequence = findSequenceNumberByUid(cntx, uniqueId);
        if (sequence == null) {
            throw new AsposeArgumentException("Wrong unique identifier");
        }

        MessageStreamOperation msgOp = new MessageStreamOperation(cntx, sequence);
        msgOp.execute();

        return msgOp.getStream();
    }

    /**
     * Gets the contents of the message with the specified message number and
     * return the stream containing the message.
     *
     * @param sequence The message sequence number.
     * @return POP3 message.
     */
    public Stream getMessageStreamByNumber(int sequence) {
        Pop3Client2 cntx = (Pop3Client2) getContext().getConnection();

        MessageStreamOperation op = new MessageStreamOperation(cntx, IntHelper.toString(sequence));
        op.execute();

        return op.getStream();
    }

    /**
     * Gets messages by message range (using message number (sequence)).
     *
     * @param beginSequence The begin sequence number.
     * @param endSequence The end sequence number.
     * @param callback The AsyncCallback that is to be activated after the method
     * completes
     * @return The asynchronous operation.
     */
    public IAsyncResult beginGetMessageRange(int beginSequence, int endSequence, AsyncCallback
            callback) {
        Pop3Client2 cntx = (Pop3Client2) getContext().getConnection();
        // The range argument is "begin end", e.g. "3 5". The operation yields a single
        // MailMessage.
        MessageOperation op = new MessageOperation(cntx, StringHelper.format("{0} {1}",
                new Object[]{ObjectConverter.convertToString(Integer.valueOf(beginSequence)),
                ObjectConverter.convertToString(Integer.valueOf(endSequence))}));
        op.beginExecute(callback);

        return op;
    }

    /**
     * Indicates the end of an asynchronous read for messages.
     *
     * @param asyncResult an IAsyncResult that stores state information and any
     * user defined data for this asynchronous operation
     * @return POP3 message.
     */
    public MailMessage endGetMessageRange(IAsyncResult asyncResult) {
        // asyncResult must come from beginGetMessageRange, or this cast throws.
        MessageOperation op = (MessageOperation) asyncResult;
        op.waitForCompletion();

        return op.getMessage();
    }

    /**
     * Gets messages by message range (using message number (sequence)).
     *
     * @param beqinSequence The begin sequence number.
     * @param toSequence The end sequence number.
     * @return POP3 message.
     */
    public MailMessage getMessageRange(int beqinSequence, int toSequence) {
        Pop3Client2 cntx = (Pop3Client2) getContext().getConnection();
        MessageOperation op = new MessageOperation(cntx, StringHelper.format("{0} {1}",
                new Object[]{ObjectConverter.convertToString(Integer.valueOf(beqinSequence)),
                ObjectConverter.convertToString(Integer.valueOf(toSequence))}));
        op.execute();
        return op.getMessage();
    }

    /**
     * Gets messages by message range.
     *
     * @param beqinUniqueId The begin message identifier.
     * @param toSequence The end sequence number.
     * @return POP3 message.
     */
    public MailMessage getMessageRangeByUid(String beqinUniqueId, int toSequence) {
        Pop3Client2 cntx = (Pop3Client2) getContext().getConnection();
        // The identifier is inserted as given, e.g. "abc 1".
        MessageOperation op = new MessageOperation(cntx, StringHelper.format("{0} {1}",
                new Object[]{beqinUniqueId, ObjectConverter.convertToString(Integer.valueOf(toSequence))}));
        op.execute();
        return op.getMessage();
    }

    /**
     * Fetches all unique Id's from POP server.
     *
     * @return POP3 response.
     */
    public Pop3Response getUidList() {
        Pop3Client2 cntx = (Pop3Client2) getContext().getConnection();

        UidListOperation op = new UidListOperation(cntx);
        op.execute();
        return op.getResponse();
    }

    /**
     * Starts to fetch all unique Id's from POP server. (Asynchronous call)
     *
     * @param callback The AsyncCallback that is to be activated after the method
     * completes
     * @return POP3 response
     */
    public IAsyncResult beginGetUidList(AsyncCallback callback) {
        Pop3Client2 cntx = (Pop3Client2) getContext().getConnection();

        UidListOperation op = new UidListOperation(cntx);
        op.beginExecute(callback);

        return op;
    }

    /**
     * Indicates the end of an asynchronous read for POP response.
     *
     * @param asyncResult an IAsyncResult that stores state information and any
     * user defined data for this asynchronous operation
     * @return POP3 response.
     */
    public Pop3Response endGetUidList(IAsyncResult asyncResult) {
        // asyncResult must come from beginGetUidList, or this cast throws.
        UidListOperation op = (UidListOperation) asyncResult;
        op.waitForCompletion();

        return op.getResponse();
    }

    /**
     * Gets size information of all messages in mailbox.
     *
     * @return POP3 response.
     */
    public Pop3Response getUidListDefault() {
        return getUidListFor((Pop3Client2) getContext().getConnection());
    }

    /**
     * Gets size information of all messages in mailbox.
     *
     * @param cntx Remote service client.
     * @return POP3 response.
     */
    public Pop3Response getUidListFor(Pop3Client2 cntx) {
        // Runs the size listing on the given connection rather than the context one;
        // onSessionEvent relies on this.
        SizeListOperation command = new SizeListOperation(cntx);
        command.execute();

        return command.getResponse();
    }

    @Override
    protected void onSessionEvent(Object sender, ConnectionEventArgs e) {
        // Uses the connection carried by the event, which the context may not yet return.
        getUidListFor((Pop3Client2) e.getConnection());
    }

    /**
     * Gets size information of specified message in mailbox.
     *
     * @param sequence The message sequence.
     * @return POP3 response.
     */
    public Pop3Response getSizeInfo(int sequence) {
        Pop3Client2 cntx = (Pop3Client2) getContext().getConnection();

        SizeInfoOperation op = new SizeInfoOperation(cntx, IntHelper.toString(sequence));
        op.execute();

        return op.getResponse();
    }

    /**
     * Starts to get the size information of specified message in mailbox.
     * (Asynchronous call).
     *
     * @param sequence The message sequence.
     * @param callback The AsyncCallback that is to be activated after the method
     * completes
     * @return POP3 response.
     */
    public IAsyncResult beginGetSizeInfo(int sequence, AsyncCallback callback) {
        Pop3Client2 cntx = (Pop3Client2) getContext().getConnection();
        return new SizeInfoOperation(cntx, IntHelper.toString(sequence)).beginExecute(callback);
    }

    /**
     * Indicates the end of an asynchronous read for POP response.
     *
     * @param asyncResult an IAsyncResult that stores state information and any
     * user defined data for this asynchronous operation
     * @return POP3 response.
     */
    public Pop3Response endGetSizeInfo(IAsyncResult asyncResult) {
        // asyncResult must come from beginGetSizeInfo, or this cast throws.
        SizeInfoOperation command = (SizeInfoOperation) asyncResult;
        command.waitForCompletion();

        return command.getResponse();
    }

    /**
     * Gets size information of specified message in mailbox.
     *
     * @param uniqueId The unique id.
     * @return POP3 response.
     */
    public Pop3Response getSizeInfoByUid(String uniqueId) {
        Pop3Client2 cntx = (Pop3Client2) getContext().getConnection();

        // An unknown id throws AsposeArgumentException before any size request is sent.
        String sequence = findSequenceNumberByUid(cntx, uniqueId);
        if (sequence == null) {
            throw new AsposeArgumentException("Wrong unique identifier");
        }

        SizeInfoOperation op = new SizeInfoOperation(cntx, sequence);
        op.execute();

        return op.getResponse();
    }

}
