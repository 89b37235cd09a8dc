/*
 * Obtains access tokens by posting a refresh token and client credentials to a token endpoint,
 * then caches the result in each provider. getInstance gives out one shared provider per argument
 * set from a static dictionary, under a lock on that dictionary. getAccessToken reuses the cached
 * token until it is within five seconds of expiry, and otherwise calls fetchToken. fetchToken
 * builds a form-encoded body, sends it over HttpURLConnection and reads the reply with readStream.
 * It then picks the token, its type and its lifetime out of a flattened key/value reply.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.Base64Util;
import com.aspose.email.internal.g.DebugLog;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class TokenProvider implements ITokenProvider
{

    public static class Outlook {

        static final String tokenUrl = StringDecoder.decode(new byte[]{});

        public static TokenProvider getInstance(String clientId, String clientSecret, String refreshToken) {
            return com.aspose.email.TokenProvider.getInstance(tokenUrl, clientId, clientSecret, refreshToken);
        }
    }

    public static class Google {

        static final String tokenUrl = StringDecoder.decode(new byte[]{});

        public static TokenProvider getInstance(String clientId, String clientSecret, String refreshToken) {
            return com.aspose.email.TokenProvider.getInstance(tokenUrl, clientId, clientSecret, refreshToken);
        }
    }

    public static TokenProvider getInstance(String requestUrl, String clientId, String clientSecret, String refreshToken) {
        synchronized (providers) {
            // The cache key is formatted from all four arguments and then lowercased. A provider
            // is created only on the first request for a key, so later calls with the same
            // arguments get the same instance and its cached token.
            String key = StringHelper.toLower(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{requestUrl, clientId, clientSecret, refreshToken}));
            if (!providers.containsKey(key)) {
                TokenProvider provider = new TokenProvider(requestUrl, clientId, clientSecret, refreshToken);
                providers.addItem(key, provider);
            }
            return providers.get_Item(key);
        }
    }

    /**
     * Shared by all callers; getInstance reads and fills it only while holding a lock on this
     * dictionary.
     */
    private static final Dictionary<String, TokenProvider> providers = new Dictionary<>();


    TokenProvider(String requestUrl, String clientId, String clientSecret, String refreshToken) {
        this.requestUrl = requestUrl;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.refreshToken = refreshToken;
        // Basic authorization starts off. Turn it on and set the login and password before a fetch
        // for them to be sent.
        useBasicAuthorization = false;
    }

    @Override
    public void dispose() {
    }


    public boolean getUseBasicAuthorization() {
        return useBasicAuthorization;
    }

    public void setUseBasicAuthorization(boolean value) {
        useBasicAuthorization = value;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String value) {
        login = value;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String value) {
        password = value;
    }

    public String getRequestUrl() {
        return this.requestUrl;
    }

    public KeyValuePair<String, String>[] getExtraParameters() {
        return extraParameters;
    }


    /**
     * Guards accessToken, so concurrent callers run at most one fetch at a time and all get the
     * token it produced.
     */
    private final Object tokenLock = new Object();
    private final String requestUrl;
    private final String clientId;
    private final String clientSecret;
    private final String refreshToken;
    /**
     * Null until the first fetch; replaced only inside getAccessToken while tokenLock is held.
     */
    private OAuthToken accessToken;
    private boolean useBasicAuthorization;
    private String login;
    private String password;
    /**
     * Extra form fields for the request body; null means none are appended. Values are URL-encoded
     * but keys are formatted in as given.
     */
    private KeyValuePair<String, String>[] extraParameters;

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    @Override
    public OAuthToken getAccessToken() {
        return this.getAccessToken(false);
    }

    @Override
    public OAuthToken getAccessToken(boolean ignoreExistingToken) {
        synchronized (tokenLock) {
            // Refreshes when forced, when nothing is cached, or when expiry is at most five
            // seconds away. Example: a token expiring at 10:00:03 checked at 09:59:59 gives a
            // limit of 10:00:04, which is not earlier than the expiry, so a new token is fetched.
            if (ignoreExistingToken || accessToken == null || (DateTime.op_LessThanOrEqual(accessToken.getExpirationDateTime(), DateTime.getNow().addSeconds(5.0)))) {
                try {
                    accessToken = this.fetchToken();
                } catch (IOException e) {
                    // A network failure surfaces as an unchecked exception wrapping the
                    // IOException, and the previously cached token stays in place.
                    throw new RuntimeException(e);
                }
            }
            return accessToken;
        }
    }

    OAuthToken fetchToken() throws IOException {
        String accessToken = null;
        String tokenType = null;
        int seconds = 0;

        // Stays at the maximum date when the reply has no lifetime entry, so getAccessToken only
        // replaces such a token when forced.
        DateTime expirationDateTime = com.aspose.email.system.DateTime.MaxValue.Clone();


        // The refresh token, client id and secret are each URL-encoded before being formatted into
        // the body.
        TextBuilder urlParameters = new TextBuilder(StringDecoder.decode(new byte[]{}));
        urlParameters.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{HttpUtility.urlEncode(this.getRefreshToken())});
        urlParameters.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{HttpUtility.urlEncode(this.getClientId())});
        urlParameters.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{HttpUtility.urlEncode(this.getClientSecret())});
        if (extraParameters != null) {
            for (KeyValuePair<String, String> kv : extraParameters) {
                urlParameters.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{kv.getKey(), HttpUtility.urlEncode(kv.getValue())});
            }
        }

        String str = urlParameters.toString();
        byte[] postData = TextEncoding.getDefaultEncoding().getBytes(str);
        HttpURLConnection connection = (HttpURLConnection) (new URL(getRequestUrl()).openConnection());
        HttpUtility.applySslSocketFactory(connection);
        connection.setRequestMethod(StringDecoder.decode(new byte[]{}));
        connection.setRequestProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        // When enabled, the login and password are formatted together and Base64-encoded using the
        // default encoding.
        if (getUseBasicAuthorization()) {
            String userInfo = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{getLogin(), getPassword()});
            String basic = com.aspose.email.internal.b.Base64Util.toBase64String(TextEncoding.getDefaultEncoding().getBytes(userInfo));
            connection.setRequestProperty(StringDecoder.decode(new byte[]{}), StringHelper.concat(new String[]{}));
        }
        connection.setDoInput(true);
        connection.setDoOutput(true);
        // The length sent is the byte count of postData after encoding, not the character count of
        // the string.
        connection.setRequestProperty(StringDecoder.decode(new byte[]{}), postData.length + "");

        // An empty body is not written, so the output stream is never opened in that case.
        if (postData.length > 0)
            connection.getOutputStream().write(postData);

        // process result
        String sResult;
        try {
            InputStream input = connection.getInputStream();
            sResult = this.readStream(input);
        } catch (IOException e) {
            // On an HTTP error the server's reply is read from the error stream and becomes the
            // message of the thrown exception. The finally block still disconnects.
            String sErrors = this.readStream(connection.getErrorStream());
            throw new RuntimeException(sErrors);
        } finally {
            connection.disconnect();
        }

        // The reply is flattened rather than parsed. Braces, quotes and line breaks are removed,
        // and the remaining text is split on commas into pairs and on colons into key and value.
        // Example: {"a":"x","b":"60"} becomes a:x,b:60.
        String cleaned = StringHelper.replace(sResult, "{", "");
        cleaned = StringHelper.replace(cleaned, "}", "");
        cleaned = StringHelper.replace(cleaned, "\"", "");
        cleaned = StringHelper.replace(cleaned, "\n", "");
        cleaned = StringHelper.replace(cleaned, "\r", "");

        String[] kvs = StringHelper.split(cleaned, new String[]{","}, 0);
        for (String kvSet : kvs) {

            String[] kv = StringHelper.splitByChar(kvSet, ':');
            // Keys are trimmed and lowercased before lookup; values are trimmed and URL-decoded.
            String key = StringHelper.toLower(StringHelper.trim(kv[0]));
            String value = HttpUtility.urlDecode(StringHelper.trim(kv[1]));

            // The key's position in responseKeys picks the field: first is the token, second its
            // type, third its lifetime in seconds. Any other key is ignored.
            switch (responseKeys.indexOf(key)) {
                case 0:
                    accessToken = value;
                    break;
                case 1:
                    tokenType = value;
                    break;
                case 2:
                    seconds = com.aspose.email.internal.b.Base64Util.toInt32(value);
                    // Expiry is the current time plus the lifetime, copied into
                    // expirationDateTime. Example: 3600 read at 09:00:00 gives 10:00:00.
                    DateTime.getNow().addSeconds(seconds).CloneTo(expirationDateTime);
                    break;
                default:
                    break;
            }
        }

        //Log
        DebugLog.writeLine("");
        DebugLog.writeLine(StringDecoder.decode(new byte[]{}));
        DebugLog.writeLine(StringDecoder.decode(new byte[]{}));
        DebugLog.writeLine(StringDecoder.decode(new byte[]{}));
        // the token itself is masked so that it does not end up in the log
        DebugLog.writeLine(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{"***"}));
        DebugLog.writeLine(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{tokenType}));
        DebugLog.writeLine(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.hg.TypeHelper.toString(seconds)}));
        DebugLog.writeLine(StringDecoder.decode(new byte[]{}));
        DebugLog.writeLine("");

        return new OAuthToken(accessToken, expirationDateTime.Clone());
    }

    /**
     * Joins all lines without line separators, decoding with the platform default charset. The
     * stream is closed even if reading fails.
     */
    private String readStream(InputStream in) throws IOException {
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            StringBuilder sb = new StringBuilder();
            String s;
            while ((s = br.readLine()) != null)
                sb.append(s);

            br.close();
            return sb.toString();
        } finally {
            in.close();
        }
    }

    /**
     * The order of these three entries fixes the case numbers used by the switch in fetchToken.
     */
    private static final ContactSchema responseKeys = new ContactSchema(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
}
