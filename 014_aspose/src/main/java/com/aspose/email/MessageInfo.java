/*
 * Holds a message's summary as a tag-keyed collection of properties, together with its node ids
 * and entry id, and tests tree-shaped query filters against it. Both package constructors fill the
 * collection from an enumeration of property entries. They pass subject-tagged values through
 * decodeProperty before storing them, and build the entry id from the message node id and a record
 * key. Most public getters read a pair of tags, taking the one decoded as Unicode first and
 * falling back to the one decoded as ANSI. matchesRestriction walks a filter tree: branch nodes
 * recurse through their children, and leaf nodes pick a field by its position in keywordTable and
 * compare it through ImapSearchComparisons. Leaf tests also use the recipients, senderAddress and
 * text that package code sets.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BoolFormat;
import com.aspose.email.internal.core.HexParser;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.query.QueryFilter;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.NotSupportedException;

import java.util.Iterator;

/**
 Summary information about a message in a store folder.
 */
public final class MessageInfo {
    /**
     * Header bytes built by PropertyCodec from the message node id and the record key in the
     * package constructors. It stays null after the public no-argument constructor, in which case
     * getEntryIdString returns an empty string.
     */
    private byte[] entryId;
    /**
     * In the first package constructor this comes from the entry enumerator's total count; in the
     * second it is passed in directly.
     */
    private NodeId messageNodeId;
    private NodeId parentNodeId;
    /**
     * Final and created in every constructor, so getters never see a null collection.
     */
    private final MapiPropertyCollection properties;
    /**
     * Set only through setText. getText turns null into an empty string, so the search comparisons
     * always receive a string.
     */
    private String text;
    /**
     * Package-visible and may be null; matchesRecipients then treats it as an empty list.
     */
    MapiRecipientCollection recipients;
    /**
     * Compared alongside the sender name in the sender leaf of a filter, and may be left null.
     */
    String senderAddress;


    /**
     * Chooses how getSenderRepresentativeName reads the sender: 0 uses the string tag pair, and
     * any other value parses the binary tag.
     */
    private int format;

    /**
     Creates an empty message info.
    */
    public MessageInfo() {
        this.properties = new MapiPropertyCollection();
    }

    /**
     * Entries whose data is null are skipped. A RuntimeException while converting or decoding an
     * entry drops only that property, so one bad entry does not stop the rest from loading. Each
     * property is stored under the entry's tag.
     */
    MessageInfo(EntryEnumerator entries, NodeId parentNodeId, byte[] pstRecordKey, int format) {
        Guard.requireNonNull(entries, StringDecoder.decodeString(new byte[]{}));

        this.properties = new MapiPropertyCollection();
        this.parentNodeId = parentNodeId;
        // Reads the enumerator's total count before the loop below iterates it.
        this.messageNodeId = new NodeId(entries.getTotalCount());
        // Must follow the node id assignment because buildHeader takes that id as input.
        this.entryId = PropertyCodec.buildHeader(this.messageNodeId, pstRecordKey);
        this.format = format;
        for (Iterator<PropertyEntry> it = entries.iterator(); it.hasNext(); ) {
            final PropertyEntry entry = it.next();
            if (entry.getData() == null) {
                continue;
            }
            // Properties that cannot be read are skipped.
            try {
                MapiProperty prop = entry.toMapiProperty();
                decodeProperty(prop);
                this.properties.add(entry.getTag(), prop);
            } catch (final RuntimeException ignored) {
            }
        }
    }

    /**
     * Unlike the other package constructor, this one skips null entries rather than entries with
     * null data, and lets conversion errors reach the caller. Each property is stored under the
     * converted property's own tag.
     */
    MessageInfo(IGenericEnumerator<PropertyEntry> en, NodeId msgNodeId, NodeId parentNodeId,
                byte[] pstRecordKey, int format) {
        this.properties = new MapiPropertyCollection();
        this.parentNodeId = parentNodeId;
        this.messageNodeId = msgNodeId;
        this.entryId = PropertyCodec.buildHeader(this.messageNodeId, pstRecordKey);
        this.format = format;
        while (en.hasNext()) {
            final PropertyEntry entry = en.next();
            if (entry == null) {
                continue;
            }
            MapiProperty prop = entry.toMapiProperty();
            decodeProperty(prop);
            this.properties.add(prop.getTag(), prop);
        }
    }

    /**
     * Only the two subject tags are rewritten. stripHeader gets 0 for the tag that getSubject
     * decodes as Unicode and 1 for the tag it decodes as ANSI. Other tags pass through unchanged.
     * Both constructors call this before add, so the subjects they load are already stripped.
     */
    private void decodeProperty(MapiProperty prop) {
        // Subject property data is normalized before it is stored.
        if (prop.getTag() == 3604511) {
            prop.updateData(PropertyCodec.stripHeader(
                    prop.getData(), 0));
        } else if (prop.getTag() == 3604510) {
            prop.updateData(PropertyCodec.stripHeader(
                    prop.getData(), 1));
        }
    }

    /**
     Gets message importance.
     @return Returns int value.
    */
    public final int getImportance() {
        // Defaults to 1 when the tag is absent. matchesImportance reads the same tag, 0x00170003,
        // but returns false instead of defaulting when it is missing.
        if (this.properties.containsKey(1507331)) {
            return this.properties.get_Item(1507331).getInt32();
        }
        return 1;
    }

    /**
     Gets Message class.
     @return Returns string message class.
    */
    public final String getMessageClass() {
        // The Unicode tag wins when both are present. If neither is present, an empty string is
        // returned rather than null.
        if (getProperties().containsKey(1703967)) {
            return com.aspose.email.internal.text.Encoding.getUnicode().getString(
                    getProperties().get_Item(1703967).getData());
        } else if (getProperties().containsKey(1703966)) {
            return com.aspose.email.internal.text.Encoding.getAnsi().getString(
                    getProperties().get_Item(1703966).getData());
        }
        return StringHelper.EMPTY;
    }

    /**
     Gets Sensitivity.
     @return returns int sensitivity value.
    */
    public final int getSensitivity() {
        // A missing tag yields 0.
        if (this.properties.containsKey(3538947)) {
            return this.properties.get_Item(3538947).getInt32();
        }
        return 0;
    }

    /**
     EntryId of the message.
     @return Returns byte array.
    */
    public final byte[] getEntryId() {
        return this.entryId;
    }

    /**
     * Hex form of the entry id, or an empty string when no entry id was built.
     */
    public final String getEntryIdString() {
        return entryId == null ? StringHelper.EMPTY : HexParser.toHexString(entryId);
    }

    /**
     Gets Subject of the message.
     @return Returns String value.
    */
    public final String getSubject() {
        // Uses the same Unicode-then-ANSI fallback as getMessageClass.
        if (getProperties().containsKey(3604511)) {
            return com.aspose.email.internal.text.Encoding.getUnicode().getString(
                    getProperties().get_Item(3604511).getData());
        } else if (getProperties().containsKey(3604510)) {
            return com.aspose.email.internal.text.Encoding.getAnsi().getString(
                    getProperties().get_Item(3604510).getData());
        }
        return StringHelper.EMPTY;
    }

    /**
     Gets Sender's name.
     @return Returns string sender name.
    */
    public final String getSenderRepresentativeName() {
        // For format 0 the name comes from a string tag pair and falls back to an empty string.
        if (format == 0) {
            if (getProperties().containsKey(4325407)) {
                return com.aspose.email.internal.text.Encoding.getUnicode().getString(
                        getProperties().get_Item(4325407).getData());
            } else if (getProperties().containsKey(4325406)) {
                return com.aspose.email.internal.text.Encoding.getAnsi().getString(
                        getProperties().get_Item(4325406).getData());
            }
            return StringHelper.EMPTY;
        }
        // Other formats read a binary property and return null, not an empty string, when it is
        // missing, empty, or no longer than 24 bytes.
        if (!getProperties().containsKey(4260098)) {
            return null;
        }
        byte[] data = getProperties().get_Item(4260098).getData();
        if ((data == null) || (data.length == 0)) {
            return null;
        }
        // Skips the first 24 bytes and decodes the rest as Unicode. Example: 40 bytes of data
        // leave a 16-byte tail, which decodes to at most 8 two-byte characters.
        if (data.length > 24) {
            final byte[] b1 = new byte[(data.length - 24)];
            com.aspose.email.internal.b.ArrayUtil.copy(Array.boxing(data), 24, Array.boxing(b1), 0,
                    b1.length);

            // Splitting on NUL keeps only the text before the first terminator and drops any
            // padding after it.
            return StringHelper.split(com.aspose.email.internal.text.Encoding.getUnicode().getString(b1),
                    '\0')[0];
        } else {
            return null;
        }
    }

    /**
     Gets CC Display Name.
     @return Returns string.
    */
    public final String getDisplayCC() {
        // These tags are long literals but follow the same Unicode-then-ANSI fallback.
        if (getProperties().containsKey(235077663L)) {
            return com.aspose.email.internal.text.Encoding.getUnicode().getString(
                    getProperties().get_Item(235077663L).getData());
        } else if (getProperties().containsKey(235077662L)) {
            return com.aspose.email.internal.text.Encoding.getAnsi().getString(
                    getProperties().get_Item(235077662L).getData());
        }
        return StringHelper.EMPTY;
    }

    /**
     Gets Display To.
     @return Returns string.
    */
    public final String getDisplayTo() {
        if (getProperties().containsKey(235143199L)) {
            return com.aspose.email.internal.text.Encoding.getUnicode().getString(
                    getProperties().get_Item(235143199L).getData());
        } else if (getProperties().containsKey(235143198L)) {
            return com.aspose.email.internal.text.Encoding.getAnsi().getString(
                    getProperties().get_Item(235143198L).getData());
        }
        return StringHelper.EMPTY;
    }

    /**
     Gets the collection of message properties.
     @return Returns MapiPropertyCollection object.
    */
    public final MapiPropertyCollection getProperties() {
        return this.properties;
    }

    /**
     * Package accessors for the node ids set in the package constructors. Both stay null after the
     * public constructor.
     */
    final NodeId getParentNodeId() {
        return this.parentNodeId;
    }

    final NodeId getMessageNodeId() {
        return this.messageNodeId;
    }

    final String getText() {
        String value = this.text;
        if (value == null) {
            value = "";
        }
        return value;
    }

    final void setText(String value) {
        this.text = value;
    }

    /**
     Matches a message to the query filter.
     @return Returns boolean value.
    */
    final boolean matchesRestriction(QueryFilter filter) {
        // A null filter, or one without attributes, matches nothing.
        if ((filter == null) || (filter.getAttributes() == null)) {
            return false;
        }
        // A node with the logical-operator attribute is a branch. The operator's position in
        // keywordTable selects all-children (0) or any-child (1). Any other operator falls through
        // to false. Only a node without that attribute is tested as a leaf through the field
        // attribute.
        if (filter.getAttributes().getNamedItem(ConstantStrings.logicalOperatorKey) != null) {
            final String type = filter.getAttributes().getNamedItem(ConstantStrings.logicalOperatorKey).getValue();
            switch (keywordTable.indexOf(type)) {
                case 0:
                    return matchesAllChildren(filter);
                case 1:
                    return matchesAnyChild(filter);
                default:
                    break;
            }
        } else if (filter.getAttributes().getNamedItem(ConstantStrings.fieldKey) != null) {
            return matchesLeaf(filter);
        }
        // Also reached for an unrecognised logical operator or for a node with neither attribute.
        return false;
    }

    /**
     * Returns true at the first matching child; a branch with no children yields false.
     */
    private boolean matchesAnyChild(QueryFilter filter) {
        Iterator it = filter.getChildren().iterator();
        while (it.hasNext()) {
            QueryFilter child = (QueryFilter) it.next();
            if (matchesRestriction(child)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false at the first non-matching child. An empty child list yields true, so an empty
     * all-of node matches every message.
     */
    private boolean matchesAllChildren(QueryFilter filter) {
        Iterator it = filter.getChildren().iterator();
        while (it.hasNext()) {
            QueryFilter child = (QueryFilter) it.next();
            if (!matchesRestriction(child)) {
                return false;
            }
        }
        return true;
    }

    private boolean matchesLeaf(QueryFilter filter) {
        if (filter.getAttributes() == null) {
            return false;
        }

        // Case-insensitive comparison is off unless the filter carries the ignore-case attribute.
        boolean ignoreCase = false;
        final String headerName = ImapSearchComparisons.getHeaderValue(filter,
                ConstantStrings.fieldKey);
        final String comparisonMode = ImapSearchComparisons.getHeaderValue(filter,
                ConstantStrings.comparisonKey);
        final String headerValue = ImapSearchComparisons.getHeaderValue(filter,
                ConstantStrings.valueKey);
        if (filter.getAttributes().getNamedItem(ConstantStrings.ignoreCaseKey) != null) {
            ignoreCase = BoolFormat.parse(
                    filter.getAttributes().getNamedItem(ConstantStrings.ignoreCaseKey).getValue());
        }

        // A leaf needs both a field name and a comparison mode. The value may be empty and is
        // passed on as it is.
        if (StringHelper.isNullOrEmpty(headerName) || StringHelper.isNullOrEmpty(comparisonMode)) {
            return false;
        }

        // The field name's position in keywordTable selects what is compared. Index 2 tries the
        // subject, text, sender name, To and CC display strings in turn and matches if any one
        // does.
        switch (keywordTable.indexOf(headerName)) {
            case 2:
                return ImapSearchComparisons.compareStrings(this.getSubject(), comparisonMode,
                        headerValue, ignoreCase) ||
                        ImapSearchComparisons.compareStrings(this.getText(), comparisonMode,
                                headerValue, ignoreCase) ||
                        ImapSearchComparisons.compareStrings(
                                this.getSenderRepresentativeName(), comparisonMode, headerValue,
                                ignoreCase)
                        ||
                        ImapSearchComparisons.compareStrings(this.getDisplayTo(), comparisonMode,
                                headerValue,
                                ignoreCase) ||
                        ImapSearchComparisons.compareStrings(this.getDisplayCC(), comparisonMode,
                                headerValue,
                                ignoreCase);
            case 3:
                return ImapSearchComparisons.compareStrings(this.getSubject(), comparisonMode,
                        headerValue, ignoreCase);
            case 4:
                return ImapSearchComparisons.compareStrings(this.getText(), comparisonMode,
                        headerValue, ignoreCase);
            // Three recipient keywords share one handler, which uses the field name to choose
            // which recipient types it gathers. That handler compares case-insensitively whatever
            // the filter's ignore-case setting is.
            case 5:
            case 6:
            case 7:
                return matchesRecipients(headerName, comparisonMode, headerValue);
            // Matches on either the representative name or the senderAddress set by package code.
            case 8:
                return ImapSearchComparisons.compareStrings(this.getSenderRepresentativeName(),
                        comparisonMode, headerValue, ignoreCase) ||
                        ImapSearchComparisons.compareStrings(this.senderAddress, comparisonMode,
                                headerValue, ignoreCase);
            case 9:
                return ImapSearchComparisons.compareStrings(this.getMessageClass(), comparisonMode,
                        headerValue, ignoreCase);
            case 10:
                return matchesText(comparisonMode, headerValue, ignoreCase);
            case 11:
                return matchesSize(comparisonMode, headerValue);
            case 12:
                return matchesImportance(comparisonMode, headerValue);
            case 13:
                return matchesDate(comparisonMode, headerValue);
            // Compares against all property text gathered by PropertyTextExtractor,
            // case-sensitively; a null result means no match.
            case 14:
                String all = PropertyTextExtractor.extractText(this.getProperties());
                if (all != null) {
                    return ImapSearchComparisons.compareStrings(all, comparisonMode,
                            headerValue, false);
                }
                return false;
            // Indices 15 to 24 each test the flags property against their own bit mask.
            case 15:
                return matchesFlags(1, comparisonMode, headerValue);
            case 16:
                return matchesFlags(16, comparisonMode, headerValue);
            case 17:
                return matchesFlags(8, comparisonMode, headerValue);
            case 18:
                return matchesFlags(2, comparisonMode, headerValue);
            case 19:
                return matchesFlags(0x20, comparisonMode, headerValue);
            case 20:
                return matchesFlags(0x40, comparisonMode, headerValue);
            case 21:
                return matchesFlags(0x80, comparisonMode, headerValue);
            case 22:
                return matchesFlags(0x100, comparisonMode, headerValue);
            case 23:
                return matchesFlags(0x200, comparisonMode, headerValue);
            case 24:
                return matchesFlags(0x400, comparisonMode, headerValue);
            // The logical-operator keywords are not valid field names. Like any name the switch
            // does not handle, they fall through to the exception.
            case 0:
            case 1:
                break;
        }

        // Throws instead of returning false, so an unsupported field name reaches the caller of
        // matchesRestriction.
        throw new NotSupportedException(StringHelper.format(
                StringDecoder.decodeString(new byte[]{}),
                new Object[]{headerName}));
    }

    /**
     * Builds one string of display name and address, each followed by a space, for every recipient
     * whose type fits the requested field. It then makes a single case-insensitive comparison
     * against that string. Example: two matching recipients give "name1 addr1 name2 addr2 ".
     */
    private boolean matchesRecipients(String recipientType, String comparer, String value) {
        // A null recipient collection is treated as empty, so the comparison runs against an empty
        // string.
        Iterable recips = this.recipients == null ? new List<MapiRecipient>() : this.recipients;
        String all = StringHelper.EMPTY;
        MapiRecipient recipient;
        for (Iterator<MapiRecipient> recipIter_ = ((Iterable<MapiRecipient>) recips).iterator();
             recipIter_.hasNext(); ) {
            recipient = recipIter_.next();
            // Each check pairs a field name with one recipient type value (1, 2 or 3) and appends
            // the recipient when both conditions hold.
            if (("".equals(recipientType)) && (recipient.getRecipientType() == 1)) {
                all = StringHelper.concat(all, recipient.getDisplayName() + " " +
                        recipient.getEmailAddress() + " ");
            }
            if (("".equals(recipientType)) &&
                    (recipient.getRecipientType() == 2)) {
                all = StringHelper.concat(all, recipient.getDisplayName() + " " +
                        recipient.getEmailAddress() + " ");
            }
            if ((StringDecoder.decodeString(new byte[]{}).equals(recipientType)) &&
                    (recipient.getRecipientType() == 3)) {
                all = StringHelper.concat(all, recipient.getDisplayName() + " " +
                        recipient.getEmailAddress() + " ");
            }
        }
        return ImapSearchComparisons.compareStrings(all, comparer, value, true);
    }

    private boolean matchesDate(String comparer, String value) {
        // There is no match when the message has no date property.
        if (!properties.containsKey(3735616L)) {
            return false;
        }
        final DateTime mt = properties.get_Item(3735616L).toDateTime().Clone();
        final DateTime filter =
                DateTime.parse(value, CultureInfo.getDefault()).Clone();
        // useTime is 1 only for values longer than 12 characters, so shorter values are compared
        // by date alone. Example: a 10-character value gives useTime 0.
        int useTime = value.length() > 12 ? 1 : 0;

        return ImapSearchComparisons.compareDates(mt.Clone(), comparer, filter.Clone(),
                useTime);
    }

    private boolean matchesSize(String comparer, String value) {
        // A missing size property means no match.
        if (!properties.containsKey(0x0E080003)) {
            return false;
        }
        final long size = properties.get_Item(0x0E080003).getLong();
        // v[0] starts at 0 and holds the parsed number after tryParse. Because of the positivity
        // test below, a zero size or a zero filter never matches. Example: "1024" against a size
        // of 2048 reaches compareNumbers, while "0" returns false.
        final long filter = 0;
        final long[] v = new long[]{filter};
        NumberFormatter.tryParse(value, v);
        long filterSize = v[0];
        if ((size > 0) && (filterSize > 0)) {
            return ImapSearchComparisons.compareNumbers(size, comparer, filterSize);
        }
        return false;
    }

    private boolean matchesImportance(String comparer, String value) {
        if (!properties.containsKey(0x00170003)) {
            return false;
        }
        // The comparison runs only when both the stored importance and the parsed filter value lie
        // in 0..2. Anything outside that range, such as a filter of "5", returns false.
        final int size = properties.get_Item(0x00170003).getInt32();
        final long filter = 0;
        final long[] v = new long[]{filter};
        NumberFormatter.tryParse(value, v);
        long filterImportance = v[0];
        if ((size >= 0) && (size <= 2) &&
                (filterImportance >= 0) &&
                (filterImportance <= 2)) {
            return ImapSearchComparisons.compareNumbers(size, comparer, filterImportance);
        }
        return false;
    }

    private boolean matchesText(String comparer, String value, boolean ignoreCase) {
        String fullText;
        // Reads the first of the two tags that is present, using getString for either. If neither
        // is present it returns false.
        if (properties.containsKey(271908895L)) {
            fullText = properties.get_Item(271908895L).getString();
        } else if (properties.containsKey(271908894L)) {
            fullText = properties.get_Item(271908894L).getString();
        } else {
            return false;
        }

        // trim.
        char[] WHITESPACES = new char[]{};
        // Both sides are trimmed with the same character set before they are compared.
        fullText = StringHelper.trimEnd(StringHelper.trimStart(fullText,
                WHITESPACES), WHITESPACES);
        value = StringHelper.trimEnd(StringHelper.trimStart(value, WHITESPACES),
                WHITESPACES);

        return ImapSearchComparisons.compareStrings(fullText, comparer, value, ignoreCase);
    }

    /**
     Checks flags in the message info by a bitmask and algorithm.
     @return Returns boolean value.
    */
    private boolean matchesFlags(long flagMask, String comparer, String value) {
        // Passes the flags value, the mask, the comparer and the value to checkFlags only when the
        // flags property is present and non-negative; otherwise returns false.
        if (properties.containsKey(0x0E070003)) {
            final long flags = properties.get_Item(0x0E070003).getLong();
            if (flags >= 0) {
                return PropertyCodec.checkFlags(flags, comparer, flagMask, value);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Keyword list whose index order is what matchesRestriction and matchesLeaf switch on: 0 and 1
     * are logical operators, and 2 to 24 are field names. Reordering the entries changes which
     * branch each keyword selects.
     */
    private static final DayNameTable keywordTable = new DayNameTable(
            StringDecoder.decodeString(new byte[]{}), "", StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), "", "",
            StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}));

}
