/*
 * Builds the argument text for a tagged IMAP command and extracts one captured value from the
 * server's status response. The three constructors pick the argument form: a list of mailboxes, a
 * single mailbox, or a mailbox with a reference. The pattern is always added last, after encoding
 * with ImapUtf7Codec. The inherited writeRequest calls buildArguments, and getResponse stays null
 * until parseResponse runs and finds a match.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.PatternMatch;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.internal.text.StringBuilderWrapper;

class ImapListCommand4 extends ImapTaggedCommand {
    private volatile String mailbox;
    private volatile String reference;
    private volatile Iterable<String> mailboxes;
    private final String pattern;
    private String response;

    /**
     * @param mailbox   folder
     * @param pattern   pattern of mailbox names
     * @param connection session
     */
    public ImapListCommand4(ImapConnection connection, String mailbox, String pattern) {
        // Command type 0 is turned into a name through ImapCommandKind when the request line is
        // written.
        super(connection, 0);

        this.mailbox = mailbox;
        // A null reference keeps buildArguments on the single-mailbox branch whenever mailbox is
        // set.
        this.reference = null;
        this.pattern = pattern;
    }

    /**
     * @param mailboxes mailboxes
     * @param pattern   pattern of mailbox names
     * @param connection session
     */
    public ImapListCommand4(ImapConnection connection, Iterable<String> mailboxes, String pattern) {
        super(connection, 0);
        // Only this constructor sets mailboxes, and a non-null value takes priority over mailbox
        // and reference.
        this.mailboxes = mailboxes;
        this.pattern = pattern;
    }

    /**
     * @param mailbox    folder
     * @param reference  reference name
     * @param pattern    pattern of mailbox names
     * @param connection session
     */
    public ImapListCommand4(ImapConnection connection, String mailbox, String reference, String pattern) {
        super(connection, 0);
        this.mailbox = mailbox;
        this.reference = reference;
        this.pattern = pattern;
    }

    @Override
    public String buildArguments() {
        StringBuilderWrapper argument = new StringBuilderWrapper();
        // There are three forms: the mailbox list, a bare mailbox when no reference is set, or
        // otherwise mailbox and reference passed together into a decoded format string.
        if (mailboxes != null) {
            for (String mailbox : mailboxes) {
                // A comma goes before every name except the first, so ["A","B"] gives "A,B". An
                // empty iterable leaves the text empty before the pattern.
                argument.append((argument.length() > 0) ? "," : "") //$NON-NLS-1$ //$NON-NLS-2$
                        .append(mailbox);
            }
        } else if (this.mailbox != null && this.reference == null) {
            argument.append(this.mailbox);
        } else {
            //compile argument string
            argument
                    .append(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{this.mailbox, this.reference}));
        }

        //encode and add pattern
        argument
                .appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{ImapUtf7Codec.encode(this.pattern)});

        return argument.toString();
    }

    @Override
    public void parseResponse() {
        super.parseResponse();

        PatternMatch pm = PatternMatcher.match(this.getStatusResponse().getText(), StringDecoder.decode(new byte[]{}));
        // Group 1 becomes the response. A failed match resets it to null.
        this.response = pm.isSuccess() ? pm.getGroups().get(1).getValue() : null;
    }

    public final String getResponse() {
        return this.response;
    }
}
