/*
 * Subclasses ServiceConfiguration without adding members, so it carries only the inherited state.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

public class MailTipsWrapper extends ServiceConfiguration {
}
