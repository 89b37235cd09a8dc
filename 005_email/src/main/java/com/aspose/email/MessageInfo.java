/*
 * Holds a summary of one stored message as a MapiPropertyCollection, plus node ids and an entry id
 * built from the node id and a record key. Either package constructor fills that collection, one
 * from a MapiTable and the other from an enumerator of tag values. The typed getters read fixed
 * tags from the collection. Each prefers the odd (Unicode) tag of a pair, falls back to the even
 * (ANSI) one, and otherwise returns an empty string or a default number. matches walks an XML
 * condition tree: logical-operator nodes combine their children through matchesAll and matchesAny,
 * which recurse back into matches. Property nodes go to matchesLeaf, which picks a getter or a
 * typed comparison and hands it to MessageFilterHelper.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BooleanFormatter;
import com.aspose.email.internal.b.LongParser;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.b.ValueConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;

import java.util.Iterator;

public final class MessageInfo {
    /**
     * Built from nodeId and the record key by MessageFilterHelper.buildHeader; it stays null after
     * the public no-argument constructor.
     */
    private byte[] entryId;
    private PackedOffset nodeId;
    private PackedOffset parentNodeId;

    private final MapiPropertyCollection properties = new MapiPropertyCollection();
    /**
     * Set only through setLabel; getLabel reads a null here as an empty string.
     */
    private String label;

    public MessageInfo() {
    }

    /**
     * The node id comes from the table's total size, and the entry id is built from that node id
     * and pstRecordKey. Properties with a null value are skipped; the rest are normalized and
     * keyed by tag. When query is given, up to two extra properties are copied in, each only if
     * the query's outer XML contains a given text.
     */
    MessageInfo(MapiTable item, PackedOffset parentNodeId, byte[] pstRecordKey, com.aspose.email.internal.ai.ContactEncoder query) {
        MessageValidator.requireNonNull(item, EncodedStrings.decode(new byte[]{}));
        this.parentNodeId = parentNodeId;
        this.nodeId = new PackedOffset(item.getTotalSize());
        this.entryId = MessageFilterHelper.buildHeader(this.nodeId, pstRecordKey);

        MapiTagValue value;

        for (java.util.Iterator<MapiTagValue> iterator = item.iterator(); iterator.hasNext(); ) {
            value = iterator.next();

            // Null values are left out, so containsKey in the getters is false for them and the
            // getters' defaults apply.
            if (value.getValue() == null) {
                continue;
            }

            MapiProperty prop = value.toDefaultMapiProperty();
            normalizeProperty(prop);
            this.properties.add(value.getTag(), prop);
        }
        // Without a condition tree the extra properties below are not added, so construction ends
        // here.
        if (query == null) {
            return;
        }
        // Adds the tag that matchesTime reads when the loop did not add it; unlike the loop, this
        // path skips normalizeProperty.
        if (!this.properties.containsKey(3735616L) && StringExtensions.contains(query.getOuterXml(), EncodedStrings.decode(new byte[]{}))) {
            value = item.getEntry(3735616L);
            if (value != null) {
                this.properties.add(value.getTag(), value.toDefaultMapiProperty());
            }
        }
        if (StringExtensions.contains(query.getOuterXml(), EncodedStrings.decode(new byte[]{}))) {
            // Tries 268435486 first and falls back to 268435487, so at most one of the two is
            // added.
            value = item.getEntry(268435486L);
            if (value == null) {
                value = item.getEntry(268435487L);
            }

            if (value != null) {
                this.properties.add(value.getTag(), value.toDefaultMapiProperty());
            }
        }
    }

    /**
     * Takes the node id from the caller instead of deriving it from a table size; the entry id is
     * built the same way as in the other constructor. Properties are keyed by the tag each
     * property itself reports.
     */
    MessageInfo(IGenericEnumerator<MapiTagValue> enumerator, PackedOffset msgNodeId, PackedOffset parentNodeId, byte[] pstRecordKey) {
        this.parentNodeId = parentNodeId;
        this.nodeId = msgNodeId;
        this.entryId = MessageFilterHelper.buildHeader(msgNodeId, pstRecordKey);

        while (enumerator.hasNext()) {
            if (enumerator.next() == null) {
                continue;
            }
            MapiProperty prop = enumerator.next().toDefaultMapiProperty();
            normalizeProperty(prop);
            this.properties.add(prop.getTag(), prop);
        }
    }

    /**
     * Rewrites the data of the two tags that getSubject reads through
     * MessageFilterHelper.stripHeader, passing 0 for the Unicode tag and 1 for the ANSI tag; other
     * properties are left as they are. It runs before a property is stored, so getSubject and
     * subject rules see the stripped text.
     */
    private void normalizeProperty(MapiProperty prop) {
        if (prop.getTag() == 3604511L) {
            prop.updateData(MessageFilterHelper.stripHeader(prop.getData(), 0));
        } else if (prop.getTag() == 3604510L) {
            prop.updateData(MessageFilterHelper.stripHeader(prop.getData(), 1));
        }

    }

    public final int getImportance() {
        // Returns 1 when the tag is absent; matchesInt reads the same tag but returns false
        // instead of using this default.
        return this.properties.containsKey(1507331L) ? this.properties.get_Item(1507331L).getInt32() : 1;
    }

    public final String getMessageClass() {
        // Decodes the Unicode tag's bytes if present, else the ANSI tag's, else returns an empty
        // string. getSubject, getSenderRepresentativeName, getDisplayCC and getDisplayTo follow
        // the same pattern with their own tag pairs.
        return this.getProperties().containsKey(1703967L) ? com.aspose.email.internal.text.AsciiEncoder.getUnicode().getString(this.getProperties().get_Item(1703967L).getData()) : (this.getProperties().containsKey(1703966L) ? com.aspose.email.internal.text.AsciiEncoder.getAnsi().getString(this.getProperties().get_Item(1703966L).getData()) : StringExtensions.EMPTY);
    }

    public final int getSensitivity() {
        // Defaults to 0 when the tag is absent.
        return this.properties.containsKey(3538947L) ? this.properties.get_Item(3538947L).getInt32() : 0;
    }

    /**
     * Returns the stored array itself, so changes made by the caller alter this object's entry id.
     */
    public final byte[] getEntryId() {
        return this.entryId;
    }

    public final String getEntryIdString() {
        // Returns an empty string when no entry id was built, as after the public no-argument
        // constructor.
        return this.entryId == null ? StringExtensions.EMPTY : ValueConverter.bytesToString(this.entryId);
    }

    public final String getSubject() {
        return this.getProperties().containsKey(3604511L) ? com.aspose.email.internal.text.AsciiEncoder.getUnicode().getString(this.getProperties().get_Item(3604511L).getData()) : (this.getProperties().containsKey(3604510L) ? com.aspose.email.internal.text.AsciiEncoder.getAnsi().getString(this.getProperties().get_Item(3604510L).getData()) : StringExtensions.EMPTY);
    }

    public final String getSenderRepresentativeName() {
        return this.getProperties().containsKey(4325407L) ? com.aspose.email.internal.text.AsciiEncoder.getUnicode().getString(this.getProperties().get_Item(4325407L).getData()) : (this.getProperties().containsKey(4325406L) ? com.aspose.email.internal.text.AsciiEncoder.getAnsi().getString(this.getProperties().get_Item(4325406L).getData()) : StringExtensions.EMPTY);
    }

    public final String getDisplayCC() {
        return this.getProperties().containsKey(235077663L) ? com.aspose.email.internal.text.AsciiEncoder.getUnicode().getString(this.getProperties().get_Item(235077663L).getData()) : (this.getProperties().containsKey(235077662L) ? com.aspose.email.internal.text.AsciiEncoder.getAnsi().getString(this.getProperties().get_Item(235077662L).getData()) : StringExtensions.EMPTY);
    }

    public final String getDisplayTo() {
        return this.getProperties().containsKey(235143199L) ? com.aspose.email.internal.text.AsciiEncoder.getUnicode().getString(this.getProperties().get_Item(235143199L).getData()) : (this.getProperties().containsKey(235143198L) ? com.aspose.email.internal.text.AsciiEncoder.getAnsi().getString(this.getProperties().get_Item(235143198L).getData()) : StringExtensions.EMPTY);
    }

    /**
     * Returns the live collection, so the typed getters and matching read whatever it holds at
     * call time.
     */
    public final MapiPropertyCollection getProperties() {
        return this.properties;
    }

    final PackedOffset getParentNodeId() {
        return this.parentNodeId;
    }

    final PackedOffset getNodeId() {
        return this.nodeId;
    }

    final String getLabel() {
        // A null label becomes an empty string, so label rules in matchesLeaf never receive null.
        String label = this.label;
        return label == null ? "" : label;
    }

    final void setLabel(String value) {
        this.label = value;
    }

    /**
     * Returns false for a null node, a node without attributes, a node with neither an operator
     * nor a property name attribute, or an operator whose value maps to neither index 0 nor index
     * 1. The operator attribute is checked first, so a node that has both attributes is treated as
     * a group.
     */
    final boolean matches(com.aspose.email.internal.ai.ContactEncoder condition) {
        if (condition != null && condition.getAttributes() != null) {
            String operator;
            if (condition.getAttributes().getNamedItem(StringConstants.logicalOperator) != null) {
                operator = condition.getAttributes().getNamedItem(StringConstants.logicalOperator).getValue();
                switch (categoryMapper.indexOf(operator)) {
                    case 0:
                        return matchesAll(condition);
                    case 1:
                        return matchesAny(condition);
                }
            } else if (condition.getAttributes().getNamedItem(StringConstants.propertyName) != null) {
                return matchesLeaf(condition);
            }

            return false;
        } else {
            return false;
        }
    }

    /**
     * Returns true at the first child that matches and checks no later children; a group with no
     * children yields false.
     */
    private boolean matchesAny(com.aspose.email.internal.ai.ContactEncoder condition) {
        Iterator iterator = condition.getChildNodes().iterator();

        com.aspose.email.internal.ai.ContactEncoder child;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            child = (com.aspose.email.internal.ai.ContactEncoder) iterator.next();
        } while (!this.matches(child));

        return true;
    }

    /**
     * Returns false at the first child that fails and checks no later children; a group with no
     * children yields true.
     */
    private boolean matchesAll(com.aspose.email.internal.ai.ContactEncoder condition) {
        Iterator iterator = condition.getChildNodes().iterator();

        com.aspose.email.internal.ai.ContactEncoder child;
        do {
            if (!iterator.hasNext()) {
                return true;
            }

            child = (com.aspose.email.internal.ai.ContactEncoder) iterator.next();
        } while (this.matches(child));

        return false;
    }

    /**
     * The property name, operator and value attributes must all exist, or getRequiredValue throws.
     * The ignore-case flag is optional and defaults to false.
     */
    private boolean matchesLeaf(com.aspose.email.internal.ai.ContactEncoder condition) {
        if (condition.getAttributes() == null) {
            return false;
        } else {
            boolean ignoreCase = false;
            String propertyName = getRequiredValue(condition, StringConstants.propertyName);
            String op = getRequiredValue(condition, StringConstants.operator);
            String value = getRequiredValue(condition, StringConstants.value);
            if (condition.getAttributes().getNamedItem(StringConstants.ignoreCase) != null) {
                ignoreCase = BooleanFormatter.parse(condition.getAttributes().getNamedItem(StringConstants.ignoreCase).getValue());
            }

            // A name or operator attribute that is present but empty gives false rather than an
            // exception.
            if (StringExtensions.isNullOrEmpty(propertyName) || StringExtensions.isNullOrEmpty(op)) {
                return false;
            } else {
                // Cases 2 to 7 compare a getter's text, 8 to 11 go to typed helpers, 12 compares
                // the reply-time text, and 13 to 22 test single bits of the flags property. Any
                // other index throws NotSupportedException.
                switch (categoryMapper.indexOf(propertyName)) {
                    case 2:
                        return MessageFilterHelper.evaluateStringRule(this.getSubject(), op, value, ignoreCase);
                    case 3:
                        return MessageFilterHelper.evaluateStringRule(this.getLabel(), op, value, ignoreCase);
                    case 4:
                        return MessageFilterHelper.evaluateStringRule(this.getDisplayTo(), op, value, ignoreCase);
                    case 5:
                        return MessageFilterHelper.evaluateStringRule(this.getDisplayCC(), op, value, ignoreCase);
                    case 6:
                        return MessageFilterHelper.evaluateStringRule(this.getSenderRepresentativeName(), op, value, ignoreCase);
                    case 7:
                        return MessageFilterHelper.evaluateStringRule(this.getMessageClass(), op, value, ignoreCase);
                    case 8:
                        return this.matchesString(op, value, ignoreCase);
                    case 9:
                        return this.matchesLong(op, value);
                    case 10:
                        return this.matchesInt(op, value);
                    case 11:
                        return this.matchesTime(op, value);
                    case 12:
                        String replyTime = ReplyTimeProperty.fromProperties(this.getProperties());
                        // A message with no reply time never matches, and this comparison always
                        // runs case-sensitive whatever the ignore-case flag says.
                        return replyTime != null && MessageFilterHelper.evaluateStringRule(replyTime, op, value, false);
                    case 13:
                        // Each case passes one bit; for example, index 14 tests the bit with value
                        // 16 and index 16 tests the bit with value 2.
                        return this.matchesLongValue(1L, op, value);
                    case 14:
                        return this.matchesLongValue(16L, op, value);
                    case 15:
                        return this.matchesLongValue(8L, op, value);
                    case 16:
                        return this.matchesLongValue(2L, op, value);
                    case 17:
                        return this.matchesLongValue(32L, op, value);
                    case 18:
                        return this.matchesLongValue(64L, op, value);
                    case 19:
                        return this.matchesLongValue(128L, op, value);
                    case 20:
                        return this.matchesLongValue(256L, op, value);
                    case 21:
                        return this.matchesLongValue(512L, op, value);
                    case 22:
                        return this.matchesLongValue(1024L, op, value);
                    default:
                        throw new NotSupportedException(StringExtensions.format(EncodedStrings.decode(new byte[]{}), new Object[]{propertyName}));
                }
            }
        }
    }

    /**
     * Missing attributes or a missing named item throw ArgumentNullException instead of returning
     * null.
     */
    private static String getRequiredValue(com.aspose.email.internal.ai.ContactEncoder condition, String name) {
        if (condition.getAttributes() != null && condition.getAttributes().getNamedItem(name) != null) {
            return condition.getAttributes().getNamedItem(name).getValue();
        } else {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }
    }

    /**
     * Returns false when tag 3735616 is absent; otherwise the stored date is compared with the
     * value parsed through the default format provider.
     */
    private boolean matchesTime(String op, String value) {
        if (!this.properties.containsKey(3735616L)) {
            return false;
        } else {
            DateTime received = this.properties.get_Item(3735616L).toDateTime().Clone();
            DateTime cond = DateTime.parse(value, com.aspose.email.internal.m.DateFormatProvider.getDefault()).Clone();
            // A condition longer than 12 characters is flagged as carrying a time: a 10-character
            // value gives 0 and a 16-character value gives 1.
            int conditionHasTime = value.length() > 12 ? 1 : 0;
            return MessageFilterHelper.compareDates(received.Clone(), op, cond.Clone(), conditionHasTime);
        }
    }

    private boolean matchesLong(String op, String value) {
        if (!this.properties.containsKey(235405315L)) {
            return false;
        } else {
            long left = this.properties.get_Item(235405315L).getLong();
            long right;
            // right starts at 0 and stays 0 unless tryParse stores a value; the check below treats
            // 0 as no match.
            long[] tempTime = new long[]{0L};
            LongParser.tryParse(value, tempTime);
            right = tempTime[0];
            // Both sides must be positive, so a stored 0 or a condition that leaves right at 0
            // returns false without consulting the operator.
            return left > 0L && right > 0L ? MessageFilterHelper.evaluateLongRule(left, op, right) : false;
        }
    }

    private boolean matchesInt(String op, String value) {
        if (!this.properties.containsKey(1507331L)) {
            return false;
        } else {
            int leftValue = this.properties.get_Item(1507331L).getInt32();
            long right;
            long[] tempTime = new long[]{0L};
            LongParser.tryParse(value, tempTime);
            right = tempTime[0];
            // Both values must lie in the range 0 to 2. For example, a stored 1 with condition "3"
            // returns false, while a stored 2 with condition "1" goes on to evaluateIntRule.
            return leftValue >= 0 && leftValue <= 2 && right >= 0L && right <= 2L ? MessageFilterHelper.evaluateIntRule(leftValue, op, right) : false;
        }
    }

    private boolean matchesString(String op, String value, boolean ignoreCase) {
        String leftValue;
        // Prefers 271908895 and falls back to 271908894; when neither tag is present the rule
        // fails.
        if (this.properties.containsKey(271908895L)) {
            leftValue = this.properties.get_Item(271908895L).getString();
        } else {
            if (!this.properties.containsKey(271908894L)) {
                return false;
            }

            leftValue = this.properties.get_Item(271908894L).getString();
        }

        // Both the stored text and the condition value are trimmed at each end before they are
        // compared.
        leftValue = StringExtensions.trimEnd(StringExtensions.trimStart(leftValue, new char[0]), new char[0]);
        value = StringExtensions.trimEnd(StringExtensions.trimStart(value, new char[0]), new char[0]);
        return MessageFilterHelper.evaluateStringRule(leftValue, op, value, ignoreCase);
    }

    /**
     * Reads the flags property at 235339779. Absent or negative flags fail the rule; otherwise
     * evaluateFlagRule decides, using the given bit and the condition value.
     */
    private boolean matchesLongValue(long flag, String op, String value) {
        if (this.properties.containsKey(235339779L)) {
            long msgFlags = this.properties.get_Item(235339779L).getLong();
            if (msgFlags < 0L) {
                return false;
            } else {
                return MessageFilterHelper.evaluateFlagRule(msgFlags, op, flag, value);
            }
        } else {
            return false;
        }
    }

    // Maps condition names to the indices used by the switches in matches and matchesLeaf.
    private static final com.aspose.email.internal.collections.CategoryMapper categoryMapper = new com.aspose.email.internal.collections.CategoryMapper(EncodedStrings.decode(new byte[]{}), "", EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), "", "", EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}));
}
