package com.belvovio.parser.internal.blob;

import com.belvovio.parser.internal.core.office.slides.internal.logging.Logger;
import com.belvovio.parser.internal.core.office.slides.ms.System.StringHelper;

/**
 * The internal logger.
 */
public final class LoggingErrorHandler implements ErrorHandler
{
	/**
	 * Logs error.
	 *
	 * @param message
	 *            Message to log.
	 */
	@Override
	public final void logError(String message)
	{
        // The prefix lets blob errors be picked out of shared Logger output, for example "[ERROR:
        // BlobManager] : text".
        message = StringHelper.format("[ERROR: BlobManager] : {0}", new Object[] { message });
        Logger.writeLine(message);
	}

	/**
	 * Logs warning.
	 *
	 * @param message
	 *            Message to log.
	 */
	@Override
	public final void logWarning(String message)
	{
        // Same format as logError, with the WARNING tag.
        message = StringHelper.format("[WARNING: BlobManager] : {0}", new Object[] { message });
        Logger.writeLine(message);
	}
}
