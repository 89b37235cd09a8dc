package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

/// 
///	The CreateItemResponseMessageType complex type defines the contents of the response returned from a CreateItem operation.
/// 
public class CreateItemResponseMessage extends ResponseMessage {
}
