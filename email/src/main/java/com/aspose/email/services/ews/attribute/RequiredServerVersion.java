/*
 * Runtime annotation on types, fields and methods recording one required ExchangeVersion value,
 * readable through reflection.
 */
package com.aspose.email.services.ews.attribute;

@java.lang.annotation.Target(
{ java.lang.annotation.ElementType.TYPE, java.lang.annotation.ElementType.FIELD, java.lang.annotation.ElementType.METHOD })
@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface RequiredServerVersion {
    com.aspose.email.services.ews.core.enumeration.misc.ExchangeVersion version();
}
