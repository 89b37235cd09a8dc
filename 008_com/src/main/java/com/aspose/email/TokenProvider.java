package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.ae.StringBuilder;
import com.aspose.email.internal.b.ConvertHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.g.ErrorReporter;
import com.aspose.email.internal.hu.HashMapping;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.o.ActivatorUtil;
import com.aspose.email.internal.o.ContentNode;
import com.aspose.email.internal.net.HttpWebRequest;
import com.aspose.email.internal.o.SoapResponse;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

/**
 * Default OAuth token provider.
 */
public class TokenProvider implements ITokenProvider
{
	// Shared token providers
	
	private static final Dictionary<String, TokenProvider> instances = new Dictionary<String, TokenProvider>();
	
	/**
	 * Token provider for Microsoft OAuth 2.0.
	 */
	public static class Outlook
	{
		static final String endpoint = StringDecoder.decode(new byte[]{});
	
		/**
		 * Creates an instance of OAuth token provider for Microsoft OAuth 2.0.
		 * @param clientId Client ID.
		 * @param clientSecret Client secret.
		 * @param refreshToken Refresh token.
		 * @return The shared {@link TokenProvider} object.
		 */
		public static TokenProvider getInstance(String clientId, String clientSecret, String refreshToken)
		{
			return TokenProvider.getInstance(endpoint, clientId, clientSecret, refreshToken);
		}
	}
	
	/**
	 * Token provider for Google OAuth 2.0.
	 */
	public static class Google
	{
		static final String endpoint = StringDecoder.decode(new byte[]{});
		
		/**
		 * Creates an instance of OAuth token provider for Google OAuth 2.0.
		 * @param clientId Client ID.
		 * @param clientSecret Client secret.
		 * @param refreshToken Refresh token.
		 * @return The shared {@link TokenProvider} object.
		 */
		public static TokenProvider getInstance(String clientId, String clientSecret, String refreshToken)
		{
			return TokenProvider.getInstance(endpoint, clientId, clientSecret, refreshToken);
		}
	}
		
	/**
	 * Creates or returns a shared OAuth 2.0 token provider.
	 * @param requestUrl Token endpoint URL.
	 * @param clientId Client ID.
	 * @param clientSecret Client secret.
	 * @param refreshToken Refresh token.
	 * @return The shared {@link TokenProvider} object.
	 */
	public static TokenProvider getInstance(String requestUrl, String clientId, String clientSecret, String refreshToken)
	{
		synchronized(instances)
		{
			final String cacheKey = StringHelper.toUpper(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{requestUrl, clientId, clientSecret, refreshToken}));
			if(!instances.containsKey(cacheKey))
			{
				TokenProvider instance = new TokenProvider(requestUrl, clientId, clientSecret, refreshToken);
				instances.addItem(cacheKey, instance);
			}
			return instances.get_Item(cacheKey);
		}
	}

	private final Object tokenLock = new Object();
	private OAuthToken accessToken;

	// Generic OAuth fields
	private final String requestUrl;
	private final String clientId;
	private final String clientSecret;	
	private final String refreshToken;
	
	// Basic authorization
	private boolean useBasicAuthorization;
	private String login;
	private String password;
	private KeyValuePair<String, String>[] extraParameters;

	TokenProvider(String requestUrl, String clientId, String clientSecret, String refreshToken)
	{
		this.requestUrl = requestUrl;
		this.clientId = clientId;
		this.clientSecret = clientSecret;
		this.refreshToken = refreshToken;
		this.useBasicAuthorization = false;
	}

	/**
	 * Disposes the object.
	 */
	@Override
	public void dispose()
	{
	}

	/**
	 * Gets a value indicating whether to use Basic authorization for token refresh.
	 */
	public boolean getUseBasicAuthorization()
	{
		return useBasicAuthorization;
	}

	/**
	 * Sets a value indicating whether to use Basic authorization for token refresh.
	 */
	public void setUseBasicAuthorization(boolean value)
	{
		useBasicAuthorization = value;
	}

	/**
	 * Gets the log-in credentials used to connect the providers.
	 */
	public String getLogin()
	{
		return login;
	}

	/**
	 * Sets the log-in credentials used to connect the providers.
	 */
	public void setLogin(String value)
	{
		login = value;
	}

	/**
	 * Gets the user password related to the log-in credentials.
	 */
	public String getPassword()
	{
		return password;
	}

	/**
	 * Sets the user password related to the log-in credentials.
	 */
	public void setPassword(String value)
	{
		password = value;
	}

	public String getRequestUrl()
	{
		return requestUrl;
	}

	public KeyValuePair<String, String>[] getExtraParameters()
	{
		return extraParameters;
	}

	/**
	 * OAuth client ID.
	 */
	public String getClientId()
	{
		return clientId;
	}
	
	/**
	 * OAuth client secret.
	 */
	public String getClientSecret()
	{
		return clientSecret;
	}
	
	/**
	 * OAuth refresh token.
	 */
	public String getRefreshToken()
	{
		return refreshToken;
	}

	/**
	 * Gets a valid OAuth 2.0 access token.
	 * @return The valid OAuth 2.0 access token.
	 */
	@Override
	public OAuthToken getAccessToken()
	{
		return getAccessToken(false);
	}

	/**
	 * Gets a valid OAuth 2.0 access token.
	 * @param ignoreExistingToken Whether to ignore cached token and fetch a new one.
	 * @return The valid OAuth 2.0 access token.
	 */
	@Override
	public OAuthToken getAccessToken(boolean ignoreExistingToken)
	{
		synchronized(tokenLock)
		{
			if (ignoreExistingToken || accessToken == null || DateTime.op_LessThanOrEqual(accessToken.getExpirationDateTime(), DateTime.getNow().addSeconds(5.0)))
			{
				accessToken = fetchToken();
			}
			return accessToken;
		}
	}

	OAuthToken fetchToken()
	{
		String rawResponse = null;
		
		String accessToken = null;
		String refreshToken = null;
		int expiresInSeconds = 0;
		DateTime expirationDateTime = DateTime.MaxValue.Clone();
		
		HttpWebRequest httpWebRequest = (HttpWebRequest)ActivatorUtil.create(getRequestUrl());
		httpWebRequest.setContentNode(new ContentNode());
		httpWebRequest.setMethod(StringDecoder.decode(new byte[]{}));
		httpWebRequest.setContentType(StringDecoder.decode(new byte[]{}));
		if (getUseBasicAuthorization())
		{
			//basic authorization
			String credentials = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{getLogin(), getPassword()});
			String encodedCredentials = ConvertHelper.toBase64String(EncodingProvider.getRequestEncoding().getBytes(credentials));
			httpWebRequest.getHeaders().add(StringDecoder.decode(new byte[]{}), StringHelper.concat(new String[]{}));
		}
		
		StringBuilder postData = new StringBuilder(StringDecoder.decode(new byte[]{}));
		postData.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{WebEncoding.urlEncode(getRefreshToken())});
		postData.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{WebEncoding.urlEncode(getClientId())});
		postData.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{WebEncoding.urlEncode(getClientSecret())});
		//--> Append arguments if needed
		if (extraParameters != null)
		{
			for (KeyValuePair<String, String> item : extraParameters)
			{
				postData.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{item.getKey(), WebEncoding.urlEncode(item.getValue())});
			}
		}
		final String parametersTemplate = postData.toString();

		byte[] formData = EncodingProvider.getRequestEncoding().getBytes(parametersTemplate);
		httpWebRequest.setContentLength((long)formData.length);
		if(formData.length > 0)
		{
			Stream stream =  httpWebRequest.getRequestStream();
			try 
			{
				stream.write(formData, 0, formData.length);			
			}
			finally
			{
				if(stream != null)
				{
					stream.dispose();
				}
			}
		}

		SoapResponse response = (SoapResponse)httpWebRequest.getResponse();
		StreamReader reader = new StreamReader(response.getResponseStream(), EncodingProvider.getResponseEncoding());
		try
		{
			rawResponse = reader.readToEnd();
		}
		finally
		{
			if (reader != null)
			{
				reader.dispose();
			}
		}
		
		//cut out the formatting characters
		rawResponse = StringHelper.replace(rawResponse, "{", "");
		rawResponse = StringHelper.replace(rawResponse, "}", "");
		rawResponse = StringHelper.replace(rawResponse, "\"", "");
		rawResponse = StringHelper.replace(rawResponse, "\n", "");
		rawResponse = StringHelper.replace(rawResponse, "\r", "");
		
		String[] responseParts = StringHelper.split(rawResponse, new String[] { ("," ) }, 0);
		for (String part : responseParts)		
		{
			String[] tokens = StringHelper.split(part, ':');
			String tokenType = StringHelper.toUpper(StringHelper.trim(tokens[0]));
			String tokenValue = WebEncoding.urlDecode(StringHelper.trim(tokens[1]));
						
			switch (tokenKeys.lookup(tokenType))
			{
				case 0:
					accessToken = tokenValue;
					break;
				case 1:
					refreshToken = tokenValue;
					break;
				case 2:
					expiresInSeconds = ConvertHelper.toInt32(tokenValue);
					DateTime.getNow().addSeconds(expiresInSeconds).CloneTo(expirationDateTime);
					break;
				default:
					break;
			}
		}

		// token values are masked in the log
		ErrorReporter.writeLine("");
		ErrorReporter.writeLine(StringDecoder.decode(new byte[]{}));
		ErrorReporter.writeLine(StringDecoder.decode(new byte[]{}));
		ErrorReporter.writeLine(StringDecoder.decode(new byte[]{}));
		ErrorReporter.writeLine(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{"***"}));
		ErrorReporter.writeLine(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{"***"}));
		ErrorReporter.writeLine(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.format(expiresInSeconds)}));
		ErrorReporter.writeLine(StringDecoder.decode(new byte[]{}));
		ErrorReporter.writeLine("");

		return new OAuthToken(accessToken, expirationDateTime.Clone());
	}

	private static final HashMapping tokenKeys = new HashMapping(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
