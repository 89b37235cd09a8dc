/*
 * Fetches OAuth access tokens by posting the refresh token, client id and client secret to a token
 * endpoint, and caches both providers and tokens. The static getInstance keeps one provider per
 * distinct combination of URL and credentials in a shared dictionary, and the Outlook and Google
 * nested classes pass their own endpoint to it. getAccessToken reuses the instance's stored token
 * until it is forced or within five seconds of expiry, and otherwise calls requestAccessToken.
 * That method sends the request, parses the flat key:value reply and builds an OAuthToken. The
 * basic-authorization settings and extra parameters are read at request time, so they must be set
 * before the next token request.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.ValueConverter;
import com.aspose.email.internal.diagnostics.Logger2;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.net.HttpWebResponse;
import com.aspose.email.internal.o.IWebRequest;
import com.aspose.email.internal.o.RequestSettings;
import com.aspose.email.internal.o.WebRequestFactory;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

/**
 Client is a utility class for access tokens. Tokens are used in o-auth aka xoauth process to access email services.
 */
public class TokenProvider implements ITokenProvider {

    /**
     * Shared by every thread and guarded by synchronizing on the dictionary itself; entries are
     * added in getInstance and nothing in this class removes them, so a provider and its stored
     * token live as long as the class.
     */
    private static final Dictionary<String, TokenProvider> providerCache
            = new com.aspose.email.system
            .collections.generic.Dictionary<String, TokenProvider>
            ();

    /**
     Outlook / hotmail
     */
    public static class Outlook {

        /**
         * Decoded once when the nested class is initialized and passed as the request URL, so it
         * is part of the cache key for every Outlook provider.
         */
        static final String tokenEndpoint = EncodedStrings.decode(new byte[]{});

        /**
         Instantiation
         $param client id
         $param client_secret
         $param refresh_token
         $returns Outlook token provider
         */
        public static TokenProvider getInstance(String clientId, String clientSecret, String refreshToken) {
            return TokenProvider.getInstance(tokenEndpoint, clientId, clientSecret, refreshToken);
        }
    }

    /**
     google / gmail
     */
    public static class Google {

        /**
         * Decoded once when the nested class is initialized and passed as the request URL, so it
         * is part of the cache key for every Google provider.
         */
        static final String tokenEndpoint = EncodedStrings.decode(new byte[]{});

        /**
         Instantiation
         $param client id
         $param client_secret
         $param refresh_token
         $return Google token provider
         */
        public static TokenProvider getInstance(String clientId, String clientSecret, String refreshToken) {
            return TokenProvider.getInstance(tokenEndpoint, clientId, clientSecret, refreshToken);
        }
    }

    /**
     create / get existing instance
     $param request url
     $param client id
     $param client secret
     $param client refresh token
     $return instance
     */
    public static TokenProvider getInstance(final String requestUrl, final String clientId, final String clientSecret,
                                            final String refreshToken) {
        // Holding the cache lock makes the contains-check and the add a single step, so two
        // threads calling with identical arguments get the same instance.
        synchronized (providerCache) {
            // The key is built from all four arguments and lowercased invariantly, so calls that
            // differ only in letter case share one provider and its token.
            final String key = StringHelper.toLowerInvariant(StringHelper.format(EncodedStrings.decode(new byte[]{}),
                    new Object[]{requestUrl, clientId, clientSecret, refreshToken}));
            // Only a miss creates a provider; a repeat call returns the existing one, so settings
            // such as basic authorization made on it are seen by every caller holding that key.
            if (!providerCache.containsKey(key)) {
                final TokenProvider result = new TokenProvider(requestUrl, clientId, clientSecret, refreshToken);
                providerCache.addItem(key, result);
            }
            final TokenProvider result = providerCache.get_Item(key);
            return result;
        }
    }

    /**
     * A per-instance lock, separate from the cache lock, so token refreshes of different providers
     * do not block each other.
     */
    private final Object lock = new Object();
    private final String requestUrl;
    private final String clientId;
    private final String clientSecret;
    private final String refreshToken;
    /**
     * Null until the first request; afterwards it is only replaced inside getAccessToken while
     * holding lock.
     */
    private OAuthToken token;
    private boolean useBasicAuthorization;
    private String login;
    private String password;
    /**
     * When non-null, each pair is appended to the request body after the standard parameters; only
     * the value is URL-encoded, the key goes in as given.
     */
    private com.aspose.email.system.collections.generic.KeyValuePair<String, String>[] extraParameters;

    /**
     constructor
     $param request url
     $param client id
     $param client secret
     $param client refresh token
     */
    TokenProvider(String requestUrl, String clientId, String clientSecret, String refreshToken) {
        // The constructor is package-private, so outside code obtains providers through
        // getInstance and its caching.
        this.requestUrl = requestUrl;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.refreshToken = refreshToken;
        this.useBasicAuthorization = false;
    }

    /**
     dispose tokenprovider
     */
    @Override
    public void dispose() {
    }

    /**
     use http basic authorization
     */
    public boolean getUseBasicAuthorization() {
        return this.useBasicAuthorization;
    }

    /**
     use http basic authorization
     */
    public void setUseBasicAuthorization(boolean value) {
        this.useBasicAuthorization = value;
    }

    /**
     login
     */
    public String getLogin() {
        return login;
    }

    /**
     login
     */
    public void setLogin(String value) {
        this.login = value;
    }

    /**
     password
     */
    public String getPassword() {
        return this.password;
    }

    /**
     password
     */
    public void setPassword(String value) {
        this.password = value;
    }

    /**
     request url
     */
    public String getRequestUrl() {
        return this.requestUrl;
    }

    /**
     key value pairs of extra parameters
     */
    public KeyValuePair<String, String>[] getExtraParameters() {
        return this.extraParameters;
    }

    /**
     client id
     */
    public String getClientId() {
        return clientId;
    }

    /**
     client secret
     */
    public String getClientSecret() {
        return clientSecret;
    }

    /**
     refresh token
     */
    public String getRefreshToken() {
        return refreshToken;
    }

    /**
     request a OAuthToken.
     */
    @Override
    public OAuthToken getAccessToken() {
        return getAccessToken(false);
    }

    /**
     request or eventually renew a OAuthToken.
     */
    @Override
    public OAuthToken getAccessToken(boolean ignoreExistingToken) {
        // A refresh happens when forced, when no token exists yet, or when the expiry is at or
        // before now plus 5 seconds. Example: a token expiring 4 seconds from now fails that check
        // and is re-requested, while one expiring 6 seconds from now is reused. Refreshing under
        // the lock makes concurrent callers wait for one request instead of sending several.
        synchronized (lock) {
            if (ignoreExistingToken
                    || token == null
                    || DateTime.op_LessThanOrEqual(token.getExpirationDateTime(), DateTime.getNow().addSeconds(5))) {
                token = requestAccessToken();
            }
            return token;
        }
    }

    /**
     workhorse function
     $return Acquired OAuthToken
     */
    OAuthToken requestAccessToken() {
        String accessToken = null;
        String newRefreshToken = null;
        int expiresIn = 0;

        // Starts at the maximum date, so a reply without a lifetime field gives a token that
        // getAccessToken never treats as expired.
        DateTime expiration = DateTime.MaxValue.Clone();

        IWebRequest request = (IWebRequest) WebRequestFactory.create(getRequestUrl());
        request.setSettings(new RequestSettings());
        request.setMethod(EncodedStrings.decode(new byte[]{}));
        request.setContentType(EncodedStrings.decode(new byte[]{}));

        // Login and password are read from the properties at this point, so setLogin and
        // setPassword must be called before the token request.
        if (getUseBasicAuthorization()) {
            final String str = StringHelper.format(EncodedStrings.decode(new byte[]{}),
                    new Object[]{getLogin(), getPassword()});
            final String enc = ValueConverter.toBase64String(AsciiEncoder.getWriteEncoding().getBytes(str));
            request.getHeaders().set(EncodedStrings.decode(new byte[]{}),
                    StringHelper.concat(new String[]{}));
        }

        // standard access token parameters
        final HtmlStringBuilder strBld = new HtmlStringBuilder(EncodedStrings.decode(new byte[]{}));
        // The refresh token, client id and client secret are URL-encoded before they are formatted
        // into the body.
        strBld.appendFormat(EncodedStrings.decode(new byte[]{}),
                new Object[]{WebEncoder.urlEncode(getRefreshToken())});
        strBld.appendFormat(EncodedStrings.decode(new byte[]{}),
                new Object[]{WebEncoder.urlEncode(getClientId())});
        strBld.appendFormat(EncodedStrings.decode(new byte[]{}),
                new Object[]{WebEncoder.urlEncode(getClientSecret())});

        // extra parameters
        if (this.extraParameters != null) {
            for (final KeyValuePair<String, String> par : this.extraParameters) {
                strBld.appendFormat(EncodedStrings.decode(new byte[]{}),
                        new Object[]{par.getKey(), WebEncoder.urlEncode(par.getValue())});
            }
        }

        final String str = strBld.toString();
        final byte[] data = AsciiEncoder.getWriteEncoding().getBytes(str);

        // The content length is set even when the body is empty, but the request stream is only
        // opened and written when there are bytes to send.
        request.setContentLength((long) data.length);
        if (data.length > 0) {
            final Stream body = request.getRequestStream();
            try {
                body.write(data, 0, data.length);
            } finally {
                if (body != null) {
                    body.dispose();
                }
            }
        }

        // The whole reply is read as ASCII into one string; the reader is disposed in the finally
        // block even if reading fails.
        final HttpWebResponse response = ((HttpWebResponse) request.getResponse());
        final StreamReader rd = new StreamReader(response.getResponseStream(), AsciiEncoder.getReadEncoding());
        String res;
        try {
            res = rd.readToEnd();
        } finally {
            if (rd != null) {
                rd.dispose();
            }
        }

        // The reply is treated as a flat object: braces, double quotes, CR and LF are removed and
        // the rest is split on commas. Example: a reply of {"a":"x","b":5} becomes the pieces a:x
        // and b:5.
        final String[] pars = StringHelper.split(StringHelper.replace(StringHelper.replace(
                StringHelper.replace(StringHelper.replace(StringHelper.replace(res,
                "{", ""), "}", ""), "\"", ""), "\n", ""), "\r", ""),
                new String[]{","}, 0);
        for (final String par : pars) {
            // Each piece is split at its colons; the key is trimmed and lowercased invariantly,
            // and the value is trimmed and then URL-decoded.
            final String[] par2 = StringHelper.splitByChar(par, ':');
            final String key = StringHelper.toLowerInvariant(StringHelper.trim(par2[0]));
            final String value = WebEncoder.urlDecode(StringHelper.trim(par2[1]));

            // getIndex results 0, 1 and 2 select the access token, refresh token and lifetime
            // fields; any other key falls to default and is ignored.
            switch (tokenKeys.getIndex(key)) {
                case 0:
                    accessToken = value;
                    break;
                case 1:
                    newRefreshToken = value;
                    break;
                case 2:
                    // The lifetime is in seconds from now. Example: a value of 3600 sets the
                    // expiration to the current time plus one hour, overwriting the maximum-date
                    // default.
                    expiresIn = ValueConverter.parseInt(value);
                    DateTime.getNow().addSeconds(expiresIn).CloneTo(expiration);
                    break;
                default:
                    break;
            }
        }

        // token values are masked so that they do not end up in the log
        Logger2.writeLine("");
        Logger2.writeLine(EncodedStrings.decode(new byte[]{}));
        Logger2.writeLine(EncodedStrings.decode(new byte[]{}));
        Logger2.writeLine(EncodedStrings.decode(new byte[]{}));
        // A null value stays null and anything else is logged as ***, so the log only shows
        // whether a value arrived.
        Logger2.writeLine(StringHelper.format(EncodedStrings.decode(new byte[]{}),
                new Object[]{accessToken == null ? null : "***"}));
        Logger2.writeLine(StringHelper.format(EncodedStrings.decode(new byte[]{}),
                new Object[]{newRefreshToken == null ? null : "***"}));
        Logger2.writeLine(StringHelper.format(EncodedStrings.decode(new byte[]{}),
                new Object[]{TypeCast.box(expiresIn)}));
        Logger2.writeLine(EncodedStrings.decode(new byte[]{}));
        Logger2.writeLine("");

        // The expiration is cloned, so the returned token does not share the local value.
        return new OAuthToken(accessToken, expiration.Clone());
    }

    /**
     * Built once for the class; the order of its three constructor arguments fixes which key maps
     * to cases 0, 1 and 2 in requestAccessToken.
     */
    private static final CategoryMapper tokenKeys = new com.aspose.email.internal.hu
            .CategoryMapper(EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}));
}
