package com.aspose.email;

// Marker for the result type that ContactResolver names.
class ResolvedContact {
}
