/*
 * Builds an IMAP folder-listing command line and turns the matching replies into ImapFolderInfo
 * entries. send joins the values of getFolderPath and getFolderName, an optional parenthesised
 * attribute selection, the text from buildArguments and an optional options list, then hands the
 * finished line to the connection as its last text. Afterwards checkSuccess runs the inherited
 * check, clears the folders collection and refills it from the responses, so getFolders shows only
 * the result of the most recent checkSuccess call. One static keyword table serves two purposes:
 * it supplies the wildcard test in buildArguments and the attribute parsing in checkSuccess.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.text.TextEncoding;

/**
 * Represents the command used to retrieve list of folders.
 */
class ImapListCommand extends ImapCommand {

    /**
     * Reference and pattern are fixed at construction, while attributes and options are bit masks
     * that send reads.
     */
    private final String reference;
    private final String mailboxPattern;
    private int attributes;
    private int options;
    /**
     * Only checkSuccess fills this collection, and it clears it first; getFolders returns this
     * same instance, so a caller's reference changes when checkSuccess runs again.
     */
    private final ImapFolderInfoCollection folders = new ImapFolderInfoCollection();
    /**
     * Entries 0 and 1 hold the wildcards that buildArguments tests, and entries 2 to 18 hold the
     * attribute keywords that checkSuccess maps onto ImapFolderInfo, so reordering the entries
     * changes both methods.
     */
    private static final KeywordLookup attributeTable
        = new KeywordLookup("%", "*",
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

    /**
     * Initializes a new instance of the ImapListCommand class.
     *
     * @param parent Parent command.
     * @param reference Reference folder.
     * @param mailboxPattern Mailbox pattern.
     */
    public ImapListCommand(CancelableCommand parent, String reference, String mailboxPattern) {
        // With attributes and options both zero, send leaves out both optional parenthesised
        // lists.
        this(parent, reference, mailboxPattern, 0, 0);
    }

    /**
     * Initializes a new instance of the ImapListCommand class.
     *
     * @param parent Parent command.
     * @param reference Reference.
     * @param mailboxPattern Mailbox pattern.
     * @param attributes Attributes to fill in response to the command.
     * @param options List command options.
     */
    public ImapListCommand(CancelableCommand parent, String reference, String mailboxPattern,
                           int attributes, int options) {
        super(StringDecoder.decode(new byte[]{}), parent);
        this.reference = reference;
        this.mailboxPattern = mailboxPattern;
        this.attributes = attributes;
        this.options = options;
    }

    /**
     * Gets attributes to fill in response to the command.
     *
     * @return Attributes to fill in response to the command.
     */
    public final int getAttributes() {
        return this.attributes;
    }

    /**
     * Gets list command options.
     *
     * @return List command options.
     */
    public final int getOptions() {
        return this.options;
    }

    /**
     * Returns the live collection held in the field rather than a copy; it stays empty until
     * checkSuccess has run.
     */
    public final ImapFolderInfoCollection getFolders() {
        return this.folders;
    }

    /**
     * Gets reference folder.
     *
     * @return Reference folder.
     */
    public final String getReference() {
        return this.reference;
    }

    /**
     * Gets mailbox pattern.
     *
     * @return Mailbox pattern.
     */
    public final String getMailboxPattern() {
        return this.mailboxPattern;
    }

    /**
     * Sends the command to the connection.
     */
    @Override
    public void send() {
        // Any RuntimeException thrown while the line is built is wrapped in an ImapException, and
        // the finally block sets the sent flag whether or not building succeeded.
        try {
            TextBuilder sb = new TextBuilder();

            sb.append(this.getFolderPath());
            sb.append(' ');
            sb.append(this.getFolderName());

            // Keywords are written in bit order 4, 2, 1 and separated by single spaces; for
            // example, attributes 6 gives an opening parenthesis, the bit-4 keyword, a space, the
            // bit-2 keyword and a closing parenthesis.
            if (this.getAttributes() != 0) {
                sb.append(' ');
                sb.append('(');
                int num = 0;

                if ((this.getAttributes() & 4) == 4) {
                    num++;
                    sb.append(StringDecoder.decode(new byte[]{}));
                }

                if ((this.getAttributes() & 2) == 2) {
                    // num counts the keywords already written, so a space goes only between
                    // entries and never directly after the opening parenthesis.
                    if (num > 0) {
                        sb.append(' ');
                    }

                    num++;
                    sb.append(StringDecoder.decode(new byte[]{}));
                }

                // Bit 1 is checked last, so num does not need to be incremented after it.
                if ((this.getAttributes() & 1) == 1) {
                    if (num > 0) {
                        sb.append(' ');
                    }

                    sb.append(StringDecoder.decode(new byte[]{}));
                }
                sb.append(')');
            }

            sb.append(' ');
            sb.append(this.buildArguments());

            // The options list comes after the arguments and checks bit 2 before bit 1, using the
            // same spacing rule as the attribute list.
            if (this.getOptions() != 0) {
                sb.append(StringDecoder.decode(new byte[]{}));
                int num = 0;

                if ((this.getOptions() & 2) == 2) {
                    num++;
                    sb.append(StringDecoder.decode(new byte[]{}));
                }

                if ((this.getOptions() & 1) == 1) {
                    if (num > 0) {
                        sb.append(' ');
                    }

                    sb.append(StringDecoder.decode(new byte[]{}));
                }
                sb.append(')');
            }

            // The terminator is appended last, after any options list, so the stored text ends
            // with it.
            sb.append(this.lineEnd);

            // Hands the complete line to the connection through setLastText.
            this.getImapConnection().setLastText(sb.build());
        } catch (RuntimeException e) {
            throw new ImapException("An error has arisen while command is sent.", e);
        } finally {
            this.setSent(true);
        }
    }

    /**
     * Builds list command arguments.
     *
     * @return Command arguments.
     */
    @Override
    public String buildArguments() {
        // A null pattern is coalesced to an empty string before the lookup, so find never receives
        // null; results 0 and 1 are the two wildcard entries.
        switch (this.attributeTable.find((String) ResponseCodeFormatter.coalesce(this.mailboxPattern, ""))) {
            case 0:// "%"
            case 1:// "*"
                // Wildcard patterns are formatted without encoding; with no reference only the
                // pattern is formatted, otherwise the encoded reference, the connection's last
                // text and the pattern are formatted in that order.
                if (StringHelper.isNullOrEmpty(this.reference)) {
                    return StringHelper.format(
                        StringDecoder.decode(new byte[]{}), new Object[]{this.mailboxPattern});
                } else {
                    return StringHelper.format(
                        StringDecoder.decode(new byte[]{}), new Object[]{ImapModifiedUtf7.encodeFolderName(this.reference)
                        , this.getConnection().getLastText(), this.mailboxPattern});
                }
            // Any other lookup result encodes the pattern in modified UTF-7 too, and the argument
            // order changes to reference, pattern, then the connection's last text.
            default:
                return StringHelper.format(
                    StringDecoder.decode(new byte[]{}), new Object[]{ImapModifiedUtf7.encodeFolderName(this.reference)
                    , ImapModifiedUtf7.encodeFolderName(this.mailboxPattern)
                    , this.getConnection().getLastText()});
        }
    }

    /**
     * Processes the command responses and collects the listed folders.
     */
    @Override
    public void checkSuccess() {
        // The inherited check runs before the folder list is rebuilt.
        super.checkSuccess();

        // Clearing first stops a repeated call from adding the same folders twice.
        this.folders.clear();

        for (int i = 0; i < this.getResponses().length; i++) {
            ImapLiteral response = this.getResponses()[i];

            // Offset 1 responses carry folder lines, and offset 2 responses can raise an error;
            // every other offset is ignored.
            switch (response.getOffset()) {
                case 1:
                {
                    String mailboxName;
                    ImapTokenizer tokenizer = response.tokenizer();

                    // The result of this first hasNext call is discarded; the token compared below
                    // is matched ignoring case, and a line whose token differs is skipped without
                    // an error.
                    tokenizer.hasNext();

                    // the next token has to match the command name
                    if (tokenizer.hasNext() && StringHelper
                        .compare(tokenizer.readToken(), this.getFolderName(), true) == 0) {
                        // The folder is created with an empty name; the real name is set only
                        // after the attribute list, the parent name and the name token have been
                        // consumed.
                        ImapFolderInfo folderInfo = new ImapFolderInfo("");

                        // Attributes are parsed only when a list is present and is not NIL; the
                        // list token is tokenized again so that each flag can be looked up on its
                        // own.
                        if (tokenizer.skipList() && !tokenizer.isNil()) {
                            ImapTokenizer attrTokenizer
                                = new ImapTokenizer(tokenizer.readToken());

                            while (attrTokenizer.hasNext()) {
                                if (!attrTokenizer.isNil()) {
                                    // Lookup indexes select setters, and indexes 6 to 13 become
                                    // folder types 1 to 8, so index 9 sets type 4; tokens with no
                                    // matching case leave the folder unchanged.
                                    switch (this.attributeTable.find(
                                        attrTokenizer.readToken())) {
                                        case 2:
                                            folderInfo.setNoInferiors(true);
                                            break;
                                        case 3:
                                            folderInfo.setSelectable(false);
                                            break;
                                        case 4:
                                            // Within one list, a later marked or unmarked keyword
                                            // overrides an earlier one.
                                            folderInfo.setMarked(true);
                                            break;
                                        case 5:
                                            folderInfo.setMarked(false);
                                            break;
                                        case 6:
                                            folderInfo.setFolderType(1);
                                            break;
                                        case 7:
                                            folderInfo.setFolderType(2);

                                            break;
                                        case 8:
                                            folderInfo.setFolderType(3);

                                            break;
                                        case 9:
                                            folderInfo.setFolderType(4);

                                            break;
                                        case 10:
                                            folderInfo.setFolderType(5);

                                            break;
                                        case 11:
                                            folderInfo.setFolderType(6);

                                            break;
                                        case 12:
                                            folderInfo.setFolderType(7);
                                            break;
                                        case 13:
                                            folderInfo.setFolderType(8);

                                            break;
                                        case 14:
                                            // Indexes 14 and 15 set hasChildren to false and to
                                            // true; when a list contains both, the one that comes
                                            // later wins.
                                            folderInfo.setHasChildren(false);

                                            break;
                                        case 15:
                                            folderInfo.setHasChildren(true);

                                            break;
                                        case 16:
                                            folderInfo.setRemote(true);

                                            break;
                                        case 17:
                                            folderInfo.setSubscribed(true);
                                            break;
                                        case 18:
                                            folderInfo.setNonExistent(true);
                                            break;

                                    }

                                }
                            }

                        }
                        // The token after the attribute list is stored as the parent name.
                        tokenizer.hasNext();
                        folderInfo.setParentName(tokenizer.readToken());
                        tokenizer.hasNext();

                        // The next token is tested against this pattern to decide whether the name
                        // comes from the response data or from the tokenizer.
                        Regex literalPattern = new Regex(StringDecoder.decode(new byte[]{}), 0);
                        Match literalMatch = literalPattern.match(tokenizer.readToken());

                        byte[] folderNameBuffer = response.getData();

                        // A null data buffer is replaced with an empty array, so a matching token
                        // with no data gives an empty name instead of decoding null.
                        if (folderNameBuffer == null) {
                            folderNameBuffer = new byte[0];
                        }
                        // A matching token means the name is carried in the response data.
                        mailboxName = literalMatch.isSuccess()
                            ? TextEncoding.getDefault().getString(folderNameBuffer)
                            : tokenizer.readToken();
                        // Names are decoded from modified UTF-7 before they are stored, the
                        // reverse of the encoding that buildArguments applies to outgoing names.
                        mailboxName = ImapModifiedUtf7
                            .decodeFolderName(mailboxName);
                        folderInfo.setName(mailboxName);

                        // A folder is added only when its line passed the name check.
                        this.folders.add(folderInfo);
                    }
                    break;
                }

                case 2:
                {
                    // Only index 2 raises, with that response's index and quoted text; the throw
                    // stops the loop, so folders already added stay in the collection.
                    if (response.getIndex() == 2) {
                        throw new ImapException(getResponses()[i].getIndex(), getResponses()[i].getQuotedText());
                    }
                    break;
                }

                default:
                    break;
            }
        }
    }
}
