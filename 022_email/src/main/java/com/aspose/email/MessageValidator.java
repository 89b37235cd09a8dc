/*
 * Validates a mail message by detecting its file format and then running the check that fits that
 * format, collecting any problems in a MessageValidationResult. The file-name overload opens and
 * disposes a file stream, and the InputStream overload wraps the Java stream; both hand off to
 * validateStream. validateStream first records the detected format type and then switches on its
 * number. Depending on the format, it loads the stream as a MapiMessage, runs an EmlValidator over
 * it, or records an unsupported-format error. Each error sets the result's message and adds an
 * entry to its error list.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.io.FileStreamFactory;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

/** 
 Provides methods to validate MapiMessage and MailMessage.
 
*/
public class MessageValidator {
    /** 
     Validates .eml, .mht or .msg document.
     
     @param fileName Document file name.
     @return Validation result with information about message.
    */
    public static MessageValidationResult validate(String fileName) {
        // The stream is opened before the try block, so if opening throws, the finally block never
        // runs and there is nothing to dispose.
        FileStream fileStream = FileStreamFactory.open(fileName);
        try {
            return validateStream(fileStream);
        }
        finally {
            // The null check keeps disposal from failing if the factory returned no stream.
            if (fileStream != null) {
                fileStream.dispose();
            }

        }

    }

    /** 
     Validates a .eml, .mht or .msg stream.
     
@param stream Message stream.
     @return Validation result with information about message.
    */
    public static MessageValidationResult validate(InputStream stream) {
        return validateStream(Stream.fromJava(stream));
    }

    static MessageValidationResult validateStream(Stream stream) {
        Object mailMessage = null;
        Object emlMemoryStream = null;
        MessageValidationResult result = new MessageValidationResult();
        // The format type is always recorded before any loading, so the caller gets it even when
        // loading fails.
        result.setFormatType(FileFormatUtil.detectFormat(stream).getFileFormatType());
        switch (result.getFormatType()) {
            case 1:
            case 11: {
                try {
                    // A RuntimeException thrown while loading is caught below and turned into an
                    // error with code 0, so a damaged file gives a result rather than an
                    // exception.
                    MapiMessage mapiMessage = MapiMessage.loadMsg(stream, new MsgLoadOptions());
                    // Loading can succeed and still leave the message class null or empty; that
                    // case is reported separately with error code 3.
                    if (StringUtil.isNullOrEmpty(mapiMessage.getMessageClass())) {
                        result.setErrorMessage(StringDecoder.decode(new byte[]{}));
                        result.getErrorList().addItem(new MessageValidationError(3, StringDecoder.decode(new byte[]{})));
                    }

                }
                catch (RuntimeException e) {
                    result.setErrorMessage(e.getMessage());
                    result.getErrorList().addItem(new MessageValidationError(0, e.getMessage()));
                }

                break;
            }

            case 2:
            case 3: {
                // This branch has no try block, so a RuntimeException from EmlValidator reaches
                // the caller instead of being recorded in the result.
                EmlValidationErrorCollection emlErrors = new EmlValidator(stream).initialize();
                // The summary message is set only once, and every validator error is then
                // converted and added in collection order.
                if (emlErrors.size() > 0) {
                    result.setErrorMessage(StringDecoder.decode(new byte[]{}));
                    for (EmlValidationError error : emlErrors) {
                        result.getErrorList().addItem(error.toMessageValidationError());
                    }

                }

                break;
            }

            case 4: {
                try {
                    // The one-element array lets readHeaderLine return a second value to the
                    // caller besides the MemoryStream.
                    List[] lists = {null};
                    MemoryStream memoryStream = MailMessage.readHeaderLine(stream, lists);
                    List mailSender = lists[0];
                    // The MemoryStream returned by readHeaderLine is validated here in place of
                    // the input stream.
                    EmlValidationErrorCollection emlErrors = new EmlValidator(memoryStream).initialize();
                    if (emlErrors.size() > 0) {
                        result.setErrorMessage(StringDecoder.decode(new byte[]{}));
                        for (EmlValidationError error : emlErrors) {
                            result.getErrorList().addItem(error.toMessageValidationError());
                        }

                    }

                }
                catch (RuntimeException e) {
                    result.setErrorMessage(e.getMessage());
                    result.getErrorList().addItem(new MessageValidationError(0, e.getMessage()));
                }

                break;
            }

            // These format types are detected but not validated; they give the same code-4 error
            // as an unrecognised format.
            case 7:
            case 8:
            case 10:
            case 12:
            case 13: {
                result.setErrorMessage(StringDecoder.decode(new byte[]{}));
                result.getErrorList().addItem(new MessageValidationError(4, StringDecoder.decode(new byte[]{})));
                break;
            }

            case 9: {
                try {
                    // This case loads the message through the TNEF loader, then applies the same
                    // message-class check and error handling as the MSG case.
                    MapiMessage mapiMessage = MapiMessage.loadFromTnefStream(stream);
                    if (StringUtil.isNullOrEmpty(mapiMessage.getMessageClass())) {
                        result.setErrorMessage(StringDecoder.decode(new byte[]{}));
                        result.getErrorList().addItem(new MessageValidationError(3, StringDecoder.decode(new byte[]{})));
                    }

                }
                catch (RuntimeException e) {
                    result.setErrorMessage(e.getMessage());
                    result.getErrorList().addItem(new MessageValidationError(0, e.getMessage()));
                }

                break;
            }

            default: {
                result.setErrorMessage(StringDecoder.decode(new byte[]{}));
                result.getErrorList().addItem(new MessageValidationError(4, StringDecoder.decode(new byte[]{})));
                break;
            }

        }

        // A result with an empty error list means no check found a problem.
        return result;
    }

}
