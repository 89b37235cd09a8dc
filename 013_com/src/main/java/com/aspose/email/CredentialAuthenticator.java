/*
 * Declares an authenticator that is given a server and a context object, checks or logs in with a
 * network credential, and reports its connection.
 */
package com.aspose.email;

import com.aspose.email.system.NetworkCredential;

interface CredentialAuthenticator {
	void setServer(String value);

	NamedValue3 login(String name, NetworkCredential credential, Object userData);

	void setContext(Object value);

	MessageFlag getConnection();

	boolean authenticate(NetworkCredential credential);

	boolean isConnected();
}
