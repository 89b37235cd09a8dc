/*
 * Response type that adds no members to what ResponseMessage already carries.
 */
package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

public class RemoveImGroupResponseMessage extends ResponseMessage {
}
