/*
 * Builds a single PLAIN response from the credentials: NUL, the user name (prefixed with the
 * domain and a backslash when one is set), NUL and the password. The result is base64-encoded via
 * the default encoding and flagged true.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ConvertHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.ByteEncoding;
import com.aspose.email.system.collections.Hashtable;

class PlainMechanism extends AbstractNotNullFilter implements IDocumentProvider 
{
	
	private Hashtable credentialCache = new Hashtable();
	
	@Override
	public AuthResult create(String challenge, com.aspose.email.system.NetworkCredential credentials, Object key)
	{
        synchronized (credentialCache) {
            String authTokenString = credentials.getUserName();
            String domain = credentials.getDomain();
            if (domain != null && domain.length() > 0) {
            	authTokenString = StringHelper.concat(new String[]{domain, "\\", authTokenString});
            }
            authTokenString = ConvertHelper.toBase64String(ByteEncoding.getDefaultEncoding().getBytes(StringHelper.concat(new String[]{"\0", authTokenString, "\0", credentials.getPassword()})));

            return new AuthResult(authTokenString, true);
        }
	}

	
	@Override
	public String getName()
	{
		return "PLAIN";
	}
}
