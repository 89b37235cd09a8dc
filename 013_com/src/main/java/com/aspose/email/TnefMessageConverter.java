/*
 * Builds a MapiMessage from a parsed tree of property nodes and the raw byte buffer those nodes
 * read their values from. The three-argument constructor stores the tree, the buffer and a lock
 * object and sets state 3, and convert then hands off to buildMessage. buildMessage checks the
 * root's name, walks its children in order and maps each child's name to a case through tagNames.
 * Each case decodes the child's value from the buffer and sets a message property, adds recipients
 * or attachments, or collects a body candidate or flag bit to apply after the loop. The default
 * constructor leaves state at 0, so convert on such an instance throws NotImplementedException.
 */
package com.aspose.email;

import com.aspose.email.internal.ac.TokenReader;
import com.aspose.email.internal.b.FloatHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CodeMap;
import com.aspose.email.internal.globalization.CultureInfoProvider;
import com.aspose.email.internal.n.StringCharSource;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotImplementedException;

class TnefMessageConverter {
    /**
     * Never read by this class; buildMessage only attaches it to the built message as user data.
     */
    private SyncLock key;

    public TnefMessageConverter() {
    }

    /**
     * State 3 is the only state that convert turns into a message; buffer must be the same bytes
     * the nodes under root were parsed from, since every node read below passes it back in.
     */
    public TnefMessageConverter(PropertyNode root, byte[] buffer, SyncLock key) {
        this.state = 3;
        data = buffer;
        tnef = root;
        this.key = key;
    }

    MapiMessage convert()
    {
        // States 0 to 2 throw NotImplementedException, and any other value except 3 falls through
        // to ArgumentOutOfRangeException.
        switch (state)
        {
            case 0:
            case 1:
            case 2:
            {
                throw new NotImplementedException();
            }
            case 3:
            {
                return buildMessage();
            }
        }
        throw new ArgumentOutOfRangeException();
    }

    private MapiMessage buildMessage()
    {
        // A missing tree or buffer yields null instead of an exception, so callers of convert must
        // handle a null result.
        if ( tnef == null || data == null)
        {
            return null;
        }
        // The root must carry one expected element name; any other root also yields null, before
        // any message is created.
        if (!StringDecoder.decode(new byte[] {}).equals(tnef.getName()))
        {
            return null;
        }
        MapiMessage message = new MapiMessage(1);
        message.setUserData((Object) key);
        // Both body texts are only collected here; which one is used is decided after the loop
        // from tnef_body.
        String body = null;
        String rtfbody = null;
        boolean tnef_body = false;
        // Flag bits are accumulated in this local, starting from the new message's flags, and
        // written back once after the loop.
        long tnefFlags = message.getFlags();


        // Children are handled in document order, so for the body strings and tnef_body a later
        // child of the same name replaces the earlier value; an index that matches no case leaves
        // the child ignored.
        for (PropertyNode item : tnef.getChildren())
        {
            switch (tagNames.indexOf(item.getName()))
            {
                // This case returns straight away: the embedded content is loaded as EML with TNEF
                // attachments kept and converted with the Unicode option, and the message built so
                // far, including its user data, is dropped and later children are never read.
                case 0:
                    EmlLoadOptions options = new EmlLoadOptions();
                    options.setPreserveTnefAttachments(true);
                    return MapiMessage.fromMailMessage(MailMessage.loadEml(item.openStream(data), options), MapiConversionOptions.getUnicodeFormat());
                case 1:
                    // The text is HTML-decoded before being kept as the plain body candidate.
                    body = HttpUtility.htmlDecode(item.decodeText(data));
                    break;
                case 2:
                    List<MapiElectronicAddress> addresses = item.readAddressList(data);
                    // Only the first address of the list is used; an empty list leaves every
                    // sent-representing property unset. The same email address fills both the
                    // email and the SMTP property.
                    if (addresses.size() > 0)
                    {
                        message.setProperty(KnownPropertyList.SENT_REPRESENTING_ADDRESS_TYPE, addresses.get_Item(0).getAddressType());
                        message.setProperty(KnownPropertyList.SENT_REPRESENTING_EMAIL_ADDRESS, addresses.get_Item(0).getEmailAddress());
                        message.setProperty(KnownPropertyList.SENT_REPRESENTING_SMTP_ADDRESS, addresses.get_Item(0).getEmailAddress());
                        message.setProperty(KnownPropertyList.SENT_REPRESENTING_NAME, addresses.get_Item(0).getDisplayName());
                        message.setProperty(KnownPropertyList.SENT_REPRESENTING_ENTRY_ID, MapiAddressHelper.encodeAddress(addresses.get_Item(0)));
                    }
                    break;
                case 3:
                    int status = item.parseInt(data);
                    message.setProperty(KnownPropertyList.FLAG_STATUS, Integer.valueOf(status));
                    break;
                case 4:
                    // This HTML-decoded text is used as the body only if a case 16 child parsed as
                    // true.
                    rtfbody = HttpUtility.htmlDecode(item.decodeText(data));
                    break;
                case 5:
                    String messageId = item.decodeText(data);
                    message.setProperty(KnownPropertyList.INTERNET_MESSAGE_ID, messageId);
                    break;
                case 6:
                    DateTime lastMDT = item.readDateTime(data).Clone();
                    // DateTime.MinValue counts as no value, so the property is left unset; cases 7
                    // and 8 follow the same rule.
                    if (DateTime.op_Inequality(lastMDT, DateTime.MinValue))
                    {
                        message.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, lastMDT.Clone());
                    }
                    break;
                case 7:
                    DateTime dt = item.readDateTime(data).Clone();
                    if (DateTime.op_Inequality(dt, DateTime.MinValue))
                    {
                        message.setProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, dt.Clone());
                    }
                    break;
                case 8:
                    DateTime sendDate = item.readDateTime(data).Clone();
                    if (DateTime.op_Inequality(sendDate, DateTime.MinValue))
                    {
                        message.setProperty(KnownPropertyList.CLIENT_SUBMIT_TIME, sendDate.Clone());
                    }
                    break;
                case 9:
                    String messageClass = item.decodeText(data);
                    message.setProperty(KnownPropertyList.TAG_SUBJECT, messageClass);
                    break;
                case 10:
                    byte[] index = item.decodeBytes(data);
                    // A null byte result leaves the conversation index unset.
                    if (index != null)
                    {
                        message.setProperty(KnownPropertyList.CONVERSATION_INDEX, index);
                    }
                    break;
                case 11:
                    String topic = item.decodeText(data);
                    message.setProperty(KnownPropertyList.CONVERSATION_TOPIC, topic);
                    break;
                case 12:
                    // The type codes 1, 2 and 3 passed here decide in addRecipients whether
                    // DISPLAY_BCC, DISPLAY_CC or DISPLAY_TO is filled.
                    addRecipients(item.readAddressList(data), 1, message);
                    break;
                case 13:
                    addRecipients(item.readAddressList(data), 2, message);
                    break;
                case 14:
                    addRecipients(item.readAddressList(data), 3, message);
                    break;
                case 15:
                    int accessLevel = item.parseInt(data);
                    break;
                case 16:
                    // Selects the RTF text over the plain body when the message body is set after
                    // the loop.
                    tnef_body = item.parseBoolean(data);
                    break;
                case 17:
                    boolean answered = item.parseBoolean(data);
                    break;
                case 18:
                    int question_state = item.parseInt(data);
                    break;
                case 19:
                    // The parsed boolean, the mask 1 and the running flags go to applyFlag, and
                    // its result becomes the new running value; cases 20 and 24 do the same with
                    // masks 32 and 8.
                    tnefFlags =  MapiAddressHelper.applyFlag(item.parseBoolean(data), 1L, tnefFlags);
                    break;
                case 20:
                    tnefFlags =  MapiAddressHelper.applyFlag(item.parseBoolean(data), 32L, tnefFlags);
                    break;
                case 21:
                    boolean resent = item.parseBoolean(data);
                    break;
                case 22:
                    int priority = item.parseInt(data);
                    message.setProperty(KnownPropertyList.PRIORITY, Integer.valueOf(priority));
                    break;
                case 23:
                    int question_type = item.parseInt(data);
                    break;
                case 24:
                    tnefFlags =  MapiAddressHelper.applyFlag(item.parseBoolean(data), 8L, tnefFlags);
                    break;
                case 25:
                    boolean alternateReply = item.parseBooleanValue(data);
                    break;
                case 26:
                    boolean answer = item.parseBoolean(data);
                    break;
                case 27:
                    boolean readReceipt = item.parseBooleanValue(data);
                    break;
                case 28:
                    // The child's text holds the whole attachment list, which addAttachments
                    // tokenizes.
                    addAttachments(item.decodeText(data), message);
                    break;
                case 29:
                    String[] categories = item.readNames(data);
                    // A null or empty name array leaves the message's categories untouched.
                    if (categories != null && categories.length > 0)
                    {
                        message.setCategories(categories);
                    }
                    break;
            }
        }
        message.setMessageFlags(tnefFlags);
        // Example: with tnef_body true but no RTF text, the plain body is set with format 0; with
        // neither text present no body is set at all.
        if (tnef_body && rtfbody != null)
        {
            message.setBodyContent(rtfbody, 1);
        }
        else
        {
            if (body != null)
            {
                message.setBodyContent(body, 0);
            }
        }
        return message;
    }

    /**
     * Adds one MapiRecipient per address and fills the display property that matches type with the
     * display names joined by semicolons. An empty list adds no recipients but still sets that
     * property to the empty string, and a type other than 1, 2 or 3 sets no display property.
     */
    private void addRecipients(List<MapiElectronicAddress> addressList, int type, MapiMessage message)
    {
        String recipients = StringHelper.EMPTY_STRING;
        for (MapiElectronicAddress address : addressList)
        {
            // The row index is the recipient count read before this recipient is added, so across
            // all three recipient calls the indices run on from the recipients already present.
            com.aspose.email.MapiRecipient recipient = new MapiRecipient(address.getEmailAddress(), address.getAddressType(), address.getDisplayName(), type, message.getRecipients().size(), 0x1, message.getCodePage());
            // The separator is added only once the joined text is non-empty. Names "A" then "B"
            // give "A;B", but an empty first name followed by "B" gives just "B".
            recipients = StringHelper.isEqual(recipients, StringHelper.EMPTY_STRING) 
                ? StringHelper.concat(recipients, recipient.getDisplayName())
                : StringHelper.concat(recipients, StringHelper.joinAll(new String[] {";", recipient.getDisplayName()}));

            message.getRecipients().addMapiRecipient(recipient);
        }
        switch (type)
        {
            case 1:
                message.setProperty(KnownPropertyList.DISPLAY_BCC, recipients);
                break;
            case 2:
                message.setProperty(KnownPropertyList.DISPLAY_CC, recipients);
                break;
            case 3:
                message.setProperty(KnownPropertyList.DISPLAY_TO, recipients);
                break;
        }
    }

    /**
     * Builds one attachment per qualifying token of the list text, numbering them from 1 in the
     * order found. Each attachment has empty content, and its optional attributes are checked in a
     * fixed sequence: name, extension, size, content id, MIME tag, flat URL name. Null or empty
     * text adds nothing.
     */
    private void addAttachments(String attachments, MapiMessage message)
    {
        if (StringHelper.isNullOrEmpty(attachments))
        {
            return;
        }
        int attachmentCount = 0;
        // The raw list text is inserted into a format pattern before tokenizing, so the reader
        // sees it wrapped as one parsable unit.
        TokenReader reader = TokenReader.create(new StringCharSource(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {attachments})));

        while (reader.hasNext())
        {
            // Only tokens of type 1 with a positive length become attachments, so empty tokens do
            // not advance the attachment number.
            if (reader.getTokenType() == 1 && reader.getLength() > 0)
            {
                attachmentCount++;
                // Stays null when the token has no name attribute, and the attachment is then
                // created without a name.
                String name = null;
                if (reader.matchesName(StringDecoder.decode(new byte[] {})))
                {
                    name = reader.readValue();
                }
                com.aspose.email.MapiAttachment attachment = new MapiAttachment(name, new byte[0], attachmentCount, 1, false, 0);
                // The attachment is linked to its message before any property is set on it.
                attachment.setMessageItem(message);
                if (reader.matchesName(StringDecoder.decode(new byte[] {})))
                {
                    attachment.setProperty(KnownPropertyList.ATTACH_EXTENSION, reader.readValue());
                }
                if (reader.matchesName(StringDecoder.decode(new byte[] {})))
                {
                    // A decimal comma is turned into a dot before parsing with the current
                    // culture, so "1,5" becomes "1.5" and is stored as the float 1.5.
                    attachment.setProperty(KnownPropertyList.ATTACH_SIZE, Float.valueOf(FloatHelper.parseFloat(StringHelper.replaceChar(reader.readValue(), ',', '.'), CultureInfoProvider.getCurrent())));
                }
                if (reader.matchesName(StringDecoder.decode(new byte[] {})))
                {
                    attachment.setProperty(KnownPropertyList.ATTACH_CONTENT_ID, reader.readValue());
                }
                if (reader.matchesName(StringDecoder.decode(new byte[] {})))
                {
                    attachment.setProperty(KnownPropertyList.ATTACH_MIME_TAG, reader.readValue());
                }
                if (reader.matchesName(StringDecoder.decode(new byte[] {})))
                {
                    attachment.setProperty(KnownPropertyList.FLAT_URL_NAME, reader.readValue());
                }
                message.getAttachments().addMapiAttachment(attachment);
            }
        }
    }

    /**
     * Root of the node tree, checked by name in buildMessage; it stays null when the default
     * constructor is used.
     */
    protected PropertyNode tnef = null;
    /**
     * Buffer passed to every node read, because the nodes decode their values from these bytes.
     */
    protected byte[] data = null;
    /**
     * Chosen by the constructors and read only by convert; the three-argument constructor sets 3.
     */
    protected int state;


    // Element names; the position of a name is the case handled in buildMessage
    private static final CodeMap tagNames = new CodeMap(
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {})
    );
}
