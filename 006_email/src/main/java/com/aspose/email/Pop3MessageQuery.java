/*
 * Lists the messages of a POP3 session, attaches their unique ids, can fetch each message's
 * content, and can filter the list against a MailQuery. send drives every step: it may initialize
 * the session, runs Pop3ListCommand, fills in unique ids from the session's uid map (running a
 * UIDL command if the map is missing), then fetches content over several pooled connections or
 * over this one. Filtering serializes the query to XML and walks the restriction tree recursively
 * through matchesNode, matchesLeaf, compareText and compareDate, all keyed by the shared static
 * tokens mapper. BatchReleaseHandler reads the session field when it gives pooled connections
 * back.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.Cultures;
import com.aspose.email.internal.b.BooleanParser;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.internal.collections.ValueMapper;
import com.aspose.email.internal.threading.ThreadHelper;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlStreamWriter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

class Pop3MessageQuery extends CompletableCommand {
    /**
     * Option bits; the only bit tested here is 16, which turns on fetching message content.
     */
    private final int data;
    /**
     * When null, send returns the full message list unfiltered.
     */
    private MailQuery query;
    /**
     * When true, send runs Pop3SessionInitializer before listing.
     */
    private final boolean initializeSession;
    private final int defaultMode = 1;
    /**
     * Set at the start of send; BatchReleaseHandler reads it to reach the client that owns the
     * pooled connections.
     */
    Pop3Connection session;
    /**
     * The listed messages; content fetching fills in their messages in place.
     */
    private Pop3MessageInfoCollection messages;
    /**
     * Maps query attribute text (group kinds, field names, operators) to the case numbers used by
     * the switches below; the six readable operators sit at positions 11 to 16 of its list.
     */
    private static final ValueMapper tokens;

    /**
     * Both constructors store the same three settings and differ only in binding to a connection
     * or to a client.
     */
    public Pop3MessageQuery(IConnection connection, MailQuery query, boolean initializeSession, int data) {
        super(zbfa.a(new byte[]{}), connection);
        this.query = query;
        this.initializeSession = initializeSession;
        this.data = data;
    }

    public Pop3MessageQuery(EmailClient client, MailQuery query, boolean initializeSession, int data) {
        super(zbfa.a(new byte[]{}), client);
        this.query = query;
        this.initializeSession = initializeSession;
        this.data = data;
    }

    @Override
    void send() {
        // The connection must be a Pop3Connection, or the cast throws.
        this.session = (Pop3Connection)this.getConnection();
        if(this.initializeSession) {
            new Pop3SessionInitializer(this).run();
        }

        Pop3ListCommand listCommand = new Pop3ListCommand(this);
        listCommand.run();
        Pop3MessageInfoCollection collection = listCommand.getMessageInfos();
        // A null list is replaced by an empty collection, so the loops below run zero times and do
        // not fail.
        if(collection == null) {
            collection = new Pop3MessageInfoCollection();
        }

        this.messages = collection;
        boolean useBatch = true;
        Pop3ClientContext client = (Pop3ClientContext)this.session.getClient();
        // A null setting counts as false, so batch fetching needs multi-connection to be switched
        // on explicitly.
        boolean multiConnection = client.getUseMultiConnection() != null && client.getUseMultiConnection();
        if(!multiConnection) {
            useBatch = false;
        }

        Pop3UidMap uidMap = this.session.getUidMap();
        // With no cached uid map, a UIDL command runs and the map is read from the session again.
        if(uidMap == null) {
            Pop3UidlCommand uidlCommand = new Pop3UidlCommand(this);
            uidlCommand.run();
            uidMap = this.session.getUidMap();
        }

        if(uidMap != null) {
            Iterator iterator = this.messages.iterator();

            while(iterator.hasNext()) {
                Pop3MessageInfo info = (Pop3MessageInfo)iterator.next();
                // Unique ids are looked up by sequence number; fetchBatch later finds each message
                // on a pooled connection through these ids.
                String uid = uidMap.getUid(info.getSequenceNumber());
                info.setUniqueId(uid);
            }
        } else {
            // Without uids the batch path cannot look messages up on other connections, so it is
            // ruled out.
            useBatch = false;
        }

        // Example: data 17 has bit 16 set and fetches content; with data 8 nothing is fetched and
        // the infos carry no message content.
        if((this.data & 16) != 0) {
            // Mode 0 picks batch or sequential from the checks above, mode 1 is always sequential,
            // and any other value throws.
            switch(this.getExecutionMode()) {
            case 0:
                if(useBatch) {
                    this.fetchBatch();
                } else {
                    this.fetchSequential();
                }
                break;
            case 1:
                this.fetchSequential();
                break;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Integer.valueOf(this.getExecutionMode()));
            }
        }

        // The full list is the result unless a query replaces it below.
        this.setResult(this.messages);
        if(this.query != null) {
            // Filtering keeps the list order in a new collection and leaves the original list as
            // it was.
            Pop3MessageInfoCollection filtered = new Pop3MessageInfoCollection();
            Iterator iterator = this.messages.iterator();

            while(iterator.hasNext()) {
                Pop3MessageInfo info = (Pop3MessageInfo)iterator.next();
                if(this.matches(info, this.query)) {
                    filtered.addItem(info);
                }
            }

            this.setResult(filtered);
        }

    }

    /**
     * Deals the messages to the keys round robin; with keys 7 and 9 and five messages, group 7
     * gets the first, third and fifth and group 9 gets the second and fourth. keys must be
     * non-empty whenever the collection has items, because index 0 is read after each wrap.
     */
    private Dictionary<Integer, List<Pop3MessageInfo>> groupByKey(Pop3MessageInfoCollection collection, List<Integer> keys) {
        Dictionary groups = new Dictionary();
        int index = -1;
        Iterator iterator = collection.iterator();

        while(iterator.hasNext()) {
            Pop3MessageInfo info = (Pop3MessageInfo)iterator.next();
            ++index;
            if(index >= keys.size()) {
                index = 0;
            }

            int key = ((Integer)keys.get_Item(index)).intValue();
            if(!groups.containsKey(Integer.valueOf(key))) {
                groups.addItem(Integer.valueOf(key), new List());
            }

            List group = (List)groups.get_Item(Integer.valueOf(key));
            group.addItem(info);
        }

        return groups;
    }

    private void fetchBatch() {
        // One connection per message up to the client's maximum: 10 messages with a maximum of 3
        // give 3 connections, and 2 messages give 2.
        int count = this.messages.size() < this.session.getClient().getMaxConnections()?this.messages.size():this.session.getClient().getMaxConnections();
        Dictionary connections = new Dictionary();
        List connectionIds = new List();
        new Dictionary();
        this.setResult(new List());

        try {
            for(int index = 0; index < count; ++index) {
                // Each pooled connection runs its own UIDL, so its uid map is filled before
                // message indexes are looked up on it.
                Pop3Connection connection = (Pop3Connection)TypeCast.castAs(this.session.getClient().acquireConnection(false, null), Pop3Connection.class);
                Pop3UidlCommand uidlCommand = new Pop3UidlCommand(connection.getContext());
                uidlCommand.setTimeout(this.getTimeout());
                uidlCommand.run();
                // The map of connections by id is what the finally block hands to
                // BatchReleaseHandler.
                connections.addItem(Integer.valueOf(connection.getId()), connection);
                connectionIds.addItem(Integer.valueOf(connection.getId()));
            }

            // Groups are keyed by connection id, so each message is fetched on the connection it
            // was dealt to.
            Iterable groups = this.groupByKey(this.messages, connectionIds);
            Dictionary <Object, Object> pending = new Dictionary();
            Dictionary <Object, Object> infosByUid = new Dictionary();
            Iterator iterator = groups.iterator();

            while(iterator.hasNext()) {
                KeyValuePair group = (KeyValuePair)iterator.next();
                int key = ((Integer)group.getKey()).intValue();
                Pop3Connection connection = (Pop3Connection)connections.get_Item(Integer.valueOf(key));
                // The removal is locked on the id list itself.
                synchronized(connectionIds) {
                    connectionIds.removeItem(Integer.valueOf(key));
                }

                Iterator infos = ((List)group.getValue()).iterator();

                while(infos.hasNext()) {
                    Pop3MessageInfo info = (Pop3MessageInfo)infos.next();
                    String uid = info.getUniqueId();
                    // The message index comes from this connection's own uid map, not from the
                    // sequence number the list reported.
                    int messageIndex = connection.getUidMap().getIndex(uid);
                    infosByUid.addItem(uid, info);
                    Pop3TopCommand topCommand = new Pop3TopCommand(connection.getContext(), messageIndex, 1);
                    topCommand.setTimeout(this.getTimeout());
                    // Every fetch is started without waiting and stored by uid, so its result can
                    // be paired with its info later.
                    pending.addItem(uid, topCommand.beginRun(null, null));
                }
            }

            iterator = pending.iterator();

            // Waiting begins only after every fetch has been started, so all of them are
            // outstanding at once.
            while(iterator.hasNext()) {
                KeyValuePair pair = (KeyValuePair)iterator.next();
                Pop3TopCommand topCommand = (Pop3TopCommand)pair.getValue();
                topCommand.waitForCompletion();
                ((Pop3MessageInfo)infosByUid.get_Item(pair.getKey())).setMessage(topCommand.getMessage());
            }
        } catch (RuntimeException e) {
            if(TypeCast.isInstance(e, AsposeException.class)) {
                throw e;
            }

            throw new Pop3Exception("Operation failed.", e);
        } finally {
            // The release is queued to run in the background and happens on success and failure
            // alike.
            ThreadHelper.queue(new BatchReleaseHandler(this, connections));
        }

    }

    /**
     * Starts one fetch per message on this command's own connection, then waits for each in turn;
     * results are keyed by list index, so each one goes back to the right entry.
     */
    private void fetchSequential() {
        Dictionary <Object, Object> pending = new Dictionary();

        Pop3TopCommand topCommand;
        for(int index = 0; index < this.messages.size(); ++index) {
            topCommand = new Pop3TopCommand(this, ((Pop3MessageInfo)this.messages.get_Item(index)).getSequenceNumber(), 1);
            pending.addItem(Integer.valueOf(index), topCommand.beginRun(null, null));
        }

        Iterator iterator = pending.iterator();

        while(iterator.hasNext()) {
            KeyValuePair pair = (KeyValuePair)iterator.next();
            Pop3TopCommand command = (Pop3TopCommand)pair.getValue();
            command.waitForCompletion();
            ((Pop3MessageInfo)this.messages.get_Item(((Integer)pair.getKey()).intValue())).setMessage(command.getMessage());
        }

    }

    /**
     * Builds and parses the query's XML on every call, so filtering n messages does this n times;
     * a null info throws before any work.
     */
    final boolean matches(Pop3MessageInfo info, MailQuery query) {
        if(info == null) {
            throw new AsposeArgumentNullException(zbfa.a(new byte[]{}));
        } else {
            // The path is built from the same root element name that wraps the query below.
            String path = StringUtils.format(zbfa.a(new byte[]{}), new Object[]{RestrictionTag.rootElement, RestrictionTag.rootAttributes});
            XmlDocument document = new XmlDocument();
            MemoryStream stream = new MemoryStream();

            try {
                XmlStreamWriter writer = XmlStreamWriter.create(stream);
                writer.writeStartElement(RestrictionTag.rootElement);
                query.writeTo(writer);
                writer.writeEndElement();
                writer.flush();
                // The stream is rewound so the document loads from its first byte.
                stream.seek(0L, 0);
                document.load(stream);
                writer.close();
            } finally {
                // The memory stream is disposed even if writing or loading fails.
                stream.dispose();
            }

            // A path that finds no node yields null, and matchesNode rejects null with an
            // exception.
            boolean result = this.matchesNode(info, document.selectSingleNode(path));
            return result;
        }
    }

    /**
     * Walks the restriction tree: a node with the group attribute combines its children, a node
     * with the field attribute is tested as a leaf, and any other node counts as no match.
     */
    private boolean matchesNode(Pop3MessageInfo info, XmlNode node) {
        if(info == null) {
            throw new AsposeArgumentNullException(zbfa.a(new byte[]{}));
        } else if(node == null) {
            throw new AsposeArgumentNullException(zbfa.a(new byte[]{}));
        } else {
            // Starting at false means an empty group, an unknown group kind and a node with no
            // attributes all give false.
            boolean result = false;
            if(node.getAttributes() != null) {
                if(node.getAttributes().getNamedItem(RestrictionTag.text5) != null) {
                    Iterator children;
                    String kind = node.getAttributes().getNamedItem(RestrictionTag.text5).getValue();
                    switch(tokens.lookup(kind)) {
                    case 0:
                        // every child has to match
                        children = node.getChildNodes().iterator();

                        // The loop ends at the first child that fails, leaving result false; if
                        // every child matches, result stays true.
                        while(children.hasNext() && (result = this.matchesNode(info, (XmlNode)children.next()))) {
                            ;
                        }
                        break;
                    case 1:
                        // one matching child is enough
                        children = node.getChildNodes().iterator();

                        // The loop ends at the first child that matches; if none do, result stays
                        // false.
                        while(children.hasNext() && !(result = this.matchesNode(info, (XmlNode)children.next()))) {
                            ;
                        }
                        break;
                    default:
                        break;
                    }
                } else if(node.getAttributes().getNamedItem(RestrictionTag.text1) != null) {
                    result = this.matchesLeaf(info, node);
                }
            }

            return result;
        }
    }

    private boolean matchesLeaf(Pop3MessageInfo info, XmlNode node) {
        if(info == null) {
            throw new AsposeArgumentNullException(zbfa.a(new byte[]{}));
        } else if(node == null) {
            throw new AsposeArgumentNullException(zbfa.a(new byte[]{}));
        } else if(node.getAttributes() == null) {
            return false;
        } else {
            // Culture-aware comparison is the default; the optional attribute can switch it to
            // ordinal.
            boolean useCulture = true;
            if(node.getAttributes().getNamedItem(RestrictionTag.text3) != null) {
                boolean[] parsed = new boolean[]{true};
                BooleanParser.tryParse(node.getAttributes().getNamedItem(RestrictionTag.text3).getValue(), parsed);
                useCulture = parsed[0];
            }

            // The field, operator and operand attributes are required and a missing one throws,
            // while an empty field or operator only gives false.
            if(node.getAttributes().getNamedItem(RestrictionTag.text1) == null) {
                throw new AsposeArgumentNullException(zbfa.a(new byte[]{}));
            } else {
                String field = node.getAttributes().getNamedItem(RestrictionTag.text1).getValue();
                if(node.getAttributes().getNamedItem(RestrictionTag.text2) == null) {
                    throw new AsposeArgumentNullException(zbfa.a(new byte[]{}));
                } else {
                    String operator = node.getAttributes().getNamedItem(RestrictionTag.text2).getValue();
                    if(node.getAttributes().getNamedItem(RestrictionTag.text4) == null) {
                        throw new AsposeArgumentNullException(zbfa.a(new byte[]{}));
                    } else {
                        String operand = node.getAttributes().getNamedItem(RestrictionTag.text4).getValue();
                        if(!StringUtils.isNullOrEmpty(field) && !StringUtils.isNullOrEmpty(operator)) {
                            // Cases 2 to 5 compare the address lists or the subject as text; To,
                            // CC and From are converted with toString first.
                            switch(tokens.lookup(field)) {
                            case 2:
                                return this.compareText(info.getTo().toString(), operator, operand, useCulture);
                            case 3:
                                return this.compareText(info.getCC().toString(), operator, operand, useCulture);
                            case 4:
                                return this.compareText(info.getFrom().toString(), operator, operand, useCulture);
                            case 5:
                                return this.compareText(info.getSubject(), operator, operand, useCulture);
                            case 6:
                                // short operands hold only a date, so the time part is dropped
                                DateTime date = operand.length() < 12?info.getDateTime().getDate():info.getDateTime();
                                // The operand is parsed with the invariant culture; a 10-character
                                // operand, for example, is under 12, so only the date part of the
                                // message's time is compared with it.
                                DateTime expected = DateTime.parse(operand, Cultures.getInvariantCulture()).Clone();
                                return this.compareDate(date.Clone(), operator, expected);
                            default:
                                // Any other field is reported as unsupported, with its name in the
                                // message.
                                throw new AsposeNotSupportedException(StringUtils.format("Field \'{0}\' is not supported", new Object[]{field}));
                            }
                        } else {
                            return false;
                        }
                    }
                }
            }
        }
    }

    /**
     * Operators 7 and 8 test for null or empty, 9 and 10 for containment, and 11 and 12 for
     * equality; a null value is read as empty for 9 to 12. Example: a null subject tested for
     * containing abc searches an empty string, finds nothing and returns false.
     */
    private boolean compareText(String value, String operator, String operand, boolean useCulture) {
        String text;
        switch(tokens.lookup(operator)) {
        case 7:
            return StringUtils.isNullOrEmpty(value);
        case 8:
            return !StringUtils.isNullOrEmpty(value);
        case 9:
            text = value == null?"":value;
            if(useCulture) {
                // useCulture selects a search under CodepageDefaults.getDefaultVersion();
                // otherwise an ordinal search is used.
                if(StringUtils.indexOf(text, operand, CodepageDefaults.getDefaultVersion()) != -1) {
                    return true;
                }
            } else if(StringUtils.indexOfOrdinal(text, operand) != -1) {
                return true;
            }

            return false;
        case 10:
            text = value == null?"":value;
            if(useCulture) {
                if(StringUtils.indexOf(text, operand, CodepageDefaults.getDefaultVersion()) == -1) {
                    return true;
                }
            } else if(StringUtils.indexOfOrdinal(text, operand) == -1) {
                return true;
            }

            return false;
        case 11:
            text = value == null?"":value;
            return useCulture?StringUtils.areEqual(text, operand, CodepageDefaults.getDefaultVersion()):StringUtils.areEqualOrdinal(text, operand);
        case 12:
            text = value == null?"":value;
            if(useCulture) {
                if(!StringUtils.areEqual(text, operand, CodepageDefaults.getDefaultVersion())) {
                    return true;
                }
            } else if(!StringUtils.areEqualOrdinal(text, operand)) {
                return true;
            }

            return false;
        default:
            // Relational operators are not accepted for text and end up here.
            throw new AsposeNotSupportedException(StringUtils.format("Operator \'{0}\' is not supported", new Object[]{operator}));
        }
    }

    /**
     * Cases 11 to 16 apply equality, inequality, less than, greater or equal, greater than and
     * less or equal to the two dates.
     */
    private boolean compareDate(DateTime actual, String operator, DateTime expected) {
        // A null or empty operator throws here, although matchesLeaf already returns false in that
        // case.
        if(StringUtils.isNullOrEmpty(operator)) {
            throw new AsposeArgumentNullException(zbfa.a(new byte[]{}));
        } else {
            switch(tokens.lookup(operator)) {
            case 11:
                return DateTime.op_Equality(actual, expected);
            case 12:
                return DateTime.op_Inequality(actual, expected);
            case 13:
                return DateTime.op_LessThan(actual, expected);
            case 14:
                return DateTime.op_GreaterThanOrEqual(actual, expected);
            case 15:
                return DateTime.op_GreaterThan(actual, expected);
            case 16:
                return DateTime.op_LessThanOrEqual(actual, expected);
            default:
                throw new AsposeNotSupportedException(StringUtils.format("Operator \'{0}\' is not supported", new Object[]{operator}));
            }
        }
    }

    static {
        // Built once when the class loads and shared by every instance, which only reads it.
        tokens = new ValueMapper(zbfa.a(new byte[]{}), "", "", "", zbfa.a(new byte[]{}), zbfa.a(new byte[]{}), zbfa.a(new byte[]{}), zbfa.a(new byte[]{}), zbfa.a(new byte[]{}), zbfa.a(new byte[]{}), zbfa.a(new byte[]{}), "=", "!=", "<", ">=", ">", "<=");
    }
}
