/*
 * Signals a cancelled operation with a fixed message.
 */
package com.belvovio.parser.internal.exceptions2;

public class OperationCanceledException extends SystemException2
{
	public OperationCanceledException() {
		super("The operation was canceled.");
	}
}
