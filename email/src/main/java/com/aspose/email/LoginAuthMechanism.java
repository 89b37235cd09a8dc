/*
 * Adds nothing to OAuthMechanism; SmtpConnection lists it as its own entry among the mechanisms.
 */
package com.aspose.email;

class LoginAuthMechanism extends OAuthMechanism
{
}
