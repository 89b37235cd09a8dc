package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class AuthCommand2 extends SmtpCommand {
    private String mechanism; // Authentication Mechanism

    /**
     * Leaves mechanism null, so sendCommand writes only the arguments and CRLF, without the AUTH
     * keyword.
     */
    public AuthCommand2(SmtpConnector connector, String username) {
        super("AUTH", connector, username);
    }

    public AuthCommand2(SmtpConnector connector, String mechanism, String command) {
        super("AUTH", connector, command);
        this.mechanism = mechanism;
    }

    @Override
    public void sendCommand() {
        // With a mechanism, the line is "AUTH <mechanism> <arguments>"; without one, only the
        // arguments are sent.
        if (!StringHelper.isNullOrEmpty(mechanism)) {
            getSession().getWriter().write(getCommandName());
            getSession().getWriter().write(' ');
            getSession().getWriter().write(mechanism); //append authentication mechanism
            getSession().getWriter().write(' ');
        }
        getSession().getWriter().write(getArguments());
        getSession().getWriter().write(crlf);
        getSession().flush();
        setSent(true);
    }
}
