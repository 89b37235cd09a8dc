/*
 * Detects the format of a message stream and collects validation errors into a
 * MessageValidationResult. Both validate overloads end in validateStream, which picks a check by
 * the detected format code: MapiMessage parsing for codes 1, 11 and 9, EmlHeaderValidator for
 * codes 2, 3 and 4, and an UnknownFormat error for the rest. Runtime exceptions from parsing in
 * the try-wrapped branches become MessageStructureError entries rather than propagating, so
 * callers inspect the result instead of catching.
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
 API to validate message documents. The result holds the detected format and any errors found.
*/
public class MessageValidator
{
	/** 
	 Validates message document
	 @param fileName Message file name
	 @return Validation result with errors.
	*/
	public static MessageValidationResult validate(String fileName)
	{
		// This overload owns the stream it opens, so it disposes it in the finally block even when
		// validation throws.
		FileStream stream = FileHelper.openFile(fileName);
		try
		{
			return validateStream(stream);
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
	 Validates message document
	 @param stream Message file stream
	 @return Validation result with errors.
	*/
	public static MessageValidationResult validate(InputStream stream)
	{
		// The caller's InputStream is wrapped but not closed here; closing stays with the caller.
		return validateStream(Stream.fromJava(stream));
	}
	
	static MessageValidationResult validateStream(Stream stream)
	{
		MapiMessage mapiMessage = null ;
		MailMessage mailMessage = null ;
		MessageValidationResult result = new MessageValidationResult();
		
		result.setFormatType(FileFormatUtil.detectFormatOfStream(stream).getFileFormatType());
		
		switch (result.getFormatType())
		{
			case 1 :
			case 11 :
				try
				{
					// A successful parse can still produce an error: a null or empty message class
					// is recorded as EmptyMessageClassError.
					mapiMessage = MapiMessage.readFromStreamWithOptions(stream, new MsgLoadOptions());
					if (StringHelper.isNullOrEmpty(mapiMessage.getMessageClass()))
					{
						result.setMessage(ByteStringHelper.decode(new byte[]{}));
						result.getErrors().addItem(new MessageValidationError(MessageValidationErrorType.EmptyMessageClassError, ByteStringHelper.decode(new byte[]{}) ));
					}
				}
				catch (RuntimeException ex)
				{
					result.setMessage(ex.getMessage());
					result.getErrors().addItem(new MessageValidationError(MessageValidationErrorType.MessageStructureError, ex.getMessage())) ;
					
				}
				break;
			case 2 :
			case 3 :
				// No try block here, so exceptions from the header validator propagate to the
				// caller.
				EmlValidationErrorCollection col = new EmlHeaderValidator(stream).prime();
				if (col.size() > 0)
				{
					result.setMessage(ByteStringHelper.decode(new byte[]{}));
					for( EmlValidationError error : col)
					{
						result.getErrors().addItem(error.toMessageValidationError()) ;
					}
				}
				break;
			case 4 :
				try
				{
					List[] out = {null};
					// The one-element array acts as an out parameter; validation then runs on the
					// returned stream, not the original one.
					MemoryStream messageStream = MailMessage.splitHeaderLine(stream, out);
					List lines = out[0];
					// Reuses the col variable declared in the earlier case, since all cases share
					// the switch scope.
					col = new EmlHeaderValidator(messageStream).prime();
					if (col.size() > 0)
					{
						result.setMessage(ByteStringHelper.decode(new byte[]{}));
						for( EmlValidationError error : col)
						{
							result.getErrors().addItem(error.toMessageValidationError()) ;
						}
					}
				}
				catch (RuntimeException ex)
				{
					result.setMessage(ex.getMessage());
					result.getErrors().addItem(new MessageValidationError(MessageValidationErrorType.MessageStructureError, ex.getMessage()));
				}
				break;
			// These codes are recognized by detection but have no validator, so they are reported
			// the same way as the default branch.
			case 7 :
			case 8 :
			case 10 :
			case 12 :
			case 13 :
				result.setMessage(ByteStringHelper.decode(new byte[]{}));
				result.getErrors().addItem(new MessageValidationError(MessageValidationErrorType.UnknownFormat, ByteStringHelper.decode(new byte[]{}) ));
				break;
			case 9 :
				try
				{
					mapiMessage = MapiMessage.loadTnefStream(stream);
					if (StringHelper.isNullOrEmpty(mapiMessage.getMessageClass()))
					{
						result.setMessage(ByteStringHelper.decode(new byte[]{}));
						result.getErrors().addItem(new MessageValidationError(MessageValidationErrorType.EmptyMessageClassError, ByteStringHelper.decode(new byte[]{}) ));
					}
				}
				catch (RuntimeException ex)
				{
					result.setMessage(ex.getMessage()) ;
					result.getErrors().addItem(new MessageValidationError(MessageValidationErrorType.MessageStructureError, ex.getMessage()));
				}
				break;
			default:
				result.setMessage(ByteStringHelper.decode(new byte[]{}));
				result.getErrors().addItem(new MessageValidationError(MessageValidationErrorType.UnknownFormat, ByteStringHelper.decode(new byte[]{}) ));
				break;
		}
		
		return result;
	}
}
