/*
 * Declares an empty BaseRequest subclass that adds no fields or behavior.
 */
package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

public class EmailsProduct extends BaseRequest {
}
