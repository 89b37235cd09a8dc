/*
 * Represents an OAuth token string with a type and an expiration time, all fixed once constructed.
 * The public constructors convert java.util.Date to the internal DateTime. Every path ends in the
 * package-private three-argument constructor, which rejects a null or empty token and fills the
 * expiration field from the argument. getExpired compares the current time with the expiration in
 * universal time, and equality uses only the token text and type.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.conversion.TypeCaster;
import com.aspose.email.system.DateTime;

import java.util.Date;

/// <summary>
/// OAuth Token
/// </summary>
public class OAuthToken {
    private final int tokenType;
    private final String token;
    private final DateTime expirationDate;

    /// <summary>
    /// Initializes a new instance of the <see cref="Com.Aspose.Email.OAuthToken"/> class.
    /// </summary>
    /// <param name="token">OAuth token.</param>
    public OAuthToken(String token) {
        // Without an expiration, the token gets type 1 and the maximum DateTime, so its expiry
        // lies at the far end of the date range.
        this(token, 1, DateTime.MaxValue.Clone());
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="Com.Aspose.Email.OAuthToken"/> class.
    /// </summary>
    /// <param name="token">OAuth token.</param>
    /// <param name="expirationDate">Expiration date.</param>
    public OAuthToken(String token, Date expirationDate) {
        this(token, DateTime.fromJava(expirationDate));
    }

    OAuthToken(String token, DateTime expirationDate) {
        // A token given only an expiration date gets type 0.
        this(token, 0, expirationDate.Clone());
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="Com.Aspose.Email.OAuthToken"/> class.
    /// </summary>
    /// <param name="token">OAuth token.</param>
    /// <param name="tokenType">Token type.</param>
    /// <param name="expirationDate">Expiration date.</param>
    public OAuthToken(String token, int tokenType, Date expirationDate) {
        this(token, tokenType, DateTime.fromJava(expirationDate));
    }

    OAuthToken(String token, int tokenType, DateTime expirationDate) {
        // The final field gets its own DateTime here and is filled from the argument through
        // CloneTo after the token check passes.
        this.expirationDate = new DateTime();
        if (StringUtil.isNullOrEmpty(token)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        this.tokenType = tokenType;
        this.token = token;
        expirationDate.CloneTo(this.expirationDate);
    }

    public final int getTokenType() {
        return this.tokenType;
    }

    public final String getToken() {
        return this.token;
    }

    public final Date getExpirationDate() {
        return DateTime.toJava(this.getExpirationDateTime());
    }

    DateTime getExpirationDateTime() {
        return this.expirationDate;
    }

    public final boolean getExpired() {
        // Both sides are converted to universal time so they compare on one scale; the moment
        // equal to the expiration already counts as expired.
        return DateTime.op_GreaterThanOrEqual(DateTime.getNow().toUniversalTime(), this.getExpirationDateTime().toUniversalTime());
    }

    @Override
    public boolean equals(Object obj) {
        OAuthToken token = TypeCaster.cast(obj, OAuthToken.class);
        // When the cast yields null, the result is false.
        if (token == null) {
            return false;
        }

        // Expiration is ignored, so two tokens with the same text and type are equal even when
        // they expire at different times.
        return StringUtil.equals(this.getToken(), token.getToken()) && this.getTokenType() == token.getTokenType();
    }

    @Override
    public int hashCode() {
        // Hashes the formatted text, which includes the type, the token and the expiration.
        return this.toString().hashCode();
    }

    @Override
    public String toString() {
        return StringUtil.format(StringDecoder.decode(new byte[]{}), TypeCaster.toIntString(this.tokenType), this.token, TypeCaster.toDateTimeString(this.expirationDate));
    }
}
