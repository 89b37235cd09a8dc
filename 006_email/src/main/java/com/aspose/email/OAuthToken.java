package com.aspose.email;

import com.aspose.email.system.DateTime;

/** 
 Represents OAuth access token.
*/
public class OAuthToken
{
	private final int tokenType;
	private final String token;
	private final DateTime expirationTime = new DateTime();

	/** 
	 Constructor. Initializes a new instance of OAuthToken.
	 @param token OAuth access token
	*/
	public OAuthToken(String token)
	{
		this(token, 1, DateTime.MaxValue.Clone());
	}

	/** 
	 Constructor. Initializes a new instance of OAuthToken.
	 @param token OAuth access token
	 @param expirationDate a expiration date of the access token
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
	 Constructor. Initializes a new instance of OAuthToken.
	 @param tokenType a type of the access token
	 @param token OAuth access token
	*/
	public OAuthToken(String token, int tokenType, java.util.Date expirationDate)
	{
		this(token, tokenType, DateTime.fromJava(expirationDate));
	}

	OAuthToken(String token, int tokenType, DateTime expirationDate)
	{
		if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(token))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		this.tokenType = tokenType;
		this.token = token;
		expirationDate.CloneTo(expirationTime);
	}

	/** 
	 Gets a token type.
	*/
	public final int getTokenType()
	{
		return tokenType;
	}

	/** 
	 Gets an access token.
	*/
	public final String getToken()
	{
		return token;
	}

	/** 
	 Gets an expiration date of the access token.
	*/
	public final java.util.Date getExpirationDate()
	{
		return DateTime.toJava(getExpirationTime());
	}

	DateTime getExpirationTime()
	{
		return expirationTime;
	}

	/** 
	 Gets is the access token expired.
	*/
	public final boolean getExpired()
	{
		return DateTime.op_GreaterThanOrEqual(DateTime.getNow().toUniversalTime(),
			getExpirationTime().toUniversalTime());
	}

	@Override
	public boolean equals(Object obj)
	{
		OAuthToken other;
		if ((other = (OAuthToken) com.aspose.email.internal.lang.TypeCast.as(obj, OAuthToken.class)) == null)
		{
			return false;
		}
		if (com.aspose.email.internal.util.StringUtils.equals(getToken(), other.getToken()) &&
			getTokenType() == other.getTokenType())
		{
			return true;
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		return toString().hashCode();
	}

	@Override
	public String toString()
	{
		return com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[]{}),
			new Object[]{com.aspose.email.internal.lang.TypeCast.boxInt(tokenType), token, com.aspose.email.internal.lang.TypeCast.boxDateTime(expirationTime)});
	}
}
