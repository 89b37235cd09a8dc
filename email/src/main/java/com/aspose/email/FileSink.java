/*
 * Wraps one FileStream for a fixed path, opened at construction, and records creation and
 * last-write times. write and flush forward to the stream and stamp lastWriteTime; once close has
 * nulled the stream, write, flush and close do nothing. When the directory is missing, opening
 * creates the parent directory and tries once more.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.DirectoryNotFoundException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.io.FileStream;

class FileSink
{
	private final com.aspose.email.internal.core.LockObject lock = new com.aspose.email.internal.core.LockObject();
	private final String path;
	private final DateTime creationTime = new DateTime();
	private DateTime lastWriteTime = new DateTime();
	private FileStream stream;

	private final int retryLimit = 50;
	private final int retryDelay = 3;
	private final boolean sharedAccess = true;
	private final boolean autoFlush = false;
	private final int bufferSize = 1024;

	String getPath()
	{
		return path;
	}

	protected void markWritten()
	{
		// CloneTo copies the time into the existing DateTime rather than replacing the field's
		// object.
		DateTime.getNow().CloneTo(lastWriteTime);
	}

	FileSink(String path)
	{
		this.path = path;
		DateTime.getNow().CloneTo(creationTime);
		// lastWriteTime starts at MinValue until the first write or flush.
		DateTime.MinValue.CloneTo(lastWriteTime);
		stream = openStream(false);
	}

	void write(byte[] buffer)
	{
		if (stream == null)
			return;
		stream.write(buffer, 0, buffer.length);
		markWritten();
	}

	void flush()
	{
		if (stream == null)
			return;
		stream.flush();
		markWritten();
	}

	void close()
	{
		if (stream == null)
			return;
		stream.close();
		stream = null;
	}

	protected FileStream openStream(boolean overwrite)
	{
		try
		{
			try
			{
				return createStream(overwrite);
			}
			catch (DirectoryNotFoundException dnfex)
			{
				// create the missing directory and try once more
				com.aspose.email.internal.io.DirectoryHelper.createDirectory(com.aspose.email.internal.io.PathHelper.getDirectoryName(getPath()));
				return createStream(overwrite);
			}
		}
		catch (IOException e)
		{
			throw e;
		}
	}

	private FileStream createStream(boolean overwrite)
	{
		// fileShare is 1 normally and 3 when overwriting; the constructor always opens with
		// overwrite false.
		int fileShare = 1;
		if (overwrite)
			fileShare = 3;

		return new FileStream(getPath(), 6, 2, fileShare, bufferSize);
	}
}
