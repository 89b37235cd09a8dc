/*
 * Memberless marker annotation on types, kept for runtime reflection.
 */
package com.aspose.email.services.ews.attribute;

@java.lang.annotation.Target(java.lang.annotation.ElementType.TYPE)
@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface Attachable
{
}
