package com.belvovio.parser.internal.core.shared.lib.system.Exceptions;

/**
 * Exception occurs when an array has the incorrect number of dimensions
 */
public class RankException2 extends SystemException2 {
    /**
     * The default message is fixed; the error code comes from SystemException2.
     */
    public RankException2() {
        super("Attempted to operate on an array with the incorrect number of dimensions.");
    }

    public RankException2(String message) {
        super(message);
    }
}
