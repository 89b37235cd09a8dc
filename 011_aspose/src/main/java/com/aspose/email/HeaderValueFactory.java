package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Iterable;
import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._String;
import com.aspose.email.private_.encoding.TextEncoding;
import com.aspose.email.private_.stringindex.StringIndex;

import java.util.Iterator;

/**
 Factory class for header value objects.
*/
final class HeaderValueFactory
{
	/**
	 Names of known headers and header values, looked up by index
	 to avoid a string switch.
	*/
	private static final StringIndex keywordTable = new StringIndex( new String [] { "content-type", "content-disposition", "from", "sender", "to", "cc", "bcc", "reply-to", "subject", "priority", "x-priority", "importance", "sensitivity", "date", "urgent", "non-urgent", "1", "5", "high", "low", "company-confidential", "private", "normal", "personal" });
	
	/**
	 Creates appropriate value object from string `headerValue`
	 
	 @param headerName Header name
	 @param headerValue Header string to parse
	 @return An object holding the parsed header value
	 
	*/
	static Object createHeaderValue(String headerName, String headerValue)
	{
		// A missing name is an error, but an empty value is not: it returns null rather than a
		// value object.
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(headerName))
		{
			throw new com.aspose.ms.System.IllegalArgumentException("headerName is null or empty");
		}
		
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(headerValue))
		{
			return null;
		}
		
		// The name is lower-cased before lookup, so matching ignores case. Each case number is a
		// position in keywordTable, so reordering the table changes every branch. Unknown names
		// return the raw string.
		switch (keywordTable.indexOf(headerName.toLowerCase()))
		{
			case 0 :
				//content-type
				return new ContentType(headerValue);
			case 1 :
				//content-disposition
				return new ContentDisposition(headerValue);
			case 2 :
			case 3 :
				//from sender
				return AddressParser.parseAddress(headerValue, new int [] { 0 }, false);
			case 4 :
			case 5 :
			case 6 :
			case 7 :
				//to cc bcc reply
				MailAddressCollection col = new MailAddressCollection();
				col.addParsed(headerValue, false);
				return col;
			case 8 :
				//subject
				return new EncodedString(headerValue);
			case 9 :
				//priority
				switch (keywordTable.indexOf(headerValue.toLowerCase()))
				{
					// urgent gives 2, non-urgent gives 1, and any other text gives 0.
					case 14 :
						//urgent\HI
						return (2);
					case 15 :
						//non-urgent
						return (1);
					default :
						return (0);
				}
				
			case 10 :
				//x-priority
				switch (keywordTable.indexOf(headerValue.toLowerCase()))
				{
					// "1" gives 2, "5" gives 1, and any other level gives 0.
					case 16 :
						//1\HI
						return (2);
					case 17 :
						//5
						return (1);
					default :
						return (0);
				}
				
			case 11 :
				//importance
				switch (keywordTable.indexOf(headerValue.toLowerCase()))
				{
					case 18 :
						//HI
						return (2);
					case 19 :
						//LO
						return (1);
					default :
						return (0);
				}
				
			case 12 :
				//sensitivity
				switch (keywordTable.indexOf(headerValue.toLowerCase()))
				{
					// Unlisted sensitivity text gives 0.
					case 20 :
						//company-conf
						return (4);
					case 21 :
						//private
						return (3);
					case 22 :
						//normal
						return (1);
					case 23 :
						//personal
						return (2);
					default :
						return (0);
				}
				
			case 13 :
				//date
				com.aspose.ms.System.DateTimeValue dateTimeOffset = new com.aspose.ms.System.DateTimeValue();
				// The one-element array carries the parse result back out of tryParse.
				com.aspose.ms.System.DateTimeValue[] parsed = new com.aspose.ms.System.DateTimeValue [] { dateTimeOffset };
				com.aspose.ms.System.DateTimeValue.tryParse(headerValue, parsed);
				parsed[0].copyTo(dateTimeOffset);
				return dateTimeOffset;
			default :
				return headerValue;
		}
		
	}
	
	/**
	 Creates appropriate value object from the raw bytes of `header`
	 
	 @param header Bytes containing header to parse
	 @param charset Charset used for data that is not 7-bit
	*/
	static Object createHeaderValueWithCharset(NamedBytes header, TextEncoding charset)
	{
		if (header == null)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("header");
		}
		
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(header.getName()))
		{
			throw new com.aspose.ms.System.IllegalArgumentException("headerName is null or empty");
		}
		
		// Missing or empty data gives "", whereas createHeaderValue gives null for an empty value.
		if ((header.getData() == null) || (header.getData().length == 0))
		{
			return (Object) "";
		}
		
		String headerValue;
		// The given charset is used only for bytes outside 7-bit range. Seven-bit data, or a null
		// charset, uses the default charset.
		if (!MimeHeaders.isSevenBitBytes(header.getData()) && (charset != null))
		{
			headerValue = charset.getString(header.getData());
		}
		else
		{
			headerValue = DefaultCharset.getInstance().getString(header.getData());
		}
		
		// Dropping CR and LF joins folded lines into one value. A value made only of line breaks
		// ends up empty and returns "".
		headerValue = _String.replace(headerValue, "\r", "");
		headerValue = _String.replace(headerValue, "\n", "");
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(headerValue))
		{
			return "";
		}
		
		switch (keywordTable.indexOf(header.getName().toLowerCase()))
		{
			case 0 :
				//content-type
				return new ContentType(headerValue);
			case 1 :
				//content-disposition
				return new ContentDisposition(headerValue);
			case 2 :
			case 3 :
				//from sender
				return AddressParser.parseAddress(headerValue, new int [] { 0 }, false);
			case 4 :
			case 5 :
			case 6 :
			case 7 :
				//to cc bcc reply
				MailAddressCollection col = new MailAddressCollection();
				col.addParsed(headerValue, false);
				return col;
			case 8 :
				//subject
				EncodedString valueString = new EncodedString(header.getData(), charset);
				if (com.aspose.ms.System.StringHelper.indexOfAny(valueString.getText(), new char []{'\r', '\n'}) >= 0)
				{
					valueString.setText(_String.replace(_String.replace(valueString.getText(), "\r", ""), "\n", ""));
				}
				
				return valueString;
			case 9 :
				//priority
				switch (keywordTable.indexOf(headerValue.toLowerCase()))
				{
					case 14 :
						//urgent\HI
						return (2);
					case 15 :
						//non-urgent
						return (1);
					default :
						return (0);
				}
				
			case 10 :
				//x-priority
				switch (keywordTable.indexOf(headerValue.toLowerCase()))
				{
					case 16 :
						//1\HI
						return (2);
					case 17 :
						//5
						return (1);
					default :
						return (0);
				}
				
			case 11 :
				//importance
				switch (keywordTable.indexOf(headerValue.toLowerCase()))
				{
					case 18 :
						//HI
						return (2);
					case 19 :
						//LO
						return (1);
					default :
						return (0);
				}
				
			case 12 :
				//sensitivity
				switch (keywordTable.indexOf(headerValue.toLowerCase()))
				{
					case 20 :
						//company-conf
						return (4);
					case 21 :
						//private
						return (3);
					case 22 :
						//normal
						return (1);
					case 23 :
						//personal
						return (2);
					default :
						return (0);
				}
				
			case 13 :
				//date
				com.aspose.ms.System.DateTimeValue dateTimeOffset = new com.aspose.ms.System.DateTimeValue();
				com.aspose.ms.System.DateTimeValue[] parsed = new com.aspose.ms.System.DateTimeValue [] { dateTimeOffset };
				// The value is copied only on a successful parse; otherwise the default
				// DateTimeValue is returned.
				if (com.aspose.ms.System.DateTimeValue.tryParse(headerValue, parsed))
				{
					parsed[0].copyTo(dateTimeOffset);
				}
				
				return dateTimeOffset;
			default :
				return headerValue;
		}
		
	}
	
	/**
	 Convert object representation of a header value into its string representation
	 
	 @param headerValue Object representation of a header value
	 @return String representation of header value
	*/
	static String toHeaderString(Object headerValue)
	{
		if (headerValue == null)
		{
			return null;
		}
		else if (headerValue instanceof MailAddressCollection)
		{
			// Addresses are joined with ", ", and an empty collection gives "".
			boolean isFirst = true;
			StringBuffer sb = new StringBuffer();
			Iterator iterator = _Iterable.iterator((MailAddressCollection) headerValue);
			while (iterator.hasNext())
			{
				MailAddress ma = (MailAddress) iterator.next();
				if (!isFirst)
				{
					sb.append(", ");
				}
				
				sb.append(ma.toEncodedString());
				isFirst = false;
			}
			
			return sb.toString();
		}
		else if (headerValue instanceof MailAddress)
		{
			return ((MailAddress) headerValue).toEncodedString();
		}
		else if (headerValue instanceof com.aspose.ms.System.DateTimeValue)
		{
			// Dates are written through AddressParser.formatDate; all other types fall to
			// toString.
			return AddressParser.formatDate( ((com.aspose.ms.System.DateTimeValue) headerValue).toDateTime(), null);
		}
		else
		{
			return headerValue.toString();
		}
		
	}
	
	
	
}
