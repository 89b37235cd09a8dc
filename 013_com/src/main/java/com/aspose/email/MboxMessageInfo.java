/*
 * Holds the parsed header block of one mailbox entry, its entry id text and its marker line text,
 * and tests a tree of FolderNode search conditions against that entry. matches is the only entry
 * point for the tree. Group nodes recurse through matchesAll or matchesAny back into matches. Leaf
 * nodes go to matchesCriteria, which picks a getter or matchesDate from the position that the
 * static fieldMap gives for the field name. The readers in this document build instances from
 * header lines only, so message bodies take no part in matching.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BooleanParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.nodes.FolderNode;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.NotSupportedException;

import java.util.Date;
import java.util.Iterator;

/**
 * Represents MBOX message information.
 */
public class MboxMessageInfo {
    /**
     * The header getters and every field comparison in matchesCriteria read from this object.
     */
    private final MessageHeaders message;

    /**
     * The readers in this document pass the string form of a RecordHeader built from a stream
     * offset; it is stored and returned as given.
     */
    private final String entryId;

    private final String delimiterMark;

    MboxMessageInfo(MessageHeaders message, String entryId, String fromMarker) {
        this.message = message;
        this.entryId = entryId;
        this.delimiterMark = fromMarker;
    }


    /**
     * Gets the headers from message.
     */
    public final HeaderCollection getHeaders() {
        return message.getHeaders();
    }

    /**
     * Gets the delimiter mark.
     */
    public final String getDelimiterMark() {
        return delimiterMark;
    }

    /**
     * Gets the entry id.
     */
    public final String getEntryId() {
        return entryId;
    }

    /**
     * Gets the date.
     */
    public final Date getDate() {
        // Converts the stored DateTime. matchesDate uses the raw getDateTime value instead, so
        // that it can compare against DateTime.MinValue.
        return DateTimeConverter.toJavaDate(getDateTime());
    }

    DateTime getDateTime() {
        return message.getDate();
    }

    /**
     * Gets the sender.
     */
    public final MailAddress getFrom() {
        return message.getReturnPath();
    }

    /**
     * Gets the subject.
     */
    public final String getSubject() {
        return message.getMessageId();
    }

    /**
     * Gets the list of mail message recipients.
     */
    public final MailAddressCollection getTo() {
        return message.getCc();
    }

    /**
     * Gets the cc recipients.
     */
    public final MailAddressCollection getCC() {
        return message.getReplyTo();
    }

    /**
     * Gets the bcc recipients.
     */
    public final MailAddressCollection getBcc() {
        return message.getFrom();
    }

    /**
     * A null node, or one without attributes, never matches. A condition-group attribute is looked
     * up in fieldMap: index 0 requires every child to match, index 1 needs any child, and any
     * other index gives false. A node with only a condition-field attribute is a leaf test. A node
     * with neither attribute gives false.
     */
    final boolean matches(FolderNode node) {
        if (node == null || node.getAttributes() == null) {
            return false;
        }

        if (node.getAttributes().getNamedItem(Tokens.CONDITION_GROUP) != null) {
            String s = node.getAttributes().getNamedItem(Tokens.CONDITION_GROUP).getValue();

            switch (fieldMap.indexOf(s)) {
                case 0:
                    return matchesAll(node);
                case 1:
                    return matchesAny(node);
                default: break;
            }
        } else if (node.getAttributes().getNamedItem(Tokens.CONDITION_FIELD) != null) {
            return matchesCriteria(node);
        }

        return false;
    }

    /**
     * Stops at the first child that matches, so a node with no children yields false. Each child
     * is cast to FolderNode, so a child of another type throws ClassCastException.
     */
    private boolean matchesAny(FolderNode node) {
        Iterator iterator = node.getChildNodes().iterator();
        while (iterator.hasNext()) {
            if (matches((FolderNode) iterator.next())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stops at the first child that fails, so a group with no children yields true and accepts
     * every entry.
     */
    private boolean matchesAll(FolderNode node) {
        Iterator iterator = node.getChildNodes().iterator();
        while (iterator.hasNext()) {
            if (!matches((FolderNode) iterator.next())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads the field name, the value, an argument and an optional flag. The flag is parsed as a
     * boolean and stays false when absent; the argument and flag go unchanged to SearchHelper. A
     * missing field or value gives false rather than an error. A field whose fieldMap index has no
     * case throws NotSupportedException.
     */
    private boolean matchesCriteria(FolderNode node) {
        if (node.getAttributes() == null) {
            return false;
        }

        boolean boolValue = false;
        final String a = SearchHelper.comToken(node, Tokens.CONDITION_FIELD);
        final String b = SearchHelper.comToken(node, Tokens.CONDITION_VALUE);
        String d = SearchHelper.comToken(node, Tokens.CONDITION_ARGUMENT);

        if (node.getAttributes().getNamedItem(Tokens.CONDITION_FLAG) != null) {
            boolValue = BooleanParser.parse(node.getAttributes().getNamedItem(Tokens.CONDITION_FLAG).getValue());
        }

        if (StringHelper.isNullOrEmpty(a) || StringHelper.isNullOrEmpty(b)) {
            return false;
        }

        //compare message
        switch (fieldMap.indexOf(a)) {
            // Index 2 tests the getSubject, getFrom and getTo strings in that order and stops at
            // the first hit.
            case 2:
                return SearchHelper.compareStrings(getSubject(), b, d, boolValue)
                        || SearchHelper.compareStrings(getFrom().toString(), b, d, boolValue)
                        || SearchHelper.compareStrings(getTo().toString(), b, d, boolValue);
            case 3:
                return SearchHelper.compareStrings(getSubject(), b, d, boolValue);
            case 4:
                return SearchHelper.compareStrings(getTo().toString(), b, d, boolValue);
            case 5:
                return SearchHelper.compareStrings(getCC().toString(), b, d, boolValue);
            case 6:
                return SearchHelper.compareStrings(getBcc().toString(), b, d, boolValue);
            case 7:
                return SearchHelper.compareStrings(getFrom().toString(), b, d, boolValue);
            // For the date case, the value token is passed as the comparison mode and the argument
            // token as the date text.
            case 8:
                return matchesDate(b, d);
        }

        throw new NotSupportedException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{a}));
    }

    /**
     * An entry whose date is DateTime.MinValue never matches. The search text is parsed with the
     * invariant culture. Text longer than 12 characters is taken to carry a time of day: a
     * 10-character value compares by date alone, while a 19-character one sets hasTime to true.
     */
    private boolean matchesDate(String by, String searchDate) {
        if (DateTime.op_Equality(getDateTime(), DateTime.MinValue)) {
            return false;
        }

        DateTime searchDateTime = DateTime.parse(searchDate, CultureInfo.getInvariantCulture()).Clone();
        boolean hasTime = searchDate.length() > 12;

        return SearchHelper.compareDates(getDateTime().Clone(), by, searchDateTime.Clone(), hasTime);
    }

    /**
     * Its indexOf position selects the branch in matches (0 and 1) and in matchesCriteria (2 to
     * 8), so reordering entries changes which test each name runs.
     */
    private static final FieldMap fieldMap = new FieldMap(ResourceStringDecoder.decode(new byte[]{}), "", ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), "", "", ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));

}
