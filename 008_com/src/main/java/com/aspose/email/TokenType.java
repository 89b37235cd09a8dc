/*
 * Integer constants that tell an OAuth access token from a refresh token, registered with the
 * shared enum helper so values 0 and 1 carry names.
 */
package com.aspose.email;

/**
* Represents OAuth token type.
*/
public final class TokenType extends com.aspose.email.system.Enum {
	private TokenType() { }
	
	/**
	* Access token.
	*/
	public static final int AccessToken = 0;

	/**
	* Refresh token.
	*/
	public static final int RefreshToken = 1;

	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(TokenType.class, Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
			}
		});
	}
}
