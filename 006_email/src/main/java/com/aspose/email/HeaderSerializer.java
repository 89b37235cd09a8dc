/*
 * Turns a set of named header values into output in two ways. serializeHeaders writes them as
 * bytes through a MimeHeaderWriter. buildHeaderString joins them into a single string. Both first
 * pass the requested names through normalizeList, which can add default names. Both skip null
 * names and throw when a requested header is not in the collection. formatText reflows multi-line
 * text. It drops trailing blank lines and, in mode 1, also collapses whitespace controls with
 * collapseLineBreaks.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

/// <summary>
/// Serializes and formats message headers
/// </summary>
class HeaderSerializer
{
    /// <summary>
    /// Serializes headers from HeaderCollection to a byte array
    /// </summary>
    public static byte[] serializeHeaders(HeaderCollection valueCollection, HeaderList listHeaderToGet)
    {
        // The normalized copy can hold default names, so the output can include headers the caller
        // did not request.
        Iterable listHeaderName = normalizeList(listHeaderToGet);
        MemoryStream stWriter = new MemoryStream();
        byte[] retVal;
        try
        {
            MimeHeaderWriter writer = new MimeHeaderWriter(stWriter);
            try
            {
                for (String sHeaderName : (Iterable<String>) listHeaderName)
                {
                    if (sHeaderName != null)
                    {
                        // A missing header is an error and is not skipped, so every non-null name
                        // must be present in the collection.
                        if (valueCollection.contains(sHeaderName))
                        {
                            String sValueToWrite = valueCollection.get(sHeaderName);
                            writer.writeHeader(sHeaderName, sValueToWrite);
                        }
                        else
                        {
                            throw new ArgumentException(com.aspose.email.internal.util.StringUtils.concat(new String[]{}));
                        }
                    }
                }

                // The writer is flushed before the bytes are read, so nothing it has buffered is
                // left out of the array.
                writer.flush();
                retVal = stWriter.toArray();
            }
            finally
            {
                // The writer is disposed before the stream it wraps, which is disposed in the
                // outer finally block.
                writer.dispose();
            }
        }
        finally
        {
            stWriter.dispose();
        }
        return retVal;
    }

    public static String buildHeaderString(HeaderCollection valueCollection, HeaderList listHeaderToGet)
    {
        com.aspose.email.internal.text.MessageBuilder sbToFill = new com.aspose.email.internal.text.MessageBuilder();
        HeaderList listHeaderName = normalizeList(listHeaderToGet);

        Iterator iterator = listHeaderName.iterator();
        while (iterator.hasNext())
        {
            String sHeaderName = (String)iterator.next();
            if (sHeaderName != null)
            {
                if (valueCollection.contains(sHeaderName))
                {
                    String sValue = valueCollection.get(sHeaderName);
                    // The name is trimmed and normalized, while the value is trimmed and then has
                    // its tab, CR and LF runs replaced by single spaces.
                    sbToFill.append(com.aspose.email.internal.util.StringUtils.normalize(com.aspose.email.internal.util.StringUtils.trim(sHeaderName)));
                    sbToFill.appendChar(':');
                    sValue = collapseLineBreaks(com.aspose.email.internal.util.StringUtils.trim(sValue));
                    sbToFill.append(sValue);
                    sbToFill.append(StringDecoder.decode(new byte[]{}));
                }
                else
                {
                    throw new ArgumentException(com.aspose.email.internal.util.StringUtils.concat(new String[]{}));
                }
            }
        }

        // Removes the separator added after the last header. This requires at least one header to
        // have been appended.
        sbToFill.setLength(sbToFill.length() - StringDecoder.decode(new byte[]{}).length());
        return sbToFill.toString();
    }

    public static String formatText(String sToFormat, int formatMode)
    {
        // Mode 0 writes lines as read; mode 1 also collapses tabs within each line.
        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(sToFormat))
        {
            return StringDecoder.decode(new byte[]{});
        }


        // The capacity is the input length plus one separator, which fits the common case without
        // resizing.
        com.aspose.email.internal.text.MessageBuilder sbToFill = new com.aspose.email.internal.text.MessageBuilder(sToFormat.length() + StringDecoder.decode(new byte[]{}).length());
        switch (formatMode)
        {
            case 0:
                com.aspose.email.internal.n.StringLineReader srText = new com.aspose.email.internal.n.StringLineReader(sToFormat);
                int iNumberOfEmptyLines = 0;
                try
                {
                    String sLineRead;
                    while ((sLineRead = srText.readLine()) != null)
                    {
                        // Blank lines are only counted here. They are written later, and only if
                        // another non-blank line follows.
                        if (com.aspose.email.internal.util.StringUtils.areEqual(sLineRead, com.aspose.email.internal.util.StringUtils.EMPTY))
                        {
                            iNumberOfEmptyLines++;
                        }
                        else
                        {
                            // The pending blank lines are emitted just before the next text line.
                            // So "a", "", "", "b", "" becomes a, two empty lines, b, and the
                            // trailing blank line is dropped.
                            for (; iNumberOfEmptyLines > 0; iNumberOfEmptyLines--)
                            {
                                sbToFill.newLine();
                            }

                            sbToFill.appendLine(sLineRead);
                        }
                    }
                }
                finally
                {
                    srText.dispose();
                }

                // an input of only blank lines still yields one line break
                if (sbToFill.length() == 0)
                {
                    sbToFill.newLine();
                }
                break;
            case 1:
                com.aspose.email.internal.n.StringLineReader srText1 = new com.aspose.email.internal.n.StringLineReader(sToFormat);
                int iNumberOfEmptyLines1 = 0;
                try
                {
                    String sLineRead1;
                    while ((sLineRead1 = srText1.readLine()) != null)
                    {
                        if (com.aspose.email.internal.util.StringUtils.areEqual(sLineRead1, com.aspose.email.internal.util.StringUtils.EMPTY))
                        {
                            iNumberOfEmptyLines1++;
                        }
                        else
                        {
                            for (; iNumberOfEmptyLines1 > 0; iNumberOfEmptyLines1--)
                            {
                                sbToFill.newLine();
                            }

                            // Mode 1 applies the same blank-line handling as mode 0. In addition,
                            // each line has its tab, CR and LF runs collapsed to single spaces.
                            // Unlike mode 0, input made only of blank lines gives an empty string
                            // here.
                            sbToFill.appendLine(collapseLineBreaks(com.aspose.email.internal.util.StringUtils.trimChars(sLineRead1, new char[0])));
                        }
                    }
                }
                finally
                {
                    srText1.dispose();
                }
                break;
            default:
                // Any mode other than 0 or 1 is rejected.
                throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        return sbToFill.toString();
    }

    private static HeaderList normalizeList(HeaderList listHeaderToGet)
    {
        // Copies the requested header names and adds the required defaults.
        HeaderList listHeaderName = new HeaderList();
        Iterator tempVar = listHeaderToGet.iterator();
        while (tempVar.hasNext())
        {
            String sHeaderToSerialize = (String)tempVar.next();
            listHeaderName.addItem(sHeaderToSerialize);
        }

        // An empty request list is given one default name, so the list is never empty when the
        // serializers loop over it.
        if (listHeaderName.size() == 0)
        {
            listHeaderName.addItem(StringDecoder.decode(new byte[]{}));
        }

        // A second default name is added only if it is not already present, which keeps that name
        // from appearing twice.
        if (!listHeaderName.containsItem(StringDecoder.decode(new byte[]{})))
        {
            listHeaderName.addItem(StringDecoder.decode(new byte[]{}));
        }

        return listHeaderName;
    }

    private static boolean isWhitespaceControl(char cToCheck)
    {
        /* tab, carriage return or line feed */
        if ((cToCheck == 0x0009 || cToCheck == 0x000d || cToCheck == 0x000a))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Replaces each run of tab, CR or LF characters with a single space placed before the next
     * ordinary character. For example, "a\r\n\tb" becomes "a b". A run at the end is dropped, and
     * a run at the start becomes a leading space.
     */
    private static String collapseLineBreaks(String sHeaderValue)
    {
        if (sHeaderValue == null)
        {
            // A null value is rejected, so callers must pass a value for every header they
            // collapse.
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }


        // If indexOfAny finds none of the listed characters, the input is returned unchanged and
        // no new string is built.
        if (com.aspose.email.internal.util.StringUtils.indexOfAny(sHeaderValue, new char[]{}) == -1)
        {
            return sHeaderValue;
        }


        com.aspose.email.internal.text.MessageBuilder sbToFill = new com.aspose.email.internal.text.MessageBuilder(sHeaderValue.length());
        boolean bLineBreaksFound = false;
        for (int i = 0; i < sHeaderValue.length(); i++)
        {
            char currentChar = sHeaderValue.charAt(i);
            if (isWhitespaceControl(currentChar))
            {
                bLineBreaksFound = true;
                continue;
            }
            else
            {
                if (bLineBreaksFound)
                {
                    sbToFill.appendChar(' ');
                    bLineBreaksFound = false;
                }

                sbToFill.appendChar(currentChar);
            }

        }

        return sbToFill.toString();
    }
}
