/*
 * Holds a username and password and, when started, runs one LoginCommand with itself as parent. It
 * can be built on a connection or on a client, and it passes the credentials on unchanged in
 * startCore.
 */
package com.aspose.email;

class LoginOperation extends CompletableImapOperation {

    private final String username;
    private final String password;

    public LoginOperation(IConnection connection, String username, String password)
    {
        super(EncodedStrings.decode(new byte[]{}), connection);

        this.username = username;
        this.password = password;
    }

    public LoginOperation(EmailClient parent, String username, String password)
    {
        super(EncodedStrings.decode(new byte[]{}), parent);

        this.username = username;
        this.password = password;
    }

    @Override
    void startCore()
    {
        LoginCommand loginTask = new LoginCommand(this, username, password);
        loginTask.execute();
    }
}
