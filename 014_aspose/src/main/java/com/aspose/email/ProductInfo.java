/*
 * Supplies the user-agent text, zcb.f followed by a space and "26.9", plus two static mode flags.
 */
package com.aspose.email;

class ProductInfo {
	static boolean debugMode = false;
	static boolean testMode = false;
	
		public static String getUserAgent() {
			return zcb.f + " " + "26.9";
		}		
	}
