/*
 * Builds an SMTP AUTH line and sends it over the connector's transport. When a mechanism name is
 * given, it goes before the arguments.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class AuthCommand2 extends SmtpCommand {
    private String mechanism; // Authentication Mechanism

    /**
     * No mechanism is set here, so sendCommand writes the arguments alone.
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
        String line = getArguments();
        if (!StringHelper.isNullOrEmpty(mechanism)) {
            // With mechanism PLAIN and arguments X, the line becomes "AUTH PLAIN X".
            line = getCommandName() + ' ' + mechanism + ' ' + line; //append authentication mechanism
        }
        // Appends lineEnd and encodes the line as US-ASCII, then flushes so the line goes out
        // before it is marked sent.
        getTransport().write((line + lineEnd).getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        getTransport().flush();
        setSent(true);
    }
}
