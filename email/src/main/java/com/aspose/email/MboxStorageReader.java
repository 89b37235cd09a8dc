package com.aspose.email;

import com.aspose.email.internal.b.IntHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.FileNameHelper;
import com.aspose.email.internal.io.FileStreamFactory;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.regex.CharsetConverter;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public abstract class MboxStorageReader implements  IDisposable, java.io.Closeable
{
	/** 
	 Event for copying mime message item from mbox to eml storage.
	 
	*/
	private MimeItemCopyEventHandler emlCopyingHandler;
	public final MimeItemCopyEventHandler getEmlCopyingEventHandler()
	{
		return this.emlCopyingHandler;
	}
		public final void setEmlCopyingEventHandler(MimeItemCopyEventHandler value)
	{

		this.emlCopyingHandler = value;
	}
	
	
	/** 
	 Event for copied mime message item from mbox to eml storage.
	 
	*/
	private MimeItemCopyEventHandler emlCopiedHandler;
	public final MimeItemCopyEventHandler getEmlCopiedEventHandler()
	{
		return this.emlCopiedHandler;
		}
		public final void setEmlCopiedEventHandler(MimeItemCopyEventHandler value)
		{
			this.emlCopiedHandler = value;
	}
	
	
	/** 
	 Event raised when a new mbox part file is created while splitting.
	 
	*/
	private NewStorageEventHandler mboxFileCreatedHandler;
	public final NewStorageEventHandler getMboxFileCreatedEventHandler()
	{
		return this.mboxFileCreatedHandler;
		}
		public final void setMboxFileCreatedEventHandler(NewStorageEventHandler value)
		{
			this.mboxFileCreatedHandler = value;
	}
	
	
	/** 
	 Event raised when an mbox part file has been filled while splitting.
	 
	*/
	private NewStorageEventHandler mboxFileFilledHandler;
	public final NewStorageEventHandler getMboxFileFilledEventHandler()
	{
		return this.mboxFileFilledHandler;
		}
		public final void setMboxFileFilledEventHandler(NewStorageEventHandler value)
		{
			this.mboxFileFilledHandler = value;
	}
	
	
	protected static final byte[] FromMarker = new byte[]{};
	protected static final byte[] EmptyFromMarkerCRLF = new byte[]{};
	protected static final byte[] EmptyFromMarkerCR = new byte[]{};
	protected static final byte[] EmptyFromMarkerLF = new byte[]{};
	protected static final byte[] MboxoMarker = new byte[]{};
	private static final String asctimeFirst = XorStringDecoder.decode(new byte[]{});
	private static final String asctimeSecond = XorStringDecoder.decode(new byte[]{});
	private static final String asctimeThird = XorStringDecoder.decode(new byte[]{});
	private static final String asctimeFourth = XorStringDecoder.decode(new byte[]{});
	private String filePath;
	private boolean isDisposed;
	private final boolean leaveOpen;
	private final Stream stream;
	protected final TextEncoding preferredTextEncoding;
	private long currentDataSize;


	private static class MessageEnumerable implements IGenericEnumerable<MailMessage>
	{
		private final MboxStorageReader reader;
		private final EmlLoadOptions options;

		public MessageEnumerable(MboxStorageReader reader, EmlLoadOptions options)
		{
			this.reader = reader;
			this.options = options;
		}

		@Override
		public final IGenericEnumerator<MailMessage> iterator()
		{
			return new MessageEnumerator(reader, options);
		}
	}

	private static class MessageInfoEnumerable implements IGenericEnumerable<MboxMessageInfo>
	{
		private final MboxStorageReader reader;

		public MessageInfoEnumerable(MboxStorageReader reader)
		{
			this.reader = reader;
		}

		@Override
		public final IGenericEnumerator<MboxMessageInfo> iterator()
		{
			return new MessageInfoEnumerator(reader);
		}
	}

	private static class MessageEnumerator implements IGenericEnumerator
	{
		private final MboxStorageReader reader;
		private final EmlLoadOptions options;
		private MailMessage mailMessage;

		public MessageEnumerator(MboxStorageReader reader, EmlLoadOptions options)
		{
			this.reader = reader;
			this.options = options;
		}

		@Override
		public final void dispose()
		{
			this.reset();
		}

		@Override
		public final boolean hasNext()
		{
			MailMessage message = this.reader.readNextMessage(this.options);

			if (message != null)
			{
				this.mailMessage = message;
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
			if (this.reader != null && this.reader.getStream() != null)
			{
				this.reader.getStream().setPosition(0);
			}

			this.mailMessage = null;
		}

		public final MailMessage getCurrent()
		{
			return this.mailMessage;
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
	}

	private static class MessageInfoEnumerator implements IGenericEnumerator
	{
		private final MboxStorageReader reader;
		private MboxMessageInfo messageInfo;

		public MessageInfoEnumerator(MboxStorageReader reader)
		{
			this.reader = reader;
		}

		@Override
		public final void dispose()
		{
			this.reset();
		}

		@Override
		public final boolean hasNext()
		{
			MboxMessageInfo info = this.reader.nextMessage();

			if (info != null)
			{
				this.messageInfo = info;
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
			if (this.reader != null && this.reader.getStream() != null)
			{
				this.reader.getStream().setPosition(0);
			}

			this.messageInfo = null;
		}

		public final MboxMessageInfo getCurrent()
		{
			return this.messageInfo;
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
	}


	/** 
	 Initializes a new instance of the [MboxStorageReader] class.
	 
	 @param nativeStream Input storage stream.
	 @param options Load options; defaults are used when null.
	*/
	protected MboxStorageReader(InputStream nativeStream, MboxLoadOptions options)
	{
		this(Stream.fromJava(nativeStream), options);
	}

	/** 
	 Initializes a new instance of the [MboxStorageReader] class.
	 
	 @param stream Input storage stream.
	 @param options Load options; defaults are used when null.
	*/
	protected MboxStorageReader(Stream stream, MboxLoadOptions options)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
		}

		if (options == null)
		{
			options = new MboxLoadOptions();
		}

		this.leaveOpen = options.getLeaveOpen();
		this.stream = stream;
		this.state = 0;
		this.bufferHolder = options.getStream();
		this.preferredTextEncoding = options.getEncoding();
	}

	/** 
	 Initializes a new instance of the [MboxStorageReader] class.
	 
	 @param path Physical name of the mbox file to read.
	 @param options Load options; defaults are used when null.
	*/
	protected MboxStorageReader(String path, MboxLoadOptions options)
	{
		if (StringHelper.isNullOrEmpty(path))
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
		}

		this.filePath = path;

		if (options == null)
		{
			options = new MboxLoadOptions();
		}

		FileStream fileStream = null;

		try
		{
			fileStream = new FileStream(path, 3, 1);
			this.leaveOpen = options.getLeaveOpen();
			this.stream = fileStream;
			this.state = 0;
			this.bufferHolder = options.getStream();
			this.preferredTextEncoding = options.getEncoding();
		}
		catch (RuntimeException ex)
		{
			if (fileStream != null)
			{
				fileStream.close();
			}

			throw ex;
		}
	}

	/** 
	 Gets mbox storage stream.
	 
	 <value>Mbox storage stream.</value>
	*/
	Stream getStream()
	{
		return this.stream;
	}

	public final long getCurrentDataSize()
	{
		return this.currentDataSize;
	}

	protected final void setCurrentDataSize(long value)
	{
		this.currentDataSize = value;
	}

	/** 
	 Creates an instance of <code>MboxStorageReader</code> to read the data, given the input stream.
	 
	 @param stream Mbox storage input stream.
	 @param options Load options; defaults are used when null.
	 @return <code>MboxStorageReader</code> object;
	*/
	public static MboxStorageReader createReader(InputStream stream, MboxLoadOptions options)
	{
		return detectReader(Stream.fromJava(stream), options);
	}

	/** 
	 Creates an instance of <code>MboxStorageReader</code> to read the data, given the input stream.
	 
	 @param stream Mbox storage input stream.
	 @param options Load options; defaults are used when null.
	 @return <code>MboxStorageReader</code> object;
	*/
	public static MboxStorageReader createReader(Stream stream, MboxLoadOptions options)
	{
		return detectReader(stream, options);
	}

	// Picks the mboxo reader when the first line starts with the mboxo marker, the mboxrd reader otherwise.
	static MboxStorageReader detectReader(Stream stream, MboxLoadOptions options)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
		}

		if (lineStartsWithMarker(MboxoMarker, stream))
		{
			return new MboxoStorageReader(stream, options);
		}
		else
		{
			return new MboxrdStorageReader(stream, options);
		}
	}

	/** 
	 Creates an instance of <code>MboxStorageReader</code> to read the data from a file, given the specified file name.
	 
	 @param path Physical name of the mbox file to read.
	 @param options Load options; defaults are used when null.
	 @return <code>MboxStorageReader</code> object;
	*/
	public static MboxStorageReader createReader(String path, MboxLoadOptions options)
	{
		if (StringHelper.isNullOrEmpty(path))
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
		}

		FileStream fileStream = null;

		try
		{
			fileStream = new FileStream(path, 3, 1);
			return detectReader(fileStream, options);
		}
		catch (RuntimeException ex)
		{
			if (fileStream != null)
			{
				fileStream.close();
			}

			throw ex;
		}
	}

	/** 
	 Enumerate messages.
	 
	*/
	public final IGenericEnumerable<MailMessage> enumerateMessages()
	{
		return new MessageEnumerable(this, null);
	}

	/** 
	 Enumerate messages information.
	 
	*/
	public final IGenericEnumerable<MboxMessageInfo> enumerateMessageInfo()
	{
		return new MessageInfoEnumerable(this);
	}

	/** 
	 Extract message by mbox ID.
	 
	 @param messageId Mbox message ID.
	 @param options Load options for eml file.
	 @return MailMessage object. Null if there is no message with such ID.
	*/
	public final MailMessage extractMessage(String messageId, EmlLoadOptions options)
	{
		ByteRecord id = new ByteRecord(messageId);
		long currentPosition = this.getStream().getPosition();
		long position = id.getCount();
		this.getStream().seek(position, 0);
		MemoryStream messageStream = new MemoryStream();

		try
		{
			byte[] tmp = null;

			while ((tmp = readLine(this.getStream())) != null)
			{
				if ((byteArrayStartsFromMarker(tmp, FromMarker) && containsAsctime(tmp)) || byteArrayStartsFromMarker(tmp, MboxoMarker))
				{
					break;
				}

				messageStream.write(tmp, 0, tmp.length);
			}

			if (messageStream.getLength() > 0)
			{
				if (options == null)
				{
					options = new EmlLoadOptions();
					options.setSettings((SignedPayload)this.bufferHolder);
					options.setEncoding(this.preferredTextEncoding);
				}

				MailMessage retMessage = MailMessage.loadWithOptions(messageStream, options);
				retMessage.setState(this.bufferHolder);

				if (LicenseManager.isLicensed())
				{
					Metered.reportUsage(this.getCurrentDataSize());
				}

				return retMessage;
			}
			else
			{
				return null;
			}
		}
		finally
		{
			if (messageStream != null)
			{
				messageStream.dispose();
			}

			this.getStream().seek(currentPosition, 0);
		}
	}

	/** 
	 Enumerate messages.
	 
	 @param options Load options for eml file.
	*/
	public final IGenericEnumerable<MailMessage> enumerateMessages(EmlLoadOptions options)
	{
		return new MessageEnumerable(this, options);
	}

	/** 
	 Gets total items count.
	 
	 <value>Total items count.</value>
	*/
	public abstract int getTotalItemsCount();

	/** 
	 Splits mbox storage into multiple part files stored in the specified directory. A new part is started each time the given number of bytes has been read from the storage.
	 
	 @param partSize Size in bytes of each part.
	 @param partsDirectory Directory where to store parts.
	*/
	public final void splitInto(long partSize, String partsDirectory)
	{
		this.splitInto(partSize, partsDirectory, null);
	}

	/** 
	 Splits mbox storage into multiple part files stored in the specified directory. A new part is started each time the given number of bytes has been read from the storage.
	 
	 @param partSize Size in bytes of each part.
	 @param partsDirectory Directory where to store parts.
	 @param partFileNamePrefix File name prefix for split file part.
	*/
	public final void splitInto(long partSize, String partsDirectory, String partFileNamePrefix)
	{
		this.cancelRequested = false;
		int counter = 0;
		String outputFile = buildOutputPath(partsDirectory, partFileNamePrefix, counter++);
		MboxrdStorageWriter writer = new MboxrdStorageWriter(FileStreamFactory.create(outputFile), false);
		this.raiseMboxFileCreated(new NewStorageEventArgs(outputFile));
		long expectedPos = partSize;

		for (MailMessage message : this.enumerateMessages())
		{
			this.raiseEmlCopying(new MimeItemCopyEventArgs(message));
			writer.writeMessage(message);
			this.raiseEmlCopied(new MimeItemCopyEventArgs(message));

			if (this.getStream().getPosition() >= expectedPos)
			{
				this.raiseMboxFileFilled(new NewStorageEventArgs(outputFile));
				expectedPos = this.getStream().getPosition() + partSize;
				outputFile = buildOutputPath(partsDirectory, partFileNamePrefix, counter++);
				writer.dispose();
				writer = new MboxrdStorageWriter(FileStreamFactory.create(outputFile), false);
				this.raiseMboxFileCreated(new NewStorageEventArgs(outputFile));
			}

			if (this.cancelRequested)
			{
				this.raiseMboxFileFilled(new NewStorageEventArgs(outputFile));
				writer.dispose();
				return;
			}
		}

		this.raiseMboxFileFilled(new NewStorageEventArgs(outputFile));
		writer.dispose();
	}

	private volatile boolean cancelRequested = false;

	/** 
	 Requests cancelling on current splitting operation.
	 
	*/
	public final void cancel()
	{
		this.cancelRequested = true;
	}

	private String buildOutputPath(String partsDirectory, String partFileNamePrefix, int counter)
	{
		String fnp = !StringHelper.isNullOrEmpty(this.filePath) ? FileNameHelper.getFileNameWithoutExtension(this.filePath) : StringHelper.Empty;
		String ext = !StringHelper.isNullOrEmpty(this.filePath) ? FileNameHelper.getExtension(this.filePath) : XorStringDecoder.decode(new byte[]{});
		return FileNameHelper.combine(partsDirectory, StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[]{partFileNamePrefix, fnp, IntHelper.toString(counter), ext}));
	}

	public abstract MboxMessageInfo nextMessage();

	public abstract MailMessage readNextMessage();

	public abstract MailMessage readNextMessage(String[] mimeTags);

	public abstract MailMessage readNextMessage(EmlLoadOptions options);

	public abstract MailMessage readNextMessage(String[] mimeTags, EmlLoadOptions options);

	/** 
	 Releases the reader and, unless it was asked to leave it open, its stream.
	 
	*/
	@Override
	public final void dispose()
	{
		this.dispose(true);
		com.aspose.email.internal.core.FinalizerHelper.suppressFinalize(this);
	}

	@Override
	public void close()
	{
		this.dispose();
	}

	private void raiseEmlCopying(MimeItemCopyEventArgs a)
	{
		if (this.getEmlCopyingEventHandler() != null)
		{
			this.getEmlCopyingEventHandler().invoke(this, a);
		}
	}

	private void raiseEmlCopied(MimeItemCopyEventArgs a)
	{
		if (this.getEmlCopiedEventHandler() != null)
		{
			this.getEmlCopiedEventHandler().invoke(this, a);
		}
	}

	private void raiseMboxFileCreated(NewStorageEventArgs a)
	{
		if (this.getMboxFileCreatedEventHandler() != null)
		{
			this.getMboxFileCreatedEventHandler().invoke(this, a);
		}
	}

	private void raiseMboxFileFilled(NewStorageEventArgs a)
	{
		if (this.getMboxFileFilledEventHandler() != null)
		{
			this.getMboxFileFilledEventHandler().invoke(this, a);
		}
	}

	protected void dispose(boolean disposing)
	{
		if (!this.isDisposed)
		{
			if (disposing)
			{
				if (!this.leaveOpen)
				{
					this.stream.dispose();
				}
			}

			this.isDisposed = true;
		}
	}

	// A leading CR in the line is skipped before comparing against the marker.
	protected static boolean byteArrayStartsFromMarker(byte[] value, byte[] marker)
	{
		if (value == null || value.length < marker.length)
		{
			return false;
		}

		int shift = 0;

		for (int i = 0; i < marker.length; i++)
		{
			if (i == 0 && (value[i] & 255) == 13)
			{
				shift++;
				continue;
			}

			if ((value[i] & 255) != (marker[i - shift] & 255))
			{
				return false;
			}
		}

		return true;
	}

	protected static boolean containsAsctime(byte[] value)
	{
		if (value == null)
		{
			return false;
		}

		String str = TextEncoding.getDefaultEncoding().getString(value);
		return CharsetConverter.isMatch(str, asctimeFirst) || CharsetConverter.isMatch(str, asctimeSecond) || CharsetConverter.isMatch(str, asctimeThird) || CharsetConverter.isMatch(str, asctimeFourth);
	}

	// Reads one line including its terminator (LF, CR or CRLF); returns null at end of stream.
	protected static byte[] readLine(Stream stream)
	{
		ByteArrayOutputStream currentLine = new ByteArrayOutputStream(100);
		int b;

		while ((b = stream.readByte()) != -1)
		{
			currentLine.write((byte)b);

			if (b == 10)
			{
				break;
			}

			if (b == 13)
			{
				b = stream.readByte();

				if (b == 10)
				{
					currentLine.write((byte)b);
				}
				else if (stream.getPosition() != stream.getLength())
				{
					stream.setPosition(stream.getPosition() - 1);
				}

				break;
			}
		}

		return currentLine.size() > 0 ? currentLine.toByteArray() : null;
	}

	private static boolean lineStartsWithMarker(byte[] marker, Stream stream)
	{
		long pos = stream.getPosition();
		boolean retValue = false;
		byte[] tmp = readLine(stream);

		if (tmp != null)
		{
			retValue = byteArrayStartsFromMarker(tmp, marker);
		}

		stream.setPosition(pos);
		return retValue;
	}

	final int getBufferedLength()
	{
		byte[][] buffer = {null};
		return SignedPayload.extractPayload((SignedPayload)this.bufferHolder, buffer);
	}

	Object bufferHolder = new SignedPayload();
	int state;
}
