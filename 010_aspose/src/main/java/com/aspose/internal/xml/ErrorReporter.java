/*
 * Receives parse problems at three levels of severity: warning, error and fatal error.
 */
package com.aspose.internal.xml;

public interface ErrorReporter
{

	void warning(XmlParseException _exception);

	void error(XmlParseException _exception);

	void fatalError(XmlParseException _exception);
}
