/*
 * Empty abstract base that MsgFileWriter extends; it declares no members.
 */
package com.aspose.email;

abstract class MsgWriterBase
{
}
