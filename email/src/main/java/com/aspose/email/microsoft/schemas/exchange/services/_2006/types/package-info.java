/**
 * Binds this package's types to the Exchange types namespace, with namespace-qualified elements.
 */
@javax.xml.bind.annotation.XmlSchema(namespace = "http://schemas.microsoft.com/exchange/services/2006/types", elementFormDefault = javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;
