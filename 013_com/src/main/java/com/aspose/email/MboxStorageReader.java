package com.aspose.email;

import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.common.BooleanParser;
import com.aspose.email.internal.core.DisposeHelper;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.globalization.CultureProvider;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.binaryio.FileSystemPaths;
import com.aspose.email.internal.text.TextMatcher;
import com.aspose.email.internal.xml.ContactEncoder;
import com.aspose.email.internal.xml.FolderNode;
import com.aspose.email.internal.xml.XmlStreamWriter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;
import java.util.Iterator;

/// 
/// Represents Mbox file (a container of emails, in fact, a mail storage file) reader.
/// 
public abstract class MboxStorageReader
	implements IDisposable, Closeable
{
	private static final String asctimeLayoutA = ByteStringHelper.decode(new byte[]{});
	private static final String asctimeLayoutB = ByteStringHelper.decode(new byte[]{});
	private static final String asctimeLayoutC = ByteStringHelper.decode(new byte[]{});
	private static final String asctimeLayoutD = ByteStringHelper.decode(new byte[]{});

	private boolean disposed;
	private String fileName;
	private final boolean leaveOpen;
	
	protected final Encodings preferredTextEncoding;
	
	private MimeItemCopyEventHandler emlCopyingEventHandler;

	public final MimeItemCopyEventHandler getEmlCopyingEventHandler()
	{
		return emlCopyingEventHandler;
	}

	public final void setEmlCopyingEventHandler(MimeItemCopyEventHandler value)
	{
		emlCopyingEventHandler = value;
	}

	private MimeItemCopyEventHandler emlCopiedEventHandler;

	public final MimeItemCopyEventHandler getEmlCopiedEventHandler()
	{
		return emlCopiedEventHandler;
	}

	public final void setEmlCopiedEventHandler(MimeItemCopyEventHandler value)
	{
		emlCopiedEventHandler = value;
	}

	private NewStorageEventHandler mboxFileCreatedEventHandler;

	public final NewStorageEventHandler getMboxFileCreatedEventHandler()
	{
		return mboxFileCreatedEventHandler;
	}

	public final void setMboxFileCreatedEventHandler(NewStorageEventHandler value)
	{
		mboxFileCreatedEventHandler = value;
	}

	private NewStorageEventHandler mboxFileFilledEventHandler;

	public final NewStorageEventHandler getMboxFileFilledEventHandler()
	{
		return mboxFileFilledEventHandler;
	}

	public final void setMboxFileFilledEventHandler(NewStorageEventHandler value)
	{
		mboxFileFilledEventHandler = value;
	}
	
	private final Stream baseStream;

	protected MboxStorageReader(InputStream stream, MboxLoadOptions options)
	{
		this(Stream.fromJava(stream), options);
	}
	
	protected MboxStorageReader(Stream stream, MboxLoadOptions options)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}));
		}

		if (options == null)
		{
			options = new MboxLoadOptions();
		}

		leaveOpen = options.getLeaveOpen();
		baseStream = stream;
		messageIndex = 0;
		dataContext = options.getReader();
		preferredTextEncoding = options.getTextEncoding();
	}

	protected MboxStorageReader(String fileName, MboxLoadOptions options)
	{
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}));
		}

		this.fileName = fileName;
		
		if (options == null)
		{
			options = new MboxLoadOptions();
		}
		
		FileStream stream = null;
		try
		{
			stream = new FileStream(fileName, 3, 1);
			leaveOpen = options.getLeaveOpen();
			baseStream = stream;
			messageIndex = 0;
			dataContext = options.getReader();
			preferredTextEncoding = options.getTextEncoding();
		}
		catch (RuntimeException e)
		{
			if (stream != null)
			{
				stream.close();
			}

			throw e;
		}
	}

	Stream getBaseStream()
	{
		return baseStream;
	}
	
	private long currentDataSize;
	
	public final long getCurrentDataSize()
	{
		return currentDataSize;
	}
	
	protected final void setCurrentDataSize(long value)
	{
		currentDataSize = value;
	}
	
	/// 
	/// Reads input stream, identifies the Mbox format, and returns an appropriate reader instance.
	/// 
	/// Input stream containing the data to read.
	/// Options for Mbox file loading.
	/// An instance of Mbox storage reader for reading a stream.
	public static MboxStorageReader createReader(InputStream stream, MboxLoadOptions options)
	{
		return createReaderByFormat(Stream.fromJava(stream), options);
	}

	public static MboxStorageReader createReader(Stream stream, MboxLoadOptions options)
	{
		return createReaderByFormat(stream, options);
	}

	static MboxStorageReader createReaderByFormat(Stream stream, MboxLoadOptions options)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}));
		}

		return isMarkerLine(MboxoMarker, stream) ?
			new MboxoStorageReader(stream, options) :
			new MboxrdStorageReader(stream, options);
	}

	/// 
	/// Reads input file, identifies the format, and returns an appropriate reader instance.
	/// 
	/// Full name of the file to read the data from.
	/// Options for Mbox file loading.
	/// An instance of Mbox storage reader for reading a file.
	public static MboxStorageReader createReader(String fileName, MboxLoadOptions options)
	{
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}));
		}

		FileStream stream = null;
		try
		{
			stream = new FileStream(fileName, 3, 1);
			return createReaderByFormat(stream, options);
		}
		catch (RuntimeException e)
		{
			if (stream != null)
			{
				stream.close();
			}

			throw e;
		}
	}

	/// 
	/// Enumerates messages in the storage with default loading options.
	///  
	public final IGenericEnumerable<MailMessage> enumerateMessages()
	{
		return new MailMessageEnumerable(this, (EmlLoadOptions)null, (MailQuery)null, 0, -1);
	}

	/// 
	/// Enumerates MailMessage objects in the storage.
	/// 
	/// MailQuery object that specifies conditions for messages that need to be iterated while MBOX file processing; if null, all messages will be processed.
	/// 
	/// This method permits reading massive MBOX files, because only one MailMessage object is present in memory
	/// at any time while the enumeration process is being performed.
	public final IGenericEnumerable<MailMessage> enumerateMessages(MailQuery query)
	{
		return new MailMessageEnumerable(this, (EmlLoadOptions)null, query, 0, -1);
	}

	/// 
	/// Enumerates MailMessage objects in the storage starting from a specified message index and up to a specified message count.
	/// 
	/// The index of the first message.
	/// The number of messages that need to be processed.
	/// 
	/// This method permits reading massive MBOX files, because only one MailMessage object is present in memory
	/// at any time while the enumeration process is being performed.
	public final IGenericEnumerable<MailMessage> enumerateMessages(int startIndex, int count)
	{
		if (startIndex >= getTotalItemsCount())
		{
			throw new ArgumentOutOfRangeException(ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}));
		}

		return new MailMessageEnumerable(this, (EmlLoadOptions)null, (MailQuery)null, startIndex, count);
	}

	/// 
	/// Enumerates basic information about each message in the storage.
	///  
	public final IGenericEnumerable<MboxMessageInfo> enumerateMessageInfo()
	{
		return new MboxMessageInfoEnumerable(this, (MailQuery)null, 0, -1);
	}

	/// 
	/// Enumerates MboxMessageInfo objects in the storage filtered by specified conditions coming from MailQuery object.
	/// 
	/// MailQuery object that specifies conditions for messages that need to be iterated while MBOX file processing; if null, all messages will be processed.
	/// 
	/// This method permits reading massive MBOX files, because only one object is present in memory
	/// at any time while the enumeration process is being performed.
	public final IGenericEnumerable<MboxMessageInfo> enumerateMessageInfo(MailQuery query)
	{
		return new MboxMessageInfoEnumerable(this, query, 0, -1);
	}

	/// 
	/// Enumerates MboxMessageInfo objects in the storage starting from a specified message index and up to a specified message count.
	/// 
	/// The index of the first message.
	/// The number of messages that need to be processed.
	/// 
	/// This method permits reading massive MBOX files, because only one object is present in memory
	/// at any time while the enumeration process is being performed.
	public final IGenericEnumerable<MboxMessageInfo> enumerateMessageInfo(int startIndex, int count)
	{
		return new MboxMessageInfoEnumerable(this, (MailQuery)null, startIndex, count);
	}

	public final MailMessage extractMessage(String id, EmlLoadOptions options)
	{
		MessageLocator messageLocator = new MessageLocator(id);
		long position = getBaseStream().getPosition();
		long offset = messageLocator.getLength();
		getBaseStream().seek(offset, 0);

		MemoryStream stream = new MemoryStream();
		MailMessage message;
		try
		{
			byte[] bs;
			while ((bs = readLine(getBaseStream())) != null)
			{
				if ((byteArrayStartsFromMarker(bs, FromMarker) && containsAsctime(bs) || byteArrayStartsFromMarker(bs, MboxoMarker)))
				{
					break;
				}

				stream.write(bs, 0, bs.length);
			}

			if (stream.getLength() <= 0)
			{
				return null;
			}

			EmlLoadOptions options1 = options;
			if (options1 == null)
			{
				options1 = new EmlLoadOptions();
				options1.setConversionSettings((ConversionSettings)dataContext);
				options1.setPreferredTextEncoding(preferredTextEncoding);
			}

			message = MailMessage.loadEml(stream, options1);
			message.setContentSource(dataContext);
			
			if (LicenseState.isMetered())
				Metered.reportBytesUsed(getCurrentDataSize());
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}

		getBaseStream().seek(position, 0);
		return message;
	}

	/// 
	/// Enumerates messages in the storage with loading options specified by EmlLoadOptions object.
	/// 
	/// EmlLoadOptions object that specifies EML-loading pecific options.
	/// If null passed instead of loading options, default loading options will be applied.
	/// 
	/// This method permits reading massive MBOX files, because only one MailMessage object is present in memory
	/// at any time while the enumeration process is being performed.
	public final IGenericEnumerable<MailMessage> enumerateMessages(EmlLoadOptions options)
	{
		return new MailMessageEnumerable(this, options, (MailQuery)null, 0, -1);
	}

	/// 
	/// Enumerates MailMessage objects in the storage filtered by specified conditions coming from MailQuery object.
	/// 
	/// EmlLoadOptions object that specifies EML-loading pecific options.
	/// If null passed instead of loading options, default loading options will be applied.
	/// MailQuery object that specifies conditions for messages that need to be iterated while MBOX file processing; if null, all messages will be processed.
	/// 
	/// This method permits reading massive MBOX files, because only one MailMessage object is present in memory
	/// at any time while the enumeration process is being performed.
	public final IGenericEnumerable<MailMessage> enumerateMessages(EmlLoadOptions options, MailQuery query)
	{
		return new MailMessageEnumerable(this, options, query, 0, -1);
	}

	/// 
	/// Enumerates MailMessage objects in the storage with loading options specified by EmlLoadOptions object,
	/// starting from a specified message index and up to a specified message count.
	/// 
	/// EmlLoadOptions object that specifies EML-loading pecific options.
	/// If null passed instead of loading options, default loading options will be applied.
	/// The index of the first message.
	/// The number of messages that need to be processed.
	/// 
	/// This method permits reading massive MBOX files, because only one MailMessage object is present in memory
	/// at any time while the enumeration process is being performed.
	public final IGenericEnumerable<MailMessage> enumerateMessages(EmlLoadOptions options, int startIndex, int count)
	{
		if (startIndex >= getTotalItemsCount())
		{
			throw new ArgumentOutOfRangeException(ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}));
		}

		return new MailMessageEnumerable(this, options, (MailQuery)null, startIndex, count);
	}

	/// 
	/// Splits current MBOX file into MBOX files of the given size.
	/// 
	/// The resulting file size.
	/// The path to the storing directory.
	public final void splitInto(long chunkSize, String outputPath)
	{
		splitInto(chunkSize, outputPath, null);
	}

	/// 
	/// Splits current MBOX file into MBOX files of the given size.
	/// 
	/// The resulting file size.
	/// The path to the storing directory.
	/// The prefix for resulting files to be inserted into the naming pattern.
	public final void splitInto(long chunkSize, String outputPath, String partFileNamePrefix)
	{
		cancelled = false;
		
		int partIndex = 0;
		String partName = buildPartFileName(outputPath, partFileNamePrefix, partIndex);
		MboxStorageWriter writer = new MboxrdStorageWriter(FileHelper.create(partName), new MboxSaveOptions());
		raiseMboxFileCreated(new NewStorageEventArgs(partName));

		long nextChunkLimit = chunkSize;
		for (MailMessage message : enumerateMessages())
		{
			raiseEmlCopying(new MimeItemCopyEventArgs(message));
			writer.writeMessage(message);
			raiseEmlCopied(new MimeItemCopyEventArgs(message));

			if (getBaseStream().getPosition() >= nextChunkLimit)
			{
				raiseMboxFileFilled(new NewStorageEventArgs(partName));

				nextChunkLimit = getBaseStream().getPosition() + chunkSize;
				++partIndex;
				partName = buildPartFileName(outputPath, partFileNamePrefix, partIndex);

				writer.dispose();
				writer = new MboxrdStorageWriter(FileHelper.create(partName), new MboxSaveOptions());
				raiseMboxFileCreated(new NewStorageEventArgs(partName));
			}
			if (cancelled)
			{
				raiseMboxFileFilled(new NewStorageEventArgs(partName));
				writer.dispose();
				return;
			}
		}

		raiseMboxFileFilled(new NewStorageEventArgs(partName));
		writer.dispose();
	}

	private volatile boolean cancelled = false;

	public final void cancel()
	{
		cancelled = true;
	}

	private String buildPartFileName(String outputPath, String partFileNamePrefix, int index)
	{
		String pathToFile = !StringHelper.isNullOrEmpty(fileName) ? FileSystemPaths.getFileNameWithoutExtension(fileName) : StringHelper.EMPTY;
		String extension = !StringHelper.isNullOrEmpty(fileName) ? FileSystemPaths.getExtension(fileName) : ByteStringHelper.decode(new byte[]{});
		return FileSystemPaths.combine(outputPath, StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{partFileNamePrefix, pathToFile, NumberFormatter.format(index), extension}));
	}

	protected static final byte[] FromMarker = {};
	protected static final byte[] EmptyFromMarkerCRLF = {};
	protected static final byte[] EmptyFromMarkerCR = {};
	protected static final byte[] EmptyFromMarkerLF = {};
	protected static final byte[] MboxoMarker = {};
	
	int messageIndex;

	/// 
	/// Reads next message from the storage.
	/// 
	public abstract MailMessage readNextMessage();

	/// 
	/// Reads next required headers from the current message.
	/// 
	/// Required headers
	public abstract MailMessage readNextMessage(String[] headers);

	/// 
	/// Reads next message from the storage with loading options specified by EmlLoadOptions object.
	/// 
	/// EmlLoadOptions object that specifies EML-loading pecific options.
	/// If null passed instead of loading options, default loading options will be applied.
	public abstract MailMessage readNextMessage(EmlLoadOptions options);

	/// 
	/// Reads next required headers from the current message with loading options specified by EmlLoadOptions object.
	/// 
	/// Required headers 
	/// EmlLoadOptions object that specifies EML-loading pecific options.
	/// If null passed instead of loading options, default loading options will be applied.
	public abstract MailMessage readNextMessage(String[] headers, EmlLoadOptions options);

	/// 
	/// Returns information about the next message.
	/// 
	public abstract MboxMessageInfo nextMessage();

	/// 
	/// Gets the total count of available items (messages) in the Mbox storage.
	/// 
	public abstract int getTotalItemsCount();

	abstract void skipMessages(int messageCount);

	abstract MailMessage readMessageAt(EmlLoadOptions options, int index);

	abstract MboxMessageInfo readMessageInfoAt(int index);

	/// 
	/// Releases all resources used by current reader object.
	/// 
	@Override
	public final void dispose()
	{
		dispose(true);
		DisposeHelper.suppressFinalize(this);
	}
	
	@Override
	public void close()
	{
		dispose();
	}

	private void raiseEmlCopying(MimeItemCopyEventArgs args)
	{
		if (getEmlCopyingEventHandler() != null)
		{
			getEmlCopyingEventHandler().invoke(this, args);
		}
	}

	private void raiseEmlCopied(MimeItemCopyEventArgs args)
	{
		if (getEmlCopiedEventHandler() != null)
		{
			getEmlCopiedEventHandler().invoke(this, args);
		}
	}

	private void raiseMboxFileCreated(NewStorageEventArgs args)
	{
		if (getMboxFileCreatedEventHandler() != null)
		{
			getMboxFileCreatedEventHandler().invoke(this, args);
		}
	}

	private void raiseMboxFileFilled(NewStorageEventArgs args)
	{
		if (getMboxFileFilledEventHandler() != null)
		{
			getMboxFileFilledEventHandler().invoke(this, args);
		}
	}

	Object dataContext = new ConversionSettings();
	
	final int getDataPosition()
	{
		byte[][] dataBuffer = new byte[][] {null};
		int length = ConversionSettings.unwrapValue((ConversionSettings)dataContext, dataBuffer);
		byte[] data = dataBuffer[0];
		return length;
	}

	protected void dispose(boolean disposing)
	{
		if (!disposed)
		{
			if (disposing)
			{
				if (!this.leaveOpen)
				{
					baseStream.dispose();
				}
			}
		}

		disposed = true;
	}

	protected static boolean byteArrayStartsFromMarker(byte[] array, byte[] marker)
	{
		if (array == null || array.length < marker.length)
		{
			return false;
		}
		
		// a leading CR is skipped while comparing
		int crShift = 0;

		for (int i = 0; i < marker.length; i++)
		{
			if (i == 0 && (array[i] & 0xFF) == 0x0D)
			{
				++crShift;
			}
			else if ((array[i] & 0xFF) != (marker[i - crShift] & 0xFF))
			{
				return false;
			}
		}

		return true;
	}

	protected static boolean containsAsctime(byte[] currentLine)
	{
		if (currentLine == null)
		{
			return false;
		}

		String lineStr = Encodings.getDefault().getString(currentLine);
		return TextMatcher.matches(lineStr, asctimeLayoutA) ||
			TextMatcher.matches(lineStr, asctimeLayoutB) ||
			TextMatcher.matches(lineStr, asctimeLayoutC) ||
			TextMatcher.matches(lineStr, asctimeLayoutD);
	}

	protected static byte[] readLine(Stream stream)
	{
		ByteArrayOutputStream tempArray = new ByteArrayOutputStream(100);

		int currentChar;
		while ((currentChar = stream.readByte()) != -1)
		{
			tempArray.write((byte) currentChar);

			if (currentChar == 0x0A)
			{
				break;
			}

			if (currentChar == 0x0D)
			{
				int nextChar = stream.readByte();

				if (nextChar == 0x0A)
				{
					tempArray.write((byte) nextChar);
				}
				else if (stream.getPosition() != stream.getLength())
				{
					stream.setPosition(stream.getPosition() - 1);
				}
				break;
			}
		}

		if (tempArray.size() > 0)
		{
			return tempArray.toByteArray();
		}

		return null;
	}

	private static boolean isMarkerLine(byte[] marker, Stream stream)
	{
		long pos = stream.getPosition();
		boolean result = false;
		byte[] currentLine = readLine(stream);

		if (currentLine != null)
		{
			result = byteArrayStartsFromMarker(currentLine, marker);
		}

		stream.setPosition(pos);
		return result;
	}

	private static class MailMessageEnumerable implements IGenericEnumerable<MailMessage>
	{
		private final MboxStorageReader reader;
		private final EmlLoadOptions emlOptions;
		private final MailQuery query;
		private final int startIndex;
		private final int count;
	    
		public MailMessageEnumerable(MboxStorageReader reader, EmlLoadOptions emlOptions, MailQuery query, int startIndex, int count)
		{
			this.reader = reader;
			this.emlOptions = emlOptions;
			this.query = query;
			this.startIndex = startIndex;
			this.count = count;
		}
	    
		@Override
		public final IGenericEnumerator<MailMessage> iterator()
		{
			return new MailMessageEnumerator(reader, emlOptions, query, startIndex, count);
		}
	}
	
	private static class MailMessageEnumerator implements IGenericEnumerator
	{
		private final MboxStorageReader reader;
		private MailMessage current;
		private final EmlLoadOptions options;
		private final MailQuery query;
		private FolderNode filterNode;
		private final int count;

		public MailMessageEnumerator(MboxStorageReader reader, EmlLoadOptions options, MailQuery query, int startIndex, int count)
		{
			this.reader = reader;
			this.options = options;
			this.query = query;
			this.count = count;

			if (query != null)
			{
				String encodedXml = StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{Tokens.QUERY_ROOT, Tokens.QUERY_NODE});
				ContactEncoder encoder = new ContactEncoder();

				MemoryStream stream = new MemoryStream();
				try
				{
					XmlStreamWriter xmlWriter = XmlStreamWriter.create(stream);
					xmlWriter.writeStartElement(Tokens.QUERY_ROOT);
					query.writeXml(xmlWriter);
					xmlWriter.writeEndElement();
					xmlWriter.flush();

					stream.seek(0L, 0);
					encoder.load(stream);

					xmlWriter.close();
				}
				finally
				{
					if (stream != null)
					{
						stream.dispose();
					}
				}

				filterNode = encoder.selectSingleNode(encodedXml);
			}

			if (startIndex != 0)
			{
				this.reader.skipMessages(startIndex);
			}
		}

		@Override
		public final void dispose()
		{
			reset();
		}

		@Override
		public final boolean hasNext()
		{
			MailMessage nextResult;

			if (filterNode != null)
			{
				do
				{
					nextResult = reader.readMessageAt(options, count);
				} while (nextResult != null && !matches(filterNode, nextResult));
			}
			else
			{
				nextResult = reader.readMessageAt(options, count);
			}

			if (nextResult != null)
			{
				current = nextResult;
				return true;
			}
			else
			{
				return false;
			}
		}

		@Override
		public final void reset()
		{
			if (reader != null && reader.getBaseStream() != null)
			{
				reader.getBaseStream().setPosition(0);
			}

			current = null;
		}
		
		public final MailMessage getCurrent()
		{
			return current;
		}
		
		private boolean matches(FolderNode melem, MailMessage message)
		{
			if (melem == null || melem.getAttributes() == null)
			{
				return false;
			}

			if (melem.getAttributes().getNamedItem(Tokens.GROUP_TYPE) != null)
			{
				String method = melem.getAttributes().getNamedItem(Tokens.GROUP_TYPE).getValue();
				switch (filterTypeMap.indexOf(method))
				{
					case 0:
						return matchesAll(melem, message);
					case 1:
						return matchesAny(melem, message);
					default:
						return false;
				}
			}
			else if (melem.getAttributes().getNamedItem(Tokens.FIELD) != null)
			{
				return matchesField(melem, message);
			}
			else
			{
				return false;
			}
		}

		private boolean matchesAny(FolderNode melem, MailMessage message)
		{
			Iterator iterator = melem.getChildNodes().iterator();
			while (iterator.hasNext())
			{
				if (matches((FolderNode)iterator.next(), message))
				{
					return true;
				}
			}

			return false;
		}

		private boolean matchesAll(FolderNode melem, MailMessage message)
		{
			Iterator iterator = melem.getChildNodes().iterator();
			while (iterator.hasNext())
			{
				if (!matches((FolderNode)iterator.next(), message))
				{
					return false;
				}
			}

			return true;
		}

		private boolean matchesField(FolderNode melem, MailMessage message)
		{
			if (melem.getAttributes() == null)
			{
				return false;
			}

			String field = ImapSearchEvaluator.getPropertyValue(melem, Tokens.FIELD);
			String value = ImapSearchEvaluator.getPropertyValue(melem, Tokens.VALUE);
			String date = ImapSearchEvaluator.getPropertyValue(melem, Tokens.DATE);

			boolean bCase = false;
			if (melem.getAttributes().getNamedItem(Tokens.CASE_SENSITIVE) != null)
			{
				bCase = BooleanParser.parse(melem.getAttributes().getNamedItem(Tokens.CASE_SENSITIVE).getValue());
			}

			if (StringHelper.isNullOrEmpty(field) || StringHelper.isNullOrEmpty(value))
			{
				return false;
			}

			switch (filterTypeMap.indexOf(field))
			{
				case 2:
				{
					return ImapSearchEvaluator.compareStrings(message.getSubject(), value, date, bCase)
						|| ImapSearchEvaluator.compareStrings(message.getFrom().toString(), value, date, bCase)
						|| ImapSearchEvaluator.compareStrings(!StringHelper.isNullOrEmpty(message.getBody()) ? message.getBody() : message.getHtmlBodyText(true), value, date, bCase)
						|| ImapSearchEvaluator.compareStrings(message.getTo().toString(), value, date, bCase);
				}
				case 3:
				{
					return ImapSearchEvaluator.compareStrings(message.getSubject(), value, date, bCase);
				}
				case 4:
				{
					return ImapSearchEvaluator.compareStrings(!StringHelper.isNullOrEmpty(message.getBody()) ? message.getBody() : message.getHtmlBodyText(true), value, date, bCase);
				}
				case 5:
				{
					return ImapSearchEvaluator.compareStrings(message.getTo().toString(), value, date, bCase);
				}
				case 6:
				{
					return ImapSearchEvaluator.compareStrings(message.getCC().toString(), value, date, bCase);
				}
				case 7:
				{
					return ImapSearchEvaluator.compareStrings(message.getBcc().toString(), value, date, bCase);
				}
				case 8:
				{
					return ImapSearchEvaluator.compareStrings(message.getFrom().toString(), value, date, bCase);
				}
				case 9:
				{
					if (!DateTime.op_Equality(message.getDate2(), DateTime.MinValue))
					{
						DateTime dt = DateTime.parse(date, CultureProvider.getFormatProvider()).Clone();
						int time = date.length() > 12 ? 1 : 0;
						return ImapSearchEvaluator.compareDates(message.getDate2().Clone(), value, dt.Clone(), time);
					}

					return false;
				}
			}

			throw new NotSupportedException(StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{field}));
		}
		
		@Override
		public void remove()
		{
			throw new UnsupportedOperationException();
		}
		
		@Override
		public Object next()
		{
			return this.getCurrent();
		}
	}

	private static class MboxMessageInfoEnumerable implements IGenericEnumerable<MboxMessageInfo>
	{
		private final MboxStorageReader reader;
		private final MailQuery query;
		private final int startIndex;
		private final int count;
	    
		public MboxMessageInfoEnumerable(MboxStorageReader reader, MailQuery query, int startIndex, int count)
		{
			this.reader = reader;
			this.query = query;
			this.startIndex = startIndex;
			this.count = count;
		}
	    
		@Override
		public final IGenericEnumerator<MboxMessageInfo> iterator()
		{
			return new MboxMessageInfoEnumerator(reader, query, startIndex, count);
		}
	}

	private static class MboxMessageInfoEnumerator implements IGenericEnumerator
	{
		private final MboxStorageReader reader;
		private MboxMessageInfo current;
		private final MailQuery query;
		private FolderNode filterNode;
		private final int startIndex;
		private final int count;

		public MboxMessageInfoEnumerator(MboxStorageReader reader, MailQuery query, int startIndex, int count)
		{
			this.reader = reader;
			this.query = query;
			this.startIndex = startIndex;
			this.count = count;

			if (query != null)
			{
				String encodedXml = StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{Tokens.QUERY_ROOT, Tokens.QUERY_NODE});
				ContactEncoder encoder = new ContactEncoder();

				MemoryStream stream = new MemoryStream();
				try
				{
					XmlStreamWriter xmlWriter = XmlStreamWriter.create(stream);
					xmlWriter.writeStartElement(Tokens.QUERY_ROOT);
					query.writeXml(xmlWriter);
					xmlWriter.writeEndElement();
					xmlWriter.flush();

					stream.seek(0L, 0);
					encoder.load(stream);

					xmlWriter.close();
				}
				finally
				{
					if (stream != null)
					{
						stream.dispose();
					}
				}

				filterNode = encoder.selectSingleNode(encodedXml);
			}

			if (startIndex != 0)
			{
				this.reader.skipMessages(startIndex);
			}
		}

		@Override
		public final void dispose()
		{
			reset();
		}

		@Override
		public final boolean hasNext()
		{
			MboxMessageInfo nextResult;

			if (filterNode != null)
			{
				do
				{
					nextResult = reader.readMessageInfoAt(count);
				} while (nextResult != null && !nextResult.matches(filterNode));
			}
			else
			{
				nextResult = reader.readMessageInfoAt(count);
			}

			if (nextResult != null)
			{
				current = nextResult;
				return true;
			}
			else
			{
				return false;
			}
		}

		@Override
		public final void reset()
		{
			if (reader != null && reader.getBaseStream() != null)
			{
				reader.getBaseStream().setPosition(0);
			}

			current = null;
		}
		
		public final MboxMessageInfo getCurrent()
		{
			return current;
		}
		
		@Override
		public void remove()
		{
			throw new UnsupportedOperationException();
		}
		
		@Override
		public Object next()
		{
			return this.getCurrent();
		}
	}

	private static final FieldMap filterTypeMap = new FieldMap(ByteStringHelper.decode(new byte[]{}), "", ByteStringHelper.decode(new byte[]{}),
		ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}), "", "",
		ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}),
		ByteStringHelper.decode(new byte[]{}));
}
