/*
 * Keeps static debug settings (a level that defaults to Full, an enabled flag and indentation
 * counters) and sends each print call to DebugLogger.debug.
 */
package com.belvovio.parser.internal.common.runtime.ms.System.Diagnostics;

import com.belvovio.parser.internal.common.ms.core.logger.DebugLogger;

public class DebugOutput {
    public enum DebugLevel {
        None,
        Message,
        Full
    }

    private static final DebugLogger.DebugMarker logger = new DebugLogger.DebugMarker() {

    };

    private static boolean enabled = true;
    private static int indentLevel = 0;
    private static int indentSize = 0;

    private static DebugLevel level = DebugLevel.Full;

    /**
     * Passes the message on unchanged; none of the static fields above are consulted.
     */
    public static void print(String message) {
        DebugLogger.debug(message);
    }
}
