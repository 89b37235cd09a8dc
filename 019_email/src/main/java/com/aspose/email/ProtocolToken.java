/*
 * Holds an immutable code, text and symbol for one protocol token. toString formats the type
 * expected for the code, the code itself, the symbol and the text, in that order.
 */
package com.aspose.email;

import com.aspose.email.internal.common.CodeExtensions;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.helpers.TypeHelper;

class ProtocolToken
{
	ProtocolToken(int code, String text, char symbol)
	{
		this.code = code;
		this.text = text;
		this.symbol = symbol;
	}
	
	private final String text;
	final String getText()
	{
		return this.text;
	}
	
	private final int code;
	final int getCode()
	{
		return this.code;
	}
	
	private final char symbol;
	final char getSymbol()
	{
		return this.symbol;
	}

	@Override
	public String toString()
	{
		return StringHelper.format(StringDecoder.decode(new byte[]{}),
				new Object[] { TypeHelper.box(CodeExtensions.expectedType(getCode())), TypeHelper.box(getCode()), TypeHelper.box(getSymbol()), getText() });
	}
}
