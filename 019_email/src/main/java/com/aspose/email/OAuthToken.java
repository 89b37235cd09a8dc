package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.TypeHelper;

/** 
 Represents an OAuth 2.0 access token.
*/
public class OAuthToken
{
	private final int tokenType;
	private final String token;
	private final com.aspose.email.system.DateTime expirationDate = new com.aspose.email.system.DateTime();

	/** 
	 Initializes a new instance of the <see cref="OAuthToken" /> class.
	 
	 @param token The token.
	*/
	public OAuthToken(String token)
	{
		this(token, 1, com.aspose.email.system.DateTime.MaxValue.Clone());
	}

	/** 
	 Initializes a new instance of the <see cref="OAuthToken" /> class.
	 
	 @param token The token.
	 @param expirationDate The expiration date.
	*/
	public OAuthToken(String token, java.util.Date expirationDate)
	{
		this(token, com.aspose.email.system.DateTime.fromJava(expirationDate));
	}

	/** 
	 Initializes a new instance of the <see cref="OAuthToken" /> class.
	 
	 @param token The token.
	 @param expirationDate The expiration date.
	*/
	OAuthToken(String token, com.aspose.email.system.DateTime expirationDate)
	{
		this(token, 0, expirationDate.Clone());
	}

	/** 
	 Initializes a new instance of the <see cref="OAuthToken" /> class.
	 
	 @param token The token.
	 @param tokenType Type of the token.
	 @param expirationDate The expiration date.
	*/
	public OAuthToken(String token, int tokenType, java.util.Date expirationDate)
	{
		this(token, tokenType, com.aspose.email.system.DateTime.fromJava(expirationDate));
	}

	/** 
	 Initializes a new instance of the <see cref="OAuthToken" /> class.
	 
	 @param token The token.
	 @param tokenType Type of the token.
	 @param expirationDate The expiration date.
	*/
	OAuthToken(String token, int tokenType, com.aspose.email.system.DateTime expirationDate)
	{
		if (StringHelper.isNullOrEmpty(token))
		{
			throw new AsposeArgumentException(zblm.a(new byte[]{}));
		}

		this.tokenType = tokenType;
		this.token = token;
		try {expirationDate.CloneTo(this.expirationDate);} finally{}
	}

	/** 
	 Gets the type of the token.
	 
	 @return The type of the token.
	*/
	public final int getTokenType()
	{
		return tokenType;
	}

	/** 
	 Gets the token.
	 
	 @return The token.
	*/
	public final String getToken()
	{
		return token;
	}

	/** 
	 Gets the expiration date.
	 
	 @return The expiration date.
	*/
	public final java.util.Date getExpirationDate()
	{
		return com.aspose.email.system.DateTime.toJava(getExpirationDateTime());
	}

	/** 
	 Gets the expiration date.
	 
	 @return The expiration date.
	*/
	com.aspose.email.system.DateTime getExpirationDateTime()
	{
		return expirationDate;
	}

	/** 
	 Determines whether this token is expired.
	 
	 @return <c>true</c> if expired; otherwise, <c>false</c>.
	*/
	public final boolean getExpired()
	{
		return !!(com.aspose.email.system.DateTime.op_GreaterThanOrEqual(com.aspose.email.system.DateTime.getNow().toUniversalTime(), getExpirationDateTime().toUniversalTime()));
	}

	/** 
	 Determines whether the specified object is equal to the current object.
	 
	 @param obj The object to compare with the current object.
	 @return true if the specified object  is equal to the current object; otherwise, false.
	*/
	@Override
	public boolean equals(Object obj)
	{
		OAuthToken bearerToken = TypeHelper.cast(obj, OAuthToken.class);
		if (bearerToken == null)
		{
			return false;
		}

		return StringHelper.equals(getToken(), bearerToken.getToken()) && getTokenType() == bearerToken.getTokenType();
	}

	/** 
	 Serves as a hash function for a particular type. 
	 
	 @return int A hash code for the current object.
	*/
	@Override
	public int hashCode()
	{
		return toString().hashCode();
	}

	/** 
	 Returns a <see cref="System.String" /> that represents this instance.
	 
	 @return A <see cref="System.String" /> that represents this instance.
	*/
	@Override
	public String toString()
	{
		return StringHelper.format(zblm.a(new byte[]{}), new Object[] {TypeHelper.box(tokenType), token, TypeHelper.box(expirationDate)});
	}
}
