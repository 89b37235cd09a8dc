package com.belvovio.parser.internal.system.Exceptions.IO;

import com.belvovio.parser.internal.runtime.Attribute2;

/**
 * The exception that is thrown when part of a file or directory cannot be found.
 */
@Attribute2
public class DirectoryNotFoundException2 extends IOFailureException {

    /**
     * Default text when no message is given; as an IOFailureException subclass it is caught by
     * handlers for that type.
     */
    public DirectoryNotFoundException2() {
        super("Attempted to access a path that is not on the disk.");
    }

    /**
     * Initializes a new instance of the System.IO.DirectoryNotFoundException
     * class with its message string set to message.
     */
    public DirectoryNotFoundException2(String message) {
        super(message);
    }
}
