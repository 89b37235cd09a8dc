/*
 * Adds nothing to PlainAuthenticator; SmtpConnectionPool uses it as one of its authenticators.
 */
package com.aspose.email;

class SmtpPlainAuthenticator extends PlainAuthenticator
{
}
