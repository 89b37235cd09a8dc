/*
 * Empty abstract base class, extended by MapiMessageWriter, declaring no members of its own.
 */
package com.aspose.email;

abstract class MessageWriterBase
{
}
