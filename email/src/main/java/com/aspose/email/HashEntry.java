/*
 * Adds nothing to CharacterStyle; the constructor passes all six arguments straight through.
 */
package com.aspose.email;

class HashEntry extends CharacterStyle
{
	HashEntry(short major, short minor, char separator, short flags, boolean enabled, String label)
	{
		super(major, minor, separator, flags, enabled, label);
	}
}
