package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 
 This class provides access to OAuth token.
 
*/
public class OAuthToken
{
	/**
	 Initializes a new instance of the
	 <see cref="OAuthToken"/> class.
	 
	 @param token The token value.
	*/
	public OAuthToken(String token)
	{
		// Default expiration time is maximum
		this(token, 1, DateTime.MaxValue.Clone());
	}

	/**
	 Initializes a new instance of the
	 <see cref="OAuthToken"/> class.
	 
	 @param token The token value.
	 @param expirationDate The token expiration date.
	*/
	public OAuthToken(String token, java.util.Date expirationDate)
	{
		this(token, DateTime.fromJava(expirationDate));
	}

	OAuthToken(String token, DateTime expirationDate)
	{
		this(token, 0, expirationDate.Clone());
	}

	/**
	 Initializes a new instance of the
	 <see cref="OAuthToken"/> class.
	 
	 @param token The token value.
	 @param tokenType The token type.
	 @param expirationDate The token expiration date.
	*/
	public OAuthToken(String token, int tokenType, java.util.Date expirationDate)
	{
		this(token, tokenType, DateTime.fromJava(expirationDate));
	}

	OAuthToken(String token, int tokenType, DateTime expirationDate)
	{
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(token))
		{
			throw new AsposeArgumentException(ResourceStringReader.decodeString(new byte[] {}));
		}

		this.tokenType = tokenType;
		this.token = token;
		expirationDate.CloneTo(this.expirationDate);
	}

	private final int tokenType;
	public final int getTokenType()
	{
		return tokenType;
	}

	private final String token;
	public final String getToken()
	{
		return token;
	}

	private final DateTime expirationDate = new DateTime();
	public final java.util.Date getExpirationDate()
	{
		return DateTime.toJava(getExpirationDateTime());
	}

	DateTime getExpirationDateTime()
	{
		return expirationDate;
	}

	public final boolean getExpired()
	{
		return DateTime.op_GreaterThanOrEqual(DateTime.getNow().toUniversalTime(), getExpirationDateTime().toUniversalTime());
	}

	@Override
	public boolean equals(Object obj)
	{
		OAuthToken target = com.aspose.email.internal.types.TypeHelper.as(obj, OAuthToken.class);

		if (target == null)
		{
			return false;
		}

		// value compare
		return com.aspose.ms.System.StringHelper.areEqual(getToken(), target.getToken()) && getTokenType() == target.getTokenType();
	}

	@Override
	public int hashCode()
	{
		return toString().hashCode();
	}

	@Override
	public String toString()
	{
		return com.aspose.ms.System.StringHelper.format(ResourceStringReader.decodeString(new byte[] {}), new Object[] {com.aspose.email.internal.types.TypeHelper.boxInt(tokenType), getToken(), com.aspose.email.internal.types.TypeHelper.boxDateTime(expirationDate)});
	}
}
