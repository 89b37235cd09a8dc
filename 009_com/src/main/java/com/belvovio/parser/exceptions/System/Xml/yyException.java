/*
 * Defines a package-private exception built on ExceptionBase that carries only a message.
 */
package com.belvovio.parser.exceptions.System.Xml;

import com.belvovio.parser.internal.vendor.arrays.ms.System.ExceptionBase;

class yyException extends ExceptionBase {
    public yyException(String message) {
        super(message);
    }
}
