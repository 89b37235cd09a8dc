/*
 * Declares resolving a nickname and an email address into a ResolvedContact.
 */
package com.aspose.email;

interface ContactResolver {
	ResolvedContact resolve(String nickname,
			String email);
}
