/*
 * Runtime field annotation carrying one required schemaName string.
 */
package com.aspose.email.services.ews.attribute;

@java.lang.annotation.Target(java.lang.annotation.ElementType.FIELD)
@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface EwsEnum {
	
	  String schemaName();
}
