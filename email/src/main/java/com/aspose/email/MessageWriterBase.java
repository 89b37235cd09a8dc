/*
 * Empty abstract base that the message object writer extends; it declares no members.
 */
package com.aspose.email;

abstract class MessageWriterBase {
}
