package com.aspose.email;

/** 
 The &quot;not supported&quot; error. Is thrown when an user trying to use non-supported functionality of the API. 
*/
public class AsposeNotSupportedException extends AsposeException {

    public AsposeNotSupportedException() {
        super();
        message2 = "Operation is not supported";
    }

    public AsposeNotSupportedException(String message) {
        super(message);
        message2 = message;
    }

    public AsposeNotSupportedException(String messageTemplate, String parameter) {
        this(com.aspose.ms.System.StringHelper.format(messageTemplate, new Object[]{parameter}));
    }

    public AsposeNotSupportedException(String messageTemplate, Object... params) {
        this(com.aspose.ms.System.StringHelper.format(messageTemplate, params));
    }

    /**
     * Initializes a new instance of the <see cref="AsposeNotSupportedException"/> class.
     *
     * @param message the message.
     * @param innerException the inner exception.
     */
    public AsposeNotSupportedException(String message, com.aspose.email.system.exceptions.Exception innerException) {
        super(message, innerException);
        message2 = message;
    }

    /**
     * Initializes a new instance of the <see cref="AsposeNotSupportedException"/> class.
     * The message of the exception becomes the message of the inner exception
     *
     * @param innerException the inner exception.
     */
    public AsposeNotSupportedException(com.aspose.email.system.exceptions.Exception innerException) {
        super(innerException == null ? null :  innerException.getMessage(), innerException);
        message2 = innerException == null ? null :  innerException.getMessage();
    }

    private final String innerExceptionSuffix2 = ResourceStringDecoder.decode(new byte [] {});
    private String message2 = com.aspose.ms.System.StringHelper.EMPTY;

    /** Gets a message that describes the current exception.*/
    @Override
    public String getMessage() {
        return message2;
    }

    @Override
    void setMessage(String value) {
        message2 = value;
    }

    @Override
    public String toString() {
        String str = getMessage();
        String name = getType().getName();

        com.aspose.email.internal.text.TextBuffer sb = new com.aspose.email.internal.text.TextBuffer(com.aspose.ms.System.StringHelper.isNullOrEmpty(str) ? name : com.aspose.ms.System.StringHelper.concat(new String []  { name, ": ", str }));

        if (getInnerException() != null) {
            sb.appendLine().append(ResourceStringDecoder.decode(new byte [] {})).append(getInnerException().toString()).appendLine().append(innerExceptionSuffix2);
        }

        if (getStackTrace() != null) {
            sb.appendLine().append(getStackTrace());
        }

        return sb.toString();
    }
}
