package com.belvovio.parser.internal.imaging.dng;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.BaseException;

/**
 * The class defines a custom exception type.
 */
public class DngException extends BaseException {

    /**
     * Constructor.
     *
     * @param message Exception message
     */
    public DngException(String message) {
        // The message is passed to BaseException unchanged and no cause is attached.
        super(message);
    }
}
