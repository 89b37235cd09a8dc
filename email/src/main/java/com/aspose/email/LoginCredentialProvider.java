/*
 * Produces the successive replies of a login exchange from network credentials, caching
 * credentials per context object between calls. login decodes the incoming text with the spec.
 * With no decoded text, it either answers with the cached password and drops that cache entry, or
 * caches the given credentials and answers with the encoded user name. With decoded text, the
 * normalized upper-case form is looked up in a fixed table to choose between the encoded user name
 * and the encoded password. Every cache access happens while holding the lock on the cache.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.generic.Dictionary;

class LoginCredentialProvider extends AuthenticatorBase {
	private static final FieldMap charTable = new FieldMap(com.aspose.email.ResourceStringDecoder.decode(
			new byte[] {}),
			com.aspose.email.ResourceStringDecoder.decode(new byte[] {}),
			com.aspose.email.ResourceStringDecoder.decode(new byte[] {}),
			com.aspose.email.ResourceStringDecoder.decode(new byte[] {}),
			com.aspose.email.ResourceStringDecoder.decode(new byte[] {}),
			com.aspose.email.ResourceStringDecoder.decode(new byte[] {}));

	/**
	 * Holds credentials between the first and second call for the same context; an entry is
	 * removed as soon as its password has been returned.
	 */
	private final Dictionary<Object, NetworkCredential> credentialCache = new Dictionary<Object, NetworkCredential>();

	public LoginCredentialProvider() {
	}

	@SuppressWarnings("incomplete-switch")
	public NamedValue3 login(String userName, NetworkCredential credentials, Object context) {
		String cacheEntry = null;
		if (!StringExtensions.isNullOrEmpty(userName)) {
			if (userName.charAt(0) == '+')
				userName = StringExtensions.normalize(StringExtensions.substring(userName, 0, 1));

			byte[] bytes = ByteStringConverter.toBytes(userName);
			cacheEntry = this.getSpec().decode(bytes);
		}

		synchronized (credentialCache) {
			if (StringExtensions.isNullOrEmpty(cacheEntry)) {
				NetworkCredential[] interim = new NetworkCredential[] { null };
				credentialCache.tryGetValue(context, interim);
				NetworkCredential cachedCredentials = interim[0];
				if (cachedCredentials != null) {
					credentialCache.removeItemByKey(context);
					String password = ByteStringConverter.fromBytes(this.getSpec().encode(cachedCredentials.getPassword()));
					return new NamedValue3(password, true);
				} else if (credentials == null)
					return null;
				else {
					credentialCache.addItem(context, credentials);
					String userNameString = credentials.getUserName();
					String domain = credentials.getDomain();
					if (!StringExtensions.isNullOrEmpty(domain)) {
						userNameString = StringExtensions.concat(new String[] { domain, "\\", userNameString });
					}

					String encodedUser = ByteStringConverter.fromBytes(this.getSpec().encode(userNameString));
					return new NamedValue3(encodedUser, false, encodedUser);
				}
			} else {
				switch (charTable.lookup(StringExtensions.toUpperCase(StringExtensions.normalize(StringExtensions.replace(
						StringExtensions.replace(cacheEntry, "\"", ""), "", ""))))) {
				// Table entries 0 to 3 ask for the user name, which is built and encoded the same
				// way as on a first call without decoded text.
				case 0, 1, 2, 3 -> {
					String userNameString = credentials.getUserName();
					String domain = credentials.getDomain();
					if (!StringExtensions.isNullOrEmpty(domain)) {
						userNameString = StringExtensions.concat(new String[] { domain, "\\", userNameString });
					}

					String encodedUser = ByteStringConverter.fromBytes(this.getSpec().encode(userNameString));
					return new NamedValue3(encodedUser, false, encodedUser);
				}
				case 4, 5 -> {
					String encodedPassword = ByteStringConverter.fromBytes(this.getSpec().encode(credentials.getPassword()));
					// The copy meant for logging stays the encoded empty text unless credential
					// logging is enabled, in which case it equals the encoded password.
					String dumpedPassword = ByteStringConverter.fromBytes(this.getSpec().encode(Formatter.emptyText));
					if (EmailClient.showCredentialsInLog)
						dumpedPassword = encodedPassword;
					return new NamedValue3(encodedPassword, true, dumpedPassword);
				}
				default -> throw new ImapException("Unknown value: {0}", cacheEntry);
				}
			}
		}
	};

	@Override
	public MessageFlag getConnection() {
		return MessageFlag.Flag1;
	}
}
