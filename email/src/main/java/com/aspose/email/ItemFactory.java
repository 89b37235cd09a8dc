/*
 * Creates a calendar parameter from a parameter name and value.
 */
package com.aspose.email;

interface ItemFactory
{
	CalendarParameter create(String name, String value);
}
