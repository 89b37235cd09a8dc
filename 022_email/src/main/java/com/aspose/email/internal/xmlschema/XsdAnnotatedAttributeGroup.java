/*
 * Attribute group that also carries a SchemaGroup, created with each instance and exposed without
 * a setter.
 */
package com.aspose.email.internal.xmlschema;

public class XsdAnnotatedAttributeGroup extends XsdAttributeGroup {
	private SchemaGroup annotation = new SchemaGroup();

	public final SchemaGroup getAnnotation() {
		return annotation;
	}

}
