/*
 * Registers six constants, valued 0 through 5 in order, with names produced by StringDecoder, for
 * an enum of the given underlying type. The values are consecutive and start at zero.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class ModeKind extends Enum$SimpleEnum {

	ModeKind(Class enumType, Class underlyingType) {
		super(enumType, underlyingType);
		
		 addConstant(StringDecoder.decode(new byte[] {  }), 0);
		 addConstant(StringDecoder.decode(new byte[] {  }), 1);
		 addConstant(StringDecoder.decode(new byte[] {  }), 2);
		 addConstant(StringDecoder.decode(new byte[] {  }), 3);
		 addConstant(StringDecoder.decode(new byte[] {  }), 4);
		 addConstant(StringDecoder.decode(new byte[] {  }), 5);
	}

}
