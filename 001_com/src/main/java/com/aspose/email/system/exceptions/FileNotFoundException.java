package com.aspose.email.system.exceptions;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.convert.DoubleHelper;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.text.TextBuilder;

/**
 * The exception that is thrown when an attempt to access a file that does not exist on disk fails.
 *
 */
public class FileNotFoundException extends IOException {

    private String fileName;

    /**
     * Initializes a new instance of the <see cref="FileNotFoundException"/> class.
     */
    public FileNotFoundException() {
        super(FieldAccessException$ArrayTypeMismatchException.decrypt(""));
    }

    /**
     * Initializes a new instance of the <see cref="FileNotFoundException"/> class, specifying a error message.
     *
     * @param message The message that describes the error.
     */
    public FileNotFoundException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the <see cref="FileNotFoundException"/> class, specifying a error message and a reference to the inner exception that is the cause of this exception.
     *
     * @param message     The message that describes the error.
     * @param inner The exception that is the cause of the current exception.
     */
    public FileNotFoundException(String message, Throwable inner) {
        super(message, inner);
    }

    /**
     * Initializes a new instance of the <see cref="FileNotFoundException"/> class, specifying a error message.
     *
     * @param message  The message that describes the error.
     * @param fileName The file name that caused the exception.
     */
    public FileNotFoundException(String message, String fileName) {
        super(message);

        this.fileName = fileName;
    }

    /**
     * Initializes a new instance of the <see cref="FileNotFoundException"/> class, specifying a error message and a reference to the inner exception that is the cause of this exception.
     *
     * @param message     The message that describes the error.
     * @param fileName    The file name that caused the exception.
     * @param inner The exception that is the cause of the current exception.
     */
    public FileNotFoundException(String message, String fileName, Throwable inner) {
        super(message, inner);
        this.fileName = fileName;
    }

    /**
     * gets the fully qualified path of the file that was not found.
     *
     * @return The fully qualified path of the file that was not found, or null if the file information was not provided to the constructor for this instance.
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * Gets the error message and the name of the file that caused this exception.
     *
     * @return The error message, or a message built from the file name when no message was given.
     */
    @Override
    public String getMessage() {
        if (super.getMessage() == null && fileName != null) {
            return StringExtensions.formatWith(CultureInfo.getDefaultUI(),
                    StringExtensions.concatAll(new String[]{OverflowException$ArgumentException.decrypt(""),
                    OverflowException$ArgumentException.decrypt(""),
                    OverflowException$ArgumentException.decrypt("")}),
                    new Object[]{fileName});
        }
        return super.getMessage();
    }

    /**
     * Creates and returns a string representation of the current FileNotFoundException.
     *
     * @return A string representing the current FileNotFoundException object.
     */
    @Override
    public String toString() {
        TextBuilder stringBuilder = new TextBuilder(SecurityException$ObjectDisposedException.decrypt(""));
            stringBuilder.appendFormat(SecurityException$ObjectDisposedException.decrypt(""), new Object[]{getMessage()});

            if (fileName != null && fileName.length() > 0) {
                stringBuilder.appendString(DoubleHelper.lineSeparator);
                stringBuilder.appendFormat(SecurityException$ObjectDisposedException.decrypt(""), new Object[]{fileName});
            }

            if (getCause() != null) {
                stringBuilder.appendFormat(SecurityException$ObjectDisposedException.decrypt(""), new Object[]{getCause().getMessage()});
            }

            if (getStackTrace() != null) {
                for (StackTraceElement ste : getStackTrace()) {
                    stringBuilder.appendString(DoubleHelper.lineSeparator);
                    stringBuilder.appendString(ste.toString());
                }
            }

            return stringBuilder.toString();
        }
}
