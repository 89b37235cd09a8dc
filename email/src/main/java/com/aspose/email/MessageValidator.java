/*
 * Detects a message's format from a file or stream, runs a check for that format and records any
 * problems in a MessageValidationResult. Both public validate overloads funnel into
 * validateStream. The file overload owns and disposes the stream it opens, while the InputStream
 * overload does not dispose its wrapper. Every failing branch sets an error message along with its
 * error entry, because isSuccess looks only at the message. Load and conversion failures are
 * caught as RuntimeException and reported as MessageStructureError instead of being thrown.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

/**
 * Contains functions that validates messages.
 */
public class MessageValidator
{
	/** Throws ArgumentNullException (named by paramName) when the value is null. */
	static void requireNonNull(Object value, String paramName)
	{
		if (value == null)
			throw new com.aspose.email.system.exceptions.ArgumentNullException(paramName);
	}

    /**
     * Checks the format of the specified file.
     * 
     * @param fileName Name of the file to validate.
     * @return Result of validating.
     */
	public static MessageValidationResult validate(String fileName)
    {
        // The stream is disposed in the finally block below even when validation throws.
        FileStream stream = FileHelper.openRead(fileName);
        try
        {
            return validateStream (stream);
        }
        finally
        {
            if (stream != null)
            {
            	stream.dispose();
            }
        }
    }

    /**
     * Checks the format of the specified stream.
     * 
     * @param stream Stream to validate.
     * @return Result of validating.
     */
    public static MessageValidationResult validate(InputStream stream)
    {
        // The wrapper is not disposed here, so closing the caller's stream is left to the caller.
        return validateStream(Stream.fromJava(stream));
    }

    static MessageValidationResult validateStream(Stream inputStream)
    {
        MailMessage mailMessage = null;
        MemoryStream messageStream = null;
        MessageValidationResult result = new MessageValidationResult();

        // Format detection runs first; its integer code alone picks the branch below and is also
        // kept in the result.
        result.setFormatType(FileFormatUtil.detectFormatOfStream(inputStream).getFileFormatType());

        switch (result.getFormatType())
        {
            // Codes 2 and 3 get header validation only. One summary message is set when any errors
            // exist, and each error is converted and appended.
            case 2:
            case 3:
                // Unlike the other parsing branches, this one has no try block, so an exception
                // from the header validator reaches the caller.
                EmlValidationErrorCollection errorList = new EmlHeaderValidator(inputStream).prime();
                if (errorList.size() > 0)
                {
                    result.setErrorMessage(XorStringDecoder.decode(new byte[]{}));

                    for (EmlValidationError error : errorList)
                    {
                        result.getErrorList().addItem((error.toMessageValidationError()));
                    }
                }
                break;
            // Codes 1 and 11 are loaded as a MapiMessage. A load that succeeds but has an empty
            // message class still fails with EmptyMessageClassError.
            case 1:
            case 11:
                try
                {
                    MapiMessage msg = MapiMessage.loadFromStream(inputStream, new MsgLoadOptions());
                    if (StringHelper.isNullOrEmpty(msg.getMessageClass()))
                    {
                        result.setErrorMessage(XorStringDecoder.decode(new byte[]{}));
                        result.getErrorList().addItem(new MessageValidationError(MessageValidationErrorType.EmptyMessageClassError, XorStringDecoder.decode(new byte[]{})));
                    }

                }
                catch (RuntimeException ex)
                {
                    // The exception message becomes both the result message and the text of the
                    // error entry.
                    result.setErrorMessage(ex.getMessage());
                    result.getErrorList().addItem(new MessageValidationError(MessageValidationErrorType.MessageStructureError,ex.getMessage()));
                }
                break;
            case 4:
                try
                {
                    // the message is converted to an EML stream before validation
                    List[] convertedLists = {null};
                    // The one-element array is an out parameter that splitHeaderLine fills. The
                    // returned stream, not inputStream, is what the header validator reads.
                    MemoryStream emlStream = MailMessage.splitHeaderLine(inputStream, convertedLists);
                    List convertedList = convertedLists[0];
                    EmlValidationErrorCollection convertedErrorList = new EmlHeaderValidator(emlStream).prime();
                    if (convertedErrorList.size() > 0)
                    {
                        result.setErrorMessage(XorStringDecoder.decode(new byte[]{}));

                        for (EmlValidationError error : convertedErrorList)
                        {
                            result.getErrorList().addItem((error.toMessageValidationError()));
                        }
                    }
                }
                catch (RuntimeException ex)
                {
                    result.setErrorMessage(ex.getMessage());
                    result.getErrorList().addItem(new MessageValidationError(MessageValidationErrorType.MessageStructureError,ex.getMessage()));
                }
                break;
            // Code 9 is parsed as a TNEF stream, with the same empty-class check and exception
            // handling as codes 1 and 11.
            case 9:
                try
                {
                    MapiMessage tnef = MapiMessage.loadFromTnefStream(inputStream);
                    if (StringHelper.isNullOrEmpty(tnef.getMessageClass()))
                    {
                        result.setErrorMessage(XorStringDecoder.decode(new byte[]{}));
                        result.getErrorList().addItem(new MessageValidationError(MessageValidationErrorType.EmptyMessageClassError, XorStringDecoder.decode(new byte[]{})));
                    }

                }
                catch (RuntimeException ex)
                {
                    result.setErrorMessage(ex.getMessage());
                    result.getErrorList().addItem(new MessageValidationError(MessageValidationErrorType.MessageStructureError,ex.getMessage()));
                }
                break;
            // These codes are recognised but not checked; like the default branch for any other
            // code, including 0, they yield UnknownFormat.
            case 7:
            case 8:
            case 10:
            case 12:
            case 13:
                result.setErrorMessage(XorStringDecoder.decode(new byte[]{}));
                result.getErrorList().addItem(new MessageValidationError(MessageValidationErrorType.UnknownFormat, XorStringDecoder.decode(new byte[]{})));
                break;
            default:
                result.setErrorMessage(XorStringDecoder.decode(new byte[]{}));
                result.getErrorList().addItem(new MessageValidationError(MessageValidationErrorType.UnknownFormat, XorStringDecoder.decode(new byte[]{})));
                break;
        }
        // Always returns a result. Problems are reported in it rather than thrown, except
        // exceptions from format detection or from the header validator for codes 2 and 3.
        return result;
    }

}
