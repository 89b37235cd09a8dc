/*
 * Cancelable command that keeps a folder name and a parent name and, when executed, runs a
 * FormattedImapTask with them, passing itself as the cancel context.
 */
package com.aspose.email;

class FormattedTaskStep extends CancelableCommand
{
    private final String folderName;
    private final String parentName;

    public FormattedTaskStep(BaseConnection baseConnection, String s, String s1)
    {
        super(StringDecoder.decode(new byte[] {}), baseConnection);
        folderName = s;
        parentName = s1;
    }

    @Override
    void doExecute()
    {
        (new FormattedImapTask(this, folderName, parentName)).run();
    }
}
