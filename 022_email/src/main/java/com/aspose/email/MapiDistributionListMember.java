/*
 * Holds one distribution-list member: name, address type, email, raw entry id and two enum-valued
 * codes. The public constructor fills the fields and builds a full entry id at once. The
 * package-private constructor takes values already decoded by MapiDistributionList and skips
 * validation. buildEntryId and buildShortEntryId produce the two binary forms that toMapiMessage
 * writes, and toMapiContact feeds the vCard export.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.types.DotNetToJavaStringHelper;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;
import com.aspose.email.system.io.MemoryStream;

/** 
 Represents a member of a distribution list object.
*/
public final class MapiDistributionListMember
{
    private String displayName;
    private String emailAddress;
    private String addressType;
    /**
     * Supplied by a caller, decoded from a stored message or produced by buildEntryId;
     * buildShortEntryId embeds it unchanged.
     */
    private byte[] entryId;
    private int entryIdType;
    /**
     * Packed into bits 4 to 6 of the short-form flag byte.
     */
    private int contactAddressType;
    
    /**
     Initializes a new instance of the class.
     
     @param displayName The member's name.
     @param emailAddress The member's email address.
    */
    public MapiDistributionListMember(String displayName, String emailAddress)
    {
        this.displayName = displayName;
        // A null email is stored as an empty string, but the null itself picks the entry type:
        // null gives DistributionList and any other value gives OneOff.
        this.emailAddress = emailAddress == null ? StringUtil.Empty : emailAddress;
        
        if (emailAddress == null)
        {
            this.addressType = StringDecoder.decode(new byte[] {});
            this.setEntryIdType(MapiDistributionListEntryIdType.DistributionList);
        }
        else
        {
            this.addressType = StringDecoder.decode(new byte[] {});
            this.setEntryIdType(MapiDistributionListEntryIdType.OneOff);
        }
        this.setContactAddressType(MapiDistributionListContactAddressType.None);
        // Built after all fields are set, because the id embeds name, address type and email;
        // later setter calls do not rebuild it.
        this.setEntryId(this.buildEntryId());
    }
    
    
    MapiDistributionListMember(byte[] entryId, int entryIdType, int addressTypeIndex)
    {
        this.contactAddressType = addressTypeIndex;
        this.entryId = entryId;
        this.entryIdType = entryIdType;
    }
    
    /** 
     Gets or sets the member's name.
    */
    
    public final String getDisplayName()
    {
        return displayName;
    }

    public final void setDisplayName(String value)
    {
        displayName = value;
    }
    
    /** 
     Gets or sets the member's email address.
    */
    
    public final String getEmailAddress()
    {
        return emailAddress;
    }

    public final void setEmailAddress(String value)
    {
        emailAddress = value;
    }
    
    /** 
     Gets or sets the type of email address.
    */
    
    public final String getAddressType()
    {
        return addressType;
    }

    public final void setAddressType(String value)
    {
        addressType = value;
    }
    
    /** 
     Gets or sets the entry ID.
    */
    
    public final byte[] getEntryId()
    {
        return entryId;
    }

    public final void setEntryId(byte[] value)
    {
        entryId = value;
    }
    
    /** 
     Gets or sets the entry ID type.
    */
    
    public final int getEntryIdType()
    {
        return entryIdType;
    }

    public final void setEntryIdType(int value)
    {
        // Only the registered values 0, 3, 4, 5 and 6 pass; 1 or 2, for example, throw
        // InvalidEnumArgumentException.
        if (com.aspose.email.system.Enum.isDefined(DotNetToJavaStringHelper.getClassInstance(MapiDistributionListEntryIdType.class), value))
        {
            entryIdType = value;
        }
        else
        {
            throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[] {}));
        }
    }
    
    /** 
     Gets or sets the contact address type.
    */
    
    public final int getContactAddressType()
    {
        return contactAddressType;
    }

    public final void setContactAddressType(int value)
    {
        // Accepts the registered values 0 to 6; 7 or any negative value throws.
        if (com.aspose.email.system.Enum.isDefined(DotNetToJavaStringHelper.getClassInstance(MapiDistributionListContactAddressType.class), value))
        {
            contactAddressType = value;
        }
        else
        {
            throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[] {}));
        }
    }
    
    final MapiContact toMapiContact()
    {
        // Only name and email carry over; address type, entry id and both codes are dropped.
        return new MapiContact(this.getDisplayName(), this.getEmailAddress());
    }
    
    /**
     * Writes a 32-bit zero, an empty byte block and two 16-bit words, then name, address type and
     * email, each as UTF-16 text ending in a null character.
     */
    final byte[] buildEntryId()
    {
        MemoryStream ms = new MemoryStream();
        try
        {
            BinaryWriter writer = new BinaryWriter(ms);
            
            writer.writeInt32(0);
            writer.writeBytes(new byte[] {});
            writer.writeUInt16(0);
            writer.writeUInt16(32769);
            writer.writeBytes(TextEncoding.getUnicode().getBytes(StringUtil.concat(new Object[] { this.getDisplayName(), Character.valueOf('\0') })));
            writer.writeBytes(TextEncoding.getUnicode().getBytes(StringUtil.concat(new Object[] { this.getAddressType(), Character.valueOf('\0') })));
            writer.writeBytes(TextEncoding.getUnicode().getBytes(StringUtil.concat(new Object[] { this.getEmailAddress(), Character.valueOf('\0') })));
            writer.flush();
            return ms.toArray();
        }
        finally
        {
            if (ms != null)
                ms.dispose();
        }
    }
    
    final byte[] buildShortEntryId()
    {
        MemoryStream ms = new MemoryStream();
        try
        {
            BinaryWriter writer = new BinaryWriter(ms);
            
            writer.writeInt32(0);
            writer.writeBytes(new byte[] {});
            // Bit 7 is always set for the short form, the contact address type goes into bits 4 to
            // 6 and the entry id type into the low bits. Contact type 4 with entry type 3 gives
            // 0x80 | 0x40 | 0x03 = 0xC3, which createMember decodes back to the same pair.
            writer.writeByte((byte)(0x80 | (((byte)this.getContactAddressType() & 0xFF) << 4) | (byte)this.getEntryIdType()));
            writer.writeBytes(this.getEntryId());
            writer.flush();
            return ms.toArray();
        }
        finally
        {
            if (ms != null)
                ms.dispose();
        }
    }
}
