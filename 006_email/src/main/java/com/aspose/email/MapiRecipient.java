/*
 * Models one message recipient as a property container keyed by numeric MAPI tags, whose low word
 * gives the type (001E 8-bit string, 001F Unicode string, 0003 integer, 0102 binary). Both package
 * constructors pick an encoding, then fill the address, name, binary and index tags through
 * setAddressProperties, and the getters read those tags back. Once setMessageItem attaches an
 * owning item, setters pick Unicode or 8-bit tags from its store flag; without one they only
 * rewrite a tag that already exists. createFromNode and toMapiNode convert to and from calendar
 * attendee properties, and buildStorage packs the properties into named streams.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.collections.ValueMapper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

/**
 * Represents an MSG/TNEF message recipient.
 * 
 */
public class MapiRecipient extends MapiPropertyContainer {
    /**
     * Owning message item, attached by setMessageItem; while null, setters update only string tags
     * already present and getNamedProperties returns an empty collection.
     */
    private MapiMessageItemBase messageItem;

    /**
     * Initializes a new instance of the MapiRecipient class.
     * 
     */
    MapiRecipient() {
    }

    /**
     * Creates a new recipient object.
     * 
     * @param emailAddress The recipient's email address.
     * @param displayName The recipient's display name.
     * @param recipientType The recipient's type.
     * @param recipIndex The index position within the recipient collection.
     * @param unicodeCode Unicode code. 0 - non Unicode; 1 - Unicode
     * @param codePageId The codePage ID
     */
    MapiRecipient(String emailAddress, String displayName, int recipientType, int recipIndex, int unicodeCode,
            int codePageId) {
        this();
        // A null or empty display name falls back to the address, so the name tag is only empty
        // when the address is empty too.
        if (StringUtils.isNullOrEmpty(displayName)) {
            displayName = emailAddress;
        }
        this.codePage = codePageId;
        EncodingHelper enc = EncodingUtils.getEncodingById(codePageId);
        // Multi-byte code pages other than UTF-8 are replaced by the default encoding; single-byte
        // pages and UTF-8 are kept.
        if (!enc.isSingleByte() && enc != EncodingHelper.getUtf8()) {
            enc = EncodingHelper.getDefault();
        }

        // Any unicodeCode other than 1 is forced to 0 because it is later added to each 001E tag:
        // 0x3001001E + 1 gives the Unicode tag 0x3001001F, while any other offset would form a
        // different property type.
        if (unicodeCode == 1) {
            enc = EncodingHelper.getUnicode();
            unicodeCode = 1;
        } else {
            unicodeCode = 0;
        }

        // email address type
        String emailAddressType = zbfa.a(new byte[]{});

        setAddressProperties(emailAddress, emailAddressType, displayName, recipientType, recipIndex, unicodeCode, enc);
    }


    MapiRecipient(String email, String emailAddressType, String displayName, int recipientType, int recipIndex,
            int unicodeCode, int codePageId) {
        this();

        this.codePage = codePageId;
        EncodingHelper enc = EncodingUtils.getEncodingById(codePageId);
        // Only single-byte pages survive here; UTF-8 is replaced by the default encoding as well,
        // unlike in the constructor above.
        if (!enc.isSingleByte()) {
            enc = EncodingHelper.getDefault();
        }

        if (unicodeCode == 1) {
            enc = EncodingHelper.getUnicode();
            unicodeCode = 1;
        } else {
            unicodeCode = 0;
        }

        setAddressProperties(email, emailAddressType, displayName, recipientType, recipIndex, unicodeCode, enc);
    }

    /**
     * Gets the recipient's displayable name.
     * 
     * @return System.String.
     */
    public final String getDisplayName() {
        // Reads by the 8-bit tag number, though the setters may have stored the name under the
        // Unicode variant 0x3001001F.
        return tryGetPropertyString(0x3001001EL);
    }

    /**
     * Sets the recipient's displayable name.
     * 
     * @param value
     */
    public final void setDisplayName(String value) {
        // Null and empty both end up as the current email address, so clearing the name restores
        // the address as the display text.
        if (value == null) {
            value = StringUtils.Empty;
        }
        if (StringUtils.equals(value, StringUtils.Empty)) {
            value = getEmailAddress();
        }
        // With an owner, its store flag picks the Unicode (001F) or 8-bit (001E) tag, and the
        // owner's setRecipientDisplayNames is then called for this recipient's type.
        if (this.messageItem != null) {
            this.setProperty(this.messageItem.isStoreUnicodeOk()
                    ? new MapiProperty(0x3001001FL, EncodingHelper.getUnicode().getBytes(value))
                    : new MapiProperty(0x3001001EL, EncodingHelper.getDefault().getBytes(value)));
            this.messageItem.setRecipientDisplayNames(this.getRecipientType());
        } else {
            // Without an owner, only the variant already present is rewritten, Unicode first; if
            // neither tag exists the call changes nothing.
            if (this.getProperties().containsKey(0x3001001FL)) {
                this.setProperty(new MapiProperty(0x3001001FL, EncodingHelper.getUnicode().getBytes(value)));
            } else if (this.getProperties().containsKey(0x3001001EL)) {
                this.setProperty(new MapiProperty(0x3001001EL, EncodingHelper.getDefault().getBytes(value)));
            }
        }
    }

    /**
     * Gets the recipient's address type.
     * 
     * @return System.String.
     */
    public final String getAddressType() {
        // getAddressType and getEmailAddress apply the same test, an exactly empty type plus
        // non-empty text in 0x39FE001E, so the type and address they report stay consistent.
        String addressType = this.tryGetPropertyString(0x3002001EL);
        // an empty address type with another address property set falls back to a fixed type
        if(("".equals(addressType)) && !(StringUtils.isNullOrEmpty(this.tryGetPropertyString(0x39FE001EL)))){
        	addressType = zbfa.a(new byte[]{});
        }
        return addressType;
    }

    /**
     * Gets the recipient's email address.
     * 
     * @return System.String.
     */
    public final String getEmailAddress() {
        String rcptRecord;

        // When the type is exactly "" and 0x39FE001E holds text, that text replaces 0x3003001E;
        // e.g. type "" with 0x39FE001E set to "a@b" returns "a@b".
        if 	("".equals(tryGetPropertyString(0x3002001EL)) && !(StringUtils.isNullOrEmpty(rcptRecord =tryGetPropertyString(0x39FE001EL)))){
        	return rcptRecord;
        }
       
        return this.tryGetPropertyString(0x3003001EL);
    }

    /**
     * Sets the recipient's email address.
     * 
     * @param value
     */
    public final void setEmailAddress(String value) {

        // Both checks run before any write, so a rejected value leaves every property unchanged.
        if (StringUtils.isNullOrEmpty(value)) {
            throw new ArgumentNullException(zbfa.a(new byte[]{}), zbfa.a(new byte[]{}));
        } else if (!MessageUtils.isPlainTextType(value)) {
            throw new ArgumentException(zbfa.a(new byte[]{}),
                    zbfa.a(new byte[]{}));
        }
        
        // Tag 0x300B0102 is rebuilt from the hex of the address alone, while setAddressProperties
        // also appends the address type; the record bytes in 0x0FFF0102 are rebuilt too.
        byte[] flags = EncodingHelper.getDefault()
                .getBytes(StringUtils.concat("", new Object[]{StringUtils.toHexString(value)}));
        this.setProperty(new MapiProperty(0x300B0102L, flags));

        byte[] recScore = MessageUtils.buildRecordBytes(value, null, zbfa.a(new byte[]{}));
        this.setProperty(new MapiProperty(0x0FFF0102L, recScore));

        // Chooses the tag like setDisplayName does, but makes no display-name refresh call on the
        // owner.
        if (this.messageItem != null) {
            this.setProperty(this.messageItem.isStoreUnicodeOk()
                    ? new MapiProperty(0x3003001FL, EncodingHelper.getUnicode().getBytes(value))
                    : new MapiProperty(0x3003001EL, EncodingHelper.getDefault().getBytes(value)));
        } else {
            if (this.getProperties().containsKey(0x3003001FL)) {
                this.setProperty(new MapiProperty(0x3003001FL, EncodingHelper.getUnicode().getBytes(value)));
            } else if (this.getProperties().containsKey(0x3003001EL)) {
                this.setProperty(new MapiProperty(0x3003001EL, EncodingHelper.getDefault().getBytes(value)));

            }
        }
    }

    /**
     * Gets the recipient's organization email address.
     * 
     * @return System.String.
     */
    public final String getOrganizationEmailAddress() {
        return this.tryGetPropertyString(0x403E001EL);
    }

    /**
     * Gets the recipient's type.
     * 
     * @return int.
     */
    public final int getRecipientType() {

        // Returns -1 (MapiRecipientType.Unknown) when 0x0C150003 is missing, else the stored long
        // narrowed to int.
        MapiProperty objProp = this.properties.get_Item(0x0C150003L);
        if (objProp == null) {
            return -1;
        }

        return (int) objProp.getLong();
    }

    /**
     * Gets the recipient's recipient class.
     * 
     * @return int.
     */
    public final int getRecipientClass() {
        // A missing 0x0FFE0003 reads as 0.
        MapiProperty objProp = this.properties.get_Item(0x0FFE0003L);
        if (objProp == null) {
            return 0;
        }

        return (int) objProp.getLong();
    }


    /**
     * Gets the stream of recipient's properties.
     * 
     * @return MapiPropertyStream.
     */
    public final MapiPropertyStream getPropertyStream() {
        // Each call wraps this recipient's property collection in a new stream object.
        return new MapiRecipientPropertyStream(this.getProperties());
    }


    /**
     * Gets the collection of recipient's sub storages.
     * 
     * @return MapiPropertyCollection.
     */
    public final MapiPropertyCollection getSubStorages() {
        return this.getPersistableProperties();
    }


    public final Object getContent() {
        // The storage is rebuilt on every call rather than cached.
        return this.buildStorage();
    }

    /**
     * Gets or sets the recipient's track status.
     * 
     * @return int
     * @see MapiRecipientTrackStatus
     */
    public final int getRecipientTrackStatus() {
        // Stored codes 2, 3 and 4 map to Tentative, Accepted and Declined; a missing tag or any
        // other code gives None. E.g. stored 3 returns Accepted (2).
        int result = MapiRecipientTrackStatus.None;
        int[] trackStatusRef = new int[] { 0 };
        if (tryGetPropertyInt32(0x5FFF0003L, trackStatusRef)) {
            switch (trackStatusRef[0]) {
            case 3:
                result = MapiRecipientTrackStatus.Accepted;
                break;
            case 2:
                result = MapiRecipientTrackStatus.Tentative;
                break;
            case 4:
                result = MapiRecipientTrackStatus.Declined;
                break;
            }
        }
        return result;

    }

    public final void setRecipientTrackStatus(int value) {
        // Inverse mapping: Declined to 4, Accepted to 3, Tentative to 2; None or any unknown value
        // writes 0, so the tag is always written, even when clearing.
        long trackStatus = 0;
        switch (value) {
        case MapiRecipientTrackStatus.Declined:
            trackStatus = 4;
            break;
        case MapiRecipientTrackStatus.Accepted:
            trackStatus = 3;
            break;
        case MapiRecipientTrackStatus.Tentative:
            trackStatus = 2;
            break;
        }

        setProperty(MapiProperty.createMapiPropertyFromLong(0x5FFF0003L, trackStatus));
    }

    /**
     * Gets the property count.
     * 
     * @return System.Int32.
     */
    final int getPropertyCount() {
        int size = 0;

        // The result is the collection's total size from getTotalSize, not a count of entries.
        size += this.getProperties().getTotalSize();

        return size;
    }

    /**
     * Used internally.
     */
    final void setMessageItem(MapiMessageItemBase value) {
        // The owning collection calls this on add and insert; from then on, setters choose tags by
        // the item's Unicode flag.
        this.messageItem = value;
    }


    /**
     * Creates the MAPI node.
     * 
     * @param name
     * @return MapiPropertyWriter2
     */
    @Override
    public MapiPropertyWriter2 createMapiNode(String name) {
        // Node creation goes to the shared writer factory instance.
        return MapiWriterFactory.getInstance2().createNode(name);
    }

    /**
     * Returns Recipient object from parsed attributes
     * 
     * @param childNode {@link CalendarProperty}
     * @param unicodeCode Unicode code. 0 - non Unicode; 1 - Unicode
     * @param index The index position within the recipient collection.
     * @param codePage The codePage ID
     * @return {@link MapiRecipient}
     */
    static MapiRecipient createFromNode(CalendarProperty childNode, int unicodeCode, int index, int codePage) {
        // Rejects a null node before any attribute is read.
        ArgumentChecks.requireNonNull(childNode, zbfa.a(new byte[]{}));

        CalendarParameter typeParameter = childNode.getAttribute(CalendarParameter.RECIPIENT_TYPE);
        // An absent type attribute is passed on as an empty string, not null.
        String recTypeStr = typeParameter != null ? typeParameter.getValue() : StringUtils.Empty;
        int recType = parseRecipientType(recTypeStr);

        String recName = childNode.getAttribute("") != null ? childNode.getAttribute("").getValue() : StringUtils.Empty;
        // Every occurrence of a fixed marker is removed from the node value, not just a leading
        // one.
        String recAdd = StringUtils.replace(childNode.getValue(), zbfa.a(new byte[]{}), StringUtils.Empty);

        // Goes through the first constructor, so an empty name falls back to the address and the
        // fixed address type is used.
        MapiRecipient mapiRec = new MapiRecipient(recAdd, recName, recType, index, unicodeCode, codePage);

        CalendarParameter statusParameter = childNode.getAttribute(CalendarParameter.TRACK_STATUS);
        String trackStatusStr = (statusParameter != null && !StringUtils.isNullOrEmpty(statusParameter.getValue()))
                ? statusParameter.getValue()
                : StringUtils.Empty;
        // An empty status skips parsing and becomes None (0), which setRecipientTrackStatus still
        // stores as code 0.
        int trackStatus = trackStatusStr.equals(StringUtils.Empty) ? 0 : parseTrackStatus(trackStatusStr);
        mapiRec.setRecipientTrackStatus(trackStatus);

        return mapiRec;
    }

    /**
     * One lookup table serves both parsers: indexes 0-2 are response statuses and 3-5 recipient
     * types, so reordering it changes both.
     */
    private static final ValueMapper responseStatusMap = new ValueMapper(zbfa.a(new byte[]{}),
            zbfa.a(new byte[]{}), zbfa.a(new byte[]{}), zbfa.a(new byte[]{}),
            zbfa.a(new byte[]{}),
            zbfa.a(new byte[]{}));


    private static int parseTrackStatus(String strValue) {
        int recType = 0;
        // Index 0 gives Accepted, 1 Declined, 2 Tentative; not found or any other index gives 0
        // (None).
        switch (responseStatusMap.indexOf(strValue)) {
        case 0:
            recType = MapiRecipientTrackStatus.Accepted;
            break;
        case 1:
            recType = MapiRecipientTrackStatus.Declined;
            break;
        case 2:
            recType = MapiRecipientTrackStatus.Tentative;
            break;
        }

        return recType;
    }

    private static int parseRecipientType(String strValue) {
        int recType = MapiRecipientType.MAPI_TO;
        // Index 4 gives CC and 5 gives BCC; index 3, not found and every other index give MAPI_TO.
        switch (responseStatusMap.indexOf(strValue)) {
        case 4:
            recType = MapiRecipientType.MAPI_CC;
            break;
        case 5:
            recType = MapiRecipientType.MAPI_BCC;
            break;
        case 3:
            recType = MapiRecipientType.MAPI_TO;
            break;
        }

        return recType;
    }


    final CalendarProperty toMapiNode(boolean validateFlags) {
        // An empty address yields one fixed value; otherwise a fixed prefix is put before the
        // address.
        String recAdd = StringUtils.isNullOrEmpty(this.getEmailAddress()) ? zbfa.a(new byte[]{})
                : StringUtils.concat(zbfa.a(new byte[]{}), new Object[]{this.getEmailAddress()});

        ParameterList displayNameParams = new ParameterList();

        if (!StringUtils.isNullOrEmpty(this.getDisplayName())) {
            displayNameParams.add(new DisplayNameParameter(this.getDisplayName()));
        }

        int flags = 0;
        int recipientType = 0;
        int flags1Ref[] = new int[1];
        // Flags tag 0x5FFD0003 is read only when validateFlags is true; otherwise flags stays 0
        // and the early return below is skipped.
        boolean isWasFound = validateFlags && this.tryGetPropertyInt32(0x5FFD0003L, flags1Ref);
        flags = flags1Ref[0];
        if (isWasFound) {
            int recipientRef[] = new int[1];
            // True when bit 0x2 is set and 0x20 is clear (0x02 qualifies, 0x22 does not), or when
            // the stored type is 0; if the flag test succeeds the type read is short-circuited,
            // leaving recipientRef[0] at 0.
            boolean isx500Address = (flags & 0x20) == 0 && (flags & 0x2) != 0
                    || this.tryGetPropertyInt32(0x0C150003L, recipientRef) && recipientRef[0] == 0;
            // recipientType stays 0 unless the second operand actually read the type.
            recipientType = recipientRef[0];
            if (isx500Address) {
                return new MailAddressValue(displayNameParams, recAdd);
            }
        }

        // recipientType is nonzero only on the validateFlags path where the type read ran, so the
        // source-type parameter is added only there.
        if (recipientType == 3)
        {
            displayNameParams.add(new SourceTypeParameter(zbfa.a(new byte[]{})));
        }
        int trStatRef[] = { 0 };
        // The return value is ignored: a missing tag leaves 0, which matches no case, so no
        // participation status is added.
        this.tryGetPropertyInt32(0x5FFF0003L, trStatRef);
        switch (trStatRef[0]) {
        case 2:
            displayNameParams.add(ParticipationStatus.Tentative);
            break;
        case 3:
            displayNameParams.add(ParticipationStatus.Accepted);
            break;
        case 4:
            displayNameParams.add(ParticipationStatus.Declined);
            break;
        default:
            break;
        }

        // Read again through getRecipientType, independent of validateFlags; -1 or MAPI_ORIG adds
        // no role.
        switch (this.getRecipientType()) {
        case MapiRecipientType.MAPI_BCC:
            displayNameParams.add(ParticipantRole.Bcc);
            break;
        case MapiRecipientType.MAPI_CC:
            displayNameParams.add(ParticipantRole.Cc);
            break;
        case MapiRecipientType.MAPI_TO:
            displayNameParams.add(ParticipantRole.To);
            break;
        default:
            break;
        }

        return new MailAddressValue3(displayNameParams, recAdd);
    }


    /**
     * Gets named properties.
     * 
     * @return {@link MapiPropertyCollection}
     */
    public final MapiPropertyCollection getNamedProperties() {
        MapiPropertyCollection namedProps = null;
        if (this.messageItem != null) {
            // Named properties come from the owning message's collection and name mapping, not
            // from this recipient's own properties.
            namedProps = this.messageItem.properties.getNamedProperties(this.messageItem.getNamedPropertyMapping());
        } else {
            namedProps = new MapiPropertyCollection();
        }

        return namedProps;
    }

    private StreamDictionary buildStorage() {
        StreamDictionary subStorages = new StreamDictionary();
        // create sub storages
        for (MapiProperty prop : (Iterable<MapiProperty>) this.getProperties().getValues()) {
            // Only properties flagged for sub-storage become separate streams, each named by a
            // fixed prefix plus the tag in decimal.
            if (prop.isStoredInSubStorage()) {
                String name = StringUtils.concat(zbfa.a(new byte[]{}), new Object[]{Long.valueOf(prop.getTag())});
                subStorages.addStream(name, new MemoryStream(prop.getData()));
            }
        }

        // The property stream is built over the whole collection and added after the sub-storage
        // streams.
        MapiRecipientPropertyStream propStream = new MapiRecipientPropertyStream(this.getProperties());
        subStorages.addItem(propStream.getName(), propStream.getContent());

        return subStorages;
    }


    private void setAddressProperties(String email, String emailAddressType, String displayName, int recipientType,
            int recIndex, int unicodeCode, EncodingHelper enc) {
        // strip the type wrapper from a manually given address
        if (zbfa.a(new byte[]{}).equals(emailAddressType)
                && StringUtils.startsWith(email, zbfa.a(new byte[]{}), EncodingUtils.getDefaultVersion())
                && StringUtils.endsWith(email, "")) {
            // Each branch removes a wrapper of a different fixed length; a type still empty after
            // a match gets a default.
            email = StringUtils.substring(email, 5, email.length() - 6);
            if (StringUtils.isNullOrEmpty(emailAddressType)) {
                emailAddressType = zbfa.a(new byte[]{});
            }
        } else if ("".equals(emailAddressType)
                && StringUtils.startsWith(email, zbfa.a(new byte[]{}), EncodingUtils.getDefaultVersion())
                && StringUtils.endsWith(email, "")) {
            email = StringUtils.substring(email, 4, email.length() - 5);
            if (StringUtils.isNullOrEmpty(emailAddressType)) {
                emailAddressType = "";
            }
        } else if (zbfa.a(new byte[]{}).equals(emailAddressType)
                && StringUtils.startsWith(email, zbfa.a(new byte[]{}), EncodingUtils.getDefaultVersion())
                && StringUtils.endsWith(email, "")) {
            email = StringUtils.substring(email, 6, email.length() - 7);
            if (StringUtils.isNullOrEmpty(emailAddressType)) {
                emailAddressType = zbfa.a(new byte[]{});
            }
        }
        // The 0x0FF60102 value is recIndex*3 plus 2399141888 (0x8F000000); e.g. index 2 gives
        // 2399141894, which is 0x8F000006.
        byte[] recipientType2 = MessageUtils
                .toBytes32(recIndex * 3 + 2399141888L);



        this.setProperty(MapiProperty.createMapiPropertyFromBytes(0x0FF60102L, recipientType2));
        byte[] flags = MessageUtils.buildRecordBytes(email, displayName, emailAddressType);
        this.setProperty(MapiProperty.createMapiPropertyFromBytes(0x0FFF0102L, flags));

        // Adding unicodeCode (0 or 1) to each 001E tag picks the 8-bit or Unicode variant,
        // matching the encoding the constructor chose.
        this.setProperty(MapiProperty.createMapiPropertyFromBytes(0x3001001EL + unicodeCode,
                enc.getBytes(StringUtils.isNullOrEmpty(displayName) ? email : displayName)));
        this.setProperty(MapiProperty.createMapiPropertyFromBytes(0x3002001EL + unicodeCode, enc.getBytes(emailAddressType)));
        this.setProperty(MapiProperty.createMapiPropertyFromBytes(0x3003001EL + unicodeCode, enc.getBytes(email)));


        // Holds the hex of the address, or of the display name when the address is empty, followed
        // by the address type, always in the default encoding whatever unicodeCode is.
        this.setProperty(MapiProperty.createMapiPropertyFromBytes(0x300B0102L, EncodingHelper.getDefault()
                .getBytes(StringUtils.concat("", new Object[]{!StringUtils.isNullOrEmpty(email)
                        ? StringUtils.toHexString(email) : StringUtils.toHexString(displayName), emailAddressType}))));

        this.setProperty(MapiProperty.createMapiPropertyFromLong(0x0C150003L, recipientType));
        // The collection index goes to 0x30000003, next to the recipient type.
        this.setProperty(MapiProperty.createMapiPropertyFromLong(0x30000003L, recIndex, 0L));
    }

    /**
     * Make deep copy
     */
    final MapiRecipient copy() {
        // The copy gets the properties and code page but not messageItem, so it stays standalone
        // until a collection attaches it.
        MapiRecipient mapirecipient = new MapiRecipient();
        this.getProperties().copyPropertiesTo(mapirecipient.getProperties());
        mapirecipient.codePage = this.codePage;

        return mapirecipient;
    }
}
