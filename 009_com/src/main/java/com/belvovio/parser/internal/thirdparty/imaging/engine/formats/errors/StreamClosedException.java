/*
 * Exception derived from SystemException3 that carries only a message, for a closed stream.
 */
package com.belvovio.parser.internal.thirdparty.imaging.engine.formats.errors;

import com.belvovio.parser.internal.exceptions.SystemException3;

public class StreamClosedException extends SystemException3 {
    public StreamClosedException(String message) {
        super(message);
    }
}
