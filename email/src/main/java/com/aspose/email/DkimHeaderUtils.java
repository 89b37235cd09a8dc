/*
 * Turns a message's headers and body into the byte and string forms that are hashed for DKIM
 * signing. writeHeaderBytes and canonicalizeHeaders both take names from copyHeaderNames, which
 * always adds a default name. They return the headers in that order, as raw MIME bytes or as
 * relaxed text. filterHeaders does the same over a plain name/value list, in either mode.
 * canonicalizeBody normalizes the body's line endings and trailing whitespace. foldWhitespace is
 * the shared whitespace rule.
 */
package com.aspose.email;

import com.aspose.email.internal.b.CharClass;
import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.StringLineReader;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

class DkimHeaderUtils
{
    /**
     * Headers are written in list order, and a name listed twice is written twice. The signer's
     * simple mode relies on this exact byte layout.
     */
    public static byte[] writeHeaderBytes(HeaderCollection headers, HeaderNameList signedHeaders)
    {
        HeaderNameList headerList = copyHeaderNames(signedHeaders);
        MemoryStream memoryStream = new MemoryStream();
        try
        {
            MimeHeaderWriter mimeHeaderWriter = new MimeHeaderWriter(memoryStream);
            try
            {
                for (String name : headerList)
                {
                    if (name == null)
                        continue;

                    // Every requested name must exist on the message; a missing one aborts the
                    // whole write with ArgumentException.
                    if (!headers.contains(name))
                        throw new ArgumentException(StringHelper.concat(new String[]{}));

                    mimeHeaderWriter.addHeader(name, headers.get(name));
                }
                // Flushing before toArray makes sure the last buffered header line is in the
                // returned bytes.
                mimeHeaderWriter.flushLineBuffer();
                return memoryStream.toArray();
            }
            finally
            {
                if (mimeHeaderWriter != null)
                    mimeHeaderWriter.dispose();
            }

        }
        finally
        {
            if (memoryStream != null)
                memoryStream.dispose();
        }

    }

    public static String canonicalizeHeaders(HeaderCollection headers, HeaderNameList signedHeaders)
    {
        TextBuilder builder = new TextBuilder();
        HeaderNameList headerList = copyHeaderNames(signedHeaders);
        for (String name : headerList)
        {
            if (name == null)
                continue;

            if (!headers.contains(name))
                throw new ArgumentException(StringHelper.concat(new String[]{}));

            String value = headers.get(name);
            // Example: name " Subject " with value "  Hello   world " becomes "subject:Hello
            // world".
            builder.append(StringHelper.toLower(StringHelper.trim(name)));
            builder.append(':');
            String trimmedValue = StringHelper.trim(value);
            builder.append(foldWhitespace(trimmedValue));
            builder.append(StringDecoder.decodeString(new byte[]{}));
        }
        // Removes the separator added after the last header, so the result has none at the end.
        builder.setLength(builder.getLength() - StringDecoder.decodeString(new byte[]{}).length());
        return builder.toString();
    }

    /**
     * Unlike the other two methods, this one does not add the default name. Names that are null or
     * missing from headers are skipped rather than rejected.
     */
    public static String filterHeaders(List<HeaderNameValue> headers, HeaderNameList list, int canonicalizationType)
    {
        TextBuilder sB = new TextBuilder();
        for (String s : list)
        {
            if (s != null && NameValueUtils.containsName(headers, s))
            {
                String key = s;
                String val = NameValueUtils.findValue(headers, s);
                if (val == null)
                {
                    val = StringHelper.EMPTY;
                }
                // Mode 1 lowercases names and folds values. Any other mode writes the name and
                // value exactly as stored.
                if (canonicalizationType == 1)
                {
                    key = StringHelper.toLower(StringHelper.trim(key));
                    val = foldWhitespace(StringHelper.trim(val));
                }
                sB.append(key);
                sB.append(':');
                sB.append(val);
                sB.append(StringDecoder.decodeString(new byte[]{}));
            }
        }
        sB.setLength(sB.getLength() - (StringDecoder.decodeString(new byte[]{}).length()));
        return sB.toString();
    }

    public static String canonicalizeBody(String body, int canonicalizationType)
    {
        // A null or empty body skips both modes and returns a fixed value.
        if (StringHelper.isNullOrEmpty(body))
            return StringDecoder.decodeString(new byte[]{});

        switch (canonicalizationType)
        {
            case 0:

                // Mode 0 keeps the inner text as it is and ends the body with exactly one platform
                // newline.
                return StringHelper.concat(new String[]{StringHelper.trimEnd(body, new char[0]), EnvironmentInfo.getNewLine()});
            case 1:

                TextBuilder sb = new TextBuilder(body.length());
                // The body is trimEnd'ed before the split into lines, so trailing blank lines
                // produce no entries.
                StringLineReader reader = new StringLineReader(StringHelper.trimEnd(body, new char[0]));
                try
                {
                    String line;
                    while ((line = reader.readLine()) != null)
                    {
                        String trimmedLine = StringHelper.trimEnd(line, new char[0]);
                        sb.appendLine(foldWhitespace(trimmedLine));
                    }
                }
                finally
                {
                    if (reader != null)
                        reader.dispose();
                }
                // Trimming again removes the newline left by the last appendLine, so again exactly
                // one newline ends the body. For example, "a  b \r\n\r\n" becomes "a b" plus a
                // newline.
                return StringHelper.concat(new String[]{StringHelper.trimEnd(sb.toString(), new char[0]), EnvironmentInfo.getNewLine()});
            default:

                throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
        }

    }

    /**
     * Works on a copy, so the defaults added below never change the caller's list; duplicates are
     * kept.
     */
    private static HeaderNameList copyHeaderNames(HeaderNameList signedHeaders)
    {
        HeaderNameList l = new HeaderNameList();
        for (String h : signedHeaders)
        {
            l.addItem(h);
        }

        // If none specified, add the default header
        if (l.size() == 0)
        {
            // Adding here also satisfies the check below, so the default name is added only once.
            l.addItem(StringDecoder.decodeString(new byte[]{}));
        }

        // Always include the default header.
        if (!l.containsItem(StringDecoder.decodeString(new byte[]{})))
        {
            // When the caller's list lacks the default name, it is appended last, after every
            // requested name.
            l.addItem(StringDecoder.decodeString(new byte[]{}));
        }
        return l;
    }

    // Collapses each run of whitespace into a single space; trailing whitespace is dropped.
    private static String foldWhitespace(String s)
    {
        // Throws ArgumentNullException on null input.
        if (s == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));

        TextBuilder sb = new TextBuilder(s.length());
        // Records whether whitespace has been seen since the last character written. A whitespace
        // run becomes one space only when a non-whitespace character follows it.
        boolean flag = false;
        int i;
        for (i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            if (CharClass.isWhiteSpace(c))
            {
                flag = true;
                continue;
            }
            // Because flag starts false, leading whitespace is dropped entirely. For example, "  a
            // \t b " becomes "a b".
            if (flag)
                sb.append(' ');
            sb.append(c);
            flag = false;
        }
        return sb.toString();
    }

}
