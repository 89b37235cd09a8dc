/*
 * Validates a mail message read from a file path or a stream and reports problems in a
 * MessageValidationResult. The format is detected first, the stream is rewound, and a switch on
 * the detected format type code picks the check: loading the message and checking its class, or
 * running an EmlHeaderValidator over the headers. Each error is recorded with an error message and
 * a typed MessageValidationError in the result's error list.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.FileOpener;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

/// <summary>
/// This class is responsible for validation of mail message files.
/// </summary>
/// 
/// <remarks>
/// It will check whether file format of message files is correct or not.
///
/// In case when there is any issue in the message, then it returns error messages with their details.
/// </remarks>
public class MessageValidator
{
	/**
	 * The stream opened here belongs to this method, and the finally block disposes it even when
	 * validation throws.
	 */
	public static MessageValidationResult validate(String fileName)
	{
		FileStream fileStream = FileOpener.openRead(fileName);
		try
		{
			return validateStream(fileStream);
		}
		finally
		{
			if (fileStream != null)
			{
				fileStream.dispose();
			}
		}
	}

	/**
	 * The caller's stream is wrapped and validated but never disposed here, so the caller keeps
	 * ownership of it.
	 */
	public static MessageValidationResult validate(InputStream stream)
	{
		return validateStream(Stream.fromJava(stream));
	}

	static MessageValidationResult validateStream(Stream stream)
	{
		MemoryStream headerStream = null, bodyStream = null;

		MessageValidationResult validationResult = new MessageValidationResult();

		// Detection reads from the stream, so its position has moved by the time this call
		// returns.
		FileFormatInfo fileFormatInfo = FileFormatUtil.detectStreamFormat(stream, true);

		// The stream is rewound so the chosen loader reads from the start; a non-seekable stream
		// stays wherever detection left it.
		if (stream.canSeek())
		{
			stream.seek(0L, 0);
		}
		validationResult.setFormatType(fileFormatInfo.getFileFormatType());

		switch (validationResult.getFormatType())
		{
			case 1:
			case 11:
				{
					try
					{
						MsgLoadOptions options = new MsgLoadOptions();
						MapiMessage message = MapiMessage.loadStreamWithOptions(stream, options);

						// A message that loads but has a null or empty message class gets an
						// EmptyMessageClassError; a message with a class adds nothing to the
						// result.
						if (StringHelper.isNullOrEmpty(message.getMessageClass()))
						{
							validationResult.setErrorMessage(StringDecoder.decode(new byte[]{}));
							validationResult.getErrorList().addItem(new MessageValidationError(MessageValidationErrorType.EmptyMessageClassError, StringDecoder.decode(new byte[]{}))); }
					}
								catch (RuntimeException e)
								{
									{
										// Any runtime failure while loading is recorded as a
										// MessageStructureError carrying the exception message, so
										// the method returns a result instead of throwing.
										validationResult.setErrorMessage(e.getMessage());
										validationResult.getErrorList().addItem(new MessageValidationError(MessageValidationErrorType.MessageStructureError, e.getMessage()));
									}
								}
				}
				break;
				case 9:
					//process on .tnef file format
		{
			try
						{
							if (StringHelper.isNullOrEmpty(MapiMessage.loadTnefStream(stream).getMessageClass()))
							{
								validationResult.setErrorMessage(StringDecoder.decode(new byte[]{}));
								validationResult.getErrorList().addItem(new MessageValidationError(MessageValidationErrorType.EmptyMessageClassError, StringDecoder.decode(new byte[]{}))); }
		}

						catch (RuntimeException e)
						{
							{
								validationResult.setErrorMessage(e.getMessage());
								validationResult.getErrorList().addItem(new MessageValidationError(MessageValidationErrorType.MessageStructureError, e.getMessage()));
							}
						}
	}
	break;
	case 2:
	case 3:
	case 15:
		{
			// The validator reads headers straight from the rewound stream, and each error it
			// finds is converted to a MessageValidationError.
			EmlHeaderValidator validator = new EmlHeaderValidator(stream);
			EmlValidationErrorCollection errors = validator.initialize();

			if (errors.size() > 0)
			{
				validationResult.setErrorMessage(StringDecoder.decode(new byte[]{}));
				for (EmlValidationError err : errors)
				{
					validationResult.getErrorList().addItem(err.toMessageValidationError());
				}
			} }
						break;
						case 4:

		{
			try
						{
							// The one-element array works as an out-parameter, so readHeaderLine
							// can return the header lines along with a MemoryStream of the header
							// bytes, and that stream is validated instead of the original.
							List[] lines = { null };
								MemoryStream messageStream = MailMessage.readHeaderLine(stream, lines);
								List headersList = lines[0];
								//Verify the headers
								EmlHeaderValidator validator = new EmlHeaderValidator(messageStream);
								EmlValidationErrorCollection errors = validator.initialize();

								if (errors.size() > 0)
								{
									validationResult.setErrorMessage(StringDecoder.decode(new byte[]{}));
									for (EmlValidationError err : errors)
									{
										validationResult.getErrorList().addItem(err.toMessageValidationError());
									}
								} }
						catch (RuntimeException e) { validationResult.setErrorMessage(e.getMessage());
						validationResult.getErrorList().addItem(new MessageValidationError(MessageValidationErrorType.MessageStructureError, e.getMessage())); }
	} 
	break;
	// These detected format codes are reported as UnknownFormat, just like any code not listed.
	case 7:
	case 8:
	case 10:
	case 12:
	case 13:
		{
			validationResult.setErrorMessage(StringDecoder.decode(new byte[]{}));
			validationResult.getErrorList().addItem(new MessageValidationError(MessageValidationErrorType.UnknownFormat, StringDecoder.decode(new byte[]{}))); }
	break;
	default:
		{
			validationResult.setErrorMessage(StringDecoder.decode(new byte[]{}));
			validationResult.getErrorList().addItem(new MessageValidationError(MessageValidationErrorType.UnknownFormat, StringDecoder.decode(new byte[]{}))); }
	break; 
	
	}

	// The result always carries the detected format type, even when the error list is empty.
	return validationResult;
	}
}
