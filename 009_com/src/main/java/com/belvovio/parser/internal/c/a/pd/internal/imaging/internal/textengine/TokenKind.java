/*
 * Registers the ten token kind codes used by PdfToken, Binary 0 through Boolean 9, with EnumHelper
 * from a static initializer, so that a name can be looked up by its number, as PdfToken.toString
 * does.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.textengine;

/**
 * Token Kind
 */
final class TokenKind extends com.belvovio.parser.internal.c.a.pd.internal.lang.EnumHelper {
	
	private TokenKind() {
	}

	static {
		com.belvovio.parser.internal.c.a.pd.internal.lang.EnumHelper.register(new Registry());
	}

	private static final class Registry extends com.belvovio.parser.internal.c.a.pd.internal.lang.EnumHelper.EnumBase {
		Registry() {
			super(TokenKind.class, Integer.class);
			
			addConstant("Binary", 0L);
			addConstant("StartList", 1L);
			addConstant("EndList", 2L);
			addConstant("StartDict", 3L);
			addConstant("EndDict", 4L);
			addConstant("MapKey", 5L);
			addConstant("Whitespace", 6L);
			addConstant("Integer", 7L);
			addConstant("Double", 8L);
			addConstant("Boolean", 9L);
		}
	}
}
