/*
 * Opens an OLM archive from a path or a stream through an OlmArchiveReader and reads its folder
 * tree once, during construction. It then hands out single-pass enumerators that turn the items of
 * one folder into MapiMessage objects. Each enumerator shares the storage's reader, so enumeration
 * has to finish before dispose is called. An enumerator loads the folder's entry and parses it
 * with a PropertyReader. On each hasNext it reads one child subtree, picks a converter by the
 * element name and fills in attachment data from other archive entries, while next only returns
 * what hasNext built.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.reader.PropertyReader;
import com.aspose.email.internal.reader.PropertyReaderSettings;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.internal.util.TypeCast;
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

/** Provides access to an OLM archive. */
public class OlmStorage implements IDisposable
{
	/**
	 Initializes a new instance using the specified file.
	 
	 @param path A string containing the path of the OLM file to load.
	*/
	public OlmStorage(String path)
	{
		if (StringHelper.isNullOrEmpty(path))
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}
		// Only RuntimeException is caught here. If reading the folders fails after the reader has
		// opened, the reader is disposed before the exception is rethrown.
		try
		{
			storage = new OlmArchiveReader(path);

			folders = storage.readFolders();
		}
		catch (RuntimeException e)
		{
			if (storage != null)
			{
				storage.dispose();
			}
			throw e;
		}
	}

	/**
	 Initializes a new instance using the specified stream.
	 
	 @param stream A stream containing the OLM document to load.
	*/
	public OlmStorage(InputStream stream)
	{
		// The Java stream is wrapped with Stream.fromJava and then goes through the same null
		// check and open sequence as the other constructors.
		this(Stream.fromJava(stream));
	}

	OlmStorage(Stream stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}

		try
		{
			storage = new OlmArchiveReader(stream);

			folders = storage.readFolders();
		}
		catch (RuntimeException e)
		{
			if (storage != null)
			{
				storage.dispose();
			}
			throw e;
		}
	}

	private OlmArchiveReader storage;
	
	/**
	 * Filled once by readFolders in the constructor and never refreshed afterwards;
	 * getFolderHierarchy converts it again on each call.
	 */
	private List<OlmFolder> folders = null;

	/**
	 Gets a collection of all the folders in the archive.
	 
	 @return Hierarchy of all folders in archive.
	*/
	public final java.util.List<OlmFolder> getFolderHierarchy()
	{
		return List.toJava(getFolders());
	}

	List<OlmFolder> getFolders()
	{
		return folders;
	}

	/**
	 Gets an enumerable object for messages in a given folder.
	 
	 @param folder A folder in the archive to enumerate.
	 @return An enumerable object for messages in a given folder.
	*/
	public final IGenericEnumerable<MapiMessage> enumerateMessages(OlmFolder folder)
	{
		if (folder == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		// The enumerator gets this storage's reader instance itself, so it depends on the storage
		// not being disposed during enumeration. Each call returns a fresh enumerator that starts
		// at the folder's first item.
		return new MessageEnumerator(storage, folder);
	}

	/**
	 Releases all resources used by the object.
	*/
	@Override
	public final void dispose()
	{
		dispose(true);
	}

	/**
	 Releases the archive when disposing and drops the reference to it.
	*/
	protected void dispose(boolean disposing)
	{
		// When disposing is false, the reader is not disposed and only the reference is dropped.
		// In both cases, later calls to enumerateMessages pass a null reader.
		if (disposing && storage != null)
		{
			storage.dispose();
		}
		storage = null;
	}



	private static class MessageEnumerator implements IGenericEnumerable<MapiMessage>, IGenericEnumerator
	{

	
		private final OlmArchiveReader storage;
		
		private final OlmFolder folder;
		
		/**
		 * Null until the first hasNext. Between calls it stays positioned inside the folder entry,
		 * and it is set back to null once it reaches node type 0xF at depth 0.
		 */
		private PropertyReader reader;
		
		public MessageEnumerator(OlmArchiveReader storage, OlmFolder folder)
		{
			this.storage = storage;
			this.folder = folder;
		}
		
		/**
		* Sets the enumerator to its initial position, which is before the first element in the collection.
		*/
		@Override
		public final void reset()
		{
			throw new NotImplementedException();
		}
		
		@Override
		public final void dispose()
		{
		
		}
		
		private MapiMessage current;
		
		public final MapiMessage getCurrent()
		{
			return current;
		}
		
		/**
		* Advances the enumerator to the next element in the collection.
		* @return A value indicating whether they were able to advance to the next position.
		*/
		@Override
		public final boolean hasNext()
		{
			// hasNext is what advances the enumerator: it reads the next child subtree and builds
			// current. Calling next without a prior hasNext returns the previous item, or null.
			if (openFolderReader())
			{
				current = null;
				// The child reader returned by readSubtree is disposed in the finally block,
				// whether or not a converter throws.
				PropertyReader propertyReader = reader.readSubtree();
				try
				{
					if (propertyReader.read())
					{
						// The element name selects the converter by its position in formatMapper:
						// 0 contact, 1 appointment, 2 task, 3 generic MAPI item, 4 mail message.
						// Any other name throws NotImplementedException.
						switch (formatMapper.indexOf(propertyReader.getName()))
						{
							case 0:
								ContactConverter contactBuilder = new ContactConverter(propertyReader);
								current = contactBuilder.toMapiMessage();
								break;
							case 1:
								AppointmentConverter appointmentBuilder = new AppointmentConverter(propertyReader);
								current = appointmentBuilder.getMapiMessage();
								break;
							case 2:
								TaskConverter taskBuilder = new TaskConverter(propertyReader);
								current = taskBuilder.getMapiMessage();
								break;
							case 3:
								MapiItemBuilder itemBuilder = new MapiItemBuilder(propertyReader);
								current = itemBuilder.getMessage();
								break;
							case 4:
								MessageReader mailBuilder = new MessageReader(propertyReader);
								current = mailBuilder.buildMessage();
								break;
							default:
								throw new NotImplementedException();
						}
						// Attachment bytes are loaded from the archive entry named by the flat URL
						// property. For one MIME tag, the entry is parsed as a mail message,
						// converted to a Unicode MapiMessage, removed at i and re-added under the
						// message subject. Otherwise the bytes are stored as the attachment's
						// binary data.
						if (current.getAttachments().size() > 0)
						{
							for (int i = 0;i < current.getAttachments().size(); i++)
							{
								MapiAttachment attachment = current.getAttachments().get_Item(i);
								String internalPath = attachment.getPropertyString(KnownPropertyList.FLAT_URL_NAME.getTag());
								if (internalPath != null || attachment.getBinaryData() != null || attachment.getObjectData() == null)
								{
									ZipLocalEntry entry = storage.readEntryByName(internalPath);
									if (ResourceStringDecoder.decode(new byte[]{}).equals(attachment.getMimeTag()))
									{
										MailMessage message = MailMessage.loadStream(new MemoryStream(entry.getData()));
										MapiMessage embeddedMessage = MapiMessage.fromMailMessage(message, MapiConversionOptions.getUnicodeFormat());
										current.getAttachments().removeAt(i);
										current.getAttachments().add(message.getSubject(), embeddedMessage);
									}
									else
									{
										current.getAttachments().get_Item(i).setProperty(KnownPropertyList.ATTACH_DATA_BINARY, entry.getData());
									}
								}
							}
						}
					}
				}
				finally
				{
					if (propertyReader != null)
					{
						propertyReader.dispose();
					}
				}
				// Returns true even when the subtree yields no element, in which case current
				// stays null.
				return true;
			}
			else
			{
				return false;
			}
		}
		
		
		/**
		 * Returns true when the reader is positioned on an item of the folder. An existing reader
		 * is first moved past a depth-1 node of type 0xF, and reaching type 0xF at depth 0 closes
		 * it. loadFolder then decides whether a new entry is opened or enumeration ends.
		 */
		private boolean openFolderReader()
		{
			if (reader != null)
			{
				if (reader.getNodeType() == 0xF && reader.getDepth() == 1)
				{
					reader.read();
				}
				if (reader.getNodeType() == 0xF && reader.getDepth() == 0)
				{
					reader.close();
					reader = null;
				}
				else
				{
					return true;
				}
			}
			if (storage.loadFolder(folder))
			{
				ZipLocalEntry entry = null;
				// Only an EntryIndex current entry yields data. Anything else leaves entry null,
				// which then throws.
				if (TypeCast.isInstanceOf(storage.getCurrentEntry(), EntryIndex.class))
				{
					//specified entry found
					EntryIndex index = (EntryIndex)storage.getCurrentEntry();

					//read entry
					entry = storage.readEntryAt(index.getStart());
				}
				if (entry == null)
				{
					//reading of the current entry failed
					throw new InvalidOperationException();
				}
	
	
	
				PropertyReaderSettings options = new PropertyReaderSettings();
	
				options.setIgnoreWhitespace(true);
					
				options.setIgnoreComments(true);
	
				options.setConformanceLevel(1);
	
				// The entry bytes are decoded as ASCII through PatternBlankingReader, which blanks
				// its two patterns before the PropertyReader parses the text.
				reader = PropertyReader.create(new PatternBlankingReader(new MemoryStream(entry.getData()), AsciiEncoder.getInstance()), options);
	
				// The two reads must land on a node of type 1 at depth 0 and then on one at depth
				// 1, so the reader sits on the first item when true is returned. Any other shape
				// throws InvalidOperationException.
				if (!reader.read() || reader.getNodeType() != 1 || reader.getDepth() != 0)
				{
					throw new InvalidOperationException();
				}
	
				if (!reader.read() || reader.getNodeType() != 1 || reader.getDepth() != 1)
				{
					throw new InvalidOperationException();
				}
				return true;
			}
			else
			{
				return false;
			}
		}

		@Override
		public final IGenericEnumerator<MapiMessage> iterator()
		{
			// Returns itself, so the enumerable can be walked only once, and a second loop
			// continues from where the first one stopped.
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
			return getCurrent();
		}
	
		/** Blanks out two fixed character sequences in the text it reads. */
		private static class PatternBlankingReader extends StreamReader
		{
			private final char[] firstPattern = {};

			private final char[] secondPattern = {};

			public PatternBlankingReader(Stream stream, AsciiEncoder encoding)
			{
				super(stream, encoding);
			}

			@Override
			public int read(char[] buffer, int index, int count)
			{
				// n is returned unchanged, and a non-positive count skips the pattern search
				// entirely.
				int n = super.read(buffer, index, count);

				if (n <= 0)
				{
					return n;
				}

				int pos = findPattern(buffer, firstPattern);
				if (pos >= 0)
				{
					// A first-pattern match is overwritten with 16 spaces from its start, and a
					// second-pattern match with 7, so the text length stays the same.
					for (int i = pos; i < pos + 16; i++)
					{
						buffer[i] = ' ';
					}
				}

				pos = findPattern(buffer, secondPattern);
				if (pos >= 0)
				{
					for (int i = pos; i < pos + 7; i++)
					{
						buffer[i] = ' ';
					}
				}

				return n;
			}

			// Knuth-Morris-Pratt search; returns the start index of the pattern or -1
			private int findPattern(char[] text, char[] pattern)
			{
				int k = 0;
				int m = 0;
				int patternSize = pattern.length;
				// failure[i] holds the longest proper border length of pattern[0..i), with -1 at
				// index 0. For the pattern abab, the table is -1, 0, 0, 1, 2.
				int[] failure = new int[patternSize + 1];
				for (int i = 0; i < failure.length; i++)
				{
					failure[i] = -1;
				}
				for (int i = 1; i <= patternSize; i++)
				{
					k = failure[i - 1];
					while (k != -1 && (pattern[k] != pattern[i - 1]))
					{
						k = failure[k];
					}
					failure[i] = k + 1;
				}
				k = 0;
				// Scans the full length of the text array. On a match, m has just passed the last
				// matched character, so m - patternSize is the start index.
				int len = text.length;
				while (m < len)
				{
					while (k != -1 && ((k == patternSize) || (pattern[k] != text[m])))
					{
						k = failure[k];
					}
					k++;
					m++;
					if (k == patternSize)
					{
						return m - patternSize;
					}
				}
				return -1;
			}
		}
	}

	/**
	 * The order of these element names fixes the switch cases in hasNext, so reordering them
	 * changes which converter each item gets.
	 */
	private static final CategoryMapper formatMapper = new CategoryMapper(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));

}
