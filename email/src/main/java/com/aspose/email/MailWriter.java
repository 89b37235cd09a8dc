/*
 * Abstract base for mail writers that subclasses drive through process, writing to the stream they
 * return from getStream. It holds state shared with them: a completion flag, a TextEncoding kept
 * under the name buffer, and an exception recorded by setException. Subclasses supply header and
 * raw byte handling; getLogger returns null unless overridden.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.Stream;

abstract class MailWriter
{
		protected MailWriter()
		{
		}

		abstract void process();

		private boolean complete;

		final boolean isComplete()
		{
			return complete;
		}

		final void setComplete(boolean value)
		{
			complete = value;
		}

		Logger getLogger()
		{
			return null;
		}

		abstract Stream getStream();

	

		private TextEncoding buffer;

		final TextEncoding getBuffer()
		{
			return buffer;
		}

		final void setBuffer(TextEncoding value)
		{
			buffer = value;
		}

	

		private com.aspose.email.system.exceptions.Exception exception;

		/** 
		 Sets the exception that occurred during processing.
		 
		 @param value The value.
		*/
		final void setException(com.aspose.email.system.exceptions.Exception value)
		{
			exception = value;
		}

		abstract void addHeader(String header, String value, boolean b);

		abstract void setHeaders(HeaderCollection hc);

		abstract byte[] getBytes();

		abstract void setBytes(byte[] value);

}
