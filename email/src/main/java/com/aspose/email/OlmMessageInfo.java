/*
 * Builds a read-only summary of one message from a parsed element tree and the raw file bytes,
 * then tests that summary against query filters. The constructor takes the child element at the
 * given index and uses the position of its name in propertyKeys to choose one of five layouts.
 * Each layout reads its own set of child nodes for subject, date, sender, recipients, attachment
 * names and modified date. matchesFilter walks a filter tree recursively. Operator nodes combine
 * their children with all-or-any logic, and field nodes compare one message property through
 * ImapSearchComparisons.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.exceptions.NotSupportedException;

import java.util.Date;
import java.util.Iterator;

/**
 * Contains a summary about a message stored in an Outlook Office Message
 * file.
 */
public class OlmMessageInfo {

    /**
     * Gets the entry identifier.
     * 
     * @return an identifier for this message.
     */
    private final ByteRecord entryIdentifier;



    /**
     * The identifier text comes from the ByteRecord built in the constructor from the item's
     * index, its start position and the message index, so two messages of one item differ only by
     * index.
     */
    public final String getEntryId() {
        return entryIdentifier.toString();
    }

    /**
     * Gets the subject of this MAPI messasge object.
     * 
     * @return the subject of this MAPI message object.
     */
    private String subject;

    public final String getSubject() {
        return subject;
    }

    /**
     * The date of the message object.
     */
    private final DateTime date = new DateTime();

    /**
     * Gets the date.
     */

    public final Date getDate() {
        // Converts the internal DateTime. The field keeps its default value unless the chosen
        // layout holds a date node; the layout at position 0 never sets it.
        return JavaDateConverter.toJavaDate(getDateTime());
    }

    DateTime getDateTime() {
        return date;
    }

    /**
     * The DateTime the message object was last modified.
     * 
     */
    private final DateTime modifiedDate=new DateTime();

    /**
     * Gets the Modified date.
     */
    public final Date getModifiedDate() {
        // Only the layout at position 4 fills this value, through key 17; every other layout
        // leaves the default.
        return JavaDateConverter.toJavaDate(getModifiedDateTime());
    }

    DateTime getModifiedDateTime() {
        return modifiedDate;
    }

    /**
     * Gets the sender of this MAPI message object.
     * 
     * @return the sender of this MAPI message object.
     */
    private MapiElectronicAddress from;

    /**
     * Stays null unless the layout at position 4 supplies a sender node with at least one address.
     */
    public final MapiElectronicAddress getFrom() {
        return from;
    }

    /**
     * Gets the recipients of this MAPI message object.
     * 
     * @return the recipients of this MAPI message object.
     */
    private List<MapiElectronicAddress> to;

    /**
     * Wraps the internal list, which is assigned only by the layout at position 4 through key 15
     * and is otherwise null.
     */
    public final java.util.List<MapiElectronicAddress> getTo() {
        return List.toJava(getToList());
    }

    List<MapiElectronicAddress> getToList() {
        return to;
    }

    /**
     * Gets a string that represents the kind of message this MAPI messasge
     * object contains.
     * 
     * @return a string that represents the kind of message this MAPI message
     *         object contains.
     */
    private String messageClass;

    public final String getMessageClass() {
        return messageClass;
    }

    /**
     * Gets a value indicating whether this instance has attachments.
     * 
     * @return <code>True</code> if this instance has attachments; otherwise, <code>False</code>.
     */

    public final boolean hasAttachments() {
        // True once addAttachments has stored at least one name; layouts other than position 4
        // never add any.
        return getAttachmentMap().size() > 0;
    }

    /**
     * Names of the message's attachments.
     */
    private final Dictionary<String, ProtocolAsposeException> attachments = new Dictionary<String, ProtocolAsposeException>();

    /**
     * Only the keys carry data; every value this class adds is null.
     */
    final Dictionary<String, ProtocolAsposeException> getAttachmentMap() {
        return attachments;
    }


    /**
     * Node readers get olmContent so they can slice their text and dates out of the raw bytes;
     * index picks both the element to parse and the suffix of the entry identifier.
     */
    OlmMessageInfo(ProtocolAsposeException item, int index, HtmlNode mesElement, byte[] olmContent) {
        this.item = item;
        this.index = index;
        // writeInt is chained on the new record, so the identifier holds the short-cast item
        // index, the start position, and then the message index.
        this.entryIdentifier = new ByteRecord((short)this.item.getIndex(), this.item.getStartPosition()).writeInt(index);

        // A child name whose position is not 0 to 4, including one missing from the table, reaches
        // the default branch and throws NotImplementedException.
        switch (propertyKeys.indexOf(mesElement.getChildren().get_Item(index).getName())) {
            case 0:
                // Each layout assigns its own fixed message class before it reads the child nodes.
                messageClass = StringDecoder.decodeString(new byte[] {});
                for (HtmlNode elem :  mesElement.getChildren().get_Item(index).getChildren()) {
                    HtmlNode node = elem;
                    switch (propertyKeys.indexOf(node.getName())) {
                        case 5:
                            subject = node.getText(olmContent);
                            break;
                        default:
                            break;

                    }
                }
                break;

            case 1:
                messageClass = StringDecoder.decodeString(new byte[] {});
                for (HtmlNode elem : mesElement.getChildren().get_Item(index).getChildren()) {
                    HtmlNode node = elem;
                    switch (propertyKeys.indexOf(node.getName())) {
                        case 6:
                            subject = node.getText(olmContent);
                            break;
                        case 7:
                            // CloneTo copies into the existing final field instead of replacing
                            // it, which is why date and modifiedDate can stay final.
                            node.getDateTime(olmContent).CloneTo(date);
                            break;

                        default:
                            break;

                    }
                }
                break;

            case 2:
                messageClass = StringDecoder.decodeString(new byte[] {});
                for (HtmlNode elem : mesElement.getChildren().get_Item(index).getChildren()) {
                    HtmlNode node = elem;

                    switch (propertyKeys.indexOf(node.getName())) {
                        case 8:
                            subject = node.getText(olmContent);
                            break;
                        case 9:
                            node.getDateTime(olmContent).CloneTo(date);
                            break;

                        default:
                            break;

                    }
                }
                break;

            case 3:
                messageClass = StringDecoder.decodeString(new byte[] {});
                for (HtmlNode elem : mesElement.getChildren().get_Item(index).getChildren()) {
                    HtmlNode node = elem;

                    switch (propertyKeys.indexOf(node.getName())) {
                        case 10:
                            subject = node.getText(olmContent);
                            break;
                        case 11:
                            node.getDateTime(olmContent).CloneTo(date);
                            break;
                        default:
                            break;

                    }
                }
                break;
            case 4:
                messageClass = StringDecoder.decodeString(new byte[] {});

                for (HtmlNode elem : mesElement.getChildren().get_Item(index).getChildren()) {
                    HtmlNode node = elem;

                    switch (propertyKeys.indexOf(node.getName())) {
                        case 12:
                            subject = node.getText(olmContent);
                            break;
                        case 13:
                            node.getDateTime(olmContent).CloneTo(date);
                            break;
                        case 14:
                            List<MapiElectronicAddress> senders = node.getElectronicAddresses(olmContent);
                            // Only the first parsed sender is kept; an empty list leaves from
                            // null.
                            from = senders.size() > 0 ? senders.get_Item(0): null;
                            break;
                        case 15:
                            to = node.getElectronicAddresses(olmContent);
                            break;
                        case 16:
                            // The node text is parsed as a part list, so only names found in its
                            // attributes reach the attachment map.
                            addAttachments(node.getText(olmContent));
                            break;
                        case 17:
                            node.getDateTime(olmContent).CloneTo(modifiedDate);
                            break;
                        default:
                            break;

                    }
                }
                break;
            default:
                throw new NotImplementedException();

        }
    }

    /**
     * The source item and the message index are kept after construction alongside the identifier
     * built from them.
     */
    ProtocolAsposeException item;
    int index;
    
    /**
     * Null or empty input adds nothing. Otherwise the text is wrapped by a format string, encoded
     * as UTF-8 and read node by node. Each element node (type 1) that has the named attribute
     * contributes that attribute's value as an attachment name.
     */
    private void addAttachments(String objectStrings) {
        if (StringHelper.isNullOrEmpty(objectStrings))
            return;

        // Collects attachment names from the part list.
        String olmContent = StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[] {objectStrings});

        XmlReader xmlScanner = new XmlReader(new com.aspose.email.system.io.MemoryStream(olmContent.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        while (xmlScanner.read()) {
            switch (xmlScanner.getNodeType()) {
                case 1:
                        // Inside the switch, continue skips straight to the next read, so elements
                        // without attributes are passed over.
                        if (xmlScanner.getAttributeCount() <= 0) {
                            continue;
                        }
                    if (xmlScanner.moveToAttribute(StringDecoder.decodeString(new byte[]{})))
                    {
                        attachments.addItem(xmlScanner.getValue(), null);
                    }
                    break;

                default:
                    break;

            }
        }
    }

    /**
     * Determines whether [is matches filter] [the specified filter].
     * 
     * @param filter The filter.
     * @return <c>true</c> if [is matches filter] [the specified filter]; otherwise, <c>false</c>.
     */
    final boolean matchesFilter(com.aspose.email.internal.xml.XmlNode filter) {
        // A null filter, or one without properties, never matches, which also makes such children
        // fail inside an all-children group.
        if ((filter == null) || (filter.getProperties() == null)) {
            return false;
        } else if (filter.getProperties().get(ConstantStrings.FILTER_OPERATOR) != null) {
            String comparison = filter.getProperties().get(ConstantStrings.FILTER_OPERATOR).getValue();
            // Position 18 requires every child to match and position 19 requires any child to
            // match; any other operator value yields false.
            switch (propertyKeys.indexOf(comparison)) {
                case 18:
                    return matchesAllChildren(filter);
                case 19:
                    return matchesAnyChild(filter);
            }
            return false;
        } else if (filter.getProperties().get(ConstantStrings.FILTER_FIELD) != null) {
            return matchesTextNode(filter);
        } else {
            return false;
        }
    }

    private boolean matchesTextNode(com.aspose.email.internal.xml.XmlNode filter) {
        if (filter.getProperties() == null) {
            return false;
        }

        boolean matches = false;

        // Field, comparison and value are read from the filter's headers; ignoreCase stays false
        // unless the property is present and parses as true.
        String headerLabel = ImapSearchComparisons.getHeaderValue(filter, ConstantStrings.FILTER_FIELD);
        String comparison = ImapSearchComparisons.getHeaderValue(filter, ConstantStrings.FILTER_COMPARISON);
        String searchTerm = ImapSearchComparisons.getHeaderValue(filter, ConstantStrings.FILTER_VALUE);
        boolean ignoreCase = false;
        if (filter.getProperties().get(ConstantStrings.FILTER_IGNORE_CASE) != null) {
            ignoreCase = com.aspose.email.internal.b.BoolFormat.parse(filter.getProperties().get(ConstantStrings.FILTER_IGNORE_CASE).getValue());
        }

        // Without a field name or a comparison, the node cannot be evaluated, so it simply does
        // not match and no exception is thrown.
        if (StringHelper.isNullOrEmpty(headerLabel) || StringHelper.isNullOrEmpty(comparison)) {
            return false;
        }

        // Positions 20 to 24 map the field to subject, recipients, sender address, message class
        // and date; an unknown field throws NotSupportedException with the label in its message.
        switch (propertyKeys.indexOf(headerLabel)) {
            case 20:
                matches = ImapSearchComparisons.compareStrings(getSubject(), comparison, searchTerm, ignoreCase);
                break;
            case 21:
                // Recipients are flattened into one string, so a pattern can match across several
                // addresses.
                matches = ImapSearchComparisons.compareStrings(formatAddresses(getToList()), comparison, searchTerm, ignoreCase);
                break;
            case 22:
                matches = ImapSearchComparisons.compareStrings(getFrom().getEmailAddress(), comparison, searchTerm, ignoreCase);
                break;
            case 23:
                matches = ImapSearchComparisons.compareStrings(getMessageClass(), comparison, searchTerm, ignoreCase);
                break;
            case 24:
                // Dates go through a separate path because the search term has to be parsed rather
                // than compared as text.
                matches = matchesDate(comparison, searchTerm);
                break;
            default:
                throw new NotSupportedException(StringHelper.format(StringDecoder.decodeString(new byte[] {}), new Object[] {headerLabel}));
        }

        return matches;
    }

    /**
     * The first address is appended as it is, and each later one goes through a format string, so
     * three recipients give one plain entry followed by two formatted ones. An empty list gives an
     * empty string.
     */
    private String formatAddresses(List<MapiElectronicAddress> addressList) {
        TextBuilder text = new TextBuilder();
        for (int i = 0; i < addressList.size(); i++) {
            MapiElectronicAddress recipient = addressList.get_Item(i);
            if (i != 0) {
                text.appendFormat(StringDecoder.decodeString(new byte[] {}), new Object[] {recipient.getEmailAddress()});
            } else {
                text.append(recipient.getEmailAddress());
            }

        }
        return text.toString();
    }

    private boolean matchesDate(String comparison, String searchTerm) {
        // A date equal to MinValue cannot match any date criterion, so the comparison is skipped.
        if (DateTime.op_Equality(date, DateTime.MinValue)) {
            return false;
        }

        // The invariant culture is used so that parsing does not depend on the machine's locale
        // settings.
        DateTime dateTarget = DateTime.parse(searchTerm, com.aspose.email.internal.globalization.CodePageRecordInfo.getInvariantInfo()).Clone();
        // 1 when the search term carries a time part, 0 otherwise
        int includesTime = searchTerm.length() > 12 ? 1 : 0;
        // A 10-character term gives 0 and a 19-character term gives 1, which tells compareDates
        // whether to take the time of day into account.
        return ImapSearchComparisons.compareDates(date.Clone(), comparison, dateTarget.Clone(), includesTime);
    }

    /**
     * Stops at the first child that matches; a group with no children yields false.
     */
    private boolean matchesAnyChild(com.aspose.email.internal.xml.XmlNode filter) {
        Iterator iterator = filter.getChildren().iterator();
        while (iterator.hasNext()) {
            if (matchesFilter((com.aspose.email.internal.xml.XmlNode) iterator.next())) {
                return true;
            }
        }
        return false;
    }

    
    /**
     * Stops at the first child that fails; a group with no children yields true, because nothing
     * fails.
     */
    private boolean matchesAllChildren(com.aspose.email.internal.xml.XmlNode filter) {
        Iterator iterator = filter.getChildren().iterator();
        while (iterator.hasNext()) {
            if (!matchesFilter((com.aspose.email.internal.xml.XmlNode) iterator.next())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shared lookup table for every switch in this class. Positions 0 to 4 name layouts, 5 to 17
     * name property nodes, 18 and 19 name operators, and 20 to 24 name filter fields. Reordering
     * entries changes which branch each name reaches.
     */
    private static final DayNameTable propertyKeys = new DayNameTable(
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), "", StringDecoder.decodeString(new byte[] {}),
            "", StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}));


}
