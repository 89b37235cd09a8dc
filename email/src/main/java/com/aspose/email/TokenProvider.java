/*
 * Obtains OAuth 2.0 access tokens by posting the refresh token, client ID, client secret and any
 * extra parameters, URL-encoded, to a token URL. Providers are shared: getInstance caches one per
 * lowercased combination of URL and credentials in a static dictionary, and the two nested classes
 * supply preset URLs. getAccessToken, under a per-instance lock, returns the cached OAuthToken
 * until it is within five seconds of expiry, then calls requestAccessToken. requestAccessToken
 * sends the request, strips braces, quotes and line breaks from the reply, splits it into
 * key:value pairs and picks the token and lifetime through keyIndex.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.text.Encodings;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.email.internal.diagnostics.Logger;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.ky.TypeConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 *
 * Represents an OAuth 2.0 access token provider
 */
public class TokenProvider implements ITokenProvider
{
    /// <summary>
    /// Returns the shared instance for the specified request URL, client ID, client secret, and refresh token.
    /// </summary>
    ///<param name="requestUrl">The URL to use for requesting the access token.</param>
    ///<param name="clientId">The client ID.</param>
    ///<param name="clientSecret">The client secret.</param>
    ///<param name="refreshToken">The refresh token.</param>
    ///<returns>A token provider.</returns>
    public static TokenProvider getInstance(String requestUrl, String clientId, String clientSecret, String refreshToken)
    {
        // Locking the static map makes the lookup and insert one atomic step, so concurrent
        // callers with equal arguments get the same instance.
        synchronized (instances)
        {
            // All four arguments, including the secret and refresh token, are joined through a
            // decoded format and then lowercased. Arguments that differ only in letter case
            // therefore share one provider.
            String key = StringHelper.toLowerInvariant(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{requestUrl, clientId, clientSecret, refreshToken}));
            if (!instances.containsKey(key))
            {
                TokenProvider tp = new TokenProvider(requestUrl, clientId, clientSecret, refreshToken);
                instances.addItem(key, tp);
            }
            // Reading back from the map returns the stored instance, whether it was created just
            // now or earlier.
            return instances.get_Item(key);
        }
    }
    
    /**
     * Shared by every caller of getInstance and guarded by synchronizing on the map itself.
     */
    private final static Dictionary<String, TokenProvider> instances = new Dictionary<String, TokenProvider>();
    
    
    /**
     * Per-instance monitor that serializes token checks and refreshes, so one provider sends at
     * most one token request at a time.
     */
    private final Object lock = new Object();
    
    /**
     * The default token request URL for Google.
     */
    public static class Google
    {
    	/**
    	 * Preset endpoint passed through TokenProvider.getInstance, so these providers live in the
    	 * same shared cache as direct calls.
    	 */
    	static final String tokenUrl = ResourceStringDecoder.decode(new byte[]{});

    	/**
    	 * Returns a new instance of the <see cref="TokenProvider"/> using the specified client ID, client secret, and refresh token.
    	 * @param clientId The client ID.
    	 * @param clientSecret The client secret.
    	 * @param refreshToken The refresh token.
    	 * @return A new <see cref="TokenProvider"/>.
    	 */
    	public static TokenProvider getInstance(String clientId, String clientSecret, String refreshToken)
    	{
    		return TokenProvider.getInstance(tokenUrl, clientId, clientSecret, refreshToken);
    	}
    }

    /**
     * The default token request URL for Outlook.
     */
    public static class Outlook
    {
    	static final String tokenUrl = ResourceStringDecoder.decode(new byte[]{});

    	/// <summary>
    	/// Returns a new instance of the <see cref="TokenProvider"/> using the specified client ID, client secret, and refresh token.
    	/// </summary>
    	/// <param name="clientId">The client ID.</param>
    	/// <param name="clientSecret">The client secret.</param>
    	/// <param name="refreshToken">The refresh token.</param>
    	/// <returns>A new <see cref="TokenProvider"/>.</returns>
    	public static TokenProvider getInstance(String clientId, String clientSecret, String refreshToken)
    	{
    		return TokenProvider.getInstance(tokenUrl, clientId, clientSecret, refreshToken);
    	}
    }
    
    /**
     * Off by default (the constructor sets false). When on, requestAccessToken builds an
     * authorization header from login and password.
     */
    private boolean useBasicAuthorization;
    
    /**
     * Whether basic authorization is used for the token request.
     */
	public boolean getUseBasicAuthorization()
    {
        return useBasicAuthorization;
    }
    public void setUseBasicAuthorization(boolean value)
    {
        useBasicAuthorization = value;
    }

    /**
     * Formatted together with the password and Base64-encoded when basic authorization is on.
     */
    private String login;

    /**
     * Use it for basic authentication only.
     * User login is used for basic authorization request.
     */
	public String getLogin()
    {
        return login;
    }
    public void setLogin(String value)
    {
        login = value;
    }

    private String password;

    /**
     * Use it for basic authentication only.
     * User password is used for basic authorization request.
     */
	public String getPassword()
    {
        return password;
    }
    public void setPassword(String value)
    {
        password = value;
    }
    
    private final String requestUrl;
    public String getRequestUrl()
    {
    	return requestUrl;
    }

    /**
     * No setter appears here. When the array is non-null, each pair is appended to the request
     * body with the key as is and the value URL-encoded.
     */
    private KeyValuePair<String, String>[] extraParameters;

    /**
     * Additional parameters appended to the token request.
     */
    public KeyValuePair<String, String>[] getExtraParameters()
    {
        return extraParameters;
    }

    private final String clientId;

	public String getClientId()
    {
        return clientId;
    }

    private final String clientSecret;

	public String getClientSecret()
    {
        return clientSecret;
    }

    private final String refreshToken;

	public String getRefreshToken()
    {
        return refreshToken;
    }

    /**
     * Package-private, so outside callers obtain providers through getInstance and its cache.
     */
    TokenProvider(String tokenUrl, String clientId, String clientSecret, String refreshToken)
    {
        this.requestUrl = tokenUrl;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.refreshToken = refreshToken;
        useBasicAuthorization = false;
    }

	@Override
	public OAuthToken getAccessToken()
    {
        return getAccessToken(false);
    }

	@Override
	public OAuthToken getAccessToken(boolean ignoreExistingToken)
    {
        synchronized (lock)
        {

            // A refresh happens when it is forced, when no token is cached, or when the expiry is
            // at or before now plus five seconds. For example, a token expiring in 3 s is
            // replaced, while one expiring in 10 s is reused.
            if (ignoreExistingToken || accessToken == null || DateTime.op_LessThanOrEqual(accessToken.getExpiry(), DateTime.getNow().addSeconds(5)))
            {
                try
                {
                    accessToken = requestAccessToken();
                }
                catch (IOException e)
                {
                    // The IOException is wrapped unchecked. accessToken is not reassigned, so it
                    // keeps the previous token.
                    throw new RuntimeException(e);
                }
            }
            return accessToken;
        }
    }

    /**
     * Last token obtained, read and written inside synchronized(lock) in getAccessToken.
     */
    private OAuthToken accessToken;

    OAuthToken requestAccessToken() throws IOException
    {
        String requestContent;
        String tokenType = null;
        String token = null;
        int expiresInSec = 0;
        // Starts at DateTime.MaxValue, so a reply without a lifetime entry yields a token that
        // getAccessToken treats as never due for refresh.
        DateTime expiry = DateTime.MaxValue.Clone();

        TextBuffer sb = new TextBuffer(ResourceStringDecoder.decode(new byte[]{}));
        // Each credential value is URL-encoded before it enters the form body.
        sb.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{HttpUtility.urlEncodeDefault(this.getRefreshToken())});
        sb.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{HttpUtility.urlEncodeDefault(this.getClientId())});
        sb.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{HttpUtility.urlEncodeDefault(this.getClientSecret())});
        if (this.extraParameters != null)
        {
            for (KeyValuePair<String, String> kvp : this.extraParameters)
            {
                sb.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{kvp.getKey(), HttpUtility.urlEncodeDefault(kvp.getValue())});
            }
        }
        requestContent = sb.toString();

        // The body is encoded with the default encoding. The byte count, not the string length, is
        // what the header set from postData.length reports.
        byte[] postData = Encodings.getDefault().getBytes(requestContent);
        HttpURLConnection httpReq;

        URL url = new URL(getRequestUrl());
        httpReq = (HttpURLConnection)url.openConnection();
        // HttpUtility installs its SSL context on the connection before the request is configured.
        HttpUtility.applySslContext(httpReq);
        httpReq.setRequestMethod(ResourceStringDecoder.decode(new byte[]{}));
        httpReq.setRequestProperty(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        if (getUseBasicAuthorization())
        {
            String param = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getLogin(),
                    getPassword()});
            String base64 = ByteStringConverter.toBase64(Encodings.getDefault().getBytes(param));
            httpReq.setRequestProperty(ResourceStringDecoder.decode(new byte[]{}), 
            		StringHelper.concat(new String[] {}));
        }
        // Output must be enabled before the body is written and input before the reply is read.
        httpReq.setDoInput(true);
        httpReq.setDoOutput(true);
        httpReq.setRequestProperty(ResourceStringDecoder.decode(new byte[]{}), "" + postData.length);

        // An empty body is not written at all.
        if (postData.length > 0)
        {
            // Send post data
            httpReq.getOutputStream().write(postData);
        }

        try
        {
            String responseText = readStream(httpReq.getInputStream());
            // The reply text replaces requestContent, which from here on holds the text to parse.
            requestContent = responseText;
        }
        catch (IOException ioe)
        {
            // getInputStream throws on an HTTP error status. The error stream's text then becomes
            // the RuntimeException message.
            String responseText = readStream(httpReq.getErrorStream());
            throw new RuntimeException(responseText);
        }
        finally
        {
            // Runs on both success and failure, after the reply stream has been read.
            httpReq.disconnect();
        }
        // Parsing is textual rather than a JSON parser. Removing braces, quotes and CR/LF turns a
        // flat reply such as {"a":"x","b":1} into a:x,b:1 before the split on commas.
        requestContent=StringHelper.replace(requestContent, "{", "");
        requestContent=StringHelper.replace(requestContent, "}", "");
        
        // Json parsing
        requestContent= StringHelper.replace(requestContent, "\"", "");
        requestContent= StringHelper.replace(requestContent, "\n", "");
        requestContent= StringHelper.replace(requestContent, "\r", "");
        String[] pairs = StringHelper.split(requestContent,new String[]{","},0);
        
        for (String s : pairs)
        {
            // Each pair is split at colons. The first piece, trimmed and lowercased, is the key
            // and the second, trimmed and URL-decoded, is the value.
            String[] ss = StringHelper.splitOnChar(s, ':');
            String key = StringHelper.toLowerInvariant(StringHelper.trim(ss[0]));
            String value = HttpUtility.urlDecodeDefault(StringHelper.trim(ss[1]));
            // keyIndex gives the key's position among its three names: 0 sets the token, 1 the
            // type and 2 the lifetime. Any other result matches no case and is ignored.
            switch (keyIndex.indexOf(key))
            {
                case 0:
                    {
                        token = value;
                        break;
                    }
                case 1:
                    {
                        tokenType = value;
                        break;
                    }
                case 2:
                    {
                        expiresInSec = ByteStringConverter.toInt32(value);
                        // The lifetime counts from the moment the reply is parsed, so 3600 gives
                        // an expiry one hour after that. CloneTo writes into the existing expiry
                        // object.
                        DateTime.getNow().addSeconds(expiresInSec).CloneTo(expiry);
                        break;
                    }
            }
        }
        
        // Debug trace of the parsed reply, with blank lines around the block.
        Logger.debug("");
        Logger.debug(ResourceStringDecoder.decode(new byte[]{}));
        Logger.debug(ResourceStringDecoder.decode(new byte[]{}));
        Logger.debug(ResourceStringDecoder.decode(new byte[]{}));
        // The access token itself is never written to the log
        Logger.debug(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{token == null ? null : "***"}));
        // Token type and lifetime in seconds are logged as received.
        Logger.debug(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{tokenType}));
        Logger.debug(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.toString(expiresInSec)}));
        Logger.debug(ResourceStringDecoder.decode(new byte[]{}));
        Logger.debug("");

        // Only the token and expiry go into the OAuthToken; tokenType reaches the log but not the
        // result.
        OAuthToken result = new OAuthToken(token, expiry.Clone());
        return result;
    }

    /**
     * Reads line by line and joins the lines without separators, so line breaks vanish before
     * parsing. The stream is closed in finally even if reading fails.
     */
    private String readStream(InputStream in) throws IOException
    {
        try
        {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            StringBuilder out = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null)
            {
                out.append(line);
            }
            reader.close();
            return out.toString();
        }
        finally
        {
            in.close();
        }
    }

    /**
     * The order of these three decoded names fixes the switch cases in requestAccessToken: index 0
     * for the token, 1 for the type and 2 for the lifetime in seconds.
     */
    private final static FieldMap keyIndex = new FieldMap(
    		ResourceStringDecoder.decode(new byte[]{}),
    		ResourceStringDecoder.decode(new byte[]{}), 
    		ResourceStringDecoder.decode(new byte[]{}));

	/**
	 * Does nothing. The provider also stays in the shared instance map.
	 */
	@Override
	public void dispose()
    {
    }
}
