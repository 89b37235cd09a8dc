/*
 * Contract for stepwise work that can advance, reset and report completion.
 */
package com.aspose.email;

interface IPausable
{
    boolean isDone();

	void reset();
	void advance();
}
