/*
 * Declares a settable index together with the count it ranges over.
 */
package com.aspose.email;

interface IndexCursor {
	int getIndex();

	void setIndex(int value);

	int getCount();
}
