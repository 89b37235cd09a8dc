/*
 * Declares debug logging, and error logging with an exception, each taking a message and extra
 * arguments.
 */
package com.belvovio.parser;

interface Logger
{
    void debug(String message, Object... args);

    void logError(Throwable exception, String message, Object... args);
}
