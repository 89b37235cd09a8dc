package com.aspose.email.system.exceptions;

/**
 * Thrown when a socket operation fails; {@link #getErrorCode()} tells the socket error.
 */
public class SocketException extends SystemException
{
    private final int errorCode;

    public SocketException()
    {
        this(0);
    }

    public SocketException(int errorCode)
    {
        super();
        this.errorCode = errorCode;
    }

    /**
     * The socket error code.
     */
    public int getErrorCode()
    {
        return errorCode;
    }
}
