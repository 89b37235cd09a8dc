/*
 * Protected-memory access exception derived from SystemException2, so every instance gets that
 * class's error code.
 */
package com.belvovio.parser.internal.core.shared.lib.system.Exceptions;

/**
 * Exception on an attempt to access protected memory.
 */
public class AccessViolationException2 extends SystemException2 {
    public AccessViolationException2() {
        super("Attempted to read or write protected memory. This is often an indication that other memory is corrupt.");
    }

    public AccessViolationException2(String message) {
        super(message);
    }
}
