/*
 * Holds the header properties of one message read from a PST file and can test them against a tree
 * of search restrictions. Either constructor copies converted property values into a shared
 * MapiPropertyCollection, trims the subject data and builds the entry ID from the message node key
 * and the PST record key. The getters read this collection, preferring the Unicode string tag over
 * the ANSI one and falling back to a default when a property is absent. matchesRestriction walks a
 * NamedPropertyMap tree recursively: condition nodes combine their children, and leaf nodes
 * dispatch on the index of their property name in restrictionRules. The folder name and the
 * recipients must be set before matching if rules that read them are to succeed.
 */
package com.aspose.email;

import com.aspose.email.internal.ac.NamedPropertyMap;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.b.Base64Util;
import com.aspose.email.internal.b.BooleanParser;
import com.aspose.email.internal.b.LongParser;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.globalization.DateTimeFormats;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;

/**
 * <p>Contains basic Outlook message header information which is extracted from PST (Personal Folder, Microsoft Outlook data file)
 * file.</p>
 */
public final class MessageInfo {
    /**
     * Built by wrapWithChecksum from the node key and PST record key; stays null after the public
     * no-argument constructor.
     */
    private byte[] entryIdBytes;
    private PackedKey nodeId;
    private PackedKey parentNodeId;
    private final MapiPropertyCollection properties = new MapiPropertyCollection();
    private String folderName;
    /**
     * Package-visible and set outside this class; while it is null or empty, every recipient rule
     * evaluates to false.
     */
    MapiRecipientCollection recipients;
    /**
     * Selects how getSenderRepresentativeName reads the sender: 0 uses the string tags, any other
     * value parses a binary property.
     */
    private int format;

    public MessageInfo() {
    }

    /**
     * Rows with a null value are skipped, and a row whose conversion throws a RuntimeException is
     * dropped silently, so a damaged property never aborts loading. Each property is stored under
     * the row's own tag.
     */
    MessageInfo(MapiPropertyValueTable item, PackedKey parentNodeId, byte[] pstRecordKey, int format) {
        ArgumentChecks.requireNonNull(item, zblm.a(new byte[]{}));
        this.parentNodeId = parentNodeId;
        // The node key comes from the table's count, not from an argument as in the enumerator
        // constructor.
        this.nodeId = new PackedKey(item.getCount());
        this.entryIdBytes = MapiPropertyUtils.wrapWithChecksum(this.nodeId, pstRecordKey);
        this.format = format;

        for (MapiPropertyValue mapiPropertyValue : item) {
            if (mapiPropertyValue.getValue() == null) {
                continue;
            }

            try {
                MapiProperty prop = mapiPropertyValue.toMapiProperty();
                // Must run before the property is stored, so getSubject later decodes the trimmed
                // bytes.
                this.fixStringEncoding(prop);
                this.properties.add(mapiPropertyValue.getTag(), prop);
            } catch (RuntimeException ignore) {
                // properties that cannot be converted are skipped
            }
        }
    }

    /**
     * Unlike the table constructor, this one lets a conversion exception propagate, and it keys
     * each property by the converted property's tag.
     */
    MessageInfo(IGenericEnumerator<MapiPropertyValue> enumerator, PackedKey msgNodeId, PackedKey parentNodeId, byte[] pstRecordKey, int format) {
        this.parentNodeId = parentNodeId;
        this.nodeId = msgNodeId;
        this.entryIdBytes = MapiPropertyUtils.wrapWithChecksum(msgNodeId, pstRecordKey);
        this.format = format;

        while (enumerator.hasNext()) {
            MapiPropertyValue mapiPropertyValue = enumerator.next();
            if (mapiPropertyValue == null) {
                continue;
            }

            MapiProperty prop = mapiPropertyValue.toMapiProperty();
            this.fixStringEncoding(prop);
            this.properties.add(prop.getTag(), prop);
        }
    }

    /**
     * Only the two subject tags that getSubject reads are changed: the Unicode tag passes 0 to
     * stripHeader and the ANSI tag passes 1. All other properties are left as read.
     */
    private void fixStringEncoding(MapiProperty prop) {
        if (prop.getTag() == 3604511L) {
            byte[] inputData = prop.getData();
            prop.setData(MapiPropertyUtils.stripHeader(inputData, 0));
        } else if (prop.getTag() == 3604510L) {
            byte[] inputData = prop.getData();
            prop.setData(MapiPropertyUtils.stripHeader(inputData, 1));
        }
    }

    /**
     * Importance of message
     */
    public final int getImportance() {
        // A missing importance property gives 1; matchesImportance, by contrast, returns false
        // when it is missing.
        if (this.properties.containsKey(1507331L)) {
            return this.properties.get_Item(1507331L).getInt32();
        }

        return 1;
    }

    /**
     * The type of object that the message represents.
     */
    public final String getMessageClass() {
        // The Unicode tag takes precedence; when neither tag exists the result is an empty string,
        // never null.
        return this.getProperties().containsKey(1703967L)
                ? TextEncoding.getUnicode().decode(this.getProperties().get_Item(1703967L).getData())
                : this.getProperties().containsKey(1703966L)
                ? TextEncoding.getAnsi().decode(this.getProperties().get_Item(1703966L).getData())
                : StringExtensions.EMPTY;
    }

    /**
     * The originator's opinion of the sensitivity of the message.
     */
    public final int getSensitivity() {
        // A missing sensitivity property gives 0.
        if (this.properties.containsKey(3538947L)) {
            return this.properties.get_Item(3538947L).getInt32();
        }

        return 0;
    }

    /**
     * Entry identifier of message
     */
    public final byte[] getEntryId() {
        return this.entryIdBytes;
    }

    public final String getEntryIdString() {
        // Base64 of the raw entry ID, or an empty string for an instance built without one.
        return this.entryIdBytes == null ? StringExtensions.EMPTY : Base64Util.encode(this.entryIdBytes);
    }

    /**
     * The subject of this object.
     */
    public final String getSubject() {
        return this.getProperties().containsKey(3604511L)
                ? TextEncoding.getUnicode().decode(this.getProperties().get_Item(3604511L).getData())
                : this.getProperties().containsKey(3604510L)
                ? TextEncoding.getAnsi().decode(this.getProperties().get_Item(3604510L).getData())
                : StringExtensions.EMPTY;
    }

    /**
     * The name of the message sender.
     */
    public final String getSenderRepresentativeName() {
        // With format 0 the name comes from the string tags, Unicode first, then ANSI, then empty.
        if (this.format == 0) {
            return this.getProperties().containsKey(4325407L)
                    ? TextEncoding.getUnicode().decode(this.getProperties().get_Item(4325407L).getData())
                    : this.getProperties().containsKey(4325406L)
                    ? TextEncoding.getAnsi().decode(this.getProperties().get_Item(4325406L).getData())
                    : StringExtensions.EMPTY;
        }

        // In the other formats a null result means the binary property is missing or too short to
        // hold a name.
        if (!this.getProperties().containsKey(4260098L)) {
            return null;
        }

        byte[] senderBytes = this.getProperties().get_Item(4260098L).getData();
        // The first 24 bytes are skipped. For example, a 40-byte value leaves 16 bytes, which
        // decode as 8 UTF-16 code units, and only the text before the first NUL character is
        // returned.
        if (senderBytes != null && senderBytes.length != 0 && senderBytes.length > 24) {
            int valueOffset = senderBytes.length;
            byte[] dataBuf = new byte[valueOffset - 24];
            ArrayCopier.copy(Array.boxing(senderBytes), 24, Array.boxing(dataBuf), 0, dataBuf.length);
            return StringExtensions.split(TextEncoding.getUnicode().decode(dataBuf), '\0')[0];
        }
        return null;
    }

    /**
     * The display names of CC recipients.
     */
    public final String getDisplayCC() {
        return this.getProperties().containsKey(235077663L)
                ? TextEncoding.getUnicode().decode(this.getProperties().get_Item(235077663L).getData())
                : this.getProperties().containsKey(235077662L)
                ? TextEncoding.getAnsi().decode(this.getProperties().get_Item(235077662L).getData())
                : StringExtensions.EMPTY;
    }

    /**
     * The display names of To recipients.
     */
    public final String getDisplayTo() {
        return this.getProperties().containsKey(235143199L)
                ? TextEncoding.getUnicode().decode(this.getProperties().get_Item(235143199L).getData())
                : this.getProperties().containsKey(235143198L)
                ? TextEncoding.getAnsi().decode(this.getProperties().get_Item(235143198L).getData())
                : StringExtensions.EMPTY;
    }

    public final MapiPropertyCollection getProperties() {
        return this.properties;
    }

    final PackedKey getParentNodeId() {
        return this.parentNodeId;
    }

    final PackedKey getNodeId() {
        return this.nodeId;
    }

    final String getFolderName() {
        // Null is turned into an empty string so string restrictions on the folder never receive
        // null.
        String s = this.folderName;
        return s == null ? "" : s;
    }

    final void setFolderName(String value) {
        this.folderName = value;
    }

    /**
     * Returns false for a null rule, a rule without properties, an unknown condition, or a node
     * that has neither a condition nor a property name. A condition whose index is 0 requires all
     * children to match and index 1 requires any child, so nested nodes are evaluated by mutual
     * recursion.
     */
    final boolean matchesRestriction(NamedPropertyMap restrictionRule)
    {
        if (restrictionRule != null && restrictionRule.getProperties() != null)
        {
            if (restrictionRule.getProperties().get_Item(ProtocolLiterals.CONDITION) != null)
            {
                String criteria = restrictionRule.getProperties().get_Item(ProtocolLiterals.CONDITION).getCurrencyObject();
                switch (MessageInfo.restrictionRules.indexOf(criteria))
                {
                    case 0:
                        return this.matchesAllChildren(restrictionRule);

                    case 1:
                        return this.matchesAnyChild(restrictionRule);
                }
            }
            else
            {
                if (restrictionRule.getProperties().get_Item(ProtocolLiterals.PROPERTY_NAME) != null)
                {
                    return this.matchesLeaf(restrictionRule);
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Short-circuits on the first matching child; a node without children yields false.
     */
    private boolean matchesAnyChild(NamedPropertyMap restrictionRule)
    {
        for (Object rule : restrictionRule.getChildren())
        {
            if (matchesRestriction((NamedPropertyMap) rule))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Short-circuits on the first failing child; a node without children yields true.
     */
    private boolean matchesAllChildren(NamedPropertyMap restrictionRule)
    {
        for (Object rule : restrictionRule.getChildren())
        {
            if (!matchesRestriction((NamedPropertyMap) rule))
            {
                return false;
            }
        }
        return true;
    }

    private boolean matchesLeaf(NamedPropertyMap restrictionRule)
    {
        if (restrictionRule.getProperties() == null)
        {
            return false;
        }
        boolean caseSensitive = false;

        // getRestrictionValue throws when a key is missing, so a leaf must carry a property name,
        // an operator and a value, or an ArgumentNullException escapes before any comparison.
        String propertyId = getRestrictionValue(restrictionRule, ProtocolLiterals.PROPERTY_NAME);
        String criteria = getRestrictionValue(restrictionRule, ProtocolLiterals.OPERATOR);

        String value = getRestrictionValue(restrictionRule, ProtocolLiterals.VALUE);

        // Case sensitivity is off unless the rule supplies a flag that parses as true.
        if (restrictionRule.getProperties().get_Item(ProtocolLiterals.CASE_SENSITIVE) != null)
        {
            caseSensitive = BooleanParser.parse(restrictionRule.getProperties().get_Item(ProtocolLiterals.CASE_SENSITIVE).getCurrencyObject());
        }

        if (StringExtensions.isEmpty(propertyId) || StringExtensions.isEmpty(criteria))
        {
            return false;
        }

        // The index of the property name in restrictionRules picks the field to test; a name not
        // handled here raises NotSupportedException.
        switch (MessageInfo.restrictionRules.indexOf(propertyId))
        {
            case 2:
                // A general search succeeds when any of subject, folder, sender, To or CC matches,
                // checked in that order with short-circuiting.
                return (MapiPropertyUtils.matchesStringRestriction(getSubject(), criteria, value, caseSensitive) ||
                        MapiPropertyUtils.matchesStringRestriction(getFolderName(), criteria, value, caseSensitive) ||
                        MapiPropertyUtils.matchesStringRestriction(getSenderRepresentativeName(), criteria, value, caseSensitive) ||
                        MapiPropertyUtils.matchesStringRestriction(getDisplayTo(), criteria, value, caseSensitive) ||
                        MapiPropertyUtils.matchesStringRestriction(getDisplayCC(), criteria, value, caseSensitive));
            case 3:
                return MapiPropertyUtils.matchesStringRestriction(getSubject(), criteria, value, caseSensitive);
            case 4:
                return MapiPropertyUtils.matchesStringRestriction(getFolderName(), criteria, value, caseSensitive);
            case 5:
                return matchesRecipients(propertyId, criteria, value);
            case 6:
                return matchesRecipients(propertyId, criteria, value);
            case 7:
                return matchesRecipients(propertyId, criteria, value);
            case 8:
                return MapiPropertyUtils.matchesStringRestriction(getSenderRepresentativeName(), criteria, value, caseSensitive);
            case 9:
                return MapiPropertyUtils.matchesStringRestriction(getMessageClass(), criteria, value, caseSensitive);
            case 10:
                return matchesMessageId(criteria, value, caseSensitive);
            case 11:
                return matchesSize(criteria, value);
            case 12:
                return matchesImportance(criteria, value);
            case 13:
                return matchesDate(criteria, value);
            case 14:
                // Compared case-insensitively; a message without a timestamp never matches.
                String timeStamp = TimestampProperty.getTimestamp(this.getProperties());
                return ((timeStamp != null) &&
                        MapiPropertyUtils.matchesStringRestriction(timeStamp, criteria, value, false));
            case 15:
                // Each flag rule tests one bit of the message-flags property; the masks for
                // indexes 15 to 24 are 1, 16, 8, 2, 32, 64, 128, 256, 512 and 1024.
                return this.matchesFlags(1, criteria, value);
            case 16:
                return this.matchesFlags(16, criteria, value);
            case 17:
                return this.matchesFlags(8, criteria, value);
            case 18:
                return this.matchesFlags(2, criteria, value);
            case 19:
                return this.matchesFlags(32, criteria, value);
            case 20:
                return this.matchesFlags(64, criteria, value);
            case 21:
                return this.matchesFlags(128, criteria, value);
            case 22:
                return this.matchesFlags(256, criteria, value);
            case 23:
                return this.matchesFlags(512, criteria, value);
            case 24:
                return this.matchesFlags(1024, criteria, value);
            default:
                throw new NotSupportedException(StringExtensions.format(zblm.a(new byte[]{}), new Object[]{propertyId}));
        }
    }

    /**
     * Reads a rule property's text and treats a missing entry as an argument error rather than a
     * non-match.
     */
    private static String getRestrictionValue(NamedPropertyMap restrictionRule, String propertyId)
    {
        if (restrictionRule.getProperties() == null || restrictionRule.getProperties().get_Item(propertyId) == null)
        {
            throw new ArgumentNullException(zblm.a(new byte[]{}));
        }

        return restrictionRule.getProperties().get_Item(propertyId).getCurrencyObject();
    }

    /**
     * The display name and address of each recipient whose type fits the rule are joined, each
     * followed by a space, into one string, and the value is then searched in it with case
     * sensitivity always on.
     */
    private boolean matchesRecipients(String propertyId, String criteria, String value)
    {
        if (this.recipients == null || this.recipients.size() == 0)
        {
            return false;
        }
        String target = StringExtensions.EMPTY;

        for (MapiRecipient mapiRecipient : this.recipients)
        {
            if ("".equals(propertyId) && mapiRecipient.getRecipientType() == 1)
            {
                target = StringExtensions.concat(target, mapiRecipient.getDisplayName() + " " + mapiRecipient.getEmailAddress() + " ");
            }
            if ("".equals(propertyId) && mapiRecipient.getRecipientType() == 2)
            {
                target = StringExtensions.concat(target, mapiRecipient.getDisplayName() + " " + mapiRecipient.getEmailAddress() + " ");
            }

            if (zblm.a(new byte[]{}).equals(propertyId) && mapiRecipient.getRecipientType() == 3)
            {
                target = StringExtensions.concat(target, mapiRecipient.getDisplayName() + " " + mapiRecipient.getEmailAddress() + " ");
            }
        }

        return MapiPropertyUtils.matchesStringRestriction(target, criteria, value, true);
    }

    private boolean matchesDate(String criteria, String value)
    {
        // Only the one file-time property is compared; a message without it never matches a date
        // rule.
        if (!this.properties.containsKey(3735616L)) {
            return false;
        }

        DateTime targetValue = this.properties.get_Item(3735616L).getFileTime().Clone();
        DateTime critValue = DateTime.parse(value, DateTimeFormats.getInvariant()).Clone();
        // A value longer than 12 characters is taken to include a time, so a 10-character value
        // compares dates only and a 19-character one passes 1 to include the time.
        int includeTime = value.length() > 12 ? 1 : 0;
        return MapiPropertyUtils.compareDates(targetValue.Clone(), criteria, critValue.Clone(), includeTime);
    }

    private boolean matchesSize(String criteria, String value)
    {
        if (!this.properties.containsKey(235405315L))
        {
            return false;
        }

        // Both the stored size and the parsed limit must be positive; for example, a 2048 size
        // against a limit of 1024 goes to compareLongs with the operator, while a 0 size returns
        // false at once.
        long longData = this.properties.get_Item(235405315L).getLong();
        long[] restrictionSizeHolder = new long[1];
        LongParser.parse(value, restrictionSizeHolder);
        long restrictionSize = restrictionSizeHolder[0];

        if (longData <= 0L || restrictionSize <= 0L)
        {
            return false;
        }

        return MapiPropertyUtils.compareLongs(longData, criteria, restrictionSize);
    }

    private boolean matchesImportance(String criteria, String value)
    {
        if (!this.properties.containsKey(1507331L))
        {
            return false;
        }

        // Both sides must fall in 0 to 2; an importance of 3 or a requested value of 5 returns
        // false without comparing.
        int intData = this.properties.get_Item(1507331L).getInt32();
        long[] restrictionSizeHolder = new long[1];
        LongParser.parse(value, restrictionSizeHolder);
        long restrictionSize = restrictionSizeHolder[0];

        if (intData < 0 || intData > 2 || restrictionSize < 0 || restrictionSize > 2)
        {
            return false;
        }

        return MapiPropertyUtils.compareLongs(intData, criteria, restrictionSize);
    }

    private boolean matchesMessageId(String criteria, String value, boolean caseSensitive)
    {
        String messageId;

        // The first message ID tag is preferred and the second is used only when the first is
        // absent; without either, the rule fails.
        if (this.properties.containsKey(271908895L))
        {
            messageId = this.properties.get_Item(271908895L).getString();
        }
        else
        if (this.properties.containsKey(271908894L))
        {
            messageId = this.properties.get_Item(271908894L).getString();
        }
        else
        {
            return false;
        }

        // Both the stored ID and the requested value are trimmed at both ends, so padding around
        // either string does not affect the comparison.
        messageId = StringExtensions.trimEnd(StringExtensions.trimStart(messageId, new char[0]), new char[0]);
        value = StringExtensions.trimEnd(StringExtensions.trimStart(value, new char[0]), new char[0]);
        return MapiPropertyUtils.matchesStringRestriction(messageId, criteria, value, caseSensitive);
    }

    private boolean matchesFlags(long mask, String criteria, String value)
    {
        // A missing flags property or a negative value makes every flag rule false before the mask
        // is tested.
        if (this.properties.containsKey(235339779L))
        {
            long flags = this.properties.get_Item(235339779L).getLong();
            if (flags >= 0)
            {
                return MapiPropertyUtils.matchesBitmaskRestriction(flags, criteria, mask, value);
            }

            return false;
        }
        return false;
    }

    // Keys of the restriction rules; the index of a key selects the matching branch above.
    private static final ContactSchema restrictionRules = new ContactSchema(zblm.a(new byte[]{}), "", zblm.a(new byte[]{}),
            zblm.a(new byte[]{}), zblm.a(new byte[]{}), "", "",
            zblm.a(new byte[]{}), zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}), zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}));
}
