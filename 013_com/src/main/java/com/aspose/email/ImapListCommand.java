/*
 * Sends an IMAP folder listing request for a folder name and pattern and turns the matching
 * replies into ImapFolderInfo entries. execute writes the tag, the command name, optional
 * selection options, the encoded arguments and optional return options, then sends the bytes and
 * marks the command completed. parseResponse rebuilds the folder collection from the responses,
 * can record the hierarchy delimiter on the session, and after a root listing with a bare wildcard
 * stores the special folders it found as the session's mailbox info. Folder names and patterns
 * pass through the modified UTF-7 codec in both directions.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.CharsetProbe;
import com.aspose.email.internal.regex.CharsetMatch;
import com.aspose.email.internal.collections.MediaTypeTable;

class ImapListCommand extends ImapCommand {
    /**
     * Uses no selection or return options, so execute writes only the tag, the name and the
     * arguments.
     */
    public ImapListCommand(ImapSession session, String folderName, String pattern, boolean recursive) {
        this(session, folderName, pattern, recursive, 0, 0);
    }

    /**
     * flags picks selection options by bits 4, 2 and 1; mailboxFlags picks return options by bits
     * 2 and 1; recursive decides which wildcard buildArguments appends.
     */
    public ImapListCommand(ImapSession session, String folderName, String pattern, boolean recursive, int flags, int mailboxFlags) {
        super(zbmn.a(new byte[]{}), session);
        
        this.folderName = folderName;
        this.pattern = pattern;
        this.flags = flags;
        this.mailboxFlags = mailboxFlags;
        this.recursive = recursive;
    }

    private final String folderName;

    private final String pattern;

    private int flags;

    public final int getFlags() {
        return flags;
    }

    private int mailboxFlags;

    public final int getMailboxFlags() {
        return mailboxFlags;
    }

    /**
     * Filled only by parseResponse, which clears it first; getFolders returns this same instance.
     */
    private final ImapFolderInfoCollection folders = new ImapFolderInfoCollection();

    public final ImapFolderInfoCollection getFolders() {
        return folders;
    }

    private boolean recursive;

    @Override
    public void execute() {
        try {
            ByteWriter commandBuilder = new ByteWriter();
            commandBuilder.append(getTag());
            commandBuilder.append(' ');
            commandBuilder.append(getCommandName());
            // Options are written only when some bit is set and the session reports support; a
            // null answer from supportsListOptions counts as unsupported.
            if (getFlags() != 0 && getSession().supportsListOptions() != null && getSession().supportsListOptions().booleanValue()) {
                commandBuilder.append(' ');
                commandBuilder.append('(');
                // count tracks whether a separating space is needed: with flags 5 the bit-4 token
                // and the bit-1 token go inside one pair of parentheses, separated by a single
                // space.
                int count = 0;
                if ((getFlags() & 4) == 4) {
                    count++;
                    commandBuilder.append(zbmn.a(new byte[]{}));
                }
                if ((getFlags() & 2) == 2) {
                    if (count > 0) {
                        commandBuilder.append(' ');
                    }
                    count++;
                    commandBuilder.append(zbmn.a(new byte[]{}));
                }
                if ((getFlags() & 1) == 1) {
                    if (count > 0) {
                        commandBuilder.append(' ');
                    }
                    commandBuilder.append(zbmn.a(new byte[]{}));
                }
                commandBuilder.append(')');
            }
            commandBuilder.append(' ');
            commandBuilder.append(buildArguments());
            // Return options follow the arguments under the same support check; with mailboxFlags
            // 3 the bit-2 token is written first, then a space, then the bit-1 token, and ')'
            // closes the list.
            if (getMailboxFlags() != 0 && getSession().supportsListOptions() != null && getSession().supportsListOptions().booleanValue()) {
                commandBuilder.append(zbmn.a(new byte[]{}));
                int count = 0;
                if ((getMailboxFlags() & 2) == 2) {
                    count++;
                    commandBuilder.append(zbmn.a(new byte[]{}));
                }
                if ((getMailboxFlags() & 1) == 1) {
                    if (count > 0) {
                        commandBuilder.append(' ');
                    }
                    commandBuilder.append(zbmn.a(new byte[]{}));
                }
                commandBuilder.append(')');
            }
            commandBuilder.append(lineTerminator);
            getTransport().send(commandBuilder.build());
        } catch (RuntimeException ex) {
            throw new ImapException("An error has arisen while command is sent.", ex);
        } finally {
            // The command is marked completed whether sending succeeded or failed.
            setCompleted(true);
        }
    }

    @Override
    public String buildArguments() {
        // The folder name is encoded as given; a null name stays null because the codec returns
        // null or empty input unchanged.
        String encodedFolderName = ImapUtf7Codec.encodeModifiedUtf7(folderName);
        String encodedPattern = null;
        String p = pattern != null ? pattern : "";
        if (StringHelper.isNullOrEmpty(pattern) || StringHelper.endsWith(p, "%") || StringHelper.endsWith(p, "*")) {
            encodedPattern = ImapUtf7Codec.encodeModifiedUtf7(pattern);
        } else {
            // Append a wildcard, adding the hierarchy delimiter when the pattern lacks it.
            if (StringHelper.endsWith(pattern, getSession().getDelimiter())) {
                if (recursive) {
                    encodedPattern = ImapUtf7Codec.encodeModifiedUtf7(StringHelper.concat(new String[]{pattern, "*"}));
                } else {
                    encodedPattern = ImapUtf7Codec.encodeModifiedUtf7(StringHelper.concat(new String[]{pattern, "%"}));
                }
            } else {
                if (recursive) {
                    encodedPattern = ImapUtf7Codec.encodeModifiedUtf7(StringHelper.concat(new String[]{pattern, getSession().getDelimiter(), "*"}));
                } else {
                    encodedPattern = ImapUtf7Codec.encodeModifiedUtf7(StringHelper.concat(new String[]{pattern, getSession().getDelimiter(), "%"}));
                }
            }
        }
        // Both encoded values are passed, folder name first, to the format string.
        return StringHelper.format(zbmn.a(new byte[]{}), new Object[]{encodedFolderName, encodedPattern});
    }

    @Override
    public void parseResponse() {
        super.parseResponse();
        // Clearing first means parsing the same command twice does not duplicate folders.
        folders.clear();
        for (int index = 0; index < getResponses().length; index++) {
            ImapResponse response = getResponses()[index];
            // Responses with index 1 carry folder entries, index 2 is only checked for a size of
            // 4, and any other index is ignored.
            switch (response.getIndex()) {
                case 1: {
                    Tokenizer tokenizer = response.createTokenizer();
                    tokenizer.hasNext();
                    // Only lines whose next token matches the command name, compared ignoring
                    // case, become folders.
                    if (tokenizer.hasNext() && StringHelper.compare(tokenizer.readToken(), getCommandName(), true) == 0) {
                        // Starts with an empty name; the attributes, path and name are filled in
                        // below.
                        ImapFolderInfo folder = new ImapFolderInfo("");
                        Tokenizer params = null;
                        // The attribute list is read only when present and not NIL; each token's
                        // position in attributeLookup selects one setting, positions 4 to 11
                        // giving folder types 1 to 8, and a position outside 0 to 16 matches no
                        // case and is ignored.
                        if (tokenizer.tryReadList() && !tokenizer.isNil()) {
                            params = new Tokenizer(tokenizer.readToken());
                            while (params.hasNext()) {
                                if (!params.isNil()) {
                                    switch (attributeLookup.indexOf(params.readToken())) {
                                        case 0:
                                            folder.setNoInferiors(true);
                                            break;
                                        case 1:
                                            folder.setSelectable(false);
                                            break;
                                        case 2:
                                            folder.setMarked(true);
                                            break;
                                        case 3:
                                            folder.setMarked(false);
                                            break;
                                        case 4:
                                            folder.setFolderType(1);
                                            break;
                                        case 5:
                                            folder.setFolderType(2);
                                            break;
                                        case 6:
                                            folder.setFolderType(3);
                                            break;
                                        case 7:
                                            folder.setFolderType(4);
                                            break;
                                        case 8:
                                            folder.setFolderType(5);
                                            break;
                                        case 9:
                                            folder.setFolderType(6);
                                            break;
                                        case 10:
                                            folder.setFolderType(7);
                                            break;
                                        case 11:
                                            folder.setFolderType(8);
                                            break;
                                        case 12:
                                            folder.setHasChildren(false);
                                            break;
                                        case 13:
                                            folder.setHasChildren(true);
                                            break;
                                        case 14:
                                            folder.setRemote(true);
                                            break;
                                        case 15:
                                            folder.setSubscribed(true);
                                            break;
                                        case 16:
                                            folder.setNonExistent(true);
                                            break;
                                    }
                                }
                            }
                        }
                        tokenizer.hasNext();
                        // The path takes the session's known delimiter; only when none is known
                        // yet is the next token read into it.
                        String folderName = getSession().getDelimiter();
                        if (folderName == null) {
                            folderName = tokenizer.readToken();
                        }
                        folder.setPath(folderName);
                        tokenizer.hasNext();
                        // If the next token matches the probe, the name is the response's first
                        // data block decoded as UTF-8, or empty when there is none; otherwise the
                        // name is the token after it.
                        CharsetProbe charsetProbe = new CharsetProbe(zbmn.a(new byte[]{}), 0);
                        CharsetMatch charsetMatch = charsetProbe.match(tokenizer.readToken());
                        byte[] encoded;
                        if (response.getData().size() > 0) {
                            encoded = (byte[])response.getData().get_Item(0);
                        } else {
                            encoded = new byte[0];
                        }

                        if (charsetMatch.isSuccess()) {
                            folderName = TextEncoding.getUtf8().getString(encoded);
                        } else {
                            folderName = tokenizer.readToken();
                        }
                        // Names are stored decoded from modified UTF-7, so '&AOQ-' becomes 'ä'.
                        folder.setName(ImapUtf7Codec.decodeModifiedUtf7(folderName));
                        folders.add(folder);
                    }
                    break;
                }
                case 2: {
                    // A size of 4 on an index 2 response throws with that size and the raw text,
                    // ending the parse.
                    if (response.getSize() == 4) {
                        throw new ImapException(getResponses()[index].getSize(), getResponses()[index].getRaw());
                    }
                    break;
                }
            }
        }
        String fname = folderName == null ? "" : folderName;
        String pat = pattern == null ? "" : pattern;
        // With an empty folder name and an empty pattern, the first entry's path is saved as the
        // session delimiter.
        if ("".equals(StringHelper.trim(fname)) && "".equals(StringHelper.trim(pat)) && folders.size() > 0) {
            getSession().setDelimiter(folders.get_Item(0).getPath());
        }
        // Only a root listing with a bare '*' or '%' rebuilds the session mailbox info; any other
        // listing leaves it unchanged.
        if ("".equals(StringHelper.trim(fname)) && ("*".equals(pattern) || "%".equals(pattern))) {
            ImapFolderInfo inbox = null;
            ImapFolderInfo deletedItems = null;
            ImapFolderInfo drafts = null;
            ImapFolderInfo sentItems = null;
            ImapFolderInfo inferiors = null;
            ImapFolderInfo archiveFolder = null;
            ImapFolderInfo spamFolder = null;
            ImapFolderInfo trash = null;
            ImapFolderInfo aInbox = null;
            // Each folder type from 1 to 8 fills one slot, and a later folder of the same type
            // replaces an earlier one; untyped folders whose name equals ImapFolderInfo.IN_BOX
            // under comparison mode 3 fill the last slot, and slots with no match stay null.
            for (ImapFolderInfo folder : folders) {
                switch (folder.getFolderType()) {
                    case 1: {
                        inbox = folder;
                        break;
                    }
                    case 2: {
                        deletedItems = folder;
                        break;
                    }
                    case 3: {
                        drafts = folder;
                        break;
                    }
                    case 4: {
                        sentItems = folder;
                        break;
                    }
                    case 5: {
                        inferiors = folder;
                        break;
                    }
                    case 6: {
                        archiveFolder = folder;
                        break;
                    }
                    case 7: {
                        spamFolder = folder;
                        break;
                    }
                    case 8: {
                        trash = folder;
                        break;
                    }
                    default: {
                        if (StringHelper.equals(ImapFolderInfo.IN_BOX, folder.getName(), (short)3)) {
                            aInbox = folder;
                        }
                        break;
                    }
                }
            }
            getSession().setMailboxInfo(new ImapMailboxInfo(inbox, deletedItems, drafts, sentItems, inferiors, archiveFolder, spamFolder, trash, aInbox));
        }
    }

    /**
     * Holds 17 attribute strings whose positions are the case numbers in parseResponse, so
     * reordering the entries changes which setting each attribute applies.
     */
    private static final MediaTypeTable attributeLookup = new MediaTypeTable(zbmn.a(new byte[]{}), zbmn.a(new byte[]{}), zbmn.a(new byte[]{}), zbmn.a(new byte[]{}), zbmn.a(new byte[]{}), zbmn.a(new byte[]{}), zbmn.a(new byte[]{}), zbmn.a(new byte[]{}), zbmn.a(new byte[]{}), zbmn.a(new byte[]{}), zbmn.a(new byte[]{}), zbmn.a(new byte[]{}), zbmn.a(new byte[]{}), zbmn.a(new byte[]{}), zbmn.a(new byte[]{}), zbmn.a(new byte[]{}), zbmn.a(new byte[]{}));
}
