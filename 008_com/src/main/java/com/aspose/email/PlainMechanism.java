/*
 * Declares an authenticator that inherits all behaviour from PlainAuthenticator unchanged.
 */
package com.aspose.email;

class PlainMechanism extends PlainAuthenticator {
}
