/*
 * Multicast delegate base whose subclasses check a text and integer pair.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class ResultCheckDelegate extends MulticastDelegate
{
	public abstract boolean check(String text, int value);
}
