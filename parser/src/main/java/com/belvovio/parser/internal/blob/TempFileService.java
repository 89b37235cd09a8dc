package com.belvovio.parser.internal.blob;

import com.belvovio.parser.internal.runtime.Disposable;

/**
 * The local temporary folder service.
 */
public interface TempFileService extends Disposable
{
    /**
	 * Creates local temporary folder path.
	 *
	 * @return the path.
	 */
	String createTempFilePath();

	/**
	 * Initialization.
	 */
	void init();

	/**
	 * Gets a value indicating whether this instance is initialized.
	 *
	 * @return <c>true</c> if initialized; otherwise, <c>false</c>.
	 */
	boolean getInitialized();
}
