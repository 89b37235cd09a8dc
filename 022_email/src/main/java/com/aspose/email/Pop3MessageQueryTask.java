/*
 * Builds a POP3 message list, optionally narrows it to given unique ids or sequence numbers, fills
 * each entry with a TOP command and filters it by a MailQuery. start runs these steps in order: an
 * optional session command, a Pop3UidlCommand when TLS is on, conversion of the current response
 * with a ListMessagesTask fallback, id filtering, fetching over one or several connections, then
 * query matching. The query is serialized to XML and read back as a tree of entities; matchesNode
 * walks group nodes and matchesLeaf compares one message field. Every keyword lookup goes through
 * the shared operatorIndex table, whose positions the switch cases depend on.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Cleanup;
import com.aspose.email.internal.util.CleanupAction;
import com.aspose.email.internal.lang.BoolBoxing;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.xml.MimeEntity;
import com.aspose.email.internal.xml.OlmXmlReader;
import com.aspose.email.internal.xml.XmlWriter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

class Pop3MessageQueryTask extends Pop3Task {
    /**
     * Bit mask: only bit 1 is tested, and it turns on the TOP fetch. The default of 1 means the id
     * and sequence-number constructors always fetch.
     */
    private int mode = 1;
    private MailQuery query = null;
    private boolean fetchAll = false;
    /**
     * Passed as the third TopCommand argument for every message. Nothing in this class changes it
     * from 1.
     */
    private int batchSize = 1;
    /**
     * Set at the start of start(). fetchParallel and fetchSequential read it, so they work only
     * after start has assigned it.
     */
    private Pop3Session sessionContext;
    /**
     * Working list that each step of start replaces or fills. After the fallback in start it is
     * never null.
     */
    private Pop3MessageInfoCollection messageInfos;
    /**
     * Null unless a uid constructor was used. Each constructor sets at most one of uids,
     * sequenceNumbers and query.
     */
    private Iterable<String> uids = null;
    private Iterable<Integer> sequenceNumbers = null;

    /**
     * The unused boolean or int parameter exists only to separate overloads. Iterable<String> and
     * Iterable<Integer> erase to the same type, so the signatures would otherwise clash.
     */
    public Pop3MessageQueryTask(IConnection s, Iterable<String> uids, boolean dummy) {
        super(StringDecoder.decode(new byte[]{}), s);
        this.uids = uids;
    }

    public Pop3MessageQueryTask(EmailClient s, Iterable<String> uids, boolean dummy) {
        super(StringDecoder.decode(new byte[]{}), s);
        this.uids = uids;
    }

    public Pop3MessageQueryTask(IConnection s, Iterable<Integer> sequenceNumbers, int dummy) {
        super(StringDecoder.decode(new byte[]{}), s);

        this.sequenceNumbers = sequenceNumbers;
    }

    public Pop3MessageQueryTask(EmailClient s, Iterable<Integer> sequenceNumbers, int dummy) {
        super(StringDecoder.decode(new byte[]{}), s);

        this.sequenceNumbers = sequenceNumbers;
    }

    public Pop3MessageQueryTask(IConnection s, MailQuery query, boolean fetchAll, int mode) {
        super(StringDecoder.decode(new byte[]{}), s);

        this.query = query;
        this.fetchAll = fetchAll;
        this.mode = mode;
    }

    public Pop3MessageQueryTask(EmailClient s, MailQuery query, boolean fetchAll, int mode) {
        super(StringDecoder.decode(new byte[]{}), s);

        this.query = query;
        this.fetchAll = fetchAll;
        this.mode = mode;
    }

    @Override
    void start() {
        // Cached for the fetch helpers and the response conversion below.
        sessionContext = getPop3Session();

        // The extra session command runs only when fetchAll is set, and it runs before any
        // listing.
        if (fetchAll) {
            new Pop3SessionCommand(this).perform();
        }

        // The cast fails with a ClassCastException if the session is not a Pop3Service.
        Pop3Service session = (Pop3Service) sessionContext.getSession();
        // The flag is a Boolean that may be null, so it is checked first; unboxing null in the
        // comparison would throw. Without TLS the uid listing is skipped, and asking for specific
        // uids is rejected as unsupported.
        if (session.getTlsEnabled() != null && session.getTlsEnabled() == true) {
            new Pop3UidlCommand(this).perform();
        } else if (uids != null && hasItems(uids)) {
            throw new AsposeNotSupportedException("Operation '{0}' is not supported",
                    StringDecoder.decode(new byte[]{}));
        }
        // The conversion may yield null, for example when no uid listing ran. In that case the
        // list comes from a ListMessagesTask, or is empty when that also returns null.
        messageInfos = Pop3UidlMap.toMessageInfoCollection(sessionContext.getCurrentResponse());
        if (messageInfos == null) {
            ListMessagesTask task = new ListMessagesTask(this);
            task.perform();
            Pop3MessageInfoCollection infos = task.getMessageInfos();
            if (infos == null) {
                infos = new Pop3MessageInfoCollection();
            }
            messageInfos = infos;
        }

        // Keeps the order of the uids argument and silently drops uids that are not on the server.
        // A repeated uid adds the same info twice.
        if (uids != null && hasItems(uids)) {
            Pop3MessageInfoCollection infos = new Pop3MessageInfoCollection();
            for (String uid : uids) {
                Pop3MessageInfo mi = messageInfos.getMessage(uid);
                if (mi != null) {
                    infos.addItem(mi);
                }
            }
            messageInfos = infos;
        }

        // Same narrowing by sequence number; numbers with no matching message are dropped.
        if (sequenceNumbers != null && hasItems(sequenceNumbers)) {
            Pop3MessageInfoCollection infos = new Pop3MessageInfoCollection();
            for (int i : sequenceNumbers) {
                Pop3MessageInfo mi = messageInfos.getMessage(i);
                if (mi != null) {
                    infos.addItem(mi);
                }
            }
            messageInfos = infos;
        }

        // getMultiConnectionMode selects the strategy: 0 spreads TOP commands over extra
        // connections, 1 sends them one after another on this task. Any other value throws.
        if ((mode & 1) != 0) {
            switch (getMultiConnectionMode()) {
                case 0:
                    fetchParallel();
                    break;
                case 1:
                    fetchSequential();
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                            EnumExtensions.toString(MultiConnectionMode.class, getMultiConnectionMode()));

            }
        }

        // The full list is the result unless a query is present, in which case it is replaced
        // below by the matching subset.
        setResult(messageInfos);

        // matches rebuilds the query XML for each message, so the cost grows with the number of
        // messages times the query size.
        if (query != null) {
            Pop3MessageInfoCollection result = new Pop3MessageInfoCollection();
            for (Pop3MessageInfo messageInfo : messageInfos) {
                if (matches(messageInfo, query)) {
                    result.addItem(messageInfo);
                }
            }
            setResult(result);
        }
    }

    // Distributes the messages over the connections in round-robin order.
    private Dictionary<Pop3Session, List<Pop3MessageInfo>> groupByConnection(Pop3MessageInfoCollection collection,
                                                                             List<Pop3Session> connections) {
        // Keys are connections and values are the messages each will fetch, in input order.
        Dictionary<Pop3Session, List<Pop3MessageInfo>> group = new Dictionary<Pop3Session, List<Pop3MessageInfo>>();

        // Starting at -1 makes the first item go to connection 0. For example, with 5 messages and
        // 2 connections the indexes are 0, 1, 0, 1, 0, so connection 0 gets three messages and
        // connection 1 gets two.
        int index = -1;
        for (Pop3MessageInfo item : collection) {
            index++;
            if (index >= connections.size()) {
                index = 0;
            }

            Pop3Session key = connections.get_Item(index);
            if (!group.containsKey(key)) {
                group.addItem(key, new List<Pop3MessageInfo>());
            }

            group.get_Item(key).addItem(item);
        }

        return group;
    }

    private void fetchParallel() {
        // Uses the smaller of the message count and getRetryCount. For example, 3 messages with a
        // retry count of 5 open 3 connections, and 10 messages open 5.
        int connectionCount = messageInfos.size() < sessionContext.getSession().getRetryCount() ?
                messageInfos.size() : sessionContext.getSession().getRetryCount();

        // Declared before the try, so the finally block can release every connection acquired so
        // far, even if acquisition fails partway.
        List<Pop3Session> connections = new List<Pop3Session>();
        try {
            for (int i = 0; i < connectionCount; i++) {
                connections.addItem((Pop3Session) TypeCaster.cast(
                        sessionContext.getSession().acquireConnection(false, null),
                        Pop3Session.class));
            }

            // Both maps are keyed by the message's sequence number, so a command's output can be
            // written back to its own info after execution.
            Dictionary<Integer, TopCommand> commands = new Dictionary<Integer, TopCommand>();
            Dictionary<Integer, Pop3MessageInfo> infoMap = new Dictionary<Integer, Pop3MessageInfo>();
            Dictionary<Pop3Session, List<Pop3MessageInfo>> groups = groupByConnection(messageInfos, connections);
            for (KeyValuePair<Pop3Session, List<Pop3MessageInfo>> connectionMap : groups) {
                Pop3Session connection = connectionMap.getKey();
                for (Pop3MessageInfo messageInfo : connectionMap.getValue()) {
                    int id = messageInfo.getSequenceNumber();
                    infoMap.addItem(id, messageInfo);

                    // Each command is bound to the main connection of the session it was grouped
                    // under, which spreads the work over the acquired connections.
                    TopCommand command = new TopCommand(connection.getMainConnection(), id, batchSize);
                    command.setClient(getClient());

                    // All commands are built first and executed only in the next loop.
                    commands.addItem(id, command.build(null, null));
                }
            }

            for (KeyValuePair<Integer, TopCommand> item : commands) {
                TopCommand command = item.getValue();
                command.execute();

                // The command's getMessage value is stored on the info through setUniqueId, looked
                // up by sequence number.
                infoMap.get_Item(item.getKey()).setUniqueId(command.getMessage());
            }
        } catch (RuntimeException error) {
            // Library exceptions pass through unchanged. Any other runtime failure is wrapped in a
            // Pop3Exception with the original as its cause.
            if (TypeCaster.is(error, AsposeException.class)) {
                throw error;
            }
            throw new Pop3Exception("Operation failed.", error);
        } finally {
            // Releases each acquired connection by id. A failed release is swallowed, so the
            // remaining connections are still released and the original exception is not replaced.
            Cleanup.run(new CleanupAction() {
                @Override
                public void run(Object resource) {
                    for (Pop3Session connection : connections) {
                        try {
                            sessionContext.getSession().releaseConnections(new int[]{connection.getId()});
                        } catch (RuntimeException exp) {
                        }
                    }
                }
            });
        }
    }

    private void fetchSequential() {
        // Keyed by list position rather than by sequence number, so the write-back below targets
        // the same entry of messageInfos.
        Dictionary<Integer, TopCommand> commands = new Dictionary<Integer, TopCommand>();

        for (int i = 0; i < messageInfos.size(); i++) {
            // Built on this task itself, so every command uses the task's own session instead of
            // extra connections.
            TopCommand command =
                    new TopCommand(this, messageInfos.get_Item(i).getSequenceNumber(), batchSize);

            commands.addItem(i, command.build(null, null));
        }

        for (KeyValuePair<Integer, TopCommand> item : commands) {
            TopCommand auxRegister = item.getValue();

            auxRegister.execute();

            messageInfos.get_Item(item.getKey()).setUniqueId(auxRegister.getMessage());
        }
    }

    /**
     * Serializes the query under a root element, reads it back with OlmXmlReader, and evaluates
     * the node found by the path formatted from the root and query element names.
     */
    final boolean matches(Pop3MessageInfo message, MailQuery query) {
        if (message == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        String nodeReference = StringUtil.format(StringDecoder.decode(new byte[]{}),
                new Object[]{CommandKeywords.rootElement, CommandKeywords.queryElement});

        OlmXmlReader reader = new OlmXmlReader();
        MemoryStream stream = null;
        try {
            stream = new MemoryStream();
            XmlWriter writer = XmlWriter.create(stream);

            writer.writeElement(CommandKeywords.rootElement);
            query.writeXml(writer);

            writer.writeEndElement();
            writer.flush();
            // The stream is rewound to the start so the reader sees the XML just written.
            stream.seek(0L, 0);

            reader.load(stream);
            writer.close();
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }

        return matchesNode(message, reader.getEntity(nodeReference));
    }

    private boolean matchesNode(Pop3MessageInfo message, MimeEntity nodeNavigator) {
        if (message == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (nodeNavigator == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // Stays false for a node without fields, a node with neither a condition nor a field
        // attribute, or a condition whose position is neither 0 nor 1.
        boolean returnValue = false;
        if (nodeNavigator.getFields() != null) {
            if (nodeNavigator.getFields().findByName(CommandKeywords.conditionAttribute) != null) {
                String value =
                        nodeNavigator.getFields().findByName(CommandKeywords.conditionAttribute).getValue();

                // Position 0 requires every child to match and position 1 requires any child to
                // match. With no children, returnValue stays false in both cases, so an empty
                // group never matches.
                switch (operatorIndex.indexOf(value)) {
                    case 0: {
                        // every child has to match
                        Iterator iterator = nodeNavigator.getChildren().iterator();
                        while (iterator.hasNext()) {
                            returnValue = matchesNode(message, (MimeEntity) iterator.next());
                            if (!returnValue) {
                                break;
                            }
                        }
                        break;
                    }
                    case 1: {
                        // one matching child is enough
                        Iterator iterator = nodeNavigator.getChildren().iterator();
                        while (iterator.hasNext()) {
                            returnValue = matchesNode(message, (MimeEntity) iterator.next());
                            if (returnValue) {
                                break;
                            }
                        }
                        break;
                    }
                }
            } else if (nodeNavigator.getFields().findByName(CommandKeywords.fieldAttribute) != null) {
                returnValue = matchesLeaf(message, nodeNavigator);
            }
        }

        return returnValue;
    }

    private boolean matchesLeaf(Pop3MessageInfo message, MimeEntity nodeNavigator) {
        if (message == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (nodeNavigator == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        String field = "";
        String operator = "";
        String value = "";

        // Matching ignores case unless the node's attribute says otherwise; parse writes its
        // result into the one-element array.
        boolean ignoreCase = true;
        if (nodeNavigator.getFields() != null) {
            if (nodeNavigator.getFields().findByName(CommandKeywords.ignoreCaseAttribute) != null) {
                boolean[] parsed = {ignoreCase};
                BoolBoxing.parse(nodeNavigator.getFields().findByName(CommandKeywords.ignoreCaseAttribute).getValue(),
                        parsed);
                ignoreCase = parsed[0];
            }

            // Field, operator and value attributes are all required, and a missing one throws. An
            // empty value is still allowed.
            if (nodeNavigator.getFields().findByName(CommandKeywords.fieldAttribute) == null) {
                throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
            } else {
                field = nodeNavigator.getFields().findByName(CommandKeywords.fieldAttribute).getValue();
            }
            if (nodeNavigator.getFields().findByName(CommandKeywords.operatorAttribute) == null) {
                throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
            } else {
                operator = nodeNavigator.getFields().findByName(CommandKeywords.operatorAttribute).getValue();
            }
            if (nodeNavigator.getFields().findByName(CommandKeywords.valueAttribute) == null) {
                throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
            } else {
                value = nodeNavigator.getFields().findByName(CommandKeywords.valueAttribute).getValue();
            }

            // An empty field or operator makes the leaf fail to match rather than throw.
            if (StringUtil.isNullOrEmpty(field) || StringUtil.isNullOrEmpty(operator)) {
                return false;
            }

            // The field's position in operatorIndex selects the property: 2 To, 3 CC, 4 From, 5
            // Subject, 6 the date. Any other field throws.
            switch (operatorIndex.indexOf(field)) {
                case 2:
                    return matchesString(message.getTo().toString(), operator, value, ignoreCase);
                case 3:
                    return matchesString(message.getCC().toString(), operator, value, ignoreCase);
                case 4:
                    return matchesString(message.getFrom().toString(), operator, value, ignoreCase);
                case 5:
                    return matchesString(message.getSubject(), operator, value, ignoreCase);
                case 6:

                    // A value shorter than 12 characters compares only the date part of the
                    // message. For example, a 10-character value uses getDate(), while a
                    // 19-character value compares the full date and time.
                    DateTime compare = (value.length() < 12 ? message.getDateTime().getDate() : message.getDateTime()).Clone();
                    // Parsed with the invariant culture, so the query text is read the same way
                    // whatever the current locale is.
                    DateTime operand = DateTime.parse(value, CultureInfo.getInvariantCulture()).Clone();
                    return matchesDate(compare, operator, operand);

                default:
                    throw new AsposeNotSupportedException(
                            StringUtil.format("Field '{0}' is not supported", new Object[]{field}));
            }
        }

        return false;
    }

    private boolean matchesString(String v1, String operator, String v2, boolean ignoreCase) {
        // Positions 7 and 8 test for empty or non-empty. Positions 9 and 10 test whether indexOf
        // finds v2. Positions 11 and 12, which are "=" and "!=" in the table, test containment. A
        // null v1 counts as empty, and ignoreCase selects which comparison argument is passed.
        switch (operatorIndex.indexOf(operator)) {
            case 7:
                return StringUtil.isNullOrEmpty(v1);
            case 8:
                return !StringUtil.isNullOrEmpty(v1);
            case 9:
                v1 = v1 == null ? "" : v1;
                return ignoreCase ? StringUtil.indexOf(v1, v2, CodePages.getDefaultEncodingIndex()) != -1 : StringUtil.indexOf(v1, v2, (short) 4) != -1;
            case 10:
                v1 = v1 == null ? "" : v1;
                return ignoreCase ? StringUtil.indexOf(v1, v2, CodePages.getDefaultEncodingIndex()) == -1 : StringUtil.indexOf(v1, v2, (short) 4) == -1;
            case 11:
                v1 = v1 == null ? "" : v1;
                return ignoreCase ? StringUtil.contains(v1, v2, CodePages.getDefaultEncodingIndex()) : StringUtil.contains(v1, v2);
            case 12:
                v1 = v1 == null ? "" : v1;
                return ignoreCase ? !StringUtil.contains(v1, v2, CodePages.getDefaultEncodingIndex()) : !StringUtil.contains(v1, v2);
            default:
                throw new AsposeNotSupportedException(
                        StringUtil.format("Operator '{0}' is not supported", new Object[]{operator}));
        }
    }

    private boolean matchesDate(DateTime v1, String operator, DateTime v2) {
        if (StringUtil.isNullOrEmpty(operator)) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // Positions 11 to 16 are the table's "=", "!=", "<", ">=", ">" and "<=" entries, each
        // mapped to the matching DateTime operator.
        switch (operatorIndex.indexOf(operator)) {
            case 11:
                return DateTime.op_Equality(v1, v2);
            case 12:
                return DateTime.op_Inequality(v1, v2);
            case 13:
                return DateTime.op_LessThan(v1, v2);
            case 14:
                return DateTime.op_GreaterThanOrEqual(v1, v2);
            case 15:
                return DateTime.op_GreaterThan(v1, v2);
            case 16:
                return DateTime.op_LessThanOrEqual(v1, v2);

            default:
                throw new AsposeNotSupportedException(
                        StringUtil.format("Operator '{0}' is not supported", new Object[]{operator}));
        }
    }

    /**
     * One table serves condition keywords (0 and 1), field names (2 to 6), string operators (7 to
     * 12) and date operators (11 to 16). The switches hard-code these positions, so inserting or
     * reordering an entry changes every matcher.
     */
    private static final ColorIndex operatorIndex = new ColorIndex(
            StringDecoder.decode(new byte[]{}), "", "", "",
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), "=", "!=", "<", ">=",
            ">", "<=");
}
