/*
 * Tracks stream wrappers for zip entries, caller-owned streams and manager-owned streams, each in
 * its own dictionary keyed by the source object. Registering a zip entry or a non-seekable stream
 * creates a lazily loading wrapper. That wrapper asks canFitInMemory, through a
 * CanDownloadHandler, whether a load of a given size still fits under the options' memory limit;
 * seekable streams are wrapped directly. releaseStream finds a wrapper by reference and disposes
 * it. dispose tears down every wrapper and then the options' temp file service.
 */
package com.belvovio.parser.internal.blob;

import com.belvovio.parser.internal.core.office.slides.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.office.slides.Collections.Generic.IDictionary;
import com.belvovio.parser.internal.core.office.slides.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.core.office.slides.exceptions.ArgumentException;
import com.belvovio.parser.internal.core.office.slides.exceptions.ArgumentNullException;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.core.office.slides.internal.streams.LazyBlobStream;
import com.belvovio.parser.internal.core.office.slides.internal.streams.SeekableBlobStream;
import com.belvovio.parser.internal.core.office.slides.internal.streams.ZipEntryBlobStream;
import com.belvovio.parser.internal.core.office.slides.internal.util.TypeHelper;
import com.belvovio.parser.internal.core.office.slides.internal.zip.ZipEntry;
import com.belvovio.parser.internal.core.office.slides.ms.System.Delegate;
import com.belvovio.parser.internal.runtime.Disposable;

import java.util.Iterator;

/**
 * BlobManager allows to register object implementing Stream interface in the manager.
 * After stream is registered it can presist in the memory or lazy load stream from underlying source
 * and store it in the temp file.
 * 
 */
public final class BlobManager implements Disposable
{
	/**
	 * Shared instance built on BlobManagerOptions.DEFAULT, which allows in-memory download;
	 * disposing it also disposes that shared options' temp file service.
	 */
	public final static BlobManager DEFAULT;
	static
	{
		DEFAULT = new BlobManager(BlobManagerOptions.DEFAULT);
	}

	/**
	 * Supplies the memory limit, the in-memory flag, the error handler and the temp file service
	 * for the manager's whole lifetime.
	 */
	private final BlobManagerOptions options;
	
	/**
	 * Zip entry wrappers keyed by entry; registering an entry the dictionary already contains is
	 * rejected.
	 */
	private final IDictionary<ZipEntry, ZipEntryBlobStream> zipEntryStreams = new Dictionary<ZipEntry, ZipEntryBlobStream>();
	
	/**
	 * Wrappers over streams the caller keeps: releasing or disposing them leaves the source
	 * BaseStream open.
	 */
	private final IDictionary<BaseStream, BlobStream> streams = new Dictionary<BaseStream, BlobStream>();
	
	/**
	 * Wrappers whose source BaseStream this manager disposes along with the wrapper.
	 */
	private final IDictionary<BaseStream, BlobStream> ownedStreams = new Dictionary<BaseStream, BlobStream>();

	/**
	 * Create new instance of BlobManager
	 */
	public BlobManager()
	{
		// One logger feeds both the temp file service and the options, so their messages share a
		// destination. These options keep canDownloadInMemory false and the 1 GB memory limit, and
		// the service is not initialized here, so its createTempFilePath throws until init()
		// succeeds.
		ErrorHandler logger = new LoggingErrorHandler();
		TempFileService tempFileService = new BlobTempFileService(logger, new DefaultTempFileInfo());
		
		this.options = new BlobManagerOptions(logger, tempFileService);
	}

	/**
	 * Create new instance of BlobManager
	 */
	public BlobManager(BlobManagerOptions options)
	{
		if (options == null)
		{
			throw new ArgumentNullException("options");
		}
		
		this.options = options;
	}

	/**
	 * Byte arrays are not tracked, so the returned stream is never released or disposed by this
	 * manager.
	 */
	public final BlobStream openBytes(byte[] bytes)
	{
		return StreamFactory.fromBytes(bytes);
	}
	
	public final BlobStream registerZipEntry(ZipEntry zipEntry)
	{
		return registerZipEntry(zipEntry, false);
	}
	
	/**
	 * The wrapper is stored before the optional download, so releaseStream and dispose can still
	 * find it if the download throws.
	 */
	public final BlobStream registerZipEntry(ZipEntry zipEntry, boolean preload)
	{
		if (this.zipEntryStreams.containsKey(zipEntry))
		{
			throw new ArgumentException("Already registered", "zipEntry");
		}
		
		// The handler's id string is fixed; the size decision itself is delegated to
		// canFitInMemory.
		ZipEntryBlobStream stream = new ZipEntryBlobStream(zipEntry, this.options, new CanDownloadHandler() {
					@Override
					public String getDelegateId() {
						return "Aspose.Foundation.Blob.BlobManager.CanDownloadInMemoryHandler(Aspose.Foundation.Blob.IBlobHandler,ulong)";
					}
					@Override
					public boolean canDownload(BlobStream args, long args2) {
						return canFitInMemory(args,args2);
					}
				});
		this.zipEntryStreams.addItem(zipEntry, stream);

		// Downloads at once unless preload is true while the options disallow in-memory download;
		// with preload true and the flag set it still downloads.
		if (!preload || this.options.getCanDownloadInMemory())
		{
			stream.downloadInMemory();
		}
		
		return stream;
	}

	public final BlobStream registerStream(BaseStream stream)
	{
		return registerStream(stream, false);
	}

	public final BlobStream registerStream(BaseStream stream, boolean preload)
	{
		return addStream(stream, preload, false);
	}

	/**
	 * Both maps are checked, so one source stream cannot be registered twice under either
	 * ownership. The owned flag only chooses the map, and with it whether release also disposes
	 * the source.
	 */
	public final BlobStream addStream(BaseStream stream, boolean preload, boolean owned)
	{
		if (this.streams.containsKey(stream) || this.ownedStreams.containsKey(stream))
		{
			throw new ArgumentException("Already registered", "stream");
		}

		BlobStream blobStream;
		// Only non-seekable sources get a lazy wrapper; seekable ones are wrapped directly with no
		// download, and a preload request only logs a warning.
		if (!stream.canSeek())
		{
			LazyBlobStream blob = new LazyBlobStream(stream, this.options, new CanDownloadHandler() {
						@Override
						public String getDelegateId() {
							return "Aspose.Foundation.Blob.BlobManager.CanDownloadInMemoryHandler(Aspose.Foundation.Blob.IBlobHandler,ulong)";
						}
						@Override
						public boolean canDownload(BlobStream args, long args2) {
							return canFitInMemory(args,args2);
						}
					});
			
			if (!preload || this.options.getCanDownloadInMemory())
			{
				blob.downloadInMemory();
			}
			
			blobStream = blob;
		}
		else
		{
			SeekableBlobStream blob = new SeekableBlobStream(stream);
			if (preload)
			{
				this.options.getErrorHandler().logWarning("Attempt to lazy load seekable stream");
			}
			
			blobStream = blob;
		}
		
		if (owned)
		{
			this.ownedStreams.addItem(stream, blobStream);
		}
		else
		{
			this.streams.addItem(stream, blobStream);
		}

		return blobStream;
	}

	/**
	 * Release added stream
	 */
	public final void releaseStream(BlobStream stream)
	{
		// Searches zip entries, then caller streams, then owned streams, comparing by reference; a
		// stream found nowhere is ignored without error.
		Iterator iterator = this.zipEntryStreams.iterator();
		try
		{
			while (iterator.hasNext())
			{
				KeyValuePair<ZipEntry, ZipEntryBlobStream> pair = (KeyValuePair<ZipEntry, ZipEntryBlobStream>) iterator.next();
				if (stream == pair.getValue())
				{
					pair.getValue().dispose();
					this.zipEntryStreams.removeItemByKey(pair.getKey());
					// Returning right after removal means the iterator is never advanced over a
					// changed dictionary; the finally block still disposes it.
					return;
				}
			}
		}
		finally
		{
			disposeIterator(iterator);
		}

		iterator = this.streams.iterator();
		try
		{
			while (iterator.hasNext())
			{
				KeyValuePair<BaseStream, BlobStream> pair = (KeyValuePair<BaseStream, BlobStream>) iterator.next();
				if (stream == pair.getValue())
				{
					pair.getValue().dispose();
					this.streams.removeItemByKey(pair.getKey());
					return;
				}
			}
		}
		finally
		{
			disposeIterator(iterator);
		}

		iterator = this.ownedStreams.iterator();
		try
		{
			while (iterator.hasNext())
			{
				KeyValuePair<BaseStream, BlobStream> pair = (KeyValuePair<BaseStream, BlobStream>) iterator.next();
				if (stream == pair.getValue())
				{
					// For owned entries the source stream is disposed before its wrapper.
					pair.getKey().dispose();
					pair.getValue().dispose();
					this.ownedStreams.removeItemByKey(pair.getKey());
					return;
				}
			}
		}
		finally
		{
			disposeIterator(iterator);
		}
	}

	/**
	 * Release resources by closing streams underlying added streams
	 */
	@Override
	public final void dispose()
	{
		// Disposes in the same order releaseStream searches: zip entries, caller streams, then
		// owned streams with source before wrapper.
		Iterator iterator = this.zipEntryStreams.iterator();
		try
		{
			while (iterator.hasNext())
			{
				KeyValuePair<ZipEntry, ZipEntryBlobStream> pair = (KeyValuePair<ZipEntry, ZipEntryBlobStream>) iterator.next();
				pair.getValue().dispose();
			}
		}
		finally
		{
			disposeIterator(iterator);
		}

		iterator = this.streams.iterator();
		try
		{
			while (iterator.hasNext())
			{
				KeyValuePair<BaseStream, BlobStream> pair = (KeyValuePair<BaseStream, BlobStream>) iterator.next();
				pair.getValue().dispose();
			}
		}
		finally
		{
			disposeIterator(iterator);
		}

		iterator = this.ownedStreams.iterator();
		try
		{
			while (iterator.hasNext())
			{
				KeyValuePair<BaseStream, BlobStream> pair = (KeyValuePair<BaseStream, BlobStream>) iterator.next();
				pair.getKey().dispose();
				pair.getValue().dispose();
			}
		}
		finally
		{
			disposeIterator(iterator);
		}
		
		// The temp file service is disposed last, only after every wrapper has been disposed.
		this.options.getTempFileService().dispose();
	}

	/**
	 * Adds up getSize of every wrapper in all three maps and then the requested size. With the
	 * default 1 GB limit, 900 MB already stored plus a 200 MB request gives 1100 MB, above 1024
	 * MB, so the answer is false; a total exactly equal to the limit still fits.
	 */
	private boolean canFitInMemory(BlobStream stream, long size)
	{
		long storedSize = 0;
		Iterator iterator = this.streams.getValues().iterator();
		try
		{
			while (iterator.hasNext())
			{
				BlobStream blobStream = (BlobStream) iterator.next();
				storedSize += blobStream.getSize();
			}
		}
		finally
		{
			disposeIterator(iterator);
		}

		iterator = this.ownedStreams.getValues().iterator();
		try
		{
			while (iterator.hasNext())
			{
				BlobStream blobStream = (BlobStream) iterator.next();
				storedSize += blobStream.getSize();
			}
		}
		finally
		{
			disposeIterator(iterator);
		}

		iterator = this.zipEntryStreams.getValues().iterator();
		try
		{
			while (iterator.hasNext())
			{
				BlobStream blobStream = (BlobStream) iterator.next();
				storedSize += blobStream.getSize();
			}
		}
		finally
		{
			disposeIterator(iterator);
		}

		return options.getMemoryLimit() >= storedSize + size;
	}

	// Iterators of the dictionaries may hold resources of their own
	private static void disposeIterator(Iterator iterator)
	{
		// Plain Java iterators are skipped; only iterators that implement Disposable are disposed.
		if (TypeHelper.isInstance(iterator, Disposable.class))
		{
			((Disposable) iterator).dispose();
		}
	}

	/**
	 * Callback the lazy wrappers use to ask whether a blob of the given size may be loaded into
	 * memory.
	 */
	public abstract static class CanDownloadHandler extends Delegate {
		public abstract boolean canDownload(BlobStream stream, long  size);
	}
}
