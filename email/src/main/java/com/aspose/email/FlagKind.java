/*
 * Registers two constants, valued 0 and 1, with names produced by StringDecoder, for an enum of
 * the given underlying type.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class FlagKind extends Enum$SimpleEnum {
	
	FlagKind(Class enumType, Class underlyingType) {
		super(enumType, underlyingType);
		
		 addConstant(StringDecoder.decode(new byte[] {  }), 0);
		 addConstant(StringDecoder.decode(new byte[] {  }), 1);
	}
}
