/*
 * Declares a boolean active flag with a getter and a setter.
 */
package com.aspose.email;

interface Activatable
{
	boolean isActive();
	void setActive(boolean value);
}
