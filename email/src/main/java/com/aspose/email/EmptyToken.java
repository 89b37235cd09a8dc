/*
 * Adds no members of its own and relies entirely on what Token provides.
 */
package com.aspose.email;

final class EmptyToken extends Token
{
}
