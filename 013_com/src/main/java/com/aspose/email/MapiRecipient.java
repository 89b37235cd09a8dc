/*
 * Keeps one message recipient as a set of MAPI properties, built either from an address, address
 * type and display name or from a parsed content line through create, and turned back into a
 * content line by toMessageRecipient. Each string property has two sibling tags one apart. The
 * constructors pick the sibling through an offset of 1 when unicode is requested. The setters pick
 * it from the owner's isStoreUnicodeOk or, without an owner, from whichever sibling already
 * exists. The owner link lets setters ask the message item to refresh recipient display names and
 * routes named-property lookups to it, so setOwner must run before those calls take effect.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

/// <summary>
/// Class for holding a Mapi recipient's property stream.
/// </summary>
public class MapiRecipient extends MapiPropertyContainer {

    /**
     * Message item this recipient belongs to, or null until setOwner runs. While it is null, the
     * setters only rewrite properties that already exist, and getNamedProperties returns an empty
     * collection.
     */
    private MapiMessageItemBase owner;

    /**
     * Leaves the property set empty; copy and both address constructors start from it.
     */
    MapiRecipient() {
    }

    /**
     * Creates a recipient from an address and a display name.
     */
    MapiRecipient(String emailAddress, String displayName, int recipientType, int recipientIndex, int encoding, int codePage) {
        this();

        //show the same value of the display name and email address
        if (StringHelper.isNullOrEmpty(displayName)) {
            displayName = emailAddress;
        }
        // The code page is kept on the recipient, and copy carries it over to the new instance.
        cachedCodePage = codePage;
        // The code page picks the encoding for non-unicode string properties; encoding 1 below
        // overrides it.
        Encodings currentEncoding = EncodingHelper.getEncodingByCodePage(codePage);
        int offset = 0;
        // encoding 1 selects unicode string properties
        if (encoding == 1) {
            currentEncoding = Encodings.unicode();
            // An offset of 1 moves every string tag written by setAddressProperties to its unicode
            // sibling, e.g. 805371934 becomes 805371935, the tag setDisplayName writes in unicode
            // mode.
            offset = 1;
        }
        // The address type is a fixed resource string here, not a caller value, so this path
        // always goes through the same branch tests in setAddressProperties.
        setAddressProperties(emailAddress, ResourceStringDecoder.decode(new byte[]{}), displayName, recipientType, recipientIndex, offset, currentEncoding);
    }

    /**
     * Creates a recipient from an address, an address type and a display name.
     */
    MapiRecipient(String emailAddress, String addressType, String displayName, int recipientType, int recipientIndex, int encoding, int codePage) {
        this();
        cachedCodePage = codePage;
        Encodings currentEncoding = EncodingHelper.getEncodingByCodePage(codePage);
        // An unsupported code-page encoding falls back to ANSI. A unicode request on the next
        // lines still replaces it.
        if (!currentEncoding.isSupported()) {
            currentEncoding = Encodings.ansi();
        }

        int offset = 0;
        // encoding 1 selects unicode string properties
        if (encoding == 1) {
            currentEncoding = Encodings.unicode();
            offset = 1;
        }
        setAddressProperties(emailAddress, addressType, displayName, recipientType, recipientIndex, offset, currentEncoding);
    }

    /**
     * Gets or sets the display name of the recipient.
     *
     * @return the display name of the recipient.
     */
    public final String getDisplayName() {
        return tryGetPropertyString(805371934L);
    }

    public final void setDisplayName(String value) {
        // Null is turned into empty so the next check treats both alike; either way the
        // recipient's email address becomes the display name.
        if (value == null) {
            value = StringHelper.EMPTY;
        }

        // Show email address if value is an empty string;
        if (StringHelper.equals(value, StringHelper.EMPTY)) {
            value = getEmailAddress();
        }

        // with an owner the encoding follows the owner's unicode setting
        if (this.owner != null) {
            // Only one sibling is written, unicode 805371935 or ANSI 805371934, depending on the
            // owner; the other sibling keeps whatever it held.
            this.setProperty(owner.isStoreUnicodeOk() ? new MapiProperty(805371935L, Encodings.unicode().encode(value)) : new MapiProperty(805371934L, Encodings.ansi().encode(value)));

            // Lets the owner rebuild its recipient display names for the type read from property
            // 202702851L, so the name change shows beyond this recipient.
            this.owner.setRecipientDisplayNames(this.getRecipientType());
        } else {
            // Without an owner, update whichever display name property already exists.
            if (getProperties().containsKey(805371935L)) {
                // The unicode tag is checked first, so when both siblings exist only the unicode
                // one is updated. When neither exists, the new value is not stored anywhere.
                setProperty(new MapiProperty(805371935L, Encodings.unicode().encode(value)));
            } else if (getProperties().containsKey(805371934L)) {
                setProperty(new MapiProperty(805371934L, Encodings.ansi().encode(value)));
            }
        }
    }

    /**
     * Gets the type of the address.
     *
     * @return the type of the address
     */
    public final String getAddressType() {
        String addressType = tryGetPropertyString(805437470L);
        // An empty stored type combined with text in tag 972947486L yields a fixed resource string
        // in place of the empty type.
        if ("".equals(addressType) && !StringHelper.isNullOrEmpty(tryGetPropertyString(972947486L))) {
            return ResourceStringDecoder.decode(new byte[]{});
        }

        return addressType;
    }

    /**
     * Gets or sets the email address of the recipient.
     *
     * @return the email address of the recipient.
     */
    public final String getEmailAddress() {
        // With an empty address type, the value under 972947486L wins when it has text; otherwise
        // the address under 805503006L is returned.
        if ("".equals(tryGetPropertyString(805437470L))) {
            String smtpAddress = tryGetPropertyString(972947486L);
            if (!StringHelper.isNullOrEmpty(smtpAddress)) {
                return smtpAddress;
            }
        }

        return tryGetPropertyString(805503006L);
    }

    public final void setEmailAddress(String value) {
        // Both checks run before any property is touched, so a rejected value leaves the recipient
        // unchanged.
        if (StringHelper.isNullOrEmpty(value)) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        }

        if (!MailMessageUtils.isCharsetEncoded(value)) {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        }

        // setting the search key
        byte[] smtpValueToStore = Encodings.ansi().encode(StringHelper.format("", new Object[] { StringHelper.toStringValue(value) }));
        // The search key under 806027522L is written as ANSI whatever the owner's unicode setting.
        setProperty(new MapiProperty(806027522L, smtpValueToStore));

        // setting EntryId
        byte[] entryIdValueToStore = MailMessageUtils.buildMessageBytes(value, null, ResourceStringDecoder.decode(new byte[]{}));
        // The entry id is rebuilt from the new address with a null display name.
        setProperty(new MapiProperty(268370178L, entryIdValueToStore));

        // Encoding is unicode if string values are stored as unicode on the owner.
        MapiProperty emailAddressToStore = null;
        MapiProperty smtpAddressToStore = null;
        // With an owner, both address tags are written in the same encoding, following the owner's
        // unicode setting.
        if (this.owner != null) {
            if (this.owner.isStoreUnicodeOk()) {
                emailAddressToStore = new MapiProperty(805503007L, Encodings.unicode().encode(value));
                smtpAddressToStore = new MapiProperty(972947487L, Encodings.unicode().encode(value));
            } else {
                emailAddressToStore = new MapiProperty(805503006L, Encodings.ansi().encode(value));
                smtpAddressToStore = new MapiProperty(972947486L, Encodings.ansi().encode(value));
            }

            setProperty(emailAddressToStore);
            setProperty(smtpAddressToStore);
        } else // without an owner, update the address properties in the encoding that is already present
        {
            // If either unicode address tag exists, both unicode tags are rewritten. Otherwise the
            // ANSI pair is used, but only if one of them exists. With neither present, only the
            // search key and entry id change.
            if (getProperties().containsKey(805503007L) || getProperties().containsKey(972947487L)) {
                setProperty(new MapiProperty(805503007L, Encodings.unicode().encode(value)));
                setProperty(new MapiProperty(972947487L, Encodings.unicode().encode(value)));
            } else if (getProperties().containsKey(805503006L) || getProperties().containsKey(972947486L)) {
                setProperty(new MapiProperty(805503006L, Encodings.ansi().encode(value)));
                setProperty(new MapiProperty(972947486L, Encodings.ansi().encode(value)));
            }
        }
    }

    public final String getOrganizationEmailAddress() {
        return tryGetPropertyString(1077805086L);
    }

    /**
     * Gets the recipient's recipient type.
     *
     * @return the type of the recipient.
     */
    public final int getRecipientType() {
        // A missing property yields -1, the value MapiRecipientType.Unknown uses.
        MapiProperty property = properties.get_Item(202702851L);

        if (property == null) {
            return -1;
        }

        return (int) property.getLong();
    }

    /**
     * Gets the recipient class.
     *
     * @return the recipient class.
     */
    public final int getRecipientClass() {
        // A missing recipient class yields 0.
        MapiProperty property = properties.get_Item(268304387L);

        if (property == null) {
            return 0;
        }

        return (int) property.getLong();
    }

    /**
     * Property stream
     */
    public final MapiPropertyStream getPropertyStream() {
        // Each call wraps the current property collection in a new stream object.
        return new MapiRecipientPropertyStream(getProperties());
    }

    /**
     * Gets the sub storages.
     */
    public final MapiPropertyCollection getSubStorages() {
        return getSubStoragesInternal();
    }

    /**
     * Gets the contents, which is a structured storage.
     */
    public final Object getContent() {
        // Each call builds a fresh node from the properties as they are now.
        return createContentNode();
    }

    public final int getRecipientTrackStatus() {
        // Stored values 2, 3 and 4 map to 1, 2 and 3; any other stored value, or a missing
        // property, gives 0. This is the inverse of setRecipientTrackStatus: storing 2 reads back
        // as 2 through a stored 3.
        int[] statusTrackOut = new int[]{0};
        boolean result = tryGetPropertyInt32(1610547203L, statusTrackOut);
        int statusTrack = statusTrackOut[0];
        if (result) {
            int storedStatus = statusTrack;
            switch (storedStatus) {
                case 2:
                    return 1;
                case 3:
                    return 2;
                case 4:
                    return 3;
                default:
                    return 0;
            }
        }

        return 0;
    }

    public final void setRecipientTrackStatus(int value) {
        // Values outside 1 to 3 store 0, so the property is written on every call, even for the
        // none case.
        long storageValue = 0;
        int trackStatus = value;
        switch (trackStatus) {
            case 1:
                storageValue = 2;
                break;
            case 2:
                storageValue = 3;
                break;
            case 3:
                storageValue = 4;
                break;
            default:
                break;
        }

        this.setProperty(MapiProperty.createMapiPropertyFromLong(1610547203L, storageValue));
    }

    final int getPropertyCount() {
        return this.getProperties().getTotalSize();
    }

    /**
     * Set the recipient's owner.
     *
     * @param owner The recipient'sowner.
     */
    final void setOwner(MapiMessageItemBase owner) {
        // MapiRecipientCollection calls this when a recipient is added or inserted into a
        // collection that has an owner.
        this.owner = owner;
    }

    @Override
    public PropertyWriter createMapiNode(String name) {
        return NodeFactory.getInstance2().createNode(name);
    }

    /**
     * Creates a MapiRecipient from a content line.
     */
    static MapiRecipient create(ContentLine mimeCurrentLine, int encoding, int recipientIndex, int codePage) {
        // A null line is rejected. A missing type parameter becomes empty text, which
        // parseRecipientType maps to 1.
        Checks.requireNonNull(mimeCurrentLine, ResourceStringDecoder.decode(new byte[]{}));

        // default recipient type is MAPI_TO
        HeaderValue recipTypeMimeValueObj = mimeCurrentLine.getParameter(HeaderValue.TYPE_PARAMETER);
        String recipientTypeToMap = recipTypeMimeValueObj != null ? recipTypeMimeValueObj.getValue() : StringHelper.EMPTY;
        int recipientType = parseRecipientType(recipientTypeToMap);

        String displayName = mimeCurrentLine.getParameter("")
                != null ? mimeCurrentLine.getParameter("").getValue() : StringHelper.EMPTY;
        String emailAddress = StringHelper.valueOrDefault(mimeCurrentLine.getValue(), ResourceStringDecoder.decode(new byte[]{}), StringHelper.EMPTY);

        // The first constructor is used, so the address type comes from its fixed resource string,
        // not from the line.
        MapiRecipient recipientToMap = new MapiRecipient(emailAddress, displayName, recipientType, recipientIndex, encoding, codePage);

        HeaderValue mimeValueObj = mimeCurrentLine.getParameter(HeaderValue.TRACK_STATUS_PARAMETER);
        int recipTrackStatus = 0;
        // The track status is parsed only when the parameter exists and has text; otherwise 0 is
        // passed, which is stored as 0.
        if (mimeValueObj != null && !StringHelper.isNullOrEmpty(mimeValueObj.getValue())) {
            String mimeValue = mimeValueObj.getValue();
            recipTrackStatus = parseTrackStatus(mimeValue);
        }

        // Example: a value at lookup position 0 parses to 2, is stored as 3, and
        // getRecipientTrackStatus then returns 2.
        recipientToMap.setRecipientTrackStatus(recipTrackStatus);

        return recipientToMap;
    }

    /**
     * Lookup positions 0, 1 and 2 map to 2, 3 and 1; position 3 and any other result give 0.
     */
    private static int parseTrackStatus(String trackStatus) {
        int recipientTrackStatus = 0;

        switch (trackStatusLookup.indexOf(trackStatus)) {
            case 0:
                recipientTrackStatus = 2;
                break;
            case 1:
                recipientTrackStatus = 3;
                break;
            case 2:
                recipientTrackStatus = 1;
                break;
            case 3:
            default:
                recipientTrackStatus = 0;
                break;
        }

        return recipientTrackStatus;
    }

    /**
     * Uses the same lookup as parseTrackStatus, but positions 3, 4 and 5 map to 1, 2 and 3. Every
     * other result, including empty input that matches no entry, falls back to 1.
     */
    private static int parseRecipientType(String recipientType) {
        int recipient = 0;

        switch (trackStatusLookup.indexOf(recipientType)) {
            case 3:
                recipient = 1;
                break;
            case 4:
                recipient = 2;
                break;
            case 5:
                recipient = 3;
                break;
            default:
                recipient = 1;
                break;
        }

        return recipient;
    }

    final ContentLine toMessageRecipient(boolean outlook) {
        // With no email address a fixed resource string is used; otherwise the address is
        // formatted into a resource pattern.
        String displayAddress = StringHelper.isNullOrEmpty(getEmailAddress()) ? ResourceStringDecoder.decode(new byte[]{}) : StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getEmailAddress()});

        HeaderCollection2 headers = new HeaderCollection2();

        // set the display name parameter
        if (!StringHelper.isNullOrEmpty(getDisplayName())) {
            headers.addHeader(new TextValueItem(getDisplayName()));
        }

        // set recipient type
        boolean blind = false;
        int recipientType = 0;
        // The Outlook path applies only when property 1610416131L exists. Because && binds tighter
        // than ||, the recipient is blind when bit 0x20 is clear and bit 2 is set, or else when
        // type 202702851L reads 0. For example, flags 0x02 are blind at once and skip the type
        // read, while flags 0x22 fall through to the type check.
        if (outlook) {
            int[] recipientFlagsOut = new int[]{0};

            // check if we have an outlook's recipient flags
            blind = tryGetPropertyInt32(1610416131L, recipientFlagsOut);
            int recipientFlags = recipientFlagsOut[0];
            if (blind) {
                // outlook REP_FLAGS
                int[] recipientTypeOut = new int[]{recipientType};
                blind = (recipientFlags & 0x20) == 0 && (recipientFlags & 2) == 2 || tryGetPropertyInt32(202702851L, recipientTypeOut) && recipientTypeOut[0] == 0;
                recipientType = recipientTypeOut[0];

                // replace by address header because we have no real recipient
                if (blind) {
                    // A blind recipient returns early with only the display-name header, so the
                    // track-status and type headers below are never added.
                    return new MailAddressHeader(headers, displayAddress);
                }
            }
        }

        // recipientType is still 0 unless the Outlook branch read it without making the recipient
        // blind, so this header can only be added in Outlook mode.
        if (recipientType == 3) {
            headers.addHeader(new PropertyKind2(ResourceStringDecoder.decode(new byte[]{})));
        }

        int[] recipientTrackStatus = new int[]{0};
        // The result is ignored; a missing property leaves 0, and no security header is added.
        tryGetPropertyInt32(1610547203L, recipientTrackStatus);

        int recipTrack = recipientTrackStatus[0];
        int trackStatus = recipTrack;
        // Stored track values 4, 3 and 2 each add one header; 1, 0 and any other value add none.
        switch (trackStatus) {
            case 4:
                headers.addHeader(SecurityMode.STARTTLS_SECURITY);
                break;
            case 3:
                headers.addHeader(SecurityMode.SSL_SECURITY);
                break;
            case 2:
                headers.addHeader(SecurityMode.TLS_SECURITY);
                break;
            case 1:
            default:
                break;
        }

        // Recipient types 1, 2 and 3 each add one header; -1 from a missing property, or any other
        // type, adds none.
        int currentRecipientType = getRecipientType();
        switch (currentRecipientType) {
            case 1:
                headers.addHeader(EncodingType.BASE64_ENCODING);
                break;
            case 2:
                headers.addHeader(EncodingType.QUOTED_PRINTABLE_ENCODING);
                break;
            case 3:
                headers.addHeader(EncodingType.UUENCODE_ENCODING);
                break;
            default:
                break;
        }

        return new TextValue(headers, displayAddress);
    }

    /**
     * Gets collection of recipient's named properties.
     *
     * @return collection of recipient's named properties.
     */
    public final MapiPropertyCollection getNamedProperties() {
        // With an owner, this remaps the owner's own property collection through its
        // named-property mapping; without one, it returns a new empty collection.
        return this.owner != null ? this.owner.properties.remapNamedProperties(this.owner.getNamedPropertyMapping()) : new MapiPropertyCollection();
    }

    /**
     * Tries to map named property.
     *
     * @param p The input mapi property.
     * @param np The named output property.
     * @return Returns true if input property was mapped to output named property.
     */
    @Override
    boolean tryMapNamedProperty(MapiProperty p, MapiNamedProperty[] np) {
        // The output slot is cleared first, so callers see null whenever false is returned.
        np[0] = null;
        return this.owner != null ? this.owner.tryMapNamedProperty(p, np) : false;
    }

    private PropertyNode createContentNode() {
        PropertyNode node = new PropertyNode();

        // Only binary properties get their own stream, named by formatting the property's tag; the
        // property stream added after the loop is built from the whole collection.
        for (MapiProperty p : (IGenericCollection<MapiProperty>) getProperties().getValues()) {
            if (!p.isBinary()) {
                continue;
            }

            node.addStream(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{p.getTag()}), new MemoryStream(p.getData()));
        }

        MapiRecipientPropertyStream stream = new MapiRecipientPropertyStream(this.getProperties());
        node.addItem(stream.getName(), stream.getContent());

        return node;
    }

    private void setAddressProperties(String emailAddress, String addressType, String displayName, int recipientType, int recipientIndex, int offset, Encodings currentEncoding) {
        // The three branches test the address type and a fixed prefix and suffix of the payload in
        // order. The first match trims the payload by widths that differ per branch, starting at
        // 5, 4 or 6.
        String payload = emailAddress;
        if (ResourceStringDecoder.decode(new byte[]{}).equals(addressType) && StringHelper.startsWith(payload, ResourceStringDecoder.decode(new byte[]{}), EncodingHelper.getEncodingFormatId()) && StringHelper.endsWith(payload, "")) {
            payload = StringHelper.substring(payload, 5, payload.length() - 6);
            if (StringHelper.isNullOrEmpty(addressType)) {
                addressType = ResourceStringDecoder.decode(new byte[]{});
            }
        } else {
            if ("".equals(addressType) && StringHelper.startsWith(payload, ResourceStringDecoder.decode(new byte[]{}), EncodingHelper.getEncodingFormatId()) && StringHelper.endsWith(payload, "")) {
                payload = StringHelper.substring(payload, 4, payload.length() - 5);
                if (StringHelper.isNullOrEmpty(addressType)) {
                    addressType = "";
                }
            } else {
                if (ResourceStringDecoder.decode(new byte[]{}).equals(addressType) && StringHelper.startsWith(payload, ResourceStringDecoder.decode(new byte[]{}), EncodingHelper.getEncodingFormatId()) && StringHelper.endsWith(payload, "")) {
                    payload = StringHelper.substring(payload, 6, payload.length() - 7);
                    if (StringHelper.isNullOrEmpty(addressType)) {
                        addressType = ResourceStringDecoder.decode(new byte[]{});
                    }
                }
            }
        }

        // The entry value is three times the index plus 2399141888, stored as bytes; index 2 gives
        // 2399141894.
        this.setProperty(MapiProperty.createMapiPropertyFromBytes(267780354L, MailMessageUtils.longToBytes((3 * recipientIndex) + 2399141888L)));

        this.setProperty(MapiProperty.createMapiPropertyFromBytes(268370178L, MailMessageUtils.buildMessageBytes(payload, displayName, addressType)));

        // An empty display name falls back to the trimmed payload; the offset picks the unicode or
        // ANSI sibling for this and the next two tags.
        this.setProperty(MapiProperty.createMapiPropertyFromBytes(805371934L + offset, currentEncoding.encode(StringHelper.isNullOrEmpty(displayName) ? payload : displayName)));
        this.setProperty(MapiProperty.createMapiPropertyFromBytes(805437470L + offset, currentEncoding.encode(addressType)));
        this.setProperty(MapiProperty.createMapiPropertyFromBytes(805503006L + offset, currentEncoding.encode(payload)));

        // The search key is always stored as ANSI.
        if (displayName == null) {
            // Null becomes empty so the search key below is never formatted from a null name.
            displayName = StringHelper.EMPTY;
        }

        // The search key uses the payload when it has text, otherwise the display name, together
        // with the address type.
        this.setProperty(MapiProperty.createMapiPropertyFromBytes(806027522L, Encodings.ansi().encode(StringHelper.format("", new Object[]{!StringHelper.isNullOrEmpty(payload) ? StringHelper.toStringValue(payload) : StringHelper.toStringValue(displayName), addressType}))));

        // Recipient type and index are written last, after all address properties.
        this.setProperty(MapiProperty.createMapiPropertyFromLong(202702851L, recipientType));
        this.setProperty(MapiProperty.createMapiPropertyFromLong(805306371L, recipientIndex, 0L));
    }

    /**
     * Creates a copy of the current rcipient.
     *
     * @return The recipient instance.
     */
    final MapiRecipient copy() {
        // Only the properties and code page are copied; the copy has no owner until a collection
        // with one adds it.
        MapiRecipient r = new MapiRecipient();
        getProperties().copyPropertiesTo(r.getProperties());
        r.cachedCodePage = this.cachedCodePage;
        return r;
    }

    /**
     * Six entries: parseTrackStatus reads positions 0 to 3 and parseRecipientType reads 3 to 5.
     */
    private static final FieldMap trackStatusLookup = new FieldMap(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
}
