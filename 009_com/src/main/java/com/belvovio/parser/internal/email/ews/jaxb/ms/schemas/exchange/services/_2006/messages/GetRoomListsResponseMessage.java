/*
 * Declares a memberless ResponseMessage subclass whose contents all come from inheritance.
 */
package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

public class GetRoomListsResponseMessage extends ResponseMessage {

}
