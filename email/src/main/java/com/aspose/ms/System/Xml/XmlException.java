/*
 * Unchecked exception with no members of its own beyond a serialization version id.
 */
package com.aspose.ms.System.Xml;

public class XmlException extends java.lang.RuntimeException 
{
	private static final long serialVersionUID = 4342863750139088317L;
}
