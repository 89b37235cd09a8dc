package com.aspose.email;

import com.aspose.email.internal.b.CharClass;
import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.io.LineReader;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

class HeaderSerializer
{
    public static byte[] serializeHeaders(HeaderCollection headers, HeaderList headersToSign)
    {
        // Work on a copy of the header list that always holds the terminating entry
        HeaderList headersClone = copyWithTerminator(headersToSign);

        MemoryStream stream = new MemoryStream();
        try
        {
            HeaderWriter writer = new HeaderWriter(stream);
            try
            {
                for (String headerName : headersClone)
                {
                    if (headerName == null)
                        continue;

                    // This checks ensures we don't Sign non-existing headers
                    if (!headers.contains(headerName))
                        throw new ArgumentException(StringUtil.concat(new String[]{}));

                    // Add this header to the stream
                    writer.addHeader(headerName, headers.get(headerName), false);
                }

                // Flush the writer to the stream
                writer.flushBuffer();

                // Extract the header bytes from the stream
                return stream.toArray();
            } finally {if (writer != null) writer.dispose();}
        } finally {if (stream != null) stream.dispose();}
    }

    public static String buildCanonicalHeaders(HeaderCollection headers, HeaderList headersToSign)
    {
        // Work on a copy of the header list that always holds the terminating entry
        HeaderList headersClone = copyWithTerminator(headersToSign);

        TextBuilder sb = new TextBuilder();
        for (String headerName : headersClone)
        {
            if (headerName == null)
                continue;

            // This checks ensures we don't Sign non-existing headers
            if (!headers.contains(headerName))
                throw new ArgumentException(StringUtil.concat(new String[]{}));

            String headerValue = headers.get(headerName);

            // Add the header line to the final string
            sb.append(StringUtil.toLowerCase(StringUtil.trim(headerName)));
            sb.append(':');
            sb.append(collapseLineBreaks(StringUtil.trim(headerValue)));
            sb.append(zbny.a(new byte[]{}));
        }

        // Cut off the separator appended after the last header
        sb.setLength(sb.length() - zbny.a(new byte[]{}).length());
        return sb.toString();
    }

    public static String buildHeaderString(List<NameValuePair> headers, HeaderList headersToSign, int headerCanonicalization)
    {
        //build the header string
        TextBuilder sb = new TextBuilder();
        for (String header : headersToSign)
        {
            if (header == null)
                continue;

            // If the header is present, we add it according to the data we've got
            if (NameValuePairs.containsName(headers, header))
            {
                // Build name/value pair
                String name = header;
                String data = NameValuePairs.findValue(headers, header);
                if (data == null)
                    data = StringUtil.EMPTY;

                if (headerCanonicalization == 1)
                {
                    name = StringUtil.toLowerCase(StringUtil.trim(name));
                    data = collapseLineBreaks(StringUtil.trim(data));
                }

                // Add preferred version of the header
                sb.append(name);
                sb.append(':');
                sb.append(data);
                sb.append(zbny.a(new byte[]{}));
            }
        }

        // Cut off the separator appended after the last header
        sb.setLength(sb.length() - zbny.a(new byte[]{}).length());
        return sb.toString();
    }

    public static String canonicalizeText(String bodyText, int bodyCanonicalization)
    {
        if (StringUtil.isNullOrEmpty(bodyText))
            return zbny.a(new byte[]{});

        switch (bodyCanonicalization)
        {
            case 0:
            {
                return StringUtil.concat(new String[]{StringUtil.trimChars(bodyText, new char[0]), EnvironmentInfo.getNewLine()});
            }
            case 1:
            {
                TextBuilder sb = new TextBuilder(bodyText.length());
                LineReader headerReader = new LineReader(StringUtil.trimChars(bodyText, new char[0]));
                try
                {
                    String line;
                    while ((line = headerReader.readLine()) != null)
                        sb.appendLine(collapseLineBreaks(StringUtil.trimChars(line, new char[0])));
                } finally {if (headerReader != null) headerReader.dispose();}
                return StringUtil.concat(new String[]{StringUtil.trimChars(sb.toString(), new char[0]), EnvironmentInfo.getNewLine()});
            }
            default:
                throw new ArgumentException(zbny.a(new byte[]{}));
        }
    }

    /// <summary>Copies all headers to a new instance and adds the terminating entry</summary>
    /// <param name="headersToSign">Collection of headers that need to be included in the signature</param>
    /// <returns>A new HeaderList instance holding the terminating entry</returns>
    private static HeaderList copyWithTerminator(HeaderList headersToSign)
    {
        //copy this because we don't want to change the reference here but in other places
        HeaderList headersClone = new HeaderList();
        for (String header : headersToSign)
            headersClone.addItem(header);

        // If the list is empty, we add a default entry
        if (headersClone.size() == 0)
            headersClone.addItem(zbny.a(new byte[]{}));

        // Make sure the terminating entry is present
        if (!headersClone.containsItem(zbny.a(new byte[]{})))
            headersClone.addItem(zbny.a(new byte[]{}));

        // Return the updated version of the list
        return headersClone;
    }

    /// <summary>Removes all linebreaks but keeps one space in between the tokens.</summary>
    /// <param name="text">Text for which to collapse linebreaks.</param>
    /// <returns>A new string containing all tokens and spaces.</returns>
    private static String collapseLineBreaks(String text)
    {
        if (text == null)
            throw new ArgumentNullException(zbny.a(new byte[]{}));

        TextBuilder sb = new TextBuilder(text.length());

        // Keep track of intermediate spaces. Don't start with a space
        boolean isSpace = false;
        for (int i = 0;i < text.length();i++)
        {
            char chr = text.charAt(i);

            // Check for a line break and skip it. A space is added later (intermediate space, not globally)
            if (CharClass.isLineBreak(chr))
            {
                isSpace = true;
                continue;
            }

            // Add a space if we previously found one
            if (isSpace)
                sb.append(' ');

            // Add character and wait for new space
            sb.append(chr);
            isSpace = false;
        }

        // Return the final string
        return sb.toString();
    }
}
