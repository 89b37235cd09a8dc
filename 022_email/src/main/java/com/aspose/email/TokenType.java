/*
 * Registers the two OAuth token kinds, access token as 0 and refresh token as 1, with the enum
 * registry so each value can be resolved by name.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 <p>Specifies an OAuth token type.</p>
*/
public final class TokenType extends Enum
{

	/** 
	 Access token.
	*/
	public static final int AccessToken = 0;
	/** 
	 Refresh token.
	*/
	public static final int RefreshToken = 1;

	static
	{
		Enum.register(new SimpleEnum(TokenType.class, Integer.class)
			{
				{
					addConstant(StringDecoder.decode(new byte[]{}), 0L);
					addConstant(StringDecoder.decode(new byte[]{}), 1L);
				}
			});
	}

	private TokenType()
	{
	}
}
