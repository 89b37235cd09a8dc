/*
 * Checked exception carrying a numeric code, optional string arguments and a message. getMessage
 * returns the stored field instead of the superclass message, so an instance built with the
 * no-argument or the code-and-arguments constructor reports a null message.
 */
package com.aspose.email;

class TemplateException extends Exception {
    private String message;
    private int code;
    private String[] arguments;

    public TemplateException() {
    }

    public TemplateException(int code, String[] arguments, String message, Throwable cause) {
        super(message, cause);
        this.message = message;
        this.code = code;
        this.arguments = arguments;
    }

    public TemplateException(int code, String message) {
        super(message);
        this.message = message;
        this.code = code;
    }

    public TemplateException(int code, String[] arguments) {
        this.code = code;
        this.arguments = arguments;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    public int getCode() {
        return this.code;
    }
}
