/*
 * Declares a listener that can restart, check for an entry and dispatch it.
 */
package com.aspose.email;

interface ImapListener {
	void restart();

	boolean checkEntry();

	void dispatchEntry();
}
