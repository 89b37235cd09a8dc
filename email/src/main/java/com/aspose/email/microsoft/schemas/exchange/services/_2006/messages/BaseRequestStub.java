/*
 * Empty concrete subclass of BaseRequestType that adds no fields or methods.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

public class BaseRequestStub extends BaseRequestType
{
}
