/*
 * Response type with no members and no JAXB annotations of its own, so default mapping applies.
 */
package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

public class UnpinTeamMailboxResponseMessage extends ResponseMessage
{
}
