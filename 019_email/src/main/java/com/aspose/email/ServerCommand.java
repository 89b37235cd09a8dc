/*
 * Runs a POP3 command whose only work is to start a FlushReportTask bound to this command when the
 * base class calls startCore.
 */
package com.aspose.email;

class ServerCommand extends Pop3CommandBase {
    public ServerCommand(IConnection connection) {
        super(XorStringDecoder.decode(new byte[]{}), connection);
    }

    public ServerCommand(EmailClient client) {
        super(XorStringDecoder.decode(new byte[]{}), client);
    }

    //region override methods
    @Override
    void startCore() {
        new FlushReportTask(this).startTask();
    }
    //endregion

}
