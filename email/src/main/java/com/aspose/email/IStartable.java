/*
 * Single-method contract for anything that can be started with no arguments.
 */
package com.aspose.email;

interface IStartable
{
	void start();
}
