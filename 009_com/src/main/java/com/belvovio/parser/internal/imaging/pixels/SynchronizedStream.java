/*
 * Wraps a base stream so that several holders can share it under a common lock with reference
 * counting, and recovers when a file-backed base is found disposed. Each operation checks the
 * disposed flag, delegates to the base stream, records the position for file streams, and on
 * ObjectDisposedException calls tryReopenFile and repeats the call. The count starts at 1,
 * SynchronizedStreamRegistry raises it when the same stream is requested again, and dispose gives
 * back one registry reference, dropping the base only when the count reaches zero. Static helpers
 * unwrap OffsetStream chains to find an existing wrapper, or ask the registry for one. StreamKey
 * is the registry's map key.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.runtime.AsyncDelegate;
import com.belvovio.parser.internal.core.common.system.runtime.AsyncResult;
import com.belvovio.parser.internal.io2.FileStream;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.core.common.system.support.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.common.system.support.Exceptions.ObjectDisposedException;
import com.belvovio.parser.internal.core.port.impl.system.io.FileHelper;
import com.belvovio.parser.internal.core.common.system.support.interfaces.BaseStreamProvider;
import com.belvovio.parser.internal.core.common.system.support.interfaces.SyncRootProvider;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import java.util.concurrent.atomic.AtomicInteger;

public final class SynchronizedStream extends Stream implements BaseStreamProvider, SyncRootProvider {
   /**
    * Taken from the base stream when it provides one, so wrappers over the same stream lock on the
    * same object.
    */
   private final Object syncRoot;
   /**
    * Only when this is true does releasing the last reference dispose the base stream.
    */
   private final boolean ownsBaseStream;
   private final AtomicInteger refCount = new AtomicInteger(1);
   private Stream baseStream;
   private boolean disposed;
   /**
    * The last position seen on a FileStream base, used to resume after the file is reopened.
    */
   private long lastPosition;

   public SynchronizedStream(Stream stream, boolean ownsBaseStream) {
		if (stream == null) {
			throw new ArgumentNullException("stream");
		}

		this.baseStream = stream;
		this.syncRoot = resolveSyncRoot(stream, new Object());
		this.ownsBaseStream = ownsBaseStream;
	}

	/**
	 * For a stream that is not a SyncRootProvider, each call returns a new Object, so two calls
	 * never give a shared lock.
	 */
	public static Object syncRootOf(Stream stream) {
		return resolveSyncRoot(stream, new Object());
	}

	@Override
	public Object getSyncRoot() {
		// The current base stream is checked first, so after tryReopenFile replaces it, that
		// stream's root is used if it provides one. Otherwise the stored syncRoot is returned.
		return resolveSyncRoot(this.baseStream, this.syncRoot);
	}

	public static Object resolveSyncRoot(Stream stream, Object fallback) {
		SyncRootProvider provider = TypeHelper.castTo(stream, SyncRootProvider.class);
		return provider != null ? provider.getSyncRoot() : fallback;
	}

	@Override
	public long getPosition() {
		this.checkNotDisposed();

		// The retry re-enters this method, so if the reopened stream also reports being disposed,
		// another reopen is attempted. The other delegating members follow the same pattern.
		try {
			return this.baseStream.getPosition();
		} catch (ObjectDisposedException ex) {
			if (!this.tryReopenFile()) {
				throw ex;
			} else {
				return this.getPosition();
			}
		}
	}

	@Override
	public void setPosition(long value) {
		this.checkNotDisposed();

		try {
			this.baseStream.setPosition(value);
			// Recording the position after every move lets a reopened file resume where this
			// stream left off.
			this.savePosition();
		} catch (ObjectDisposedException ex) {
			if (!this.tryReopenFile()) {
				throw ex;
			} else {
				this.setPosition(value);
			}
		}

	}

	@Override
	public long getLength() {
		this.checkNotDisposed();

		try {
			return this.baseStream.getLength();
		} catch (ObjectDisposedException ex) {
			if (!this.tryReopenFile()) {
				throw ex;
			} else {
				return this.getLength();
			}
		}
	}

	@Override
	public void setLength(long value) {
		this.checkNotDisposed();

		try {
			this.baseStream.setLength(value);
			this.savePosition();
		} catch (ObjectDisposedException ex) {
			if (!this.tryReopenFile()) {
				throw ex;
			} else {
				this.setLength(value);
			}
		}
	}

	@Override
	public boolean canRead() {
		this.checkNotDisposed();

		try {
			return this.baseStream.canRead();
		} catch (ObjectDisposedException ex) {
			if (!this.tryReopenFile()) {
				throw ex;
			} else {
				return this.canRead();
			}
		}
	}

	@Override
	public boolean canSeek() {
		this.checkNotDisposed();

		try {
			return this.baseStream.canSeek();
		} catch (ObjectDisposedException ex) {
			if (!this.tryReopenFile()) {
				throw ex;
			} else {
				return this.canSeek();
			}
		}
	}

	@Override
	public boolean canWrite() {
		this.checkNotDisposed();

		try {
			return this.baseStream.canWrite();
		} catch (ObjectDisposedException ex) {
			if (!this.tryReopenFile()) {
				throw ex;
			} else {
				return this.canWrite();
			}
		}
	}

	@Override
	public Stream getBaseStream() {
		return this.baseStream;
	}

	public boolean isDisposed() {
		return this.disposed;
	}

	/**
	 * Returns the new count; the registry calls this when handing out an existing wrapper again.
	 */
	public int addRef() {
		return this.refCount.incrementAndGet();
	}

	public int releaseRef() {
		return this.refCount.decrementAndGet();
	}

	@Override
	public void dispose() {
		this.dispose(true);
	}

	@Override
	public void flush() {
		this.checkNotDisposed();

		try {
			this.baseStream.flush();
		} catch (ObjectDisposedException ex) {
			if (!this.tryReopenFile()) {
				throw ex;
			} else {
				this.flush();
			}
		}
	}

	@Override
	public void writeByte(byte value) {
		this.checkNotDisposed();

		try {
			this.baseStream.writeByte(value);
			this.savePosition();
		} catch (ObjectDisposedException ex) {
			if (!this.tryReopenFile()) {
				throw ex;
			} else {
				this.writeByte(value);
			}
		}
	}

	@Override
	public int read(byte[] buffer, int offset, int count) {
		this.checkNotDisposed();

		try {
			int bytesRead = this.baseStream.read(buffer, offset, count);
			this.savePosition();
			return bytesRead;
		} catch (ObjectDisposedException ex) {
			if (!this.tryReopenFile()) {
				throw ex;
			} else {
				return this.read(buffer, offset, count);
			}
		}
	}

	@Override
	public int readByte() {
		this.checkNotDisposed();

		try {
			int value = this.baseStream.readByte();
			this.savePosition();
			return value;
		} catch (ObjectDisposedException ex) {
			if (!this.tryReopenFile()) {
				throw ex;
			} else {
				return this.readByte();
			}
		}
	}

	@Override
	public long seek(long offset, int origin) {
		this.checkNotDisposed();

		try {
			long position = this.baseStream.seek(offset, origin);
			this.savePosition();
			return position;
		} catch (ObjectDisposedException ex) {
			if (!this.tryReopenFile()) {
				throw ex;
			} else {
				return this.seek(offset, origin);
			}
		}
	}

	@Override
	public void write(byte[] buffer, int offset, int count) {
		this.checkNotDisposed();

		try {
			this.baseStream.write(buffer, offset, count);
			this.savePosition();
		} catch (ObjectDisposedException ex) {
			if (!this.tryReopenFile()) {
				throw ex;
			} else {
				this.write(buffer, offset, count);
			}
		}
	}

	@Override
	public AsyncResult beginRead(byte[] buffer, int offset, int count, AsyncDelegate callback, Object state) {
		this.checkNotDisposed();
		// Unlike the synchronous calls, the begin/end calls make no reopen attempt. Only the end
		// calls record the position, once the operation has completed.
		return this.baseStream.beginRead(buffer, offset, count, callback, state);
	}

	@Override
	public AsyncResult beginWrite(byte[] buffer, int offset, int count, AsyncDelegate callback, Object state) {
		this.checkNotDisposed();
		return this.baseStream.beginWrite(buffer, offset, count, callback, state);
	}

	@Override
	public int endRead(AsyncResult asyncResult) {
		this.checkNotDisposed();
		int bytesRead = this.baseStream.endRead(asyncResult);
		this.savePosition();
		return bytesRead;
	}

	@Override
	public void endWrite(AsyncResult asyncResult) {
		this.checkNotDisposed();
		this.baseStream.endWrite(asyncResult);
		this.savePosition();
	}

	@Override
	public void close() {
		this.dispose();
	}

	/**
	 * result is an out parameter of at least one element. Example: an OffsetStream over another
	 * OffsetStream over a SynchronizedStream is unwrapped twice and returns true with result[0]
	 * set. Any other kind of stream ends the search with result[0] null.
	 */
	public static boolean findSyncStream(Object source, SynchronizedStream[] result) {
		Object current = source;

		// unwrap offset streams until a synchronized stream is reached
		while (current != null) {
			if (TypeHelper.isInstance(current, OffsetStream.class)) {
				current = TypeHelper.castTo(current, OffsetStream.class).getBaseStream();
			} else {
				if (TypeHelper.isInstance(current, SynchronizedStream.class)) {
					result[0] = (SynchronizedStream) current;
					return true;
				}
				current = null;
			}
		}

		result[0] = null;
		return false;
	}

	/**
	 * When no wrapper is found in the chain, the registry is asked using the outer stream passed
	 * in, not the innermost one. It returns a new non-owning wrapper or adds a reference to the
	 * existing one.
	 */
	public static SynchronizedStream getOrCreateSyncStream(Stream stream) {
		SynchronizedStream syncStream = null;
		Stream current = stream;

		while (current != null) {
			if (TypeHelper.isInstance(current, OffsetStream.class)) {
				current = TypeHelper.castTo(current, OffsetStream.class).getBaseStream();
			} else {

				if (TypeHelper.isInstance(current, SynchronizedStream.class)) {
					syncStream = (SynchronizedStream) current;
					break;
				}
				current = null;
			}
		}

		if (syncStream == null) {
			syncStream = SynchronizedStreamRegistry.getInstance().getSyncStream(stream);
		}

		return syncStream;
	}

	/**
	 * Only FileStream bases record a position, because only they can be reopened by tryReopenFile.
	 */
	private void savePosition() {
		if (TypeHelper.isInstance(this.baseStream, FileStream.class)) {
			this.lastPosition = this.baseStream.getPosition();
		}
	}

	/**
	 * Reopening succeeds only when the found wrapper's base is a FileStream. The file is opened
	 * again by name and the saved position restored. The old base object is replaced without a
	 * dispose call, and a false result makes the caller rethrow.
	 */
	private boolean tryReopenFile() {
		synchronized (this.syncRoot) {
			boolean reopened = false;
			SynchronizedStream[] found = new SynchronizedStream[1];
			if (findSyncStream(this, found)) {
				FileStream fileStream = TypeHelper.castTo(found[0].baseStream, FileStream.class);
				if (fileStream != null) {
					// The last recorded position of the old stream is restored on the new one.
					this.baseStream = FileHelper.open(fileStream.getName(), 3, 1, 1);
					this.baseStream.setPosition(this.lastPosition);
					reopened = true;
				}
			}

			return reopened;
		}
	}

	/**
	 * One registry reference is given back first, which lowers the count through releaseRef.
	 * Example: a wrapper made by the registry (count 1) and requested once more (count 2) keeps
	 * its base after the first dispose. After the second, the count is 0, the entry is removed,
	 * and the base is disposed if owned.
	 */
	protected void releaseIfUnused() {
		synchronized (this.getSyncRoot()) {
			SynchronizedStreamRegistry.getInstance().release(this);
			if (this.baseStream != null && !this.disposed && this.refCount.get() <= 0) {
				if (this.ownsBaseStream) {
					this.baseStream.dispose();
				}

				this.baseStream = null;
			}
		}
	}

	protected void checkNotDisposed() {
		if (this.disposed) {
			throw new ObjectDisposedException(ObjectHelper.getType(this).getName());
		}
	}

	@Override
	protected void dispose(boolean disposing) {
		synchronized (this.getSyncRoot()) {
			if (!this.disposed) {
				try {
					if (disposing) {
						this.releaseIfUnused();
					}
				} finally {
					// The disposed flag is set only once the count has reached zero, so a shared
					// wrapper stays usable for its remaining holders.
					this.disposed = this.refCount.get() <= 0;
				}
			}
		}
	}

	@Override
	protected void finalize() {
		// The count is reset to 1 so that the single release in releaseIfUnused brings it to zero
		// and lets the base be dropped.
		this.refCount.set(1);
		this.dispose(!this.disposed);
	}

	/**
	 * FileStreams are keyed by name, so two separate FileStream objects on the same file map to
	 * one registry entry. Other streams use their own hashCode and equals.
	 */
	public static class StreamKey {
		public final Stream stream;
		final int hash;
		String name;

		StreamKey(Stream stream) {
			if (stream == null) {
				throw new ArgumentNullException("stream");
			} else {
				this.stream = stream;
				if (stream instanceof FileStream) {
					this.name = ((FileStream) stream).getName();
					this.hash = this.name.hashCode();
				} else {
					this.hash = stream.hashCode();
				}

			}
		}

		@Override
		public boolean equals(Object obj) {
			if (!(obj instanceof StreamKey)) {
				return false;
			} else {
				StreamKey other = (StreamKey) obj;
				// Matching names make keys equal; otherwise stream equality decides. Hashing on
				// the name in the FileStream case keeps hashCode consistent with this.
				return this.name != null && this.name.equals(other.name) || this.stream.equals(other.stream);
			}
		}

		@Override
		public int hashCode() {
			return this.hash;
		}
	}
}
