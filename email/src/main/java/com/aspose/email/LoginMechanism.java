/*
 * Answers one step of a LOGIN exchange per server challenge, with state kept per caller key. A
 * challenge loses a leading + marker, is base64-decoded and is read with the default encoding. An
 * empty or missing challenge drives a two-step sequence through credentialCache, while a text
 * prompt is matched against known user name and password prompts. Each reply is the base64 of the
 * chosen text, and the AuthResult flag is true only when the password is returned.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ConvertHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.ByteEncoding;
import com.aspose.email.private_.lang.ObjectCaster;
import com.aspose.email.system.collections.Hashtable;

class LoginMechanism extends AbstractNotNullFilter implements IDocumentProvider 
{
	
	/**
	 * Holds credentials per key between the user name step and the password step; each access
	 * happens inside the synchronized block on this table.
	 */
	private Hashtable credentialCache = new Hashtable();
	/**
	 * Positions 0 to 3 are user name prompts and 4 and 5 are password prompts, matching the case
	 * labels below.
	 */
	private static final com.aspose.email.internal.util.ItemFieldLookup userNameKeywords = new com.aspose.email.internal.util.ItemFieldLookup("user name:","user name","username","username:","password","password:");
	
	@Override
	public AuthResult create(String challenge, com.aspose.email.system.NetworkCredential credentials, Object key)
	{
		String challengeStr = null;
		if (challenge != null && challenge.length() > 0) {
            // Example: "+ " followed by base64 text becomes just the base64 text before decoding.
            if (challenge.charAt(0) == '+') {
                challenge = StringHelper.trim(StringHelper.remove(challenge, 0, 1));
            }
            byte[] byteArray = ConvertHelper.fromBase64String(challenge);
            challengeStr = ByteEncoding.getDefaultEncoding().getString(byteArray);
        }
        
        synchronized (credentialCache) {
            // no challenge: send the cached password if there is one, otherwise cache the
            // credentials and send the user name (prefixed with the domain if present)
            if (StringHelper.isNullOrEmpty(challengeStr)) {
            	// The first empty challenge caches the credentials and returns the user name; the
            	// next one for the same key finds them, removes the entry and returns the
            	// password.
            	com.aspose.email.system.NetworkCredential cachedCredentials = ObjectCaster.safeCast(credentialCache.get_Item(key), com.aspose.email.system.NetworkCredential.class); 
                if (cachedCredentials != null) {				
                    credentialCache.removeItem(key);
                    return new AuthResult(ConvertHelper.toBase64String(ByteEncoding.getDefaultEncoding().getBytes(cachedCredentials.getPassword())), true);
                }
                // With no cached entry and no credentials, nothing is cached and null is returned.
                if (credentials == null) {
                	return null;
                }
                credentialCache.set_Item(key, credentials);
                String authTokenString = credentials.getUserName();
                String domain = credentials.getDomain();
                if (domain != null && domain.length() > 0) {
                	authTokenString = StringHelper.concat(new String[]{domain, "\\", authTokenString});
                }
                return new AuthResult(ConvertHelper.toBase64String(ByteEncoding.getDefaultEncoding().getBytes(authTokenString)), false);
            }
            // Quotes and NUL characters are removed, then the text is trimmed and lower-cased, so
            // "Password:" matches position 5; any other prompt throws.
            switch (userNameKeywords.indexOf(StringHelper.toLower(StringHelper.trim(StringHelper.replace(StringHelper.replace(challengeStr, "\"", ""), "\0", ""))))) {
                case 0:
                case 1:
                case 2:
                case 3:
                { // "Username"
                    String authTokenString = credentials.getUserName();
                    String domain = credentials.getDomain();
                    if (domain != null && domain.length() > 0)
                        authTokenString = StringHelper.concat(new String[]{domain, "\\", authTokenString});
                    return new AuthResult(ConvertHelper.toBase64String(ByteEncoding.getDefaultEncoding().getBytes(authTokenString)), false);                    
                }
                case 4: 
                case 5:// "Password"
                	return new AuthResult(ConvertHelper.toBase64String(ByteEncoding.getDefaultEncoding().getBytes(credentials.getPassword())), true);
                default:
                	throw new com.aspose.email.system.exceptions.Exception("Unknown value has been detected");
            }
        }
	}
	
	@Override
	public String getName()
	{
		return "LOGIN";
	}
}
