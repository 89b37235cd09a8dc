package com.aspose.ms.System;

import com.aspose.email.system.exceptions.SystemException;

/**
 * Exception thrown when an invalid argument is passed
 */
public class ArgumentException
    extends SystemException
{
    /**
     * Fixed so serialized instances stay readable; changing it breaks deserializing instances
     * written earlier.
     */
    private static final long serialVersionUID = 6998194733006622236l;

    /**
     * Constrcut an ArgumentException
     */
    public ArgumentException()
    {
    } // ArgumentException

    /**
     * Construct an ArgumentException with a message
     *
     * @param message The String to use as the exception's message
     */
    public ArgumentException(String message)
    {
        super(message);
    } // ArgumentException

} // ArgumentException
