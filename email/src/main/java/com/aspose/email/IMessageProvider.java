/*
 * AuthHandler subtype declared with an empty body, adding no members.
 */
package com.aspose.email;

interface IMessageProvider extends AuthHandler
{
}
