package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.streams.ActionRunner;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.FileNameHelper;
import com.aspose.email.internal.text.TextEncoding;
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
 * Represents a distribution list stored in Microsoft Outlook format (.msg).
 */
public final class MapiDistributionList extends MapiMessageItemBase {
    private static final String emptyText = zblm.a(new byte[]{});

    private MapiDistributionListMemberCollection members;
    private String displayName;

    /**
     * Initializes a new instance of the <see cref="MapiDistributionList"/> class.
    */
    public MapiDistributionList() {
        setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, 265849L));
        setsIMapiMessageItemMembers(MapiDistributionList.emptyText, StringHelper.EMPTY, StringHelper.EMPTY);

        setProperty(MapiProperty.createMapiPropertyFromLong(235339779L, 9L));
        if (LicenseManager.isLicensed()) {
            Metered.reportSingleUnit();
        }
    }

    /**
     * Initializes a new instance of the <see cref="MapiDistributionList"/> class.
    
     * @param displayName Display name for distribution list.
     * @param members Members collection for distribution list.
    */
    public MapiDistributionList(String displayName, MapiDistributionListMemberCollection members) {
        this();
        this.members = members;
        this.displayName = displayName;
    }

    /**
     * Initializes a new instance of the <see cref="MapiDistributionList"/> class from <see
    * cref="MapiMessage"/>.
    
     * @param msg Source message.
    */
    MapiDistributionList(MapiMessage msg) {
        super(msg == null ? null : msg.getProperties());
        ArgumentGuard.requireNonNull(msg, zblm.a(new byte[]{}));
        if (!StringHelper.areEqual(msg.getMessageClass(), zblm.a(new byte[]{}))) {
            throw new InvalidOperationException(zblm.a(new byte[]{}));
        }

        setNamedPropertyMapping(msg.getNamedPropertyMapping());

        // read members
        members = new MapiDistributionListMemberCollection();
        // trying to read from stream property
        MapiProperty streamProperty = msg.getProperty(KnownPropertyList.DISTRIBUTION_LIST_STREAM);
        if ((streamProperty != null) && (streamProperty.getData() != null) && (streamProperty.getData().length > 0)) {
            loadMembers(streamProperty.getData());
        } else {
            // otherwise, trying to read list info from the entry id properties
            long tag = msg.findTagByLongId(0x8055);
            MapiProperty oneofProp = msg.getProperties().get_Item(tag);
            if (oneofProp != null) {
                for (int i = 0; i < oneofProp.getMVEntries().size(); i++) {
                    long tagshort = msg.findTagByLongId(0x8054);
                    MapiProperty shortprop = msg.getProperties().get_Item(tagshort);
                    byte[] oneOffEntryId = (byte[]) oneofProp.getMVEntries().get_Item(i);
                    byte[] shortEntryId = (shortprop != null) && (i < shortprop.getMVEntries().size())
                            ? (byte[]) (shortprop.getMVEntries()).get_Item(i) : null;
                    MapiDistributionListMember member = createMember(oneOffEntryId, shortEntryId);
                    this.getMembers().addItem(member);
                }
            }
        }

        String[] displayName = new String[]{this.displayName};
        msg.tryGetPropertyString(msg.isStoreUnicodeOk() ? 0x3001001FL : 0x3001001EL, displayName);
        this.displayName = displayName[0];

        for (MapiAttachment attachment : msg.getAttachments()) {
            this.attachments.addMapiAttachment(attachment.copy());
        }

        this.setItemId(msg.getItemId());
    }

    /**
     * Loads members from byte array that represents distribution list stream.
     *
     * @param bytes Distribution list stream bytes.
     */
    private void loadMembers(byte[] bytes) {
        MemoryStream stream = new MemoryStream(bytes);
        try {
            BinaryReader reader = new BinaryReader(stream);
            try {
                // skip the stream header
                reader.getBaseStream().seek(12L, 0);

                int contactsCount = reader.readInt32();
                reader.readInt32();
                reader.readInt32();
                reader.readInt32();
                long position = 28L;

                for (int i = 0; i < contactsCount; i++) {
                    int entrySize = reader.readInt32();
                    position += 4L;
                    requireBlock(entrySize, position, bytes.length);
                    byte[] oneOffEntryId = reader.readBytes(entrySize);
                    position += entrySize;
                    int size = reader.readInt32();
                    position += 4L;
                    requireBlock(size, position, bytes.length);
                    byte[] recordKey = (size == 0) ? null : reader.readBytes(size);
                    position += size;
                    MapiDistributionListMember member = createMember(oneOffEntryId, recordKey);
                    this.getMembers().addItem(member);
                    reader.readInt32();
                    position += 4L;
                }

            } finally {
                reader.dispose();
            }

        } finally {
            stream.dispose();
        }

    }

    private static void requireBlock(int size, long position, int length) {
        if ((size < 0) || (position + size > length)) {
            throw new InvalidOperationException("Distribution list stream is corrupted.");
        }
    }

    /**
     * Gets members of the distribution list.
    */
    public final MapiDistributionListMemberCollection getMembers() {
        return members;
    }

    /**
     * Gets or sets display name of the distribution list.
    */
    public final String getDisplayName() {
        return displayName;
    }

    public final void setDisplayName(String value) {
        displayName = value;
    }

    /**
     * Saves distribution list to Microsoft Outlook Distribution List (msg) file.
    
     * @param fileName The Name of the file.
    */
    public final void save(String fileName) {
        save(fileName, MapiDistributionListSaveOptions.getDefault());
    }

    /**
     * Saves distribution list to Microsoft Outlook Distribution List (msg) or contact (vcf, vcard) file (depending
     * on <see cref="MapiDistributionListSaveFormat"/>).
    
     * @param fileName The file name.
     * @param options Save format (contains version for vcf and vcard formats).
    */
    public final void save(String fileName, MapiDistributionListSaveOptions options) {
        FileStream stream = new FileStream(fileName, 2, 2);
        try {
            writeTo(stream, options);
            if (LicenseManager.isLicensed()) {
                Metered.reportStreamUsage(stream);
            }
        } finally {
            stream.dispose();
        }
    }

    /**
     * Saves distribution list to Microsoft Outlook .msg to the given stream.
    
     * @param stream Stream where distribution list will be saved.
    */
    public final void save(OutputStream stream) {
        ActionRunner.execute(new StreamAction(stream) {
            @Override
            public void run(Stream target) {
                MapiDistributionList.this.writeTo(target);
            }
        });
    }

    /**
     * Save message to the given stream.
    
     * @param stream Stream.
    */
    void writeTo(Stream stream) {
        writeTo(stream, MapiDistributionListSaveOptions.getDefault());
    }

    /**
     * Save message to the given stream.
    
     * @param stream Stream.
     * @param options Save options.
    */
    public final void save(OutputStream stream, MapiDistributionListSaveOptions options) {
        ActionRunner.execute(new StreamAction(stream) {
            @Override
            public void run(Stream target) {
                MapiDistributionList.this.writeTo(target, options);
            }
        });
    }

    /**
     * Writes item to stream.
    
     * @param stream Stream.
     * @param saveOptions Save options.
    */
    void writeTo(Stream stream, MapiDistributionListSaveOptions saveOptions) {
        switch (saveOptions.getSaveFormat()) {
            case 2:
                toMapiMessage().saveMsgStream(stream);
                break;
            case 1:
                throw new NotSupportedException(zblm.a(new byte[]{}));
            case 0: {
                if ((members == null) || (members.size() == 0)) {
                    throw new InvalidOperationException(zblm.a(new byte[]{}));
                }
                byte[] crlf = new byte[]{0x0d, 0x0a};
                VCardSaveOptions vcardSaveOptions = VCardSaveOptions.getDefault();
                vcardSaveOptions.setVersion(saveOptions.getVersion());
                for (MapiDistributionListMember m : members) {
                    m.toMapiContact().writeVCard(stream, vcardSaveOptions);
                    stream.write(crlf, 0, crlf.length);
                }

            }
            break;
            default:
                break;
        }
    }

    /**
     * Converts <see cref="MapiDistributionList"/> to mapi message (with PidLidDistributionListStream property).
    
     @return The <see cref="MapiMessage"/> object containing mapi message representation of distribution list.
    */
    public final MapiMessage getUnderlyingMessage() {
        return toMapiMessage();
    }

    /**
     * Loads <see cref="MapiDistributionList"/> from Microsoft Outlook Contact (vcf) file.
    
     * @param filePath The file name.
     @return Instance of <see cref="MapiDistributionList"/> class.
    */
    public static MapiDistributionList fromVCF(String filePath) {
        ArgumentGuard.requireNonNull(filePath, zblm.a(new byte[]{}));
        FileStream stream = new FileStream(filePath, 3, 1);
        try {
            return loadVCard(stream, FileNameHelper.getFileNameWithoutExtension(filePath));
        } finally {
            stream.dispose();
        }
    }

    /**
     * Loads <see cref="MapiDistributionList"/> from stream containing Microsoft Outlook Contact (vcf).
    
     * @param stream The data stream where <see cref="MapiDistributionList"/> is opened.
     @return Instance of <see cref="MapiDistributionList"/> class.
    */
    public static MapiDistributionList fromVCF(InputStream stream) {
        return fromStream(Stream.fromJava(stream));
    }

    /**
     * Loads <see cref="MapiDistributionList"/> from stream containing Microsoft Outlook Contact (vcf).
    
     * @param stream The data stream where <see cref="MapiDistributionList"/> is opened.
     @return Instance of <see cref="MapiDistributionList"/> class.
    */
    static MapiDistributionList fromStream(Stream stream) {
        ArgumentGuard.requireNonNull(stream, zblm.a(new byte[]{}));
        return loadVCard(stream, (String) null);
    }

    private static MapiDistributionList loadVCard(Stream stream, String fileName) {
        String displayName = StringHelper.isNullOrEmpty(fileName) ? zblm.a(new byte[]{}) : fileName;
        return new MapiDistributionList(displayName, new MapiDistributionListMemberCollection(VCardContact.loadMultipleFromStream(stream)));
    }

    /**
     * Creates the member.
    */
    private MapiDistributionListMember createMember(byte[] oneOffEntryId, byte[] recordKey) {
        if ((oneOffEntryId == null) || (oneOffEntryId.length < 21)) {
            throw new InvalidOperationException("Distribution list entry id is corrupted.");
        }
        byte flags = oneOffEntryId[20];
        int entryIdType = flags & 0x0f;
        int contactAddressType = (flags & 0x70) >> 4;
        int entryIdExists = (flags & 0x80) >> 7;

        if (entryIdExists == 0) {
            // 0- if there is no entryid
            // 1- if the value is in oneOffEntryId
            contactAddressType = 3;
        }

        // the bytes after the 21-byte header are the member entry id
        byte[] entryId = new byte[oneOffEntryId.length - 21];
        ArrayCopier.copy(Array.boxing(oneOffEntryId), 21, Array.boxing(entryId), 0, entryId.length);

        MapiDistributionListMember member = new MapiDistributionListMember(entryId, entryIdType, contactAddressType);
        if ((entryIdExists == 0) && (recordKey == null)) {
            readMemberNames(entryId, member);
        }

        if (recordKey != null) {
            readMemberNames(recordKey, member);
        }

        return member;
    }

    /**
     * Reads member names from entry id.
    */
    private void readMemberNames(byte[] entryId, MapiDistributionListMember member) {
        if (entryId.length < 24) {
            return;
        }
        int flags = BitConverter.toUInt16(entryId, 22);
        // swap the bytes of the flags and take the encoding bit
        int displayEncoding = ((int) ((flags & 0xffff & 0xffL) << 8 & 0xffffffffL | (flags & 0xffff & 0xff00L) >> 8) & 0xffff
                & 0x80) >> 7;

        byte[] contactData = new byte[entryId.length - 24];
        ArrayCopier.copy(Array.boxing(entryId), 24, Array.boxing(contactData), 0, contactData.length);

        String text = (displayEncoding == 1) ? TextEncoding.getUnicode().getString(contactData) : TextEncoding.getAscii().getString(contactData);
        String[] pieces = StringHelper.split(text, new char[]{'\0'}, (short) 1);
        if (pieces.length >= 2) {
            member.setDisplayName(pieces[0]);
            member.setAddressType(pieces[1]);
            if (pieces.length == 3) {
                member.setEmailAddress(pieces[2]);
            }

        }

    }

    private MapiDistributionListMemberCollection membersOrEmpty(MapiDistributionListMemberCollection members) {
        return (members == null) ? new MapiDistributionListMemberCollection() : members;
    }

    /**
     * Converts to mapi message.
    */
    @Override
    MapiMessage toMapiMessage() {
        MapiMessage message = super.toMapiMessage();

        if (getDisplayName() != null) {
            if (message.getSubject() == null) {
                message.setSubject(getDisplayName());
            }

            message.setPropertyString(0x3001001EL, getDisplayName());
            message.setStringPropertyAuto(getDisplayName(), 0x8005, Constants.emptyBlob3.getValue());
            message.setInt64Property(-1L, 32774L, Constants.emptyBlob3.getValue());
        }

        // one off entry ids
        IGenericList<byte[]> oneoffList = new List<byte[]>();
        for (MapiDistributionListMember member : membersOrEmpty(members)) {
            byte[] entryId = member.getEntryId();
            if (entryId == null) {
                entryId = member.buildOneOffEntryId();
            }

            oneoffList.addItem((member.getEntryIdType() == MapiDistributionListEntryIdType.OneOff) ? entryId : member.buildShortEntryId());
        }
        byte[] valueHeader = new byte[8];
        int oneoffSize = oneoffList.size() * 8;
        Array.copy(Array.boxing(BitConverter.getBytesInt32(oneoffSize)), 0, Array.boxing(valueHeader), 0, 4);
        message.setMultiValueProperty(0x1102, valueHeader, 0x8055L, Constants.emptyBlob3.getValue(), oneoffList);

        // short entry ids
        IGenericList<byte[]> shortList = new List<byte[]>();
        for (MapiDistributionListMember member : membersOrEmpty(members)) {
            // keep the stored entry id for one-off members
            if ((member.getEntryId() != null) && (member.getEntryIdType() == MapiDistributionListEntryIdType.OneOff)) {
                shortList.addItem(member.getEntryId());
            } else {
                shortList.addItem(member.buildOneOffEntryId());
            }

        }

        byte[] valueHeader2 = new byte[8];
        int shortSize = shortList.size() * 8;
        Array.copy(Array.boxing(BitConverter.getBytesInt32(shortSize)), 0, Array.boxing(valueHeader2), 0, 4);
        message.setMultiValueProperty(0x1102, valueHeader2, 0x8054L, Constants.emptyBlob3.getValue(), shortList);

        // attachments
        for (MapiAttachment attachment : this.attachments) {
            message.getAttachments().addMapiAttachment(attachment.copy());
        }

        if (message.getAttachments().size() != 0) {
            // has attachments
            message.setPropertyLong(0x0e1b000bL, 1L);
            message.setMessageFlags(message.getFlags() | 0x10L);
        }

        return message;
    }

}
