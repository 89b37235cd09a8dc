/*
 * Opens an archive from a file name or stream, reads its folder list once at construction, and
 * hands out single-pass message sequences per folder. Both constructors follow one rule: if the
 * archive reader was created but reading folders throws, the reader is disposed before the
 * exception propagates. Each sequence from enumerateMessages is a MessageEnumerator holding the
 * same archive reader. Its hasNext does all the work: it loads the folder's message blob, reads
 * one nested record, converts it by message class and fills attachment data from archive entries,
 * while next only returns the result.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.ai.MapiReader;
import com.aspose.email.internal.ai.MapiReaderOptions;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

import java.io.InputStream;

/** Represents an OLM archive.
*/
public class OlmStorage implements IDisposable
{

	/**
	 * Lazily walks one folder's messages: advanceFolder opens or continues a record reader over
	 * the folder's blob, and hasNext turns the next nested record into currentMessage. It is both
	 * the enumerable and its enumerator, so iterator returns this and the sequence can be consumed
	 * once.
	 */
	private static class MessageEnumerator implements IGenericEnumerable<MapiMessage>, IGenericEnumerator
	{
		public MessageEnumerator(OlmArchiveReader storage, OlmFolder folder)
		{
			this.storage = storage;
			this.folder = folder;
		}
		@Override
		public final void dispose()
		{
		}
		@Override
		public final boolean hasNext()
		{
			// Call hasNext before each next, because next only returns currentMessage and two next
			// calls in a row return the same message. If the nested record is not valid, hasNext
			// still returns true and getCurrent is null.
			if (advanceFolder())
			{
				currentMessage = null;
				MapiReader nestedReader = reader.readNested();
				try
				{
					if (nestedReader.isValid())
					{
						// The lookup index picks one of five converters; any other value raises
						// NotImplementedException.
						switch (OlmStorage.messageClassMap.lookup(nestedReader.getMessageClass()))
						{
							case 0:
								currentMessage = new ContactConverter(nestedReader).toMapiMessage();
								break;
							case 1:
								currentMessage = new ICalendarAppointmentConverter(nestedReader).getMapiMessage();
								break;
							case 2:
								currentMessage = new TaskConverter(nestedReader).getMapiMessage();
								break;
							case 3:
								currentMessage = new TnefMessageBuilder(nestedReader).getMessage();
								break;
                                                        case 4:                    
                                                            currentMessage = new MapiMessageBuilder(nestedReader).createMessage(); 
                                                            break;
							default:
								throw new NotImplementedException();
						}
						if (currentMessage.getAttachments().size() > 0)
						{
							for (int i = 0; i < currentMessage.getAttachments().size(); i++)
							{
								MapiAttachment attachment = currentMessage.getAttachments().get_Item(i);
								String flatUrl = attachment.getPropertyString(KnownPropertyList.FLAT_URL_NAME.getTag());
								// Attachments that only carry object data are left as they are
								if (flatUrl == null && attachment.getBinaryData() == null && attachment.getObjectData() != null)
								{
									continue;
								}
								// Every other attachment is filled from the archive entry named by
								// its flat URL property.
								BinaryRecord data = storage.loadEntry(flatUrl);
								// When the mime tag equals the fixed value, the payload is parsed
								// as a mail message, converted to a Unicode message, and swapped
								// in for the attachment at i under that message's subject;
								// otherwise the raw payload becomes the attachment's binary data.
								if (StringDecoder.decode(new byte[] {}).equals(attachment.getMimeTag()))
								{
									MailMessage message = MailMessage.loadMessageUnmetered(new MemoryStream(data.getPayload()));
									MapiMessage messageAttachment = com.aspose.email.MapiMessage.fromMailMessage(message, com.aspose.email.MapiConversionOptions.getUnicodeFormat());
									currentMessage.getAttachments().removeAt(i);
									currentMessage.getAttachments().add(message.getSubject(), messageAttachment);
								}
								else
								{
									currentMessage.getAttachments().get_Item(i).setProperty(KnownPropertyList.ATTACH_DATA_BINARY, data.getPayload());
								}
							}
						}
					}
				}
				finally
				{
					// Runs even when conversion throws, so each nested reader is released before
					// hasNext returns or fails.
					if (nestedReader != null)
					{
						nestedReader.dispose();
					}
				}
				return true;
			}
			return false;
		}
		private boolean advanceFolder()
		{
			// An open reader is reused until it sits on a type 15 record with flags 0, which
			// closes it; for type 15 with flags 1, an extra isValid call is made before type and
			// flags are tested again.
			if (reader != null)
			{
				if (reader.getType() == 15 && reader.getFlags() == 1)
				{
					reader.isValid();
				}
				if (reader.getType() == 15 && reader.getFlags() == 0)
				{
					reader.close();
					reader = null;
				}
				else
				{
					return true;
				}
			}
			// With no open reader, the blob is located through the archive's current record, which
			// must be an ExtendedTimeSpan whose start names the entry; any other record, or a null
			// blob, throws InvalidOperationException.
			if (storage.containsFolderMessages(folder))
			{
				BinaryRecord messagesBlob = null;
				if (ResponseCodeFormatter.isInstanceOf(storage.getCurrentRecord(), ExtendedTimeSpan.class))
				{
					ExtendedTimeSpan dataReference = (ExtendedTimeSpan)storage.getCurrentRecord();
					messagesBlob = storage.loadEntry(dataReference.getStart());
				}
				if (messagesBlob == null)
				{
					throw new InvalidOperationException();
				}
				MapiReaderOptions options = new MapiReaderOptions();
				options.setStrict(true);
				options.setRecursive(true);
				options.setMode(1);
				// The blob is decoded with the default encoding through MarkerBlankingReader, so
				// the markers are blanked before the strict, recursive reader parses the text.
				reader = MapiReader.open(new MessageEnumerator.MarkerBlankingReader(new MemoryStream(messagesBlob.getPayload()), EncodingProvider.getDefault()), options);
				// Both checks must pass before messages are read: the first expects a type 1
				// record with flags 0, the second a type 1 record with flags 1.
				if (!reader.isValid() || reader.getType() != 1 || reader.getFlags() != 0)
				{
					throw new InvalidOperationException();
				}
				if (!reader.isValid() || reader.getType() != 1 || reader.getFlags() != 1)
				{
					throw new InvalidOperationException();
				}
				return true;
			}
			return false;
		}
		@Override
		public final void reset()
		{
			// Rewinding is not supported, so a folder is enumerated again by calling
			// enumerateMessages anew.
			throw new NotImplementedException();
		}
		public final MapiMessage getCurrent()
		{
			return currentMessage;
		}
		private MapiMessage currentMessage;
		private final OlmFolder folder;
		private final OlmArchiveReader storage;
		private MapiReader reader;
                @Override
                public final IGenericEnumerator<MapiMessage> iterator() { return this; }

                @Override
                public void remove() {
                    throw new UnsupportedOperationException();
                }

                @Override
                public Object next() { return this.getCurrent(); }

		/**
		 * Overwrites marker text with spaces after each read, so the parser downstream sees spaces
		 * where the markers were.
		 */
		private static class MarkerBlankingReader extends StreamReader
		{
			public MarkerBlankingReader(Stream stream, EncodingProvider encoding)
			{
				super(stream, encoding);
			}
			@Override
			public int read(char[] buffer, int index, int count){
				int read = super.read(buffer, index, count);
				if (read > 0)
				{
					// Only the first match of each marker per read is blanked, over a fixed 16 and
					// 7 characters from the match start.
					int markerIndex = indexOf(buffer, firstMarker);
					if (markerIndex >= 0)
					{
						for (int i = markerIndex; i < markerIndex + 16; i++)
						{
							buffer[i] = ' ';
						}
					}
					markerIndex = indexOf(buffer, secondMarker);
					if (markerIndex >= 0)
					{
						for (int i = markerIndex; i < markerIndex + 7; i++)
						{
							buffer[i] = ' ';
						}
					}
				}
				return read;
			}
			private final char[] firstMarker = {};
			private final char[] secondMarker = {};
			// Knuth-Morris-Pratt search of marker within buffer
			private int indexOf(char[] buffer, char[] marker)
			{
				// failure[i] holds the length of the longest proper border of the marker's first i
				// characters, with -1 at 0; for abab the table is [-1, 0, 0, 1, 2].
				int markerLength = marker.length;
				int[] failure = new int[markerLength + 1];
				for (int i = 0; i < failure.length; i++)
				{
					failure[i] = -1;
				}
				for (int i = 1; i <= markerLength; i++)
				{
					int value = failure[i - 1];
					while (value != -1 && marker[value] != marker[i - 1])
					{
						value = failure[value];
					}
					failure[i] = value + 1;
				}
				int position = 0;
				int markerIndex = 0;
				// markerIndex counts characters scanned, so a match starts markerLength back from
				// it: abab in xabab completes after 5 characters and returns 1, and no match
				// returns -1.
				for (int i = 0, bufferLength = buffer.length; i < bufferLength; i++)
				{
					while (position != -1 && (position == markerLength || marker[position] != buffer[i]))
					{
						position = failure[position];
					}
					position++;
					markerIndex++;
					if (position == markerLength)
					{
						return markerIndex - markerLength;
					}
				}
				return -1;
			}
		}
	}

	/**
	 * Looking up a nested record's message class here selects the converter case in hasNext.
	 */
	private static final CategoryMapping messageClassMap = new CategoryMapping(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
	private OlmArchiveReader storage;
	private List<OlmFolder> folders = null;

	/** Creates a <see cref="OlmStorage">OlmStorage</see> instance from a file.
	 *
	@param fileName The path to the archive file.
	@throws ArgumentNullException <paramref name="fileName">fileName</paramref> is <see langword="null">null</see> or empty.
	*/
	public OlmStorage(String fileName)
	{
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		}
		try
		{
			storage = new OlmArchiveReader(fileName);
			folders = storage.readFolders();
		}
		catch (java.lang.RuntimeException ex) 
		{
			// Only RuntimeException is caught; the reader is disposed if it was created but
			// readFolders failed, then the same exception is rethrown.
			if (storage != null)
			{
				storage.dispose();
			}
			throw ex;
		}
	}
        OlmStorage(Stream stream) 
        {
            if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		}
		try
		{
			storage = new OlmArchiveReader(stream);
			folders = storage.readFolders();
		}
		catch (java.lang.RuntimeException ex)
		{
			if (storage != null)
			{
				storage.dispose();
			}
			throw ex;
		}
        }
	/** Creates a <see cref="OlmStorage">OlmStorage</see> instance from a stream.
	 *
	@param stream The stream containing OLM archive data.
	@throws ArgumentNullException <paramref name="stream">stream</paramref> is <see langword="null">null</see>.
	*/
	public OlmStorage(InputStream stream)
	{
            this(Stream.fromJava(stream));
	}

	/// Returns the list of folders within the archive.
	public final java.util.List<OlmFolder> getFolderHierarchy()
	{
            return List.toJava(getFolders());
	}
        List<OlmFolder> getFolders()
        {
            return folders;
        }

	/** Returns a collection containing all messages within a given folder.
	 *
	@param folder The <see cref="OlmFolder">OlmFolder</see> to enumerate messages from.
	@return An <see cref="IEnumerable">IEnumerable</see> where each entry is a <see cref="MapiMessage">MapiMessage</see>.
	@throws ArgumentNullException <paramref name="folder">folder</paramref> is <see langword="null">null</see>.
	*/
	public final IGenericEnumerable<MapiMessage> enumerateMessages(OlmFolder folder)
	{
		if (folder == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		// The enumerator keeps the same archive reader as this storage, so dispose also releases
		// the reader its enumerators use.
		return new MessageEnumerator(storage, folder);
	}

	/// Releases the archive reader and any resources it holds.
	@Override
	public final void dispose()
	{
		dispose(true);
	}

        protected void dispose(boolean disposing) {
            if (disposing && storage != null)
		{
			storage.dispose();
		}
		// Cleared even when disposing is false, and the null check above makes a second dispose do
		// nothing.
		storage = null;
	}
}
