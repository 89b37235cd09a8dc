/*
 * Lists the messages in a POP3 mailbox, attaches unique ids from the session's UID listing,
 * optionally runs a TopCommandResponse exchange per message, and filters the result with a
 * MailQuery. run drives these steps in order: optional pre-list, LIST, UID assignment, detail
 * fetch chosen by flags and fetch strategy, then query filtering. The query is written out as an
 * XML tree. Group nodes in that tree combine their children's results, and leaf nodes compare one
 * header field or the date against a value. OPERATORS turns field and operator tokens into the
 * switch indices used throughout.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BooleanFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CultureHelper;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.internal.threading.ThreadPoolHelper;
import com.aspose.email.internal.threading.WorkItemCallback;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.QueryWriter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

class Pop3SearchCommand extends AsyncCommand {
    private final int mode = 1;

    /**
     * When true, run issues Pop3PreListCommand before LIST.
     */
    private final boolean needsList;

    /**
     * Listing produced by run and shared with both detail-fetch methods, which update its entries
     * in place.
     */
    private Pop3MessageInfoCollection messages;

    private MailQuery query;

    /**
     * Option bits; only 0x10 is tested, and it enables the detail fetch.
     */
    private final int flags;

    private Pop3Session session;

    public Pop3SearchCommand(IConnection connection, MailQuery query, boolean needsList, int flags) {
        super(zbfi.a(new byte[]{}), connection);
        this.query = query;
        this.needsList = needsList;
        this.flags = flags;
    }

    public Pop3SearchCommand(EmailClient client, MailQuery query, boolean needsList, int flags) {
        super(zbfi.a(new byte[]{}), client);
        this.query = query;
        this.needsList = needsList;
        this.flags = flags;
    }

    @Override
    void run() {
        session = (Pop3Session) getConnection();

        if (needsList) {
            new Pop3PreListCommand(this).execute();
        }

        Pop3ListCommand listCommand = new Pop3ListCommand(this);
        listCommand.execute();
        Pop3MessageInfoCollection listing = listCommand.getListing();
        // A null listing becomes an empty collection, so the later steps and the result never see
        // null.
        messages = listing != null ? listing : new Pop3MessageInfoCollection();

        // supportsUid only chooses between the parallel and sequential detail fetch. It ends up
        // false when pipelining is null or false, or when no UID cache is available.
        boolean supportsUid = true;
        Pop3ClientCore cl = (Pop3ClientCore) session.getClient();
        if (cl.supportsPipelining() == null ||
                !cl.supportsPipelining()) {
            supportsUid = false;
        }

        Pop3UidListCache proxy = session.getProxyStream();

        // When the session has no UID cache, a UIDL exchange is run on this command and the
        // session is queried again.
        if (proxy == null) {
            UidlResponseHandler uidlResponseHandler =
                    new UidlResponseHandler(this);
            uidlResponseHandler.execute();
            proxy = session.getProxyStream();
        }

        if (proxy != null) {
            for (Pop3MessageInfo message : messages) {
                // Unique ids are looked up by each message's sequence number; without a cache they
                // stay unset.
                message.setUniqueId(proxy.getUidByIndex(message.getSequenceNumber()));
            }
        } else {
            supportsUid = false;
        }

        // Example: flags 0x11 has bit 0x10 set and fetches details, while 0x01 skips the fetch and
        // returns the listing as is.
        if ((flags & 0x10) != 0) {
            // Strategy 0 uses extra connections only when unique ids are available, because the
            // parallel path finds each message on the other sessions by its unique id.
            switch (getFetchStrategy()) {
                case 0:
                    if (supportsUid) {
                        fetchDetailsInParallel();
                    } else {
                        fetchDetailsSequentially();
                    }
                    break;
                case 1:
                    fetchDetailsSequentially();
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                            getFetchStrategy());
            }
        }

        // The full listing is the result unless a query is given. In that case a new collection
        // holding only the matching entries replaces it.
        setResult(messages);

        if (query != null) {
            Pop3MessageInfoCollection messagesFiltered = new Pop3MessageInfoCollection();
            for (Pop3MessageInfo message : messages) {
                // matchesQuery serializes and parses the query again for every listed message.
                if (matchesQuery(message, query)) {
                    messagesFiltered.addItem(message);
                }
            }
            setResult(messagesFiltered);
        }
    }

    /**
     * Deals messages round-robin over the session ids in uidsOrdinal, keyed by session id.
     * Example: five messages and ids [7, 9] give 7 the first, third and fifth, and give 9 the
     * second and fourth. uidsOrdinal must be non-empty whenever messages is, or the first get_Item
     * fails.
     */
    private Dictionary<Integer, List<Pop3MessageInfo>> groupByUidOrdinal(
            Pop3MessageInfoCollection messages,
            List<Integer> uidsOrdinal) {
        Dictionary<Integer, List<Pop3MessageInfo>> uidsOrdinalToMessages =
                new Dictionary<Integer, List<Pop3MessageInfo>>();

        // Starting at -1 with a pre-increment makes the first message use index 0. The wrap sends
        // the index back to 0 after the last id.
        int index = -1;
        for (Pop3MessageInfo message : messages) {
            if (++index >= uidsOrdinal.size()) {
                index = 0;
            }

            int identifier = uidsOrdinal.get_Item(index);
            if (!uidsOrdinalToMessages.containsKey(identifier)) {
                uidsOrdinalToMessages.addItem(identifier, new List<Pop3MessageInfo>());
            }
            uidsOrdinalToMessages.get_Item(identifier).addItem(message);
        }
        return uidsOrdinalToMessages;
    }

    /**
     * Opens as many extra sessions as the smaller of the message count and getMaxConnections(),
     * and gives each session a share of the listing. Every message's TopCommandResponse is started
     * on its session before any is awaited. Results are written back into the shared messages
     * collection.
     */
    private void fetchDetailsInParallel() {
        // number of connections should never exceed maximum possible
        final int connectionsNumber =
                this.messages.size() < session.getClient().getMaxConnections() ? this.messages.size() : session.getClient().getMaxConnections();
        final Dictionary<Integer, Pop3Session> sessions =
                new Dictionary<Integer, Pop3Session>();
        final List<Integer> availableSessions =
                new List<Integer>();

        Dictionary uidsToResponses = new Dictionary();

        final List<MailMessage> uniqueMessages = new List<MailMessage>();
        setResult(uniqueMessages);

        try {
            for (int i = 0; i < connectionsNumber; i++) {
                Pop3Session currentSession =
                        TypeCast.asType(session.getClient().createConnection(false, null), Pop3Session.class);
                // Each new session runs its own UIDL with this command's wait timeout. That fills
                // the session's UID cache, which is used below to map unique ids to that session's
                // message numbers.
                UidlResponseHandler uidlResponseHandler =
                        new UidlResponseHandler(currentSession.getProxyConnection());
                uidlResponseHandler.setWaitTimeout(getWaitTimeout());
                uidlResponseHandler.execute();
                sessions.addItem(currentSession.getId(), currentSession);
                availableSessions.addItem(Integer.valueOf(currentSession.getId()));
            }


            // Grouping reads availableSessions while it still holds every opened id, so each
            // session gets a share. Because there are never more sessions than messages, no share
            // is empty.
            Dictionary<Integer, List<Pop3MessageInfo>> uidsToMessages = groupByUidOrdinal(this.messages,
                    availableSessions);
            // updating messages and creating commands to fetch details

            Dictionary<String, Pop3MessageInfo> uidsToPop3Messages =
                    new Dictionary<String, Pop3MessageInfo>();

            for (KeyValuePair<Integer, List<Pop3MessageInfo>> item : uidsToMessages) {
                int sessionId = item.getKey();

                Pop3Session currentSession = sessions.get_Item(sessionId);

                // The session is marked busy by removal from the free list. This method never puts
                // it back; release happens only through the finally block.
                synchronized (availableSessions) {
                    availableSessions.removeItem(sessionId);
                }

                for (Pop3MessageInfo message : item.getValue()) {
                    String uid = message.getUniqueId();
                    // The sequence number comes from this session's own UID cache rather than the
                    // original listing, so the request addresses the same message by unique id on
                    // a different connection.
                    int sequence = currentSession.getProxyStream().getIndexByUid(uid);
                    uidsToPop3Messages.addItem(uid, message);

                    TopCommandResponse r = new TopCommandResponse(currentSession.getProxyConnection(), sequence, 1);
                    r.setWaitTimeout(getWaitTimeout());
                    // All requests start before any is awaited. Both the responses and the infos
                    // that receive the results are keyed by unique id.
                    uidsToResponses.addItem(uid, r.beginExecute(null, null));
                }
            }

            // endExecute blocks until each response completes; its getMessage() value is then
            // stored on the matching info through setUniqueId.
            for (KeyValuePair item : (Iterable<KeyValuePair>) uidsToResponses) {
                TopCommandResponse topResponse = (TopCommandResponse) item.getValue();
                topResponse.endExecute();
                uidsToPop3Messages.get_Item((String) item.getKey()).setUniqueId(topResponse.getMessage());
            }
        } catch (RuntimeException ex) {
            // AsposeException instances pass through unchanged; any other RuntimeException is
            // wrapped in Pop3Exception with the original as its cause.
            if (TypeCast.isInstance(ex, AsposeException.class)) {
                throw ex;
            }
            throw new Pop3Exception("Operation failed.", ex);
        } finally {
            // Release is queued on the thread pool whether the fetch succeeded or failed, so this
            // method does not wait for the sessions to close.
            ThreadPoolHelper.queue(new WorkItemCallback() {
                // should close all connections
                @Override
                public void invoke(Object state) {
                    for (Pop3Session ses : sessions.getValues()) {
                        session.getClient().releaseConnections(new int[]{ses.getId()});
                    }
                }
            });
        }
    }

    /**
     * Runs the same exchange on this command's own connection. All requests start first, keyed by
     * position in messages. Each is then awaited, and its getMessage() value is stored through
     * setUniqueId on the info at that position.
     */
    private void fetchDetailsSequentially() {
        Dictionary indecies = new Dictionary();

        for (int i = 0; i < messages.size(); i++) {
            TopCommandResponse cmd = new TopCommandResponse(this, messages.get_Item(i).getSequenceNumber(), 1);
            indecies.addItem(Integer.valueOf(i), cmd.beginExecute(null, null));
        }

        for (KeyValuePair item : (Iterable<KeyValuePair>) indecies) {
            TopCommandResponse topResponse = (TopCommandResponse) item.getValue();
            topResponse.endExecute();
            messages.get_Item((Integer) item.getKey()).setUniqueId(topResponse.getMessage());
        }
    }

    /**
     * Writes the query inside a root element named command_INBOX to an in-memory stream and loads
     * it back as XML. It then selects the node at the path formatted from command_INBOX and
     * querySection, which serves as the root group for matchesFilter. A null message throws, and a
     * path that selects nothing makes matchesFilter throw.
     */
    final boolean matchesQuery(Pop3MessageInfo message, MailQuery query) {
        if (message == null) {
            throw new AsposeArgumentNullException(zbfi.a(new byte[]{}));
        }

        String fakeInbox = StringHelper.format(
                zbfi.a(new byte[]{}), new Object[] {StringConstants.command_INBOX, StringConstants.querySection});
        XmlDocument contact = new XmlDocument();
        MemoryStream ms = new MemoryStream();
        try {
            QueryWriter writer = QueryWriter.create(ms);
            writer.writeStartElement(StringConstants.command_INBOX);
            query.applyTo(writer);
            writer.writeEndElement();
            writer.flush();
            // The writer leaves the stream positioned at its end, so it is rewound before loading.
            ms.seek(0L, 0);
            contact.load(ms);
            writer.close();
        } finally {
            if (ms != null) {
                ms.dispose();
            }
        }
        XmlNode grp = contact.selectNode(fakeInbox);
        return matchesFilter(message, grp);
    }

    /**
     * Evaluates one query node. A node carrying the group attribute combines its children, and a
     * node carrying the field attribute is a single rule. Any other node, or one without
     * attributes, yields false.
     */
    private boolean matchesFilter(Pop3MessageInfo message, XmlNode group) {
        if (message == null) {
            throw new AsposeArgumentNullException(zbfi.a(new byte[]{}));
        }
        if (group == null) {
            throw new AsposeArgumentNullException(zbfi.a(new byte[]{}));
        }
        boolean match = false;

        if (group.getAttributes() != null) {
            // we got a group, search through it recursively
            if (group.getAttributes().getNamedItem(StringConstants.groupAttribute) != null) {
                String tmpOper = group.getAttributes().getNamedItem(StringConstants.groupAttribute).getValue();

                // Index 0 requires every child to match and stops at the first miss; index 1 needs
                // any child to match and stops at the first hit. A group with no children, or with
                // any other operator, yields false.
                switch (OPERATORS.getIndex(tmpOper)) {
                    case 0:
                        for (Iterator filterEnum = group.getChildNodes().iterator(); filterEnum.hasNext(); ) {
                            match = matchesFilter(message, (XmlNode) filterEnum.next());
                            if (!match) {
                                break;
                            }
                        }
                        break;
                    case 1:
                        for (Iterator filterEnum = group.getChildNodes().iterator(); filterEnum.hasNext(); ) {
                            match = matchesFilter(message, (XmlNode) filterEnum.next());
                            if (match) {
                                break;
                            }
                        }
                        break;
                }
            } else if (group.getAttributes().getNamedItem(StringConstants.fieldAttribute) != null) {
                // got a filter, match it
                match = matchesHeaderRule(message, group);
            }
        }

        return match;
    }

    /**
     * Reads the case, field, operator and value attributes of one rule and compares the chosen
     * message field. The case flag defaults to true when the attribute is absent. A missing field,
     * operator or value attribute throws, and an empty field or operator yields false.
     */
    private boolean matchesHeaderRule(Pop3MessageInfo message, XmlNode filter) {
        if (message == null) {
            throw new AsposeArgumentNullException(zbfi.a(new byte[]{}));
        }
        if (filter == null) {
            throw new AsposeArgumentNullException(zbfi.a(new byte[]{}));
        }

        boolean result = false;

        if (filter.getAttributes() != null) {
            String field;

            String oper;

            String str;

            boolean match = true;

            if (filter.getAttributes().getNamedItem(StringConstants.caseAttribute) != null) {
                boolean[] parsed = {match};
                BooleanFormatter.tryParse(filter.getAttributes().getNamedItem(StringConstants.caseAttribute).getValue(), parsed);
                match = parsed[0];
            }

            if (filter.getAttributes().getNamedItem(StringConstants.fieldAttribute) != null) {
                field = filter.getAttributes().getNamedItem(StringConstants.fieldAttribute).getValue();
            } else {
                throw new AsposeArgumentNullException(zbfi.a(new byte[]{}));
            }

            if (filter.getAttributes().getNamedItem(StringConstants.operatorAttribute) != null) {
                oper = filter.getAttributes().getNamedItem(StringConstants.operatorAttribute).getValue();
            } else {
                throw new AsposeArgumentNullException(zbfi.a(new byte[]{}));
            }

            if (filter.getAttributes().getNamedItem(StringConstants.valueAttribute) != null) {
                str = filter.getAttributes().getNamedItem(StringConstants.valueAttribute).getValue();
            } else {
                throw new AsposeArgumentNullException(zbfi.a(new byte[]{}));
            }

            if (!StringHelper.isNullOrEmpty(field) && !StringHelper.isNullOrEmpty(oper)) {
                // Indices 2 to 6 select the To, CC, From, Subject and date fields; any other field
                // token is rejected as not supported.
                switch (OPERATORS.getIndex(field)) {
                    case 2:
                        result = compareField(message.getTo().toString(), oper, str, match);
                        break;
                    case 3:
                        result = compareField(message.getCC().toString(), oper, str, match);
                        break;
                    case 4:
                        result = compareField(message.getFrom().toString(), oper, str, match);
                        break;
                    case 5:
                        result = compareField(message.getSubject(), oper, str, match);
                        break;
                    case 6:
                    {
                        DateTime dt = message.getDateTime().Clone();

                        // a short search string is compared against the date part only
                        if (str.length() < 12) {
                            dt = message.getDateTime().getDate().Clone();
                        }

                        // The value is parsed with CultureHelper's format provider. Example: a
                        // value of length 10 takes the date-only path above, while one of length
                        // 19 is compared against the full date and time.
                        DateTime s =
                                DateTime.parse(str, CultureHelper.getFormatProvider()).Clone();
                        result = compareDate(dt, oper, s);
                    }
                    break;
                    default:
                        throw new AsposeNotSupportedException(StringHelper.format(
                                "Field '{0}' is not supported", new Object[] {field}));
                }
            }
        }

        return result;
    }

    /**
     * Indices 7 and 8 test for an empty or non-empty field, 9 and 10 for containing or not
     * containing value, and 11 and 12 for equality or inequality. A null field is treated as the
     * empty string, and caseSensitive selects which StringHelper comparison is used. Example:
     * field "Weekly report" with value "report" under index 9 is found at position 7, so the rule
     * matches.
     */
    private boolean compareField(String field, String operator, String value, boolean caseSensitive) {
        boolean match = false;

        switch (OPERATORS.getIndex(operator)) {
            case 7:
                match = StringHelper.isNullOrEmpty(field);
                break;
            case 8:
                match = !StringHelper.isNullOrEmpty(field);
                break;
            case 9:
            {
                String s1 = field != null ? field : "";
                String s2 = field != null ? field : "";
                match = caseSensitive ? StringHelper.indexOfWithComparison(s1, value, EncodingUtils.getEncodingVersion()) != -1 : StringHelper.indexOf(s2, value) != -1;
            }
            break;
            case 10:
            {
                String s1 = field != null ? field : "";
                String s2 = field != null ? field : "";
                match = caseSensitive ? StringHelper.indexOfWithComparison(s1, value, EncodingUtils.getEncodingVersion()) == -1 : StringHelper.indexOf(s2, value) == -1;
            }
            break;
            case 11:
            {
                String s1 = field != null ? field : "";
                String s2 = field != null ? field : "";
                match = caseSensitive ? StringHelper.equalsWithComparison(s1, value, EncodingUtils.getEncodingVersion()) : StringHelper.equalsOrdinal(s2, value);
            }
            break;
            case 12:
            {
                String s1 = field != null ? field : "";
                String s2 = field != null ? field : "";
                match = caseSensitive ? !StringHelper.equalsWithComparison(s1, value,
                        EncodingUtils.getEncodingVersion()) : !StringHelper.equalsOrdinal(s2, value);
            }
            break;
            default:
                throw new AsposeNotSupportedException(StringHelper.format(
                        "Operator '{0}' is not supported", new Object[] {operator}));
        }

        return match;
    }

    /**
     * Indices 11 to 16 correspond to the =, !=, <, >=, >, <= entries of OPERATORS. For example,
     * with <, a message date earlier than the value matches. An empty operator throws, and an
     * unmapped one is reported as not supported.
     */
    private boolean compareDate(DateTime date, String operator, DateTime value) {
        if (StringHelper.isNullOrEmpty(operator)) {
            throw new AsposeArgumentNullException(zbfi.a(new byte[]{}));
        }
        boolean match = false;

        switch (OPERATORS.getIndex(operator)) {
            case 11:
                match = DateTime.op_Equality(date, value);
                break;
            case 12:
                match = DateTime.op_Inequality(date, value);
                break;
            case 13:
                match = DateTime.op_LessThan(date, value);
                break;
            case 14:
                match = DateTime.op_GreaterThanOrEqual(date, value);
                break;
            case 15:
                match = DateTime.op_GreaterThan(date, value);
                break;
            case 16:
                match = DateTime.op_LessThanOrEqual(date, value);
                break;
            default:
                throw new AsposeNotSupportedException(StringHelper.format(
                        "Operator '{0}' is not supported", new Object[] {operator}));
        }

        return match;
    }

    /**
     * Maps tokens to their positions. The switches in this class depend on these positions, so
     * inserting or reordering entries changes which field, group rule or comparison each index
     * selects.
     */
    private static final CategoryMapper OPERATORS = new CategoryMapper(zbfi.a(new byte[]{}),
            "",
            "",
            "",
            zbfi.a(new byte[]{}),
            zbfi.a(new byte[]{}),
            zbfi.a(new byte[]{}),
            zbfi.a(new byte[]{}),
            zbfi.a(new byte[]{}),
            zbfi.a(new byte[]{}),
            zbfi.a(new byte[]{}),
            "=",
            "!=",
            "<",
            ">=",
            ">",
            "<=");
}
