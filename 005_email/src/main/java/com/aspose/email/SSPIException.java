package com.aspose.email;

import com.aspose.ms.System.StringHelper;

public class SSPIException extends AsposeException {
    private int errorCode;

    public SSPIException(String message) {
        this(0, message);
    }

    /**
     * Creates new SSPIException initialized with a specified format string and the parameters.
     *
     * @param format     The format string.
     * @param parameters The parameters.
     */
    public SSPIException(String format, Object... parameters) {
        super(StringHelper.format(format, parameters));
    }

    SSPIException(int errorCode, String message) {
        super(errorCode != 0 ? StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), errorCode, message) : StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), message));
        this.errorCode = errorCode;
    }

    /**
     * Initializes a new instance of the SSPIException class.
     */
    public SSPIException() {
    }

    /**
     * Initializes a new instance of the SSPIException class with a specified error message and a reference to the inner exception
     * that is the cause of this exception.
     *
     * @param message        The error message that explains the reason for the exception.
     * @param innerException The exception that is the cause of the current exception.
     */
    public SSPIException(String message, com.aspose.email.system.exceptions.Exception innerException) {
        super(message, innerException);
    }

    /**
     * Initializes a new instance of the SSPIException class with the specified inner exception.
     *
     * @param innerException The inner exception
     */
    public SSPIException(com.aspose.email.system.exceptions.Exception innerException) {
        super(innerException);
    }

    /**
     * Returns the error code.
     *
     * @return Returns the error code.
     */
    public final int getErrorCode() {
        return this.errorCode;
    }
}
