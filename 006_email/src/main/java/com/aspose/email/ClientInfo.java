/*
 * Supplies the user-agent text that ApiClient sends with each request.
 */
package com.aspose.email;

class ClientInfo {
	public static boolean testMode = false;
	public static boolean debugMode = false;

	public static String getUserAgent() {
		return MapiFieldNames.ExchangeNameF + " 19.5";
	}
}
