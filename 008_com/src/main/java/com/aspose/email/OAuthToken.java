/*
 * Holds an OAuth2 access token string with its type and expiration time. Every constructor funnels
 * into the three-argument DateTime constructor, which rejects a null or empty token;
 * java.util.Date inputs are first converted with DateTime.fromJava. getExpired compares the
 * current time with the stored expiry in UTC, and equality looks only at token text and type.
 */
package com.aspose.email;

import com.aspose.email.internal.objects.ObjectHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;

/**
 * Class to store the Authorization Access Token required for client authorization through oauth2 protocol
 *
 */
public class OAuthToken {
    private final int tokenType;
    private final String token;
    private final DateTime expirationDate = new DateTime();

    /**
     * Constructor to set the authorization token
     *
     * @param token - constant token
     */
    public OAuthToken(String token) {
        // With only a token given, the type is 1 and the expiry is DateTime.MaxValue.
        this(token, 1, DateTime.MaxValue.Clone());
    }

    public OAuthToken(String token, java.util.Date expirationDate) {
        this(token, DateTime.fromJava(expirationDate));
    }

    OAuthToken(String token, DateTime expirationDate) {
        // Supplying an expiry without a type sets the type to 0.
        this(token, 0, expirationDate.Clone());
    }

    public OAuthToken(String token, int tokenType, java.util.Date expirationDate) {
        this(token, tokenType, DateTime.fromJava(expirationDate));
    }

    OAuthToken(String token, int tokenType, DateTime expirationDate) {
        if (StringHelper.isNullOrEmpty(token)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        this.tokenType = tokenType;
        this.token = token;
        // expirationDate is final, so the incoming value is written into the existing field object
        // through CloneTo instead of reassigning the field.
        expirationDate.CloneTo(this.expirationDate);
    }

    /**
     * Returns OAuth token type
     */
    public final int getTokenType() {
        return tokenType;
    }

    /**
     * Returns the OAuth Token
     */
    public final String getToken() {
        return token;
    }

    /**
     * Returns the Expiration date
     */
    public final java.util.Date getExpirationDate() {
        return DateTime.toJava(getExpirationDateTime());
    }

    DateTime getExpirationDateTime() {
        return expirationDate;
    }

    /**
     * Checks if the token is expired. If true please refresh
     */
    public final boolean getExpired() {
        // Counts as expired once the current UTC time reaches or passes the expiry; equal times
        // count as expired.
        return DateTime.op_GreaterThanOrEqual(DateTime.getNow().toUniversalTime(), getExpirationDateTime().toUniversalTime());
    }

    @Override
    public boolean equals(Object obj) {
        OAuthToken tokenInfo;
        tokenInfo = ((obj instanceof OAuthToken) ? (OAuthToken) obj : (OAuthToken) null);
        if (tokenInfo == null) {
            return false;
        }
        // The expiration date is ignored here, so tokens that differ only in expiry are equal.
        return StringHelper.areEqual(getToken(), tokenInfo.getToken()) && getTokenType() == tokenInfo.getTokenType();
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {

        return StringHelper.format(StringDecoder.decode(new byte[]{}),
                new Object[]{ObjectHelper.box(tokenType), token, ObjectHelper.box(expirationDate)});
    }
}
