/*
 * Authenticates OAuth credentials by Base64-encoding the UTF-8 bytes of the user name and access
 * token, formatted through StringUtil.format. A token stored on the credential is used directly.
 * Without one, a fresh token is fetched from the credential's token provider. The result pairs the
 * real signature with a second signature meant for logging.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.NetworkCredential;

class OAuthAuthenticator extends BaseAuthenticator
{	
	@Override
	public boolean canAuthenticate(NetworkCredential credentials)
	{
		return TypeCaster.is(credentials , OAuthNetworkCredential.class);
	}
	
	private String computeSignature(String userName, String token) 
	{
		String request = (String)StringUtil.format("", new Object[]{userName, token});
		return Base64.toBase64String(TextEncoding.getUtf8().getBytes(request));
	}
	
	private String computeSignatureFromProvider(String userName, ITokenProvider iTokenProvider) 
	{
		String token = iTokenProvider.getAccessToken(true).getToken();
		return computeSignature(userName, token);
	}

	@Override
	public NamedOption authenticate(String mechanism, NetworkCredential credential, Object settings)
	{
        OAuthNetworkCredential credentialsInternal = TypeCaster.as(credential, OAuthNetworkCredential.class);
        // Credentials of any other type give null instead of an exception. canAuthenticate applies
        // the same type test.
        if(credentialsInternal == null)
			return null;		
		
		String token = credentialsInternal.getAccessToken();
        // A non-empty stored access token takes priority. Otherwise the provider is asked for a
        // token with getAccessToken(true), which requires a provider to be set.
        if(!StringUtil.isNullOrEmpty(token))
        {
        	token = computeSignature(credentialsInternal.getUserName(), credentialsInternal.getAccessToken());
        }
        else
        {
        	token = computeSignatureFromProvider(credentialsInternal.getUserName(), credentialsInternal.getTokenProvider());
        }
        
        // By default the log value is a signature over the user name and Formatter.timestampLabel,
        // so the real token stays out of logs. It is replaced by the real signature only when
        // EmailClient.showCredentialsInLog is set.
        String logToken = computeSignature(credentialsInternal.getUserName(), Formatter.timestampLabel);
        
        if(EmailClient.showCredentialsInLog)
        {
        	logToken = token;
        }
		
		return new NamedOption(token, true, (logToken));
	}

	@Override
	public PropertyFlag getSupportedServers() {
		return PropertyFlag.flag2;
	}
}
