/*
 * Declares an empty package-private class with no fields, methods or behavior.
 */
package com.aspose.email;

class PropertyFactoryRegistry$1 {
}
