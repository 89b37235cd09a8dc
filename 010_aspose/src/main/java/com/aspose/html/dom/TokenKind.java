/*
 * Integer constants for token kinds, adding a null kind beyond the four in NodeKind, registered
 * with EnumBase through EnumTypeInfoInt when the class loads.
 */
package com.aspose.html.dom;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class TokenKind extends EnumBase {   

	private TokenKind() {}
	
    public static final int TOKEN_NONE = 0; 
    public static final int TOKEN_STRING = 1; 
    public static final int TOKEN_NUMBER = 2; 
    public static final int TOKEN_BOOLEAN = 3; 
    public static final int TOKEN_NULL = 4; 
	
	static {
		EnumBase.register(new EnumTypeInfoInt(TokenKind.class, Integer.class));
    }
}
