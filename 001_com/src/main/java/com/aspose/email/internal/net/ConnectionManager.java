/*
 * Hands out shared network connections from a process-wide cache, keyed by the requested host, the
 * proxy address when one is used, and whether the proxy connection is persistent.
 * acquireConnection builds that key, returns a cached connection if one exists, and otherwise
 * creates, configures and stores a new one, all while holding the cache lock. Static fields hold
 * the timeout, keep-alive, pipelining, redirect and retry values that are copied into each new
 * connection. Changing them later affects only connections created afterwards. The static
 * initializer creates the shared hasher that acquireConnection uses to derive each connection's
 * hash.
 */
package com.aspose.email.internal.net;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;

/**
 * Network connection manager.
 * 
 */
public class ConnectionManager {

	/**
	 * Shared by all callers; acquireConnection reads and writes it only inside a block
	 * synchronized on this object.
	 */
	private static com.aspose.email.internal.collections.Hashtable connectionCache = new com.aspose.email.internal.collections.Hashtable();

	private static ConnectionHandler defaultHandler = new DefaultConnectionHandler();

	private static int maxConnectionsPerHost = 2;

	/**
	 * Passed to the constructor of every new Connection.
	 */
	private static int connectionTimeout = 100000;

	/**
	 * A value of zero or less turns off the size check in acquireConnection; a positive value
	 * makes the call fail once the cache holds that many entries.
	 */
	private static int maxPoolSize = 0; // Unlimited

	private static boolean enabled = false;

	private static int maxHeaderLength = 240;

	/**
	 * These package-level settings are read only when a connection is created, so a cached
	 * connection keeps the values it was built with.
	 */
	static boolean keepAlive = false;

	static boolean pipelining;

	static com.aspose.email.internal.proxy.ProxySettings proxy;

	static boolean allowRedirect;

	static int retryCount;

	static int retryDelay;

	static com.aspose.email.internal.hashing.StringHasher hasher;

	private static Channel primaryChannel;

	private static Channel secondaryChannel;

	static
	{
		// Runs at class load, so the hasher exists before acquireConnection can use it.
		hasher = new com.aspose.email.internal.hashing.StringHasher(null);
		maxConnectionsPerHost = ((hasher != null) ? com.aspose.email.internal.conversion.BitHelper.toInt(Long.valueOf(hasher.hash(CommonStrings.decrypt(""))), 10) : maxConnectionsPerHost);
	}



	/**
	 * Get default connection handler
	 */
	@Deprecated
	public static ConnectionHandler getDefaultHandler() {
		return defaultHandler;
	}


	/**
	 * Check if the manager is enabled.
	 */

	public static boolean getEnabled() {
		return enabled;
	}



	/**
	 * Get maximum header length.
	 */

	public static int getMaxHeaderLength() {
		return maxHeaderLength;
	}



	/**
	 * Get or set the proxy.
	 */

	public static com.aspose.email.internal.proxy.ProxySettings getProxy() {
		return proxy;
	}

	/**
	 * Get or set the proxy.
	 */
	public static void setProxy(com.aspose.email.internal.proxy.ProxySettings value) {
		proxy = value;
	}

	/**
	 * Get connection from pool or create new one.
	 * 
	 * @return {@link Connection}
	 */
	public static Connection acquireConnection(com.aspose.email.internal.convert.Uri uri, ProxySelector proxySelector) {
		// A null uri is rejected before the cache is touched.
		if (uri == null)
			throw new ArgumentNullException((NetStrings.decrypt("")));

		boolean proxied;
		boolean persistentProxyConnection = false;
		// Built from the requested scheme and authority before any proxy substitution, so the path
		// and query are dropped and requests to different paths on one host share a key.
		com.aspose.email.internal.convert.Uri tunnelUri = new com.aspose.email.internal.convert.Uri(com.aspose.email.internal.convert.StringUtil.concatAll(new String[] { uri
				.getScheme(), (NetStrings.decrypt("")), uri.getAuthority() }));

		// The assignment inside the condition makes proxied true only when a selector is given and
		// it does not bypass this uri.
		if (proxied = proxySelector != null && !proxySelector.isBypassed(uri)) {
			// The flag first records the requested scheme, then, after uri is replaced by the
			// proxy address, survives only if the proxy scheme also matches. A proxy with an
			// unexpected scheme is refused unless the requested scheme matched.
			persistentProxyConnection = (NetStrings.decrypt("").equals(uri.getScheme()));
			uri = proxySelector.getProxy(uri);
			if (!(NetStrings.decrypt("").equals(uri.getScheme())) && !persistentProxyConnection)
				throw new NotSupportedException((NetStrings.decrypt("")));

			persistentProxyConnection = persistentProxyConnection
					&& (NetStrings.decrypt("").equals(uri.getScheme()));
		}

		// When proxied this is the proxy's scheme and authority; otherwise it equals tunnelUri.
		com.aspose.email.internal.convert.Uri destinationUri = new com.aspose.email.internal.convert.Uri(com.aspose.email.internal.convert.StringUtil.concatAll(new String[] { uri
				.getScheme(), (NetStrings.decrypt("")), uri.getAuthority() }));

		Connection connection = null;
		// The proxy part is null for direct connections, so a direct and a proxied connection to
		// the same host are cached separately.
		ConnectionKey connectionKey = new ConnectionKey(tunnelUri, proxied ? destinationUri
				: null, persistentProxyConnection);

		synchronized (connectionCache) {
			connection = com.aspose.email.internal.conversion.BitHelper.castAs(connectionCache.get_Item(connectionKey), Connection.class);
			// A cached connection is returned as is, even if the global settings changed after it
			// was created.
			if (connection != null)
				return connection;

			// Checked only after the lookup, so existing entries are still returned when the pool
			// is full.
			if (maxPoolSize > 0 && connectionCache.size() >= maxPoolSize)
				throw new InvalidOperationException((NetStrings.decrypt("")));

			// Calculate the hash
			String canonicalName = destinationUri.toString();
			int hash = com.aspose.email.internal.conversion.BitHelper.toInt(Long.valueOf(hasher.hash(canonicalName)), 10);

			// Create a new Connection
			connection = new Connection(destinationUri, hash, connectionTimeout);
			// All settings are applied while the lock is held, so no other caller can take the
			// connection from the cache before it is fully configured.
			connection.setKeepAlive(keepAlive);
			connection.setPipelining(pipelining);
			connection.setProxied(proxied);
			connection.setPersistentProxyConnection(persistentProxyConnection);
			connection.configureRetries(allowRedirect, retryCount, retryDelay);

			// Add connection To pool
			connectionCache.addItem(connectionKey, connection);
			return connection;
		}
	}

	/**
	 * Gets the primary channel.
	 * 
	 * @return Returns {@link Channel}
	 * 
	 */
	public static Channel getPrimaryChannel() {
		return primaryChannel;
	}


	/**
	 * Gets the secondary channel.
	 * 
	 * @return Returns {@link Channel}
	 * 
	 */
	public static Channel getSecondaryChannel() {
		return secondaryChannel;
	}

}
