/*
 * Builds a list of message infos for a mailbox session and can narrow it with a MailQuery. execute
 * may first run a prefetch command, and runs a UIDL command when the pool is secure. It then takes
 * the infos cached on the transport or, if there are none, the infos from a LIST command. That
 * list is filtered by the requested unique ids and sequence numbers, and when bit 1 of mode is set
 * each remaining info gets per-message data from TOP commands, run either on extra pooled
 * connections or on this session. The result is set last and is replaced by a query-filtered copy
 * when a query was given; the query is written out as an XML tree that matchesExpression,
 * matchesCondition, matchesString and matchesDate evaluate recursively.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CultureHelper;
import com.aspose.email.internal.b.BooleanParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CodeMap;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.internal.threading.DeferredAction;
import com.aspose.email.internal.threading.DeferredCallback;
import com.aspose.email.internal.xml.FilterNode;
import com.aspose.email.internal.xml.MapiItem;
import com.aspose.email.internal.xml.XmlQueryWriter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

class GetMessageInfosOperation extends Pop3Operation {
    /**
     * Every switch in this class selects its case through operatorTable.getIndex, so the order of
     * these entries and the case numbers must stay in step; the readable operators "=", "!=", "<",
     * ">=", ">" and "<=" are entries 11 to 16, which matches matchesDate's cases 11 to 16, and
     * inserting an entry earlier in the list would shift every later case.
     */
    private static final CodeMap operatorTable = new CodeMap(zblm.a(new byte[]{}), "", "", "",
            zblm.a(new byte[]{}), zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}), "=", "!=", "<", ">=", ">", "<=");

    /**
     * Set in execute; the parallel path and its release callback read the connection pool through
     * this field, and the transport may already hold cached message infos.
     */
    private Pop3Connection session;
    /**
     * Working list that each filtering step in execute replaces in turn before it is published
     * through setResult.
     */
    private Pop3MessageInfoCollection messageInfos;
    /**
     * Bit flags of which only bit 1 is tested; when it is set, execute fetches per-message data
     * with TOP commands. The id and sequence constructors leave the default of 1, so those
     * operations always fetch.
     */
    private int mode = 1;
    private MailQuery query = null;
    /**
     * When true, execute runs a Pop3PrefetchCommand before any other step.
     */
    private boolean preFetch = false;
    /**
     * Passed to every Pop3TopCommand built in retrieveParallel and retrieveSequential.
     */
    private int batchSize = 1;

    /**
     * Optional unique-id filter; a non-empty list also requires a secure pool, otherwise execute
     * throws.
     */
    private Iterable<String> uniqueIds = null;
    /**
     * Optional sequence-number filter, applied after the unique-id filter, so giving both keeps
     * only infos that pass both.
     */
    private Iterable<Integer> sequenceNumbers = null;

    /**
     * The unique-id and sequence-number constructors only store their list; no query is set and
     * mode keeps its default.
     */
    public GetMessageInfosOperation(IConnection session, Iterable<String> uniqueIds, boolean parameterUids) {
        super(zblm.a(new byte[]{}), session);
        this.uniqueIds = uniqueIds;
    }

    public GetMessageInfosOperation(EmailClient client, Iterable<String> uniqueIds, boolean parameterUids) {
        super(zblm.a(new byte[]{}), client);
        this.uniqueIds = uniqueIds;
    }

    public GetMessageInfosOperation(IConnection session, Iterable<Integer> sequenceNumbers, int batchSize) {
        super(zblm.a(new byte[]{}), session);
        this.sequenceNumbers = sequenceNumbers;
    }

    public GetMessageInfosOperation(EmailClient client, Iterable<Integer> sequenceNumbers, int batchSize) {
        super(zblm.a(new byte[]{}), client);
        this.sequenceNumbers = sequenceNumbers;
    }

    /**
     * The query constructors set the query, the prefetch flag and the mode; when the query is
     * non-null, the published result is narrowed by matches.
     */
    public GetMessageInfosOperation(IConnection session, MailQuery query, boolean preFetch, int mode) {
        super(zblm.a(new byte[]{}), session);
        this.query = query;
        this.preFetch = preFetch;
        this.mode = mode;
    }

    public GetMessageInfosOperation(EmailClient client, MailQuery query, boolean preFetch, int mode) {
        super(zblm.a(new byte[]{}), client);
        this.query = query;
        this.preFetch = preFetch;
        this.mode = mode;
    }

    @Override
    void execute() {
        // Stored so the parallel fetch and its deferred release callback can reach the connection
        // pool later.
        this.session = getConnection();

        if (preFetch) {
            Pop3PrefetchCommand saveUniqueIds = new Pop3PrefetchCommand(this);
            saveUniqueIds.run();
        }

        // isSecure returns a Boolean that may be null; null is handled like false, so UIDL runs
        // only on an explicit true.
        Pop3ConnectionPool lastCmd = (Pop3ConnectionPool) session.getConnectionPool();
        if ((lastCmd.isSecure() != null) && lastCmd.isSecure()) {
            Pop3UidlCommand uidlCmd = new Pop3UidlCommand(this);
            uidlCmd.run();
        } else {
            // Without a secure pool, filtering by unique ids is refused, but a null or empty id
            // list passes.
            if (uniqueIds != null) {
                if (hasItems(uniqueIds)) {
                    throw new AsposeNotSupportedException("Operation '{0}' is not supported", zblm.a(new byte[]{}));
                }
            }
        }

        // Infos already cached on the transport are preferred, and LIST is sent only when none are
        // cached; a LIST with no usable reply yields an empty collection instead of null, so the
        // later steps never see null.
        this.messageInfos = Pop3MessageInfoHelper.toCollection(session.getTransport());
        if (this.messageInfos == null) {
            Pop3ListCommand cmd = new Pop3ListCommand(this);
            cmd.run();

            Pop3MessageInfoCollection messageInfos = cmd.getMessageInfos();
            if (messageInfos == null) {
                messageInfos = new Pop3MessageInfoCollection();
            }

            this.messageInfos = messageInfos;
        }

        // Keeps the infos in the order of the requested ids, and ids that are not found are
        // dropped without error.
        if (uniqueIds != null && hasItems(uniqueIds)) {
            Pop3MessageInfoCollection filteredInfos = new Pop3MessageInfoCollection();
            for (String uniqueId : uniqueIds) {
                Pop3MessageInfo messageInfo = this.messageInfos.getMessage(uniqueId);
                if (messageInfo != null) {
                    filteredInfos.addItem(messageInfo);
                }
            }

            this.messageInfos = filteredInfos;
        }

        // Looks each number up in the list as already filtered by unique id, so the two filters
        // combine as an intersection.
        if (sequenceNumbers != null && hasItems(sequenceNumbers)) {
            Pop3MessageInfoCollection filteredInfos = new Pop3MessageInfoCollection();
            for (int sequenceNumber : sequenceNumbers) {
                Pop3MessageInfo messageInfo = this.messageInfos.getMessage(sequenceNumber);
                if (messageInfo != null) {
                    filteredInfos.addItem(messageInfo);
                }
            }

            this.messageInfos = filteredInfos;
        }

        //
        // Fetch per-message data
        //
        if ((this.mode & 1) != 0) {
            // Only multi-connection modes 0 and 1 are handled; any other value fails with an
            // argument-out-of-range exception that names the mode.
            switch (getMultiConnectionMode()) {
                case 0:
                    //
                    // Use other sessions to fetch messages
                    //

                    retrieveParallel();
                    break;
                case 1:
                    //
                    // Use current session to fetch messages
                    //

                    retrieveSequential();
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                            EnumExtensions.toString(MultiConnectionMode.class, getMultiConnectionMode()));
            }
        }

        // The full list is published first, so without a query the result is the unfiltered list;
        // with a query the matching subset replaces it.
        setResult(this.messageInfos);

        if (this.query != null) {
            Pop3MessageInfoCollection filteredInfos = new Pop3MessageInfoCollection();
            for (Pop3MessageInfo messageInfo : this.messageInfos) {
                // Each info is tested on its own, and matches rebuilds the query XML on every
                // call.
                if (this.matches(messageInfo, this.query)) {
                    filteredInfos.addItem(messageInfo);
                }
            }

            setResult(filteredInfos);
        }
    }

    /**
     * Deals messages round-robin across the workers: n counts up and wraps to 0 at workers.size().
     * With five infos and two workers n runs 0, 1, 0, 1, 0, so the first worker gets infos 1, 3
     * and 5 and the second gets 2 and 4. A worker gets a map entry only when a message is assigned
     * to it.
     */
    private Dictionary<Pop3Connection, List<Pop3MessageInfo>> distributeAcrossSessions(Pop3MessageInfoCollection messageInfos, List<Pop3Connection> workers) {
        Dictionary<Pop3Connection, List<Pop3MessageInfo>> workerInfos = new Dictionary<Pop3Connection, List<Pop3MessageInfo>>();

        // Starting at -1 lets the first increment land on worker 0.
        int n = -1;
        for (Object messageInfo : messageInfos) {
            n += 1;
            if (n >= workers.size()) {
                n = 0;
            }

            Pop3Connection worker = workers.get_Item(n);
            if (!workerInfos.containsKey(worker)) {
                workerInfos.addItem(worker, new List<Pop3MessageInfo>());
            }
            workerInfos.get_Item(worker).addItem((Pop3MessageInfo) messageInfo);
        }

        return workerInfos;
    }

    private void retrieveParallel() {
        // One worker per message up to the pool maximum: 10 infos with a maximum of 4 give 4
        // workers, and 2 infos give 2.
        int workers = this.messageInfos.size() < this.session.getConnectionPool().getMaxConnections()
                ? this.messageInfos.size()
                : this.session.getConnectionPool().getMaxConnections();
        final List<Pop3Connection> workerSessions = new List<Pop3Connection>();
        try {
            for (int i = 0; i < workers; i++) {
                // Fresh pooled connections; the finally block schedules their release whether or
                // not the fetch succeeds.
                Pop3Connection worker = TypeCaster.asType(this.session.getConnectionPool().createConnection(false, null),
                        Pop3Connection.class);
                workerSessions.addItem(worker);
            }

            // Both maps are keyed by sequence number, so each completed command can be paired with
            // its info.
            Dictionary<Integer, Object> commands = new Dictionary<Integer, Object>();
            Dictionary<Integer, Pop3MessageInfo> messageInfos = new Dictionary<Integer, Pop3MessageInfo>();

            Dictionary<Pop3Connection, List<Pop3MessageInfo>> distribution = distributeAcrossSessions(this.messageInfos, workerSessions);

            for (KeyValuePair<Pop3Connection, List<Pop3MessageInfo>> job : distribution) {
                Pop3Connection worker = job.getKey();
                for (Pop3MessageInfo messageInfo : job.getValue()) {
                    int sequenceNumber = messageInfo.getSequenceNumber();

                    messageInfos.addItem(Integer.valueOf(sequenceNumber), messageInfo);

                    // Each TOP command runs on its worker's context, not on this operation, and is
                    // only started here; every command is begun before any is awaited, so the
                    // workers run at the same time.
                    Pop3TopCommand cmd =
                            new Pop3TopCommand(worker.getContext(), sequenceNumber, this.batchSize);

                    cmd.setTimeout(this.getTimeout());
                    commands.addItem(Integer.valueOf(sequenceNumber), cmd.beginRun(null, null));
                }
            }

            //
            // complete the calls
            //
            for (KeyValuePair<Integer, Object> call : commands) {
                // endRun blocks on each command in turn, and the command's message is then stored
                // on the matching info through setUniqueId.
                Pop3TopCommand cmd = (Pop3TopCommand) call.getValue();
                cmd.endRun();

                Pop3MessageInfo messageInfo = messageInfos.get_Item(call.getKey());
                messageInfo.setUniqueId(cmd.getMessage());
            }

        } catch (RuntimeException ex) {
            // Library exceptions pass through unchanged; any other runtime failure is wrapped in a
            // Pop3Exception that keeps the original as its cause.
            if (TypeCaster.isInstance(ex, AsposeException.class)) {
                throw ex;
            }

            throw new Pop3Exception("Operation failed.", ex);
        } finally {
            // Release is handed to DeferredAction, and each worker is released in its own try so
            // that one failing release does not stop the others.
            DeferredAction.run(
                    new DeferredCallback() {
                        @Override
                        public void invoke(Object state) {
                            for (Pop3Connection worker : workerSessions) {
                                try {
                                    GetMessageInfosOperation.this.session.getConnectionPool()
                                            .releaseConnections(new int[]{worker.getId()});
                                } catch (RuntimeException exc) {
                                }
                            }
                        }
                    });
        }
    }

    private void retrieveSequential() {
        // Runs every TOP command on this operation's own connection: each is begun first, keyed by
        // its list index, and then ended in order, so its result can be written back to the info
        // at that index.
        Dictionary<Integer, Object> commands = new Dictionary<Integer, Object>();

        for (int i = 0; i < this.messageInfos.size(); i++) {
            Pop3TopCommand topCommand =
                    new Pop3TopCommand(this, this.messageInfos.get_Item(i).getSequenceNumber(),
                            this.batchSize);

            commands.addItem(Integer.valueOf(i), topCommand.beginRun(null, null));
        }

        for (KeyValuePair<Integer, Object> call : commands) {
            Pop3TopCommand cmd = (Pop3TopCommand) call.getValue();
            cmd.endRun();

            Pop3MessageInfo messageInfo = this.messageInfos.get_Item(call.getKey());
            messageInfo.setUniqueId(cmd.getMessage());
        }
    }

    // !< Tests if the given information matches the query.
    final boolean matches(Pop3MessageInfo messageInfo, MailQuery query) {
        // A null info is rejected before any XML work is done.
        if (messageInfo == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }

        // Path used to pick the root expression node out of the loaded XML, formatted from the
        // MESSAGE and RULE names.
        String queryString =
                StringHelper.format(zblm.a(new byte[]{}),
                        new Object[]{ImapCommandConstants.MESSAGE, ImapCommandConstants.RULE});
        MapiItem mapiItem = new MapiItem();
        // The query is serialized into an in-memory XML document inside a MESSAGE element and
        // reloaded as a MapiItem, so it can be walked as a tree.
        MemoryStream msgStream = new MemoryStream();
        try {
            XmlQueryWriter queryWriter = XmlQueryWriter.create(msgStream);

            queryWriter.writeStartElement(ImapCommandConstants.MESSAGE);
            query.writeXml(queryWriter);
            queryWriter.writeEndElement();
            queryWriter.flush();
            // The stream is rewound after writing, otherwise load would start reading at its end.
            msgStream.seek(0L, 0);
            mapiItem.load(msgStream);
            queryWriter.close();
        } finally {
            if (msgStream != null) {
                msgStream.dispose();
            }
        }

        // Evaluation starts at the root expression node, and matchesExpression walks everything
        // below it.
        return matchesExpression(messageInfo, mapiItem.selectSingleNode(queryString));
    }

    // !< Recursively tests the expression with current information.
    // !< The result of the expression.
    private boolean matchesExpression(Pop3MessageInfo messageInfo, FilterNode expressionNode) {
        if (messageInfo == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }

        if (expressionNode == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }

        // A node that is neither a logical group nor a condition, or that names an operator other
        // than index 0 or 1, leaves the result false.
        boolean result = false;

        if (expressionNode.getAttributes() != null) {
            // The AND attribute holds the logical operator, and its index picks all-must-match (0)
            // or any-may-match (1).
            if (expressionNode.getAttributes().getItem(ImapCommandConstants.AND) != null) {
                //
                // Process the logical operator
                //
                String operation = expressionNode.getAttributes().getItem(ImapCommandConstants.AND).getValue();
                switch (operatorTable.getIndex(operation)) {
                    // Stops at the first child that fails; the result is that of the last child
                    // evaluated, so a group with no children yields false.
                    case 0:
                        for (Iterator iterator = expressionNode.getChildNodes().iterator(); iterator.hasNext(); ) {
                            result = this.matchesExpression(messageInfo, (FilterNode) iterator.next());
                            if (result == false) {
                                break;
                            }
                        }
                        break;
                    // Stops at the first child that matches; with no matching child, or no
                    // children at all, the result stays false.
                    case 1:
                        result = false;
                        for (Iterator iterator = expressionNode.getChildNodes().iterator(); iterator.hasNext(); ) {
                            result = this.matchesExpression(messageInfo, (FilterNode) iterator.next());
                            if (result == true) {
                                break;
                            }
                        }
                        break;
                }
            } else {
                // Only a node that carries a FIELD attribute is treated as a condition.
                if (expressionNode.getAttributes().getItem(ImapCommandConstants.FIELD) != null) {
                    //
                    // Process condition
                    //
                    result = this.matchesCondition(messageInfo, expressionNode);
                }
            }
        }

        return result;
    }

    // !< Matches the information with a condition.
    private boolean matchesCondition(Pop3MessageInfo messageInfo, FilterNode condition) {
        if (messageInfo == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }

        if (condition == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }

        String field = null;
        String objComp = null;
        String value = null;
        // cs defaults to true, and the one-element array serves as the out parameter of
        // BooleanParser.tryParse.
        boolean cs = true;
        boolean[] outVal0 = {cs};

        boolean result = false;
        if (condition.getAttributes() != null) {
            if (condition.getAttributes().getItem(ImapCommandConstants.CS) != null) {
                BooleanParser.tryParse(condition.getAttributes().getItem(ImapCommandConstants.CS).getValue(), outVal0);
                cs = outVal0[0];
            }

            // The field, operator and value attributes are all required and a missing one throws,
            // while a field or operator that is present but empty skips the comparison and returns
            // false.
            if (condition.getAttributes().getItem(ImapCommandConstants.FIELD) != null) {
                field = condition.getAttributes().getItem(ImapCommandConstants.FIELD).getValue();
            } else {
                throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
            }

            if (condition.getAttributes().getItem(ImapCommandConstants.OBJCOMP) != null) {
                objComp = condition.getAttributes().getItem(ImapCommandConstants.OBJCOMP).getValue();
            } else {
                throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
            }

            if (condition.getAttributes().getItem(ImapCommandConstants.VALUE) != null) {
                value = condition.getAttributes().getItem(ImapCommandConstants.VALUE).getValue();
            } else {
                throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
            }

            if (!StringHelper.isNullOrEmpty(field) &&
                    !StringHelper.isNullOrEmpty(objComp))
            {
                // The field name is looked up in the same table as the operators: indices 2 to 5
                // compare the toString form of To, CC and From and the subject as strings, 6
                // compares dates, and any other field throws NotSupported.
                switch (operatorTable.getIndex(field))
                {
                    case 2:
                        result = this.matchesString(messageInfo.getTo().toString(), objComp, value, cs);
                        break;
                    case 3:
                        result = this.matchesString(messageInfo.getCC().toString(), objComp, value, cs);
                        break;
                    case 4:
                        result = this.matchesString(messageInfo.getFrom().toString(), objComp, value, cs);
                        break;
                    case 5:
                        result = this.matchesString(messageInfo.getSubject(), objComp, value, cs);
                        break;
                    case 6:
                        //
                        // Date
                        //
                        DateTime dt;
                        // A value shorter than 12 characters compares only the date part of the
                        // message timestamp, so a 10-character value compares days, while a value
                        // of 12 or more characters compares the full date and time.
                        if (value.length() < 12) {
                            dt = messageInfo.getDateTimeValue().getDate();
                        } else {
                            dt = messageInfo.getDateTimeValue();
                        }

                        // The value is parsed with the invariant culture, so the expected format
                        // does not depend on the machine's locale; the message date is the left
                        // operand.
                        result = this.matchesDate(dt.Clone(), objComp,
                                DateTime.parse(value, CultureHelper.getInvariantCulture()).Clone());
                        break;
                    default:
                        throw new AsposeNotSupportedException(StringHelper.format("Field '{0}' is not supported", new Object[]{field}));
                }
            }
        }

        return result;
    }

    // ! Compares a string value using the given operator.
    private boolean matchesString(String srcValue, String op, String dstValue, boolean cs) {
        // Indices 7 and 8 test only whether the source is empty and ignore the value, 9 and 10
        // test whether the value occurs in the source, 11 and 12 test equality, and any other
        // operator throws.
        switch (operatorTable.getIndex(op))
        {
            case 7:
                return StringHelper.isNullOrEmpty(srcValue);
            case 8:
                return !StringHelper.isNullOrEmpty(srcValue);
            case 9:
                // A null source is treated as an empty string; when cs is true the search uses
                // getCaseSensitiveComparison, otherwise comparison code 4.
                String tmp0 = srcValue;
                if (tmp0 == null) {
                    tmp0 = "";
                }

                String tmp1 = srcValue;
                if (tmp1 == null) {
                    tmp1 = "";
                }

                return cs
                        ? StringHelper.indexOf(tmp0, dstValue, CharsetRegistry.getCaseSensitiveComparison()) !=
                        -1
                        : StringHelper.indexOf(tmp1, dstValue, (short) 4) !=
                        -1;
            case 10:
                String tmp2 = srcValue;
                if (tmp2 == null) {
                    tmp2 = "";
                }

                String tmp3 = srcValue;
                if (tmp3 == null) {
                    tmp3 = "";
                }

                return cs
                        ? StringHelper.indexOf(tmp2, dstValue, CharsetRegistry.getCaseSensitiveComparison()) ==
                        -1
                        : StringHelper.indexOf(tmp3, dstValue, (short) 4) ==
                        -1;
            case 11:
                // When cs is false, equality falls back to StringHelper.areEqual instead of the
                // explicit comparison.
                String tmp4 = srcValue;
                if (tmp4 == null) {
                    tmp4 = "";
                }

                String tmp5 = srcValue;
                if (tmp5 == null) {
                    tmp5 = "";
                }

                return cs ? StringHelper.areEqualWithComparison(tmp4, dstValue, CharsetRegistry.getCaseSensitiveComparison()) :
                        StringHelper.areEqual(tmp5, dstValue);
            case 12:
                String tmp6 = srcValue;
                if (tmp6 == null) {
                    tmp6 = "";
                }

                String tmp7 = srcValue;
                if (tmp7 == null) {
                    tmp7 = "";
                }

                return cs ? !StringHelper.areEqualWithComparison(tmp6, dstValue, CharsetRegistry.getCaseSensitiveComparison()) :
                        !StringHelper.areEqual(tmp7, dstValue);
            default:
                throw new AsposeNotSupportedException(StringHelper.format("Operator '{0}' is not supported", new Object[]{op}));
        }
    }

    // ! Compares two dates using the given operator.
    private boolean matchesDate(DateTime srcDate, String op, DateTime dstDate) {
        // An empty operator is rejected first; indices 11 to 16 apply "=", "!=", "<", ">=", ">"
        // and "<=" as source op destination, so "<" is true when the message date is earlier than
        // the query value.
        if (StringHelper.isNullOrEmpty(op)) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }

        switch (operatorTable.getIndex(op))
        {
            case 11:
                return DateTime.op_Equality(srcDate, dstDate);
            case 12:
                return DateTime.op_Inequality(srcDate, dstDate);
            case 13:
                return DateTime.op_LessThan(srcDate, dstDate);
            case 14:
                return DateTime.op_GreaterThanOrEqual(srcDate, dstDate);
            case 15:
                return DateTime.op_GreaterThan(srcDate, dstDate);
            case 16:
                return DateTime.op_LessThanOrEqual(srcDate, dstDate);
            default:
                throw new AsposeNotSupportedException(StringHelper.format("Operator '{0}' is not supported", new Object[]{op}));
        }
    }
}
