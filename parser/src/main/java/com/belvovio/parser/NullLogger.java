/*
 * No-op Logger; its single shared instance discards every debug and error message.
 */
package com.belvovio.parser;

/**
 * Dummy logger implementation
 */
final class NullLogger implements Logger {

    public static final NullLogger NULL_LOGGER = new NullLogger();

    @Override
    public void debug(String message, Object... args) {
    }

    @Override
    public void logError(Throwable throwable, String message, Object... args) {
    }
}
