/*
 * Contract with a settable int position and a read-only int limit.
 */
package com.aspose.email;

interface IPositionTracker
{
	int getPosition();

	void setPosition(int value);

	int getLimit();
}
