/*
 * Message-only JPEG 2000 error that extends BaseException directly, outside the FormatException2
 * branch.
 */
package com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats;

public class Jpeg2000Exception extends com.belvovio.parser.internal.core.shared.lib.system.Exceptions.BaseException {
    public Jpeg2000Exception(String message) {
        super(message);
    }
}
