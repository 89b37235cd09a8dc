/*
 * Sends a command built from a format string and two numbers, then rebuilds a MailMessage in
 * processResponse from the lines the server sent after a first line with code 1. An empty reply, a
 * reply of only one line, any other first code, or a failed parse ends in a Pop3Exception. The
 * message field is volatile, so a value written by processResponse is visible to other threads
 * calling getMessage; until a parse succeeds it is null.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.HtmlStringBuilder;

class TopCommandResponse extends ImapSimpleCommand2
{
    private volatile MailMessage message;

    public MailMessage getMessage()
    {
        return message;
    }

    public TopCommandResponse(AsyncCommand command, int mailItemID, int topLines)
    {
        // Formats the item id and line count into the argument string, then delegates to the
        // string constructor.
        this(command, StringHelper.format(zbfi.a(new byte[]{}), new Object[]{Integer.valueOf(mailItemID), Integer.valueOf(topLines)}));

    }

    public TopCommandResponse(AsyncCommand command, String arguments)
    {
        super(zbfi.a(new byte[]{}), false, command, arguments);
    }

    public TopCommandResponse(IConnection connection, int mailItemID, int topLines)
    {
        this(connection, StringHelper.format(zbfi.a(new byte[]{}), new Object[]{Integer.valueOf(mailItemID), Integer.valueOf(topLines)}));

    }

    public TopCommandResponse(IConnection connection, String arguments)
    {
        super(zbfi.a(new byte[]{}), false, connection, arguments);
    }

    @Override 
    public void processResponse()
    {
        if (getItems() != null && getItems().length != 0)
        {
            // Needs at least one line after the status line and a status code of 1; the lines from
            // index 1 onward are appended in order and parsed as one message.
            if (getItems().length > 1 && getItems()[0].getCode() == 1)
            {
                try
                {
                    HtmlStringBuilder sb = new HtmlStringBuilder();
                    for (int i =1; i < getItems().length; i++)
                    {
                        sb.append(getItems()[i].getLine());
                    }
                    message = MailMessage.loadFromStream(new StringBuilderStream(sb.toString()));
                    return;
                }
                catch (RuntimeException e)
                {
                    // A parse failure is wrapped together with its cause; on success the return
                    // above means control never reaches the throws below.
                    throw new Pop3Exception("The server returned an invalid response to the TOP command.", e);
                }
            }

            // A single-line reply or a first code other than 1 gets the first item's text added to
            // the exception message.
            throw new Pop3Exception(StringHelper.concat(new String[]{"The server returned an invalid response to the TOP command.", getItems()[0].toString()}));
        }
        else
        {
            throw new Pop3Exception("The server returned an invalid response to the TOP command.");
        }
    }
}
