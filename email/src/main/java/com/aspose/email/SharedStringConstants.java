/*
 * Holds six string constants that are decoded once when the class is initialised. They are
 * package-private so other classes in this package can read them.
 */
package com.aspose.email;

class SharedStringConstants {
	 static final String firstValue;
	 static final String secondValue;
	 static final String thirdValue;
	 static final String fourthValue;
	 static final String fifthValue;
	 static final String sixthValue;

	 static {
        firstValue = ByteStrings.decode(new byte[] {});
        secondValue = ByteStrings.decode(new byte[] {});
        thirdValue = ByteStrings.decode(new byte[] {});
        fourthValue = ByteStrings.decode(new byte[] {});
        fifthValue = ByteStrings.decode(new byte[] {});
        sixthValue = ByteStrings.decode(new byte[] {});
    }
}
