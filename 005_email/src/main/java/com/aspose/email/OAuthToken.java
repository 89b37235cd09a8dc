package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;

import java.util.Date;

/**
 Access token used for OAuth2 authentication.
*/
public class OAuthToken
{

	OAuthToken(String token, int tokenType, DateTime expirationDate)
	{
		if (StringHelper.isNullOrEmpty(token))
		{
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}

		this.tokenType = tokenType;
		this.token = token;

		expirationDate.CloneTo(this.expirationDate);
	}

	final private int tokenType;
	final private String token;
	final private DateTime expirationDate = new DateTime();

	/**
	 Gets the type of the token.
	*/
	public final int getTokenType()
	{
		return tokenType;
	}

	/**
	 Get the token.
	*/
	public final String getToken()
	{
		return token;
	}

	/**
	 Expiration date of the token.
	*/
	public final Date getExpirationDate()
	{
		return DateTime.toJava(getExpirationDateTime());
	}

	DateTime getExpirationDateTime()
	{
		return expirationDate;
	}

	/**
	 Indicates if the token has been expired.
	*/
	public final boolean getExpired()
	{
		return DateTime.op_GreaterThanOrEqual(DateTime.getNow().toUniversalTime(), getExpirationDateTime().toUniversalTime());
	}

	/**
	 Initializes a new instance with default type and expiration date.
	 
	 @param token Token string.
	*/
	public OAuthToken(String token)
	{
		this(token, 1, DateTime.MaxValue.Clone());
	}

	/**
	 Initializes a new instance with default type.
	 
	 @param token Token string.
	 
	*/
	public OAuthToken(String token, Date expirationDate)
	{
		this(token, DateTime.fromJava(expirationDate));
	}

	/**
	 Initializes a new instance with default type.
	 
	 @param token Token string.
	 
	*/
	OAuthToken(String token, DateTime expirationDate)
	{
		this(token, 0, expirationDate.Clone());
	}

	/**
	 Initializes a new instance.
	 
	 @param token Token string.
	 
	 @param tokenType Token type.
	 
	*/
	public OAuthToken(String token, int tokenType, Date expirationDate)
	{
		this(token, tokenType, DateTime.fromJava(expirationDate));
	}

	/**
	 Returns a value indicating whether this instance is equal to a specified object.
	 
	 @param obj An object to compare with this instance.
	 @return True if obj is an instance of this class and is equal to the value
	  of this instance; otherwise, False.
	*/
	@Override
	public boolean equals(Object obj)
	{
		OAuthToken that = com.aspose.email.internal.util.TypeCast.safeCast(obj, OAuthToken.class);
		if (that == null)
		{
			return false;
		}

		return StringHelper.areEqual(getToken(), that.getToken()) && getTokenType() == that.getTokenType();
	}

	/**
	 Returns the hash code for this instance.
	 
	 @return A 32-bit signed integer hash code.
	*/
	@Override
	public int hashCode()
	{
		return toString().hashCode();
	}

	/**
	 Returns a string with the token type, the token and the expiration date.
	 
	 @return A String describing this instance.
	*/
	@Override
	public String toString()
	{
		return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.util.TypeCast.box(tokenType), token, com.aspose.email.internal.util.TypeCast.box(expirationDate)});
	}

}
