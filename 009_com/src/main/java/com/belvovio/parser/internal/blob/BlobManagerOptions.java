package com.belvovio.parser.internal.blob;

import com.belvovio.parser.internal.core.office.slides.exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.office.slides.internal.util.TypeHelper;

/**
 * The Class BlobManagerOptions.
 */
public class BlobManagerOptions
{
	/** The Constant DEFAULT. */
	public static final BlobManagerOptions DEFAULT;
	/**
	 * The shared default allows in-memory downloads. Instances built through a constructor start
	 * with it off.
	 */
	static
	{
		DEFAULT = new BlobManagerOptions(new BlobTempFileService());
		DEFAULT.setCanDownloadInMemory(true);
	}

	/** The error handler. */
	private final ErrorHandler errorHandler;

	/** The temp file service. */
	private final TempFileService tempFileService;
	
	/**
	 * The total memory budget is 1073741824 bytes (1 GB), shared by all blobs of one BlobManager.
	 */
	private long memoryLimit = TypeHelper.cast(1073741824, 9); // 1 GB
	
	/**
	 * 52428800 bytes (50 MB). This class has no setter, so it always stays at this value.
	 */
	private long maxBlobSize = TypeHelper.cast(52428800, 9); // 50 MB
	
	/**
	 * 4096 bytes, taken from StreamUtils. There is no setter.
	 */
	private long bufferSize = StreamUtils.DEFAULT_BUFFER_SIZE;
	
	private boolean canDownloadInMemory;
	
	public BlobManagerOptions(final TempFileService tempFileService)
	{
		if (tempFileService == null)
		{
			throw new ArgumentNullException("tempFileService");
		}
		
		// The single-argument form always logs through a LoggingErrorHandler.
		this.errorHandler = new LoggingErrorHandler();
		this.tempFileService = tempFileService;
	}

	public BlobManagerOptions(final ErrorHandler errorHandler, final TempFileService tempFileService)
	{
		if (errorHandler == null)
		{
			throw new ArgumentNullException("errorHandler");
		}
		
		if (tempFileService == null)
		{
			throw new ArgumentNullException("tempFileService");
		}
		
		this.errorHandler = errorHandler;
		this.tempFileService = tempFileService;
	}

	/**
	 * Gets the temp file service.
	 *
	 * @return the temp file service
	 */
	public final TempFileService getTempFileService()
	{
		return this.tempFileService;
	}

	/**
	 * Gets the max blob size.
	 *
	 * @return the max blob size
	 */
	public final long getMaxBlobSize()
	{
		return this.maxBlobSize;
	}

	/**
	 * Gets the error handler.
	 *
	 * @return the error handler
	 */
	public final ErrorHandler getErrorHandler()
	{
		return this.errorHandler;
	}

	/**
	 * Gets the buffer size.
	 *
	 * @return the buffer size
	 */
	public final long getBufferSize()
	{
		return bufferSize;
	}

	/**
	 * Get or sets a maximum amount of memory BlobManager can allocate
	 * 
	 * @return memory usage limit
	 */
	public final long getMemoryLimit()
	{
		return this.memoryLimit;
	}

	/**
	 * No range check is done. A limit below the current stored total makes canFitInMemory return
	 * false for any positive size.
	 */
	public final void setMemoryLimit(long value)
	{
		this.memoryLimit = value;
	}

	/**
	 * Get or sets a possibility to download stream into memory
	 * 
	 * @return true if it's possible to download stream data into memory
	 */
	public final boolean getCanDownloadInMemory()
	{
		return this.canDownloadInMemory;
	}

	public final void setCanDownloadInMemory(boolean value)
	{
		this.canDownloadInMemory = value;
	}
}
