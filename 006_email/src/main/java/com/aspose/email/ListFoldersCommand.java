/*
 * Runs an IMAP LIST for a reference and a mailbox pattern, and optionally replaces each listed
 * folder with the fuller information from a per-folder query. The three constructors differ only
 * in what they give the base command: a connection, a client or a parent command. setRecursive
 * must be called before execute to affect the listing. execute first stores the plain listing as
 * the result, then replaces it with the detailed collection when details were requested.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class ListFoldersCommand extends ImapCommandBase
{
  private final String reference;
  private String mailboxPattern;
  private final boolean fetchDetails;
  private int offset = 0;
  private int limit = 0;
  private boolean recursive;

  public ListFoldersCommand(IConnection connection, String reference, String mailboxPattern, boolean fetchDetails, int offset, int limit)
  {
    super(StringDecoder.decode(new byte[] {}), connection);
    this.reference = reference;
    this.mailboxPattern = mailboxPattern;
    this.fetchDetails = fetchDetails;
    this.offset = offset;
    this.limit = limit;
  }

  public ListFoldersCommand(EmailClient client, String reference, String mailboxPattern, boolean fetchDetails, int offset, int limit)
  {
    super(StringDecoder.decode(new byte[] {}), client);

    this.reference = reference;
    this.mailboxPattern = mailboxPattern;
    this.fetchDetails = fetchDetails;
    this.offset = offset;
    this.limit = limit;
  }

  public ListFoldersCommand(CompletableCommand parent, String reference, String mailboxPattern, boolean fetchDetails, int offset, int limit)
  {
    super(StringDecoder.decode(new byte[] {}), parent);

    this.reference = reference;
    this.mailboxPattern = mailboxPattern;
    this.fetchDetails = fetchDetails;
    this.offset = offset;
    this.limit = limit;
  }

  public final void setRecursive(boolean recursive) {
      this.recursive = recursive;
  }

  @Override
  void execute()
  {
    String s = this.mailboxPattern;
    if (s == null)
      s = "";
    // A null, empty or whitespace-only pattern becomes "%", which in IMAP matches names at one
    // hierarchy level below the reference.
    if ("".equals(StringUtils.trim(s)))
      this.mailboxPattern = "%";
    ImapListCommand listCommand;
    (listCommand = new ImapListCommand(this, this.reference, this.mailboxPattern, this.recursive, this.offset, this.limit)).run();

    setResult(listCommand.getFolders());
    if (this.fetchDetails)
    {
      ImapFolderInfoCollection folders = new ImapFolderInfoCollection();

      // Only ImapException is caught. Any other error leaves the plain listing as the result.
      for (ImapFolderInfo folderInfo : (Iterable<ImapFolderInfo>) listCommand.getFolders())
        try
        {
          ImapFolderCommand folderCommand;
          (folderCommand = new ImapFolderCommand(this, folderInfo.getName())).run();
          ImapFolderInfo folderInfo1;
          // A folder whose query returns no information, or fails with ImapException, keeps its
          // listed entry. The detailed collection therefore has the same count and order as the
          // listing.
          if ((folderInfo1 = folderCommand.getFolderInfo()) == null)
              folderInfo1 = folderInfo;
          folders.add(folderInfo1);
        }
        catch (ImapException e)
        {
          folders.add(folderInfo);
        }
      setResult(folders);
    }
  }
}
