/*
 * Message-only GIF error that extends BaseException directly, outside the FormatException2 branch.
 */
package com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats;

public class GifException extends com.belvovio.parser.internal.core.shared.lib.system.Exceptions.BaseException {
    public GifException(String message) {
        super(message);
    }
}
