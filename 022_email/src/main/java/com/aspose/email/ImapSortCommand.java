/*
 * Builds, sends and decodes a server-side sort request. The constructor rejects an owner that does
 * not report sort support and uses default SortConditions when given null. prepareCommand writes
 * the whole request into a ByteWriter2, sends it through the session and marks the command done.
 * processResponse turns matching response lines into MessageThreadResult entries, kept in the list
 * that getResults returns.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;

class ImapSortCommand extends ImapCommand {
    private final SortConditions conditions;
    private final List<MessageThreadResult> results = new List<MessageThreadResult>();

    /// <summary> Command constructor.
    /// </summary>
    /// <param name="Conditions">Sort parameters.
    /// </param>
    public ImapSortCommand(NotifyingOperation operation, SortConditions conditions) {
        super(StringDecoder.a(new byte[]{}), operation);

        // supportsSort returns a Boolean; null is treated like false, and both throw
        // AsposeNotSupportedException.
        if (getOwner().supportsSort() == null || !getOwner().supportsSort())
            throw new AsposeNotSupportedException("'{0}' extension is not supported by server.", StringConstants2.constantS);

        if (null == conditions)
            conditions = new SortConditions();
        this.conditions = conditions;
    }

    /// <summary> Prepares command for execute.
    /// </summary>

    @Override
    public void prepareCommand() {
        ByteWriter2 writer = new ByteWriter2();
        writer.writeString(getCommandTag());
        writer.writeChar(' ');
        // When UIDs are requested, a decoded prefix goes before the command name. This matches
        // processResponse, which then keeps each id as a unique-id string.
        if (conditions.getUseUId())
            writer.writeString(StringDecoder.a(new byte[]{}));
        writer.writeString(getCommandName());
        writer.writeChar(' ');
        writer.writeChar('(');
        int counter = 0;
        // Every SortingKey value is taken as an int and tested as a bit flag against the sort and
        // reverse masks.
        int[] values = com.aspose.email.internal.ky.TypeCaster.castTo(com.aspose.email.system.Enum.getValues(com.aspose.email.internal.ky.TypeCaster.toType(SortingKey.class)), int[].class);
        // The first pass writes, uppercased, every key whose bit is set in getSortBy.
        for (int value : values) {
            if ((value & conditions.getSortBy()) > 0) {
                // counter is shared by both passes, so exactly one space separates keys whichever
                // pass writes them.
                if (0 != counter++)
                    writer.writeChar(' ');
                writer.writeString(StringUtil.toUpper(EnumExtensions.toString(SortingKey.class, value)));
            }
        }
        for (int value : values) {
            // The second pass writes only keys in getReverseBy that are not in getSortBy, each
            // after a decoded prefix; a key in both masks is written once, by the first pass. With
            // A and B in sortBy and B and C in reverseBy, the list is A B followed by the prefixed
            // C.
            if ((value & conditions.getReverseBy()) > 0 && 0 == (value & conditions.getSortBy())) {
                if (0 != counter++)
                    writer.writeChar(' ');
                writer.writeString(StringDecoder.a(new byte[]{})).writeString(StringUtil.toUpper(EnumExtensions.toString(SortingKey.class, value)));
            }
        }
        writer.writeString(") ");
        String charset = conditions.getCharset();
        // A null charset is replaced only for the blank test. When the trimmed charset is empty,
        // the owner's default charset from settings is written instead.
        if (charset == null)
            charset = "";
        writer.writeString((StringUtil.trim(charset).length() > 0) ? conditions.getCharset() : getOwner().getSettings().getDefaultCharset()).writeChar(' ');

        String searchText = "";
        String text = conditions.getText();
        if (text == null)
            text = "";
        // The text criterion is added only when it is non-blank after trimming.
        if (StringUtil.trim(text).length() > 0)
            searchText = StringUtil.concat(searchText, StringUtil.format(StringDecoder.a(new byte[]{}), new Object[]{conditions.getText()}));

        // The since date is formatted under the invariant culture, so the output does not vary
        // with the machine's locale.
        if (conditions.getSince() != null)
            searchText = StringUtil.concat(searchText, StringUtil.concatAll(new String[]{StringDecoder.a(new byte[]{}), conditions.getSinceDate().toString(StringDecoder.a(new byte[]{}), com.aspose.email.internal.globalization.CultureInfo.getInvariantCulture())}));
        String checkText = searchText;
        if (checkText == null)
            checkText = "";
        // If neither criterion produced text, a decoded default criterion is written instead.
        if (StringUtil.trim(checkText).length() == 0)
            searchText = StringDecoder.a(new byte[]{});
        writer.writeString(StringUtil.trim(searchText));
        // criteria is written directly after the trimmed search text, with no separator between
        // them.
        writer.writeString(criteria);
        getSessionBase().send(writer.toByteArray());
        markDone(true);
    }

    /// <summary> Loads results from server response.
    /// </summary>

    @Override
    public void processResponse() {
        super.processResponse();
        // Cleared before filling, so calling processResponse again does not keep results from an
        // earlier reply.
        results.clear();
        for (ImapResponseLine line : getLines()) {
            // Only lines with index 1 that start with the decoded prefix carry ids; all other
            // lines are ignored.
            if (line.getIndex() == 1 && StringUtil.startsWith(line.getLine(), StringDecoder.a(new byte[]{}))) {
                String[] ids = StringUtil.split(line.getLine(), ' ');
                // The first two space-separated tokens are skipped. For a line splitting into a b
                // 7 3, the results are 7 then 3, in server order.
                for (int i = 2; i < ids.length; i++) {
                    String text = ids[i];
                    if (text == null)
                        text = "";
                    String uniqueId = StringUtil.trim(text);
                    MessageThreadResult result = new MessageThreadResult();
                    result.setUseUId(conditions.getUseUId());
                    // With UIDs each id is kept as its trimmed string; otherwise Int32Parser
                    // parses it as a 32-bit sequence number.
                    if (result.getUseUId())
                        result.setUniqueId(uniqueId);
                    else
                        result.setSequenceNumber(Int32Parser.parse(uniqueId));
                    results.addItem(result);
                }
            }
        }
    }

    /**
     * Returns the internal list itself, which processResponse clears and refills.
     */
    public final List<MessageThreadResult> getResults() {
        return results;
    }
}
