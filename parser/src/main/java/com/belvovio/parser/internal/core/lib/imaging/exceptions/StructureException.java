/*
 * Message-only image error for structural problems, placed under ImageException2.
 */
package com.belvovio.parser.internal.core.lib.imaging.exceptions;

public class StructureException extends ImageException2 {
    public StructureException(String message) {
        super(message);
    }
}
