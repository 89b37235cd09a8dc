package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;
import com.aspose.email.system.io.MemoryStream;

/**
 * Represents member of the distribution list.
 */
public final class MapiDistributionListMember {
    private String displayName;
    private String emailAddress;
    private String addressType;
    private byte[] entryId;
    private int entryIdType;
    private int contactAddressType;

    /**
     * Initializes a new instance of the <see cref="MapiDistributionListMember"/> class for creation.
    
     * @param displayName Display name for new member.
     * @param emailAddress Email address for new member.
    */
    public MapiDistributionListMember(String displayName, String emailAddress) {
        this.displayName = displayName;
        this.emailAddress = (emailAddress == null) ? StringHelper.EMPTY : emailAddress;
        if (emailAddress == null) {
            addressType = zblm.a(new byte[]{});
            this.setEntryIdType(MapiDistributionListEntryIdType.DistributionList);
        } else {
            addressType = zblm.a(new byte[]{});
            this.setEntryIdType(MapiDistributionListEntryIdType.OneOff);
        }

        this.setContactAddressType(MapiDistributionListContactAddressType.None);

        this.setEntryId(buildOneOffEntryId());
    }

    /**
     * Initializes a new instance of the <see cref="MapiDistributionListMember"/> class.
    */
    MapiDistributionListMember(byte[] entryId, int entryIdType, int contactAddressType) {
        this.contactAddressType = contactAddressType;
        this.entryId = entryId;
        this.entryIdType = entryIdType;
    }

    /**
     * Gets or sets contact display name.
    */
    public final String getDisplayName() {
        return displayName;
    }

    public final void setDisplayName(String value) {
        displayName = value;
    }

    /**
     * Gets or sets contact email address.
    */
    public final String getEmailAddress() {
        return emailAddress;
    }

    public final void setEmailAddress(String value) {
        emailAddress = value;
    }

    /**
     * Gets address type of the entry for this member.
    */
    public final String getAddressType() {
        return addressType;
    }

    public final void setAddressType(String value) {
        addressType = value;
    }

    /**
     * Gets or sets member entry id.
    */
    public final byte[] getEntryId() {
        return entryId;
    }

    public final void setEntryId(byte[] value) {
        entryId = value;
    }

    /**
     * Gets type of entry id type for the member
    */
    public final int getEntryIdType() {
        return entryIdType;
    }

    public final void setEntryIdType(int value) {
        if (com.aspose.email.system.Enum.isDefined(TypeHelper.getType(MapiDistributionListEntryIdType.class), value)) {
            entryIdType = value;
        } else {
            throw new InvalidEnumArgumentException(zblm.a(new byte[]{}));
        }

    }

    /**
     * Gets address type for the member entry id.
    */
    public final int getContactAddressType() {
        return contactAddressType;
    }

    public final void setContactAddressType(int value) {
        if (com.aspose.email.system.Enum.isDefined(TypeHelper.getType(MapiDistributionListContactAddressType.class), value)) {
            contactAddressType = value;
        } else {
            throw new InvalidEnumArgumentException(zblm.a(new byte[]{}));
        }

    }

    /**
     * convert distribution list members to mapi contact
    */
    final MapiContact toMapiContact() {
        return new MapiContact(getDisplayName(), getEmailAddress());
    }

    final byte[] buildOneOffEntryId() {
        MemoryStream stream = new MemoryStream();
        try {
            BinaryWriter writer = new BinaryWriter(stream);
            writer.writeInt32(0x00);
            writer.writeBytes(new byte[]{});
            writer.writeUInt16(0);
            writer.writeUInt16(0x8001);
            writer.writeBytes(TextEncoding.getUnicode().getBytes(StringHelper.concat(new Object[]{getDisplayName(), Character.valueOf('\0')})));
            writer.writeBytes(TextEncoding.getUnicode().getBytes(StringHelper.concat(new Object[]{getAddressType(), Character.valueOf('\0')})));
            writer.writeBytes(TextEncoding.getUnicode().getBytes(StringHelper.concat(new Object[]{getEmailAddress(), Character.valueOf('\0')})));
            writer.flush();

            return stream.toArray();
        } finally {
            stream.dispose();
        }

    }

    // header, then a byte with the contact address type and entry id type, then the stored entry id
    final byte[] buildShortEntryId() {
        MemoryStream stream = new MemoryStream();
        try {
            BinaryWriter writer = new BinaryWriter(stream);
            writer.writeInt32(0x00);
            writer.writeBytes(new byte[]{});
            writer.writeByte((byte) (0x80 | ((byte) this.getContactAddressType() & 0xff) << 4 | (byte) this.getEntryIdType()));
            writer.writeBytes(this.getEntryId());
            writer.flush();

            return stream.toArray();
        } finally {
            stream.dispose();
        }

    }
}
