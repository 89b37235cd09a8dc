/*
 * Receives error and warning messages from the blob manager and temp file service.
 */
package com.belvovio.parser.internal.blob;

public interface ErrorHandler
{
	void logError(String message);
	void logWarning(String message);
}
