/*
 * Manages one temporary folder per instance, whose path comes from a TempFileInfo, guarding its
 * state with a single lock. init must run first: it removes stale folders left by other instances,
 * creates this instance's folder and keeps a .pid file open inside it. Only after init succeeds
 * does createTempFilePath hand out paths under that folder. dispose closes and deletes the pid
 * file and removes the folder, and also removes a folder left behind by a failed init.
 */
package com.belvovio.parser.internal.blob;

import com.belvovio.parser.internal.core.office.slides.exceptions.ArgumentNullException;
import com.belvovio.parser.internal.exceptions2.SerializationException2;
import com.belvovio.parser.internal.core.office.slides.internal.io.DirectoryHelper;
import com.belvovio.parser.internal.core.office.slides.internal.io.FileHelper;
import com.belvovio.parser.internal.io.streams.FileStream;
import com.belvovio.parser.internal.core.office.slides.internal.io.PathHelper;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.office.slides.ms.System.PathToElement;
import com.belvovio.parser.internal.core.office.slides.ms.System.StringHelper;

/**
 * The local temporary folder service.
 */
public final class BlobTempFileService implements TempFileService
{
	/**
	 * Guards initialized, pidFilePath and pidLock across threads.
	 */
	private final Object lock = new Object();

	/** The logger. */
	private final ErrorHandler errorHandler;

	private final TempFileInfo tempFileInfo;

	/**
	 * Set only once init has created the folder and opened the pid file; it stays false after a
	 * failed init, so init may be tried again.
	 */
	private boolean initialized = false;

	/** The pid file path. */
	private String pidFilePath;

	/** The pid lock. */
	private FileStream pidLock;

	/**
	 * The default temp info roots the folder in PathHelper.getTempPath().
	 */
	public BlobTempFileService()
	{
		this.errorHandler = new LoggingErrorHandler();
		this.tempFileInfo = new DefaultTempFileInfo();
	}
	
	/**
	 * outputDir must already exist, or DefaultTempFileInfo throws.
	 */
	public BlobTempFileService(String outputDir)
	{
		this.errorHandler = new LoggingErrorHandler();
		this.tempFileInfo = new DefaultTempFileInfo(outputDir);
	}

	public BlobTempFileService(ErrorHandler errorHandler, TempFileInfo tempFileInfo)
	{
		if (errorHandler == null)
		{
			throw new ArgumentNullException("errorHandler");
		}

		if (tempFileInfo == null)
		{
			throw new ArgumentNullException("tempFileInfo");
		}
		
		this.errorHandler = errorHandler;
		this.tempFileInfo = tempFileInfo;
	}

	/**
	 * Creates local temporary folder path.
	 *
	 * @return the path.
	 */
	@Override
	final public String createTempFilePath()
	{
		// The name is built outside the lock; only the initialized check and the path join run
		// under it.
		String folderName = PathToElement.getInstance().formatFolderName("N");

		synchronized (this.lock)
		{
			if (!this.initialized)
			{
				throw new SerializationException2("Blob temp file service is not initialized successfully");
			}

			return PathHelper.combinePath(this.tempFileInfo.getTempPath(), folderName);
		}
	}

	/**
	 * Gets a value indicating whether this instance is initialized.
	 *
	 * @return <c>true</c> if initialized; otherwise, <c>false</c>.
	 */
	@Override
	final public boolean getInitialized()
	{
		synchronized (this.lock)
		{
			return this.initialized;
		}
	}

	/**
	 * Initialization.
	 */
	@Override
	final public void init()
	{
		synchronized (this.lock)
		{
			if (this.initialized)
			{
				throw new SerializationException2("Already initialized");
			}

			// First, cleanup any stale files in parent data folder
			cleanupStaleFiles();

			// Cleanup above ran before this instance's folder and pid file exist, so it only sees
			// other folders with the same prefix.
			this.pidFilePath = PathHelper.combinePath(this.tempFileInfo.getTempPath(), ".pid");
			try
			{
				DirectoryHelper.createDirectory(this.tempFileInfo.getTempPath());
				// The opened stream is kept until dispose closes it.
				this.pidLock = new FileStream(this.pidFilePath, 1);
			}
			catch (final RuntimeException e)
			{
				// Failure is only logged; initialized stays false, so createTempFilePath keeps
				// throwing.
				this.errorHandler.logError(e.toString());
				return;
			}

			this.initialized = true;
		}
	}

	/**
	 * Release resources
	 */
	@Override
	final public void dispose()
	{
		synchronized (this.lock)
		{
			if (this.initialized)
			{
				if (this.pidLock != null)
				{
					// The pid file is closed before it is deleted, and the whole folder is removed
					// after that.
					this.pidLock.close();
					FileHelper.deleteFile(this.pidFilePath);
				}
				DirectoryHelper.removeDirectory(this.tempFileInfo.getTempPath());
			}
			else
			{
				// Without a successful init the folder may still exist, for example when
				// createDirectory worked but opening the pid file failed.
				if (DirectoryHelper.exists(this.tempFileInfo.getTempPath()))
				{
					DirectoryHelper.removeDirectory(this.tempFileInfo.getTempPath());
				}
			}
		}
	}

	/**
	 * Cleanup stale files.
	 */
	private void cleanupStaleFiles()
	{
		// Matches every folder under the root whose name starts with the prefix, such as slides_
		// for DefaultTempFileInfo.
		final String[] dirNames = DirectoryHelper.getDirectories(this.tempFileInfo.getRootPath(), StringHelper.format("{0}*", new Object[] { this.tempFileInfo.getFilePrefix() }));
		for (final String dn : dirNames)
		{
			final String pid = PathHelper.combinePath(dn, ".pid");
			// If lockFile throws, the folder is skipped silently; a folder is deleted only when
			// the lock was obtained, and deletion errors are logged before the loop moves on.
			try
			{
				// A pid file that can still be locked belongs to no running instance
				final Disposable fs = FileHelper.lockFile(pid, 3, 3, 0);
				// The probe lock is released at once; only whether locking succeeded matters.
				if (fs != null)
				{
					fs.dispose();
				}

				try
				{
					DirectoryHelper.deleteDirectory(dn, true);
				}
				catch (final RuntimeException e)
				{
					this.errorHandler.logError(e.toString());
				}
			}
			catch (final RuntimeException ioe)
			{
			}
		}
	}
}
