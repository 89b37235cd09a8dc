package com.belvovio.parser.internal.core.common.engine.toolkit.disposal;

/**
 * Supplies the Runnable that CleanupReference stores at registration and runs at cleanup.
 */
public interface Cleanable {

    Runnable getCleanupAction();
}
