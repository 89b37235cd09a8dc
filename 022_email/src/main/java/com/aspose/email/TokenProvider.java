/*
 * Obtains OAuth access tokens by posting a refresh-token grant to a token endpoint, and caches
 * both the providers and the tokens they hold. The static getInstance keeps one provider per
 * combination of URL and credentials. The Outlook and Google factories route through it, each with
 * its own endpoint. getAccessToken returns the cached token until it is within five seconds of
 * expiry, then calls fetchToken. fetchToken builds a form body, sends it over HttpURLConnection,
 * reads the reply with readResponse and maps its fields through fieldIndex into a new OAuthToken.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.util.TypeCaster;
import com.aspose.email.internal.diagnostics.Debug;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** 
 <p>Supply refresh and access tokens</p>
*/
public  class TokenProvider implements ITokenProvider
{

	/** 
	 <p>Gets a <see cref="T:com.aspose.email.TokenProvider"></see> instance to authenticate with Outlook.</p>
	*/
	public static class Outlook
	{
		/**
		 * Fixed endpoint passed to the shared getInstance, so providers from this factory are
		 * cached apart from those for other endpoints.
		 */
		static final String tokenUrl = StringDecoder.decode(new byte[]{});

		/** 
		 Gets a TokenProvider instance to authenticate with Outlook.
		 
		 @param clientId Client Id.
		 @param clientSecret Client Secret.
		 @param refreshToken Refresh Token.
		 @return Returns the TokenProvider object.
		*/
		public static TokenProvider getInstance(String clientId, String clientSecret, String refreshToken)
		{
			return TokenProvider.getInstance(tokenUrl, clientId, clientSecret, refreshToken);
		}

	}


	/** 
	 <p>Gets a <see cref="T:com.aspose.email.TokenProvider"></see> instance to authenticate with Google.</p>
	*/
	public static class Google
	{
		static final String tokenUrl = StringDecoder.decode(new byte[]{});

		/** 
		 Gets a TokenProvider instance to authenticate with Google.
		 
		 @param clientId Client Id.
		 @param clientSecret Client Secret.
		 @param refreshToken Refresh Token.
		 @return Returns the TokenProvider object.
		*/
		public static TokenProvider getInstance(String clientId, String clientSecret, String refreshToken)
		{
			return TokenProvider.getInstance(tokenUrl, clientId, clientSecret, refreshToken);
		}

	}


	// <summary>
	// Cached token providers keyed by their credentials.
	// </summary>
	private static final Dictionary<String, TokenProvider> providers = new Dictionary<String, TokenProvider>();

	/** 
	 <p>This allows to get <see cref="T:com.aspose.email.TokenProvider"></see> instance to get access tokens from the specified server.</p>
	 
	 @param requestUrl Access token request Url.
	 @param clientId OAuth ClientId.
	 @param clientSecret Ouath ClientSecret.
	 @param refreshToken RefreshToken that will be used to obtain the AccessToken.
	 @return <p>Gives an instance of <see cref="T:com.aspose.email.TokenProvider"></see> with specified parameters. 
	 </p>
	*/
	public static TokenProvider getInstance(String requestUrl, String clientId, String clientSecret, String refreshToken)
	{
		// Locking the cache makes the check-then-add atomic, so two threads asking with the same
		// arguments get one shared instance.
		synchronized (TokenProvider.providers)
		{
			// The key combines all four arguments and is lowercased, so arguments that differ only
			// in letter case map to the same cached provider.
			String key = StringUtil.toLowerCase(StringUtil.format(StringDecoder.decode(new byte[]{}),
					new Object[]{requestUrl, clientId, clientSecret, refreshToken}));

			if(!TokenProvider.providers.containsKey(key))
			{
				TokenProvider instance = new TokenProvider(requestUrl, clientId, clientSecret, refreshToken);
				TokenProvider.providers.addItem(key, instance);
			}

			return TokenProvider.providers.get_Item(key);
		}
	}

	/**
	 * Serialises token refreshes, so concurrent callers on one provider do not fetch in parallel.
	 */
	private final Object lock = new Object();
	private OAuthToken accessToken;
	private final String requestUrl;
	private final String clientId;
	private final String clientSecret;
	private final String refreshToken;
	/**
	 * Off by default; when on, fetchToken adds an authorization request header built from login
	 * and password.
	 */
	private boolean useBasicAuthorization;
	private String login;
	private String password;
	/**
	 * Optional extra form fields; null means none are sent.
	 */
	private KeyValuePair<String, String>[] extraParameters;
	
	TokenProvider(String requestUrl, String clientId, String clientSecret, String refreshToken)
	{
		this.requestUrl = requestUrl;
		this.clientId = clientId;
		this.clientSecret = clientSecret;
		this.refreshToken = refreshToken;

		useBasicAuthorization = false;
	}

	@Override
	public void dispose()
	{
	}

	public boolean getUseBasicAuthorization()
	{
		return useBasicAuthorization;
	}
	public void setUseBasicAuthorization(boolean value)
	{
		useBasicAuthorization = value;
	}

	public String getLogin()
	{
		return login;
	}
	public void setLogin(String value)
	{
		login = value;
	}

	public String getPassword()
	{
		return password;
	}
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

	public String getClientId()
	{
		return clientId;
	}

	public String getClientSecret()
	{
		return clientSecret;
	}

	public String getRefreshToken()
	{
		return refreshToken;
	}

	@Override
	public OAuthToken getAccessToken()
	{
		return this.getAccessToken(false);
	}

	@Override
	public OAuthToken getAccessToken(boolean ignoreExistingToken)
	{
		synchronized (lock)
		{
			// Refetches when forced, when nothing is cached, or when the token expires within five
			// seconds. For example, a token expiring in 4 seconds is refetched because now plus 5
			// reaches its expiration, while one expiring in 6 seconds is returned as is.
			if (ignoreExistingToken || this.accessToken == null || DateTime.op_LessThanOrEqual(this.accessToken.getExpirationDateTime(),
						DateTime.getNow().addSeconds(5.0)))
			{
				try
				{
					this.accessToken = this.fetchToken();
				}
				catch (IOException e)
				{
					// A network failure surfaces as an unchecked exception, and the assignment
					// above is skipped, so the previously cached token stays in place.
					throw new RuntimeException(e);
				}	
			}

			return this.accessToken;
		}
	}

	// Requests a new access token from the token endpoint using the refresh token.
	OAuthToken fetchToken() throws IOException
	{
		String token = null;
		String refreshToken = null;
		int expire = 0;
		// Starts at the maximum date, so a reply without an expiry field gives a token that
		// getAccessToken never treats as expiring.
		DateTime expiration = DateTime.MaxValue.Clone();

		TextBuilder stringBuilder = new TextBuilder(StringDecoder.decode(new byte[]{}));

		// Each credential is URL-encoded before it joins the form body.
		stringBuilder.appendFormat(StringDecoder.decode(new byte[]{}),
				new Object[]{HttpUtility.urlEncode(this.getRefreshToken())});
		stringBuilder.appendFormat(StringDecoder.decode(new byte[]{}),
				new Object[]{HttpUtility.urlEncode(this.getClientId())});
		stringBuilder.appendFormat(StringDecoder.decode(new byte[]{}),
				new Object[]{HttpUtility.urlEncode(this.getClientSecret())});

		if (this.extraParameters != null)
		{
			for(KeyValuePair<String, String> extra:this.extraParameters)
			{
				// Only the value is URL-encoded; the key is inserted as given.
				stringBuilder.appendFormat(StringDecoder.decode(new byte[]{}),
						new Object[]{extra.getKey(), HttpUtility.urlEncode(extra.getValue())});
			}
		}

		String payloadString = stringBuilder.toString();
		// Converted to bytes here, so the length header set below counts bytes rather than
		// characters.
		byte[] postBytes = TextEncoding.getDefault().getBytes(payloadString);

		HttpURLConnection connection = (HttpURLConnection)(new URL(this.getRequestUrl())).openConnection();
		HttpUtility.applySslSocketFactory(connection);
		connection.setRequestMethod(StringDecoder.decode(new byte[]{}));
		connection.setRequestProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

		if (this.getUseBasicAuthorization())
		{
			String concat = StringUtil.format(StringDecoder.decode(new byte[]{}),
					new Object[]{this.getLogin(), this.getPassword()});
			String base64Str = com.aspose.email.internal.b.Base64.encode(TextEncoding.getDefault().getBytes(concat));
			connection.setRequestProperty(StringDecoder.decode(new byte[]{}), StringUtil.concatAll(new String[]{}));
		}

		connection.setDoInput(true);
		connection.setDoOutput(true);
		connection.setRequestProperty
			(
				StringDecoder.decode(new byte[]{}),
				"" + postBytes.length
			);

		// An empty body skips opening the output stream.
		if (postBytes.length > 0)
		{
			OutputStream os = connection.getOutputStream();
			os.write(postBytes);
		}

		String reply;
		try
		{
			reply = readResponse(connection.getInputStream());
		}
		catch(IOException ex)
		{
			// On an HTTP error, the server's error body becomes the exception message, and
			// disconnect still runs afterwards.
			throw new RuntimeException(readResponse(connection.getErrorStream()));
		}
		finally
		{
			connection.disconnect();
		}

		// These replacements flatten a JSON object into comma-separated name:value records; for
		// example {"a":"x","b":"1"} becomes a:x,b:1.
		reply = StringUtil.replace(reply, "{", "");
		reply = StringUtil.replace(reply, "}", "");
		reply = StringUtil.replace(reply, "\"", "");
		reply = StringUtil.replace(reply, "\n", "");
		reply = StringUtil.replace(reply, "\r", "");

		String[] records = StringUtil.split(reply, new String[] { "," }, 0);
		String[] pair;

		for (String v : records)
		{
			pair = StringUtil.split(v, ':');

			// Names are trimmed and lowercased before lookup, while values are trimmed and
			// URL-decoded.
			String key = StringUtil.toLowerCase(StringUtil.trim(pair[0]));
			String value = HttpUtility.urlDecode(StringUtil.trim(pair[1]));

			// Gives the name's position among the three recognised fields; any other result falls
			// to the default case and the record is ignored.
			int fieldValue = fieldIndex.indexOf(key);

			switch (fieldValue)
			{
				case 0:
					token = value;
					break;
				case 1:
					refreshToken = value;
					break;
				case 2:
					expire = com.aspose.email.internal.b.Base64.decode(value);
					// Expiration becomes the current time plus the parsed number of seconds.
					DateTime.getNow().addSeconds(expire).CloneTo(expiration);
					break;
				default:
					break;
			}
		}

		Debug.trace("");
		Debug.trace(StringDecoder.decode(new byte[]{}));
		Debug.trace(StringDecoder.decode(new byte[]{}));
		Debug.trace(StringDecoder.decode(new byte[]{}));
		// token values are masked so that secrets do not reach the trace output
		Debug.trace(StringUtil.format(StringDecoder.decode(new byte[]{}),
				new Object[]{token == null ? null : "***"}));
		Debug.trace(StringUtil.format(StringDecoder.decode(new byte[]{}),
				new Object[]{refreshToken == null ? null : "***"}));
		Debug.trace(StringUtil.format(StringDecoder.decode(new byte[]{}),
				new Object[]{TypeCaster.toText(expire)}));
		Debug.trace(StringDecoder.decode(new byte[]{}));
		Debug.trace("");

		// Only the access token and its expiration are kept in the result.
		return new OAuthToken(token, expiration.Clone());
	}

	private String readResponse(InputStream stream) throws IOException
	{
		try
		{
			// Lines are appended without their breaks, so a multi-line reply becomes one string.
			BufferedReader in = new BufferedReader(new InputStreamReader(stream));
			String inputLine;
			StringBuilder content = new StringBuilder();
			while ((inputLine = in.readLine()) != null)
			{
				content.append(inputLine);
			}

			in.close();

			return content.toString();
		}
		finally
		{
			// The stream is closed even if reading fails.
			stream.close();
		}

	}

	/**
	 * Order matters: the switch in fetchToken reads position 0 as the access token, 1 as the
	 * refresh token and 2 as the expiry.
	 */
	private static final ColorIndex fieldIndex = new ColorIndex(StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}));
}
