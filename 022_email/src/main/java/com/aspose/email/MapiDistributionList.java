/*
 * Wraps a MAPI message that holds a distribution list and converts it between three forms: the
 * message, a collection of member objects and vCard text. The package-private constructor reads
 * members from a message. It prefers a binary stream property and otherwise uses two parallel
 * multi-valued named properties, decoding each entry id through createMember and
 * parseMemberDetails. toMapiMessage goes the other way and writes the display name, two entry-id
 * lists and attachment copies into the message it returns. Every save overload ends in writeTo,
 * which chooses vCard, unsupported or message output from the options' format.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.PathUtil;
import com.aspose.email.internal.streams.SaveAction;
import com.aspose.email.internal.streams.SaveRunner;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;

/** 
 Represents a distribution list object.
*/
public final class MapiDistributionList extends MapiMessageItemBase
{
    /**
     * Message class stamped on new lists by the no-argument constructor; it is filled once in the
     * static block.
     */
    private static final String messageClass;
    
    /**
     * Stays null after the no-argument constructor, and getMembers returns it as is. toMapiMessage
     * reads it through nonNullMembers, and the vCard branch of writeTo rejects null.
     */
    private MapiDistributionListMemberCollection members;
    private String displayName;
    
    static
    {
        messageClass = StringDecoder.decode(new byte[] {});
    }
    
    /**
     * Creates a list with fixed starting properties and the message class, and reports the request
     * when metered licensing is on; members and displayName are left null.
     */
    public MapiDistributionList()
    {
        super();
        
        this.setProperty(MapiProperty.createMapiPropertyFromLong(873267203, 265849));
        this.setsIMapiMessageItemMembers(messageClass, StringUtil.Empty, StringUtil.Empty);
        this.setProperty(MapiProperty.createMapiPropertyFromLong(235339779, 9));
        if (LicenseState.isMetered())
        {
            Metered.reportRequest();
        }
    }
    
    /**
     * Calls the default constructor first so the base properties exist, then keeps the caller's
     * collection object itself, so later edits to that collection show up in this list.
     */
    public MapiDistributionList(String displayName, MapiDistributionListMemberCollection members)
    {
        this();
        this.members = members;
        this.displayName = displayName;
    }
    
    MapiDistributionList(MapiMessage msg)
    {
        // msg.getProperties() is only reached when msg is not null, so a null msg gets past super
        // and is then rejected by the guard on the next line.
        super(msg == null ? null : msg.getProperties());
        ArgumentGuard.requireNonNull(msg, StringDecoder.decode(new byte[] {}));
        
        // Only a message of the expected class is loaded; any other class goes to the else branch
        // and throws InvalidOperationException.
        if (StringUtil.isEqual(msg.getMessageClass(), StringDecoder.decode(new byte[] {})))
        {
            this.setNamedPropertyMapping(msg.getNamedPropertyMapping());
            
            members = new MapiDistributionListMemberCollection();
            
            // The stream property is the preferred source; if it is absent, has null data or has
            // zero length, the named properties are used instead.
            MapiProperty streamProperty = msg.getProperty(KnownPropertyList.DISTRIBUTION_LIST_STREAM);
            
            if (streamProperty != null && streamProperty.getData() != null && streamProperty.getData().length > 0)
            {
                loadMembers(streamProperty.getData());
            }
            else
            {
                // In this fallback, 0x8055 holds one entry id per member and 32852 (0x8054) holds
                // a second list read at the same index i, so the two lists are paired position by
                // position.
                long entryIds = msg.getNamedPropertyTag((int)0x8055);
                
                MapiProperty entryProp = msg.getProperties().get_Item(entryIds);
                
                if (entryProp != null)
                {
                    for(int i = 0; i < entryProp.getMVEntries().size(); i++)
                    {
                        long addressTypeIndices = msg.getNamedPropertyTag(32852);
                        MapiProperty addressTypeProp = msg.getProperties().get_Item(addressTypeIndices);
                        // When the 0x8054 property is missing, null is passed and createMember
                        // works from the entry id alone.
                        MapiDistributionListMember member = createMember((byte[]) entryProp.getMVEntries().get_Item(i), 
                                addressTypeProp != null ? (byte[]) addressTypeProp.getMVEntries().get_Item(i) : null);
                        
                        this.getMembers().addItem(member);
                    }
                }
            }
            
            // The array is seeded with the field's current value before the lookup; which tag is
            // read depends on the store's Unicode support.
            String[] displayNameArray = new String[] { displayName };
            msg.tryGetPropertyString(msg.isStoreUnicodeOk() ? 805371935 : 805371934, displayNameArray);
            displayName = displayNameArray[0];
            
            // Copy attachments
            for(MapiAttachment a : msg.getAttachments())
            {
                // Each attachment is duplicated, so this list does not share attachment objects
                // with the source message.
                this.attachments.addMapiAttachment(a.duplicate());                
            }
            
            // Set the item id
            this.setItemId(msg.getItemId());
        }
        else
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
        }
    }
    
    /**
     * Expected layout: a 12-byte header that is skipped, a member count and three ignored 32-bit
     * values. Each member record then has a sized entry id, a sized address-type buffer (size 0
     * means none) and one trailing 32-bit value.
     */
    private void loadMembers(byte[] bytes)
    {
        MemoryStream ms = new MemoryStream(bytes);
        try
        {
            BinaryReader reader = new BinaryReader(ms);
            try
            {
                reader.getBaseStream().seek(12, 0);
        
                int numberOfContacts = reader.readInt32();
                // Each size is bounded by the whole buffer length, not by the bytes left. For
                // example, a count of 5 in a 200-byte buffer passes; the check only stops negative
                // or oversized values.
                checkSize(numberOfContacts, bytes.length);
        
                reader.readInt32();
                reader.readInt32();
                reader.readInt32();
        
                for(int i = 0; i < numberOfContacts; i++)
                {
                    int entryIdSize = reader.readInt32();
                    checkSize(entryIdSize, bytes.length);
                    byte[] entryIdBuffer = reader.readBytes(entryIdSize);
                    int addressTypeBufferSize = reader.readInt32();
                    checkSize(addressTypeBufferSize, bytes.length);
                    byte[] addressTypeBuffer = addressTypeBufferSize == 0 ? null : reader.readBytes(addressTypeBufferSize);
                    MapiDistributionListMember member = createMember(entryIdBuffer, addressTypeBuffer);
                    
                    this.getMembers().addItem(member);
                    
                    // Skips the 32-bit value that ends each member record, so the next record's
                    // size is read from the right offset.
                    reader.readInt32();
                }
            }
            finally
            {
                if (reader != null)
                    reader.dispose();
            }
        }
        finally
        {
            if (ms != null)
                ms.dispose();
        }
    }
    
    /** 
     Gets the members of the distribution list object.
    */
    
    public final MapiDistributionListMemberCollection getMembers()
    {
        return members;
    }
    
    /** 
     Gets the name of the distribution list object.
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
     Saves the distribution list object to a stream or file.
     
     @param fileName The output file name.
    */
    public final void save(String fileName)
    {
        save(fileName, MapiDistributionListSaveOptions.getDefault());
    }
    
    /** 
     Saves the distribution list object to a stream or file.
     
     @param fileName The output file name.
     @param saveOptions The save options.
    */
    public final void save(String fileName, MapiDistributionListSaveOptions saveOptions)
    {
        FileStream fileStream = new FileStream(fileName, 2, 2);
        try
        {
            // The write happens inside try, so the file stream is disposed even if writeTo throws.
            writeTo(fileStream, saveOptions);
      
            // Consumption is reported only after writeTo returns, so a save that throws reports
            // nothing.
            if (LicenseState.isMetered())
            {
                Metered.reportStreamConsumption(fileStream);
            }
        }
        finally
        {
            if (fileStream != null)
                fileStream.dispose();
        }
    }
    
    /** 
     Saves the message item to a stream or file.
     
     @param outputStream The output stream.
    */
    public final void save(OutputStream outputStream)
    {
        // SaveRunner wraps the OutputStream and hands write a Stream. This overload uses the
        // default options, which select format 2, the message form.
        SaveRunner.run(new SaveAction(outputStream){
            
            @Override
            public void write(Stream stream)
            {
                writeDefaultTo(stream);
            }
        });
    }
    
    void writeDefaultTo(Stream stream)
    {
        writeTo(stream, MapiDistributionListSaveOptions.getDefault());
    }
    
    /** 
     Saves the message item to a stream or file.
     
     @param outputStream The output stream.
     @param saveOptions A ContactSaveOptions object which provides options to be used while saving the item: contact in different formats.
    */
    public final void save(OutputStream outputStream, final MapiDistributionListSaveOptions saveOptions)
    {
        // saveOptions is final so the anonymous SaveAction can capture it.
        SaveRunner.run(new SaveAction(outputStream){
            
            @Override
            public void write(Stream stream)
            {
                writeTo(stream, saveOptions);
            }
        });
    }
    
    void writeTo(Stream stream, MapiDistributionListSaveOptions saveOptions)
    {
        // Format 0 writes vCards, 1 throws NotSupportedException and 2 writes the converted
        // message; any other value writes nothing and returns.
        switch(saveOptions.getSaveFormat())
        {
            case 0:
                {
                    // A vCard export needs at least one member; a null or empty collection throws
                    // before any byte is written.
                    if (members == null || members.size() == 0)
                    {
                        throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
                    }
            
                    byte[] newLine = new byte[] { 13, 10 };
            
                    // Fresh default vCard options are made on each call, and only the version is
                    // taken from saveOptions.
                    VCardSaveOptions vCardOptions = VCardSaveOptions.getDefault();
                    vCardOptions.setVersion(saveOptions.getVersion());
            
                    // Each member becomes a MapiContact built from just its name and email, so
                    // address type and entry id are not exported. A CRLF pair follows every card,
                    // including the last.
                    for(MapiDistributionListMember member : members)
                    {
                        member.toMapiContact().writeToStream(stream, vCardOptions);
                        // separate card
                        stream.write(newLine, 0, 2);
                    }
                    break;
                }
            case 1:
                throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
            
            case 2:
                // The message is built through toMapiMessage at save time, so the output reflects
                // the current members and name.
                toMapiMessage().saveDefaultFormat(stream);
                break;
                
            default:
                break;
        }
    }
    
    /** 
     Gets the underlying message.
    */
    public final MapiMessage getUnderlyingMessage()
    {
        // Built through toMapiMessage on each call, so it reflects the members and name at that
        // moment.
        return toMapiMessage();
    }
    
    /** 
     Creates a MapiDistributionList object from a VCF file. 
     
     @param filePath The name of the VCF file containing the contact details.
     @return A MapiDistributionList instance based on the data in the VCF file.
    */
    public final static MapiDistributionList fromVCF(String filePath)
    {
        ArgumentGuard.requireNonNull(filePath, StringDecoder.decode(new byte[] {}));
        // The file name without its directory becomes the list's display name; the stream is
        // disposed once fromStream returns or throws.
        FileStream fileStream = new FileStream(filePath, 3, 1);
        try
        {
            return fromStream(fileStream, PathUtil.getFileName(filePath));
        }
        finally
        {
            if (fileStream != null)
                fileStream.dispose();
        }
    }
    
    /** 
     Creates a MapiDistributionList object from a stream containing the VCF data. 
     
     @param stream The stream containing the VCF data.
     @return A MapiDistributionList instance based on the data in the VCF stream.
    */
    public final static MapiDistributionList fromVCF(InputStream stream)
    {
        return fromVcardStream(Stream.fromJava(stream));
    }
    
    static MapiDistributionList fromVcardStream(Stream stream)
    {
        ArgumentGuard.requireNonNull(stream, StringDecoder.decode(new byte[] {}));
        // A stream has no file name, so fromStream falls back to its default name.
        return fromStream(stream, null);
    }
    
    private static MapiDistributionList fromStream(Stream stream, String name)
    {
        if (StringUtil.isNullOrEmpty(name))
            name = StringDecoder.decode(new byte[] {});
        
        // Every vCard in the stream is parsed, but the collection constructor keeps only contacts
        // that yield both a display name and an email address.
        return new MapiDistributionList(name, new MapiDistributionListMemberCollection(VCardContact.loadAllFromStream(stream)));
    }
    
    /**
     * Rejects negative sizes and sizes larger than the whole buffer. For a 200-byte buffer, 0 and
     * 200 pass, while -1 and 201 throw.
     */
    private static void checkSize(int size, int maxSize)
    {
        if (size < 0 || size > maxSize)
        {
            throw new InvalidOperationException("Invalid distribution list data.");
        }
    }
    
    /**
     * Makes sure fixed offsets can be read; a null buffer counts as too short.
     */
    private static void checkLength(byte[] buffer, int minLength)
    {
        if (buffer == null || buffer.length < minLength)
        {
            throw new InvalidOperationException("Invalid distribution list data.");
        }
    }
    
    /**
     * The buffer starts with a 21-byte header whose byte at index 20 holds the flags, and the rest
     * is the member's own entry id. Example flags 0xC3: entry id type 0x03 = 3, address type index
     * (0x40 >> 4) = 4, short-form bit 1.
     */
    private MapiDistributionListMember createMember(byte[] entryIdBuffer, byte[] addressTypeBuffer)
    {
        checkLength(entryIdBuffer, 21);
        int flags = entryIdBuffer[20] & 0xFF;
        int entryIdType = (flags & 0x0F) & 0xFF;
        int addressTypeIndex = ((flags & 0x70) >> 4) & 0xFF;
        int isShortForm = ((flags & 0x80) >> 7) & 0xFF;
        
        // Long-form entries carry no address-type index, so it is set to 3, the None value of
        // MapiDistributionListContactAddressType.
        if (isShortForm == 0)
        {
            addressTypeIndex = 3;
        }
        
        byte[] entryIdArray = new byte[entryIdBuffer.length - 21];
        ArrayCopier.copy(Array.boxing(entryIdBuffer), 21, Array.boxing(entryIdArray), 0, entryIdArray.length);
        
        // The package-private constructor stores these values without the enum checks the setters
        // perform.
        MapiDistributionListMember member = new MapiDistributionListMember(entryIdArray, entryIdType, addressTypeIndex);
        
        // For a long-form entry with no separate address-type buffer, the name, type and address
        // are read from the entry id itself.
        if (isShortForm == 0 && addressTypeBuffer == null)
        {
            addressTypeBuffer = entryIdArray;
        }
        
        if (addressTypeBuffer != null)
        {
            parseMemberDetails(addressTypeBuffer, member);
        }
        
        return member;
    }
    
    /**
     * Expects a 24-byte header, then text split on null characters. Example: a word read as 0x8000
     * becomes 0x0080 after the swap, so bit 0x80 is set and the text is decoded as UTF-16; a word
     * read as 0x0080 becomes 0x8000, and the ANSI decoder is used.
     */
    private void parseMemberDetails(byte[] addressTypeBuffer, MapiDistributionListMember member)
    {
        checkLength(addressTypeBuffer, 24);
        int flags = BitConverter.toUInt16(addressTypeBuffer, 22);
        // the flags are stored big-endian, so swap the bytes before testing the unicode bit
        int isUnicode = ((((flags & 0xFF) << 8 | (flags & 0xFF00) >> 8) & 0xFFFF & 0x80) >> 7) & 0xFFFF;
        
        byte[] valueBuffer = new byte[addressTypeBuffer.length - 24];
        ArrayCopier.copy(Array.boxing(addressTypeBuffer), 24, Array.boxing(valueBuffer), 0, valueBuffer.length);
        
        String[] detailsString = isUnicode == 1 ?
            StringUtil.split(TextEncoding.getUnicode().getString(valueBuffer), new char[] { '\0' }, (short)1) :
            StringUtil.split(TextEncoding.getAnsi().getString(valueBuffer), new char[] { '\0' }, (short)1);
        
        // Pieces are taken in order as display name, address type and email. Fewer than two pieces
        // leave the member unchanged, and the email is set only when exactly three pieces result.
        if (detailsString.length >= 2)
        {
            member.setDisplayName(detailsString[0]);
            member.setAddressType(detailsString[1]);
            if(detailsString.length == 3)
            {
                member.setEmailAddress(detailsString[2]);
            }
        }
    }
    
    /**
     * Lets toMapiMessage loop without a null check; the substitute empty collection is not stored.
     */
    private MapiDistributionListMemberCollection nonNullMembers(MapiDistributionListMemberCollection members)
    {        
        return members == null ? new MapiDistributionListMemberCollection() : members;
    }
    
    @Override
    MapiMessage toMapiMessage()
    {
        MapiMessage specificMessage = super.toMapiMessage();
        
        // A null display name leaves the subject and the name properties as the base conversion
        // set them.
        if (getDisplayName() != null)
        {
            // An existing subject is kept; the name only fills a null or empty one.
            if (StringUtil.isNullOrEmpty(specificMessage.getSubject()))
            {
                specificMessage.setSubject(getDisplayName());
            }
            
            specificMessage.setPropertyString(805371934, this.getDisplayName());
            
            specificMessage.setNamedPropertyString(this.getDisplayName(), (int)0x8005, KnownOids.Oid03.toGuidString());
            specificMessage.setNamedPropertyLong(-1, 32774, KnownOids.Oid03.toGuidString());
        }
        
        // Builds the 0x8055 list. One-off members (type 0) contribute their full entry id, built
        // from their fields when none is stored, and every other type contributes the short form.
        List<byte[]> members_tmp = new List<byte[]>();
        
        for(MapiDistributionListMember member : nonNullMembers(this.getMembers()))
        {
            byte[] entryId = member.getEntryId();
            
            if (entryId == null)
            {
                entryId = member.buildEntryId();
            }
            
            members_tmp.addItem(member.getEntryIdType() == 0 ? entryId : member.buildShortEntryId());
        }
        
        // An 8-byte block whose first four bytes hold the member count times 8 and whose last four
        // stay zero; with 3 members the count field holds 24.
        byte[] entryIdsBlock = new byte[8];
        Array.copy(Array.boxing(BitConverter.getBytesInt32(members_tmp.size() * 8)), 0, Array.boxing(entryIdsBlock), 0, 4);
        
        specificMessage.setNamedMultiValuedProperty(4354, entryIdsBlock, (int)0x8055, KnownOids.Oid03.toGuidString(), members_tmp);
        
        // Builds the 0x8054 list, which holds only full entry ids: the stored id for one-off
        // members that have one, otherwise one built from name, address type and email.
        List<byte[]> entryIds_tmp = new List<byte[]>();
        
        for(MapiDistributionListMember member : nonNullMembers(this.getMembers()))
        {
            entryIds_tmp.addItem(member.getEntryId() == null || member.getEntryIdType() != 0 ?
                member.buildEntryId() : member.getEntryId());
        }
        
        byte[] entryIdsBlock2 = new byte[8];
        Array.copy(Array.boxing(BitConverter.getBytesInt32(entryIds_tmp.size() * 8)), 0, Array.boxing(entryIdsBlock2), 0, 4);
        
        specificMessage.setNamedMultiValuedProperty(4354, entryIdsBlock2, (int)0x8054, KnownOids.Oid03.toGuidString(), entryIds_tmp);
        
        // Add attachments
        for(MapiAttachment a : attachments)
        {
            // Copies are added, so the returned message and this list do not share attachment
            // objects.
            specificMessage.getAttachments().addMapiAttachment(a.duplicate());
        }
        
        // Runs only when at least one attachment is present. It sets a long property to 1 and ORs
        // bit 0x10 into the message flags, leaving the other flag bits as they were.
        if (specificMessage.getAttachments().size() != 0)
        {
            specificMessage.setPropertyLong(236650507, 1);
            {
                specificMessage.setMessageFlags(specificMessage.getFlags() | 0x10L);
            }
        }
        
        return specificMessage;
    }
}
