/*
 * Sends a mailbox listing command, made of a reference and a pattern, over the connection's
 * channel, and marks the command ready afterwards whether sending worked or not. The bytes put on
 * the wire and the text handed along for logging are built separately, so the log can hide the
 * pattern.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encoding;

class MailboxListCommand extends ImapCommand
{
    private final String reference;
    private final String pattern;

    public MailboxListCommand(AsyncCommand2 sender, String reference, String pattern)
    {
        super(ResourceStringReader.decodeString(new byte[]{}), sender);

        this.reference = reference;
        // The pattern is wrapped at construction, so sendCommand, toCommandText and the log all
        // use the wrapped form.
        this.pattern = wrapIfNeeded(pattern);
    }

    @Override
    public void sendCommand()
    {
        try
        {
            byte[] r = Encoding.getUTF8().encode(this.reference);
            byte[] p = Encoding.getUTF8().encode(this.pattern);

            // ASCII values go out as their plain UTF-8 bytes. If either value is not ASCII, both
            // are re-encoded inside double quotes with the connection's encoding, or a default
            // name when none is set.
            if (!HostEntry.isAscii(this.reference) || !HostEntry.isAscii(this.pattern))
            {
                String encodingName = getConnection().getEncodingName();
                if (encodingName == null) encodingName = ResourceStringReader.decodeString(new byte[]{});

                r = Encoding.getEncodingByName(encodingName).encode('"' + this.reference + '"');
                p = Encoding.getEncodingByName(encodingName).encode('"' + this.pattern + '"');
            }

            ByteBuilder2 builder = new ByteBuilder2();
            builder.append(getFolderName())
                    .append(' ')
                    .append(getCommandName())
                    .append(' ')
                    .append(r)
                    .append(' ')
                    .append(p)
                    .append(terminator);

            TextBuilder displayStr = new TextBuilder();
            displayStr.append(getFolderName()).append(' ').append(getCommandName()).append(' ').append(this.reference).append(' ');
            // Unless EmailClient.showCredentialsInLog is set, the logged line shows
            // Formatter.emptyText in place of the pattern.
            displayStr.append(EmailClient.showCredentialsInLog ? this.pattern : Formatter.emptyText);
            displayStr.append(ResourceStringReader.decodeString(new byte[]{}));

            getChannel().sendCommandBytes(builder.toByteArray(), displayStr.toString());
        }
        catch (RuntimeException e)
        {
            // Any RuntimeException from encoding or sending is rethrown as an ImapException that
            // keeps the cause.
            throw new ImapException("An error has arisen while command is sent.", e);
        }
        finally
        {
            // Runs on success and failure alike, so the command is marked ready even after an
            // exception.
            super.setReady(true);
        }
    }

    @Override
    public String toCommandText()
    {
        return StringHelper.format(ResourceStringReader.decodeString(new byte[] {}), this.reference, this.pattern);
    }

    @Override
    public void verifyDefault()
    {
        super.verifyDefault();

        if (getStatusResponse() != null && getStatusResponse().getSize() == 1)
        {
            // A status response with exactly one entry sets the folder's status to 1.
            getFolder().setStatus(1);
        }
    }

    private static String wrapIfNeeded(String folder)
    {
        if (StringHelper.isNullOrEmpty(folder)) return folder;

        // Only patterns with a parenthesis or an asterisk are reformatted: "Inbox" stays as is,
        // while "a*" goes through the format string. Null or empty patterns were returned
        // unchanged above.
        if (folder.contains("(") || folder.contains(")") || folder.contains("*"))
            folder = StringHelper.format(ResourceStringReader.decodeString(new byte[] {}), folder);

        return folder;
    }
}
