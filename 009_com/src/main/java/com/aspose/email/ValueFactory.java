/*
 * Abstract factory turning a string value, parameters and raw text into a PropertyBase.
 */
package com.aspose.email;

abstract class ValueFactory {
	public abstract PropertyBase create(String stringValue, PropertyParameters encoding,
			String rawText);
}
