/*
 * Declares ProtectionRuleType as a ServiceConfiguration subtype with no added members.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

public class ProtectionRuleType extends ServiceConfiguration {
}
