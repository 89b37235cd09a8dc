/*
 * Builds the arguments of an identification exchange from client properties and parses the
 * server's reply into an ImapIdentificationInfo. formatArguments wraps the key/value pairs in
 * parentheses. processResponse reads the reply lines after the base processing, stores the parsed
 * info on the connection's server info and sets it as the command result.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.system.collections.generic.KeyValuePair;

class ImapIdCommand extends ImapCommand {
    private final ImapIdentificationInfo identificationInfo;

        public ImapIdCommand(ImapConnection connection, ImapIdentificationInfo value) {
                super("", connection);
                identificationInfo = value;
        }

        @Override
        public String formatArguments() {
            StringBuilderWrapper argument = new StringBuilderWrapper();
                // With no info or no properties, the argument is the decoded constant alone,
                // without parentheses.
                if (identificationInfo == null || identificationInfo.getProperties().size() == 0) {
                        return StringDecoder.decode(new byte[]{});
                }
                argument.append("(");
                int i = 0;
                for (KeyValuePair<String, String> item : identificationInfo.getProperties()) {
                        // i++ > 0 picks one format for the first pair and another for every later
                        // pair, so the pairs after the first get a different format.
                        argument.appendFormat(i++ > 0 ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}), new Object[]{item.getKey(), item.getValue()});
                }
                argument.append(")");
                return argument.toString();
        }

        @Override
        public void processResponse() {
                super.processResponse();
                // One instance collects pairs from every matching line, so several kind 1 lines
                // add to the same properties.
                ImapIdentificationInfo value = new ImapIdentificationInfo();

                for (ImapResponseLine response : getResponses()) {
                        if (response.getKind() == 1) {
                            String line = StringHelper.trim(response.getLine());
                                // Any kind 1 line that is empty after trimming or lacks the
                                // expected prefix fails the whole command.
                                if (StringHelper.isNullOrEmpty(line)
                                        || !StringHelper.startsWith(line, StringDecoder.decode(new byte[]{}))) {
                                        throw new ImapException("Imap server returned an invalid response.");
                                }

                                // Drops the first five characters of the trimmed line before the
                                // rest is examined.
                                String identifier = StringHelper.remove(line, 0, 5);

                                // When the remainder starts with this marker, the stored info and
                                // the result are cleared and no later lines are read.
                                if (StringHelper.startsWith(identifier, StringDecoder.decode(new byte[]{}))) {
                                        getConnection().getServerInfo().setIdentificationInfo((ImapIdentificationInfo) null);
                                        setResult((Object) null);
                                        return;
                                }

                            String longLine = StringHelper.replace(identifier, "(", "");
                            // Parentheses are stripped first, so the split yields a flat run of
                            // alternating keys and values.
                            String[] identificationArray = StringHelper.split(StringHelper.replace(longLine, ")", ""), new String[]{StringDecoder.decode(new byte[]{})}, 0);

                                // Tokens pair up in order: with five tokens, pairs (0,1) and (2,3)
                                // are kept and token 4 is dropped.
                                for (int i = 0; i + 1 < identificationArray.length; i += 2) {
                                        String key = StringHelper.trimChars(identificationArray[i], new char[]{});
                                        String item = StringHelper.trimChars(identificationArray[i + 1], new char[]{});
                                        value.getProperties().addItem(key, item);
                                }

                                getConnection().getServerInfo().setIdentificationInfo(value);
                                setResult(value);
                        }
                }
        }
}
