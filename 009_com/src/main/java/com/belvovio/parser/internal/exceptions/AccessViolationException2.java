/*
 * Runtime exception whose only constructor sets a fixed message about reading or writing protected
 * memory.
 */
package com.belvovio.parser.internal.exceptions;

public class AccessViolationException2 extends SystemException {
    public AccessViolationException2() {
        super("Attempted to read or write protected memory. This is often an indication that other memory is corrupt.");
    }
}
