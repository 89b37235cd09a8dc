/*
 * An IOException that can also carry the name of the file that could not be loaded. Only the two
 * constructors that take a fileName set it, and getFileName returns it. toString builds a report
 * from format strings returned by decrypt: first the message, then the file name and the cause's
 * message when present, then each stack frame on its own line.
 */
package com.aspose.email.system.exceptions;

import com.aspose.email.internal.convert.DoubleHelper;
import com.aspose.email.internal.text.TextBuilder;

/**
 * The exception that is thrown when a file is found but cannot be loaded.
 */
public class FileLoadException extends IOException
{
    /**
     * Null unless a constructor with a fileName parameter was used, and toString leaves out the
     * file name part when it is null.
     */
    private String fileName;

    public FileLoadException() {
        super(FieldAccessException$ArrayTypeMismatchException.decrypt(""));
    }
    public FileLoadException(String message) {
        super(message);
    }

    /**
     * The message stays the one passed in, and the file name is kept only in the field, never
     * merged into getMessage.
     */
    public FileLoadException(String message, String fileName) {
        super(message);
        this.fileName = fileName;
    }

    public FileLoadException(String message, Throwable inner) {
        super(message, inner);
    }

    public FileLoadException(String message, String fileName, Throwable inner) {
        super(message, inner);
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    @Override
    public String toString() {
        TextBuilder stringBuilder = new TextBuilder(EncoderFallbackException$SmtpFailedRecipientsException.decrypt(""));
            stringBuilder.appendFormat(EncoderFallbackException$SmtpFailedRecipientsException.decrypt(""), new Object[]{getMessage()});

            if (fileName != null) {
                stringBuilder.appendFormat(EncoderFallbackException$SmtpFailedRecipientsException.decrypt(""), new Object[]{fileName});
            }

            // Only the cause's message is added, not its type or its own stack trace.
            if (getCause() != null) {
                stringBuilder.appendFormat(EncoderFallbackException$SmtpFailedRecipientsException.decrypt(""), new Object[]{getCause().getMessage()});
            }

            if (getStackTrace() != null) {
                for (StackTraceElement ste : getStackTrace()) {
                    // The separator is written before each frame rather than after it, so the
                    // first frame starts on a new line after the header parts and the report ends
                    // without a trailing separator.
                    stringBuilder.appendString(DoubleHelper.lineSeparator);
                    stringBuilder.appendString(ste.toString());
                }
            }

            return stringBuilder.toString();
        }
}
