/*
 * Wraps a Stream and forwards each operation to it after checking that the wrapper is not
 * disposed. When the inner stream throws ObjectDisposedException on a synchronous call, tryRecover
 * reopens it by file name and the same call is repeated. A reference count starting at 1 is
 * changed by addRef and release. dispose releases, and if owned disposes, the inner stream only
 * once the count has dropped to zero or below. Static helpers find the wrapper behind a chain of
 * OffsetStream objects or in WrapperCache, and StreamKey identifies streams by file name or by
 * identity.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec;

import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.Exceptions.ObjectDisposedException;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.contracts.StreamContainer;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.contracts.SyncRootProvider;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.files.FileOpener;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.core.engine.pd.internal.io.FileStream;
import com.belvovio.parser.internal.core.engine.pd.internal.io.Stream;
import com.belvovio.parser.internal.core.engine.pd.internal.lang.AsyncCallback;
import com.belvovio.parser.internal.core.engine.pd.internal.lang.AsyncResult;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Reference-counted wrapper around a stream; a disposed file stream is reopened by its file name.
 */
public final class RefCountedStream extends Stream implements StreamContainer, SyncRootProvider
{
	/**
	 * Becomes true only when dispose runs while the count is zero or less. After that,
	 * checkNotDisposed makes every forwarded call throw.
	 */
	private boolean disposed;
	/**
	 * Starts at 1 for the creator, so one release is needed before dispose actually frees the
	 * inner stream.
	 */
	private final AtomicInteger refCount = new AtomicInteger(1);
	/**
	 * Not final, because tryRecover swaps in a reopened stream and releaseStream sets it to null.
	 */
	private Stream stream;
	private final boolean ownsStream;
	/**
	 * Taken from the inner stream when it provides a sync root, otherwise a private object.
	 * tryRecover always locks this field.
	 */
	private final Object syncRoot;

	/**
	 * Возвращает синхронизацию корневых объектов с заданным объектом потока или синхронизации по умолчанию, если она не доступна
	 */
	public static Object syncRootOf(Stream stream)
	{
		// When the stream has no sync root, each call returns a new Object, so two calls on the
		// same plain stream give different locks.
		return resolveSyncRoot(stream, new Object());
	}

	/**
	 * Returns sync root of the given stream or default sync root if not available.
	 *
	 * @param stream The stream.
	 * @param defaultSyncRoot The default sync root.
	 * @return The sync root of the stream of default sync root if not available.
	 */
	public static Object resolveSyncRoot(Stream stream, Object defaultSyncRoot)
	{
		final SyncRootProvider syncRootProvider = ImageHelper.tryCast(stream, SyncRootProvider.class);
		return syncRootProvider != null ? syncRootProvider.getSyncRoot() : defaultSyncRoot;
	}

	@Override
	public Object getSyncRoot()
	{
		// Resolved against the current inner stream, which can change after recovery, so this lock
		// may differ from the syncRoot field.
		return resolveSyncRoot(this.stream, this.syncRoot);
	}

	/**
	 * Gets the position within the stream.
	 */
	@Override
	public long getPosition()
	{
		checkNotDisposed();
		try
		{
			return this.stream.getPosition();
		}
		catch (ObjectDisposedException disposedException)
		{
			// The same pattern is used by the other synchronous members. If recovery fails, the
			// original exception is rethrown. If it succeeds, the method calls itself again on the
			// reopened stream, so each further disposal leads to another reopen attempt.
			if (!tryRecover())
			{
				throw disposedException;
			}

			return getPosition();
		}
	}

	/**
	 * Sets the position within the stream.
	 *
	 * @param value The value.
	 */
	@Override
	public void setPosition(long value)
	{
		checkNotDisposed();
		try
		{
			this.stream.setPosition(value);
		}
		catch (ObjectDisposedException disposedException)
		{
			if (!tryRecover())
			{
				throw disposedException;
			}

			setPosition(value);
		}
	}

	@Override
	public long getLength()
	{
		checkNotDisposed();
		try
		{
			return this.stream.getLength();
		}
		catch (ObjectDisposedException disposedException)
		{
			if (!tryRecover())
			{
				throw disposedException;
			}

			return getLength();
		}
	}

	@Override
	public void setLength(long value)
	{
		checkNotDisposed();
		try
		{
			this.stream.setLength(value);
		}
		catch (ObjectDisposedException disposedException)
		{
			if (!tryRecover())
			{
				throw disposedException;
			}

			setLength(value);
		}
	}

	@Override
	public boolean canRead()
	{
		checkNotDisposed();
		try
		{
			return this.stream.canRead();
		}
		catch (ObjectDisposedException disposedException)
		{
			if (!tryRecover())
			{
				throw disposedException;
			}

			return canRead();
		}
	}

	@Override
	public boolean canSeek()
	{
		checkNotDisposed();
		try
		{
			return this.stream.canSeek();
		}
		catch (ObjectDisposedException disposedException)
		{
			if (!tryRecover())
			{
				throw disposedException;
			}

			return canSeek();
		}
	}

	@Override
	public boolean canWrite()
	{
		checkNotDisposed();
		try
		{
			return this.stream.canWrite();
		}
		catch (ObjectDisposedException disposedException)
		{
			if (!tryRecover())
			{
				throw disposedException;
			}

			return canWrite();
		}
	}

	@Override
	public Stream getBaseStream()
	{
		// No disposed check is made here, so this can return the inner stream after disposal, or
		// null once it has been released.
		return this.stream;
	}

	/**
	 * Indicates whether current stream object has already been disposed.
	 *
	 * @return {@code true} if current stream object has been disposed; otherwise false.
	 */
	public boolean isDisposed()
	{
		return this.disposed;
	}

	/**
	 * Adds a reference to the stream.
	 *
	 * @return An increased value of reference count.
	 */
	public int addRef()
	{
		return this.refCount.incrementAndGet();
	}

	/**
	 * Releases a reference to the stream.
	 *
	 * @return A decreased value of reference count.
	 */
	public int release()
	{
		// Only decrements the count. The inner stream is freed only by a later dispose call, once
		// the count is at zero or below.
		return this.refCount.decrementAndGet();
	}

	@Override
	public void dispose()
	{
		dispose(true);
	}

	@Override
	public void flush()
	{
		checkNotDisposed();
		try
		{
			this.stream.flush();
		}
		catch (ObjectDisposedException disposedException)
		{
			if (!tryRecover())
			{
				throw disposedException;
			}

			flush();
		}
	}

	@Override
	public void writeByte(byte b)
	{
		checkNotDisposed();
		try
		{
			this.stream.writeByte(b);
		}
		catch (ObjectDisposedException disposedException)
		{
			if (!tryRecover())
			{
				throw disposedException;
			}

			writeByte(b);
		}
	}

	@Override
	public int read(byte[] buffer, int offset, int count)
	{
		checkNotDisposed();
		try
		{
			return this.stream.read(buffer, offset, count);
		}
		catch (ObjectDisposedException disposedException)
		{
			if (!tryRecover())
			{
				throw disposedException;
			}

			return read(buffer, offset, count);
		}
	}

	@Override
	public int readByte()
	{
		checkNotDisposed();
		try
		{
			return this.stream.readByte();
		}
		catch (ObjectDisposedException disposedException)
		{
			if (!tryRecover())
			{
				throw disposedException;
			}

			return readByte();
		}
	}

	@Override
	public long seek(long offset, int origin)
	{
		checkNotDisposed();
		try
		{
			return this.stream.seek(offset, origin);
		}
		catch (ObjectDisposedException disposedException)
		{
			if (!tryRecover())
			{
				throw disposedException;
			}

			return seek(offset, origin);
		}
	}

	@Override
	public void write(byte[] buffer, int offset, int count)
	{
		checkNotDisposed();
		try
		{
			this.stream.write(buffer, offset, count);
		}
		catch (ObjectDisposedException disposedException)
		{
			if (!tryRecover())
			{
				throw disposedException;
			}

			write(buffer, offset, count);
		}
	}

	@Override
	public AsyncResult beginRead(byte[] buffer, int offset, int count, AsyncCallback callback, Object state)
	{
		checkNotDisposed();
		// The asynchronous begin and end calls skip recovery, so ObjectDisposedException from the
		// inner stream reaches the caller.
		return this.stream.beginRead(buffer, offset, count, callback, state);
	}

	@Override
	public AsyncResult beginWrite(byte[] buffer, int offset, int count, AsyncCallback callback, Object state)
	{
		checkNotDisposed();
		return this.stream.beginWrite(buffer, offset, count, callback, state);
	}

	@Override
	public int endRead(AsyncResult asyncResult)
	{
		checkNotDisposed();
		return this.stream.endRead(asyncResult);
	}

	@Override
	public void endWrite(AsyncResult asyncResult)
	{
		checkNotDisposed();
		this.stream.endWrite(asyncResult);
	}

	@Override
	public void close()
	{
		dispose();
	}

	/**
	 * Follows getBaseStream through any number of OffsetStream layers and reports the first
	 * RefCountedStream through result[0]. Any other type ends the walk with null and false.
	 */
	public static boolean findWrapper(Object stream, RefCountedStream[] result)
	{
		Object current = stream;
		while (current != null)
		{
			if (ImageHelper.isInstance(current, OffsetStream.class))
			{
				current = ImageHelper.tryCast(current, OffsetStream.class).getBaseStream();
			}
			else if (ImageHelper.isInstance(current, RefCountedStream.class))
			{
				result[0] = (RefCountedStream)current;
				return true;
			}
			else
			{
				break;
			}
		}

		result[0] = null;
		return false;
	}

	/**
	 * Gets a wrapper object associated with a specified stream object.
	 *
	 * @param stream The stream.
	 * @return The wrapper object associated with a specified stream object or null
	 */
	public static RefCountedStream wrapperOf(Stream stream)
	{
		RefCountedStream wrapper = null;
		Stream current = stream;
		while (current != null)
		{
			if (ImageHelper.isInstance(current, OffsetStream.class))
			{
				final OffsetStream offsetStream = ImageHelper.tryCast(current, OffsetStream.class);

				current = offsetStream.getBaseStream();
			}
			else if (ImageHelper.isInstance(current, RefCountedStream.class))
			{
				wrapper = (RefCountedStream)current;
				break;
			}
			else
			{
				current = null;
			}
		}

		if (wrapper == null)
		{
			// When the chain does not end in a wrapper, the wrapper is looked up in WrapperCache
			// by the original stream.
			wrapper = WrapperCache.getInstance().getWrapper(stream);
		}

		return wrapper;
	}

	public RefCountedStream(Stream stream, boolean ownsStream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException2("stream");
		}

		this.stream = stream;
		this.syncRoot = resolveSyncRoot(stream, new Object());
		this.ownsStream = ownsStream;
	}

	private boolean tryRecover()
	{
		synchronized (this.syncRoot)
		{
			boolean result = false;

			RefCountedStream[] wrapper = new RefCountedStream[1];

			// Recovery happens only when the wrapper found holds a FileStream. Its file name is
			// reopened through FileOpener, and the new stream replaces the inner one.
			if (findWrapper(this, wrapper))
			{
				final FileStream streamContainer = ImageHelper.tryCast(wrapper[0].stream, FileStream.class);
				if (streamContainer != null)
				{
					this.stream = FileOpener.open(streamContainer.getFileName(), 3, 1, 1);
					result = true;
				}
			}

			return result;
		}
	}

	protected void releaseStream()
	{
		synchronized (getSyncRoot())
		{
			// The cache entry is removed on every call, even while references remain.
			WrapperCache.getInstance().remove(this);

			// The inner stream is detached only when no references remain and the wrapper is not
			// yet disposed. It is disposed first only if this wrapper owns it.
			if (this.stream != null && !this.disposed && this.refCount.get() <= 0)
			{
				if (this.ownsStream)
				{
					this.stream.dispose();
				}

				this.stream = null;
			}
		}
	}

	protected void checkNotDisposed()
	{
		if (this.disposed)
		{
			throw new ObjectDisposedException(ArrayComparer.typeOf(this).getFullName());
		}
	}

	@Override
	protected void dispose(boolean disposing)
	{
		synchronized (getSyncRoot())
		{
			if (!this.disposed)
			{
				try
				{
					if (disposing)
					{
						releaseStream();
					}
				}
				finally
				{
					// Set in finally, so it is updated even if release throws. With references
					// still held, the wrapper stays usable and a later dispose tries again.
					this.disposed = this.refCount.get() <= 0;
				}
			}
		}
	}

	@Override
	protected void finalize()
	{
		// The count is forced to 1 before disposing. With a positive count, releaseStream removes
		// the cache entry but leaves the inner stream in place.
		this.refCount.set(1);
		dispose(!this.disposed);
	}

	/**
	 * Keys a stream by its file name when it is a FileStream, otherwise by the stream's own
	 * hashCode. Two FileStream objects on the same file name therefore hash alike and compare
	 * equal.
	 */
	public static class StreamKey
	{
		final int hash;
		String fileName;
		public final Stream stream;

		StreamKey(Stream stream)
		{
			if (stream == null)
			{
				throw new ArgumentNullException2("stream");
			}

			this.stream = stream;

			if (stream instanceof FileStream)
			{
				this.fileName = ((FileStream)stream).getFileName();
				this.hash = this.fileName.hashCode();
			}
			else
			{
				this.hash = stream.hashCode();
			}
		}

		@Override
		public boolean equals(Object obj)
		{
			if (!(obj instanceof StreamKey))
			{
				return false;
			}

			final StreamKey other = (StreamKey)obj;
			// Keys are equal when this key has a file name equal to the other key's, or when the
			// wrapped streams are equal.
			return this.fileName != null && this.fileName.equals(other.fileName) || this.stream.equals(other.stream);
		}

		@Override
		public int hashCode()
		{
			return this.hash;
		}
	}
}
