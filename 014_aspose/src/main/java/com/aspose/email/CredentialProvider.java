/*
 * Builds a one-step credential answer. The user name, prefixed by "domain\" when a domain is set,
 * is joined with the password, and the result is encoded with the mechanism's encoding and turned
 * into text. A second copy, with Formatter.emptyText in place of the password, serves as the log
 * text unless EmailClient.showCredentialsInLog is set.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.Converter;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.generic.Dictionary;

class CredentialProvider extends AuthMechanismBase
{
    private final Dictionary<Object, NetworkCredential> credentialCache = new Dictionary<Object, NetworkCredential>();
    
    @Override
    public AuthResult createRequest(String challenge, NetworkCredential credential, Object state)
    {
        // Locks on the cache so concurrent requests on one provider run one at a time; the cache
        // itself is not read or written here.
        synchronized(this.credentialCache)
        {
            // credential must not be null here, because its members are read directly.
            String name = credential.getUserName();
            String domain = credential.getDomain();
            
            if (!StringUtil.isNullOrEmpty(domain)) {
                name = StringUtil.concat(new String[] {domain, "\\", name});
            }
            String req=Converter.bytesToString(this.getEncoding().encode(StringUtil.concat(new String[] {"", name, "", credential.getPassword()})));
            String log=Converter.bytesToString(this.getEncoding().encode(StringUtil.concat(new String[] {"", name, "", Formatter.emptyText})));
            if (EmailClient.showCredentialsInLog)
            {
                log=req;
            }
            return new AuthResult(req, true, log);
        }
    }
    
    @Override
    public MessageFlag getConnection()
    {
        return MessageFlag.CREDENTIALS;
    }
    
    @Override
    public boolean isConnected()
    {
        return true;
    }
}
