/*
 * Lazily turns the items of one folder of an OLM archive into MapiMessage objects, one per
 * successful hasNext call. advanceBatch moves the reader to the folder's next item record, reads
 * its bytes and parses them into a markup tree whose children are items. hasNext converts the next
 * child with a converter chosen by its node name, then fills the message's attachments from
 * archive entries. The object is its own single-pass iterator: next only returns what the last
 * hasNext built, and a message cap may end the walk early.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;

class OlmMessageEnumerator implements IGenericEnumerable<MapiMessage>, IGenericEnumerator {
    /**
     * Does not close the reader; there is nothing else to release.
     */
    @Override
    public final void dispose() {}

    /**
     * Reader whose cursor advanceBatch moves; its settings and error handler are used by every
     * conversion.
     */
    private final OlmReader source;
    /**
     * Folder whose item records advanceBatch walks.
     */
    private final OlmFolder extractFolder;
    /**
     * Message built by the last successful hasNext; null after a conversion failure.
     */
    private MapiMessage current;
    /**
     * Parsed tree of the current item record; each child node is one item to convert.
     */
    private MarkupNode document;
    /**
     * Index of the next child of document to convert; reset to 0 whenever advanceBatch searches
     * for a new tree.
     */
    private int byteRangeIndex = 0;
    /**
     * Raw bytes of the current record, handed to every converter together with the child node.
     */
    private byte[] byteRangeData;
    /**
     * Count of children consumed so far, including ones that failed and were reported.
     */
    private int numMessagesSoFar = 0;
    /**
     * Cap on returned messages; -1 means no cap.
     */
    private int messageExtractLimit = -1;

    public OlmMessageEnumerator(OlmReader source, OlmFolder extractFolder) {
        this.source = source;

        // The one-element array acts as an out parameter that extractPayload fills.
        byte[][] data = { null };
        int status = SignedPayload.extractPayload(source.getSettings(), data);
        byte[] payload = data[0];
        // A cap of 50 applies when extractPayload returns 1, or returns 0 while LicenseLoader
        // reports status 0; any other status leaves the walk uncapped.
        if (status == 1 || (status == 0 && LicenseLoader.getLicenseStatus() == 0)) {
            // restrict how many messages are returned
            messageExtractLimit = 50;
        }

        // Rewinds the shared reader so the folder walk in advanceBatch starts from the beginning
        // of the archive.
        source.rewind();

        this.extractFolder = extractFolder;
    }

    @Override
    public final boolean hasNext() {
        // Continues with the current tree while it has unconverted children; otherwise
        // advanceBatch loads the next non-empty one, and when it finds none the walk ends with
        // false.
        while ((document != null && document.getChildren().size() > byteRangeIndex) || advanceBatch()) {
            current = null;
            try {
                // keys maps the child's node name to its converter's index; a name not in keys
                // gives -1 and so NotImplementedException, which the catch below treats like any
                // other conversion failure.
                switch (keys.indexOf(document.getChildren().get_Item(byteRangeIndex).getName())) {
                    case 0:
                        current = new
                                MapiContactConverter(document.getChildren().get_Item(byteRangeIndex),
                                                     byteRangeData,
                                                     source.getSettings()).getMapiMessage();
                        break;
                    case 1:
                        current = new
                                AppointmentConverter(document.getChildren().get_Item(byteRangeIndex),
                                                     byteRangeData,
                                                     source.getSettings()).getMapiMessage();
                        break;
                    case 2:
                        current = new
                                TaskConverter(document.getChildren().get_Item(byteRangeIndex),
                                              byteRangeData,
                                              source.getSettings()).toMapiMessage();
                        break;
                    case 3:
                        current = new
                                MapiMessageBuilder(document.getChildren().get_Item(byteRangeIndex),
                                                   byteRangeData,
                                                   source.getSettings()).getMessage();
                        break;
                    case 4:
                        current = new
                                OlmItemConverter(document.getChildren().get_Item(byteRangeIndex),
                                                 byteRangeData,
                                                 source.getSettings()).getMessage();
                        break;
                    default:
                        throw new NotImplementedException();
                }
            } catch (RuntimeException re) {
                // With an error handler the failure is reported under the tree's name and the
                // child is skipped; it still counts toward the cap, and the loop moves on without
                // returning. Without a handler the exception propagates and byteRangeIndex stays
                // on the failing child.
                if (source.getErrorHandler() != null) {
                    source.getErrorHandler().report(source.createError(1, re),
                                                        document.getName());
                    byteRangeIndex++;
                    numMessagesSoFar++;
                    continue;
                } else {
                    throw re;
                }
            }

            // Attachments whose flat URL is set and does not start with the checked prefix are
            // collected so their content can be looked up in the archive together.
            if (current.getAttachments().size() > 0) {
                IGenericList<String> flatUrls = new List<String>();
                for (MapiAttachment a : current.getAttachments()) {
                    String url = a.<String>getPropertyString(KnownPropertyList.FLAT_URL_NAME.getTag());
                    if (url != (null) && !StringHelper.startsWith(url, XorStringDecoder.decode(new byte[] {}),
                                                           (short) 5)) {
                        flatUrls.addItem(url);
                    }
                }

                // readEntries builds one index for all collected URLs; each URL's entry is then
                // read on its own.
                OlmReader.EntryIndex index = source.readEntries(flatUrls);
                for (int i = 0; i < flatUrls.size(); i++) {
                    MapiAttachment a = current.getAttachments().get_Item(i);

                    // The entry result carries either the bytes, through getData, or an error
                    // object in its data field, which is passed to the error handler.
                    BinaryException content = source.readEntry(index.getEntry(flatUrls.get_Item(i)));

                    if (content.data != null) {
                        source.getErrorHandler().report(content.data,
                                                            flatUrls.get_Item(i));
                    } else if (XorStringDecoder.decode(new byte[] {}).equals(a.getMimeTag())) {
                        try {
                            MemoryStream cinput = new MemoryStream(content.getData());
                            LoadOptions options = null;
                            if (FileFormatUtil.isMsg(cinput)) {
                                options = new MsgLoadOptions();
                            } else {
                                options = new EmlLoadOptions();
                            }

                            options.setSettings(source.getSettings());

                            MailMessage message = MailMessage.loadWithOptions(cinput, options);
                            MapiMessage mapiAttachment
                                = MapiMessage.fromMailMessage(message,
                                                              MapiConversionOptions.getUnicodeFormat());
                            current.getAttachments().removeAt(i);
                            current.getAttachments().add(message.getSubject(), mapiAttachment);

                        } catch (RuntimeException ex) {
                            // If the embedded message cannot be loaded or converted, the raw bytes
                            // are stored as the attachment's binary data instead.
                            current.getAttachments().get_Item(i)
                                .setProperty(KnownPropertyList.ATTACH_DATA_BINARY, content.getData());
                        }
                    } else {
                        // Other attachments simply receive the raw entry bytes.
                        current.getAttachments().get_Item(i)
                            .setProperty(KnownPropertyList.ATTACH_DATA_BINARY, content.getData());
                    }
                }
            }

            // Moves past the converted child; with a cap of 50 the 50th message still returns true
            // while the 51st makes hasNext return false, and skipped children count toward that
            // total.
            byteRangeIndex++;
            numMessagesSoFar++;
            if (messageExtractLimit == -1 || numMessagesSoFar <= messageExtractLimit) {
                return true;
            } else {
                return false;
            }
        }

        return false;
    }

    /**
     * Finds the folder's next item record whose bytes parse into a tree with at least one child,
     * storing the bytes and tree for hasNext; records that fail to read or parse are reported and
     * skipped when an error handler exists.
     */
    private boolean advanceBatch() {
        // Set before the search so a newly found tree is read from its first child.
        byteRangeIndex = 0;
        while (source.seekFolderItem(extractFolder, -1)) {
            BinaryException data = null;
            // Only ItemRecord entries are read; any other record leaves data null, which the try
            // block below turns into an InvalidOperationException.
            if (TypeHelper.is(source.getCurrentRecord(), ItemRecord.class)) {
                ItemRecord record = (ItemRecord) source.getCurrentRecord();
                data = source.readEntryAtOffset(record.getStartOffset(),
                                                            1);
            }

            // A read failure comes back in data.data and is reported under the entry name before
            // moving on to the next record.
            if (data != null && data.data != null) {
                source.getErrorHandler().report(data.data, data.getEntryName());
                continue;
            }

            try {
                if (data == null) {
                    throw new InvalidOperationException();
                }

                byteRangeData = data.getData();

                MarkupParser parser = new MarkupParser(byteRangeData);
                document = parser.parse();

                // Trees with no children are skipped and the search continues.
                if (document != null && document.getChildren().size() > 0) {
                    return true;
                }
            } catch (RuntimeException ex) {
                // Without an error handler a read or parse failure propagates and ends the walk.
                if (source.getErrorHandler() == null) {
                    throw ex;
                }

                source.getErrorHandler().report(source.createError(1, ex),
                                                    data == null ? null : data.getEntryName());
            }
        }

        // Reached when seekFolderItem finds no further record of the folder.
        return false;
    }

    @Override
    public final void reset() {
        // The walk cannot be restarted through reset; a new enumerator rewinds the reader in its
        // constructor.
        throw new NotImplementedException();
    }

    /**
     * Holds whatever the last hasNext stored, so it is meaningful only after that call returned
     * true.
     */
    public final MapiMessage getCurrent() {
        return current;
    }

    /**
     * Returns this same object, so every for-each over it shares one position.
     */
    @Override public final IGenericEnumerator<MapiMessage> iterator() {
        return this;
    }

    @Override public void remove() {
        throw new UnsupportedOperationException();
    }

    /**
     * Does no work of its own; hasNext both advances and builds the message, so two calls to next
     * without hasNext return the same message.
     */
    @Override public Object next() {
        return getCurrent();
    }

    /**
     * Node names in switch order: index 0 selects MapiContactConverter, 1 AppointmentConverter, 2
     * TaskConverter, 3 MapiMessageBuilder and 4 OlmItemConverter.
     */
    private static final StringSwitchMap keys =
        new StringSwitchMap
            (XorStringDecoder.decode(new byte[] {}),
            XorStringDecoder.decode(new byte[] {}),
            XorStringDecoder.decode(new byte[] {}),
            XorStringDecoder.decode(new byte[] {}),
            XorStringDecoder.decode(new byte[] {}));
}
