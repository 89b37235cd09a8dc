/*
 * Holds one message recipient as a set of tagged MAPI properties and converts between that form,
 * plain address strings and content-line parameters. Both constructors end in initProperties,
 * which writes the address, address type, display name, row id, recipient type and derived binary
 * payloads; the setters later rewrite those same tags. Behaviour depends on ownerItem, which the
 * owning collection sets: with an owner, setters follow the owner's Unicode setting and notify it,
 * and without one they only replace a string variant that already exists. toStorage and
 * getPropertyStream serialize the same property collection, while fromMailAddress and
 * toMailAddress map to and from ContentLine.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

/**
 * Represents a recipient used by MAPI.
 */
public class MapiRecipient extends MapiPropertyContainer {
    /**
     * Owning message item, null until setOwnerItem is called. It decides which encoding
     * setDisplayName and setEmailAddress use, and whether named properties can be resolved.
     */
    private MapiMessageItemBase ownerItem;

    /**
     * Creates a recipient with no properties; deepCopy fills the collection afterwards.
     */
    MapiRecipient() {
    }

    /**
     * An empty display name falls back to the address, and the address type passed on is a fixed
     * decoded value. A unicode value of 1 replaces the code-page encoding with Unicode and makes
     * initProperties write each string tag one higher.
     */
    MapiRecipient(String email, String displayName, int recipientType, int rowId, int unicode, int codeset) {
        this();
        if (StringUtil.isNullOrEmpty(displayName))
            displayName = email;

        this.codePage = codeset;
        // The code page is stored even when unicode is 1, so codePage and the actual string
        // encoding can differ.
        TextEncoding encoding = CodePages.encodingByCodePage(codeset);

        int isUnicode = 0;
        if (unicode == 1) {
            encoding = TextEncoding.getUnicode();
            isUnicode = 1;
        }

        this.initProperties(email, ByteStringDecoder.decode(new byte[]{}), displayName, recipientType, rowId, isUnicode, encoding);
    }

    /**
     * Unlike the shorter constructor, this one does not default the display name itself;
     * initProperties still stores the address when the name is empty.
     */
    MapiRecipient(String email, String addressType, String displayName, int recipientType, int rowId, int unicode, int codeset) {
        this();

        this.codePage = codeset;
        TextEncoding encoding = CodePages.encodingByCodePage(codeset);
        // An unsupported code page falls back to ASCII here, a check the shorter constructor does
        // not make.
        if (!encoding.isSupported())
            encoding = TextEncoding.getAscii();

        int isUnicode = 0;
        if (unicode == 1) {
            encoding = TextEncoding.getUnicode();
            isUnicode = 1;
        }

        this.initProperties(email, addressType, displayName, recipientType, rowId, isUnicode, encoding);
    }

    /**
     * Returns/Sets the Display Name.
     *
     * @return String
     */
    public final String getDisplayName() {

        // Reads the 8-bit display-name tag; the Unicode variant written by initProperties and
        // setDisplayName uses that tag plus one.
        return this.tryGetPropertyString(805371934L);
    }

    public final void setDisplayName(String value) {
        // Null and empty both fall back to the current email address, so the name is stored empty
        // only if the address is empty too.
        if (value == null) {
            value = StringUtil.EMPTY;
        }
        if (StringUtil.isEqual(value, StringUtil.EMPTY)) {
            value = this.getEmailAddress();
        }

        // With an owner, the owner's Unicode capability picks the tag and encoding, and the owner
        // then rebuilds its recipient names for this recipient type.
        if (this.ownerItem != null) {
            this.setProperty(this.ownerItem.isStoreUnicodeOk()
                    ? new MapiProperty(805371935L, TextEncoding.getUnicode().getBytes(value))
                    : new MapiProperty(805371934L, TextEncoding.getAscii().getBytes(value)));

            this.ownerItem.setRecipientNames(this.getRecipientType());
        } else {
            // Without an owner, only a variant that is already present is overwritten, Unicode
            // first; if neither tag exists, nothing is stored.
            if (this.getProperties().containsKey(805371935L)) {
                this.setProperty(new MapiProperty(805371935L, TextEncoding.getUnicode().getBytes(value)));
            } else if (this.getProperties().containsKey(805371934L)) {
                this.setProperty(new MapiProperty(805371934L, TextEncoding.getAscii().getBytes(value)));
            }
        }
    }

    /**
     * Gets the type of the address.
     *
     * @return String
     */
    public final String getAddressType() {
        // When the stored type is empty but the second address tag, written alongside the address
        // by setEmailAddress, has a value, a fixed decoded type is reported instead.
        String addrType = this.tryGetPropertyString(805437470L);
        if ("".equals(addrType) && !StringUtil.isNullOrEmpty(this.tryGetPropertyString(972947486L)))
        {
            return ByteStringDecoder.decode(new byte[]{});
        } else {
            return addrType;
        }
    }

    /**
     * Returns/Sets the Email Address.
     *
     * @return String
     */
    public final String getEmailAddress() {
        // Uses the same test as getAddressType: an empty type plus a value in the second address
        // tag returns that value, and otherwise the primary address tag is read.
        if ("".equals(this.tryGetPropertyString(805437470L)))
        {
            String addrW = this.tryGetPropertyString(972947486L);
            if (!StringUtil.isNullOrEmpty(addrW))
                return addrW;
        }

        return this.tryGetPropertyString(805503006L);
    }

    public final void setEmailAddress(String value) {
        // Null or empty input throws ArgumentNullException, and input that fails
        // MapiUtils.matchesPatternB throws ArgumentException; both happen before any property
        // changes.
        if (StringUtil.isNullOrEmpty(value)) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
        }

        if (!MapiUtils.matchesPatternB(value))
            throw new ArgumentException(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));

        String brEmail = StringUtil.quote(value);

        byte[] asciiBytes = TextEncoding.getAscii().getBytes(StringUtil.format("", new Object[]{brEmail}));
        this.setProperty(new MapiProperty(806027522L, asciiBytes));

        // Built with a null display name, whereas initProperties passes the name when it creates
        // this payload.
        byte[] encData = MapiUtils.buildEncodedPayload(value, null, ByteStringDecoder.decode(new byte[]{}));
        this.setProperty(new MapiProperty(268370178L, encData));

        // The address tag and the second address tag are always written as a pair, so both
        // getEmailAddress paths see the same value; the owner's Unicode setting picks the pair.
        if (this.ownerItem != null) {
            MapiProperty addressProp = null;
            MapiProperty smtpAddressProp = null;

            if (this.ownerItem.isStoreUnicodeOk()) {
                addressProp = new MapiProperty(805503007L, TextEncoding.getUnicode().getBytes(value));
                smtpAddressProp = new MapiProperty(972947487L, TextEncoding.getUnicode().getBytes(value));
            } else {
                addressProp = new MapiProperty(805503006L, TextEncoding.getAscii().getBytes(value));
                smtpAddressProp = new MapiProperty(972947486L, TextEncoding.getAscii().getBytes(value));
            }

            this.setProperty(addressProp);
            this.setProperty(smtpAddressProp);
        } else {
            // Without an owner, the Unicode pair is written if either Unicode tag exists,
            // otherwise the 8-bit pair if either 8-bit tag exists; if neither exists, no address
            // tags are set.
            if (this.getProperties().containsKey(805503007L) ||
                    this.getProperties().containsKey(972947487L)) {
                this.setProperty(new MapiProperty(805503007L, TextEncoding.getUnicode().getBytes(value)));
                this.setProperty(new MapiProperty(972947487L, TextEncoding.getUnicode().getBytes(value)));
            } else if (this.getProperties().containsKey(805503006L) ||
                    this.getProperties().containsKey(972947486L)) {
                this.setProperty(new MapiProperty(805503006L, TextEncoding.getAscii().getBytes(value)));
                this.setProperty(new MapiProperty(972947486L, TextEncoding.getAscii().getBytes(value)));
            }
        }
    }

    /**
     * Gets the organization email address.
     *
     * @return String
     */
    public final String getOrganizationEmailAddress() {
        return this.tryGetPropertyString(1077805086L);
    }

    public final int getRecipientType() {
        // Returns -1, the value of MapiRecipientType.Unknown, when the recipient-type property is
        // missing; the stored long is narrowed to int.
        MapiProperty p = this.properties.get_Item(202702851L);
        if (p == null)
            return -1;

        return (int) p.getLong();
    }

    public final int getRecipientClass() {
        // Returns 0 when the recipient-class property is missing.
        MapiProperty p = this.properties.get_Item(268304387L);
        if (p == null)
            return 0;

        return (int) p.getLong();
    }

    public final MapiPropertyStream getPropertyStream() {
        // Builds a new stream wrapper over the property collection on every call.
        return new MapiRecipientPropertyStream(this.getProperties());
    }

    public final MapiPropertyCollection getSubStorages() {
        return getSubStorageCollection();
    }

    public final Object getContent() {
        // Returns a MapiStorage that toStorage builds anew on each call.
        return this.toStorage();
    }

    public final int getRecipientTrackStatus() {
        int[] trackStatus = new int[1];
        trackStatus[0] = 0;
        // The one-element array acts as an out-parameter and stays 0 when the property is missing.
        // Stored values 2, 3 and 4 map to Tentative, Accepted and Declined; any other value, or a
        // missing property, gives None.
        boolean res = this.tryGetPropertyInt32(1610547203L, trackStatus);
        int val = trackStatus[0];
        if (res) {
            switch (val) {
                case 2: //RespTentative
                    return MapiRecipientTrackStatus.Tentative;
                case 3: //RespAccepted
                    return MapiRecipientTrackStatus.Accepted;
                case 4: //RespDeclined
                    return MapiRecipientTrackStatus.Declined;
            }
        }

        return MapiRecipientTrackStatus.None;
    }

    public final void setRecipientTrackStatus(int value) {
        // Works as the inverse of the getter: Tentative (1) stores 2, Accepted (2) stores 3 and
        // Declined (3) stores 4. None or any unknown value stores 0, so the property is written on
        // every call.
        long intStatus = 0;

        switch (value) {
            case MapiRecipientTrackStatus.Tentative:
                intStatus = 2;
                break;
            case MapiRecipientTrackStatus.Accepted:
                intStatus = 3;
                break;
            case MapiRecipientTrackStatus.Declined:
                intStatus = 4;
                break;
        }

        this.setProperty(MapiProperty.createMapiPropertyFromLong(1610547203L, intStatus));
    }

    final int getPropertyCount() {
        return this.getProperties().count();
    }

    /**
     * MapiRecipientCollection calls this when it adds or inserts the item; it does not notify the
     * owner.
     */
    final void setOwnerItem(MapiMessageItemBase value) {
        ownerItem = value;
    }

    @Override
    public MapiNode createMapiNode(String key) {
        return MapiNodeFactory.getInstance2().create(key);
    }

    /**
     * Builds a recipient from a parsed content line. One parameter gives the recipient type,
     * another the display name and a third the track status, and the line value gives the address.
     * A null line fails through Preconditions.
     */
    static MapiRecipient fromMailAddress(ContentLine recipient, int unicode, int rowId, int codeset) {
        Preconditions.requireNonNull(recipient, ByteStringDecoder.decode(new byte[]{}));

        HeaderField headerField = recipient.getParameter(HeaderField.TEXT_P);
        // get type
        int recipientType = MapiRecipient.parseRecipientType(headerField != null ? headerField.getValue() : StringUtil.EMPTY);
        // get displayname
        String displayname = recipient.getParameter("") != null ? recipient.getParameter("").getValue() : StringUtil.EMPTY;
        // get address

        String email = StringUtil.orDefault(recipient.getValue(), ByteStringDecoder.decode(new byte[]{}), StringUtil.EMPTY);
        // Uses the constructor that supplies a fixed address type and turns an empty display name
        // into the address.
        final MapiRecipient result = new MapiRecipient(
                email, displayname, recipientType, rowId, unicode, codeset);

        headerField = recipient.getParameter(HeaderField.TEXT_L);

        int status = MapiRecipientTrackStatus.None;//set default value in case the status is null
        if (headerField != null && !StringUtil.isNullOrEmpty(headerField.getValue())) {
            status = MapiRecipient.parseTrackStatus(headerField.getValue());
        }

        // The track status is always written, so a missing parameter still stores 0.
        result.setRecipientTrackStatus(status);

        return result;
    }

    private static int parseTrackStatus(String value) {
        // Entries 0 to 2 of stringLookup are the status names, in the order Accepted, Declined,
        // Tentative, which differs from the numeric order of the constants. An unmatched string
        // gives None.
        switch (stringLookup.indexOf(value)) {
            case 0:
                return MapiRecipientTrackStatus.Accepted;
            case 1:
                return MapiRecipientTrackStatus.Declined;
            case 2:
                return MapiRecipientTrackStatus.Tentative;
            default:
                return MapiRecipientTrackStatus.None;
        }
    }

    private static int parseRecipientType(String value) {
        // Entries 3 to 5 map to TO, CC and BCC. Any unmatched value, including the default used
        // when the parameter is missing, falls back to 1, which equals MAPI_TO.
        switch (stringLookup.indexOf(value)) {
            case 3:
                return MapiRecipientType.MAPI_TO;
            case 4:
                return MapiRecipientType.MAPI_CC;
            case 5:
                return MapiRecipientType.MAPI_BCC;
        }

        return 1;
    }

    /**
     * Converts the recipient back into a content line. When ignoreEntryId is true and the flags
     * property exists, a recipient whose flags have bit 0x02 set and bit 0x20 clear, or whose
     * stored type is 0, becomes a bare MailAddressLine. Any other recipient becomes a MailboxLine
     * with BCC, track-status and recipient-type parameters.
     */
    final ContentLine toMailAddress(boolean ignoreEntryId) {
        String address = StringUtil.isNullOrEmpty(this.getEmailAddress()) ? ByteStringDecoder.decode(new byte[]{})
                : StringUtil.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{this.getEmailAddress()});

        HeaderFieldCollection parameters = new HeaderFieldCollection();
        if (!StringUtil.isNullOrEmpty(this.getDisplayName()))
            parameters.add(new TextContent(this.getDisplayName()));

        int recType = 0;
        int[] recTypeContainer = new int[1];
        recTypeContainer[0] = 0;

        int[] flagsContainer = new int[1];
        flagsContainer[0] = 0;

        // The && short-circuits, so when ignoreEntryId is false the flags lookup is skipped and
        // recType stays 0.
        boolean flags = ignoreEntryId && this.tryGetPropertyInt32(1610416131L, flagsContainer);
        int flag = flagsContainer[0];

        if (flags) {
            // Example: flags 0x02 give true at once. Flags 0x22 give true only if the type
            // property exists and is 0. The type lookup runs only when the flag test fails.
            boolean b = ((flag & 0x20) == 0 && (flag & 0x02) == 0x02) //
                    || ( //
                    this.tryGetPropertyInt32(202702851L, recTypeContainer) && recTypeContainer[0] == 0);
            recType = recTypeContainer[0];

            if (b) {
                // will return single line:
                return new MailAddressLine(parameters, address);
            } // else - fall down. Don't need to return it as MailAddressLine - will
            // just go further and return as MailboxLine.
        }

        // recType is set only by the branch above, so this BCC parameter is added only when
        // ignoreEntryId was true, the flags existed and the type lookup found 3. The switch below
        // adds its own BCC token whatever happens here.
        if (recType == MapiRecipientType.MAPI_BCC) {
            parameters.add(new ParameterType(ByteStringDecoder.decode(new byte[]{})));
        }

        int trackStatus = 0;
        int[] trackStatusContainer = new int[1];
        trackStatusContainer[0] = 0;

        // The return value is ignored, so a missing track status leaves 0 and adds no parameter.
        // Codes 2, 3 and 4 are the ones setRecipientTrackStatus writes.
        this.tryGetPropertyInt32(1610547203L, trackStatusContainer);
        trackStatus = trackStatusContainer[0];

        switch (trackStatus) {
            case 2:
                parameters.add(AuthMechanismName.VARIANT_4);
                break;
            case 3:
                parameters.add(AuthMechanismName.VARIANT_2);
                break;
            case 4:
                parameters.add(AuthMechanismName.VARIANT_3);
                break;
        }

        // Uses getRecipientType, so a missing type (-1) adds no token.
        int recipientType = this.getRecipientType();
        switch (recipientType) {
            case MapiRecipientType.MAPI_TO:
                parameters.add(ProtocolToken.SECONDARY);
                break;
            case MapiRecipientType.MAPI_CC:
                parameters.add(ProtocolToken.TERTIARY);
                break;
            case MapiRecipientType.MAPI_BCC:
                parameters.add(ProtocolToken.QUATERNARY);
                break;
        }
        return new MailboxLine(parameters, address);
    }

     /**
     * Returns the named properties stored in this recipient.
     *
     * @return A map of named properties
     */
    public final MapiPropertyCollection getNamedProperties() {
        // Without an owner this returns an empty collection. With one, it filters the owner's own
        // properties, not this recipient's, through the owner's named-property mapping.
        return ownerItem != null ? ownerItem.properties.selectNamedProperties(ownerItem.getNamedPropertyMapping()) : new MapiPropertyCollection();
    }

    /**
     * Resolves the given named property to a MapiNamedProperty
     */
    @Override
    boolean resolveNamedProperty(MapiProperty p, MapiNamedProperty[] NamedProperty) {
        // Clears the out slot first, so it stays null when there is no owner.
        NamedProperty[0] = null;
        return ownerItem != null ? ownerItem.resolveNamedProperty(p, NamedProperty) : false;
    }

    /**
     * Copies every property stored as a stream into its own stream, named by formatting its tag.
     * It then adds the MapiRecipientPropertyStream built over the same collection, under that
     * stream's name.
     */
    private MapiStorage toStorage() {
        MapiStorage result = new MapiStorage();

        for (MapiProperty prop : (IGenericCollection<MapiProperty>) this.getProperties().getValues()) {
            if (prop.isStoredAsStream())
                result.addStream(StringUtil.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{prop.getTag()}),
                        new MemoryStream(prop.getData()));
        }

        MapiRecipientPropertyStream propStream = new MapiRecipientPropertyStream(this.getProperties());
        result.addItem(propStream.getName(), propStream.getContent());

        return result;
    }

    /**
     * Writes every property a new recipient needs. If the address type equals one of three fixed
     * values and the address has the matching prefix and suffix, the wrapper is cut off at fixed
     * offsets before storing. String tags get isUnicode added, so either the 8-bit tag or the tag
     * one higher is written, using the same encoding enc.
     */
    private void initProperties(String email, String addressType, String displayName, int recipientType, int rowId, int isUnicode, TextEncoding enc) {
        String da = email;
        String at = addressType;

        if (ByteStringDecoder.decode(new byte[]{}).equals(at) && StringUtil.startsWithAt(da, ByteStringDecoder.decode(new byte[]{}), CodePages.getDefaultEncodingIndex())
                && StringUtil.endsWith(da, ""))
        {
            da = StringUtil.substring(da, 5, da.length() - 6);
            if (StringUtil.isNullOrEmpty(at)) at = ByteStringDecoder.decode(new byte[]{});
        } else if ("".equals(at) && StringUtil.startsWithAt(da, ByteStringDecoder.decode(new byte[]{}), CodePages.getDefaultEncodingIndex())
                && StringUtil.endsWith(da, ""))
        {
            da = StringUtil.substring(da, 4, da.length() - 5);
            if (StringUtil.isNullOrEmpty(at)) at = "";
        } else if (ByteStringDecoder.decode(new byte[]{}).equals(at) && StringUtil.startsWithAt(da, ByteStringDecoder.decode(new byte[]{}), CodePages.getDefaultEncodingIndex())
                && StringUtil.endsWith(da, ""))
        {
            da = StringUtil.substring(da, 6, da.length() - 7);
            if (StringUtil.isNullOrEmpty(at)) at = ByteStringDecoder.decode(new byte[]{});
        }

        // The row id is stored as rowId * 3 plus a fixed base, encoded as a 32-bit value; for
        // example, row 2 stores the base plus 6.
        this.setProperty(MapiProperty.createMapiPropertyFromBytes(267780354L, MapiUtils.encodeUInt32(rowId * 3 + 2399141888L)));
        // Built from the stripped address, the display name and the final type.
        this.setProperty(MapiProperty.createMapiPropertyFromBytes(268370178L, MapiUtils.buildEncodedPayload(da, displayName, at)));

        // An empty display name stores the address instead, the same fallback setDisplayName
        // applies.
        this.setProperty(MapiProperty.createMapiPropertyFromBytes(805371934L + isUnicode,
                enc.getBytes(StringUtil.isNullOrEmpty(displayName) ? da : displayName)));
        this.setProperty(MapiProperty.createMapiPropertyFromBytes(805437470L + isUnicode, enc.getBytes(at)));
        this.setProperty(MapiProperty.createMapiPropertyFromBytes(805503006L + isUnicode, enc.getBytes(da)));

        // Null becomes empty only after the name tag is written, so the quoting below always gets
        // a non-null name.
        if (displayName == null)
            displayName = StringUtil.EMPTY;
        // Quotes the address, or the name when the address is empty, and always writes ASCII bytes
        // whatever enc is.
        this.setProperty(MapiProperty.createMapiPropertyFromBytes(806027522L,
                TextEncoding.getAscii().getBytes(StringUtil.format("", new Object[]{
                        !StringUtil.isNullOrEmpty(da) ? StringUtil.quote(da) : StringUtil.quote(displayName), at
                }))));

        this.setProperty(MapiProperty.createMapiPropertyFromLong(202702851L, recipientType));
        // rowId is the collection's size when the recipient was created.
        this.setProperty(MapiProperty.createMapiPropertyFromLong(805306371L, rowId, 0L));
    }

    /**
     * Copies the properties and the code page but not ownerItem; copyTo2 sets the owner again when
     * it adds the copy to the target collection.
     */
    final MapiRecipient deepCopy() {
        MapiRecipient copy = new MapiRecipient();
        this.getProperties().copyTo(copy.getProperties());
        copy.codePage = this.codePage;

        return copy;
    }

    /**
     * One string table shared by parseTrackStatus (entries 0 to 2) and parseRecipientType (entries
     * 3 to 5), so reordering its entries changes both mappings.
     */
    private static final ColorIndex stringLookup = new ColorIndex(
            ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{}));
}
