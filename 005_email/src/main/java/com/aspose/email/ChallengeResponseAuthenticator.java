package com.aspose.email;

import com.aspose.email.internal.auth.AuthContext;
import com.aspose.email.internal.auth.AuthContextBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.ValueConverter;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.Hashtable;

abstract class ChallengeResponseAuthenticator extends Authenticator
{
    private String hostName;
    protected String getHostName()
    {
        return hostName;
    }
    public void setHostName(String value)
    {
        hostName = value;
    }

    protected ChallengeResponseAuthenticator()
    {
        sessions = new Hashtable();
    }

    /**
     Indicates whether the authenticator can be used for login with specified credentials.
    
     @param credential User credentials used for sign in.
    
     @return Returns true if the authenticator can be used with the specified credentials, and false if not.
    */
    @Override
    public boolean accepts(NetworkCredential credential)
    {
        return true;
    }

    /**
     Gets name of the authentication mechanism.
    */
    @Override
    public String getName()
    {
        return ProtocolKeywords.authMechanism;
    }

    /**
     Creates the authentication response for the specified challenge.
    
     @return Authentication response.
    */
    @Override
    public ParamValue createToken(String challenge, NetworkCredential credential, Object sessionID)
    {
        byte[] challengeBuf = StringHelper.isNullOrEmpty(challenge) ? null : ValueConverter.fromBase64String(challenge);
        synchronized (sessions)
        {
            if (!sessions.containsKey(sessionID))
            {
                AuthContext auth = (new AuthContextBuilder(AuthContextBuilder.Mode.CONNECTION_ORIENTED, getHostName(), credential.getDomain(), credential.getUserName(), credential.getPassword())).build();
                sessions.addItem(sessionID, auth);
            }

            AuthContext auth = TypeCast.cast(sessions.get_Item(sessionID), AuthContext.class);
            auth.reset();
            auth.setChallenge(challengeBuf);
            byte[] clientResponse = auth.getResponse();
            return new ParamValue(clientResponse == null ? null : ValueConverter.toBase64String(clientResponse), true, Formatter.emptyDefault);
        }

    }

    /**
     Client side sessions.
    */
    protected Hashtable sessions;
}
