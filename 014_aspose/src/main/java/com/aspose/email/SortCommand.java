/*
 * Builds an IMAP sort request from SortConditions, writes it to the connection and collects the
 * returned numbers as MessageThreadResult items. The constructor fails unless folder info reports
 * sort support as true, and it guarantees that conditions is non-null for the later methods.
 * sendCommand writes the folder name, an optional UID prefix, the command name, a parenthesized
 * key list, a charset, the search criteria and a line terminator. getResults hands out the live
 * list, which verifyDefault clears and refills.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Formatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;

class SortCommand extends ImapCommand {
    private final SortConditions conditions;
    private final List<MessageThreadResult> results = new List<>();

    public SortCommand(AsyncCommand2 cs, SortConditions conditions) {
        super(StringDecoder.decodeString(new byte[]{}), cs);
        // flag is true when support is unknown, so null and false both lead to
        // AsposeNotSupportedException.
        boolean flag = getFolderInfo().getSortSupported() == null
                ? true
                : false;
        if (!flag && getFolderInfo().getSortSupported()) {
            this.conditions = conditions != null ? conditions : new SortConditions();
        } else {
            throw new AsposeNotSupportedException("'{0}' extension is not supported by server.", ImapExtensions.SORT);
        }
    }

    //build and send command
    @Override
    public void sendCommand() {
        ByteBuilder2 result = new ByteBuilder2();

        result.append(this.getFolderName());
        result.append(' ');

        if (conditions.getUseUId()) {
            result.append(StringDecoder.decodeString(new byte[]{}));
        }

        result.append(getCommandName());
        result.append(' ');

        result.append('(');
        int index = 0;
        // Keys are bit flags tested against the masks, and they come out in enum order, not in the
        // caller's order.
        int[] allKeys = TypeHelper.castArray(com.aspose.email.system.Enum.getValues(TypeHelper.getType(SortingKey.class)), int[].class);
        for (int key : allKeys) {
            if ((key & conditions.getSortBy()) <= 0) {
                continue;
            }
            if (index++ > 0) {
                result.append(' ');
            }

            result.append(StringHelper.toUpperInvariant(EnumExtensions.toString(SortingKey.class, key)));
        }
        // Reverse keys already present in sortBy were written by the first loop and are skipped
        // here, so such a key appears once, without the reverse prefix. index carries over from
        // the first loop, so the separators continue correctly across both loops.
        for (int key : allKeys) {
            if ((key & conditions.getReverseBy()) <= 0) {
                continue;
            }

            if ((key & conditions.getSortBy()) > 0) {
                continue;
            }

            if (index++ > 0) {
                result.append(' ');
            }

            result
                    .append(StringDecoder.decodeString(new byte[]{}))
                    .append(StringHelper.toUpperInvariant(EnumExtensions.toString(SortingKey.class, key)));
        }
        result.append(") ");

        String charset = "";
        if (conditions.getCharset() != null) {
            charset = conditions.getCharset();
        }

        // A charset that is non-blank after trimming is sent untrimmed, as given; otherwise the
        // folder's charset name is used.
        result.append(StringHelper.trim(charset).length() > 0
                ? conditions.getCharset()
                : getFolderInfo().getCharsetInfo().getName())
                .append(' ');

        String charSpec = "";
        String text = conditions.getText();
        if (text == null) {
            text = "";
        }

        // The criteria are a text clause when the text is non-blank, then a since clause formatted
        // with the invariant culture.
        if (StringHelper.trim(text).length() > 0) {
            charSpec = StringHelper.concat(charSpec, StringHelper.format(StringDecoder.decodeString(new byte[]{}),
                    new Object[]{conditions.getText()}));
        }

        if (conditions.getSince() != null) {
            charSpec = StringHelper.concat(charSpec, StringHelper.concatAll(new String[]{
                    StringDecoder.decodeString(new byte[]{}),
                    conditions.getSinceDate().toString(StringDecoder.decodeString(new byte[]{}),
                            CultureInfo.getInvariantCulture())
            }));
        }

        String searchSpec = charSpec != null ? charSpec : "";
        // When neither clause is present, a fixed criterion is substituted.
        if (StringHelper.trim(searchSpec).length() == 0) {
            charSpec = StringDecoder.decodeString(new byte[]{});
        }

        result.append(StringHelper.trim(charSpec));
        result.append(lineTerminator);

        getConnection().write(result.toByteArray());
        // Marks the command as waiting so that the reply is read next.
        setWaitingForReply(true);
    }

    //parse command response and return result
    @Override
    public void verifyDefault() {

        super.verifyDefault();

        // Cleared so a repeated verification does not append duplicates.
        results.clear();
        for (ImapResponse response : getResponses()) {
            if (response.getIndex() != 1) {
                continue;
            }

            if (!StringHelper.startsWith(response.getValue(), StringDecoder.decodeString(new byte[]{}))) {
                continue;
            }

            String[] tokens = StringHelper.split(response.getValue(), ' ');
            // The first two space-separated tokens are skipped; a value whose tokens are a, b, 4
            // and 9 yields two results, 4 and 9.
            for (int i = 2; i < tokens.length; ++i) {
                String item = tokens[i] != null ? tokens[i] : "";
                String number = StringHelper.trim(item);

                MessageThreadResult result = new MessageThreadResult();
                result.setUseUId(conditions.getUseUId());

                // In UID mode the text is stored as-is; otherwise Formatter.parse turns it into a
                // sequence number.
                if (result.getUseUId()) {
                    result.setUniqueId(number);
                } else {
                    result.setSequenceNumber(Formatter.parse(number));
                }

                results.addItem(result);
            }
        }
    }

    //properties
    public final List<MessageThreadResult> getResults() {
        return results;
    }
}
