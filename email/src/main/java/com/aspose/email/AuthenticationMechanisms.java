/*
 * Holds one credentials mechanism name, decoded when the class loads.
 */
package com.aspose.email;

class AuthenticationMechanisms {
	public static final String credentialsMechanism = EncodedStrings.decode(new byte[] {});
}
