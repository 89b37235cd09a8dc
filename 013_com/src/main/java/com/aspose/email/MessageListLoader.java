/*
 * Builds the list of POP3 message infos for a mailbox and can narrow it down. executeCore may
 * reconnect first. It then takes the list from the UIDL map when the session reports support and
 * the map is non-null, or otherwise from a LIST command. Next it filters by the requested uids and
 * then by the requested sequence numbers. When bit 0 of fetchMode is set, it runs one TopCommand
 * per message, either spread over pooled connections or all begun on this command, and stores each
 * command's getMessage() through setUniqueId. A MailQuery, if given, is written to XML, and each
 * message is tested against that tree of group and leaf nodes.
 */
package com.aspose.email;

import com.aspose.email.internal.actions.ActionCallback;
import com.aspose.email.internal.actions.ActionRunner;
import com.aspose.email.internal.globalization.CultureSettings;
import com.aspose.email.internal.lang.BoolParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.MediaTypeTable;
import com.aspose.email.internal.util.TypeCaster;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.xml.ContactReader;
import com.aspose.email.internal.xml.XmlOutputWriter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

/**
 * Output goes through setResult: first the whole working list, then a query-filtered copy when a
 * query is set.
 */
class MessageListLoader extends Pop3Command {
    /**
     * Bit flags, of which only bit 0 is tested. When it is set, each listed message gets a
     * TopCommand: fetchMode 3 gives 3 & 1 = 1 and downloads, while 2 gives 2 & 1 = 0 and skips the
     * download.
     */
    private int fetchMode = 1;
    /**
     * Null means no query filtering; only the two query constructors set it.
     */
    private MailQuery query = null;
    /**
     * When true, a ReconnectCommand runs before any listing command in executeCore.
     */
    private boolean refresh = false;
    /**
     * Passed unchanged to every TopCommand; nothing in this class changes it.
     */
    private int actionMode = 1;

    // The session.
    private com.aspose.email.Pop3Connection session;

    // The full list of messages.
    private com.aspose.email.Pop3MessageInfoCollection messages;

    /**
     * Set only by the uid constructors; null or empty means no uid filter.
     */
    private Iterable<String> uids = null;

    /**
     * Set only by the sequence-number constructors; null or empty means no sequence filter.
     */
    private Iterable<Integer> sequenceNumbers = null;

    /**
     * The boolean c is never read. It gives this constructor a signature distinct from the int
     * overload, because Iterable<String> and Iterable<Integer> erase to the same type.
     */
    public MessageListLoader(com.aspose.email.IConnection connection, Iterable<String> uids, boolean c) {
        super(ByteStringDecoder.decode(new byte[]{}), connection);
        this.uids = uids;
    }

    public MessageListLoader(com.aspose.email.EmailClient client, Iterable<String> uids, boolean c) {
        super(ByteStringDecoder.decode(new byte[]{}), client);
        this.uids = uids;
    }

    /**
     * The int c is never read; its type is what separates this overload from the uid one.
     */
    public MessageListLoader(com.aspose.email.IConnection connection, Iterable<Integer> sequenceNumbers, int c)
    {
        super(ByteStringDecoder.decode(new byte[]{}), connection);
        this.sequenceNumbers = sequenceNumbers;
    }

    public MessageListLoader(com.aspose.email.EmailClient client, Iterable<Integer> sequenceNumbers, int c)
    {
        super(ByteStringDecoder.decode(new byte[]{}), client);
        this.sequenceNumbers = sequenceNumbers;
    }

    /**
     * Passing a fetchMode with bit 0 clear lists the messages without running any TopCommand.
     */
    public MessageListLoader(com.aspose.email.IConnection connection, MailQuery query, boolean refresh, int fetchMode)
    {
        super(ByteStringDecoder.decode(new byte[]{}), connection);
        this.query = query;
        this.refresh = refresh;
        this.fetchMode = fetchMode;
    }

    public MessageListLoader(com.aspose.email.EmailClient client, MailQuery query, boolean refresh, int fetchMode)
    {
        super(ByteStringDecoder.decode(new byte[]{}), client);
        this.query = query;
        this.refresh = refresh;
        this.fetchMode = fetchMode;
    }

        /// <inheritdoc/>
        @Override
        void executeCore() {
            // Stored first because downloadBatched and its release step reach the session pool
            // through this field.
            this.session = getConnection();
            if (refresh) {
                // Runs before the UIDL or LIST step, so listing happens on the reconnected
                // session.
                new ReconnectCommand(this).execute();
            }

            //if server supports UIDL capabilities - use UIDL command to fetch the list of messages with their uids
            Pop3Session capsSession =
                (com.aspose.email.Pop3Session) this.session.getSession();
            // getSupported() yields a Boolean, and null is handled the same as false.
            if (capsSession.getSupported() != null && capsSession.getSupported()) {
                new com.aspose.email.Pop3UidlCommand(this).execute();
            } else if (uids != null && hasItems(uids)) {
                // Without support, a non-empty uid filter is rejected here; a null or empty one
                // lets the LIST path go ahead.
                throw new AsposeNotSupportedException("Operation '{0}' is not supported",
                    ByteStringDecoder.decode(new byte[]{}));
            }

            // A null collection here sends control to the LIST fallback; this also happens in the
            // supported case when the map yields nothing.
            messages = com.aspose.email.Pop3UidlMap.toMessageInfoCollection(session.getSession2());
            if (messages == null) //normal LIST command
            {
                com.aspose.email.Pop3ListCommand listCommand =
                    new com.aspose.email.Pop3ListCommand(this);
                listCommand.execute();
                com.aspose.email.Pop3MessageInfoCollection fetchedlist =
                    listCommand.getMessages();

                // An empty collection replaces a null LIST result, so the later loops never
                // iterate null.
                if (fetchedlist == null) {
                    fetchedlist = new com.aspose.email.Pop3MessageInfoCollection();
                }

                messages = fetchedlist;
            }

            // The filtered list follows the order of the given uids, and uids with no matching
            // message are dropped without error.
            if (uids != null && hasItems(uids)) //filter messages by uids if necessary
            {
                com.aspose.email.Pop3MessageInfoCollection filteredList =
                    new com.aspose.email.Pop3MessageInfoCollection();
                for (String uid : uids) {
                    com.aspose.email.Pop3MessageInfo info =
                        messages.getMessage(uid);
                    if (info != null) {
                        filteredList.addItem(info);
                    }
                }
                messages = filteredList;
            }

            // Runs after the uid filter, so when both filters are given a message must pass both.
            if (sequenceNumbers != null && hasItems(sequenceNumbers)) //filter messages by sequence numbers if necessary
            {
                com.aspose.email.Pop3MessageInfoCollection filteredList =
                    new com.aspose.email.Pop3MessageInfoCollection();
                for (int sequenceNumber : sequenceNumbers) {
                    com.aspose.email.Pop3MessageInfo info =
                        messages.getMessage(sequenceNumber);
                    if (info != null) {
                        filteredList.addItem(info);
                    }
                }
                messages = filteredList;
            }

            //download messages info according to fetch mode
            if ((fetchMode & 0x1) > 0) {
                // Mode 0 spreads the TOP work over pooled connections, and mode 1 begins every
                // command on this command; any other value throws.
                switch (getMultiConnectionMode()) {
                    case 0: {
                        downloadBatched();
                        break;
                    }
                    case 1: {
                        downloadAll();
                        break;
                    }
                    default:
                        throw new AsposeArgumentOutOfRangeException(
                            "Unexpected value is discovered: {0}",
                            EnumExtensions.toString(MultiConnectionMode.class,
                                getMultiConnectionMode()));
                }
            }
            // Set even though a query may replace it below, so without a query the whole working
            // list is the result.
            setResult(messages);
            if (query != null) {
                com.aspose.email.Pop3MessageInfoCollection fetchedlist =
                    new com.aspose.email.Pop3MessageInfoCollection();
                // Query matching runs after downloading, so messages removed here still had their
                // TopCommand executed.
                for (com.aspose.email.Pop3MessageInfo message : messages) {
                    if (matchesQuery(message, query)) {
                        fetchedlist.addItem(message);
                    }
                }
                setResult(fetchedlist);
            }
        }

        // Balances the number of messages between given connections.
        private Dictionary<com.aspose.email.Pop3Connection, List<com.aspose.email.Pop3MessageInfo>> distributeMessages(
            com.aspose.email.Pop3MessageInfoCollection messages,
            List<com.aspose.email.Pop3Connection> conns) {
            // Round-robin assignment: index starts at -1 and wraps to 0 after the last connection.
            // With 5 messages and 2 connections, the first connection gets messages 1, 3 and 5,
            // and the second gets 2 and 4. A connection gets a group only once a message lands on
            // it.
            Dictionary<com.aspose.email.Pop3Connection, List<com.aspose.email.Pop3MessageInfo>> groups =
                new Dictionary<com.aspose.email.Pop3Connection, List<com.aspose.email.Pop3MessageInfo>>();
            int index = -1;
            for (com.aspose.email.Pop3MessageInfo message : messages) {
                if (++index >= conns.size()) {
                    index = 0;
                }
                com.aspose.email.Pop3Connection conn = conns.get_Item(index);
                if (!groups.containsKey(conn)) {
                    groups.addItem(conn,
                        new List<com.aspose.email.Pop3MessageInfo>());
                }
                groups.get_Item(conn).addItem(message);
            }
            return groups;
        }

        // Downloads the messages using several connections.
        private void downloadBatched() {
            // Takes the smaller of the message count and getRetryCount(). With 3 messages and a
            // count of 5, three connections are acquired, and an empty list acquires none.
            int connCount = this.messages
                .size() < session.getSession().getRetryCount()
                ? this.messages.size()
                : session.getSession().getRetryCount();
            List connections = new List();
            try {
                // Acquire connections.
                for (int i = 0; i < connCount; i++) {
                    // Each connection is added as soon as it is acquired, so the finally block
                    // releases even a partial set if acquisition fails midway.
                    connections.addItem(TypeCaster.castAs(
                        session.getSession().acquireConnection(false, null),
                        com.aspose.email.Pop3Connection.class));
                }

                // Distribute pieces of work.
                Dictionary pairs = new Dictionary();
                Dictionary messageMap = new Dictionary();
                for (KeyValuePair<com.aspose.email.Pop3Connection,
                    List<com.aspose.email.Pop3MessageInfo>> e : distributeMessages(
                    this.messages, connections)) {
                    com.aspose.email.Pop3Connection conn = e.getKey();
                    for (com.aspose.email.Pop3MessageInfo msg : e.getValue()) {
                        int sequenceNumber = msg.getSequenceNumber();
                        // Sequence numbers key both messageMap and pairs, so each finished command
                        // is matched back to its own message info.
                        messageMap.addItem(Integer.valueOf(sequenceNumber), msg);
                        com.aspose.email.TopCommand cmd =
                            new com.aspose.email.TopCommand(conn.getCommandContext(),
                                sequenceNumber, actionMode);
                        cmd.setLogName(getLogName());
                        // The value from beginExecute is stored and later cast back to TopCommand.
                        // Every command is begun before any is ended.
                        pairs.addItem(Integer.valueOf(sequenceNumber),
                            cmd.beginExecute(null, null));
                    }
                }

                // Receive retrieved messages.
                for (KeyValuePair e : (Iterable<KeyValuePair>) pairs) {
                    com.aspose.email.TopCommand cmd =
                        (com.aspose.email.TopCommand) e.getValue();
                    // Ends the begun command before its message is read.
                    cmd.endExecute();
                    com.aspose.email.Pop3MessageInfo msgInfo = (com.aspose.email.Pop3MessageInfo) messageMap
                        .get_Item(e.getKey());
                    // The command's getMessage() result is what setUniqueId receives.
                    msgInfo.setUniqueId(cmd.getMessage());
                }
            } catch (RuntimeException e) {
                // AsposeException instances pass through unchanged; anything else is wrapped in a
                // Pop3Exception that keeps the original as its cause.
                if (TypeCaster
                    .isInstance(e, AsposeException.class))
                    throw e;
                else
                    throw new Pop3Exception(
                        "Operation failed.", e);
            } finally {
                final List _conns = connections;
                // Releases each acquired connection one at a time. A failing release is swallowed,
                // so the others are still released and an exception already in flight is not
                // replaced.
                ActionRunner.run(new ActionCallback() {
                    @Override
                    public void invoke(Object disp) {
                        for (final com.aspose.email.Pop3Connection conn : (List<com.aspose.email.Pop3Connection>) _conns) {
                            try {
                                session.getSession().releaseConnections(
                                    new int[]{
                                        conn.getConnectionId()});
                            } catch (RuntimeException ex0) {
                                // do nothing
                            }
                        }
                    }
                });
            }
        }

        // Downloads all the messages using single connection.
        private void downloadAll() {
            // Keys are positions in messages, which lets each finished command be written back
            // with get_Item.
            Dictionary pairs = new Dictionary();
            for (int i = 0; i
                < this.messages.size(); i++) {
                // Built on this command itself, unlike downloadBatched, which builds each command
                // on a pooled connection's command context.
                com.aspose.email.TopCommand cmd =
                    new com.aspose.email.TopCommand(this,
                        this.messages.get_Item(i).getSequenceNumber(),
                        actionMode);
                pairs.addItem(Integer.valueOf(i), cmd.beginExecute(null, null));
            }
            // Every command was begun in the first loop; this loop ends each one and stores its
            // getMessage() via setUniqueId.
            for (KeyValuePair e : (Iterable<KeyValuePair>) pairs) {
                com.aspose.email.TopCommand cmd =
                    (com.aspose.email.TopCommand) e.getValue();
                cmd.endExecute();
                com.aspose.email.Pop3MessageInfo msgInfo =
                    this.messages.get_Item((Integer) e.getKey());
                msgInfo.setUniqueId(cmd.getMessage());
            }
        }

        /// <summary>
        /// Matches the message to the specified query.
        /// </summary>
        /// <param name="message">The message info object instance.</param>
        /// <param name="queryObject">The mail query object instance.</param>
        /// <returns>true if message info matches the query; otherwise false.</returns>
        final boolean matchesQuery(com.aspose.email.Pop3MessageInfo message,
            com.aspose.email.MailQuery queryObject) {
            // A null message is rejected before any serialization work.
            if (message == null) {
                throw new com.aspose.email.AsposeArgumentNullException(
                    ByteStringDecoder.decode(new byte[]{}));
            }

            // Path used after loading to select the wrapper element written below; it is formatted
            // from literal7 and literal8.
            String root = StringHelper.format(
                ByteStringDecoder.decode(new byte[]{}),
                new Object[]{StringConstants.literal7, StringConstants.literal8});
            // Loaded from the XML stream below and then searched with selectSingleNode.
            BinaryWriter xmlWriter =
                new BinaryWriter();

            MemoryStream memStream =
                new MemoryStream();
            try {
                XmlOutputWriter w =
                    XmlOutputWriter.create(memStream);
                // The query writes its own elements inside this wrapper, so the document has a
                // single root.
                w.writeStartElement(StringConstants.literal7); //root node for the query

                queryObject.writeXml(w);

                w.writeEndElement();
                // The flush has to come before the seek and the load, so that all the written XML
                // is in memStream.
                w.flush();

                // Set the stream position to the beginning of the stream.
                memStream.seek(0L, 0);

                // Load the XML document from the stream.
                xmlWriter.load(memStream);
                // Closed only after the document has been loaded from memStream.
                w.close();
            } finally {
                // memStream is disposed whether serialization and loading succeed or throw.
                if (memStream != null) {
                    memStream.dispose();
                }
            }

            // The selected node starts the recursive match; if nothing is found, matchesNode
            // throws on the null node.
            ContactReader root1 =
                xmlWriter.selectSingleNode(root);
            return matchesNode(message, root1);
        }

        // Matches the message to a query node which is either an AND/OR group or a leaf condition.
        private boolean matchesNode(com.aspose.email.Pop3MessageInfo message,
            ContactReader qnode) {
            if (message == null) {
                throw new com.aspose.email.AsposeArgumentNullException(
                    ByteStringDecoder.decode(new byte[]{}));
            }

            if (qnode == null) {
                throw new com.aspose.email.AsposeArgumentNullException(
                    ByteStringDecoder.decode(new byte[]{}));
            }
            // Stays false when the node has no attributes, has neither the group attribute nor the
            // field attribute, or has a group mode other than positions 0 and 1.
            boolean result = false;
            if (qnode.getAttributes() != null) //QueryNode element type
            {
                //check whether we have AND or OR node
                if (qnode.getAttributes().getNamedItem(StringConstants.literal5) != null) {
                    String mode = qnode.getAttributes().getNamedItem(StringConstants.literal5)
                        .getValue();
                    // The mode's position in mediaTypes picks the branch.
                    switch (mediaTypes.indexOf(mode)) {
                        case 0: //AND (inner nodes have ANDed relationship)
                        {
                            // Stops at the first child that fails to match. A group with no
                            // children returns false, not true.
                            for (Iterator iterator = qnode
                                .getChildNodes().iterator(); iterator.hasNext();) {
                                result = matchesNode(message, (ContactReader) iterator.next());
                                if (!result) {
                                    break;
                                }
                            }
                            break;
                        }
                        case 1: //OR (inner nodes have ORed relationship)
                        {
                            // Stops at the first child that matches; with no children the result
                            // stays false.
                            for (Iterator iterator = qnode
                                .getChildNodes().iterator(); iterator.hasNext();) {
                                result = matchesNode(message, (ContactReader) iterator.next());
                                if (result) {
                                    break;
                                }
                            }
                            break;
                        }
                    }
                } else if (qnode.getAttributes().getNamedItem(StringConstants.literal1) != null) {
                    // A node counts as a leaf only when it carries the attribute that matchesLeaf
                    // reads as the field.
                    result = matchesLeaf(message, qnode);
                }
            }
            return result;
        }

        // Matches the message to a leaf query node with field, operator and value attributes.
        private boolean matchesLeaf(com.aspose.email.Pop3MessageInfo message,
            ContactReader queryNode) {
            if (message == null) {
                throw new com.aspose.email.AsposeArgumentNullException(
                    ByteStringDecoder.decode(new byte[]{}));
            }

            if (queryNode == null) {
                throw new com.aspose.email.AsposeArgumentNullException(
                    ByteStringDecoder.decode(new byte[]{}));
            }

            boolean result = false;
            if (queryNode.getAttributes() != null) {
                // Remains true when the attribute is absent.
                boolean ignoreCase = true; //case is ignored by default
                if (queryNode.getAttributes().getNamedItem(StringConstants.literal3) != null) {
                    // The one-element array lets tryParse hand back the parsed flag; it starts
                    // with the default of true.
                    boolean[] parsed = {ignoreCase};
                    BoolParser
                        .tryParse(queryNode.getAttributes().getNamedItem(StringConstants.literal3)
                            .getValue(), parsed);
                    ignoreCase = parsed[0];
                }

                //field element
                String field;
                // The field, operator and value attributes are all required, and a missing one
                // throws before any comparison.
                if (queryNode.getAttributes().getNamedItem(StringConstants.literal1) != null) {
                    field = queryNode.getAttributes().getNamedItem(StringConstants.literal1)
                        .getValue();
                } else {
                    throw new com.aspose.email.AsposeArgumentNullException(
                        ByteStringDecoder.decode(new byte[]{}));
                }
                //operator element
                String mode;
                if (queryNode.getAttributes().getNamedItem(StringConstants.literal2) != null) {
                    mode = queryNode.getAttributes().getNamedItem(StringConstants.literal2)
                        .getValue();
                } else {
                    throw new com.aspose.email.AsposeArgumentNullException(
                        ByteStringDecoder.decode(new byte[]{}));
                }
                //value element
                String value;
                if (queryNode.getAttributes().getNamedItem(StringConstants.literal4) != null) {
                    value = queryNode.getAttributes().getNamedItem(StringConstants.literal4)
                        .getValue();
                } else {
                    throw new com.aspose.email.AsposeArgumentNullException(
                        ByteStringDecoder.decode(new byte[]{}));
                }
                // An empty field or operator is not an error; it leaves the result false. An empty
                // value is still compared.
                if (!StringHelper.isNullOrEmpty(field)
                    && !StringHelper.isNullOrEmpty(mode)) //if field and mode are specified
                {
                    // The field's position in mediaTypes selects the message property; positions
                    // outside 2 to 6 throw as unsupported.
                    switch (mediaTypes.indexOf(field)) {
                        case 2: //message.To
                        {
                            result = compareText(
                                message.getTo().toString(), mode,
                                value, ignoreCase);
                            break;
                        }
                        case 3: //message.Cc
                        {
                            result = compareText(
                                message.getCC().toString(), mode,
                                value, ignoreCase);
                            break;
                        }
                        case 4: //message.From
                        {
                            result = compareText(
                                message.getFrom().toString(), mode,
                                value, ignoreCase);
                            break;
                        }
                        case 5: //message.Subject
                        {
                            result = compareText(
                                message.getSubject(), mode, value, ignoreCase);
                            break;
                        }
                        case 6: //message date
                        {
                            // A value shorter than 12 characters is read as a bare date, so only
                            // the date part of the message time is compared. A 10-character value
                            // therefore compares whole days, while a value of 12 or more
                            // characters compares the full time.
                            DateTime cdt = value.length() < 12
                                ? message.getDateTime().getDate()
                                : message.getDateTime();
                            // The value is parsed with the invariant culture, so the accepted
                            // format does not depend on the machine locale.
                            result = compareDate(cdt.Clone(), mode,
                                DateTime
                                    .parse(value,
                                        CultureSettings.getInvariantCulture())
                                    .Clone());
                            break;
                        }
                        default: //cannot perform comparison
                        {
                            throw new AsposeNotSupportedException(
                                StringHelper.format(
                                    "Field '{0}' is not supported",
                                    new Object[]{field}));
                        }
                    }
                }
            }
            return result;
        }

        // Compares the text to the value using the given operator.
        private boolean compareText(String text, String mode, String value,
            boolean ignoreCase) {
            // Positions 7 to 12 are the text operators. Positions 11 and 12 are the table's "="
            // and "!=" entries, which compareDate shares. Any other operator falls through to the
            // throw after the switch.
            switch (mediaTypes.indexOf(mode)) {
                case 7: //text is empty
                {
                    return StringHelper.isNullOrEmpty(text);
                }
                case 8: //text is not empty
                {
                    return !StringHelper.isNullOrEmpty(text);
                }
                case 9: //text contains the value
                {
                    // A null text is searched as an empty string.
                    text = text == null ? "" : text;
                    text = text == null ? "" : text;

                    // ignoreCase chooses the comparison passed to indexOf, and any index other
                    // than -1 counts as found.
                    return ignoreCase ? StringHelper.indexOf(text, value,
                        CodecHelper2
                            .ignoreCaseComparison())
                        != -1 : StringHelper.indexOf(text, value,
                        (short) 4) != -1;
                }
                case 10: //text does not contain the value
                {
                    text = text == null ? "" : text;
                    text = text == null ? "" : text;

                    return ignoreCase ? StringHelper.indexOf(text, value,
                        CodecHelper2
                            .ignoreCaseComparison())
                        == -1 : StringHelper.indexOf(text, value,
                        (short) 4) == -1;
                }
                case 11: //EqualTo
                {
                    text = text == null ? "" : text;
                    text = text == null ? "" : text;

                    // With ignoreCase false, plain equality is used instead of the ignore-case
                    // comparison.
                    return ignoreCase ? StringHelper.equalsUsing(text, value,
                        CodecHelper2
                            .ignoreCaseComparison())
                        : StringHelper.equals(text, value);
                }
                case 12: //NotEqualTo
                {
                    text = text == null ? "" : text;
                    text = text == null ? "" : text;

                    return ignoreCase
                        ? !StringHelper.equalsUsing(text, value,
                        CodecHelper2
                            .ignoreCaseComparison())
                        : !StringHelper.equals(text, value);
                }
            }
            // Reached only for operators that have no text case.
            throw new AsposeNotSupportedException(
                StringHelper.format(
                    "Operator '{0}' is not supported", new Object[]{mode}));
        }

        // Compares two dates using the given operator.
        private boolean compareDate(DateTime inDateTime, String mode,
            DateTime outDateTime) {
            // An empty operator throws here, while an unknown one throws after the switch.
            if (StringHelper.isNullOrEmpty(mode)) {
                throw new AsposeArgumentNullException(
                    ByteStringDecoder.decode(new byte[]{}));
            }

            // Positions 11 to 16 hold "=", "!=", "<", ">=", ">" and "<=". The message date is
            // always the left operand, so "<" is true when the message date is earlier than the
            // query value.
            switch (mediaTypes.indexOf(mode)) {
                case 11: //EqualTo (=)
                {
                    return DateTime.op_Equality(inDateTime, outDateTime);
                }
                case 12: //NotEqualTo (!=)
                {
                    return DateTime.op_Inequality(inDateTime, outDateTime);
                }
                case 13: //LessThan (<)
                {
                    return DateTime.op_LessThan(inDateTime, outDateTime);
                }
                case 14: //GreaterOrEqual (>=)
                {
                    return DateTime.op_GreaterThanOrEqual(inDateTime,
                        outDateTime);
                }
                case 15: //GreaterThan (>)
                {
                    return DateTime.op_GreaterThan(inDateTime, outDateTime);
                }
                case 16: //LessOrEqual (<=)
                {
                    return DateTime.op_LessThanOrEqual(inDateTime,
                        outDateTime);
                }
            }
            throw new AsposeNotSupportedException(
                StringHelper.format(
                    "Operator '{0}' is not supported", new Object[]{mode}));
        }

        // Maps the query modes, fields and operators to their case indices.
        private static final MediaTypeTable mediaTypes =
            new MediaTypeTable(
                             ByteStringDecoder.decode(new byte[]{}),
                "", "",
                "",
                ByteStringDecoder.decode(new byte[]{}),
                ByteStringDecoder.decode(new byte[]{}),
                ByteStringDecoder.decode(new byte[]{}),
                ByteStringDecoder.decode(new byte[]{}),
                ByteStringDecoder.decode(new byte[]{}),
                ByteStringDecoder.decode(new byte[]{}),
                ByteStringDecoder.decode(new byte[]{}),
                "=", "!=",
                "<", ">=", ">", "<=");

}
