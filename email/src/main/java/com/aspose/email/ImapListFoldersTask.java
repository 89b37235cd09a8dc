/*
 * Sends a folder-listing command, then turns the server's reply lines into ImapFolderInfo entries.
 * sendCommand writes one line: the getMailbox() value, the command name, an optional select-option
 * group, the two arguments from buildArguments, and an optional return-option group. Each option
 * group is written only when its mask is non-zero and the session reports extended list support.
 * verifyResponse clears and refills the folders collection, so getFolders reflects only the latest
 * reply. After parsing, it may store the first folder's delimiter as the session's inbox-name
 * value, and for a whole-tree listing it rebuilds the session's inbox info from the folder types
 * found.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.ms.System.StringComparison;

/// <summary>
///     Lists folders of the mailbox.
/// </summary>
class ImapListFoldersTask extends ImapCommand {
    /**
     * Becomes the first encoded argument. A blank or null value is one of the conditions for the
     * session updates at the end of verifyResponse.
     */
    private final String reference;
    /**
     * May be null. A null or empty pattern, or one ending in % or *, is only encoded; any other
     * pattern is first extended with the session's inbox-name value and a wildcard.
     */
    private final String pattern;
    /**
     * Bit mask in which bits 4, 2 and 1 each add one word to the parenthesized select group,
     * written in that order.
     */
    private int selectOptions;
    /**
     * Bit mask in which bits 2 and 1 each add one word to the return group, written in that order.
     */
    private int returnOptions;
    /**
     * The same instance is kept for the task's lifetime, and each verifyResponse call clears and
     * refills it.
     */
    private final ImapFolderInfoCollection folders = new ImapFolderInfoCollection();
    /**
     * Chooses * rather than % as the wildcard appended when the pattern is extended.
     */
    private boolean recursive;

    /// <summary>
    ///     Initializes a new instance of the <see cref="ImapListFoldersTask" /> class.
    /// </summary>
    /// <param name="container">
    ///     Container to operate with.
    /// </param>
    /// <param name="reference">
    ///     Reference name for the folder tree.
    /// </param>
    /// <param name="pattern">
    ///     Pattern of server-level folder names.
    /// </param>
    /// <param name="recursive">
    ///     Gets or sets a value indicating if the listing attempts to retrieve subfolders content recursively.
    /// </param>
    public ImapListFoldersTask(CompletableImapOperation container, String reference, String pattern, boolean recursive) {
        // Zero masks mean neither option group is ever written.
        this(container, reference, pattern, recursive, 0, 0);
    }

    /// <summary>
    ///     Initializes a new instance of the <see cref="ImapListFoldersTask" /> class.
    /// </summary>
    /// <param name="container">
    ///     Container to operate with.
    /// </param>
    /// <param name="reference">
    ///     Reference name for the folder tree.
    /// </param>
    /// <param name="pattern">
    ///     Pattern of server-level folder names.
    /// </param>
    /// <param name="recursive">
    ///     Gets or sets a value indicating if the listing attempts to retrieve subfolders content recursively.
    /// </param>
    /// <param name="selectOptions">
    /// </param>
    /// <param name="returnOptions">
    /// </param>
    public ImapListFoldersTask(CompletableImapOperation container, String reference, String pattern, boolean recursive, int selectOptions, int returnOptions) {
        super(zbfb.a(new byte[]{}), container);
        this.reference = reference;
        this.pattern = pattern;
        this.selectOptions = selectOptions;
        this.returnOptions = returnOptions;
        this.recursive = recursive;
    }

    /**
     * @return the selectOptions
     */
    public final int getSelectOptions() {
        return selectOptions;
    }

    /**
     * @return the returnOptions
     */
    public final int getReturnOptions() {
        return returnOptions;
    }

    /// <summary>
    ///     Gets list folders.
    /// </summary>
    public final ImapFolderInfoCollection getFolders() {
        // Returns the live collection, not a copy. It stays empty until verifyResponse runs, and
        // it is cleared at the start of each later run.
        return folders;
    }

    @Override
    public void sendCommand() {
        try {
        	// The whole line is buffered first and then handed to the session in a single write.
        	ByteWriter writer = new ByteWriter();
            writer.writeString(getMailbox());
            writer.writeChar(' ');
            writer.writeString(getCommandName());
            // The support getter can return null. Null is treated as no support, and the null
            // check comes before the unboxing so that no exception is raised.
            if (getSelectOptions() != 0 && getSession().getSessionInfo().getExtendedListSupport() != null && getSession().getSessionInfo().getExtendedListSupport()) {
                writer.writeChar(' ');
                writer.writeChar('(');
                // Counts the words already written, so that a space goes before every word after
                // the first. Example: mask 5 writes the bit-4 word, a space, then the bit-1 word.
                int i = 0;
                if ((getSelectOptions() & 4) == 4) {
                    i++;
                    writer.writeString(zbfb.a(new byte[]{}));
                }
                if ((getSelectOptions() & 2) == 2) {
                    if (i > 0)
                        writer.writeChar(' ');
                    i++;
                    writer.writeString(zbfb.a(new byte[]{}));
                }
                // Bit 1 is handled last, so the counter is not incremented here.
                if ((getSelectOptions() & 1) == 1) {
                    if (i > 0)
                        writer.writeChar(' ');
                    writer.writeString(zbfb.a(new byte[]{}));
                }
                writer.writeChar(')');
            }
            writer.writeChar(' ');
            writer.writeString(buildArguments());
            // The opening text of this group is a single string constant written before the words.
            // Only the closing ')' is written as a separate character.
            if (getReturnOptions() != 0 && getSession().getSessionInfo().getExtendedListSupport() != null && getSession().getSessionInfo().getExtendedListSupport()) {
                writer.writeString(zbfb.a(new byte[]{}));
                int i = 0;
                // Example: mask 3 writes the bit-2 word, a space and the bit-1 word, then ')'.
                // Mask 1 writes only the bit-1 word.
                if ((getReturnOptions() & 2) == 2) {
                    i++;
                    writer.writeString(zbfb.a(new byte[]{}));
                }
                if ((getReturnOptions() & 1) == 1) {
                    if (i > 0)
                        writer.writeChar(' ');
                    writer.writeString(zbfb.a(new byte[]{}));
                }
                writer.writeChar(')');
            }
            writer.writeString(lineTerminator);
            getBaseSession().write(writer.toByteArray());
        } catch (RuntimeException ex) {
            throw new ImapException("An error has arisen while command is sent.", ex);
        } finally {
            // In finally, so the task is marked sent even when building or writing failed.
            setSent(true);
        }
    }

    /// <summary>
    ///     Builds the arguments for the command.
    /// </summary>
    /// <returns>
    ///     Arguments string.
    /// </returns>
    @Override
    public String buildArguments() {
        String mailbox = MailboxNameCodec.encode(reference);
        Object t = null;
        String mailbox1 = pattern != null ? pattern : "";
        if (StringHelper.isNullOrEmpty(pattern) || StringHelper.endsWith(mailbox1, "%") ||
                StringHelper.endsWith(mailbox1, "*")) {
            mailbox1 = MailboxNameCodec.encode(pattern);
        } else {
            // If the pattern already ends with that value, only the wildcard is appended. For
            // example, "A/" becomes "A/%" when recursive is false.
            if (StringHelper.endsWith(pattern, getSession().getSessionInfo().getInboxName())) {
                mailbox1 = recursive
                        ? MailboxNameCodec.encode(StringHelper.concat(new String[] { pattern, "*" }))
                        : MailboxNameCodec.encode(StringHelper.concat(new String[] { pattern, "%" }));
            } else {
                mailbox1 = recursive
                        ? MailboxNameCodec.encode(StringHelper.concat(new String[] { pattern, getSession().getSessionInfo().getInboxName(), "*" }))
                        : MailboxNameCodec.encode(StringHelper.concat(new String[] { pattern, getSession().getSessionInfo().getInboxName(), "%" }));
            }
        }

        // The encoded reference and the encoded pattern are the two format arguments, in that
        // order.
        return StringHelper.format(zbfb.a(new byte[]{}), new Object[] { mailbox, mailbox1 });
    }

    /// <summary>
    ///     Checks the data in remote end response.
    /// </summary>
    @Override
    public void verifyResponse() {
        // Base verification runs first, so if it throws, folders keeps the results of the previous
        // run.
        super.verifyResponse();
        folders.clear();
        for (int i = 0; i < getResponses().length; i++) {
            ImapResponse line = getResponses()[i];
            // Reply lines are split by getOffset. Offset 2 is checked for a failure index of 4,
            // which throws with that line's index and text. Offset 1 is parsed as a listing entry,
            // and all other lines are skipped.
            switch (line.getOffset()) {
                case 2:
                    if (line.getIndex() == 4)
                        throw new ImapException(getResponses()[i].getIndex(),
                                getResponses()[i].getText());
                    break;
                case 1:
                    ImapTokenReader t = line.createTokenizer();
                    // The first token is skipped. Only lines whose second token equals the command
                    // name, ignoring case, produce a folder.
                    t.hasNext(); // start token
                    if (t.hasNext() &&
                            StringHelper.compare(t.getToken(), getCommandName(), true) == 0) {
                        ImapFolderInfo folderInfo = new ImapFolderInfo("");
                        // Attributes are read only from a parenthesized, non-NIL list. Tokens not
                        // found in folderAttributeNames leave folderInfo unchanged.
                        if (t.readParenthesized() && !t.isNil()) {
                            ImapTokenReader t1 = new ImapTokenReader(t.getToken());
                            while (t1.hasNext())
                                if (!t1.isNil()) {
                                    // Tokens are applied in order, so a later token overrides an
                                    // earlier one. For example, case 2 then case 3 leaves marked
                                    // false, and with several type tokens the last one wins.
                                    switch (folderAttributeNames.indexOf(t1.getToken())) {
                                        case 0:
                                            folderInfo.setNoInferiors(true);
                                            break;
                                        case 1:
                                            folderInfo.setSelectable(false);
                                            break;
                                        case 2:
                                            folderInfo.setMarked(true);
                                            break;
                                        case 3:
                                            folderInfo.setMarked(false);
                                            break;
                                        case 4:
                                            folderInfo.setFolderType(ImapSpecialFolderTypes.All);
                                            break;
                                        case 5:
                                            folderInfo.setFolderType(ImapSpecialFolderTypes.Archive);
                                            break;
                                        case 6:
                                            folderInfo.setFolderType(ImapSpecialFolderTypes.Drafts);
                                            break;
                                        case 7:
                                            folderInfo.setFolderType(ImapSpecialFolderTypes.Flagged);
                                            break;
                                        case 8:
                                            folderInfo.setFolderType(ImapSpecialFolderTypes.Junk);
                                            break;
                                        case 9:
                                            folderInfo.setFolderType(ImapSpecialFolderTypes.Sent);
                                            break;
                                        case 10:
                                            folderInfo.setFolderType(ImapSpecialFolderTypes.Trash);
                                            break;
                                        case 11:
                                            folderInfo.setFolderType(ImapSpecialFolderTypes.Important);
                                            break;
                                        case 12:
                                            folderInfo.setHasChildren(false);
                                            break;
                                        case 13:
                                            folderInfo.setHasChildren(true);
                                            break;
                                        case 14:
                                            folderInfo.setRemote(true);
                                            break;
                                        case 15:
                                            folderInfo.setSubscribed(true);
                                            break;
                                        case 16:
                                            folderInfo.setNonExistent(true);
                                            break;
                                    }
                                }
                        }
                        // The delimiter token is always consumed, even when the session value is
                        // used, so that the next token read is the folder name.
                        t.hasNext(); // hierarchy delimiter
                        // The session's inbox-name value takes priority. The server's delimiter
                        // token is used only when that value is null.
                        String hierachyDelimiter = getSession().getSessionInfo().getInboxName();
                        if (hierachyDelimiter == null)
                            hierachyDelimiter = t.getToken();
                        folderInfo.setDelimiter(hierachyDelimiter);
                        // folder name
                        t.hasNext();
                        // Whether the name token matches this pattern decides where the name comes
                        // from: the line's first data part when it matches, otherwise the token
                        // text.
                        boolean matched = (new com.aspose.email.internal.regex.HtmlTagScanner(
                                zbfb.a(new byte[]{}),
                                0)).match(t.getToken())
                                .isSuccess();
                        byte[] data = new byte[0];
                        // A line with no parts falls back to an empty array, so a matched name
                        // then decodes to an empty string.
                        data = line.getParts().size() > 0 ? line.getParts().get_Item(0) : null;
                        if (data == null)
                            data = new byte[0];
                        folderInfo.setName(MailboxNameCodec.decode(matched
                                ? EncodingProvider.getDefaultEncoding().getString(data)
                                : t.getToken()));
                        folders.add(folderInfo);
                    }
                    break;
            }
        }

        // Null reference or pattern values are treated as empty for the blank checks below.
        String referenceName = reference != null ? reference : "";
        String pattern1 = pattern != null ? pattern : "";

        // After a listing with both arguments blank, the first folder's delimiter is stored as the
        // session's inbox-name value. buildArguments and the delimiter handling above read that
        // value.
        if ("".equals(StringHelper.trim(referenceName)) && "".equals(StringHelper.trim(pattern1)) &&
                folders.size() > 0)
            getSession().getSessionInfo().setInboxName(folders.get_Item(0).getDelimiter());

        // Compares against the raw pattern, so only an exact * or % with a blank reference
        // rebuilds the session inbox info. Other listings leave it unchanged.
        if ("".equals(StringHelper.trim(referenceName)) && ("*".equals(pattern) || "%".equals(
                pattern))) {
            ImapFolderInfo inbox = null;
            ImapFolderInfo drafts = null;
            ImapFolderInfo sent = null;
            ImapFolderInfo deleted = null;
            ImapFolderInfo archive = null;
            ImapFolderInfo templates = null;
            ImapFolderInfo junk = null;
            ImapFolderInfo outbox = null;
            ImapFolderInfo inbox1 = null;

            // Folder types 1 to 8 each fill one slot, and a later folder of the same type replaces
            // an earlier one. A folder of any other type whose name equals ImapFolderInfo.IN_BOX,
            // ignoring case, fills inbox1.
            for (ImapFolderInfo folder : folders) {
                switch (folder.getFolderType()) {
                    case 1:
                        inbox = folder;
                        break;
                    case 2:
                        drafts = folder;
                        break;
                    case 3:
                        sent = folder;
                        break;
                    case 4:
                        deleted = folder;
                        break;
                    case 5:
                        archive = folder;
                        break;
                    case 6:
                        templates = folder;
                        break;
                    case 7:
                        junk = folder;
                        break;
                    case 8:
                        outbox = folder;
                        break;
                    default:
                        if (StringHelper.equals(ImapFolderInfo.IN_BOX, folder.getName(),
                                StringComparison.InvariantCultureIgnoreCase))
                            inbox1 = folder;
                        break;
                }
            }
            // Slots with no matching folder are passed as null.
            getSession().getSessionInfo().setInbox(new ImapMailboxInfo(inbox, drafts, sent, deleted, archive,
                    templates, junk, outbox, inbox1));
        }
    }

    /**
     * Seventeen entries whose positions are the case numbers 0 to 16 in verifyResponse. Reordering
     * them changes which attribute each token sets.
     */
    private static final com.aspose.email.internal.collections.CategoryMapping folderAttributeNames =
            new com.aspose.email.internal.collections.CategoryMapping(
        zbfb.a(new byte[]{}),
        zbfb.a(new byte[]{}),
        zbfb.a(new byte[]{}),
        zbfb.a(new byte[]{}),
        zbfb.a(new byte[]{}),
        zbfb.a(new byte[]{}),
        zbfb.a(new byte[]{}),
        zbfb.a(new byte[]{}),
        zbfb.a(new byte[]{}),
        zbfb.a(new byte[]{}),
        zbfb.a(new byte[]{}),
        zbfb.a(new byte[]{}),
        zbfb.a(new byte[]{}),
        zbfb.a(new byte[]{}),
        zbfb.a(new byte[]{}),
        zbfb.a(new byte[]{}),
        zbfb.a(new byte[]{}));

}
