package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

/// 
/// The FindMailboxStatisticsByKeywordsResponseMessageType complex type defines the contents of the response returned from a FindMailboxStatisticsByKeywords operation.
/// 
public class FindMailboxStatisticsByKeywordsResponseMessage extends ResponseMessage {
}
