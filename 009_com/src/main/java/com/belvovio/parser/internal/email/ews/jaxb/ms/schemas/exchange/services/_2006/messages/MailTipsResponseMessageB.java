package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

/**
 * Adds no members, unlike MailTipsResponseMessage, so it carries only ResponseMessage state.
 */
public class MailTipsResponseMessageB extends ResponseMessage
{
}
