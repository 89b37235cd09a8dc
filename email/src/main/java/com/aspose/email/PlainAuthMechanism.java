/*
 * Adds nothing to PlainAuthenticator and appears as a distinct type in SmtpConnection's mechanism
 * list.
 */
package com.aspose.email;

class PlainAuthMechanism extends PlainAuthenticator
{
}
