/*
 * Declares getters for an IMAP session's host, port, security and authentication flags, user name,
 * password, mailbox, stream and capabilities, plus a string property map with lookup by key.
 */
package com.aspose.email;

import com.aspose.email.internal.core.RequestContext;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.io.Stream;

interface ImapSession {
	boolean isAuthenticated();

	String getHost();

	boolean isSecure();

	String getMailbox();

	String getUserName();

	Stream getStream();

	RequestContext getCapabilities();

	IGenericDictionary<String, String> getProperties();

	int getPort();

	String getPassword();

	String getProperty(String key);
}
