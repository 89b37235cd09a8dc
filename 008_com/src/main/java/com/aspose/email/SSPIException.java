package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * 
 * The exception that is thrown when an error occured during SSPI authentication.
 * 
 */
public class SSPIException extends AsposeException {
    /**
 * The exception that is thrown when an error occured during SSPI authentication.
 * 
 * @param message Error message.
 */
    public SSPIException(String message) {
        this(0, message);
    }

    /**
     * The exception that is thrown when an error occured during SSPI authentication.
     * 
     * @param format String format.
     * @param parameters Any arguments to include with format string.
     */
    public SSPIException(String format, Object... parameters) {
        super(StringHelper.format(format, parameters));
    }

    /**
 * 
 * @param errorCode The SSPI status code; zero when there is none.
 * @param message Error message.
 */
    SSPIException(int errorCode, String message) {
        super(errorCode != 0
                ? StringHelper.format(zbfb.a(new byte[]{}), new Object[]{errorCode, message})
                : StringHelper.format(zbfb.a(new byte[]{}), new Object[]{message}));
        errorCode_ = errorCode;
    }

    /**
 * The exception that is thrown when an error occured during SSPI authentication.
 */
    public SSPIException() {
    }

    /**
 * The exception that is thrown when an error occured during SSPI authentication.
 * 
 * @param message A message on the exception.
 * @param innerException An inner exception.
 */
    public SSPIException(String message, com.aspose.email.system.exceptions.Exception innerException) {
        super(message, innerException);
    }

    /**
 * The exception that is thrown when an error occured during SSPI authentication.
 * 
 * @param innerException An inner exception.
 */
    public SSPIException(com.aspose.email.system.exceptions.Exception innerException) {
        super(innerException);
    }

    private int errorCode_;

    /**
     * Gets the status code.
     *
     * @return the status code
     */
    public final int getErrorCode() {
        return errorCode_;
    }

}
