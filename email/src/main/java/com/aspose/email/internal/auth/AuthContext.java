package com.aspose.email.internal.auth;

import java.util.HashMap;
import java.util.Map;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.sasl.RealmCallback;
import javax.security.sasl.RealmChoiceCallback;
import javax.security.sasl.Sasl;
import javax.security.sasl.SaslClient;
import javax.security.sasl.SaslException;

/**
 * The NTLM security context of one sign-in exchange (the JDK's SASL NTLM client): the first output
 * token is the negotiate message, the token after the server's challenge is the authenticate message.
 */
public class AuthContext
{
    private static final String MECHANISM = "NTLM";

    private final String target;
    private final String domain;
    private final String userName;
    private final String password;
    private SaslClient client;
    private byte[] input;

    AuthContext(String target, String domain, String userName, String password)
    {
        this.target = target;
        this.domain = domain;
        this.userName = userName;
        this.password = password;
    }

    /** Creates the underlying client once; later calls keep the state of the exchange. */
    public void initialize()
    {
        if (client != null)
        {
            return;
        }
        Map<String, Object> props = new HashMap<String, Object>();
        CallbackHandler handler = new CallbackHandler()
        {
            public void handle(Callback[] callbacks) throws UnsupportedCallbackException
            {
                for (Callback cb : callbacks)
                {
                    if (cb instanceof NameCallback)
                        ((NameCallback) cb).setName(userName);
                    else if (cb instanceof PasswordCallback)
                        ((PasswordCallback) cb).setPassword(password == null ? new char[0] : password.toCharArray());
                    else if (cb instanceof RealmCallback)
                        ((RealmCallback) cb).setText(domain == null ? "" : domain);
                    else if (cb instanceof RealmChoiceCallback)
                        ((RealmChoiceCallback) cb).setSelectedIndex(0);
                    else
                        throw new UnsupportedCallbackException(cb);
                }
            }
        };
        try
        {
            client = Sasl.createSaslClient(new String[] { MECHANISM }, null, "", target == null ? "" : target, props, handler);
        }
        catch (SaslException e)
        {
            throw new IllegalStateException(e.getMessage(), e);
        }
        if (client == null)
        {
            throw new IllegalStateException("No " + MECHANISM + " client is available");
        }
    }

    /** The token received from the server (null before the first one). */
    public void setInputToken(byte[] token)
    {
        this.input = token;
    }

    /** The token to send next: the negotiate message first, then the answer to the server's challenge. */
    public byte[] getOutputToken()
    {
        initialize();
        try
        {
            if (input == null || input.length == 0)
            {
                return client.hasInitialResponse() ? client.evaluateChallenge(new byte[0]) : new byte[0];
            }
            return client.evaluateChallenge(input);
        }
        catch (SaslException e)
        {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
}
