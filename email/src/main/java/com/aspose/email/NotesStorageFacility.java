package com.aspose.email;

import com.aspose.email.system.io.Stream;

import java.io.Closeable;
import java.io.InputStream;

public class NotesStorageFacility implements com.aspose.email.system.IDisposable, Closeable
{
	private NsfReader reader;

	/**
	 Initializes a new instance of the NotesStorageFacility class by specifying
	 its <paramref name="fileName"/>.
	 
	 @param fileName The path to the local file.
	*/
	public NotesStorageFacility(String fileName)
	{
		this(fileName, new NsfLoadOptions());
	}

	/**
	 Initializes a new instance of the NotesStorageFacility class by
	 specifying its <paramref name="inputStream"/>.
	 
	 @param inputStream The stream with NSF data.
	*/
	public NotesStorageFacility(InputStream inputStream)
	{
		this(Stream.fromJava(inputStream));
	}

	NotesStorageFacility(Stream inputStream)
	{
		this(inputStream, new NsfLoadOptions());
	}

	/**
	 Initializes a new instance of the NotesStorageFacility class by specifying
	 its <paramref name="fileName"/>.
	 
	 @param fileName The path to the local file.
	 @param loadOptions The nsf options which are used while loading.
	*/
	public NotesStorageFacility(String fileName, NsfLoadOptions loadOptions)
	{
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(fileName))
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException(ResourceStringReader.decodeString(new byte[] {}), ResourceStringReader.decodeString(new byte[] {}));
		}

		try
		{
				com.aspose.email.system.io.FileStream inputStream = new com.aspose.email.system.io.FileStream(fileName, 3, 1);

			reader = new NsfReader(inputStream, loadOptions.getOptions());
		}
		catch (RuntimeException e)
		{
			if (reader != null)
			{
				reader.dispose();
			}

			throw e;
		}

	}

	/**
	 Initializes a new instance of the NotesStorageFacility class by
	 specifying its <paramref name="inputStream"/>.
	 
	 @param inputStream The stream with NSF data.
	 @param loadOptions The nsf options which are used while loading.
	*/
	public NotesStorageFacility(InputStream inputStream, NsfLoadOptions loadOptions)
	{
		this(Stream.fromJava(inputStream), loadOptions);
	}

	NotesStorageFacility(Stream inputStream, NsfLoadOptions loadOptions)
	{
		if (inputStream == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException(ResourceStringReader.decodeString(new byte[] {}), ResourceStringReader.decodeString(new byte[] {}));
		}

		try
		{
			reader = new NsfReader(inputStream, loadOptions.getOptions());
		}
		catch (RuntimeException e)
		{
			if (reader != null)
			{
				reader.dispose();
			}

			throw e;
		}

	}

	/**
	 Returns a list of Mail Messages
	 
	 @return A list of Mail Messages
	*/
	public final com.aspose.email.system.collections.generic.IGenericEnumerable<MailMessage> enumerateMessages()
	{
		return reader.getMessages();
	}

	/**
	 Disposes the NotesStorageFacility object.
	*/
	@Override
	public final void dispose()
	{
		dispose(true);
	}

	@Override
	public void close()
	{
		dispose();
	}

	protected final void dispose(boolean disposing)
	{
		if (disposing && reader != null)
		{
			reader.dispose();
		}
		reader = null;
	}
}
