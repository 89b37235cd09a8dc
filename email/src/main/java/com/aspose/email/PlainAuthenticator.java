/*
 * Builds the whole PLAIN answer in one call, so the result is always marked complete and no state
 * is kept between calls.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64Converter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.internal.text.ByteEncoding;
import com.aspose.email.system.collections.Hashtable;

class PlainAuthenticator extends AbstractNotNullFilter implements IStreamProvider {
	private Hashtable lockObject = new Hashtable();

	@Override
	public AuthResult create(String responseText, NetworkCredential cred, Object token) {
		synchronized (lockObject) {
			String userName = cred.getUserName();
			String domain = cred.getDomain();
			if (domain != null && domain.length() > 0) {
				userName = StringHelper.concat(new String[] { domain, "\\", userName });
			}

			String authString = Base64Converter.toBase64String(ByteEncoding.getDefault()
				.getBytes(StringHelper.concat(new String[] { "\0", userName, "\0", cred.getPassword() })));

			return new AuthResult(authString, true);
		}
	}

	@Override
	public String getName() {
		return "PLAIN";
	}
}
