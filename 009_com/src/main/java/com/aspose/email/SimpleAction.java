/*
 * Declares one execute operation with no arguments and no result.
 */
package com.aspose.email;

interface SimpleAction
{
	void execute();
}
