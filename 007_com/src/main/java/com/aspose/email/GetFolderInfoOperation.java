/*
 * Fetches status information for a named folder by running a nested ImapStatusCommand and storing
 * its folder info as this command's result; it can be created on a connection or under a parent
 * command.
 */
package com.aspose.email;

class GetFolderInfoOperation extends CancelableCommand {
  private final String entryName;

  public GetFolderInfoOperation(BaseConnection connection, String entryName) {
    super(StringDecoder.decode(new byte[]{}), connection);
    this.entryName = entryName;
  }

  public GetFolderInfoOperation(CancelableCommand parent, String entryName) {
    super(StringDecoder.decode(new byte[]{}), parent);
    this.entryName = entryName;
  }

  @Override
  void doExecute() {
    ImapStatusCommand command;
    command = new ImapStatusCommand(this, entryName);
    command.execute();
    setResult(command.getFolderInfo());
  }
}
