/*
 * Empty class with no fields or methods of its own.
 */
package com.aspose.email;

class NullMarker {
}
