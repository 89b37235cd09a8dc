/*
 * Runtime type annotation giving an XML element name and a returnedByServer flag defaulting to
 * true.
 */
package com.aspose.email.services.ews.attribute;

@java.lang.annotation.Target(java.lang.annotation.ElementType.TYPE)
@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface ServiceObjectDefinition {
    java.lang.String xmlElementName();
    boolean returnedByServer() default true;
}
