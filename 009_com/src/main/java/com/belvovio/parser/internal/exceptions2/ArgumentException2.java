/*
 * Argument error that takes a message and inherits SystemException2's error code.
 */
package com.belvovio.parser.internal.exceptions2;

public class ArgumentException2 extends SystemException2 {
    public ArgumentException2(String message) {
        super(message);
    }
}
