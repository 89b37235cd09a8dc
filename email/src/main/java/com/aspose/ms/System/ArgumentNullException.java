package com.aspose.ms.System;

/**
 * Exception thrown when null is passed for an invalid argument
 */
public class ArgumentNullException
        extends ArgumentException
{
        /**
         * A subclass of ArgumentException, so handlers catching ArgumentException also catch this
         * one.
         */
        private static final long serialVersionUID = 5987983183809659938l;

    /**
     * Construct an ArgumentNullException
     */
    public ArgumentNullException()
    {
    } // ArgumentNullException

    /**
     * Construct an ArgumentNullException with a message
     */
    public ArgumentNullException(String message)
    {
        super(message);
    } // ArgumentNullException

} // ArgumentNullException
