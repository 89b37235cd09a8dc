package com.aspose.email;

/**
 * Marker for properties that hold a plain text value.
 */
interface ValueMarker { 
}
