/*
 * Forwards errors to an optional ILogger, dropping them silently when it was constructed with
 * null.
 */
package com.belvovio.parser;

import com.belvovio.parser.options.ILogger;

final class LogWrapper
{
	private final ILogger logger;

	public LogWrapper(ILogger logger)
	{
		this.logger = logger;
	}

	public final void logError(String message, Exception exception)
	{
		if (this.logger != null)
			this.logger.error(message, exception);
	}
}
