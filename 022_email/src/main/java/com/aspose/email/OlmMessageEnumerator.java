/*
 * Walks the records of one folder in an OLM archive and turns each item into a MapiMessage. The
 * constructor reads the archive header to decide whether to cap the count, then resets the reader.
 * hasNext pulls a batch by advancing the reader to the next matching record and parsing its bytes
 * into a node tree. It then converts child nodes until one succeeds, picking a converter by the
 * node's value, and fills in attachment bytes or embedded messages from archive entries. The
 * object is its own iterator, so getCurrent and next return what the last successful hasNext
 * built.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.util.TypeCaster;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;

class OlmMessageEnumerator implements IGenericEnumerable<MapiMessage>, IGenericEnumerator
{
    /**
     * Reader shared by the whole enumeration: its position moves as batches load, and it also
     * resolves attachment entries and reports errors.
     */
    private final OlmArchiveReader source;
    private final OlmFolder folder;
    /**
     * Message built by the latest hasNext; set to null before each conversion attempt.
     */
    private MapiMessage current;

    /**
     * Raw bytes of the current batch's record, passed to every converter along with the node.
     */
    private byte[] contentBytes;
    /**
     * Parsed tree of the current batch; each child is one item to convert.
     */
    private ElementNode rootNode;

    /**
     * Position of the next child of rootNode; set back to 0 whenever a new batch is loaded.
     */
    private int index = 0;
    /**
     * Maximum number of items to report, or -1 for no limit.
     */
    private int limit = -1;
    /**
     * Items consumed across all batches, counting both converted and failed ones, and compared
     * against limit.
     */
    private int count = 0;

    public OlmMessageEnumerator(OlmArchiveReader source, OlmFolder folder)
    {
        this.source = source;

        // One-element array that readEntry fills as an out parameter, while its return value
        // decides the limit.
        byte[][] blob = {null};

        int type = BlobEntry.readEntry(this.source.getHeader(), blob);
        byte[] buffer = blob[0];

        // Restrict enumeration to 50 items
        if (type == 1 || (type == 0 && LicenseValidator.getLicenseStatus() == 0))
        {
            limit = 50;
        }

        // Resets the reader's state before the first loadNextBatch call uses it.
        this.source.resetState();

        this.folder = folder;
    }

    @Override
    public final void dispose()
    {
    }

    @Override
    public final boolean hasNext()
    {
        // Continues while the current batch still has a child at index or another batch can be
        // loaded. A failed conversion loops back here, so one call may skip several items before
        // returning.
        while ((rootNode != null && rootNode.getChildren().size() > index) || loadNextBatch())
        {
            current = null;

            try
            {
                // typeResolver maps the child's value to 0 to 4, each selecting a converter. Any
                // other result throws NotImplementedException, which the catch below handles like
                // any other conversion failure.
                switch (typeResolver.indexOf(((ElementNode) rootNode.getChildren().get_Item(index)).getValue()))
                {
                    case 0:
                        current = new MapiContactConverter((ElementNode) rootNode.getChildren().get_Item(index), this.contentBytes, this.source.getHeader()).getMessage();
                        break;
                    case 1:
                        current = new AppointmentCalendarConverter((ElementNode) rootNode.getChildren().get_Item(index), this.contentBytes, this.source.getHeader()).getMapiMessage();
                        break;
                    case 2:
                        current = new TaskMapiConverter((ElementNode) rootNode.getChildren().get_Item(index), this.contentBytes, this.source.getHeader()).getMapiMessage();
                        break;
                    case 3:
                        current = new OlmMessageConverter((ElementNode) rootNode.getChildren().get_Item(index), this.contentBytes, this.source.getHeader()).convert();
                        break;
                    case 4:
                        current = new OlmRecordConverter((ElementNode) rootNode.getChildren().get_Item(index), this.contentBytes, this.source.getHeader()).convert();
                        break;
                    default:
                        throw new NotImplementedException();
                }
            }
            catch (RuntimeException e)
            {
                // Without an error handler the exception escapes hasNext. With one, the failure is
                // reported against the batch root's value and the item is skipped, still counting
                // towards the limit.
                if (source.getErrorHandler() == null)
                    throw e;

                source.getErrorHandler().report(source.createError(1, e),
                        rootNode.getValue());

                ++index;
                ++count;
                continue;
            }

            // Attachments are matched to archive entries by their flat URL name; names that are
            // null or equal to a fixed string are left out.
            if (current.getAttachments().size() > 0)
            {
                IGenericList<String> names = new List<String>();

                for (MapiAttachment attachment : current.getAttachments())
                {
                    String name = attachment.getPropertyString(KnownPropertyList.FLAT_URL_NAME.getTag());
                    if (name != null && !StringExtensions.equalsWithComparison(name, StringDecoder.decode(new byte[]{}), (short) 5))
                    {
                        names.addItem(name);
                    }
                }

                // Looks up all collected names at once, then each name's entry is read through the
                // resulting index.
                OlmArchiveReader.EntryIndex resolver = source.readEntries(names);

                // The i-th collected name is paired with the i-th attachment.
                for (int i = 0; i < names.size(); i++)
                {
                    MapiAttachment attachment = current.getAttachments().get_Item(i);
                    EntryData data = source.readEntry(resolver.find(names.get_Item(i)));

                    // An entry read error is reported and that attachment is left as it was.
                    if (data.error != null)
                        source.getErrorHandler().report(data.error, names.get_Item(i));
                    else
                    {
                        // Attachments whose MIME tag equals a fixed string are parsed as messages:
                        // with MSG options when isOst accepts the bytes, with EML options
                        // otherwise, both carrying the archive header.
                        if (StringDecoder.decode(new byte[]{}).equals(attachment.getMimeTag()))
                        {
                            try
                            {
                                MemoryStream stream = new MemoryStream(data.getBytes());

                                LoadOptions loadOptions;

                                if (FileFormatUtil.isOst(stream))
                                    loadOptions = new MsgLoadOptions();
                                else
                                    loadOptions = new EmlLoadOptions();

                                loadOptions.setHeader(source.getHeader());

                                MailMessage mailMessage = MailMessage.loadUnmeteredWithOptions(stream, loadOptions);
                                MapiMessage mes = MapiMessage.fromMailMessage(mailMessage, MapiConversionOptions.getUnicodeFormat());
                                // On success the parsed message replaces the attachment at i,
                                // named by its subject.
                                current.getAttachments().removeAt(i);
                                current.getAttachments().add(mailMessage.getSubject(), mes);
                            }
                            catch (RuntimeException ignored)
                            {
                                // If parsing fails, the raw bytes are stored as the attachment
                                // data instead.
                                current.getAttachments().get_Item(i).setProperty(KnownPropertyList.ATTACH_DATA_BINARY, data.getBytes());
                            }
                        }
                        else
                            current.getAttachments().get_Item(i).setProperty(KnownPropertyList.ATTACH_DATA_BINARY, data.getBytes());
                    }
                }
            }

            ++index;
            ++count;

            // With a limit of 50, the 51st item makes count 51, so this returns false and ends the
            // enumeration even though current was built.
            return (limit == -1) || (count <= limit);
        }

        return false;
    }

    /**
     * Advances the reader to the next record matching the folder and parses it into rootNode,
     * returning false once no matching record remains. Records that fail to read or parse are
     * reported and skipped, or the exception is rethrown when no error handler is set.
     */
    private boolean loadNextBatch()
    {
        index = 0;

        while (source.advanceToMatch(folder, -1))
        {
            EntryData headerEntryData = null;
            // Only a TraversalException record carries a start position, and its entry is read
            // from there.
            if (TypeCaster.isInstance(source.getCurrentRecord(), TraversalException.class))
            {
                TraversalException traversalException = (TraversalException) source.getCurrentRecord();
                headerEntryData = source.readEntryAt(traversalException.getStart(), 1);
            }

            if (headerEntryData != null)
            {
                if (headerEntryData.error != null)
                {
                    source.getErrorHandler().report(headerEntryData.error, headerEntryData.getName());

                    // A read error skips to the next matching record without parsing.
                    continue;
                }
            }

            try
            {
                // A record of any other kind has no entry data, so it is sent to the catch as a
                // failure.
                if (headerEntryData == null)
                    throw new InvalidOperationException();

                contentBytes = headerEntryData.getBytes();

                rootNode = new HtmlParser(contentBytes).parseDocument();

                // A parsed tree with no children is skipped like an empty batch.
                if (rootNode != null && rootNode.getChildren().size() > 0)
                {
                    return true;
                }
            }
            catch (RuntimeException e)
            {
                if (source.getErrorHandler() == null)
                    throw e;

                source.getErrorHandler().report(
                        source.createError(1, e),
                        (headerEntryData == null) ? null : headerEntryData.getName());
            }
        }

        return false;
    }

    @Override
    public final void reset()
    {
        // Restarting is not supported; a fresh enumerator must be created.
        throw new NotImplementedException();
    }

    public final MapiMessage getCurrent()
    {
        return current;
    }

    /**
     * Five item-type names whose positions, 0 to 4, select the converters in hasNext.
     */
    private static final ColorIndex typeResolver =
            new ColorIndex(StringDecoder.decode(new byte[]{}),
                           StringDecoder.decode(new byte[]{}),
                           StringDecoder.decode(new byte[]{}),
                           StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    @Override
    public final IGenericEnumerator<MapiMessage> iterator()
    {
        // Returns this object, so every iteration shares one position.
        return this;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        // Does not advance: hasNext must be called first, and this returns the item it built.
        return this.getCurrent();
    }
}
