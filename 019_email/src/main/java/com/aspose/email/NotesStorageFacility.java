package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;

/** 
 Provides access to Notes Storage Files.
*/
public class NotesStorageFacility implements IDisposable, Closeable
{
	private NsfStorage storage;

	/** 
	 Initialize new instance of <see cref="NotesStorageFacility" /> class
	 
	 @param fileName The file name.
	*/
	public NotesStorageFacility(String fileName)
	{
		this(fileName, new NsfLoadOptions());
	}

	/** 
	 Initialize new instance of <see cref="NotesStorageFacility" /> class
	 
	 @param stream The stream
	*/
	public NotesStorageFacility(java.io.InputStream stream)
	{
		this(Stream.fromJava(stream));
	}

	/** 
	 Initialize new instance of <see cref="NotesStorageFacility" /> class
	 
	 @param stream The stream
	*/
	NotesStorageFacility(Stream stream)
	{
		this(stream, new NsfLoadOptions());
	}

	/** 
	 Initialize new instance of <see cref="NotesStorageFacility" /> class
	 
	 @param fileName The file name.
	 @param options The Nsf load options.
	*/
	public NotesStorageFacility(String fileName, NsfLoadOptions options)
	{
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new ArgumentNullException(zblm.a(new byte[]{}), zblm.a(new byte[]{}));
		}

		try
		{
			FileStream stream = new FileStream(fileName, (int)3, (int)1);
			storage = new NsfStorage(stream, options.getSettings());
		}
		catch (RuntimeException exception)
		{
			if (storage != null)
			{
				storage.dispose();
			}

			throw exception;
		}
	}

	/** 
	 Initialize new instance of <see cref="NotesStorageFacility" /> class
	 
	 @param stream The stream
	 @param options The Nsf load options.
	*/
	public NotesStorageFacility(java.io.InputStream stream, NsfLoadOptions options)
	{
		this(Stream.fromJava(stream), options);
	}

	/** 
	 Initialize new instance of <see cref="NotesStorageFacility" /> class
	 
	 @param stream The stream
	 @param options The Nsf load options.
	*/
	NotesStorageFacility(Stream stream, NsfLoadOptions options)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(zblm.a(new byte[]{}), zblm.a(new byte[]{}));
		}

		try
		{
			storage = new NsfStorage(stream, options.getSettings());
		}
		catch (RuntimeException exception)
		{
			if (storage != null)
			{
				storage.dispose();
			}

			throw exception;
		}
	}

	/** 
	 enumerates all of the message items on this storage
	 
	 @return Result Enumerable.
	*/
	public final com.aspose.email.system.collections.generic.IGenericEnumerable<MailMessage> enumerateMessages()
	{
		return storage.enumerateMessages();
	}

	/** 
	 Releases the resources used by the <see cref="NotesStorageFacility" />.
	*/
	@Override
	public final void dispose()
	{
		dispose(true);
	}

	/** 
	 Closes the storage
	*/
	@Override
	public void close()
	{
		dispose();
	}

	/** 
	 Releases the unmanaged resources used by the <see cref="NotesStorageFacility" /> and optionally
	 releases the managed resources.
	 
	 @param disposing true to release both managed and unmanaged resources; 
	 false to release only unmanaged resources.
	*/
	protected final void dispose(boolean disposing)
	{
		if (disposing && storage != null)
		{
			storage.dispose();
		}

		storage = null;
	}
}
