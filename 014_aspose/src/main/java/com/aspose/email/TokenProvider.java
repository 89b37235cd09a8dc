package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.b.HexParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.diagnostics.Logger;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.ky.TypeHelper;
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
 * The default implementation of {@link ITokenProvider}
 *
 */
public class TokenProvider implements ITokenProvider {

    private static final Dictionary<String, TokenProvider> providerCache = new Dictionary<>();

    public static class Outlook {
        static final String outlookTokenUrl = StringDecoder.decodeString(new byte[]{});

        /**
         * Returns a TokenProvider instance for Outlook.com
         *
         * @param clientId     The registered OAuth client id (valid for Outlook only)
         * @param clientSecret An associated OAuth client secret (may be an empty string)
         * @param refreshToken An associated OAuth refresh token
         * @return An instance of a {@link TokenProvider} class
         */
        public static TokenProvider getInstance(String clientId, String clientSecret, String refreshToken) {
            return TokenProvider.getInstance(outlookTokenUrl, clientId, clientSecret, refreshToken);
        }
    }

    public static class Google {
        static final String googleTokenUrl = StringDecoder.decodeString(new byte[]{});

        /**
         * Returns a TokenProvider instance for Gmail
         *
         * @param clientId     The registered OAuth client id
         * @param clientSecret An associated OAuth client secret (may be an empty string)
         * @param refreshToken An associated OAuth refresh token
         * @return An instance of a {@link TokenProvider} class
         */
        public static TokenProvider getInstance(String clientId, String clientSecret, String refreshToken) {
            return TokenProvider.getInstance(googleTokenUrl, clientId, clientSecret, refreshToken);
        }
    }

    public static TokenProvider getInstance(String requestUrl, String clientId, String clientSecret, String refreshToken) {
        synchronized (providerCache) {
            String key = StringHelper.normalize(StringHelper.format(StringDecoder.decodeString(new byte[]{}),
                    new Object[]{requestUrl, clientId, clientSecret, refreshToken}));
            if (!providerCache.containsKey(key)) {
                TokenProvider provider = new TokenProvider(requestUrl, clientId, clientSecret, refreshToken);
                providerCache.addItem(key, provider);
            }

            return providerCache.get_Item(key);
        }
    }

    private final Object lock = new Object();
    private OAuthToken accessToken;

    private final String requestUrl;
    private final String clientId;
    private final String clientSecret;
    private final String refreshToken;

    private boolean useBasicAuthorization;
    private String login;
    private String password;
    private KeyValuePair<String, String>[] extraParameters;

    TokenProvider(String requestUrl, String clientId, String clientSecret, String refreshToken) {
        this.requestUrl = requestUrl;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.refreshToken = refreshToken;

        this.useBasicAuthorization = false;
    }

    @Override
    public void dispose() {
    }

    /**
     * Indicates if basic authorization should be used when access token request is performed
     *
     * @return True if authorization header must be added
     */
    public boolean getUseBasicAuthorization() {
        return useBasicAuthorization;
    }

    /**
     * Indicates if basic authorization should be used when access token request is performed
     *
     * @param value True if authorization header must be added
     */
    public void setUseBasicAuthorization(boolean value) {
        useBasicAuthorization = value;
    }

    /**
     * Returns a user name used for basic authorization when retrieving a new access token
     *
     * @return A user name string.
     */
    public String getLogin() {
        return login;
    }

    /**
     * Sets a user name used for basic authorization when retrieving a new access token
     *
     * @param value A user name string.
     */
    public void setLogin(String value) {
        login = value;
    }

    /**
     * Returns a password used for basic authorization when retrieving a new access token
     *
     * @return A password string.
     */
    public String getPassword() {
        return password;
    }

    /**
     * Sets a password used for basic authorization when retrieving a new access token
     *
     * @param value A password string.
     */
    public void setPassword(String value) {
        password = value;
    }

    /**
     * Returns an access token request url associated with the provider
     *
     * @return Request URL
     */
    public String getRequestUrl() {
        return this.requestUrl;
    }

    /**
     * Returns an array of additional extra parameters to be added to the access token request
     *
     * @return Extra request parameters
     */
    public KeyValuePair<String, String>[] getExtraParameters() {
        return extraParameters;
    }

    /**
     * Returns a client id associated with the provider
     *
     * @return A client id string
     */
    public String getClientId() {
        return this.clientId;
    }

    /**
     * Returns a client secret associated with the provider
     *
     * @return A client secret string
     */
    public String getClientSecret() {
        return this.clientSecret;
    }

    /**
     * Returns a refresh token associated with the provider
     *
     * @return A refresh token string
     */
    public String getRefreshToken() {
        return this.refreshToken;
    }

    /**
     * Returns the access token. Refreshes it if inactive
     */
    @Override
    public OAuthToken getAccessToken() {
        return getAccessToken(false);
    }

    /**
     * Returns the access token. Refreshes it if inactive unless force flag is set
     */
    @Override
    public OAuthToken getAccessToken(boolean ignoreExistingToken) {
        synchronized (lock) {
            if (ignoreExistingToken || accessToken == null || DateTime.op_LessThanOrEqual(accessToken.getExpirationDateTime(), DateTime.getNow().addSeconds(5.0))) {
                try {
                    accessToken = fetchAccessToken();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }

            return accessToken;
        }
    }

    OAuthToken fetchAccessToken() throws IOException {
        String token = null;
        String refreshToken = null;
        int expiresIn = 0;
        DateTime expires = DateTime.MaxValue.Clone();

        TextBuilder request = new TextBuilder(StringDecoder.decodeString(new byte[]{}));
        request.appendFormat(StringDecoder.decodeString(new byte[]{}), new Object[]{HttpUtility.urlEncode(getRefreshToken())});

        request.appendFormat(StringDecoder.decodeString(new byte[]{}), new Object[]{HttpUtility.urlEncode(getClientId())});

        request.appendFormat(StringDecoder.decodeString(new byte[]{}), new Object[]{HttpUtility.urlEncode(getClientSecret())});

        if (extraParameters != null) {
            for (KeyValuePair<String, String> parameter : extraParameters) {
                request.appendFormat(StringDecoder.decodeString(new byte[]{}), new Object[]{parameter.getKey(), HttpUtility.urlEncode(parameter.getValue())});
            }
        }

        String content = request.toString();
        byte[] contentBytes = Encoding.getUTF8().encode(content);

        URL url = new URL(getRequestUrl());
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        HttpUtility.applySslContext(conn);

        conn.setRequestMethod(StringDecoder.decodeString(new byte[]{}));
        conn.setRequestProperty(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));

        if (getUseBasicAuthorization()) {
            String token2 = StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{getLogin(), getPassword()});
            String base64String = HexParser.encode(Encoding.getUTF8().encode(token2));
            conn.setRequestProperty(StringDecoder.decodeString(new byte[]{}), StringHelper.concat(new String[]{StringDecoder.decodeString(new byte[]{}), base64String}));
        }

        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setRequestProperty(StringDecoder.decodeString(new byte[]{}), contentBytes.length + "");

        if (contentBytes.length > 0) {
            conn.getOutputStream().write(contentBytes);
        }

        String responseContent = "";

        try {
            try {
                responseContent = readStream(conn.getInputStream());
            } catch (IOException ex) {
                throw new RuntimeException(readStream(conn.getErrorStream()));
            }
        } finally {
            conn.disconnect();
        }

        responseContent = StringHelper.replace(responseContent, "{", "");
        responseContent = StringHelper.replace(responseContent, "}", "");
        responseContent = StringHelper.replace(responseContent, "\"", "");
        responseContent = StringHelper.replace(responseContent, "\n", "");
        responseContent = StringHelper.replace(responseContent, "\r", "");
        String[] fields = StringHelper.split(responseContent, new String[]{","}, 0);
        for (String oauthField : fields) {
            String[] nameValue = StringHelper.split(oauthField, ':');
            String name = StringHelper.normalize(StringHelper.trim(nameValue[0]));
            String value = HttpUtility.urlDecode(StringHelper.trim(nameValue[1]));
            switch (tokenTypeMap.lookup(name)) {
                case 0:
                    token = value;
                    break;

                case 1:
                    refreshToken = value;
                    break;

                case 2:
                    expiresIn = HexParser.parseInt(value);
                    DateTime.getNow().addSeconds(expiresIn).CloneTo(expires);
                    break;

                default:
                    break;
            }
        }

        Logger.debug("");
        Logger.debug(StringDecoder.decodeString(new byte[]{}));
        Logger.debug(StringDecoder.decodeString(new byte[]{}));
        Logger.debug(StringDecoder.decodeString(new byte[]{}));

        // token values are masked so that secrets do not end up in the log
        Logger.debug(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{token == null ? null : "***"}));
        Logger.debug(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{refreshToken == null ? null : "***"}));
        Logger.debug(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{TypeHelper.toString(expiresIn)}));
        Logger.debug(StringDecoder.decodeString(new byte[]{}));
        Logger.debug("");

        return new OAuthToken(token, expires.Clone());
    }

    private String readStream(InputStream stream) throws IOException {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            StringBuilder total = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                total.append(line);
            }
            reader.close();
            return total.toString();
        } finally {
            stream.close();
        }
    }

    private static final DayNameTable tokenTypeMap = new DayNameTable(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
}
