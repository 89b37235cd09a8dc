package com.aspose.email;

import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;
import com.aspose.email.system.io.MemoryStream;

/**
 * Represents a MAPI DistributionList member.
 * 
 */

public final class MapiDistributionListMember {
    private String displayName;
    private String emailAddress;
    private String addressType;
    private byte[] entryId;
    private int entryIdType;
    private int contactAddressType;

    /**
     * Instantiates a new MapiDistributionListMember object.
     * 
     * @param displayName The display name.
     * @param emailAddress The e-mail address.
     */
    public MapiDistributionListMember(String displayName, String emailAddress) {
        this.displayName = displayName;
        this.emailAddress = emailAddress != null ? emailAddress : StringHelper.EMPTY;
        if (emailAddress == null) {
            addressType = zbpb.a(new byte[]{});
            setEntryIdType(MapiDistributionListEntryIdType.DistributionList); 
        } else {
            addressType = zbpb.a(new byte[]{});
            setEntryIdType(MapiDistributionListEntryIdType.OneOff);
        }

        setContactAddressType(MapiDistributionListContactAddressType.None);
        setEntryId(buildOneOffEntryId());
    }

    MapiDistributionListMember(byte[] entryId, int type, int contactAddressType) {
        this.contactAddressType = contactAddressType;
        this.entryId = entryId;
        this.entryIdType = type;
    }

    /**
     * Gets the member display name.
     *
     * @return the display name.
     */
    public final String getDisplayName() {
        return displayName;
    }

    /**
     * Sets the member display name.
     *
     * @param value the display name value.
     */
    public final void setDisplayName(String value) {
        displayName = value;
    }

    /**
     * Gets the Email address.
     *
     * @return the email address.
     */
    public final String getEmailAddress() {
        return emailAddress;
    }

    /**
     * Sets the Email address.
     *
     * @param value the email address.
     */
    public final void setEmailAddress(String value) {
        emailAddress = value;
    }

    /**
     * Gets the address type.
     *
     * @return the address type.
     */
    public final String getAddressType() {
        return addressType;
    }

    /**
     * Sets the address type.
     *
     * @param value the address type.
     */
    public final void setAddressType(String value) {
        addressType = value;
    }

    /**
     * Gets the entry id.
     *
     * @return the entry id.
     */
    public final byte[] getEntryId() {
        return entryId;
    }

    /**
     * Sets the entry id.
     *
     * @param value the entry id.
     */
    public final void setEntryId(byte[] value) {
        entryId = value;
    }

    /**
     * Gets the type of the entry id bytes.
     * 
     * @return Entry id type
     */
    public final int getEntryIdType() {
        return entryIdType;
    }

    /**
     * Sets the type of the entry id bytes.
     * 
     * @param value Entry id type
     */
    public final void setEntryIdType(int value) {
        if (com.aspose.email.system.Enum.isDefined(TypeConverter.toType(MapiDistributionListEntryIdType.class), value)) {
            entryIdType = value;
        } else {
            throw new InvalidEnumArgumentException(zbpb.a(new byte[]{}));
        }
    }

    /**
     * Gets the contact address type.
     *
     * @return the contact address type.
     */
    public final int getContactAddressType() {
        return contactAddressType;
    }

    /**
     * Sets the contact address type.
     * 
     * @param value Contact address type
     */
    public final void setContactAddressType(int value) {
        if (com.aspose.email.system.Enum.isDefined(TypeConverter.toType(MapiDistributionListContactAddressType.class), value)) {
            contactAddressType = value;
        } else {
            throw new InvalidEnumArgumentException(zbpb.a(new byte[]{}));
        }
    }

    final MapiContact toContact() {
        return new MapiContact(getDisplayName(), getEmailAddress());
    }

    final byte[] buildOneOffEntryId() {
        MemoryStream stream = new MemoryStream();
        try {
            BinaryWriter w = new BinaryWriter(stream);
            w.writeInt16(0);

            w.write(new byte[] {});
            w.writeInt32(0x00000000); // Flags

            // unicode flag.
            w.writeInt32(0x8001);

            // writes display name, address type and email address
            w.write(Encodings.unicode().encode(StringHelper.concat(new Object[] { getDisplayName(), Character.valueOf('\0') })));
            w.write(Encodings.unicode().encode(StringHelper.concat(new Object[] { getAddressType(), Character.valueOf('\0') })));
            w.write(Encodings.unicode().encode(StringHelper.concat(new Object[] { getEmailAddress(), Character.valueOf('\0') })));

            w.flush();
            return stream.toArray();
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    final byte[] buildContactEntryId() {
        MemoryStream stream = new MemoryStream();
        try {
            BinaryWriter w = new BinaryWriter(stream);
            w.writeInt16(0);
            w.write(new byte[] {});
            int value = 0x80; // Contact
            value |= ((byte) getContactAddressType() & 0xff) << 4;
            value |= (byte) getEntryIdType();
            w.write((byte) value);
            w.write(getEntryId());
            w.flush();
            return stream.toArray();
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }
}
