/*
 * Adds nothing to LoginAuthenticator; SmtpConnectionPool uses it as one of its authenticators.
 */
package com.aspose.email;

class SmtpLoginAuthenticator extends LoginAuthenticator
{
}
