/*
 * Message-only stream error that extends BaseException directly rather than the format or image
 * branches.
 */
package com.belvovio.parser.internal.core.lib.imaging.exceptions;

public class StreamException extends com.belvovio.parser.internal.core.shared.lib.system.Exceptions.BaseException {
    public StreamException(String message) {
        super(message);
    }
}
