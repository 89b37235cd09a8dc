/*
 * Builds a MapiMessage from a MapiPropertyReader that sits on a root node. readMessage checks the
 * format code, and only format 3 reaches parseMessage. parseMessage walks the nodes under the root
 * and looks up each node name in propertyCodes; the matching case stores a message property, adds
 * recipients or attachments, or reads a value and drops it. Flag bits and body text are held in
 * locals during the walk and applied once it ends. readAddresses and readAttachments read nested
 * nodes from the same reader, so the outer loop resumes wherever they leave the cursor.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.internal.globalization.CultureProvider;
import com.aspose.email.internal.b.NumberParser;
import com.aspose.email.internal.xml.MapiPropertyReader;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotImplementedException;

class MapiMessageReader2 {

    /**
     * Format code checked by readMessage: 0 to 2 throw NotImplementedException, 3 parses, and any
     * other value throws ArgumentOutOfRangeException.
     */
    protected int format;
    /**
     * Shared cursor that parseMessage and its helpers all advance; when it is null, parseMessage
     * returns null.
     */
    protected MapiPropertyReader reader = null;

    /**
     * Leaves format at 0 and reader at null, so readMessage throws NotImplementedException until
     * both fields are set.
     */
    public MapiMessageReader2() {
    }

    /**
     * Sets format 3, the only code that leads to parsing.
     */
    public MapiMessageReader2(MapiPropertyReader reader) {
        this.format = 3;
        this.reader = reader;
    }

    MapiMessage readMessage() {
        switch (format) {
            case 0:
            case 1:
            case 2:
                throw new NotImplementedException();
            case 3:
                return parseMessage();
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    /**
     * Returns null, not an exception, when there is no reader or the cursor is not on the expected
     * root.
     */
    private MapiMessage parseMessage() {

        MapiMessage msg = null;

        if (reader == null)
            return null;

        // The root must be a type 1 node at depth 0 whose local name equals the fixed name; any
        // other start position yields null.
        if (reader.getNodeType() != 1 || reader.getDepth() != 0 || !(StringDecoder.decode(new byte[]{})).equals(reader.getLocalName()))
            return null;

        msg = new MapiMessage(1);

        java.lang.String plainText = null;
        java.lang.String rtfText = null;
        boolean isRtf = false;

        // Starts from the new message's own flags, so bits that the input never mentions keep
        // their defaults.
        long messageFlags = msg.getFlags();

        // Runs until the reader hits end of input or comes back to depth 0, which is the end of
        // the root; nodes not of type 1 are stepped over.
        while (reader.read() && reader.getDepth() > 0) {
            if (reader.getNodeType() == 1) {
                java.lang.String prop = reader.getLocalName();
                // The switch cases use the position of a name in propertyCodes, so reordering that
                // list changes which case runs; positions with no case are skipped.
                switch (propertyCodes.indexOf(prop)) {
                    case 0:
                        plainText = PropertyConverter.getStringValue(reader);
                        break;
                    case 1:
                        // Only the first address is used; any further ones are read and dropped.
                        List<MapiElectronicAddress> from = readAddresses(reader);
                        if (from.size() > 0) {
                            msg.setProperty(KnownPropertyList.SENT_REPRESENTING_ADDRESS_TYPE, from.get_Item(0).getAddressType());
                            msg.setProperty(KnownPropertyList.SENT_REPRESENTING_EMAIL_ADDRESS, from.get_Item(0).getEmailAddress());
                            // Stores the same address as both the plain and the SMTP
                            // sent-representing address.
                            msg.setProperty(KnownPropertyList.SENT_REPRESENTING_SMTP_ADDRESS, from.get_Item(0).getEmailAddress());
                            msg.setProperty(KnownPropertyList.SENT_REPRESENTING_NAME, from.get_Item(0).getDisplayName());
                            msg.setProperty(KnownPropertyList.SENT_REPRESENTING_ENTRY_ID, PropertyConverter.encodeAddress((MapiElectronicAddress) from.get_Item(0)));
                        }
                        break;
                    case 2:
                        int fs = PropertyConverter.getIntValue(reader);
                        msg.setProperty(KnownPropertyList.FLAG_STATUS, Integer.valueOf(fs));
                        break;
                    case 3:
                        rtfText = PropertyConverter.getStringValue(reader);
                        break;
                    case 4:
                        java.lang.String mid = PropertyConverter.getStringValue(reader);
                        msg.setProperty(KnownPropertyList.INTERNET_MESSAGE_ID, mid);
                        break;
                    case 5:
                        // DateTime.MinValue means no usable time, so that property is left unset;
                        // cases 6 and 7 follow the same rule.
                        DateTime ts = PropertyConverter.getDateTimeValue(reader).Clone();
                        if (DateTime.op_Inequality(ts, DateTime.MinValue)) {
                            msg.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, ts.Clone());
                        }
                        break;
                    case 6:
                        DateTime dt = PropertyConverter.getDateTimeValue(reader).Clone();
                        if (DateTime.op_Inequality(dt, DateTime.MinValue)) {
                            msg.setProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, dt.Clone());
                        }
                        break;
                    case 7:
                        DateTime st = PropertyConverter.getDateTimeValue(reader).Clone();
                        if (DateTime.op_Inequality(st, DateTime.MinValue)) {
                            msg.setProperty(KnownPropertyList.CLIENT_SUBMIT_TIME, st.Clone());
                        }
                        break;
                    case 8:
                        java.lang.String subj = PropertyConverter.getStringValue(reader);
                        msg.setProperty(KnownPropertyList.TAG_SUBJECT, subj);
                        break;
                    case 9:
                        byte[] tid = PropertyConverter.getBinaryValue(reader);
                        // A null binary value leaves the conversation index unset instead of
                        // storing null.
                        if (tid != null)
                            msg.setProperty(KnownPropertyList.CONVERSATION_INDEX, tid);
                        break;
                    case 10:
                        java.lang.String topic = PropertyConverter.getStringValue(reader);
                        msg.setProperty(KnownPropertyList.CONVERSATION_TOPIC, topic);
                        break;
                    case 11:
                        // Only this case adds recipients, and all of them get MAPI_TO.
                        List<MapiElectronicAddress> to = readAddresses(reader);
                        addRecipients(to, MapiRecipientType.MAPI_TO, msg);
                        break;
                    case 12:
                        // Read only to consume the value; cases 14, 15, 18, 20, 22, 23 and 24 also
                        // store nothing.
                        PropertyConverter.getIntValue(reader);
                        break;
                    case 13:
                        isRtf = PropertyConverter.parseBooleanValue(reader);
                        break;
                    case 14:
                        PropertyConverter.parseBooleanValue(reader);
                        break;
                    case 15:
                        PropertyConverter.getIntValue(reader);
                        break;
                    case 16:
                        // Combines the parsed boolean with bit 1 of the running flag mask; case 17
                        // does the same for bit 32 and case 21 for bit 8.
                        messageFlags = PropertyConverter.applyFlagBits(PropertyConverter.parseBooleanValue(reader), 1L, messageFlags);
                        break;
                    case 17:
                        messageFlags = PropertyConverter.applyFlagBits(PropertyConverter.parseBooleanValue(reader), 32L, messageFlags);
                        break;
                    case 18:
                        PropertyConverter.parseBooleanValue(reader);
                        break;
                    case 19:
                        int pr = PropertyConverter.getIntValue(reader);
                        msg.setProperty(KnownPropertyList.PRIORITY, Integer.valueOf(pr));
                        break;
                    case 20:
                        PropertyConverter.getIntValue(reader);
                        break;
                    case 21:
                        boolean sens = PropertyConverter.parseBooleanValue(reader);
                        messageFlags = PropertyConverter.applyFlagBits(sens, 8L, messageFlags);
                        break;
                    case 22:
                        PropertyConverter.getBooleanValue(reader);
                        break;
                    case 23:
                        PropertyConverter.parseBooleanValue(reader);
                        break;
                    case 24:
                        PropertyConverter.getBooleanValue(reader);
                        break;
                    case 25:
                        readAttachments(reader, msg);
                        break;
                }
            }
        }

        // Written after the loop because several separate nodes add to the mask.
        msg.setMessageFlags(messageFlags);

        // The body is chosen after the walk because the RTF switch and both texts can come in any
        // order. RTF is used only when the switch is true and RTF text was read; otherwise plain
        // text is used if present, and if neither applies no body is set.
        if (isRtf && rtfText != null)
            msg.setBodyContent(rtfText, 1);
        else if (plainText != null)
            msg.setBodyContent(plainText, 0);

        return msg;
    }

    /**
     * Turns each parsed address into a recipient of the given type, in list order.
     */
    private void addRecipients(List<MapiElectronicAddress> recips, int type, MapiMessage message) {
        for (MapiElectronicAddress recip : recips) {
            // The recipient index is the recipient count just before adding, so indexes run 0, 1,
            // 2 across calls.
            MapiRecipient mr = new MapiRecipient(recip.getEmailAddress(), recip.getAddressType(), recip.getDisplayName(), type, message.getRecipients().size(), 1, message.getCodePage());
            message.getRecipients().addMapiRecipient(mr);
        }
    }

    /**
     * Adds one attachment per qualifying child node, built from the node's attributes only; no
     * content bytes are read.
     */
    private void readAttachments(MapiPropertyReader r, MapiMessage message) {
        int num = 0;
        // Stops at the first node whose local name differs from the fixed attachment name, or at
        // end of input.
        while (r.read() && (StringDecoder.decode(new byte[]{})).equals(r.getLocalName())) {
            if (r.getDepth() != 2)
                break;
            // Only type 1 nodes with at least one attribute count, so num numbers attachments from
            // 1 in document order. For example, three such nodes get 1, 2 and 3.
            if (r.getNodeType() == 1 && r.getAttributeCount() > 0) {
                num++;
                java.lang.String name = null;
                if (r.moveToAttribute(StringDecoder.decode(new byte[]{}))) name = r.getValue();

                // Created with an empty data array; the optional attributes below only add
                // properties.
                MapiAttachment att = new MapiAttachment(name, new byte[0], num, 1, false, 0);
                att.setParentItem(message);

                if (r.moveToAttribute(StringDecoder.decode(new byte[]{})))
                    att.setProperty(KnownPropertyList.ATTACH_EXTENSION, r.getValue());
                // The size text is parsed as a float using the default culture and stored as a
                // Float.
                if (r.moveToAttribute(StringDecoder.decode(new byte[]{})))
                    att.setProperty(KnownPropertyList.ATTACH_SIZE, Float.valueOf(NumberParser.parseFloat(r.getValue(), CultureProvider.getDefault())));
                if (r.moveToAttribute(StringDecoder.decode(new byte[]{})))
                    att.setProperty(KnownPropertyList.ATTACH_CONTENT_ID, r.getValue());
                if (r.moveToAttribute(StringDecoder.decode(new byte[]{})))
                    att.setProperty(KnownPropertyList.ATTACH_MIME_TAG, r.getValue());
                if (r.moveToAttribute(StringDecoder.decode(new byte[]{})))
                    att.setProperty(KnownPropertyList.FLAT_URL_NAME, r.getValue());

                message.getAttachments().addMapiAttachment(att);
            }
        }
    }

    /**
     * Gathers one address per type 1 node with attributes at depth 2.
     */
    private List<MapiElectronicAddress> readAddresses(MapiPropertyReader r) {
        List<MapiElectronicAddress> result = new List<MapiElectronicAddress>();

        while (r.read()) {
            // The first node not at depth 2 ends the list. That node has already been read, so the
            // caller continues from the node after it.
            if (r.getDepth() != 2)
                break;
            if (r.getNodeType() == 1 && r.getAttributeCount() > 0) {
                java.lang.String type = null;
                java.lang.String email = null;
                java.lang.String name = null;
                // When the type attribute is missing, type stays null. When its value matches
                // entry 26 of propertyCodes, type becomes a fixed name. Any other value gives "".
                if (r.moveToAttribute(StringDecoder.decode(new byte[]{})))
                    switch (propertyCodes.indexOf(r.getValue())) {
                        case 26:
                            type = StringDecoder.decode(new byte[]{});
                            break;
                        default:
                            type = "";
                            break;
                    }
                if (r.moveToAttribute(StringDecoder.decode(new byte[]{})))
                    email = r.getValue();

                if (r.moveToAttribute(StringDecoder.decode(new byte[]{})))
                    name = r.getValue();
                // The display name falls back to the email, so a node with only an email attribute
                // yields that email as its name.
                if (name == null)
                    name = email;
                result.addItem(new MapiElectronicAddress(email, type, name));
            }
        }
        return result;
    }

    /**
     * Entries 0 to 25 select the parseMessage cases, and entry 26 is the value readAddresses tests
     * for the address type.
     */
    private static final KeywordLookup propertyCodes = new KeywordLookup(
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
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), "0");
}
