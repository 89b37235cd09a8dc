/*
 * Walks the messages of one OLM folder and turns each stored item into a MapiMessage. The class is
 * both the enumerable and its own enumerator, since iterator() returns this. hasNext() does the
 * real work: it calls advance() to position a MapiReader on the next message element, then
 * converts that element. next() only hands back what hasNext() built, so every call of hasNext()
 * moves forward one item, and calling it twice skips one. The shared OlmZipReader supplies both
 * the folder's entries and the bytes of attachment files named by the messages.
 */
package com.aspose.email;

import com.aspose.email.internal.reader.MapiReader;
import com.aspose.email.internal.reader.ReaderOptions;
import com.aspose.email.internal.util.TypeCast;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;

class MessageEnumerator implements IGenericEnumerable, IGenericEnumerator
{
    private final OlmZipReader storage;
    private final OlmFolder folder;
    /**
     * Message built by the latest hasNext(); it is set to null before each conversion.
     */
    private MapiMessage current;
    /**
     * Reader over the bytes of the current folder entry, left on a message start between calls; it
     * is null before the first entry and after an entry has been used up.
     */
    private MapiReader reader;

    @Override
    public final void reset()
    {
        throw new NotImplementedException();
    }

    public final MapiMessage getCurrent()
    {
        return current;
    }

    public MessageEnumerator(OlmZipReader storage, OlmFolder folder)
    {
        this.storage = storage;
        this.folder = folder;
    }

    @Override
    public final boolean hasNext()
    {
        // advance() returns false once the folder has no further entries, which ends the
        // enumeration.
        if (this.advance())
        {
            this.current = null;

            // The sub-reader is opened on the element the outer reader is on, and the finally
            // block disposes it whatever the converter does.
            MapiReader messageReader = this.reader.openSubReader();

            try
            {
                if (messageReader.moveNext())
                {
                    // The mapped item type picks the converter: 0 contact, 1 appointment, 2 task,
                    // and 3 and 4 the two message builders; any other value throws.
                    switch (OlmStorage.smTagMap.map(messageReader.getItemType()))
                    {
                        case 0:
                        {
                            ContactConverter converter = new ContactConverter(messageReader);
                            this.current = converter.getMessage();
                            break;
                        }
                        case 1:
                        {
                            AppointmentConverter converter = new AppointmentConverter(messageReader);
                            this.current = converter.getMapiMessage();
                            break;
                        }
                        case 2:
                        {
                            MapiTaskConverter converter = new MapiTaskConverter(messageReader);
                            this.current = converter.getMapiMessage();
                            break;
                        }
                        case 3:
                        {
                            MapiMessageBuilder2 builder = new MapiMessageBuilder2(messageReader);
                            this.current = builder.build();
                            break;
                        }
                        case 4:
                        {
                            MapiMessageBuilder builder = new MapiMessageBuilder(messageReader);
                            this.current = builder.toMessage();
                            break;
                        }
                        default:
                            throw new NotImplementedException();
                    }

                    // Attachment contents are kept as separate archive entries, which are read by
                    // the FLAT_URL_NAME property of each attachment.
                    if (this.current.getAttachments().size() > 0)
                    {
                        for (int i = 0; i < this.current.getAttachments().size(); i++)
                        {
                            MapiAttachment attachment = (MapiAttachment) this.current.getAttachments().get_Item(i);
                            String filename = attachment.getPropertyString(KnownPropertyList.FLAT_URL_NAME.getTag());

                            if (filename != null 
                                    || attachment.getBinaryData() != null 
                                    || attachment.getObjectData() == null)
                            {
                                DateToken token = this.storage.readEntry(filename);

                                // When the MIME tag matches the decoded marker, the entry is
                                // parsed as a mail message and swapped for an embedded-message
                                // attachment named by its subject; otherwise its bytes are stored
                                // as ATTACH_DATA_BINARY.
                                if (StringDecoder.decode(new byte[]{}).equals(attachment.getMimeTag()))
                                {
                                    MailMessage msg = MailMessage.loadWithDefaults(new MemoryStream(token.getBytes()));
                                    MapiMessage imsg = MapiMessage.fromMailMessage(msg,
                                            MapiConversionOptions.getUnicodeFormat());

                                    // removeAt followed by add puts the embedded message at the
                                    // end of the attachment list, not back at index i.
                                    this.current.getAttachments().removeAt(i);
                                    this.current.getAttachments().add(msg.getSubject(), imsg);
                                }
                                else
                                {
                                    ((MapiAttachment) this.current.getAttachments().get_Item(i)).setProperty(
                                            KnownPropertyList.ATTACH_DATA_BINARY, token.getBytes());
                                }
                            }
                        }
                    }
                }
            }
            finally
            {
                if (messageReader != null)
                    messageReader.dispose();
            }

            // True once advance() succeeded, even if the sub-reader gave no element; in that case
            // current stays null.
            return true;
        }

        return false;
    }

    @Override
    public final void dispose()
    {
    }

    /**
     * Positions reader on the next message start, opening the folder's next entry when the current
     * one is used up. It returns true while a message is available.
     */
    private boolean advance()
    {
        if (this.reader != null)
        {
            // Type 15 closes an element; at level 1 it ends the message read last
            if (this.reader.getType() == 15 && this.reader.getLevel() == 1)
                this.reader.moveNext();

            // If the reader is not on the level-0 close after skipping the finished message,
            // another message follows in the same entry.
            if (this.reader.getType() != 15 || this.reader.getLevel() != 0)
                return true;

            this.reader.close();
            this.reader = null;
        }

        // The entry must be a LongRangeEnum whose range start locates its bytes; any other entry
        // leaves token null and throws.
        if (this.storage.hasChildEntry(this.folder))
        {
            DateToken token = null;

            if (TypeCast.isInstance(this.storage.getCurrentEntry(), LongRangeEnum.class))
            {
                LongRangeEnum rangeEnum 
                            = (LongRangeEnum) this.storage.getCurrentEntry();
                token = this.storage.readEntryAt(rangeEnum.getRangeStart());
            }

            if (token == null)
                throw new InvalidOperationException();

            ReaderOptions readerOptions = new ReaderOptions();
            // Unknown elements are skipped and validation stays on.
            readerOptions.setIgnoreUnknown(true);
            readerOptions.setValidate(true);
            readerOptions.setMode(1);

            this.reader = MapiReader.create(new MemoryStream(token.getBytes()), readerOptions);
            // A valid entry opens with a type-1 element at level 0 whose first child is a type-1
            // element at level 1, the first message. Any other start throws.
            if (this.reader.moveNext()
                    && this.reader.getType() == 1
                    && this.reader.getLevel() == 0 )
            {
                if (this.reader.moveNext()
                        && this.reader.getType() == 1 && this.reader.getLevel() == 1)
                {
                    return true;
                }
                else
                    throw new InvalidOperationException();
            }
            else
                throw new InvalidOperationException();
        }

        return false;
    }

    @Override
    public void remove()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public IGenericEnumerator iterator()
    {
        return this;
    }

    @Override
    public Object next()
    {
        // Returns the message from the last hasNext() without moving forward.
        return this.getCurrent();
    }
}
