/*
 * Image error raised by codecs and the parent of the Bzip2, LZW and Zlib exceptions.
 */
package com.belvovio.parser.internal.core.lib.imaging.exceptions;

public class CodecException extends ImageException2 {
    public CodecException(String message) {
        super(message);
    }
}
