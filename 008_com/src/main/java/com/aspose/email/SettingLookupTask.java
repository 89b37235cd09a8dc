/*
 * Runs an ImapQuotaRootsCommand for the given account email as a child of itself and stores that
 * command's quota roots as its own result. The two constructors accept either an IConnection or an
 * EmailClient.
 */
package com.aspose.email;

class SettingLookupTask extends BaseCommand {
    private final String accountEmail;

    public SettingLookupTask(IConnection connection, String accountEmail) {
        super(zbfb.a(new byte[]{}), connection);
        this.accountEmail = accountEmail;
    }

    public SettingLookupTask(EmailClient client, String accountEmail) {
        super(zbfb.a(new byte[]{}), client);
        this.accountEmail = accountEmail;
    }

    @Override
    void executeCore() {
        final ImapQuotaRootsCommand command = new ImapQuotaRootsCommand(this, accountEmail);
        command.execute();
        setResult(command.getQuotaRoots());
    }
}
