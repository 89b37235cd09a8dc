/*
 * Builds the identification argument for an IMAP command and, after the command succeeds, parses
 * the server's reply into an ImapIdentificationInfo. formatIdentification turns the stored
 * properties into one parenthesized list of key/value pairs. checkSuccess runs the base check,
 * then parses the qualifying response line into pairs. It stores the result both on the
 * connection's server info and as the command result.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.KeyValuePair;

class ImapIdentificationCommand2 extends ImapCommand
{
    private final ImapIdentificationInfo identificationInfo;

    public ImapIdentificationCommand2(CancelableCommand command, ImapIdentificationInfo info)
    {
        super("", command);
        identificationInfo = info;
    }

    @Override
    public String formatIdentification()
    {
        com.aspose.email.internal.text.ItemTarget sb = new com.aspose.email.internal.text.ItemTarget();
        // A null info, or one with no properties, skips the list and returns a decoded constant
        // instead.
        if (identificationInfo == null || identificationInfo.getProperties().size() == 0)
        {
            return StringDecoder.decode(new byte[]{}); // no info to send to the server
        }
        else
        {
            sb.append("(");

            int i = 0;
            for (KeyValuePair pair : (Iterable<KeyValuePair>) identificationInfo.getProperties())
            {
                // The first pair uses one format and every later pair another, chosen by the
                // post-incremented counter; each format receives the key and the value as its two
                // arguments.
                sb.appendFormat(i++ > 0 ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}),
                        new Object[]{pair.getKey(), pair.getValue()});
            }

            sb.append(")");
            return sb.toString();
        }
    }

    @Override
    public void checkSuccess()
    {
        super.checkSuccess();
        ImapIdentificationInfo info = new ImapIdentificationInfo();

        for (ImapResponse n : getResponses())
        {
            // Only responses at offset 1 are parsed; a blank line or one missing the expected
            // prefix raises ImapException.
            if (n.getOffset() == 1)
            {
                String line = com.aspose.ms.System.StringHelper.trim(n.getQuotedText());
                if (com.aspose.ms.System.StringHelper.isNullOrEmpty(line) || com.aspose.ms.System.StringHelper.startsWith(line, StringDecoder.decode(new byte[]{})) == false)
                    throw new ImapException("Imap server returned an invalid response.");

                // Drops the first five characters of the trimmed line; if the rest starts with a
                // second marker, the server identification is set to null and the result is null.
                String servLine = com.aspose.ms.System.StringHelper.remove(line, 0, 5);
                if (com.aspose.ms.System.StringHelper.startsWith(servLine, StringDecoder.decode(new byte[]{})))
                {
                    getConnection().getServerInfo().setIdentificationInfo((ImapIdentificationInfo) null);
                    setResult((Object) null);
                    return;
                }

                // Parentheses are removed and the text is split so tokens alternate key, value;
                // five tokens give two pairs, and the odd last token fails the j + 1 < length
                // test.
                String response = com.aspose.ms.System.StringHelper.replace(com.aspose.ms.System.StringHelper.replace(servLine, "(", ""), ")", "");
                final String[] array = com.aspose.ms.System.StringHelper.split(response, new String[]{StringDecoder.decode(new byte[]{})}, 0);
                for (int j = 0; j + 1 < array.length; j += 2)
                {
                    final String key = com.aspose.ms.System.StringHelper.trim(array[j], new char[]{});
                    final String value = com.aspose.ms.System.StringHelper.trim(array[j + 1], new char[]{});

                        info.getProperties().addItem(key, value);
                }

                // The info object is created once before the loop, so if several responses qualify
                // their pairs accumulate in it.
                getConnection().getServerInfo().setIdentificationInfo(info);
                setResult(info);
            }
        }
    }
}
