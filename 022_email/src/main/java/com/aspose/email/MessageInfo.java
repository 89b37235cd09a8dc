/*
 * Holds one message's MAPI properties, read from a list or an enumerator of content entries,
 * together with its parent and message node ids and an entry id built from the message node id and
 * a record key. Typed getters read string properties by trying the Unicode-decoded tag first, then
 * its ANSI-decoded counterpart, then falling back to a default. matchesRestriction evaluates a
 * tree of MimeEntity nodes against those values. Logic nodes combine their children with all-of or
 * any-of, and operator leaves dispatch on their position in ruleTable to string, recipient, size,
 * importance, date, thread-topic or flag-bit comparisons. The recipients and alternateSender
 * fields are not assigned in this class, so recipient and alternate-sender matching sees null
 * until something else fills them.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.b.BoolBoxing;
import com.aspose.email.internal.b.Int64Parser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.xml.MimeEntity;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.NotSupportedException;

import java.util.Iterator;

/**
 * Contains information about an Outlook email message.
 */
public final class MessageInfo {
    /**
     * The entry id.
     */
    private byte[] entryId;

    /**
     * The message nodeid.
     */
    private PstPageId msgNodeId;

    /**
     * The parent nodeid.
     */
    private PstPageId parentNodeId;

    /**
     * The properties.
     */
    private final MapiPropertyCollection properties = new MapiPropertyCollection();

    /**
     * The alternate string.
     */
    private String alternateString;

    /**
     * The recipients.
     */
    MapiRecipientCollection recipients;

    /**
     * The alternate sender.
     */
    String alternateSender;

    /**
     * The format.
     */
    private int format;

    /**
     * Leaves every field null or zero except the empty property collection, so getEntryIdString
     * returns an empty string, getImportance returns 1 and getSensitivity returns 0.
     */
    public MessageInfo() {
    }

    /**
     * Initializes a new instance of the MessageInfo class from a collection of content entries.
     */
    MessageInfo(ContentEntryList item, PstPageId parentNodeId, byte[] pstRecordKey, int format) {
        ArgumentGuard.requireNonNull(item, ByteStringDecoder.decode(new byte[]{}));

        this.parentNodeId = parentNodeId;
        // Unlike the enumerator constructor, the message node id is not passed in but derived from
        // the entry list's length.
        this.msgNodeId = new PstPageId(item.getLength());
        // Must follow the msgNodeId assignment, because the entry id is built from that node id
        // plus the record key.
        this.entryId = MapiUtils.buildHeader(this.msgNodeId, pstRecordKey);

        this.format = format;

        // Extract properties
        for (ContentEntry contEntry : item) {
            // Each property of the message is added to the properties collection.

            if (contEntry.getValue() == null) {
                // Entries with a null value add nothing, so the collection holds only tags that
                // carried data.
                continue; // We skip the entry if it contains an empty property
            }

            // Conversion, subject normalization and insertion share one try, so a RuntimeException
            // from any of them drops only that entry and the rest of a partly unreadable list is
            // still loaded.
            try {
                MapiProperty mapiProperty = contEntry.toMapiProperty();
                // Normalization runs before insertion, so the stored subject data already has its
                // header removed when getSubject reads it.
                this.normalizeSubjectProperty(mapiProperty);
                // Keyed by the entry's own tag, whereas the enumerator constructor keys by the
                // converted property's tag.
                this.properties.add(contEntry.getTag(), mapiProperty);
            } catch (RuntimeException err) {
                // Properties that cannot be read are skipped
            }
        }
    }

    /**
     * Initializes a new instance of the MessageInfo class from an IEnumerator object.
     */
    MessageInfo(
            IGenericEnumerator<ContentEntry> enumerator,
            PstPageId msgNodeId,
            PstPageId parentNodeId,
            byte[] pstRecordKey,
            int format) {
        this.parentNodeId = parentNodeId;
        this.msgNodeId = msgNodeId;
        // The entry id is computed from the node id supplied by the caller, not from the entries.
        this.entryId = MapiUtils.buildHeader(msgNodeId, pstRecordKey);
        this.format = format;

        // Reads the enumerator to its end; nothing here resets it.
        while (enumerator.hasNext()) {
            ContentEntry contEntry = enumerator.next(); // Each property of the message is added to the properties
            // collection.

            if (contEntry == null) {
                // Null entries are skipped, but this loop has no try/catch, so a failing
                // conversion propagates and aborts construction, unlike the list constructor.
                continue; // We skip missing entries
            }

            MapiProperty mapiProperty = contEntry.toMapiProperty();
            this.normalizeSubjectProperty(mapiProperty);
            this.properties.add(mapiProperty.getTag(), mapiProperty);
        }
    }

    /**
     * Only the two subject tags are changed. The one getSubject decodes as Unicode is stripped
     * with argument 0 and the ANSI one with argument 1, and every other property is left as read.
     */
    private void normalizeSubjectProperty(MapiProperty mapiProperty) {
        if (mapiProperty.getTag() == 3604511L) {
            mapiProperty.updateData(MapiUtils.stripHeader(mapiProperty.getData(), 0));
        } else if (mapiProperty.getTag() == 3604510L) {
            mapiProperty.updateData(MapiUtils.stripHeader(mapiProperty.getData(), 1));
        }
    }

    /**
     * Gets the MapiMessage importance.
     *
     * @return The importance value.
     */
    public final int getImportance() {
        // Falls back to 1 when the property is absent; matchesImportance does not use this default
        // and returns false instead.
        if (this.properties.containsKey(1507331L)) {
            return this.properties.get_Item(1507331L).getInt32();
        }

        return 1;
    }

    /**
     * Gets the class of the message.
     */
    public final String getMessageClass() {
        // Never returns null. The Unicode tag wins when both variants exist, and an empty string
        // is returned when neither does.
        return (this.getProperties().containsKey(1703967L))
                ? TextEncoding.getUnicode()
                .getString(this.getProperties().get_Item(1703967L).getData())
                : ((this.getProperties().containsKey(1703966L))
                ? TextEncoding.getAnsi()
                .getString(this.getProperties().get_Item(1703966L).getData())
                : StringUtil.EMPTY);
    }

    /**
     * Gets the sensitivity of the MapiMessage.
     *
     * @return Sensitivity flag of the MAPI message.
     */
    public final int getSensitivity() {
        // Returns 0 when the property is absent.
        if (this.properties.containsKey(3538947L)) {
            return this.properties.get_Item(3538947L).getInt32();
        }

        return 0;
    }

    /**
     * Gets a byte array that contains entry id of MapiMessage.
     *
     * @return A byte array that contains entry id.
     */
    public final byte[] getEntryId() {
        // Returns the stored array itself, so a caller that modifies it changes this message's
        // entry id.
        return this.entryId;
    }

    /**
     * Gets an entry id of MapiMessage.
     *
     * @return An entry id (use base64 to encode entryId byte array).
     */
    public final String getEntryIdString() {
        // entryId is null only for an instance made with the no-arg constructor, which yields an
        // empty string instead of an exception.
        return (this.entryId == null)
                ? StringUtil.EMPTY
                : Base64.encode(this.entryId);
    }

    /**
     * Gets subject of the message.
     *
     * @return Subject of the MapiMessage.
     */
    public final String getSubject() {
        // Same Unicode-then-ANSI preference as getMessageClass; the data read here was already
        // header-stripped during construction.
        return (this.getProperties().containsKey(3604511L))
                ? TextEncoding.getUnicode()
                .getString(this.getProperties().get_Item(3604511L).getData())
                : ((this.getProperties().containsKey(3604510L))
                ? TextEncoding.getAnsi()
                .getString(this.getProperties().get_Item(3604510L).getData())
                : StringUtil.EMPTY);
    }

    /**
     * Gets the name of the sender.
     *
     * @return Name of the sender.
     */
    public final String getSenderRepresentativeName() {
        // Format 0 reads a name string property. Any other format reads a binary property and
        // extracts the name from the bytes after a 24-byte prefix.
        if (this.format == 0) {
            return (this.getProperties().containsKey(4325407L))
                    ? TextEncoding.getUnicode()
                    .getString(this.getProperties().get_Item(4325407L).getData())
                    : ((this.getProperties().containsKey(4325406L))
                    ? TextEncoding.getAnsi()
                    .getString(this.getProperties().get_Item(4325406L).getData())
                    : StringUtil.EMPTY);
        } else {
            // Returns null, not an empty string, when the binary property is absent, so callers
            // such as matchesLeaf can pass null on to compareStrings.
            if (!this.getProperties().containsKey(4260098L)) {
                return null;
            }

            byte[] data = this.getProperties().get_Item(4260098L).getData();
            // A value of 24 bytes or fewer has nothing past the prefix, so null is returned.
            if (data == null || data.length == 0 || data.length <= 24) {
                return null;
            }


            // For a 40-byte value the buffer is 16 bytes long, copied from offset 24 to the end,
            // and holds 8 two-byte Unicode characters.
            byte[] newBuff = new byte[data.length - 24];
            ArrayCopier.copy(Array.boxing(data), 24, Array.boxing(newBuff), 0,
                    newBuff.length);
            // Keeps only the text before the first NUL character, so decoded text "Ann\0\0" yields
            // "Ann".
            return StringUtil.split(
                    TextEncoding.getUnicode()
                            .getString(newBuff),
                    '\0')[0];
        }
    }

    /**
     * Gets the names of CC recipients.
     *
     * @return The string of DisplayCC.
     */
    public final String getDisplayCC() {
        // Unicode tag preferred over ANSI; an empty string is returned when neither exists.
        return (this.getProperties().containsKey(235077663L)
                ? TextEncoding.getUnicode().getString(this.getProperties().get_Item(235077663L).getData())
                : (this.getProperties().containsKey(235077662L)
                ? TextEncoding.getAnsi().getString(this.getProperties().get_Item(235077662L).getData())
                : StringUtil.EMPTY));
    }

    /**
     * Gets the recipients in TO field name as a string.
     *
     * @return The string of DisplayTo.
     */
    public final String getDisplayTo() {
        // Same fallback order as getDisplayCC, for the To display names.
        return (this.getProperties().containsKey(235143199L))
                ? TextEncoding.getUnicode()
                .getString(
                        this.getProperties().get_Item(235143199L).getData())
                : ((this.getProperties().containsKey(235143198L))
                ? TextEncoding.getAnsi()
                .getString(this.getProperties().get_Item(235143198L)
                        .getData())
                : StringUtil.EMPTY);
    }

    /**
     * Gets the collection of mapi properties.
     *
     * @return MapiPropertyCollection.
     */
    public final MapiPropertyCollection getProperties() {
        // Returns the live collection, so changes made through it are seen by every getter and by
        // restriction matching.
        return this.properties;
    }

    /**
     * Gets the parent NodeId.
     *
     * @return The parent nodeid.
     */
    final PstPageId getParentNodeId() {
        return this.parentNodeId;
    }

    /**
     * Gets the message NodeId.
     *
     * @return The message nodeid.
     */
    final PstPageId getMsgNodeId() {
        return this.msgNodeId;
    }

    /**
     * Gets the alternate string.
     *
     * @return alternate string
     */
    final String getAlternateString() {
        // A null alternate string is turned into an empty string, so comparisons never receive
        // null from here.
        String tempAltString = this.alternateString;
        if (tempAltString == null) {
            return "";
        }

        return tempAltString;
    }

    /**
     * Sets the alternate string.
     *
     * @param value the value
     */
    final void setAlternateString(String value) {
        this.alternateString = value;
    }

    /**
     * Recursive entry point for restriction trees. A null node or one without attributes is false,
     * and a LOGIC attribute takes precedence over an OPERATOR attribute on the same node. A node
     * with neither attribute is also false.
     */
    final boolean matchesRestriction(MimeEntity part) {
        if (part == null || part.getAttributes() == null) {
            return false;
        }

        if (part.getAttributes().getItem(CommandKeywords.LOGIC) != null) {
            String target = part.getAttributes()
                    .getItem(CommandKeywords.LOGIC)
                    .getValue();
            // Index 0 in ruleTable selects all-children matching and index 1 any-child matching;
            // any other result, including a logic value not in the table, makes the node false.
            switch (ruleTable.indexOf(target)) {
                case 0:
                    return this.matchesAllChildren(part);
                case 1:
                    return this.matchesAnyChild(part);
                default:
                    return false;
            }
        } else if (part.getAttributes().getItem(CommandKeywords.OPERATOR) != null) {
            return this.matchesLeaf(part);
        } else {
            return false;
        }
    }

    /**
     * Stops at the first child that matches, and a node with no children is false. Each child is
     * cast to MimeEntity, so a child of another type throws ClassCastException.
     */
    private boolean matchesAnyChild(MimeEntity part) {
        Iterator iterator = part.getChildNodes().iterator();
        while (iterator.hasNext()) {
            if (this.matchesRestriction((MimeEntity) iterator.next())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Stops at the first child that fails, and a node with no children is true.
     */
    private boolean matchesAllChildren(MimeEntity part) {
        Iterator iterator = part.getChildNodes().iterator();
        while (iterator.hasNext()) {
            if (!this.matchesRestriction((MimeEntity) iterator.next())) {
                return false;
            }
        }

        return true;
    }

    private boolean matchesLeaf(MimeEntity part) {
        if (part.getAttributes() == null) {
            return false;
        }

        // Operator, argument and criteria are all read from the node's attributes; criteria may be
        // empty and is handed on unchecked.
        String operator = ImapFilterOperators.getHeaderValue(part, CommandKeywords.OPERATOR);
        String arg = ImapFilterOperators.getHeaderValue(part, CommandKeywords.ARGUMENT);
        String criteria = ImapFilterOperators.getHeaderValue(part, CommandKeywords.CRITERIA);
        // Exact matching stays false unless an EXACT attribute is present and parses as true.
        boolean flag = false;

        if (part.getAttributes().getItem(CommandKeywords.EXACT) != null) {
            flag = (BoolBoxing.parse(part.getAttributes().getItem(CommandKeywords.EXACT).getValue()));
        }

        // A leaf without an operator or an argument is false before any property is looked at.
        if (StringUtil.isNullOrEmpty(operator) || StringUtil.isNullOrEmpty(arg)) {
            return false;
        }

        // The operator is dispatched by its position in ruleTable
        switch (ruleTable.indexOf(operator)) {
            case 2:
                // True if any of subject, alternate string, sender name, To names or CC names
                // matches. Evaluation short-circuits left to right, so later getters are skipped
                // once one matches.
                return ImapFilterOperators.compareStrings(this.getSubject(), arg, criteria, flag)
                        || ImapFilterOperators.compareStrings(this.getAlternateString(), arg, criteria, flag)
                        || ImapFilterOperators.compareStrings(this.getSenderRepresentativeName(), arg, criteria, flag)
                        || ImapFilterOperators.compareStrings(this.getDisplayTo(), arg, criteria, flag)
                        || ImapFilterOperators.compareStrings(this.getDisplayCC(), arg, criteria, flag);

            case 3:
                return ImapFilterOperators.compareStrings(this.getSubject(), arg, criteria, flag);

            case 4:
                return ImapFilterOperators.compareStrings(this.getAlternateString(), arg, criteria, flag);

            case 5:
                // Cases 5, 6 and 7 all pass the operator itself as the option, and
                // matchesRecipients uses it to choose which recipient types to collect.
                return this.matchesRecipients(operator, arg, criteria);

            case 6:
                return this.matchesRecipients(operator, arg, criteria);

            case 7:
                return this.matchesRecipients(operator, arg, criteria);

            case 8:
                // True if either the sender representative name or alternateSender matches; either
                // may be null here.
                return ImapFilterOperators.compareStrings(this.getSenderRepresentativeName(), arg, criteria, flag)
                        || ImapFilterOperators.compareStrings(this.alternateSender, arg, criteria, flag);

            case 9:
                return ImapFilterOperators.compareStrings(this.getMessageClass(), arg, criteria, flag);

            case 10:
                // The leaf's argument is passed as the property name and its criteria as the
                // value.
                return this.matchesStringProperty(arg, criteria, flag);

            case 11:
                // The argument goes into the first parameter and the criteria into the second;
                // matchesImportance and matchesDate below take them in the same order.
                return this.matchesSize(arg, criteria);

            case 12:
                return this.matchesImportance(arg, criteria);

            case 13:
                return this.matchesDate(arg, criteria);

            case 14:
                String thread = MapiPropertyHelper.getThreadTopic(this.getProperties());
                // A missing thread topic is false. Otherwise exact matching is always off here,
                // whatever the EXACT attribute says.
                return (thread != null)
                        && ImapFilterOperators.compareStrings(thread, arg, criteria, false);

            case 15:
                // Cases 15 to 24 each test one distinct bit of the flags property, namely 1, 16,
                // 8, 2, 32, 64, 128, 256, 512 and 1024 in case order.
                return this.matchesFlags(1L, arg, criteria);

            case 16:
                return this.matchesFlags(16L, arg, criteria);

            case 17:
                return this.matchesFlags(8L, arg, criteria);

            case 18:
                return this.matchesFlags(2L, arg, criteria);

            case 19:
                return this.matchesFlags(32L, arg, criteria);

            case 20:
                return this.matchesFlags(64L, arg, criteria);

            case 21:
                return this.matchesFlags(128L, arg, criteria);

            case 22:
                return this.matchesFlags(256L, arg, criteria);

            case 23:
                return this.matchesFlags(512L, arg, criteria);

            case 24:
                return this.matchesFlags(1024L, arg, criteria);

            default:
                // An unrecognised operator throws rather than returning false, so one bad leaf
                // aborts the whole evaluation through every enclosing matchesRestriction call.
                throw new NotSupportedException(
                        StringUtil.format(ByteStringDecoder.decode(new byte[]{}),
                                new Object[]{operator})
                );
        }
    }

    /**
     * Builds one string from the selected recipients, each contributing display name, a space,
     * e-mail address and a space, then compares it with the argument. A null or empty recipient
     * collection is false.
     */
    private boolean matchesRecipients(String option, String arg, String comp) {
        if (this.recipients == null || this.recipients.size() == 0) {
            return false;
        }

        String strAux = StringUtil.EMPTY;

        for (MapiRecipient recipient : this.recipients) {
            // Each recipient has a single type, so it is appended by at most one of these three
            // checks.
            if ("".equals(option)
                    && recipient.getRecipientType() == MapiRecipientType.MAPI_TO) {
                strAux = StringUtil.concat(strAux,
                        recipient.getDisplayName() + " " + recipient.getEmailAddress() + " ");
            }

            if ("".equals(option)
                    && recipient.getRecipientType() == MapiRecipientType.MAPI_CC) {
                strAux
                        = StringUtil.concat(strAux, recipient.getDisplayName() + " " + recipient.getEmailAddress() + " ");
            }

            if (ByteStringDecoder.decode(new byte[]{}).equals(option)
                    && recipient.getRecipientType() == MapiRecipientType.MAPI_BCC) {
                strAux = StringUtil.concat(strAux,
                        recipient.getDisplayName() + " " + recipient.getEmailAddress() + " ");
            }
        }

        // Exact matching is always on for recipients, independent of the leaf's EXACT attribute.
        return ImapFilterOperators.compareStrings(strAux, arg, comp, true);
    }

    private boolean matchesDate(String operator, String arg) {
        // Without the date property the leaf is false.
        if (!this.properties.containsKey(3735616L)) {
            return false;
        }

        DateTime mcDate = this.properties.get_Item(3735616L)
                .getDateTimeValue()
                .Clone();
        // The argument is parsed with the library's culture format provider, then cloned like the
        // stored date so that no shared DateTime value is modified.
        DateTime itemDate = DateTime.parse(arg, CultureInfo.getFormatProvider())
                .Clone();
        // The last argument to compareDates is 1 for arguments longer than 12 characters and 0
        // otherwise; a 10-character argument gives 0 and a 19-character one gives 1.
        int month = arg.length() > 12 ? 1 : 0;

        return ImapFilterOperators.compareDates(mcDate.Clone(), operator, itemDate.Clone(), month);
    }

    private boolean matchesSize(String comparator, String arg) {
        // Without the size property the leaf is false.
        if (!this.properties.containsKey(235405315L)) {
            return false;
        }

        long contentLength = this.properties.get_Item(235405315L)
                .getLong();
        // Parse the size given as text
        long[] tempRef = {0};
        // The parse result flag is ignored and only tempRef[0] is read, which starts at 0.
        Int64Parser.tryParse(arg, tempRef);
        long min = tempRef[0];

        // Both values must be positive. With a size of 5000 and an argument of "2048",
        // compareLongs(5000, comparator, 2048) decides, while a size of 0 or an argument parsed as
        // 0 makes the leaf false.
        if (contentLength > 0 && min > 0) {
            return ImapFilterOperators.compareLongs(contentLength, comparator, min);
        }

        return false;
    }

    private boolean matchesImportance(String operator, String arg) {
        // Unlike getImportance, an absent property is false here rather than treated as 1.
        if (!this.properties.containsKey(1507331L)) {
            return false;
        }

        int importance = this.properties.get_Item(1507331L)
                .getInt32();
        long[] tempRef = {0};
        Int64Parser.tryParse(arg, tempRef);
        long comparator = tempRef[0];

        // Both the stored importance and the parsed argument must be in 0 to 2; an argument of "5"
        // or a stored value of 3 makes the leaf false.
        if (!(importance >= 0 && importance <= 2 && comparator >= 0 && comparator <= 2)) {
            return false;
        }

        return ImapFilterOperators.compareLongs(importance, operator, comparator);
    }

    private boolean matchesStringProperty(String propName, String propValue, boolean exactMatch) {
        // Retrieve the property
        String propertyToMatch;
        // The tag read first wins; when neither tag is present the leaf is false.
        if (this.properties.containsKey(271908895L)) {
            propertyToMatch = this.properties.get_Item(271908895L)
                    .getString();
        } else if (this.properties.containsKey(271908894L)) {
            propertyToMatch = this.properties.get_Item(271908894L)
                    .getString();
        } else {
            return false;
        }

        // Both the stored text and the value are trimmed at both ends before comparison.
        propertyToMatch
                = StringUtil.trimEnd(StringUtil.trimStart(propertyToMatch, new char[]{}), new char[]{});
        propValue
                = StringUtil.trimEnd(StringUtil.trimStart(propValue, new char[]{}), new char[]{});

        // The property name is passed in the argument position and the value in the criteria
        // position of compareStrings.
        return ImapFilterOperators.compareStrings(propertyToMatch, propName, propValue, exactMatch);
    }

    private boolean matchesFlags(long propFlag, String operator, String negation) {
        // An absent flags property, or a negative stored value, makes the leaf false.
        if (this.properties.containsKey(235339779L)) {
            long flag = this.properties.get_Item(235339779L)
                    .getLong();

            if (flag >= 0) {
                // The leaf's argument arrives as operator and its criteria as negation, and both
                // are handed on with the bit under test.
                return MapiUtils.checkPropertyFlag(flag, operator, propFlag, negation);
            }
        }

        return false;
    }

    /**
     * Lookup table whose positions drive both switches: index 0 and 1 are the logic values, and 2
     * through 24 are the operator cases in matchesLeaf, matching its 25 entries.
     */
    private static final ColorIndex ruleTable = new ColorIndex(
            ByteStringDecoder.decode(new byte[]{}),
            "",
            ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{}),
            "",
            "",
            ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{}));
}
