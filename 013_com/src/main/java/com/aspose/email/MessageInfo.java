package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.ah.FolderNode;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.b.BooleanParser;
import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.m.FormatProviders;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.NotSupportedException;

import java.util.Iterator;

/// <summary>
/// Provides properties for an <see cref="T:Aspose.Email.MapiMessage" /> object.
/// </summary>
public final class MessageInfo {
    /**
     * Entry ID
     */
    private byte[] entryId;

    /**
     * Node ID
     */
    private PackedKey nodeId;

    /**
     * Parent node ID
     */
    private PackedKey parentNodeId;

    /**
     * MAPI properties
     */
    private final MapiPropertyCollection properties = new MapiPropertyCollection();

    /**
     * Label
     */
    private String label;

    /**
     * Recipient collection
     */
    MapiRecipientCollection recipients;

    /**
     * Recipient summary
     */
    String recipientSummary;

    /**
     * Format
     */
    private int format;

    /**
     * Initializes a new instance of the {@link com.aspose.email.MessageInfo} class.
     */
    public MessageInfo() {
    }

    /**
     * Initializes a new instance of the {@link com.aspose.email.MessageInfo} class.
     *
     * @param item         The property entries.
     * @param parentNodeId The parent node ID.
     * @param pstRecordKey The PST record key.
     * @param format       The format.
     */
    MessageInfo(EntryEnumerator item, PackedKey parentNodeId, byte[] pstRecordKey, int format) {
        ArgumentGuard.requireNonNull(item, ByteStringHelper.decode(new byte[]{}));

        this.parentNodeId = parentNodeId;
        this.nodeId = new PackedKey(item.getCount());
        this.entryId = MapiPropertyHelper.buildHeader(this.nodeId, pstRecordKey);
        this.format = format;

        // Loop through properties and add to collection if property value has data.
        for (PropertyEntry entry : item) {
            if (null == entry.getValue()) {
                continue;
            }

            try {
                MapiProperty p = entry.toMapiProperty();
                decodeStringProperty(p);
                properties.add(entry.getTag(), p);
            } catch (RuntimeException e)
            {
                // Ignore properties that fail to convert
            }
        }
    }


    /**
     * Initializes a new instance of the {@link com.aspose.email.MessageInfo} class.
     *
     * @param enumerator   The enumerator.
     * @param msgNodeId    The message node ID.
     * @param parentNodeId The parent node ID.
     * @param pstRecordKey The PST record key.
     * @param format       The format.
     */
    MessageInfo(IGenericEnumerator<PropertyEntry> enumerator, PackedKey msgNodeId, PackedKey parentNodeId, byte[] pstRecordKey, int format) {
        this.parentNodeId = parentNodeId;
        this.nodeId = msgNodeId;
        this.entryId = MapiPropertyHelper.buildHeader(msgNodeId, pstRecordKey);
        this.format = format;

        // Loop through properties and add to collection if property value has data.
        while (enumerator.hasNext()) {
            PropertyEntry e = enumerator.next();
            if (null == e) {
                continue;
            }

            MapiProperty p = e.toMapiProperty();
            decodeStringProperty(p);

            properties.add(p.getTag(), p);
        }
    }

    /**
     * Decode string property.
     *
     * @param prop The property.
     */
    private void decodeStringProperty(MapiProperty prop) {
        if (prop.getTag() == MapiPropertyTag.PR_SUBJECT_W) {
            prop.setData(MapiPropertyHelper.stripHeader(prop.getData(), 0));
        } else if (prop.getTag() == MapiPropertyTag.PR_SUBJECT_A) {
            prop.setData(MapiPropertyHelper.stripHeader(prop.getData(), 1));
        }
    }

    /**
     * Gets the importance.
     *
     * @return the importance.
     */
    public final int getImportance() {
        if (properties.containsKey(MapiPropertyTag.PR_IMPORTANCE)) {
            return properties.get_Item(MapiPropertyTag.PR_IMPORTANCE).getInt32();
        }

        return 1;
    }

    /**
     * Returns the value of the PR_MESSAGE_CLASS property. This property identifies the message class of the properties of a message object. The message class is a case-insensitive, variable length text string that uniquely identifies the type of MAPI message. and the form responsible for setting the message's contents.
     */
    public final String getMessageClass() {
        return getProperties().containsKey(MapiPropertyTag.PR_MESSAGE_CLASS_W)
                ? Encodings.getUnicode().decode(getProperties().get_Item(MapiPropertyTag.PR_MESSAGE_CLASS_W).getData())
                : getProperties().containsKey(MapiPropertyTag.PR_MESSAGE_CLASS_A)
                ? Encodings.getAnsi().decode(getProperties().get_Item(MapiPropertyTag.PR_MESSAGE_CLASS_A).getData())
                : StringHelper.EMPTY;
    }

    /**
     * Gets the sensitivity of the message.
     *
     * @return the sensitivity
     */
    public final int getSensitivity() {
        if (properties.containsKey(MapiPropertyTag.PR_SENSITIVITY)) {
            return properties.get_Item(MapiPropertyTag.PR_SENSITIVITY).getInt32();
        }

        return 0;
    }

    /**
     * Gets the entry id.
     *
     * @return the entry id
     */
    public final byte[] getEntryId() {
        return entryId;
    }

    /**
     * Gets the entry id as a string.
     *
     * @return the entry id
     */
    public final String getEntryIdString() {
        return entryId == null ? StringHelper.EMPTY : ByteStringConverter.toHexString(entryId);
    }

    /**
     * Gets the MAPI message subject.
     *
     * @return the MAPI message subject
     */
    public final String getSubject() {
        return getProperties().containsKey(MapiPropertyTag.PR_SUBJECT_W)
                ? Encodings.getUnicode().decode(getProperties().get_Item(MapiPropertyTag.PR_SUBJECT_W).getData())
                : getProperties().containsKey(MapiPropertyTag.PR_SUBJECT_A)
                ? Encodings.getAnsi().decode(getProperties().get_Item(MapiPropertyTag.PR_SUBJECT_A).getData())
                : StringHelper.EMPTY;
    }

    /**
     * Gets the representative name for the message sender.
     *
     * @return the representative name for the message sender
     */
    public final String getSenderRepresentativeName() {
        if (this.format == 0) {
            return getProperties().containsKey(4325407L)
                    ? Encodings.getUnicode().decode(getProperties().get_Item(4325407L).getData())
                    : getProperties().containsKey(4325406L)
                    ? Encodings.getAnsi().decode(getProperties().get_Item(4325406L).getData())
                    : StringHelper.EMPTY;
        } else {
            if (!getProperties().containsKey(4260098L)) {
                return null;
            }

            byte[] senderData = getProperties().get_Item(4260098L).getData();

            if (senderData == null || senderData.length == 0 || senderData.length <= 24) {
                return null;
            }

            // The name follows a 24-byte header.
            byte[] array = new byte[senderData.length - 24];
            ArrayCopier.copy(Array.boxing(senderData), 24, Array.boxing(array), 0, array.length);
            senderData = array;

            String name = Encodings.getUnicode().decode(senderData);
            return StringHelper.split(name, '\0')[0];
        }
    }

    /**
     * Gets the display CC.
     *
     * @return the display CC
     */
    public final String getDisplayCC() {
        return getProperties().containsKey(MapiPropertyTag.PR_DISPLAY_CC_W)
                ? Encodings.getUnicode().decode(getProperties().get_Item(MapiPropertyTag.PR_DISPLAY_CC_W).getData())
                : getProperties().containsKey(MapiPropertyTag.PR_DISPLAY_CC_A)
                ? Encodings.getAnsi().decode(getProperties().get_Item(MapiPropertyTag.PR_DISPLAY_CC_A).getData())
                : StringHelper.EMPTY;
    }

    /**
     * Gets the display to.
     *
     * @return the display to
     */
    public final String getDisplayTo() {
        return getProperties().containsKey(MapiPropertyTag.PR_DISPLAY_TO_W)
                ? Encodings.getUnicode().decode(getProperties().get_Item(MapiPropertyTag.PR_DISPLAY_TO_W).getData())
                : getProperties().containsKey(MapiPropertyTag.PR_DISPLAY_TO_A)
                ? Encodings.getAnsi().decode(getProperties().get_Item(MapiPropertyTag.PR_DISPLAY_TO_A).getData())
                : StringHelper.EMPTY;
    }

    /**
     * Gets the MAPI properties of the message.
     *
     * @return the MAPI properties of the message
     */
    public final MapiPropertyCollection getProperties() {
        return this.properties;
    }

    /**
     * Gets the parent node ID.
     *
     * @return the parent node ID.
     */
    final PackedKey getParentNodeId() {
        return this.parentNodeId;
    }

    /**
     * Gets the node ID.
     *
     * @return the node ID.
     */
    final PackedKey getNodeId() {
        return this.nodeId;
    }

    /**
     * Gets the label.
     *
     * @return The label.
     */
    final String getLabel() {
        return (this.label == null) ? "" : this.label;
    }

    /**
     * Sets the label.
     *
     * @param value The label.
     */
    final void setLabel(String value) {
        this.label = value;
    }

    /**
     * Determines whether [matches restriction] [the specified root].
     *
     * @param root The root.
     * @return true if [matches restriction] [the specified root]; otherwise, false.
     */
    final boolean matchesRestriction(FolderNode root) {
        if (root == null || root.getRestriction() == null) {
            return false;
        }

        if (root.getRestriction().getProperty(Tokens.LOGICAL_OPERATOR) != null) {
            String andOrNot = root.getRestriction().getProperty(Tokens.LOGICAL_OPERATOR).asString();
            switch (keywordMap.indexOf(andOrNot)) {
                case 0:
                    return matchesAllChildren(root);
                case 1:
                    return matchesAnyChild(root);
            }
        } else if (root.getRestriction().getProperty(Tokens.FIELD) != null) {
            return matchesLeaf(root);
        }

        return false;
    }

    /**
     * Determines whether [matches any child] [the specified root].
     *
     * @param root The root.
     * @return true if [matches any child] [the specified root]; otherwise, false.
     */
    private boolean matchesAnyChild(FolderNode root) {
        Iterator iterator = root.getChildren().iterator();
        while (iterator.hasNext()) {
            if (matchesRestriction((FolderNode) iterator.next())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Determines whether [matches all children] [the specified root].
     *
     * @param root The root.
     * @return true if [matches all children] [the specified root]; otherwise, false.
     */
    private boolean matchesAllChildren(FolderNode root) {
        Iterator iterator = root.getChildren().iterator();
        while (iterator.hasNext()) {
            if (!matchesRestriction((FolderNode) iterator.next())) {
                return false;
            }
        }

        return true;
    }

    /**
     * Determines whether [matches leaf] [the specified root].
     *
     * @param root The root.
     * @return true if [matches leaf] [the specified root]; otherwise, false.
     */
    private boolean matchesLeaf(FolderNode root) {
        if (root.getRestriction() == null) {
            return false;
        }

        String token = ImapSearchEvaluator.getPropertyValue(root, Tokens.FIELD);
        String value = ImapSearchEvaluator.getPropertyValue(root, Tokens.OPERATOR);
        String fuzzy = ImapSearchEvaluator.getPropertyValue(root, Tokens.VALUE);
        boolean invert = false;

        if (root.getRestriction().getProperty(Tokens.FLAG) != null) {
            invert = BooleanParser.parse(root.getRestriction().getProperty(Tokens.FLAG).asString());
        }

        if (StringHelper.isEmpty(token) || StringHelper.isEmpty(value)) {
            return false;
        }

        switch (keywordMap.indexOf(token)) {
            case 2:
                return ImapSearchEvaluator.compareStrings(getSubject(), value, fuzzy, invert)
                        || ImapSearchEvaluator.compareStrings(getLabel(), value, fuzzy, invert)
                        || ImapSearchEvaluator.compareStrings(getSenderRepresentativeName(), value, fuzzy, invert)
                        || ImapSearchEvaluator.compareStrings(getDisplayTo(), value, fuzzy, invert)
                        || ImapSearchEvaluator.compareStrings(getDisplayCC(), value, fuzzy, invert);
            case 3:
                return ImapSearchEvaluator.compareStrings(getSubject(), value, fuzzy, invert);
            case 4:
                return ImapSearchEvaluator.compareStrings(getLabel(), value, fuzzy, invert);
            case 5:
                return matchesRecipients(token, value, fuzzy);
            case 6:
                return matchesRecipients(token, value, fuzzy);
            case 7:
                return matchesRecipients(token, value, fuzzy);
            case 8:
                return ImapSearchEvaluator.compareStrings(getSenderRepresentativeName(), value, fuzzy, invert)
                        || ImapSearchEvaluator.compareStrings(this.recipientSummary, value, fuzzy, invert);
            case 9:
                return ImapSearchEvaluator.compareStrings(getMessageClass(), value, fuzzy, invert);
            case 10:
                return matchesTransportHeaders(value, fuzzy, invert);
            case 11:
                return matchesSize(value, fuzzy);
            case 12:
                return matchesImportance(value, fuzzy);
            case 13:
                return matchesDate(value, fuzzy);
            case 14:
                String content = ContentExtractor.extract(this.getProperties());
                return content != null && ImapSearchEvaluator.compareStrings(content, value, fuzzy, false);
            case 15:
                return matchesFlags(1, value, fuzzy);
            case 16:
                return matchesFlags(16, value, fuzzy);
            case 17:
                return matchesFlags(8, value, fuzzy);
            case 18:
                return matchesFlags(2, value, fuzzy);
            case 19:
                return matchesFlags(32, value, fuzzy);
            case 20:
                return matchesFlags(64, value, fuzzy);
            case 21:
                return matchesFlags(128, value, fuzzy);
            case 22:
                return matchesFlags(256, value, fuzzy);
            case 23:
                return matchesFlags(512, value, fuzzy);
            case 24:
                return matchesFlags(1024, value, fuzzy);
        }

        throw new NotSupportedException(StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{token}));
    }

    /**
     * Matches the addressee.
     *
     * @param token The addressee type.
     * @param value The value.
     * @param tail  The tail part of the expression.
     * @return Returns true if the expression matches the addressee.
     */
    private boolean matchesRecipients(String token, String value, String tail) {
        if (this.recipients == null || this.recipients.size() == 0) {
            return false;
        }

        String names = StringHelper.EMPTY;
        for (MapiRecipient recipient : this.recipients) {
            if ("".equals(token) && recipient.getRecipientType() == MapiRecipientType.MAPI_TO) {
                names = StringHelper.concat(names, recipient.getDisplayName() + ' ' + recipient.getEmailAddress() + ' ');
            }

            if ("".equals(token) && recipient.getRecipientType() == MapiRecipientType.MAPI_CC) {
                names = StringHelper.concat(names, recipient.getDisplayName() + ' ' + recipient.getEmailAddress() + ' ');
            }

            if (ByteStringHelper.decode(new byte[]{}).equals(token) && recipient.getRecipientType() == MapiRecipientType.MAPI_BCC) {
                names = StringHelper.concat(names, recipient.getDisplayName() + ' ' + recipient.getEmailAddress() + ' ');
            }
        }

        return ImapSearchEvaluator.compareStrings(names, value, tail, true);
    }

    /**
     * Matches the dates.
     *
     * @param dateExpression The date expression.
     * @param dateValue      The date value.
     * @return Returns true if the expression matches the value.
     */
    private boolean matchesDate(String dateExpression, String dateValue) {
        if (!properties.containsKey(MapiPropertyTag.PR_CLIENT_SUBMIT_TIME)) {
            return false;
        }

        DateTime millisHeader = properties.get_Item(MapiPropertyTag.PR_CLIENT_SUBMIT_TIME).getDateTime().Clone();
        DateTime millisSearch = DateTime.parse(dateValue, FormatProviders.getDefault()).Clone();
        int isDateTime = dateValue.length() > 12 ? 1 : 0;
        return ImapSearchEvaluator.compareDates(millisHeader.Clone(), dateExpression, millisSearch.Clone(), isDateTime);
    }

    /**
     * Matches the size of the message.
     *
     * @param sizeExpression The size expression.
     * @param sizeValue      The size value.
     * @return Returns true if the expression matches the value.
     */
    private boolean matchesSize(String sizeExpression, String sizeValue) {
        if (!properties.containsKey(MapiPropertyTag.PR_MESSAGE_SIZE)) {
            return false;
        }

        long msize = properties.get_Item(MapiPropertyTag.PR_MESSAGE_SIZE).getLong();
        long ssize;
        long[] out = new long[1];
        LongParser.parse(sizeValue, out);
        ssize = out[0];
        if ((msize <= 0) || (ssize <= 0)) {
            return false;
        }

        return ImapSearchEvaluator.compareNumbers(msize, sizeExpression, ssize);
    }

    /**
     * Matches the importance.
     *
     * @param sizeExpression The size expression.
     * @param sizeValue      The size value.
     * @return Returns true if the expression matches the value.
     */
    private boolean matchesImportance(String sizeExpression, String sizeValue) {
        if (!properties.containsKey(MapiPropertyTag.PR_IMPORTANCE)) {
            return false;
        }

        int mimportance = properties.get_Item(MapiPropertyTag.PR_IMPORTANCE).getInt32();
        long simportance;
        long[] out = new long[1];
        LongParser.parse(sizeValue, out);
        simportance = out[0];
        if ((mimportance < 0) || (mimportance > 2) || (simportance < 0) || (simportance > 2)) {
            return false;
        }

        return ImapSearchEvaluator.compareNumbers(mimportance, sizeExpression, simportance);
    }

    /**
     * Matches the internet message ID.
     *
     * @param name  The expression.
     * @param value The value.
     * @param tail  The comparison option.
     * @return Returns true if the expression matches the value.
     */
    private boolean matchesTransportHeaders(String name, String value, boolean tail) {
        String headers;

        if (properties.containsKey(271908895L)) {
            headers = properties.get_Item(271908895L).getString();
        } else if (properties.containsKey(271908894L)) {
            headers = properties.get_Item(271908894L).getString();
        } else {
            return false;
        }

        return ImapSearchEvaluator.compareStrings(StringHelper.trimEnd(StringHelper.trimStart(headers, new char[]{}), new char[]{}), name, StringHelper.trimEnd(StringHelper.trimStart(value, new char[]{}), new char[]{}), tail);
    }

    /**
     * Matches a MAPI message flags.
     *
     * @param headerFlag The header flag.
     * @param operation  The operation.
     * @param flagName   Name of the flag.
     * @return True if MAPI message flag matches the flag name.
     */
    private boolean matchesFlags(long headerFlag, String operation, String flagName) {
        long messageStatus;

        if (properties.containsKey(235339779L)) {
            messageStatus = properties.get_Item(235339779L).getLong();
            if (messageStatus >= 0) {
                return MapiPropertyHelper.matchesFlag(messageStatus, operation, headerFlag, flagName);
            }
        }

        return false;
    }

    /**
     * Keywords for different property tokens.
     */
    private static final FieldMap keywordMap = new FieldMap(
            ByteStringHelper.decode(new byte[]{}),
            "",
            ByteStringHelper.decode(new byte[]{}),
            ByteStringHelper.decode(new byte[]{}),
            ByteStringHelper.decode(new byte[]{}),
            "",
            "",
            ByteStringHelper.decode(new byte[]{}),
            ByteStringHelper.decode(new byte[]{}),
            ByteStringHelper.decode(new byte[]{}),
            ByteStringHelper.decode(new byte[]{}),
            ByteStringHelper.decode(new byte[]{}),
            ByteStringHelper.decode(new byte[]{}),
            ByteStringHelper.decode(new byte[]{}),
            ByteStringHelper.decode(new byte[]{}),
            ByteStringHelper.decode(new byte[]{}),
            ByteStringHelper.decode(new byte[]{}),
            ByteStringHelper.decode(new byte[]{}),
            ByteStringHelper.decode(new byte[]{}),
            ByteStringHelper.decode(new byte[]{}),
            ByteStringHelper.decode(new byte[]{}),
            ByteStringHelper.decode(new byte[]{}),
            ByteStringHelper.decode(new byte[]{}),
            ByteStringHelper.decode(new byte[]{}),
            ByteStringHelper.decode(new byte[]{})
    );
}
