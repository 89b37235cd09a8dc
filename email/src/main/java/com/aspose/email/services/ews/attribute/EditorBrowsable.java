/*
 * Runtime annotation on types, fields and methods carrying one required EditorBrowsableState value
 * that reflection can read.
 */
package com.aspose.email.services.ews.attribute;

@java.lang.annotation.Target({ java.lang.annotation.ElementType.TYPE,
		java.lang.annotation.ElementType.FIELD,
		java.lang.annotation.ElementType.METHOD })
@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface EditorBrowsable {
	com.aspose.email.services.ews.core.enumeration.attribute.EditorBrowsableState state();
}
