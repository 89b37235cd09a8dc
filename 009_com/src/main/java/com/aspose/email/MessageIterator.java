/*
 * Iterates the MapiMessage items of one OLM folder in an archive. loadNextMessageSource walks the
 * folder's entries, reads each XML entry and parses it into a root element. hasNext then converts
 * the children of that root one by one, choosing the contact, appointment, task, journal or note
 * converter by element name, and fills in attachment content from other archive entries. If the
 * archive has an error handler, conversion errors are reported and the item is skipped; otherwise
 * they propagate. Callers must call hasNext first, because getCurrent and next only return the
 * last converted message.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.b;
import com.belvovio.parser.internal.collections.generic.d;
import com.belvovio.parser.internal.collections.generic.e;
import com.belvovio.parser.internal.collections.generic.g;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.exceptions.F;
import com.belvovio.parser.internal.exceptions.J;

class MessageIterator implements d<MapiMessage>, e
{
	/**
	 * Turns an element name into the case index used in hasNext; any result outside 0 to 4 throws.
	 */
	private static final com.belvovio.parser.internal.c.a.e.i.ht.e MESSAGE_CLASSES = new com.belvovio.parser.internal.c.a.e.i.ht.e(zbno.a(new byte[]{}), zbno.a(new byte[]{}), zbno.a(new byte[]{}),
			zbno.a(new byte[]{}), zbno.a(new byte[]{}));
	private final ArchiveReader archive;
	private byte[] sourceBytes;
    private XmlElement2 root;
    /**
     * index is the next child of root to convert; processed counts handled items, including
     * skipped failures, for the limit check.
     */
    private int index = 0;
    /**
     * A value of -1 means unlimited; otherwise hasNext returns false once processed passes this
     * value.
     */
    private int limit = -1;
    private int processed = 0;
    private MapiMessage current;
    private final OlmFolder folder;


	public MessageIterator(ArchiveReader archive, OlmFolder folder)
	{
		this.archive = archive;
		byte[][] output = new byte[1][];
		int length = HeaderReader.read(this.archive.getContext(), output);

		byte[] buffer = output[0];
		// A header result of 1, or 0 while the mode is 0, caps iteration at 50 items.
		if (length == 1 || (length == 0 && ConfigFlags.getMode() == 0))
		{
			limit = 50;
		}

		// The archive state is reset after the header read, before any folder scanning.
		this.archive.resetState();
		this.folder = folder;
	}

	@Override
	public final void dispose()
	{
	}

	@Override
	public final boolean hasNext()
	{
		// Continues while root has unread children or another XML source loads; loading a new
		// source sets index back to zero.
		while (((root != null && root.getChildren().size() > index) || loadNextMessageSource()))
		{
			current = null;

			try
			{
				switch (MESSAGE_CLASSES.a(((XmlElement2) root.getChildren().get_Item(index)).getName()))
				{
				case 0:
					current = new ContactReader((XmlElement2) root.getChildren().get_Item(index), sourceBytes).toMapiMessage();
					break;
				case 1:
					current = new AppointmentConverter((XmlElement2) root.getChildren().get_Item(index), sourceBytes).getMapiMessage();
					break;
				case 2:
					current = new TaskItemConverter((XmlElement2) root.getChildren().get_Item(index), sourceBytes).toMapiMessage();
					break;
				case 3:
					current = new JournalItemConverter((XmlElement2) root.getChildren().get_Item(index), sourceBytes).toMapiMessage();
					break;
				case 4:
					current = new NoteItemConverter((XmlElement2) root.getChildren().get_Item(index), sourceBytes).toMapiMessage();
					break;
				default:
					throw new J();
				}
			}
			catch(RuntimeException exception)
			{
				// With a handler, the failure is reported under root's name and the item is
				// skipped, but it still counts toward processed.
				if (archive.getErrorHandler() != null)
				{
					archive.getErrorHandler().report(archive.createError(1, exception), root.getName());
					index++;
					processed++;
					continue;
				}
				throw exception;
			}

			if (current.getAttachments().size() > 0)
			{
				g names = new i<>();

				for (MapiAttachment attach : current.getAttachments())
				{
					String fileName = attach.getPropertyString(KnownPropertyList.FLAT_URL_NAME.getTag());
					if (fileName != null && !r.a(fileName, zbno.a(new byte[]{}), (short) 5))
					{
						names.addItem(fileName);
					}
				}
				// All collected attachment names are read in one call and looked up by name in the
				// loop below.
				ArchiveReader.BaseEntryMap attachEntries = this.archive.readEntries(names);
				for (int j = 0; j < names.size(); j++)
				{
					MapiAttachment attach = current.getAttachments().get_Item(j);
					ZipMessageRecord attachContent = archive.readMessage(attachEntries.getEntry((String)names.get_Item(j)));

					// A failed read is reported, and that attachment keeps its current content.
					if (attachContent.error != null)
					{
						archive.getErrorHandler().report(attachContent.error, (String)names.get_Item(j));
					}
					else if (zbno.a(new byte[]{}).equals(attach.getMimeTag()))
					{
						// Attachments with this MIME tag are parsed as mail messages and replaced
						// by an embedded MapiMessage that carries the inner subject.
						try
						{
							com.belvovio.parser.internal.c.a.e.s.io.d stream = new com.belvovio.parser.internal.c.a.e.s.io.d(attachContent.getData());
							MailMessage inner = MailMessage.loadFromStream(stream);
							MapiMessage msg = MapiMessage.fromMailMessage(inner, MapiConversionOptions.getUnicodeFormat());
							// The original attachment is removed at j before the converted message
							// is added.
							current.getAttachments().removeAt(j);
							current.getAttachments().add(inner.getSubject(), msg);
						}
                        // not a mail message; keep the raw content instead
                        catch(RuntimeException x)
                        {
                            current.getAttachments().get_Item(j).setProperty(KnownPropertyList.ATTACH_DATA_BINARY, attachContent.getData());
                        }
                    }
					else
					{
						// Any other attachment gets the entry content as its binary attach data.
						current.getAttachments().get_Item(j).setProperty(KnownPropertyList.ATTACH_DATA_BINARY, attachContent.getData());
					}
				}
			}

			index++;
			processed++;
			// Each message that is returned records the archive context as its source.
			current.setSourceContext((Object) this.archive.getContext());
			// Example: with a limit of 50, the 50th item gives processed 50 and returns true; the
			// 51st gives 51 and returns false, which ends iteration.
			if (limit == -1)
			{
				return true;
			}
			else if (processed <= limit)
			{
				return true;
			}
			else
			{
				return false;
			}

		}
		return false;
	}

	private boolean loadNextMessageSource()
	{
		// Reset so that the children of the next root are read from the first one.
		index = 0;
		while (this.archive.findNextInFolder(folder, -1))
		{
			ZipMessageRecord xmlData = null;
			// Only ZipEntryRecord entries are read; any other entry leaves xmlData null, which
			// throws F below and is then reported or rethrown.
			if (b.b(this.archive.getCurrentEntry(), ZipEntryRecord.class))
			{
                ZipEntryRecord entry = (ZipEntryRecord)this.archive.getCurrentEntry();
				xmlData = this.archive.readMessageAt(entry.getOffset(), 1);
			}
			// A read error is reported under the entry's name, and scanning moves on to the next
			// entry.
			if (xmlData != null && xmlData.error != null)
			{
				this.archive.getErrorHandler().report(xmlData.error, xmlData.getName());
			}
			else
			{
				try
				{
					if (xmlData == null)
					{
						throw new F();
					}
					this.sourceBytes = xmlData.getData();
					XmlParser parser = new XmlParser(this.sourceBytes);
					root = parser.parse();
					// A root that is missing or has no children is passed over, and the next entry
					// is tried.
					if (root != null && root.getChildren().size() > 0)
					{
						return true;
					}

				}
				catch(RuntimeException exception)
				{
					if (this.archive.getErrorHandler() != null)
					{
                        this.archive.getErrorHandler().report(this.archive.createError(1, exception), xmlData == null ? null : xmlData.getName());
					}
					else
					{
						throw exception;
					}
				}
			}
		}

		return false;
	}


	@Override
	public final void reset()
	{
		// Reset always throws, so iteration only moves forward.
		throw new J();
	}

	/**
	 * Gets the element in the collection at the current position of the enumerator.
	 */
	public final MapiMessage getCurrent()
	{
		return current;
	}

	@Override
	public final e<MapiMessage> iterator()
	{
		// Returns itself, so each instance gives a single pass over the folder.
		return this;
	}

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        // Does not advance; hasNext does the work, so calling next twice returns the same message,
        // or null before the first hasNext.
        return getCurrent();
    }
}
