package com.aspose.email;

// Marker for the result type that ContactResolver names; the class stands in no part folder.
class ResolvedContact {
}
