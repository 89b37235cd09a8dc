package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

/// 
///	The CreateManagedFolderResponseMessageType complex type defines the response returned from a CreateManagedFolder operation.
/// 
public class CreateManagedFolderResponseMessage extends ResponseMessage {
}
