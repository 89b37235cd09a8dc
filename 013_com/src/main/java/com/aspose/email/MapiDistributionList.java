/*
 * Wraps a MAPI message item that holds a distribution list: a display name plus a member
 * collection, where each member carries an entry id and type flags. The package-private message
 * constructor reads members in one of two ways. It uses the single binary stream property
 * (parseStream, readRecord, parseMember, parseNames) when present, and otherwise the two parallel
 * multi-valued named properties; it then copies the display name, attachments and item id.
 * toMapiMessage goes the other way, writing both entry-id lists back as multi-valued properties.
 * writeTo picks MSG output or one vCard per member from the save format, and fromVCF builds a list
 * from vCard contacts through readVCard.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.binaryio.FileSystemPaths;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * 
 * Represents a DistributionList (Contact group or Mail alias) item type that is Native to Outlook.
 */

public final class MapiDistributionList extends MapiMessageItemBase {
    private static final String messageClass = zbpb.a(new byte[]{});
    /**
     * Stays null after the no-arg constructor, so getMembers can return null; toMapiMessage copes
     * through orEmpty, while vCard output in writeTo rejects it.
     */
    private MapiDistributionListMemberCollection members;
    private String displayName;

    /**
     * Instantiates a new MapiDistributionList object.
     */
    public MapiDistributionList() {
        setProperty(MapiProperty.createMapiPropertyFromLong(0x340D0003L, 265849L));
        setsIMapiMessageItemMembers(messageClass, StringHelper.EMPTY, StringHelper.EMPTY);
        setProperty(MapiProperty.createMapiPropertyFromLong(0x0E070003L, 9L));
        if (LicenseState.isMetered())
            Metered.trackUsage();
    }

    /**
     * Runs the no-arg constructor first so the fixed properties and message class are set, then
     * keeps references to the given collection and name.
     */
    public MapiDistributionList(String displayName, MapiDistributionListMemberCollection members) {
    	this();
        this.members = members;
        this.displayName = displayName;
    }

    MapiDistributionList(MapiMessage msg) {
        // The super call must come first, so a null msg passes null properties up and is only
        // rejected by the check on the next line.
        super(msg == null ? null : msg.getProperties());
        Checks.requireNonNull(msg, zbpb.a(new byte[]{}));
        // A message of any other class falls through to the InvalidOperationException in the else
        // branch.
        if (StringHelper.isEqual(msg.getMessageClass(), zbpb.a(new byte[]{}))) {
            setNamedPropertyMapping(msg.getNamedPropertyMapping());
            members = new MapiDistributionListMemberCollection();
            // members stored in a single binary stream property
            MapiProperty property = msg.getProperty(KnownPropertyList.DISTRIBUTION_LIST_STREAM);
            // A stream that is null or zero-length counts as absent, and reading falls back to the
            // multi-valued named properties.
            if (property != null && property.getData() != null && property.getData().length > 0) {
                parseStream(property.getData());
            } else {
                // otherwise read the multi-valued member properties
                
                long entryIdTag = msg.getNamedPropertyTag(0x00008055);
                MapiProperty property1 = msg.getProperties().get_Item(entryIdTag);
                if (property1 != null) {
                    // The loop count comes from the 0x8055 list alone, and the 0x8054 entry at the
                    // same index is paired with it; if 0x8054 is missing, parseMember gets null
                    // optional bytes.
                    for (int i = 0; i < property1.getMVEntries().size(); i++) {
                        long nameTag = msg.getNamedPropertyTag(0x00008054);
                        MapiProperty property2 = msg.getProperties().get_Item(nameTag);
                        MapiDistributionListMember member = parseMember(
                        		(byte[])(byte[])property1.getMVEntries().get_Item(i),
                                property2 != null ? (byte[])(byte[])property2.getMVEntries().get_Item(i) : null);
                        getMembers().addItem(member);
                    }
                }
            }

            // The one-element array lets tryGetPropertyString hand back a string; it is seeded
            // with the current field value.
            String[] ss = new String[] { displayName  };
            // The low four hex digits pick the MAPI string type: 001F for Unicode when the store
            // allows it, 001E for 8-bit text.
            msg.tryGetPropertyString(msg.isStoreUnicodeOk() ? 0x3001001fL : 0x3001001eL, ss);
            displayName = ss[0];
            // Attachments
            for (MapiAttachment attachment : msg.getAttachments()) {
                attachments.addMapiAttachment(attachment.deepCopy());
            }

            setItemId(msg.getItemId());
        } else {
            throw new InvalidOperationException(zbpb.a(new byte[]{}));
        }
    }

    /**
     * Reads this layout: 12 skipped bytes, a 32-bit member count and three ignored 32-bit values,
     * so records start at byte 28. Each record is a 32-bit length with its mandatory bytes, a
     * 32-bit optional length with optional bytes, and one trailing 32-bit value.
     */
    private void parseStream(byte[] bstream) {
        MemoryStream stream = new MemoryStream(bstream);
        try {
            BinaryReader reader = new BinaryReader(stream);
            try {
                // The stream starts at position 0, so this puts the reader at byte 12, where the
                // count is stored.
                reader.getStream().seek(0xC, 0); // skip 0xc bytes
                // The count is not checked here; a bad count surfaces when readRecord finds a
                // record length that runs past the end.
                int count = reader.readInt32();
                reader.readInt32(); // skip
                reader.readInt32();
                reader.readInt32();

                for (int i = 0; i < count; i++) {
                    byte[] mandatory = readRecord(reader, stream, reader.readInt32());
                    // A length of 0 means the optional region is absent, and parseMember then
                    // receives null.
                    int _optionalLength = reader.readInt32();
                    // this region is optional and may not present
                    MapiDistributionListMember member = parseMember(mandatory, _optionalLength == 0 ? null : readRecord(
                            reader, stream, _optionalLength));

                    getMembers().addItem(member);
                    reader.readInt32(); // skip
                }
            } finally {
                // The nested finally blocks dispose the reader and then the stream, even when
                // readRecord throws.
                if (reader != null) {
                    reader.dispose();
                }
            }
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     * Rejects negative lengths and lengths longer than the bytes left. For example, with length
     * 100 and position 40 at most 60 bytes may be read, so a length of 61 throws.
     */
    private static byte[] readRecord(BinaryReader reader, MemoryStream stream, int length) {
        if (length < 0 || length > stream.getLength() - stream.getPosition()) {
            throw new InvalidOperationException("Distribution list stream is corrupted.");
        }
        return reader.readBytes(length);
    }

    /**
     * Gets the Distribution List members.
     * @return The members.
     */
    public final MapiDistributionListMemberCollection getMembers() {
        return members;
    }

    /**
     * Gets the display name.
     * @return The display name.
     */
    public final String getDisplayName() {
        return displayName;
    }

    /**
     * Sets the display name.
     * @param value The display name.
     */
    public final void setDisplayName(String value) {
        displayName = value;
    }

    /**
     * Saves the DistributionList to a file.
     * 
     * @param fileName The file name.
     */
    public final void save(String fileName) {
        save(fileName, MapiDistributionListSaveOptions.getDefault());
    }

    /**
     * Saves the DistributionList to a file in the specified format.
     * 
     * @param fileName The file name.
     * @param options The MapiDistributionListSaveOptions object.
     */
    public final void save(String fileName, final MapiDistributionListSaveOptions options) {

        // The finally block disposes the file stream even if writeTo throws; metered tracking runs
        // only after a write that succeeds.
        FileStream stream = new FileStream(fileName, 2, 2);
        try {
            writeTo(stream, options);
            if (LicenseState.isMetered())
                Metered.trackUsage(stream);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     * Saves the DistributionList to a stream in the default format.
     * 
     * @param outputStream The stream.
     */
    public final void save(OutputStream outputStream) {
        // The Java OutputStream is wrapped by DeferredWriter, and the callback writes with default
        // options onto the wrapped Stream.
        com.aspose.email.internal.streams.DeferredWriter.write(new com.aspose.email.internal.ht.StreamCallback(outputStream) {
            @Override
            public void invoke(Stream stream) {
                MapiDistributionList.this.writeTo(stream);
            }
        });
    }

    void writeTo(Stream outputStream) {
        writeTo(outputStream, MapiDistributionListSaveOptions.getDefault());
    }

    /**
     * Saves the DistributionList to a stream in the specified format.
     *
     * @param outputStream The stream.
     * @param options The MapiDistributionListSaveOptions object.
     */
    public final void save(OutputStream outputStream, final MapiDistributionListSaveOptions options) {
        com.aspose.email.internal.streams.DeferredWriter.write(new com.aspose.email.internal.ht.StreamCallback(outputStream) {
            @Override
            public void invoke(Stream stream) {
                MapiDistributionList.this.writeTo(stream, options);
            }
        });
    }

    /**
     * Format 2 writes the message built by toMapiMessage as an MSG stream, format 0 writes one
     * vCard per member, and format 1 throws. Any other value writes nothing.
     */
    void writeTo(Stream outputStream, final MapiDistributionListSaveOptions options) {

        switch (options.getSaveFormat()) {
        case 2:
            toMapiMessage().saveAsMsgStream(outputStream);
            break;
        case 0:
            // Only vCard output needs members; MSG output works with none because toMapiMessage
            // iterates through orEmpty.
            if (members == null || members.size() == 0) {
                throw new InvalidOperationException(zbpb.a(new byte[]{}));
            } else {
                byte[] lineBreak = new byte[] { '\r', '\n' };
                final VCardSaveOptions vCardSaveOptions = VCardSaveOptions.getDefault();
                vCardSaveOptions.setVersion(options.getVersion());
                // toContact passes on only the display name and email address, so the address type
                // and entry id do not reach the vCard. A CRLF follows each card.
                for (MapiDistributionListMember member : members) {
                    member.toContact().writeWithOptions(outputStream, vCardSaveOptions);
                    outputStream.write(lineBreak, 0, lineBreak.length);
                }
            }
            break;
        case 1:
            throw new NotSupportedException(zbpb.a(new byte[]{}));
        default:
            break;
        }
    }

    /**
     * Gets the underlying MapiMessage object.
     * 
     * @return MapiMessage object
     */
    public final MapiMessage getUnderlyingMessage() {
        // Each call runs toMapiMessage again, rebuilding the member properties from the current
        // members.
        return toMapiMessage();
    }

    /**
     * Reads the MapiDistributionList from a VCF file.
     * 
     * @param filePath VCF file name.
     * @return MapiDistributionList object.
     */
    public static MapiDistributionList fromVCF(String filePath) {
        Checks.requireNonNull(filePath, zbpb.a(new byte[]{}));
        // The file name without its directory becomes the list's display name through readVCard.
        FileStream stream = new FileStream(filePath, 3, 1);
        try {
            return readVCard(stream, FileSystemPaths.getFileName(filePath));
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     * Reads the MapiDistributionList from a VCF file.
     * 
     * @param inputStream VCF stream.
     * @return MapiDistributionList object.
     */
    public static MapiDistributionList fromVCF(InputStream inputStream) {
        return fromStream(Stream.fromJava(inputStream));
    }

    static MapiDistributionList fromStream(Stream inputStream) {
        Checks.requireNonNull(inputStream, zbpb.a(new byte[]{}));
        // A stream has no file name, so readVCard falls back to its default display name.
        return readVCard(inputStream, (String)null);
    }

    private static MapiDistributionList readVCard(Stream inputStream, String displayName) {
        if (StringHelper.isNullOrEmpty(displayName)) {
            displayName = zbpb.a(new byte[]{});
        }
        // Every contact that VCardContact.readMultiple returns from the stream is handed to the
        // member collection constructor.
        MapiDistributionList distributionList = new MapiDistributionList(displayName, new MapiDistributionListMemberCollection(
                VCardContact.readMultiple(inputStream)));

        return distributionList;
    }

    /**
     * The mandatory record has 20 leading bytes that are not read here, a flags byte at index 20,
     * and then the entry id. For example, flags 0xC3 give entry id type 3, contact address type
     * (0x40 >> 4) = 4 and Unicode bit 1. With 0x43 the Unicode bit is 0, so the address type is
     * forced to None.
     */
    private MapiDistributionListMember parseMember(byte[] mandatory, byte[] optional) {
        // byte 20 holds the record flags: low nibble is the entry id type,
        // bits 4..6 the contact address type, bit 7 the unicode flag
        if (mandatory == null || mandatory.length < 21) {
            // A record shorter than 21 bytes has no flags byte, so it is rejected before indexing.
            throw new InvalidOperationException("Distribution list member entry is corrupted.");
        }
        int entryIdType = mandatory[20] & 0xff & 0x0f;
        int contactAddressType = (mandatory[20] & 0xff & 0x70) >> 4;
        int unicode = (mandatory[20] & 0xff & 0x80) >> 7;
        if (unicode == 0) {
            contactAddressType = MapiDistributionListContactAddressType.None;
        }

        // the entry id follows the flags byte
        byte[] entryId = new byte[mandatory.length - 21];
        // A record of exactly 21 bytes yields an empty entry id.
        ArrayCopier.copy(Array.boxing(mandatory), 21, Array.boxing(entryId), 0, entryId.length);

        // Display name, address, etc.
        MapiDistributionListMember member = new MapiDistributionListMember(entryId, entryIdType, contactAddressType);

        // without the unicode flag the names are read from the entry id itself
        if (unicode == 0 && optional == null) {
            // Without the Unicode flag and with no optional record, the names are parsed out of
            // the entry id bytes.
            optional = entryId;
        }

        if (optional != null) {
            parseNames(optional, member);
        }

        return member;
    }

    private void parseNames(byte[] optional, MapiDistributionListMember member) {
        // the flags at offset 22 are stored with swapped bytes
        if (optional.length < 24) {
            return;
        }
        // The record needs at least 24 bytes: the two bytes at offset 22 hold flags, and the names
        // follow.
        int recordFlags = BitConverter.toUInt16(optional, 22);
        // The two bytes are swapped before bit 0x80 is tested. For example, a read value of 0x8000
        // becomes 0x0080 and selects Unicode, while 0x0080 becomes 0x8000 and selects ANSI.
        boolean isUnicode = (((((recordFlags & 0xff) << 8) | ((recordFlags & 0xff00) >> 8)) & 0x80) >> 7) == 1;

        byte[] addrTypeArray = new byte[optional.length - 24]; // all that's
                                                               // left past
                                                               // offset 24
        ArrayCopier.copy(Array.boxing(optional), 24, Array.boxing(addrTypeArray), 0, addrTypeArray.length);

        // null-separated display name, address type and email address
        String[] parts = 
		    isUnicode ? StringHelper.split(Encodings
                .unicode().decode(addrTypeArray), new char[] { '\0' }, (short) 1)
                : StringHelper.split(Encodings.ansi()
                            .decode(addrTypeArray), new char[] { '\0' }, (short) 1);

        // Fewer than two parts leaves every name unset. Only exactly three parts set the email
        // address, so with a fourth part the email is not taken.
        if (parts.length >= 2) {
            member.setDisplayName(parts[0]);
            member.setAddressType(parts[1]);
            if (parts.length == 3) {
                member.setEmailAddress(parts[2]);
            }
        }
    }

    /**
     * Lets toMapiMessage loop over a list whose members were never set, without a null check at
     * each use.
     */
    private MapiDistributionListMemberCollection orEmpty(MapiDistributionListMemberCollection members) {
        return members == null ? new MapiDistributionListMemberCollection() : members;
    }

    @Override
    MapiMessage toMapiMessage() {
        MapiMessage msg = super.toMapiMessage();
        if (getDisplayName() != null) {
            // An existing subject is kept; the display name only fills an empty one.
            if (StringHelper.isNullOrEmpty(msg.getSubject())) {
                msg.setSubject(getDisplayName());
            }

            // The display name is always written under the 8-bit string tag (001E), whatever the
            // store's Unicode setting.
            msg.setStringProperty(0x3001001EL, getDisplayName());

            msg.setNamedStringProperty(getDisplayName(), 0x00008005, PropertySetGuids.DISTRIBUTION_LIST.toGuid());

            msg.setNamedLongProperty(-1L, 0x00008006L, PropertySetGuids.DISTRIBUTION_LIST.toGuid());
        }

        // A list of the Entry IDs for each distribution list member.
        IGenericList list =  new List();

        // One-off members add their stored entry id, or one built from their names when none is
        // stored. Other types add buildContactEntryId, which puts the flags byte 0x80 |
        // addressType << 4 | entryIdType before the stored id. For example, Contact (3) with
        // Email1 (4) gives 0xC3, the byte parseMember decodes.
        for (MapiDistributionListMember member : orEmpty(members)) {
            byte[] entryIdBytes = member.getEntryId();
            if (entryIdBytes == null) {
                entryIdBytes = member.buildOneOffEntryId();
            }

            list.addItem(member.getEntryIdType() == MapiDistributionListEntryIdType.OneOff ? entryIdBytes
                    : member.buildContactEntryId());
        }
        byte[] ids = new byte[8];
        // The 8-byte header begins with 4 bytes holding list size times 8, and the rest stays
        // zero. For example, 3 members give 24.
        Array.copy(Array.boxing(BitConverter.getBytesInt32(list.size() * 8)), 0, Array.boxing(ids), 0, 4);
        msg.setMultiValueProperty(0x1102, ids, 0x00008055L, PropertySetGuids.DISTRIBUTION_LIST.toGuid(), list);

        list = new List();
        for (MapiDistributionListMember member : orEmpty(members)) {
            // This second list always holds one-off ids: the stored one for a OneOff member that
            // has one, and otherwise one freshly built from the display name, address type and
            // email.
            list.addItem(member.getEntryId() == null || member.getEntryIdType() != MapiDistributionListEntryIdType.OneOff ? member
                    .buildOneOffEntryId() : member.getEntryId());
        }
        ids = new byte[8];
        Array.copy(Array.boxing(BitConverter.getBytesInt32(list.size() * 8)), 0, Array.boxing(ids), 0, 4);
        msg.setMultiValueProperty(0x1102, ids, 0x00008054L, PropertySetGuids.DISTRIBUTION_LIST.toGuid(), list);

        // Attachments
        for (MapiAttachment attachment : attachments) {
            msg.getAttachments().addMapiAttachment(attachment.deepCopy());
        }

        // With at least one attachment, the boolean-typed property (type 000B) is set to 1 and
        // 0x10 is ORed into the message flags; with none, both are left untouched.
        if (msg.getAttachments().size() != 0) {
            msg.setLongProperty(0x0E1B000BL, 0x01L);
            msg.setMessageFlags(msg.getFlags() | 0x10L);
        }

        return msg;
    }
}
