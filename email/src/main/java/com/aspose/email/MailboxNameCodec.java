/*
 * Converts IMAP folder names between Java strings and their transport form, where non-ASCII runs
 * are base64 of UTF-16 bytes with ',' in place of '/', and '&' is written as "&-". encode runs
 * before names go into commands; decode runs on names parsed from replies.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.TextBuffer;

/**
 * Converts IMAP folder names to and from their transport form.
 */
class MailboxNameCodec
{
	/**
	 * Encodes a folder name for sending to the server.
	 */
	public static String encode(String mailboxName)
	{
		// Null and empty names are returned unchanged.
		if(StringHelper.isNullOrEmpty(mailboxName)) return mailboxName;

		// Quotes are replaced first, then '&' becomes "&-". Example: "A&B" becomes "A&-B", and no
		// run is encoded because every character is printable ASCII.
		String buffer1 = StringHelper.replace(
			StringHelper.replace(mailboxName, "\"",
				ResourceStringDecoder.decode(new byte[]{})),
			"&", "&-");

		TextBuffer buffer2 = new TextBuffer();
		int nastart = 0;

		for (int index = 0; index < buffer1.length(); index++)
		{
			// Printable ASCII from space to '~' stays in place and is copied in bulk when the next
			// run starts or at the end.
			if ((buffer1.charAt(index) <= '~' && buffer1.charAt(index) >= ' '))
			{
				continue;
			}

			if (index > 0)
			{
				buffer2.append(buffer1, nastart, index - nastart);
			}

			int nabegin = index;
			// A run continues over characters above 0x7f and stops at the first ASCII character,
			// which is left for the outer loop.
			while(++index < buffer1.length())
			{
				if(buffer1.charAt(index) <= '\u007f')
				{
					break;
				}
			}

			byte[] byteData = Encodings.utf16().getBytes(
				StringHelper.substring(buffer1, nabegin, index - nabegin));
		
	        // The run's base64 text, with '/' swapped for ',' and its first character dropped, is
	        // inserted through a decoded format.
	        buffer2.appendFormat(ResourceStringDecoder.decode(new byte[]{}),
	        	new Object[]{StringHelper.substringFrom(
	        		StringHelper.replace(Encodings.base64().getString(byteData),
	    			'/', ','), 1)});

			nastart = index;
		}

		if(nastart < buffer1.length())
		{
			buffer2.append(StringHelper.substring(buffer1,
				nastart, buffer1.length() - nastart));
		}

		return buffer2.toString();
	}

	/**
	 * Decodes a folder name received from the server.
	 */
	public static String decode(String mailboxName)
	{
		// Names with no '&' are returned unchanged.
		if (StringHelper.isNullOrEmpty(mailboxName) ||
			!StringHelper.contains(mailboxName, "&")) return mailboxName;

        TextBuffer buffer = new TextBuffer();
        int nastart = 0;
        do
        {
            int naend, nabegin = StringHelper.indexOf(mailboxName, '&', nastart);
            if (nabegin < 0)
            {
                break;
            }

            buffer.append(mailboxName, nastart, nabegin - nastart);
            nastart = nabegin + 1;

            naend = nastart < mailboxName.length() 
            	?  StringHelper.indexOf(mailboxName, '-', nastart) : -1;
            
            // "&-" has its '-' right after the '&', so it takes the else branch and yields a
            // literal '&'. Example: "A&-B" decodes to "A&B".
            if (naend > nastart)
            {
                byte[] naus7Data = Encodings.base64().getBytes(
                	StringHelper.concat(new String[]{"+", StringHelper.replace(
                		StringHelper.substring(mailboxName, nastart,
                			naend - nastart + 1), ',', '/')}));

                buffer.append(Encodings.utf16().getString(naus7Data));
            }
            else
            {
                buffer.append('&');
            }

            // When no '-' follows, naend is -1 and scanning resumes just after the '&'. Example:
            // "&abc" yields "&" and then "abc" from the tail copy below.
            if(naend > 0)
            {
            	nastart = naend + 1;
            }
        }
        while (nastart < mailboxName.length());

        if (nastart < mailboxName.length())
        {
            buffer.append(mailboxName, nastart, mailboxName.length() - nastart);
        }

        return buffer.toString();
	}
}
