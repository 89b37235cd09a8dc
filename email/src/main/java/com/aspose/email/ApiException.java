/*
 * Checked exception that carries a status code together with a message or message arguments.
 * getMessage returns only the stored message, so an instance built from arguments alone reports
 * null.
 */
package com.aspose.email;

class ApiException
    extends Exception
{
    private String[] messageArgs;
    private String message;
    private int statusCode;

    public ApiException() {
    }

    public ApiException(int statusCode, String[] messageArgs, String message, Throwable throwable) {
        super(message, throwable);
        this.message = message;
        this.statusCode = statusCode;
        this.messageArgs = messageArgs;
    }

    public ApiException(int statusCode, String message) {
        super(message);
        this.message = message;
        this.statusCode = statusCode;
    }

    public ApiException(int statusCode, String[] messageArgs) {
        this.statusCode = statusCode;
        this.messageArgs = messageArgs;
    }

    /**
     * Returns the field rather than the superclass message, so the constructors taking only
     * arguments give null here.
     */
    @Override
    public String getMessage() {
        return message;
    }

    public int getStatusCode() {
        return statusCode;
    }

}
