/*
 * ResponseMessage subtype that declares no members of its own.
 */
package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

public class DisconnectResponseMessageBase
    extends ResponseMessage
{


}
