/*
 * Runs one challenge-response authentication step per call for a given session. The server's
 * challenge is decoded with HexParser and fed to a SecurityContext kept in the sessions table
 * under the session ID. The context's next token is then encoded with HexParser and returned as
 * the reply. A context is built from the server name and the credential on a session's first call
 * and reused on later calls. All steps for all sessions run under the table's lock.
 */
package com.aspose.email;

import com.aspose.email.internal.auth.SecurityContext;
import com.aspose.email.internal.auth.SecurityContextBuilder;
import com.aspose.email.internal.core.HexParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.Hashtable;

class SessionAuthMechanism extends AuthMechanismBase {

    private String serverName;

    protected String getServerName() {
        return this.serverName;
    }

    public void setServerName(String value) {
        this.serverName = value;
    }

    protected Hashtable sessions = new Hashtable();

    @Override
    public boolean authenticate(NetworkCredential credential) {
        // Returns true for any credential without using it.
        return true;
    }

    @Override
    public MessageFlag getConnection() {
        return MessageFlag.flag4;
    }

    @Override
    public AuthResult createRequest(String command, NetworkCredential credentialsRequest, Object sessionId) {
        // A server continuation line starts with "+"; the rest is the challenge
        if (command != null && StringHelper.startsWith(command, "+")) {
            command = StringHelper.trim(StringHelper.remove(command, 0, 1));
        }
        // A bare "+" leaves an empty string after trimming, which gives a null blob. That null is
        // still passed to update.
        byte[] blob = StringHelper.isNullOrEmpty(command) ? null : HexParser.decode(command);
        synchronized (this.sessions) {
            if (!this.sessions.containsKey(sessionId)) {
                // The server name is read only here. Calling setServerName after a session's first
                // request does not change that session's context.
                SecurityContext session = new SecurityContextBuilder(SecurityContextBuilder.ContextMode.CONNECTION_ORIENTED, this.getServerName(), credentialsRequest.getDomain(), credentialsRequest.getUserName(), credentialsRequest.getPassword()).build();
                this.sessions.addItem(sessionId, (Object) session);
            }
            SecurityContext nt = (SecurityContext) TypeHelper.cast(this.sessions.get_Item(sessionId), SecurityContext.class);
            // reset is called before every update, on each step of the session.
            nt.reset();
            nt.update(blob);
            byte[] token = nt.getToken();
            // A null token gives a null reply command.
            String newCommand = token == null ? null : HexParser.encode(token);
            String logMessage = Formatter.emptyText;
            // The reply text is logged only when showCredentialsInLog is set. Otherwise the log
            // text is Formatter.emptyText.
            if (EmailClient.showCredentialsInLog) {
                logMessage = newCommand;
            }
            return new AuthResult(newCommand, true, logMessage);
        }
    }
}
