/*
 * Abstract base type that implements MapiPropertyWriter2 and declares no members.
 */
package com.aspose.email;

abstract class AbstractFormatSpec implements MapiPropertyWriter2 {
}
