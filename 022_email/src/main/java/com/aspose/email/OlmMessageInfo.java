/*
 * Builds a searchable summary of one item in a parsed archive document. The constructor finds the
 * item's node at index in xmlItem and classifies its tag with tagIndex. It then reads the child
 * elements of that kind: subject and date, and for kind 4 also the modified date, sender,
 * recipients and attachment names. Text and dates are decoded from the raw byte stream. The
 * getters expose these fields, and matches checks a tree of MimeEntity filter nodes against them,
 * recursing through all/any groups down to single field comparisons.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.xml.MimeEntity;
import com.aspose.email.internal.xml.XmlParserReader;
import com.aspose.email.internal.b.BoolBoxing;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.globalization.DateFormats;
import com.aspose.email.internal.n.StringInputReader;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.exceptions.NotSupportedException;

import java.util.Iterator;

/**
 *     Represents information about a message contained in an OLM file.
 *     Instances are passed back to the OlmStorage they were obtained from
 *     to extract the full message.
*/
public  class OlmMessageInfo
{
    
    /**
     * Archive reference for the item; its start and length go into the entry id, and OlmStorage
     * rereads the entry from item.getStart() when extracting the full message.
     */
    TraversalException item;
    
    /**
     * Position of this item among the children of the parsed document; OlmStorage uses it to pick
     * the same child node again.
     */
    int index;

    private final OlmEntryId entryId;
    private String subject;
    /**
     * Final, so the constructor copies parsed values into it with CloneTo; it keeps its freshly
     * constructed value when no date tag is read.
     */
    private final DateTime date = new DateTime();
    private final DateTime modifiedDate = new DateTime();
    /**
     * Holds only the first address of the sender tag, or null when that tag yields no addresses or
     * the item kind has no sender tag.
     */
    private MapiElectronicAddress from;
    private List<MapiElectronicAddress> to;
    private String messageClass;
    /**
     * Keys are attachment names and values are put in as null by addAttachmentNames; OlmStorage
     * looks a name up here and passes the value to findEntry.
     */
    private final Dictionary<String, TraversalException> attachments = new Dictionary<String, TraversalException>();
    
    /**
     * xmlItem is the parsed document whose child at index is this item, and stream is the raw data
     * that decodeText, readDateTime and readMapiAddresses read from.
     */
    OlmMessageInfo(TraversalException item, int index, HtmlNode xmlItem, byte[] stream)
    {
        this.item = item;
        this.index = index;

        // The id packs the item length (narrowed to short) and start, and then has the index
        // written in, so two items in the same entry get different ids.
        this.entryId = new OlmEntryId((short)this.item.getLength(), this.item.getStart()).writeInt(index);
        // The item kind decides which child tags hold the subject and the dates.
        switch (tagIndex.lookup(xmlItem.getChildren().get_Item(index).getValue()))
        {
            // Kind 0 only reads a subject, so date and modifiedDate keep their initial values for
            // it.
            case 0:
                messageClass = StringDecoder.decode(new byte[]{});
                for (HtmlNode child : xmlItem.getChildren().get_Item(index).getChildren())
                {
                    switch (tagIndex.lookup(child.getValue()))
                    {
                        case 5:
                            subject = child.decodeText(stream);
                            break;
                    }
                }
                break;
            // Kinds 1 to 3 each use their own pair of tag numbers for subject and date but fill
            // the same fields.
            case 1:
                messageClass = StringDecoder.decode(new byte[]{});
                for (HtmlNode child : xmlItem.getChildren().get_Item(index).getChildren())
                {
                    switch (tagIndex.lookup(child.getValue()))
                    {
                        case 6:
                            subject = child.decodeText(stream);
                            break;
                        case 7:
                            child.readDateTime(stream).CloneTo(date);
                            break;
                    }
                }
                break;
            case 2:
                messageClass = StringDecoder.decode(new byte[]{});
                for (HtmlNode child : xmlItem.getChildren().get_Item(index).getChildren())
                {
                    switch (tagIndex.lookup(child.getValue()))
                    {
                        case 8:
                            subject = child.decodeText(stream);
                            break;
                        case 9:
                            child.readDateTime(stream).CloneTo(date);
                            break;
                    }
                }
                break;
            case 3:
                messageClass = StringDecoder.decode(new byte[]{});
                for (HtmlNode child : xmlItem.getChildren().get_Item(index).getChildren())
                {
                    switch (tagIndex.lookup(child.getValue()))
                    {
                        case 10:
                            subject = child.decodeText(stream);
                            break;
                        case 11:
                            child.readDateTime(stream).CloneTo(date);
                            break;
                    }
                }
                break;
            // Only this kind fills modifiedDate, from, to and attachments; for other kinds to
            // stays null and from stays null.
            case 4:
                messageClass = StringDecoder.decode(new byte[]{});
                for (HtmlNode child : xmlItem.getChildren().get_Item(index).getChildren())
                {
                    switch (tagIndex.lookup(child.getValue()))
                    {
                        case 12:
                            subject = child.decodeText(stream);
                            break;
                        case 13:
                            child.readDateTime(stream).CloneTo(date);
                            break;
                        case 17:
                            child.readDateTime(stream).CloneTo(modifiedDate);
                            break;
                        case 14:
                            List<MapiElectronicAddress> addr = child.readMapiAddresses(stream);
                            // An empty address list gives a null sender rather than an error.
                            from = (addr.size() > 0) ? addr.get_Item(0) : null;
                            break;
                        case 15:
                            to = child.readMapiAddresses(stream);
                            break;
                        case 16:
                            // The tag's text is attachment list markup, which addAttachmentNames
                            // parses into dictionary keys.
                            addAttachmentNames(child.decodeText(stream));
                            break;
                    }
                }
                break;
            default:
                // An item tag outside the known kinds aborts construction.
                throw new NotImplementedException();
        }
    }
    
    /**
     *     Returns unique entry id for a message.
     * 
     * @return Unique entry id for a message.
    */
    public final String getEntryId()
    {
        return entryId.toString();
    }
    
    /**
     *     Returns the subject of the message.
     * 
     * @return The subject of the message.
    */
    public final String getSubject()
    {
        return subject;
    }
    /**
     *     Returns a date of the message.
     * 
     * @return A date of the message.
    */
    public final java.util.Date getDate()
    {
        // Converts the stored DateTime into a java.util.Date on each call.
        return DateTimeConverter.toJavaDate(getRawDate());
    }

    DateTime getRawDate()
    {
        return date;
    }

    /**
     *     Returns the last modified date of the message. Data is available only for mail messages.
     * 
     * @return The last modified date of the message.
    */
    public final java.util.Date getModifiedDate()
    {
        return DateTimeConverter.toJavaDate(getRawModifiedDate());
    }

    DateTime getRawModifiedDate()
    {
        return modifiedDate;
    }
    
    /**
     *     Returns the sender address of the messages. Data is available only for mail messages.
     * 
     * @return The sender address of the messages.
    */
    public final MapiElectronicAddress getFrom()
    {
        return from;
    }
    
    /**
     *     Returns the list of the message recipients. Data is available only for mail messages.
     * 
     * @return The list of the message recipients.
    */
    public final java.util.List<MapiElectronicAddress> getTo()
    {
        // Wraps the internal recipient list as a java.util.List; getToList returns the internal
        // list itself.
        return List.toJava(getToList());
    }

    List<MapiElectronicAddress> getToList()
    {
        return to;
    }

    /**
     *     Returns the message class of the item.
     * 
     * @return The message class of the item.
    */
    public final String getMessageClass()
    {
        return messageClass;
    }
    
    /**
     *     Returns true if the current item has any attachments.
     * 
     * @return true if the current item has any attachments.
    */
    public final boolean hasAttachments()
    {
        // True only when at least one name was registered by addAttachmentNames.
        return getAttachments().size() > 0;
    }

    final Dictionary<String, TraversalException> getAttachments()
    {
        return attachments;
    }

    // Parses the attachment list markup and registers each attachment name.
    private void addAttachmentNames(String xmlNames)
    {
        // Null or empty markup registers no attachments.
        if (StringUtil.isNullOrEmpty(xmlNames))
        {
            return;
        }
        String template = StringDecoder.decode(new byte[]{});
        // The fragment is substituted into the decoded template, and the resulting text is read
        // with a streaming XML reader.
        String         resultText = StringUtil.format(template, new Object[]{xmlNames});
        StringInputReader input = new StringInputReader(resultText);

        XmlParserReader reader = XmlParserReader.create(input);
        while (reader.read())
        {
            switch (reader.getNodeType())
            {
                case 1:
                    // Only nodes of type 1 that have a value of nonzero length and the expected
                    // name are kept, and each is stored under the reader's name with a null value.
                    if (reader.getValueLength() > 0 && reader.hasName(StringDecoder.decode(new byte[]{})))
                    {
                        attachments.addItem(reader.getName(), null);
                    }
                    break;
            }
        }
    }

    // Evaluates a search filter element (a logical group or a single condition) against this message.
    final boolean matches(MimeEntity entry)
    {
        // A missing entry or missing property map counts as no match.
        if (entry == null || entry.getProperties() == null)
        {
            return false;
        }

        // When a logical operator is present it takes precedence, and a field name on the same
        // node is ignored.
        if (entry.getProperties().get(CommandKeywords.logicalOperator) != null)
        {
            String op = entry.getProperties().get(CommandKeywords.logicalOperator).asString();
            switch (tagIndex.lookup(op))
            {
                case 18:
                    return matchesAll(entry);
                case 19:
                    return matchesAny(entry);
                // An unrecognised operator makes the group fail rather than throw.
                default:
                    return false;
            }
        }
        else
        {
            if (entry.getProperties().get(CommandKeywords.fieldName) != null)
            {
                return matchesText(entry);
            }
        }

        // A node with neither an operator nor a field name matches nothing.
        return false;
    }

    private boolean matchesText(MimeEntity entry)
    {
        if (entry.getProperties() == null)
        {
            return false;
        }

        String field = ImapFilterOperators.getHeaderValue(entry, CommandKeywords.fieldName);
        String value = ImapFilterOperators.getHeaderValue(entry, CommandKeywords.value);
        String compareType = ImapFilterOperators.getHeaderValue(entry, CommandKeywords.compareType);
        // Case-sensitive unless the entry carries an ignore-case property that parses as true.
        boolean ignoreCase = false;

        if (entry.getProperties().get(CommandKeywords.ignoreCase) != null)
        {
            ignoreCase = BoolBoxing.parse(entry.getProperties().get(CommandKeywords.ignoreCase).asString());
        }

        // Both a field name and a value are needed; missing either gives false before any
        // comparison.
        if (StringUtil.isNullOrEmpty(field) || StringUtil.isNullOrEmpty(value))
        {
            return false;
        }

        switch (tagIndex.lookup(field))
        {
            case 20:
                return ImapFilterOperators.compareStrings(getSubject(), value, compareType, ignoreCase);
            case 21:
                // Recipients are compared as one joined string, so a value can match any address
                // in the list.
                String addresses = joinAddresses(getToList());
                return ImapFilterOperators.compareStrings(addresses, value, compareType, ignoreCase);
            case 22:
                return ImapFilterOperators.compareStrings(getFrom().getEmailAddress(), value, compareType, ignoreCase);
            case 23:
                return ImapFilterOperators.compareStrings(getMessageClass(), value, compareType, ignoreCase);
            case 24:
                // Date fields use their own comparison, which only uses the value and compare
                // type; ignoreCase is not passed on.
                return matchesDate(value, compareType);
            default:
                // Unlike an unknown operator, an unknown field name throws NotSupportedException.
                throw new NotSupportedException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{field}));
        }
    }

    private String joinAddresses(List<MapiElectronicAddress> addressList)
    {
        
        // The first address is appended as is, and each later one goes through the decoded format
        // template; with three recipients, the first is appended directly and the second and third
        // are formatted.
        TextBuilder sb = new TextBuilder();
        for (int i = 0; i < addressList.size(); i++)
        {
            MapiElectronicAddress address = addressList.get_Item(i);
            if (i != 0)
            {
                sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{address.getEmailAddress()});
            }
            else
            {
                sb.append(address.getEmailAddress());
            }
        }

        return sb.toString();
    }

    private boolean matchesDate(String value, String compareType)
    {
        // A message whose date equals DateTime.MinValue never matches a date filter.
        if (DateTime.op_Equality(date, DateTime.MinValue))
        {
            return false;
        }

        // The filter value is parsed with invariant date formats, so it does not depend on the
        // current locale.
        DateTime filterDate = DateTime.parse(value, DateFormats.getInvariant()).Clone();
        // Longer values carry a time part as well as the date.
        int includesTime = value.length() > 12 ? 1 : 0;

        // For example, a value of 10 characters gives 0 and one of 16 characters gives 1 for
        // includesTime.
        return ImapFilterOperators.compareDates(date.Clone(), compareType, filterDate.Clone(), includesTime);
    }

    private boolean matchesAny(MimeEntity entry)
    {
        // Any group: returns at the first child that matches, and an empty group gives false.
        Iterator iterator = entry.getChildren().iterator();
        while (iterator.hasNext())
        {
            if (matches((MimeEntity) iterator.next()))
            {
                return true;
            }
        }

        return false;
    }

    private boolean matchesAll(MimeEntity entry)
    {
        // All group: returns at the first child that fails, and an empty group gives true.
        Iterator iterator = entry.getChildren().iterator();
        while (iterator.hasNext())
        {
            if (!matches((MimeEntity) iterator.next()))
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Shared lookup for this class: the constructor, matches and matchesText each switch on the
     * numbers tagIndex.lookup returns for item tags, child tags, operators and field names.
     */
    private static final ColorIndex tagIndex = new ColorIndex(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "", StringDecoder.decode(new byte[]{}), "",
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
}
