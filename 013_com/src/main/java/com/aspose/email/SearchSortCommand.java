/*
 * Builds one IMAP sort request from a SortConditions object, sends it, and turns matching reply
 * lines into MessageThreadResult entries. The constructor refuses to proceed unless the client
 * state reports sort support, and it substitutes default conditions for null. executeCore writes a
 * single line: the tag, an optional UID prefix, the command name, a parenthesized key list, a
 * charset and the search criteria. It then reads the response. processResponse rebuilds the
 * results list from the collected response lines, and getThreadResults hands out that same list.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CultureInfoProvider;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;

class SearchSortCommand extends ImapCommand {

    private final SortConditions conditions;

    private final List<MessageThreadResult> results = new List<MessageThreadResult>();

    public SearchSortCommand(ImapConnection c, SortConditions conditions) {
        super(StringDecoder.decode(new byte[] {}), c);
        // The support flag is a nullable Boolean, and null counts as unsupported, so the exception
        // is thrown unless the flag is explicitly true.
        if ((getClientState().supportsSort() == null ? true : false) || !getClientState().supportsSort()) {
            throw new AsposeNotSupportedException("'{0}' extension is not supported by server.",
                    StringConstants.sortExtensionName);
        }

        // Null conditions become a default instance, so later getter calls never dereference null.
        this.conditions = conditions == null ? new SortConditions() : conditions;
    }

    @Override
    public void executeCore() {
        ByteWriter sb = new ByteWriter();
        sb.append(getTag());
        sb.append(' ');
        // The same UID flag is read again in processResponse to decide whether each returned token
        // is kept as a unique id or parsed as a sequence number.
        if (this.conditions.getUseUId()) {
            sb.append(StringDecoder.decode(new byte[] {}));
        }

        sb.append(this.getCommandName());
        sb.append(' ');
        sb.append('(');
        int i = 0;
        // Each SortingKey value is tested as a bit against the sort mask, and matching keys are
        // written upper-cased in enum value order; the counter i carries over into the next loop.
        for (int index : TypeCaster.castArray(
                com.aspose.email.system.Enum.getValues(
                        TypeCaster.toType(SortingKey.class)),
                int[].class)) {
            if ((index & this.conditions.getSortBy()) > 0) {
                // i counts keys already written across both loops, so every key except the very
                // first gets a leading space.
                if (i++ > 0) {
                    sb.append(' ');
                }

                sb.append(
                        StringHelper.toUpper(EnumExtensions.toString(SortingKey.class, index)));
            }
        }
        for (int index : TypeCaster.castArray(
                com.aspose.email.system.Enum.getValues(
                        TypeCaster.toType(SortingKey.class)),
                int[].class)) {
            // Only keys in the reverse mask but not in the sort mask get the prefix here; with
            // reverse bits for keys X and Y and a sort bit for X, X was already written plain
            // above and only Y is written with the prefix.
            if ((index & this.conditions.getReverseBy()) > 0 && (index & this.conditions.getSortBy()) == 0) {
                if (i++ > 0) {
                    sb.append(' ');
                }

                sb.append(StringDecoder.decode(new byte[] {}))
                        .append(StringHelper
                                .toUpper(EnumExtensions.toString(SortingKey.class, index)));
            }
        }

        sb.append(") ");

        {
            // A null, empty or whitespace-only charset falls back to the connection settings'
            // default; otherwise the conditions' value is sent untrimmed.
            String charset = this.conditions.getCharset();
            charset = (charset == null ? "" : charset);
            sb.append(StringHelper.trim(charset).length() > 0
                    ? this.conditions.getCharset()
                    : getClientState().getSettings().getDefaultCharset()).append(' ');
        }

        String sc = "";
        String st = this.conditions.getText();
        st = (st == null ? "" : st);
        // The text criterion is added only when the text is non-blank, and the untrimmed text is
        // passed to the format.
        if (StringHelper.trim(st).length() > 0) {
            sc = StringHelper.concat(sc,
                    StringHelper.format(StringDecoder.decode(new byte[] {}),
                            new Object[] { this.conditions.getText() }));
        }
        // Presence is tested with getSince, but the value is formatted from getSinceDateTime under
        // the invariant culture, so the output does not depend on the machine locale.
        if (this.conditions.getSince() != null) {
            sc = StringHelper.concat(sc,
                    StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}),
                            this.conditions.getSinceDateTime().toString(
                                    StringDecoder.decode(new byte[] {}),
                                    CultureInfoProvider.getInvariantCulture()) }));
        }

        String s = sc;
        s = (s == null ? "" : s);
        // When neither criterion was produced, a fixed default criterion is used so the request
        // always ends with a search part.
        if (StringHelper.trim(s).length() == 0) {
            sc = StringDecoder.decode(new byte[] {});
        }

        sb.append(StringHelper.trim(sc));
        sb.append(lineEnd);
        getWriter().write(sb.build());
        readResponse(true);
    }

    @Override
    public void processResponse() {
        super.processResponse();
        // Clearing first keeps results from an earlier response from piling up in the shared list.
        this.results.clear();
        for (ImapResponseLine command : getResponses()) {
            // Only lines of kind 1 that start with a fixed prefix carry results; every other line
            // is skipped.
            if (command.getKind() != 1 || !StringHelper.startsWith(command.getLine(),
                    StringDecoder.decode(new byte[] {}))) {
                continue;
            }

            String[] results = StringHelper.split(command.getLine(), ' ');
            // The first two space-separated tokens are skipped; a line split into five tokens
            // yields three results, taken from tokens three to five in order.
            for (int i = 2; i < results.length; i++) {
                String v = results[i];
                v = (v == null ? "" : v);
                v = StringHelper.trim(v);
                MessageThreadResult threadResult = new MessageThreadResult();
                threadResult.setUseUId(this.conditions.getUseUId());
                if (threadResult.getUseUId()) {
                    threadResult.setUniqueId(v);
                } else {
                    threadResult.setSequenceNumber(IntFormatter.parse(v));
                }

                this.results.addItem(threadResult);
            }
        }
    }

    /**
     * The live list is returned rather than a copy, so a later processResponse call changes what
     * earlier callers hold.
     */
    public final List<MessageThreadResult> getThreadResults() {
        return this.results;
    }
}
