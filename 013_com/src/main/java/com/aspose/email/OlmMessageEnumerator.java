/*
 * Enumerates the messages of one folder in an OLM archive, optionally capped by a count or
 * filtered by a MailQuery. The enumerator is its own iterable: hasNext advances the reading
 * position and stores the result in current, and next only returns that stored result. Messages
 * are read block by block. loadNextBlock asks the archive reader for the next record and parses it
 * into a list of children, and readNextMessage turns each child into an OlmMessageInfo and links
 * its attachment entries. Read and parse failures go to the archive's error handler when there is
 * one and are thrown otherwise.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.internal.xml.ContactEncoder;
import com.aspose.email.internal.xml.FolderNode;
import com.aspose.email.internal.xml.XmlStreamWriter;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;

class OlmMessageEnumerator implements IGenericEnumerable<OlmMessageInfo>, IGenericEnumerator {
    private int index;
    private byte data[];
    /**
     * The block record being read, its raw bytes in data, and its parsed children in messageList.
     * index points at the next child in the block.
     */
    private OlmBlockEntry currentItem;
    private MapiProperties messageList;
    private final OlmArchiveReader source;
    private OlmFolder folder;

    @Override
    public final void dispose() {
    }

    private int startIndex;
    private int limit;
    /**
     * Counts every child consumed, including skipped failures, and is compared with limit. -1 in
     * limit means no cap.
     */
    private int returnedCount;
    private OlmMessageInfo current;

    @Override
    public final boolean hasNext() {
        // hasNext does the advancing, so it must be called once before each next. Calling it twice
        // in a row skips a message.
        if (queryFilter == null)
            return readNextMessage();

        // With a filter, messages that do not match are read and dropped until one matches or the
        // source runs out.
        do {
            if (!readNextMessage())
                return false;
        }
        while (!current.matchesFilter(queryFilter));
        return true;
    }

    private MailQuery query;
    private FolderNode queryFilter;

    private OlmMessageEnumerator(OlmArchiveReader archiveReader) {
        index = 0;
        startIndex = 0;
        limit = -1;
        returnedCount = 0;
        query = null;
        source = archiveReader;
        // A one-element array serves as an out parameter for unwrapValue.
        byte computedDigest[][] = {null};
        int settingValue = ConversionSettings.unwrapValue(source.getArchiveInfo(), computedDigest);
        byte baseDigest[] = computedDigest[0];
        // The cap of 50 applies when the unwrapped setting is 1, or when it is 0 and the license
        // status is 0. Otherwise limit stays -1.
        if (settingValue == 1 || settingValue == 0 && LicenseVerifier.checkLicenseStatus() == 0)
            limit = 50;
    }

    public OlmMessageEnumerator(OlmArchiveReader archiveReader, OlmFolder folder) {
        this(archiveReader);
        this.folder = folder;
    }

    // Initializes a new instance of the <see cref="OlmMessageEnumerator" /> class.
    public OlmMessageEnumerator(OlmArchiveReader archiveReader, OlmFolder folder, int startIndex, int limit) {
        this(archiveReader);
        this.folder = folder;
        this.startIndex = startIndex;
        // The caller's limit is used only when the shared constructor left the limit unset, so it
        // cannot replace the cap of 50.
        if (this.limit == -1)
            this.limit = limit;
    }

    public OlmMessageEnumerator(OlmArchiveReader archiveReader, OlmFolder folder, MailQuery filter) {
        this(archiveReader);
        this.folder = folder;
        query = filter;
        if (filter != null) {
            // Builds the path that selects the filter element inside the root element that is
            // written below.
            String queryXml = StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{Tokens.ROOT_ELEMENT, Tokens.FILTER_ELEMENT});
            ContactEncoder contactDecoder = new ContactEncoder();
            MemoryStream stream = new MemoryStream();
            try {
                XmlStreamWriter xmlWriter = XmlStreamWriter.create(stream);
                xmlWriter.writeStartElement(Tokens.ROOT_ELEMENT);
                filter.writeXml(xmlWriter);
                xmlWriter.writeEndElement();
                xmlWriter.flush();
                // Rewinds the stream so that load reads the XML just written from its start.
                stream.seek(0L, 0);
                contactDecoder.load(stream);
                xmlWriter.close();
            }
            finally {
                if (stream != null)
                    stream.dispose();
            }
            queryFilter = contactDecoder.selectSingleNode(queryXml);
        }
    }

    private boolean readNextMessage() {
        // Reading stays in the current block while children remain at index. Otherwise
        // loadNextBlock fetches the next non-empty block and resets index to 0.
        while (messageList != null && messageList.getChildren().size() > index || loadNextBlock()) {
            try {
                current = new OlmMessageInfo(currentItem, index, messageList, data);
            }
            catch (RuntimeException runtimeException) {
                // With no error handler, the failure propagates to the caller. With a handler, the
                // failure is reported under the block's name and the child is skipped, though it
                // still counts toward the limit.
                if (source.getErrorHandler() == null)
                    throw runtimeException;
                source.getErrorHandler().handleError(source
                        .createError(1, runtimeException), messageList.getName());
                index++;
                returnedCount++;
                continue;
            }
            if (current.hasAttachments()) {
                // The keys are copied into a new list before set_Item replaces values in the map.
                // Keys with no matching archive entry keep their current value.
                for (String key : new List<String>(current.getAttachmentMap().getKeys())) {
                    OlmBlockEntry blockEntry = source.findEntry(key);
                    if (blockEntry != null)
                        current.getAttachmentMap().set_Item(key, blockEntry);
                }
            }
            index++;
            returnedCount++;
            // With a limit of 50, the 50th counted message returns true and the 51st returns
            // false, which ends the enumeration.
            if (limit == -1)
                return true;
            else
                return returnedCount <= limit;
        }
        return false;
    }

    private boolean loadNextBlock() {
        index = 0;
        do {
            // The enumeration ends when the archive reader has no further record in this folder
            // from startIndex.
            if (!source.moveToNextMessage(folder, startIndex))
                break;
            AttachmentData attachment = null;
            if (TypeConverter.isInstanceOf(source.getCurrentRecord(), OlmBlockEntry.class)) {
                currentItem = (OlmBlockEntry) source.getCurrentRecord();
                attachment = source.readEntryAt(currentItem.getStartOffset(), 1);
            }
            // A missing read is turned into an InvalidOperationException inside the try. It then
            // follows the same handler-or-rethrow rule as a parse failure.
            if (attachment == null || attachment.error == null) {
                try {
                    if (attachment == null)
                        throw new InvalidOperationException();
                    data = attachment.getData();
                    MapiParser mapiParser = new MapiParser(data);
                    messageList = mapiParser.readRootElement();
                    // A block whose root has no children falls through, and the loop moves on to
                    // the next record.
                    if (messageList != null && messageList.getChildren().size() > 0)
                        return true;
                }
                catch (RuntimeException runtimeException) {
                    if (source.getErrorHandler() == null)
                        throw runtimeException;
                    source.getErrorHandler().handleError(source
                            .createError(1, runtimeException), attachment != null ? attachment.getSourceName() : null);
                    continue;
                }
            }
            else {
                // An error carried by the read result is reported with its source name, and the
                // loop continues to the next record.
                source.getErrorHandler().handleError(attachment.error, attachment.getSourceName());
            }
        }
        while (true);
        return false;
    }

    @Override
    public final void reset() {
        // The enumerator cannot be restarted, so a new instance is needed for another pass.
        throw new NotImplementedException();
    }

    public final OlmMessageInfo getCurrent() {
        return current;
    }

    @Override
    public final IGenericEnumerator<OlmMessageInfo> iterator() {
        return this;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        return getCurrent();
    }
}
