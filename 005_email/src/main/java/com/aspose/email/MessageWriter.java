/*
 * Serializes a MessageObject into a compound file written to a caller's stream. The write method
 * builds a tree of PropertyMap nodes in memory and hands it to CompoundFile only once the tree is
 * complete. The tree holds the message's property stream, one sub-map per recipient and per
 * attachment, and nested maps for embedded messages. All nesting levels add to one shared list of
 * named properties. Only the top-level call turns that list into the named-property map, after
 * every nested message has been walked.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

final class MessageWriter extends WriterBase {
    /**
     * Throws ArgumentNullException for a null stream or message before anything is built. In the
     * unlicensed branch the new subject values are set on the property objects returned by the
     * message's collection.
     */
    public void write(Stream stream, MessageObject message) {
        if (stream == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }
        if (message == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }
        // Without a license both subject properties get rewritten through a template
        if (License.getLicenseStatus() == 0) {
            MessageObjectProperty messageProperty =
                message.getProperties().tryGetValue(3604511L);
            String strTemplate = EncodedStrings.decode(new byte[]{});
            if (messageProperty != null) {
                messageProperty.setValue(StringHelper.format(strTemplate, new Object[]{messageProperty.getValue()}));
            }
            // Each of the two properties is rewritten only if present; a missing one is skipped
            // without error.
            messageProperty = message.getProperties().tryGetValue(3604510L);
            if (messageProperty != null) {
                messageProperty.setValue(StringHelper.format(strTemplate, new Object[]{messageProperty.getValue()}));
            }
        }

        // The root map starts with a GUID, and a fresh empty list collects named properties across
        // the whole message tree.
        PropertyMap pm = new PropertyMap(new Guid(EncodedStrings.decode(new byte[]{})));
        writeMessage(pm, message, new List<MessageObjectProperty>(), true);

        // Nothing reaches the stream until the full map tree exists, so a failure while building
        // leaves the stream untouched by this call.
        CompoundFile cf = new CompoundFile(pm);
        cf.save(stream);
    }

    private void writeMessage(PropertyMap map, MessageObject message, List<MessageObjectProperty> namedProperties,
                              boolean isTopLevel) {
        EncodingHolder encodingHolder = new EncodingHolder();
        // The encoding is chosen per message from its own code page, so an embedded message can
        // encode strings differently from its parent.
        encodingHolder.setEncoding(EncodingUtils.getEncodingByCodePage(message.getCodepage()));
        writeMessageProperties(map, namedProperties, encodingHolder, message, isTopLevel);
        writeRecipients(map, namedProperties, encodingHolder, message.getRecipients());
        writeAttachments(map, namedProperties, encodingHolder, message.getAttachments());

        // Runs after recipients and attachments are written, so named properties found in embedded
        // messages are already in the list.
        if (isTopLevel == true) {
            PropertyMap pm = new PropertyMap();
            writeNamedPropertyMap(pm, namedProperties);
            map.addSubMap(ImapTextFormatter.getPrefix(), pm);
        }
    }

    private void writeNamedPropertyMap(PropertyMap map, List<MessageObjectProperty> namedProperties) {
        MemoryStream propertyIdsStream = new MemoryStream();
        MemoryStream namesStream = new MemoryStream();
        MemoryStream guidStream = new MemoryStream();
        // The three streams are added before the empty check, so a message with no named
        // properties still gets them, empty.
        map.addStream(ImapTextFormatter.getKeyword(), propertyIdsStream);
        map.addStream(ImapTextFormatter.getSeparator(), guidStream);
        map.addStream(ImapTextFormatter.getLabel(), namesStream);

        if (namedProperties.size() == 0) {
            return;
        }

        // Sorting by id lets one check prove the ids form a run: ids 0x8000, 0x8001, 0x8002 give 2
        // == 3 - 1 and pass, while 0x8000, 0x8002 give 2 != 1 and throw.
        namedProperties.sort(new PropertyIdComparator());
        // Named property ids must run contiguously from 0x8000
        if ((namedProperties.get_Item(namedProperties.size() - 1).getId() - 0x8000) !=
            namedProperties.size() - 1) {
            throw new InvalidOperationException(EncodedStrings.decode(new byte[]{}));
        }

        // GUID indices 1 and 2 are fixed. Any other GUID gets size + 1 (3, 4, …) and only those
        // are written, 16 bytes each, so index k sits at offset (k - 3) * 16 in the GUID stream.
        Dictionary guidStreamIndex = new Dictionary<>();
        guidStreamIndex.addItem(MapiGuidConstants.PS_MAPI.getKey(), 1);
        guidStreamIndex.addItem(MapiGuidConstants.PS_PUBLIC_STRINGS.getKey(), 2);

        for (int i = 0; i < namedProperties.size(); ++i) {
            MessageObjectProperty property = namedProperties.get_Item(i);

            // One-element array serves as the out parameter for tryGetValue.
            Integer[] propertyStreamIndex = new Integer[]{0};
            boolean propertyStream =
                guidStreamIndex.tryGetValue(property.getGuidData().getKey(), propertyStreamIndex);
            int mapIndex = propertyStreamIndex[0];
            if (propertyStream == false) {
                mapIndex = guidStreamIndex.size() + 1;
                guidStreamIndex.addItem(property.getGuidData().getKey(), mapIndex);
                guidStream.write(property.getGuidData().toBytes(), 0, 16);
            }

            // Defaults to the numeric name id; for kind 1 it becomes the entry's offset in the
            // names stream.
            long propertyLocation = property.getNameId();
            // Bucket number of the entry stream this property is listed in
            long nameid = (4096 + ((property.getNameId() & (long) 4294967295L ^ (mapIndex << 1)) % 31));
            long hash = 0L;
            if (property.getPropertyKind() == 1) {
                // Each name is stored as a 4-byte length, then its UTF-16 bytes, then zero
                // padding; a null name is written as an empty string.
                propertyLocation = namesStream.getPosition();
                String name = property.getName();
                if (name == null) {
                    name = StringHelper.EMPTY;
                }

                byte[] propertyNameBytes =
                    Encoding.getUnicode().getBytes(name);

                namesStream.write(BitConverter.getBytesInt32(propertyNameBytes.length), 0, 4);
                namesStream.write(propertyNameBytes, 0, propertyNameBytes.length);
                // Pads with 4 - length % 4 zero bytes, so a 6-byte name gets 2.
                for (int j = 0; j < 4 - propertyNameBytes.length % 4; ++j) {
                    namesStream.writeByte((byte) 0);
                }

                hash = PropertyHelper.computeHash(propertyNameBytes);
                // String names bucket on the name hash instead, with bit 0 set in the XOR term.
                nameid = (4096 + ((hash & (long) 4294967295L ^ (mapIndex << 1 | 1)) % 31));
            }

            // Packs the GUID index above the kind bit, so index 2 with kind 1 gives 5. The index i
            // equals the id minus 0x8000, given the check above.
            byte[] nameStreamIndex = BitConverter.getBytesUInt16((mapIndex << 1) | property.getPropertyKind());
            byte[] indexBytes = BitConverter.getBytesUInt16(i);
            // Each id-stream entry is 8 bytes: location, packed GUID index and kind, then i.
            propertyIdsStream.write(BitConverter.getBytesUInt32(propertyLocation), 0, 4);
            propertyIdsStream.write(nameStreamIndex, 0, 2);
            propertyIdsStream.write(indexBytes, 0, 2);

            // Bucket stream name comes from the bucket number shifted left 16 bits with 0x102 in
            // the low bits, so bucket 4103 gives 0x10070102.
            String ms = ImapTextFormatter.formatLong(nameid << 16 | 0x102L);

            MemoryStream ps = map.getStream(ms);
            // Several properties can share a bucket, so an existing stream is positioned before
            // writing and earlier entries in it are kept.
            if (ps != null) {
                ps.seek(0L, 2);
            } else {
                ps = new MemoryStream();
                map.addStream(ms, ps);
            }

            // Bucket entries key on the numeric name id for kind 0 and on the hash otherwise.
            ps.write(BitConverter.getBytesUInt32(
                         property.getPropertyKind() == 0
                         ? property.getNameId() &
                         (long) 4294967295L
                         : hash & (long) 4294967295L),
                     0, 4);
            ps.write(nameStreamIndex, 0, 2);
            ps.write(indexBytes, 0, 2);
        }
    }

    private void writeAttachments(PropertyMap map, List<MessageObjectProperty> namedProperties,
                                  EncodingHolder encodingHolder, MessageObjectAttachmentsCollection attachments) {
        // Each attachment gets a sub-map indexed by position, holding a property stream that
        // starts with an 8-byte zero header.
        for (int i = 0; i < attachments.size(); ++i) {
            PropertyMap aspm = new PropertyMap();
            map.addSubMap(ImapTextFormatter.formatIntAlt(i), aspm);

            MemoryStream as = new MemoryStream();
            aspm.addStream(ImapTextFormatter.getSuffix(), as);
            as.write(new byte[8], 0, 8);

            writeProperties(aspm, as, namedProperties, encodingHolder, attachments.get_Item(i));
            // The position is reset to 0 after filling, so a later reader of the stream starts at
            // the header.
            as.setPosition(0L);

            // An embedded message recurses as non-top-level, sharing the named list. Failing that,
            // custom storage data is copied key by key into streams. With neither, no nested map
            // is added.
            if (attachments.get_Item(i).getEmbeddedMessage() != null) {
                PropertyMap embaspm = new PropertyMap();
                aspm.addSubMap(ImapTextFormatter.getTerminator(), embaspm);
                writeMessage(embaspm, attachments.get_Item(i).getEmbeddedMessage(), namedProperties, false);
            } else if (attachments.get_Item(i).getCustomAttachmentStorageData() != null) {
                PropertyMap embaspm = new PropertyMap();
                aspm.addSubMap(ImapTextFormatter.getTerminator(), embaspm);
                for (String key : attachments.get_Item(i).getCustomAttachmentStorageData().getDataSet().getKeys()) {
                    embaspm.addStream(key,
                                      new MemoryStream((byte[]) attachments.get_Item(i).getCustomAttachmentStorageData()
                                                       .getDataSet().get_Item(key)));
                }
            }
        }
    }

    private void writeRecipients(PropertyMap map, List<MessageObjectProperty> namedProperties,
                                 EncodingHolder encodingHolder, MessageObjectRecipientsCollection recipients) {
        // Recipients are written like attachments but are added to the parent map only after their
        // properties are filled.
        for (int i = 0; i < recipients.size(); ++i) {
            PropertyMap rpm = new PropertyMap();
            MemoryStream rs = new MemoryStream();
            rpm.addStream(ImapTextFormatter.getSuffix(), rs);
            rs.write(new byte[8], 0, 8);

            writeProperties(rpm, rs, namedProperties, encodingHolder, recipients.get_Item(i));
            rs.setPosition(0L);

            map.addSubMap(ImapTextFormatter.formatInt(i), rpm);
        }
    }

    private void writeMessageProperties(PropertyMap map, List<MessageObjectProperty> namedProperties,
                                        EncodingHolder encodingHolder, MessageObject message, boolean isTopLevel) {
        MemoryStream ms = new MemoryStream();
        map.addStream(ImapTextFormatter.getSuffix(), ms);
        // Header: 8 zero bytes, then recipient and attachment counts twice. For 2 recipients and 1
        // attachment that is 2, 1, 2, 1.
        ms.write(new byte[8], 0, 8);
        ms.write(BitConverter.getBytesInt32(message.getRecipients().size()), 0, 4);
        ms.write(BitConverter.getBytesInt32(message.getAttachments().size()), 0, 4);
        ms.write(BitConverter.getBytesInt32(message.getRecipients().size()), 0, 4);
        ms.write(BitConverter.getBytesInt32(message.getAttachments().size()), 0, 4);
        // The top-level message gets 8 more zero bytes, making a 32-byte header versus 24 for
        // embedded messages.
        if (isTopLevel == true) {
            ms.write(new byte[8], 0, 8);
        }

        writeProperties(map, ms, namedProperties, encodingHolder, message);
        ms.setPosition(0L);
    }

    private void writeProperties(PropertyMap map, Stream propertiesStream,
                                 final List<MessageObjectProperty> namedProperties, EncodingHolder encodingHolder,
                                 IMessageObjectPropertyContainer container) {
        for (final MessageObjectProperty property : container.getProperties()) {
            // A property whose type has no writer is skipped for output but can still be recorded
            // as named below.
            PropertyWriter writer = PropertyWriters.getWriter(property.getPropertyType());
            if (writer != null) {
                writer.write(map, propertiesStream, property, encodingHolder);
            }

            // Named properties are de-duplicated by id across all containers and nesting levels,
            // keeping the first one seen.
            if (property.getNamed() == true && !namedProperties.exists(new Predicate<MessageObjectProperty>() {
                        public boolean invoke(MessageObjectProperty other) {
                            return property.getId() == other.getId();
                        }
                    })) {
                namedProperties.addItem(property);
            }
        }
    }
}
