/*
 * Runs an IMAP folder listing as an asynchronous operation. execute builds an ImapListCommand from
 * the reference name, pattern, subscribed-only flag, offset and limit, runs it, and stores the
 * listed folders as the result. When status is requested, it then runs one select command per
 * listed folder. It replaces the result with a new collection of the selected folder info. The
 * three constructors differ only in what the base operation is attached to: a connection, a client
 * or an earlier command.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ImapListFoldersOperation extends ImapOperationBase {
    private final String referenceName;
    private String pattern;
    private final boolean includeStatus;
    private int offset = 0;
    private int limit = 0;
    /**
     * Read only when execute builds the list command, so it must be set before execute runs to
     * have any effect.
     */
    private boolean subscribedOnly;

    public final void setSubscribedOnly(boolean value) {
        this.subscribedOnly = value;
    }

    public ImapListFoldersOperation(IConnection connection, String referenceName, String pattern,
                                    boolean includeStatus, int offset, int limit) {
        super(zbfb.a(new byte[]{}), connection);
        this.referenceName = referenceName;
        this.pattern = pattern;
        this.includeStatus = includeStatus;
        this.offset = offset;
        this.limit = limit;
    }

    public ImapListFoldersOperation(EmailClient client, String referenceName, String pattern, boolean includeStatus,
            int offset, int limit) {
        super(zbfb.a(new byte[]{}), client);
        this.referenceName = referenceName;
        this.pattern = pattern;
        this.includeStatus = includeStatus;
        this.offset = offset;
        this.limit = limit;
    }

    public ImapListFoldersOperation(AsyncCommand antecedent, String referenceName, String pattern, boolean includeStatus,
            int offset, int limit) {
        super(zbfb.a(new byte[]{}), antecedent);
        this.referenceName = referenceName;
        this.pattern = pattern;
        this.includeStatus = includeStatus;
        this.offset = offset;
        this.limit = limit;
    }

    @Override
    void execute() {
        String currentPattern = this.pattern;
        // A null, empty or whitespace-only pattern becomes "%", the IMAP wildcard for names at one
        // hierarchy level; the field itself is overwritten, so the replacement stays for later
        // runs.
        if (currentPattern == null) {
            currentPattern = "";
        }
        if ("".equals(StringHelper.trim(currentPattern))) {
            this.pattern = "%";
        }

        ImapListCommand listCmd = new ImapListCommand(this, this.referenceName, this.pattern,
                this.subscribedOnly, this.offset, this.limit);
        listCmd.run();
        // The plain listing is stored first, so it remains the result whenever includeStatus is
        // false.
        setResult(listCmd.getFolders());

        if (this.includeStatus) {
            // Replace each listed folder by its selected state where the server provides it
            ImapFolderInfoCollection ls = new ImapFolderInfoCollection();
            for (ImapFolderInfo folder : listCmd.getFolders()) {
                try {
                    // Selects run one after another, so a listing of N folders sends N extra
                    // commands.
                    ImapSelectCommand selectCommand = new ImapSelectCommand(this, folder.getName());
                    selectCommand.run();
                    ImapFolderInfo folderInfo = selectCommand.getFolderInfo();
                    // A select that yields no folder info keeps the entry from the listing in its
                    // place.
                    if (folderInfo == null) {
                        folderInfo = folder;
                    }
                    ls.add(folderInfo);
                } catch (ImapException ex) {
                    // A failing select keeps the listed folder instead of aborting, so the final
                    // collection has the same count and order as the listing.
                    ls.add(folder);
                }
            }
            setResult(ls);
        }
    }
}
