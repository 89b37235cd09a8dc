/*
 * Fetches POP3 message information, narrows it to requested UIDs or sequence numbers, optionally
 * fills in each message from TOP responses, and optionally filters the result against a MailQuery.
 * start drives the whole flow. It obtains the session, may run a SessionCloseTask and a UID
 * prefetch, and builds the collection from the UID map or a LIST response. It then narrows that
 * collection and fetches either across several pooled sessions or over this task's own connection.
 * Query matching writes the query to XML and walks its nodes recursively through matchesNode,
 * matchesField, compareText and compareDate. Each of these picks its case by position in the
 * shared static operators map.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CultureHelper;
import com.aspose.email.internal.b.BooleanParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.threading.WorkItem;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.util.TypeConverter;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.FolderNode;
import com.aspose.email.internal.xml.XmlStreamWriter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

/**
 * Fetches message headers or messages from POP3 account.
 */
class Pop3FetchMessagesTask extends Pop3Task {
    // Fields
    private int mode = 1;
    /**
     * Optional search query; when non-null, start replaces the result with only the matching
     * messages.
     */
    private MailQuery query = null;
    /**
     * When true, start runs a SessionCloseTask to completion before listing messages.
     */
    private boolean preFetch = false;
    /**
     * Line count passed to every TopCommand, for both parallel and sequential fetching.
     */
    private int bodyLimit = 1;
    /**
     * Captured at the start of start; its connection pool supplies extra sessions and its
     * connection supplies the UID map.
     */
    private Pop3Session session;
    /**
     * Working collection shared by start, fetchParallel and fetchSequential; each filtering step
     * replaces it with a new collection.
     */
    private Pop3MessageInfoCollection messages;
    /**
     * When null or empty, no UID filtering is applied; the same holds for sequenceNumbers below.
     */
    private Iterable<String> uids = null;
    private Iterable<Integer> sequenceNumbers = null;
    // Constructors:

    /**
     * Fetches only specified messages.
     *
     * @param connection Connection to the server.
     * @param uids UIDs of messages to retrieve.
     */
    public Pop3FetchMessagesTask(IConnection connection, Iterable<String> uids, boolean preFetch) {
        // Only the UIDs are stored; mode keeps its default of 1, so start fetches TOP data for
        // every message left after UID filtering.
        super(ByteStringHelper.decode(new byte[]{}), connection);
        this.uids = uids;
    }

    /**
     * Fetches only specified messages.
     *
     * @param client POP3 client.
     * @param uids UIDs of messages to retrieve.
     */
    public Pop3FetchMessagesTask(EmailClient client, Iterable<String> uids, boolean preFetch) {
        // Same as the connection variant: only the UIDs are kept and mode stays 1.
        super(ByteStringHelper.decode(new byte[]{}), client);
        this.uids = uids;
    }

    /**
     * Fetches only specified headers or messages.
     *
     * @param connection Connection to the server.
     * @param sequenceNumbers Sequence numbers of headers or messages to retrieve.
     */
    public Pop3FetchMessagesTask(IConnection connection, Iterable<Integer> sequenceNumbers, int mode) {
        // Only the sequence numbers are stored; mode keeps its default of 1, so TOP data is
        // fetched for the selected messages.
        super(ByteStringHelper.decode(new byte[]{}), connection);
        this.sequenceNumbers = sequenceNumbers;
    }

    /**
     * Fetches only specified headers or messages.
     *
     * @param client POP3 client.
     * @param sequenceNumbers Sequence numbers of headers or messages to retrieve.
     */
    public Pop3FetchMessagesTask(EmailClient client, Iterable<Integer> sequenceNumbers, int mode) {
        // Same as the connection variant: only the sequence numbers are kept and mode stays 1.
        super(ByteStringHelper.decode(new byte[]{}), client);
        this.sequenceNumbers = sequenceNumbers;
    }

    /**
     * Fetches headers or messages for messages matching search condition.
     *
     * @param connection Connection to the server.
     * @param query Search query.
     * @param preFetch true to run a {@link SessionCloseTask} before fetching; otherwise, false.
     * @param mode Required data.
     */
    public Pop3FetchMessagesTask(IConnection connection, MailQuery query, boolean preFetch, int mode) {
        // All of query, preFetch and mode are stored, so this form can skip TOP fetching by
        // passing a mode without bit 1.
        super(ByteStringHelper.decode(new byte[]{}), connection);
        this.query = query;
        this.preFetch = preFetch;
        this.mode = mode;
    }

    /**
     * Fetches headers or messages for messages matching search condition.
     *
     * @param client POP3 client.
     * @param query Search query.
     * @param preFetch true to run a {@link SessionCloseTask} before fetching; otherwise, false.
     * @param mode Required data.
     */
    public Pop3FetchMessagesTask(EmailClient client, MailQuery query, boolean preFetch, int mode) {
        // Same as the connection variant: query, preFetch and mode are all stored.
        super(ByteStringHelper.decode(new byte[]{}), client);
        this.query = query;
        this.preFetch = preFetch;
        this.mode = mode;
    }

    // Methods:

    /**
     * Begins embedded task execution.
     */
    @Override
    void start() {
        // Must be set first, because the pipelining check, the UID map lookup and fetchParallel
        // all go through this session.
        session = getSession();
        // runAndWait blocks, so the close task finishes before any listing command is issued.
        if (preFetch) {
            final SessionCloseTask task = new SessionCloseTask(this);
            task.runAndWait();
        }

        Pop3ConnectionPool pipe = (Pop3ConnectionPool) session.getConnectionPool();
        // The Boolean is null-checked before unboxing; null is treated the same as false.
        if (pipe.isPipeliningSupported() != null && pipe.isPipeliningSupported()) {
            // prefetch UIDs
            final Pop3UidlCommand uidlCmd = new Pop3UidlCommand(this);
            // UIDs are fetched up front so that the UID map read below can produce the message
            // collection directly.
            uidlCmd.runAndWait();
        } else {
            // Without pipelining no UIDs are prefetched, so a request that filters by UID is
            // rejected rather than silently returning nothing.
            if (uids != null && hasItems(uids)) {
                throw new AsposeNotSupportedException("Operation '{0}' is not supported", ByteStringHelper.decode(new byte[]{}));
            }
        }

        // Create messages collection
        messages = Pop3UidMap.toMessageInfos(session.getConnection());
        // When the UID map yields nothing, listing falls back to a LIST response; a null list
        // becomes an empty collection so the loops below never see null.
        if (messages == null) {
            final ListResponseHandler listHandler = new ListResponseHandler(this);
            listHandler.runAndWait();

            // Assign messages collection
            final Pop3MessageInfoCollection collection = listHandler.getMessages();
            messages = collection != null ? collection : new Pop3MessageInfoCollection();
        }

        // Messages are kept in the order the caller gave the UIDs; UIDs not present on the server
        // are dropped without error.
        if (uids != null && hasItems(uids)) {
            // Filter messages by UID
            final Pop3MessageInfoCollection collection = new Pop3MessageInfoCollection();
            for (String uid : uids) {
                final Pop3MessageInfo message = messages.getMessage(uid);
                if (message != null) {
                    collection.addItem(message);
                }
            }
            messages = collection;
        }
        // Applied after the UID filter, so when both are given only messages that pass both are
        // kept.
        if (sequenceNumbers != null && hasItems(sequenceNumbers)) {
            // Filter messages by sequence numbers
            final Pop3MessageInfoCollection collection = new Pop3MessageInfoCollection();
            for (int sequenceNumber : sequenceNumbers) {
                final Pop3MessageInfo message = messages.getMessage(sequenceNumber);
                if (message != null) {
                    collection.addItem(message);
                }
            }
            messages = collection;
        }


        // Only bit 0 of mode triggers fetching; for example mode 3 fetches TOP data while mode 2
        // returns just the listed information.
        if ((mode & 1) != 0) {
            // Mode 0 spreads the work over pooled sessions, mode 1 uses this task's connection;
            // any other value throws.
            switch (getMultiConnectionMode()) {
                case 0:
                    fetchParallel();
                    break;
                case 1:
                    fetchSequential();
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.toString(MultiConnectionMode.class, getMultiConnectionMode()));
            }
        }

        // The full collection is the result unless a query is present, in which case it is
        // replaced below.
        setResult(messages);

        // Filter result against specified query
        if (query != null) {
            // Matching runs after fetching so that To, CC, From, Subject and date come from the
            // TOP data.
            final Pop3MessageInfoCollection filtered = new Pop3MessageInfoCollection();
            for (Pop3MessageInfo info : messages) {
                if (matches(info, query))
                    filtered.addItem(info);
            }
            setResult(filtered);
        }
    }

    // Distributes messages among the sessions in round-robin order
    private Dictionary<Pop3Session, List<Pop3MessageInfo>> distributeAcrossSessions(Pop3MessageInfoCollection message, List<Pop3Session> sessions) {
        final Dictionary<Pop3Session, List<Pop3MessageInfo>> result = new Dictionary<Pop3Session, List<Pop3MessageInfo>>();
        int index = -1;
        for (Pop3MessageInfo info : message) {
            index = index + 1;
            if (index >= sessions.size())
                index = 0;
            Pop3Session session = sessions.get_Item(index);
            if (!result.containsKey(session)) {
                result.addItem(session, new List<Pop3MessageInfo>());
            }
            result.get_Item(session).addItem(info);
        }
        return result;
    }

    // Fetches messages using number of mailbox sessions coordinated via pool
    private void fetchParallel() {
        // Get count of mailbox sessions that are going to be used during listing
        final int threadCount = messages.size() < session.getConnectionPool().getMaxSessionCount() ? messages.size() : session.getConnectionPool().getMaxSessionCount();
        final List<Pop3Session> sessions = new List<Pop3Session>();

        // Each acquired session is added to sessions before commands are sent, so the finally
        // block can release every one of them even if a later step fails.
        try {
            // Obtain an array of mailbox sessions that are enough for each listing thread
            for (int i = 0; i < threadCount; i++)
                sessions.addItem(TypeConverter.asType(session.getConnectionPool().acquireSession(false, null), Pop3Session.class));

            // Dictionary used to keep all sent commands until execution
            final Dictionary<Integer, TopCommand> commands = new Dictionary<Integer, TopCommand>();
            final Dictionary<Integer, Pop3MessageInfo> pairs = new Dictionary<Integer, Pop3MessageInfo>();

            for (KeyValuePair<Pop3Session, List<Pop3MessageInfo>> plan : distributeAcrossSessions(messages, sessions)) {
                final Pop3Session currentSession = plan.getKey();

                // Enumerate and Send each message header request
                for (Pop3MessageInfo message : plan.getValue()) {
                    int sn = message.getSequenceNumber();
                    pairs.addItem(sn, message);

                    final TopCommand command = new TopCommand(currentSession.getHandler(), sn, bodyLimit);
                    // Each command runs on a pooled session's handler but is bound to the owner
                    // session.
                    command.setSession(getOwnerSession());
                    commands.addItem(sn, (TopCommand) command.send(null, null));
                }
            }

            // Parse message headers
            for (KeyValuePair<Integer, TopCommand> pair : commands) {
                final TopCommand command = pair.getValue();

                // Execute and receive response
                command.run();
                pairs.get_Item(pair.getKey()).setMessage(command.getMessage());
            }
        } catch (RuntimeException e) {
            // Library exceptions propagate unchanged; any other runtime failure is wrapped in a
            // Pop3Exception with the original as its cause.
            if (TypeConverter.isInstanceOf(e, AsposeException.class)) throw e;

            throw new Pop3Exception("Operation failed.", e);
        } finally {
            // Closing is queued on the thread pool, so the caller does not wait for the sessions
            // to shut down. This runs whether fetching succeeded or failed.
            ThreadPool.queueWork(new WorkItem() {
                @Override
                public void execute(Object state) {
                    for (Pop3Session item : sessions) {
                        try {
                            // Each session is closed by its id. A failure on one is swallowed so
                            // the remaining sessions are still closed.
                            session.getConnectionPool().closeConnections(new int[]{item.getId()});
                        } catch (RuntimeException ignoredE) {
                            // Failures while releasing sessions are ignored
                        }
                    }
                }
            });
        }
    }

    /**
     * Fetches over this task's own connection. Commands are keyed by collection index so each
     * response is written back to messages at the same position.
     */
    private void fetchSequential() {
        final Dictionary<Integer, TopCommand> commands = new Dictionary<Integer, TopCommand>();

        // Enumerate and Send each message request
        for (int i = 0; i < messages.size(); i++) {
            // All commands are sent first and their responses are read in the second loop,
            // mirroring fetchParallel without extra sessions.
            final TopCommand command = new TopCommand(this, messages.get_Item(i).getSequenceNumber(), bodyLimit);
            commands.addItem(i, (TopCommand) command.send(null, null));
        }

        // Parse message headers
        for (KeyValuePair<Integer, TopCommand> pair : commands) {
            final TopCommand command = pair.getValue();

            // Execute and receive response
            command.run();
            messages.get_Item(pair.getKey()).setMessage(command.getMessage());
        }
    }

    /**
     * Determines whether message matches query.
     *
     * @param message Message to analyze.
     * @param query Search query.
     * @return true if message matches; otherwise, false.
     */
    final boolean matches(Pop3MessageInfo message, MailQuery query) {
        // Only message is null-checked; query is dereferenced below without a check.
        if (message == null) {
            throw new AsposeArgumentNullException(ByteStringHelper.decode(new byte[]{}));
        }

        // Construct XML document
        final String path = StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{ProtocolLiterals.ROOT_ELEMENT, ProtocolLiterals.QUERY_ELEMENT});
        // The query is written inside a root element into memory, then loaded into this document
        // so it can be walked node by node.
        final XmlDocument walker = new XmlDocument();

        final MemoryStream ms = new MemoryStream();
        try {
            final XmlStreamWriter writer = XmlStreamWriter.create(ms);
            writer.writeStartElement(ProtocolLiterals.ROOT_ELEMENT);
            query.writeXml(writer);
            writer.writeEndElement();
            writer.flush();
            // The stream is rewound to position 0 after flushing; otherwise load would read from
            // the end of the written data.
            ms.seek(0L, 0);
            walker.load(ms);
            writer.close();
        }
        finally
        {
            // The stream is disposed even when writing or loading throws.
            if (ms != null) ms.dispose();
        }


        // Get XML node
        final FolderNode node = walker.getNode(path);
        return matchesNode(message, node);
    }

    // Determines whether message matches node.
    private boolean matchesNode(Pop3MessageInfo message, FolderNode node) {
        if (message == null) {
            throw new AsposeArgumentNullException(ByteStringHelper.decode(new byte[]{}));
        }
        if (node == null) {
            throw new AsposeArgumentNullException(ByteStringHelper.decode(new byte[]{}));
        }

        // A node without attributes never matches.
        if (node.getAttributes() != null) {
            // Get operator type
            boolean base = false;
            // A group node combines its children. Position 0 requires every child to match,
            // stopping at the first failure. Position 1 requires any child to match, stopping at
            // the first success. For example, children evaluating true then false give false under
            // 0 and true under 1. A group with no children, or with another operator, yields
            // false.
            if (node.getAttributes().getNamedItem(Tokens.GROUP_OPERATOR_ATTRIBUTE) != null) {
                String op = node.getAttributes().getNamedItem(Tokens.GROUP_OPERATOR_ATTRIBUTE).getValue();
                switch (operators.indexOf(op)) {
                    case 0:
                        // Stops at the first child node that does not match
                        for (Object n : node.getChildNodes())
                            if (!(base = matchesNode(message, (FolderNode) n)))
                                break;
                        break;
                    case 1:
                        // Stops at the first child node that matches
                        for (Object n : node.getChildNodes())
                            if (base = matchesNode(message, (FolderNode) n))
                                break;
                        break;
                }
            } else if (node.getAttributes().getNamedItem(Tokens.FIELD_ATTRIBUTE) != null) {
                base = matchesField(message, node);
            }
            return base;
        }

        return false;
    }

    // Determines whether field matches query node
    private boolean matchesField(Pop3MessageInfo message, FolderNode node) {
        if (message == null) {
            throw new AsposeArgumentNullException(ByteStringHelper.decode(new byte[]{}));
        }
        if (node == null) {
            throw new AsposeArgumentNullException(ByteStringHelper.decode(new byte[]{}));
        }

        // A node without attributes yields false, as in matchesNode.
        if (node.getAttributes() != null) {
            // Get match case
            boolean caseSensitive = true;
            if (node.getAttributes().getNamedItem(Tokens.MATCH_CASE_ATTRIBUTE) != null) {
                boolean[] parsed = {caseSensitive};
                BooleanParser.tryParse(node.getAttributes().getNamedItem(Tokens.MATCH_CASE_ATTRIBUTE).getValue(), parsed);
                caseSensitive = parsed[0];
            }

            // Get field name
            if (node.getAttributes().getNamedItem(Tokens.FIELD_ATTRIBUTE) == null) {
                throw new AsposeArgumentNullException(ByteStringHelper.decode(new byte[]{}));
            }
            String field = node.getAttributes().getNamedItem(Tokens.FIELD_ATTRIBUTE).getValue();

            // Get operator
            if (node.getAttributes().getNamedItem(Tokens.OPERATOR_ATTRIBUTE) == null) {
                throw new AsposeArgumentNullException(ByteStringHelper.decode(new byte[]{}));
            }
            String op = node.getAttributes().getNamedItem(Tokens.OPERATOR_ATTRIBUTE).getValue();

            // Get first argument
            if (node.getAttributes().getNamedItem(Tokens.VALUE_ATTRIBUTE) == null) {
                throw new AsposeArgumentNullException(ByteStringHelper.decode(new byte[]{}));
            }
            String value = node.getAttributes().getNamedItem(Tokens.VALUE_ATTRIBUTE).getValue();

            // An empty field name or operator yields false before any lookup.
            if (StringHelper.isNullOrEmpty(field) || StringHelper.isNullOrEmpty(op))
                return false;

            // The field's position in operators selects the message property; an unrecognised
            // field throws NotSupported.
            switch (operators.indexOf(field)) {
                case 2:
                    return compareText(message.getTo().toString(), op, value, caseSensitive);

                case 3:
                    return compareText(message.getCC().toString(), op, value, caseSensitive);

                case 4:
                    return compareText(message.getFrom().toString(), op, value, caseSensitive);

                case 5:
                    return compareText(message.getSubject(), op, value, caseSensitive);

                case 6:
                    // Short values are compared by date only
                    DateTime date = (value.length() < 12) ? message.getDateTime().getDate() : message.getDateTime();
                    // The value is parsed with the culture helper's format provider; Clone passes
                    // copies into compareDate.
                    DateTime received = DateTime.parse(value, CultureHelper.getFormatProvider());
                    return compareDate(date.Clone(), op, received.Clone());

                default:
                    throw new AsposeNotSupportedException(StringHelper.format("Field '{0}' is not supported", new Object[]{field}));
            }
        }

        return false;
    }

    // Compares text with given query text
    private boolean compareText(String x, String op, String y, boolean caseSensitive) {
        // Positions 7 and 8 test only whether x is empty and ignore y. Positions 9 to 12 test
        // whether y occurs in x, with a null x treated as empty. The comparison form depends on
        // caseSensitive.
        switch (operators.indexOf(op)) {
            case 7:
                return StringHelper.isNullOrEmpty(x);

            case 8:
                return !StringHelper.isNullOrEmpty(x);

            case 9:
                String safeX = x != null ? x : "";
                String safeY = x != null ? x : "";

                return caseSensitive ? StringHelper.indexOf(safeX, y, EncodingHelper.getEncodingFormatId()) != -1 : StringHelper.indexOf(safeY, y, (short) 4) != -1;

            case 10:
                safeX = x != null ? x : "";
                safeY = x != null ? x : "";
                return caseSensitive ? StringHelper.indexOf(safeX, y, EncodingHelper.getEncodingFormatId()) == -1 : StringHelper.indexOf(safeY, y, (short) 4) == -1;

            case 11:
                safeX = x != null ? x : "";
                safeY = x != null ? x : "";

                return caseSensitive ? StringHelper.contains(safeX, y, EncodingHelper.getEncodingFormatId()) : StringHelper.contains(safeY, y);

            case 12:
                safeX = x != null ? x : "";
                safeY = x != null ? x : "";
                return caseSensitive ? !StringHelper.contains(safeX, y, EncodingHelper.getEncodingFormatId()) : !StringHelper.contains(safeY, y);

            default:
                throw new AsposeNotSupportedException(StringHelper.format("Operator '{0}' is not supported", new Object[]{op}));
        }
    }

    // Compares date with given query date
    private boolean compareDate(DateTime x, String op, DateTime y) {
        // Dates require an operator, so an empty one throws rather than returning false.
        if (StringHelper.isNullOrEmpty(op)) {
            throw new AsposeArgumentNullException(ByteStringHelper.decode(new byte[]{}));
        }

        // Only positions 11 to 16 are accepted here; any other operator, including the text ones
        // at 7 to 10, throws.
        switch (operators.indexOf(op)) {
            case 11:
                //EQUAL
                return DateTime.op_Equality(x, y);

            case 12:
                //NOT_EQUAL
                return DateTime.op_Inequality(x, y);

            case 13:
                //LESS_THAN
                return DateTime.op_LessThan(x, y);

            case 14:
                //GREATER_THAN_OR_EQUAL
                return DateTime.op_GreaterThanOrEqual(x, y);

            case 15:
                //GREATER_THAN
                return DateTime.op_GreaterThan(x, y);

            case 16:
                //LESS_THAN_OR_EQUAL
                return DateTime.op_LessThanOrEqual(x, y);

            default:
                throw new AsposeNotSupportedException(StringHelper.format("Operator '{0}' is not supported", new Object[]{op}));
        }
    }

    /**
     * One shared table whose positions serve as ids across the class. Positions 0 and 1 are group
     * operators, 2 to 6 are field names, 7 to 12 are text operators and 11 to 16 are date
     * operators, with 11 and 12 used by both comparers. Reordering entries changes every switch
     * above.
     */
    private static final FieldMap operators = new FieldMap(ByteStringHelper.decode(new byte[]{}), "", "", "", ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}), "=", "!=", "<", ">=", ">", "<=");
}
