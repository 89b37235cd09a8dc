/*
 * Manages one temporary random-access file, named by a new GUID inside a resolved folder. The
 * constructor resolves and creates the folder, but the file is opened only by the first
 * createLinearAccessor or createCachedAccessor call, and accessors then map regions of it through
 * map2. Calling setLength before the file is open only records the size that openFile applies
 * later. releaseResources closes the handle and deletes the file, falling back to deletion at JVM
 * exit. Failures surface as ErrorCodeException or IOErrorException.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.storage;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ComponentModel.NativeErrorException;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.IO.IOErrorException;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.IO.PathFormatException;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.io.DirectoryUtils;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.io.FileUtils;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.io.PathUtils;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.options.CacheContext;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.system.Guid;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.DisposableObject;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.errors.ErrorCodeException;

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
 * Temporary file that backs paged storage; deleted when released.
 */
public class FileBackedStorage extends DisposableObject
{
	private final String path;
	/**
	 * Null until openFile installs a handle and again after release; getAndSet hands a given
	 * handle to just one closing caller.
	 */
	private final AtomicReference<RandomAccessFile> file = new AtomicReference<RandomAccessFile>(null);
	/**
	 * Size in bytes, applied to the file by openFile and by setLength.
	 */
	private long length;

	/**
	 * Initializes a new instance of the {@see FileBackedStorage} class.
	 *
	 * @param path           Folder where new file will be created. If null or empty, a temporary folder is used.
	 * @param length Length of the new file.
	 */
	public FileBackedStorage(String path, long length)
	{
		// The parameter is replaced by the resolved absolute folder, which is validated and then
		// combined with a fresh GUID file name.
		path = resolvePath(path);

		validatePath(path);

		this.path = PathUtils.combine(path, Guid.newGuid().toString());
		this.length = length;
	}

	public final long getLength()
	{
		return length;
	}

	/**
	 * Creates a paged accessor without caching.
	 *
	 * @return Paged accessor.
	 */
	public final PagedStorage createLinearAccessor(Class elementType, int capacity)
	{
		// The file opens on the first accessor request; later requests reuse the open handle.
		if (file.get() == null)
			openFile();
		return new LinearPagedStorage(elementType, this, capacity);
	}

	/**
	 * Creates accessor with specific caching behavior.
	 *
	 * @param elementType  Element type.
	 * @param cacheContext Cache context.
	 * @param pageSize     Internal buffer size.
	 * @return Paged accessor.
	 */
	public final <T> PagedStorage createCachedAccessor(Class elementType, CacheContext cacheContext, long pageSize)
	{
		if (file.get() == null)
			openFile();
		return new CachedPagedStorage<T>(elementType, this, cacheContext, pageSize);
	}

	/**
	 * Sets length of allocated space in underlying stream.
	 *
	 * @param value New length.
	 */
	public final void setLength(long value)
	{
		// Recorded even while no file is open, so that openFile applies it later.
		length = value;
		RandomAccessFile fileStream = file.get();
		if (fileStream == null)
			return;

		try
		{
			fileStream.setLength(value);
		}
		catch(IOException e)
		{
			throw new IOErrorException(e.getMessage(), e);
		}
	}

	@Override
	protected void releaseResources()
	{
		// Because the reference is cleared atomically, a repeated release finds null and skips
		// closing.
		RandomAccessFile fileStream = file.getAndSet(null);
		if (fileStream != null)
		{
			try
			{
				fileStream.close();
			}
			catch (IOException ignored) { }
			java.lang.Thread.yield();
		}

		if (FileUtils.exists(path))
		{
			File f = new File(path);
			// If deletion fails, deleteOnExit schedules removal when the JVM exits.
			if (!f.delete())
			{
				java.lang.Thread.yield();
				f.deleteOnExit();
			}
		}
	}

	/**
	 * Accepts an existing directory or creates it; a PathFormatException becomes error code 1
	 * naming the path, and any other failure is wrapped.
	 */
	private static void validatePath(String path)
	{
		if (DirectoryUtils.exists(path))
			return;

		try
		{
			DirectoryUtils.createDirectory(path);
		}
		catch (PathFormatException ex)
		{
			throw new ErrorCodeException(1,
					Strings.format("The following path is invalid: \"{0}\"", path), ex);
		}
		catch (Throwable e)
		{
			throw ErrorCodeException.wrap(e);
		}
	}

	/**
	 * Empty input falls back to the temp path, then the "temp" environment variable, then the
	 * current directory: new File(".") made absolute is "<cwd>/.", whose parent is <cwd>. Rooted
	 * paths pass unchanged, and relative ones resolve against the current directory.
	 */
	private static String resolvePath(String path)
	{
		if (Strings.isNullOrEmpty(path))
		{
			path = PathUtils.getTempPath();
			if (Strings.isNullOrEmpty(path))
				path = System.getenv("temp");
			if (Strings.isNullOrEmpty(path))
				return new File(".").getAbsoluteFile().getParent();
			return new File(path).getAbsolutePath();
		}

		if (PathUtils.isPathRooted(path))
			return path;

		return new File(path).getAbsolutePath();
	}

	private void openFile()
	{
		// Stays true until the new handle is installed, so an IOException from setLength makes the
		// finally block close the new handle and clear the reference.
		boolean success = true;
		RandomAccessFile temp;
		try
		{
			temp = new RandomAccessFile(path, "rw");
		}
		catch (FileNotFoundException e)
		{
			handleError(e);
			return;
		}

		try
		{
			temp.setLength(length);

			// Installing the new handle closes any handle stored earlier.
			RandomAccessFile oldFile = file.getAndSet(temp);
			if (oldFile != null)
			{
				try
				{
					oldFile.close();
				}
				catch (IOException ignored) { }
			}
			success = false;
		}
		catch (IOException e)
		{
			throw new IOErrorException(e.getMessage(), e);
		}
		finally
		{
			if (success)
			{
				try
				{
					temp.close();
				}
				catch (IOException ignored) { }
				file.set(null);
			}
		}
	}

	ByteBuffer map2(FileChannel.MapMode access, long offset, long count)
	{
		MappedByteBuffer mappedByteBuffer = null;
		try
		{
			// The mask keeps the low 32 bits of count as an unsigned value, so a count of 2^32 +
			// 10 maps 10 bytes; any failure goes to handleError, which always throws.
			mappedByteBuffer = file.get().getChannel().map(access, offset, count & 0xFFFFFFFFL);
		}
		catch (IOException e)
		{
			handleError(e);
		}
		catch (RuntimeException e)
		{
			handleError(e);
		}
		return mappedByteBuffer;
	}

	/**
	 * Non-readable, non-writable and missing-file failures get native code 5 and are rethrown as
	 * ErrorCodeException code 4 naming the file's directory; any other failure is wrapped around
	 * NativeErrorException(-1).
	 */
	private void handleError(Throwable e)
	{
		int hr = -1;
		if (e instanceof NonReadableChannelException
			|| e instanceof NonWritableChannelException
			|| e instanceof FileNotFoundException)
			hr = 5;

		NativeErrorException error = new NativeErrorException(hr);
		if (hr == 5)
			throw new ErrorCodeException(4,
					Strings.format("Access denied to directory \"{0}\"", PathUtils.getDirectoryName(path)), error);

		throw ErrorCodeException.wrap(error);
	}
}
