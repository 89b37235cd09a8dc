/*
 * Command that sends identification fields and parses the reply into identification info.
 * buildArguments turns the key/value pairs of the supplied info into a parenthesized list, or
 * returns a fixed decoded string when there is no info or no field. processResponse first runs the
 * base processing, then scans the responses whose offset is 1 and checks the prefix of each line.
 * It then either records null server identification or splits the remainder into name/value pairs,
 * which become both the session's server identification and the command result.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.KeyValuePair;

class ImapIdCommand extends ImapCommand
    {
        private final ImapIdentificationInfo info;

        public ImapIdCommand(CompletableImapOperation handler, ImapIdentificationInfo info)
        {
            super("", handler);
            this.info = info;
        }

        @Override
        public String buildArguments()
        {
            com.aspose.email.internal.text.TextBuilder sb = new com.aspose.email.internal.text.TextBuilder();
            // A null info or an empty field set yields a fixed decoded argument rather than an
            // empty parenthesized list.
            if (info == null || info.getFields().size() == 0)
            {
                return XorStringDecoder.decode(new byte[]{});
            }

            sb.append("(");
            int i = 0;
            for (KeyValuePair entry : info.getFields())
            {
                // The post-incremented counter picks one format for the first pair and another for
                // every later pair; each format receives the key and the value.
                sb.appendFormat(i++ > 0 ? XorStringDecoder.decode(new byte[]{}) : XorStringDecoder.decode(new byte[]{}),
                        new Object[]{entry.getKey(), entry.getValue()});
            }

            sb.append(")");

            return sb.toString();
        }

        @Override
        public void processResponse()
        {
            super.processResponse();

            // One info instance collects the fields of every matching response and is shared with
            // the session and the result.
            ImapIdentificationInfo info = new ImapIdentificationInfo();

            for (ImapResponse response : getResponses())
            {
                // Only responses with offset 1 carry identification data; all others are skipped.
                if (response.getOffset() == 1)
                {
                    String line = StringHelper.trim(response.getText());
                    // A blank line, or a line without the expected decoded prefix, is rejected as
                    // an invalid reply.
                    if (StringHelper.isNullOrEmpty(line) || !StringHelper.startsWith(line, XorStringDecoder.decode(new byte[]{})))
                    {
                        throw new ImapException("Imap server returned an invalid response.");
                    }

                    String data = StringHelper.remove(line, 0, 5);

                    // Data that starts with a second decoded marker means no fields were sent.
                    // Both the session's server identification and the result become null, and
                    // parsing stops there.
                    if (StringHelper.startsWith(data, XorStringDecoder.decode(new byte[]{})))
                    {
                        getSession().getSessionInfo().setServerIdentification((ImapIdentificationInfo) null);
                        setResult((Object) null);
                        return;
                    }

                    // All parentheses are stripped before the split, so the tokens hold no
                    // brackets.
                    String[] fields = StringHelper.split(StringHelper.replace(StringHelper.replace(data, "(", ""), ")", ""),
                            new String[]{XorStringDecoder.decode(new byte[]{})}, 0);

                    // fields alternate between name and value
                    for (int i = 0; i + 1 < fields.length; i += 2)
                    {
                        // The loop needs i + 1 in range, so an odd token count drops the last
                        // token: tokens a, b, c give one pair (a, b).
                        String fieldName = StringHelper.trimChars(fields[i], new char[]{});
                        String fieldValue = StringHelper.trimChars(fields[i + 1], new char[]{});
                        info.getFields().addItem(fieldName, fieldValue);
                    }
                    // If several offset-1 responses appear, their fields accumulate in the same
                    // info, and the session and the result are set again after each one.
                    getSession().getSessionInfo().setServerIdentification(info);
                    setResult(info);
                }
            }
        }
    }
