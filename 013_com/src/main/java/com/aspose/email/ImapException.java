package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 Represents an exception received during an IMAP request.
 */
public class ImapException extends AsposeException {

    private static final long serialVersionUID = 1L;

    private int statusCode = 4;

    ImapException(int statusCode)
    {
        super(messageForStatus(statusCode));
        this.statusCode = statusCode;
    }
    ImapException(int statusCode, String message)
    {
        super(message);
        this.statusCode = statusCode;
    }
    /**
     Initializes a new ImapException instance.
     */
    public ImapException()
    {
        this(4);
    }
    /**
     Initializes a new ImapException instance.
     @param message A errorMessage that describes the error.
     */
    public ImapException(String message)
    {
        super(message);
    }
/**
 Initializes a new ImapException instance.
 @param format Template text.
 @param parameters Template parameters.
 */
     public ImapException(String format, Object... parameters)
     {
         this(StringHelper.format(format, parameters));

     }
/**
 Initializes a new ImapException instance.
 @param message A errorMessage that describes the error.
 @param innerException The exception that caused this exception.
 */
     public ImapException(String message, RuntimeException innerException)
     {
         super(message, innerException);
     }
    ImapException(String message, String serverResponse)
    {
        super(StringHelper.concat(new String[]{message, " " , StringHelper.format("The server response: {0}", new Object[]{serverResponse})}));
    }
    final int callerKey()
    {
        return statusCode;
    }
    static String messageForStatus(int statusCode)
    {
        switch (statusCode)
        {
            case ImapCommandResult.Failure:
                return ResourceStringDecoder.decode(new byte[]{});
            case ImapCommandResult.ContinuationRequest:
                return ResourceStringDecoder.decode(new byte[]{});
            default:
                return ResourceStringDecoder.decode(new byte[]{});
        }
    }
}
