/*
 * Restriction component whose constructor marks it with kind 5.
 */
package com.aspose.email.internal.xmlschema;

public class XsdRestrictionType extends XsdRestrictionBase {
	public XsdRestrictionType() {
		setKind(5);
	}
}
