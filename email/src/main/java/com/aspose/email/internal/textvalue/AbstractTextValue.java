package com.aspose.email.internal.textvalue;

/// <summary>
/// Represents simple text value.
/// </summary>
public abstract class AbstractTextValue implements TextValue {
}
