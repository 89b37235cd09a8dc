/*
 * Declares a single parameterless action to execute.
 */
package com.aspose.email;

interface TaskAction {
	void execute();
}
