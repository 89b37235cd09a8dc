/*
 * Writes byte blocks to one file path through a FileStream that is opened as soon as the object is
 * created. write and flush stamp lastWriteTime, and close releases the stream. FileAppender
 * creates one writer per path and closes it when the target path changes.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ThreadLock;
import com.aspose.email.internal.n.DirectoryCreator;
import com.aspose.email.internal.io.PathUtils;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.DirectoryNotFoundException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.io.FileStream;

class RollingFileWriter
{
	/**
	 * Get Path
	 * 
	 * @return String
	 */
    final String getPath()
	{
		return path;
	}

	private final ThreadLock lock = new ThreadLock();

	/**
	 * Touch
	 */
    protected final void touch()
	{
		// CloneTo copies the current time into the existing lastWriteTime instance instead of
		// replacing the field.
		DateTime.getNow().CloneTo(lastWriteTime);
	}

	// required
	private final String path;
	private final DateTime startTime = new DateTime();

	// state
	private DateTime lastWriteTime = new DateTime();
	private FileStream stream;

	// config
	private final int maxAttempts = 50;
	private final int maxBackups = 3;
	private final boolean appendMode = true;
	private final boolean flushOnWrite = false;
	private final int bufferSize = 1024;

	/**
	 * Parameterized constructor
	 * 
	 * @param path
	 */
	RollingFileWriter(String path)
	{
		this.path = path;
		DateTime.getNow().CloneTo(startTime);
		// lastWriteTime stays at MinValue until the first write or flush.
		DateTime.MinValue.CloneTo(lastWriteTime);
		// The file is opened eagerly, without sharing. A failure to open propagates out of the
		// constructor.
		stream = openFile(false);
	}

	/**
	 * Writes bytes
	 * 
	 * @param bytes
	 */
	void write(byte[] bytes){

		// After close the stream is null, so write and flush silently do nothing.
		if (stream == null)
			return;

        stream.write(bytes, 0, bytes.length);

		touch();
	}

	/**
	 * Flush stream data
	 */
	void flush()
	{
		if (stream == null)
			return;

		stream.flush();

		touch();
	}

	/**
	 * Close stream 
	 */
	void close()
	{
		if (stream == null)
			return;

		stream.close();
		// Clearing the field makes a repeated close harmless.
		stream = null;
	}

	/**
	 * Open file
	 * 
	 * @param shared
	 * @return FileStream
	 */
	protected final FileStream openFile(boolean shared)
	{

		try
		{
			try
			{
				// If the directory is missing, it is created and the open is tried once more. A
				// second failure propagates to the caller.
				return createStream(shared);

			}
			catch (DirectoryNotFoundException e)
			{
				// create the missing directory and try again
				DirectoryCreator.create(PathUtils.getDirectoryName(getPath()));
			}

			return createStream(shared);

		}
		catch (IOException err)
		{

			throw err;

		}
				
	}

	/**
	 * Create file stream
	 * 
	 * @param shared
	 * @return FileStream
	 */
	private FileStream createStream(boolean shared)
	{
		final int fileShare = shared ? 3 : 1;

		return new FileStream(getPath(), 6, 2, fileShare, bufferSize);
	}
}
