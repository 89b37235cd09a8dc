package com.aspose.email;

/**
 * Handles a field (a named placeholder) that an RTF body writer meets in the content.
 */
interface FieldHandler
{
	/**
	 * @param fieldName the name of the field.
	 * @param position the number of characters written before the field.
	 * @return true when the field was handled (the writer then leaves it out).
	 */
	boolean handle(String fieldName, int position);
}
