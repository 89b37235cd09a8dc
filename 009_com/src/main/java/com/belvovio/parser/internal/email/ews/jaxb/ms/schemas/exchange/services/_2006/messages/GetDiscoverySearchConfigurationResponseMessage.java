/*
 * Declares no members of its own, so it carries only what ResponseMessage defines.
 */
package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

public class GetDiscoverySearchConfigurationResponseMessage
        extends ResponseMessage {
}
