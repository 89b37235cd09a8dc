package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

/**
 * Adds no members of its own; all state comes from ServiceConfiguration.
 */
public class ProtectionRuleType extends ServiceConfiguration {
}
