/*
 * Runs a challenge-response login exchange and keeps one AuthSession per caller-supplied session
 * id in a shared table. Each call decodes the server's Base64 challenge and feeds it to the
 * session for that id, then returns the session's reply Base64-encoded. A session is created on
 * the first call for an id, from the server name and the credential's domain, user name and
 * password. The server name is read only at that point, so setServer must come before the first
 * authenticate for an id.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ByteArrayHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.security.AuthClient;
import com.aspose.email.internal.security.AuthSession;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.Hashtable;

abstract class AbstractAuthenticator extends AuthenticatorBase {
    private String server;

    protected String getServer() {
        return server;
    }

    public void setServer(String value) {
        server = value;
    }

    /**
     * Maps session ids to AuthSession objects; authenticate guards every access by locking on this
     * table.
     */
    protected Hashtable sessions;

    public AbstractAuthenticator() {
        sessions = new Hashtable();
    }

    @Override
    public boolean validateCredential(NetworkCredential credential) {
        // Accepts any credential without inspecting it.
        return true;
    }

    @Override
    public String getMethodName() {
        return ProtocolConstants2.constant1;
    }

    @Override
    public AuthCredentials authenticate(String serverData, NetworkCredential credential, Object sessionId) {
        // A null or empty challenge becomes a null byte array, and that null is still passed to
        // the session's accept step.
        byte[] serverCredentials = StringHelper.isNullOrEmpty(serverData) ? null : ByteArrayHelper.decodeBase64(serverData);
        byte[] clientCredentials;
        // The lock covers lookup, creation and the whole exchange, so two concurrent calls with
        // one id cannot create two sessions or interleave steps on the same session.
        synchronized (sessions) {
            if (!(sessions.containsKey(sessionId))) {
                AuthClient ntwdClient = new AuthClient(AuthClient.ConnectionType.CONNECTION_ORIENTED,
                        this.getServer(), credential.getDomain(), credential.getUserName(),
                        credential.getPassword());
                AuthSession session = ntwdClient.createSession();
                sessions.addItem(sessionId, session);
            }

            AuthSession session = ResponseCodeFormatter.castTo(sessions.get_Item(sessionId), AuthSession.class);
            session.prepare();
            session.accept(serverCredentials);
            clientCredentials = session.getResponse();
        }
        // A null reply from the session gives null credential text rather than an encoded empty
        // string.
        return new AuthCredentials(((clientCredentials == null)
                ? null
                : ByteArrayHelper.encodeBase64(clientCredentials)), true, Formatter.prefix);
    }
}
