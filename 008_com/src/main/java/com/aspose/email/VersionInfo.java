/*
 * Builds the user-agent text: the product name, a space, then the fixed version "19.6".
 */
package com.aspose.email;

class VersionInfo {
	public static boolean strictMode = false;
	public static boolean testMode = false;

	public static String getUserAgent() {
		return new StringBuilder().append(Product.name).append(" ").append("19.6").toString();
	}
}
