/*
 * Owns one uniquely named file in a working directory and the RandomAccessFile used to map regions
 * of it. The constructor only resolves the directory, creates it if needed and records the
 * intended length. The file is opened lazily by the first createDirectPages or
 * createSerializedPages call, which hands this instance to the new page storage. ObjectPageStorage
 * grows the file through setLength and maps regions through mapBuffer. Disposal closes the handle
 * and deletes the file.
 */
package com.belvovio.parser.internal.mappedpages;

import com.belvovio.parser.internal.graphics.DisposableObject;
import com.belvovio.parser.internal.graphics.flatarray.exceptions.FlatArrayException;
import com.belvovio.parser.internal.core.common.platform.system.Exceptions.ComponentModel.FormattedMessageException;
import com.belvovio.parser.internal.core.common.platform.system.Exceptions.IO.DirectoryNotFoundException2;
import com.belvovio.parser.internal.core.common.platform.system.Exceptions.IO.IOFailureException;
import com.belvovio.parser.internal.core.common.platform.system.caching.SerializationOptions;
import com.belvovio.parser.internal.core.port.impl.system.io.DefaultProvider;
import com.belvovio.parser.internal.core.port.impl.system.io.Directory;
import com.belvovio.parser.internal.core.port.impl.system.io.FileHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.Context;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.NonReadableChannelException;
import java.nio.channels.NonWritableChannelException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * <p>File-based storage.</p>
 * <p>Maintains file handle and schedules reads and writes of particular buffers.</p>
 */
public class FileStorage extends DisposableObject
{
	private final String filePath;
	/**
	 * Null means the file is not open or was disposed. Open and dispose exchange it with
	 * getAndSet, so a handle is closed only by the caller that removed it.
	 */
	private final AtomicReference<RandomAccessFile> fileHandle = new AtomicReference<RandomAccessFile>(null);
	/**
	 * The intended file length, recorded even while no file is open so that openFile can apply it
	 * on the first open.
	 */
	private long length;

	/**
	 * Creates a temporary in the specified or global location.
	 *
	 * @param directoryPath Working directory for temporary file.
	 * @param fileLength    Initial length of the temporary file.
	 */
	public FileStorage(String directoryPath, long fileLength)
	{
		String resolvedPath = resolvePath(directoryPath);
		ensurePath(resolvedPath);

		// A fresh unique id becomes the file name, so each instance works on its own file in the
		// directory.
		this.filePath = DefaultProvider.combine(resolvedPath, Context.newUniqueId().toString());
		this.length = fileLength;
	}

	/**
	 * <p>Gets the current file length.</p>
	 *
	 * @return The file length.
	 */
	public final long getLength()
	{
		return this.length;
	}

	/**
	 * <p>Creates the instance of class which correspond to the specified buffer type</p>
	 */
	public final PageStorage createDirectPages(Class elementType, int bufferCapacity)
	{
		// The file is opened only on the first request; later calls reuse the open handle.
		if (fileHandle.get() == null)
			this.openFile();

		return new PageMapper(elementType, this, bufferCapacity);
	}

	/**
	 * <p>Creates the instance of class which correspond to the specified buffer type</p>
	 */
	public final <T> PageStorage createSerializedPages(Class bufferType, SerializationOptions serializationOptions, long fileGrowthStep)
	{
		if (fileHandle.get() == null)
			this.openFile();

		return new ObjectPageStorage<T>(bufferType, this, serializationOptions, fileGrowthStep);
	}

	/**
	 * <p>Sets new file length. This method is thread-safe to perform inside cache's writing callback.</p>
	 *
	 * @param fileLength
	 */
	public final void setLength(long fileLength)
	{
		length = fileLength;
		RandomAccessFile handle = fileHandle.get();
		// With no open file only the field changes, and openFile later sets the real length from
		// it.
		if (handle == null)
		{
			return;
		}
		try
		{
			handle.setLength(fileLength);
		}
		catch (IOException e)
		{
			throw new IOFailureException(e.getMessage(), e);
		}
	}

	@Override
	protected void onDisposed()
	{
		RandomAccessFile handle = fileHandle.getAndSet(null);
		if (handle != null)
		{
			try
			{
				handle.close();
			}
			catch (IOException e)
			{
				// just swallow
			}
			Thread.yield();
		}
		
		if (FileHelper.exists(this.filePath))
    	{
			File file = new File(this.filePath);
			// If immediate deletion fails, the file is left for deletion when the JVM exits.
			if (!file.delete())
			{
				Thread.yield();
				file.deleteOnExit();
			}
    	}
	}

	private static void ensurePath(String pathValue)
	{
		// A missing directory is created. A DirectoryNotFoundException2 becomes FlatArrayException
		// code 1 naming the path, and any other failure is wrapped.
		if (!Directory.isDirectory2(pathValue))
		{
			try
			{
				Directory.createDirectory(pathValue);
			}
			catch (DirectoryNotFoundException2 e)
			{
				throw new FlatArrayException(1, StringHelper.formatWithArgs("The following path is invalid: \"{0}\"", new Object[] {pathValue}), e);
			}
			catch (Throwable throwable)
			{
				throw FlatArrayException.wrap(throwable);
			}
		}
	}

	private static String resolvePath(String pathValue)
	{
		// An empty path falls back to the provider's temp path, then the "temp" environment
		// variable, then the current working directory, obtained as the parent of the absolute "."
		// entry.
		if (StringHelper.isNullOrEmpty(pathValue))
		{
			String tempPath = DefaultProvider.getTempPath();
			if (StringHelper.isNullOrEmpty(tempPath))
			{
				tempPath = System.getenv("temp");
			}
			if (StringHelper.isNullOrEmpty(tempPath))
			{
				return new File(".").getAbsoluteFile().getParent();
			}
			return new File(tempPath).getAbsolutePath();
		}
		// A rooted path is kept as given; a relative one is made absolute against the working
		// directory.
		if (DefaultProvider.isPathRooted(pathValue))
		{
			return pathValue;
		}
		return new File(pathValue).getAbsolutePath();
	}

	private void openFile()
	{
		RandomAccessFile handle;
		try
		{
			handle = new RandomAccessFile(filePath,
			                              "rw");
		}
		catch (FileNotFoundException e)
		{
			handleError(e);
			// handleError always throws, so this return is not reached.
			return;
		}
		boolean closeHandle = true;
		try
		{
			// The length is set before the handle is published, so a failure here leaves no handle
			// stored.
			handle.setLength(length);
			handle = fileHandle.getAndSet(handle);
			if (handle != null) // try to prohibint leak of suddently disposed handle
			{
				try
				{
					handle.close();
				}
				catch (IOException e)
				{
					// just swallow
				}
			}
			closeHandle = false;
		}
		catch (IOException e)
		{
			throw new IOFailureException(e.getMessage(), e);
		}
		finally
		{
			// closeHandle is still set only when setLength failed. In that case the new handle is
			// closed and the reference cleared.
			if (closeHandle)
			{
				try
				{
					handle.close();
				}
				catch (IOException e)
				{
					// just swallow
				}
				fileHandle.set(null);
			}
		}
	}

	ByteBuffer mapBuffer(FileChannel.MapMode mapMode, long from, long length)
	{
		MappedByteBuffer result = null;
		try
		{
			// The mask keeps the low 32 bits of length, so the mapped size lies between 0 and
			// 4294967295. With no open handle, the resulting NullPointerException goes to
			// handleError like any other runtime failure.
			result = fileHandle.get().getChannel().map(mapMode, from, length & 0xffffffffL);
		}
		catch (IOException e)
		{
			handleError(e);
		}
		catch (RuntimeException e)
		{
			handleError(e);
		}
		return result;
	}

	private void handleError(Throwable e)
	{
		int code = -1;
		// Channels not opened for reading or writing, and files that cannot be opened, count as
		// access denied (code 5). That case raises FlatArrayException code 4 naming the directory;
		// anything else is wrapped with code -1. Both branches throw.
		if (e instanceof NonReadableChannelException || // channel not opened for reading
		    e instanceof NonWritableChannelException || // channel not opened for writing
		    e instanceof FileNotFoundException) // file cannot be opened
		{
			code = 5; // access denied
		}
		FormattedMessageException formattedMessageException = new FormattedMessageException(code);
		if (code == 5)
		{
			throw new FlatArrayException(4, StringHelper.formatWithArgs("Access denied to directory \"{0}\"", new Object[] {DefaultProvider.getDirectoryName(this.filePath)}), formattedMessageException);
		}
		else
		{
			throw FlatArrayException.wrap(formattedMessageException);
		}
	}
}
