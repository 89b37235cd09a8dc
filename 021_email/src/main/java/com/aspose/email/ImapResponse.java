package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 *
 * <p>Represents a response for a command issued to IMAP server.</p>
 * 
 */
public final class ImapResponse
{
    private String commandId;
    private int result;
    private String message;
    private StringCollection responseLines;

    ImapResponse()
    {
        responseLines = new StringCollection();
    }

    ImapResponse(String commandTag, ImapResponseData[] lines)
    {
        responseLines = new StringCollection();

        // The collection is created first, so getResponseLines() is non-null even when this
        // throws.
        if (lines == null) throw  new ArgumentNullException("lines");

        commandId = commandTag;
        // With no lines, message stays null and result stays 0.
        if (lines.length < 1) return;

        // Only the last line carries the status; every earlier line goes to responseLines
        // unchanged.
        ImapResponseData finalLine = lines[lines.length - 1];
        message = finalLine.toString();

        switch (finalLine.getKind())
        {
            case 1:
                // Kind 1 sets result 4 (Bye in ImapStatusCode) and drops the first two characters
                // of the line.
                result = 4;
                message = StringHelper.substring(getMessage(), 2);
                break;
            case 3:
                // skip the tag, the separating space and the status word
                int len = finalLine.getTag().length() + 1;
                // Tag "A1" gives len 3. Case 1 adds 3, so "A1 OK done" becomes "done". A length
                // not listed leaves result 0 and cuts only the tag and space.
                switch (finalLine.getLength())
                {
                    case 0:
                        result = 3;
                        len += 4;
                        break;
                    case 1:
                        result = 1;
                        len += 3;
                        break;
                    case 2:
                        result = 2;
                        len += 3;
                        break;
                }

                message = StringHelper.substring(getMessage(), len);
                break;
        }

        // Stops before the last line, which is already stored in message.
        for (int i=0;i<lines.length-1;++i)
            getResponseLines().addItem(lines[i].toString());
    }

    /**
     *
     * <p>Gets a tag which is unique identifier for command => response processing.</p>
     * 
     */
    public String getCommandId()
    {
        return commandId;
    }

    /**
     *
     * <p>Gets a Int32, indicating the result of response.</p>
     * 
     */
    public int getResult()
    {
        return result;
    }

    /**
     *
     * <p>Gets a String, containing the final server response message.</p>
     * 
     */
    public String getMessage()
    {
        return message;
    }

    /**
     *
     * <p>Returns a collection of intermediate server response lines.</p>
     * Lines are returned as is, without modification or their content or syntax check.
     */
    public StringCollection getResponseLines()
    {
        return responseLines;
    }
}
