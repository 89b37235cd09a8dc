/*
 * Walks the messages of an OLM archive folder by folder, acting as both the enumerable and its own
 * enumerator. hasNext does the work: advanceMessage builds an OlmMessageInfo from the next child
 * of the parsed folder document, and advanceFolder loads and parses the next matching folder entry
 * when the current one runs out. next only returns what the last hasNext produced, so callers must
 * call hasNext exactly once before each next. An optional MailQuery is turned into a filter node
 * that each message must match, and a per-instance limit caps how many messages are produced.
 */
package com.aspose.email;

import com.aspose.email.CalendarEntry;
import com.aspose.email.internal.xml.OlmXmlReader;
import com.aspose.email.internal.xml.XmlWriter;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;
import java.util.Iterator;

class OlmMessageEnumerator implements IGenericEnumerable<OlmMessageInfo>, IGenericEnumerator
{

    private final OlmArchive source;

    private OlmFolder folder;

    private TraversalException folderEntry;

    /**
     * Parsed document of the current folder; each child is one message, and position indexes into
     * it.
     */
    private HtmlNode messages;

    private byte[] messageData;

    private int startIndex = 0;

    private int position = 0;

    /**
     * Counts messages consumed across all folders, including ones that failed and were reported.
     * It is compared against limit.
     */
    private int returned = 0;

    /**
     * -1 means no cap. It is set to 50 by the license check in the private constructor, or else
     * taken from the caller.
     */
    private int limit = -1;

    private OlmMessageInfo current;

    private CalendarEntry filter;
    private MailQuery query = null;

    private OlmMessageEnumerator(OlmArchive source)
    {
        this.source = source;
        byte[] data;
        byte[][] tempVar = { null };
        // Reads the archive header blob. A status of 1, or a status of 0 together with license
        // status 0, caps the enumeration at 50 messages.
        final int status = BlobEntry.readEntry(this.source.getHeader(), tempVar);
        data = tempVar[0];
        if (status == 1 || status == 0 && LicenseValidator.getLicenseStatus() == 0)
        {
            // Only 50 messages are accessible
            this.limit = 50;
        }
    }

    public OlmMessageEnumerator(OlmArchive source, OlmFolder folder)
    {
        this(source);
        this.folder = folder;
    }

    public OlmMessageEnumerator(OlmArchive source, OlmFolder folder, int startIndex, int limit)
    {
        this(source);
        this.folder = folder;
        this.startIndex = startIndex;
        // A caller-supplied limit applies only when the license check has not already set one.
        if (this.limit == -1)
        {
            this.limit = limit;
        }
    }

    public OlmMessageEnumerator(OlmArchive source, OlmFolder folder, MailQuery query)
    {
        this(source);
        this.folder = folder;
        this.query = query;
        if (query != null)
        {
            // Serialize the query to XML and select the filter node from it
            final String expr = StringUtil
                .format(StringDecoder.decode(new byte[] { }), new Object[] { CommandKeywords.keyword7,
                CommandKeywords.keyword8 });
            final OlmXmlReader reader = new OlmXmlReader();
            final MemoryStream stream = new MemoryStream();
            try
            {
                final XmlWriter writer = XmlWriter.create(stream);
                writer.writeStartElement(CommandKeywords.keyword7);
                query.writeXml(writer);
                writer.writeEndElement();
                writer.flush();
                // Rewinds before loading so the reader parses the XML just written. The stream is
                // disposed in the finally block even if loading fails.
                stream.seek(0, 0);
                reader.load(stream);
                writer.close();
            }
            finally
            {
                if (stream != null)
                {
                    stream.dispose();
                }
            }

            this.filter = reader.query(expr);
        }
    }

    @Override
    public final void dispose()
    {
    }

    @Override
    public final boolean hasNext()
    {
        // With no filter, each call moves exactly one message forward. With a filter, non-matching
        // messages are consumed and still count toward the limit.
        if (filter == null)
            return advanceMessage();

        while (advanceMessage())
        {
            if (current.matches(filter))
            {
                return true;
            }
        }

        return false;
    }

    private boolean advanceMessage()
    {
        // Takes the next child of the current folder. When none is left, advanceFolder moves to
        // the next folder with messages and resets position to 0.
        while ((this.messages != null && this.messages.getChildren().size() > this.position) || advanceFolder())
        {
            final OlmMessageInfo nextMessage;
            try
            {
                nextMessage = new OlmMessageInfo(this.folderEntry, this.position, this.messages, this.messageData);
            }
            catch (RuntimeException e)
            {
                // Without an error handler a bad message ends enumeration by rethrowing. With one,
                // the failure is reported, the message is skipped, and it still counts as
                // returned.
                if (source.getErrorHandler() == null)
                {
                    throw e;
                }

                source.getErrorHandler()
                    .report(source.createError(1, e), this.messages.getValue());
                ++this.position;
                ++this.returned;
                continue;
            }

            if (nextMessage.hasAttachments())
            {
                // Walks a copy of the attachment keys so that the set_Item calls, which put the
                // archive entry found for each key in place, do not change the collection being
                // iterated.
                final List<String> keys = new List<String>(nextMessage.getAttachments().getKeys());
                final Iterator<String> iterator = keys.iterator();
                while (iterator.hasNext())
                {
                    final String key = iterator.next();
                    final TraversalException entry = source.findEntry(key);
                    if (entry != null)
                    {
                        nextMessage.getAttachments().set_Item(key, entry);
                    }
                }
            }

            current = nextMessage;
            ++this.position;
            ++this.returned;
            if (this.limit == -1)
            {
                return true;
            }

            // returned is incremented before this test, so with a limit of 50 the 50th message is
            // still produced (50 <= 50) and the 51st ends enumeration.
            return this.returned <= this.limit;
        }

        return false;
    }

    private boolean advanceFolder()
    {
        this.position = 0;
        // Each matching folder record's data is read from the start offset of its entry. Records
        // whose read reported an error are passed to the handler and skipped.
        while (source.advanceToMatch(this.folder, this.startIndex))
        {
            EntryData data = null;
            if (TypeCaster.isAssignable(source.getCurrentRecord(), TraversalException.class))
            {
                this.folderEntry = (TraversalException) source.getCurrentRecord();
                data = source.readEntryAt(folderEntry.getStart(), 1);
            }

            if (data != null && data.error != null)
            {
                source.getErrorHandler().report(data.error, data.getRecordKey());
                continue;
            }
            
            try
            {
                if (data == null)
                {
                    // A record that is not a folder entry leaves data null. The exception is then
                    // caught below and handled like any other folder failure.
                    throw new InvalidOperationException();
                }
                this.messageData = data.getBytes();
                this.messages = new HtmlParser(messageData).parseDocument();

                // Folders whose document has no children are skipped, so a true result always
                // leaves at least one message at position 0.
                if (this.messages != null && this.messages.getChildren().size() > 0)
                {
                    return true;
                }
            }
            catch (RuntimeException e)
            {
                if (source.getErrorHandler() == null)
                {
                    throw e;
                }

                source.getErrorHandler().report(source.createError(1, e),
                    data == null ? null : data.getRecordKey());
            }
        }

        return false;
    }

    @Override
    public final void reset()
    {
        throw new NotImplementedException();
    }

    public final OlmMessageInfo getCurrent()
    {
        return this.current;
    }

    @Override
    public final IGenericEnumerator<OlmMessageInfo> iterator()
    {
        // Returns this same instance, so the object can be iterated only once; reset is not
        // supported.
        return this;
    }

    @Override
    public void remove()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next()
    {
        // Does not advance; it returns the message chosen by the last hasNext, or null if hasNext
        // has not been called yet.
        return getCurrent();
    }
}
