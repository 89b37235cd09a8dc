/*
 * Builds the answer for PLAIN-style authentication. The user name, prefixed with 'domain\' when a
 * domain is set, is joined with the password, encoded by buildSettings and then Base64-encoded. A
 * second copy built with Formatter.emptyText in place of the password is returned for logging,
 * unless EmailClient.showCredentialsInLog asks for the real value.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64Util;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.generic.Dictionary;

class PlainAuthMethod extends AbstractAuthMethod
{
    // Serves as the synchronization lock.
	private final Dictionary<Object, NetworkCredential> credentialCache = new Dictionary<Object, NetworkCredential>();

    @Override
    public boolean isSecure()
    {
        return true;
    }

    @Override
    public FileAttributeFlag getAuthFlag()
    {
        return FileAttributeFlag.volume;
    }

    @Override
    public AuthResult buildCredential(String challenge, NetworkCredential credential, Object sender)
    {
    	// The credential must not be null, since its getters are called directly.
    	String result=null;
    	String resultLog=null;
        synchronized (this.credentialCache){
            String userName = credential.getUserName();
            String domain = credential.getDomain();
            if (!StringHelper.isNullOrEmpty(domain))
                userName = StringHelper.concat(new String[]{domain,"\\",userName});

            result = Base64Util.toBase64String(buildSettings().getBytes(StringHelper.concat(new String[]{
                "",
                userName,
                "",
                credential.getPassword()
            })));
            resultLog = Base64Util.toBase64String(buildSettings().getBytes(StringHelper.concat(new String[]{
                "",
                userName,
                "",
                Formatter.emptyText
            })));
            // When credentials may be shown, the log copy is the real answer.
            if(EmailClient.showCredentialsInLog)
            {
                resultLog = result;
            }
            return new AuthResult(result, true, resultLog);
        }
    }
}
