package com.aspose.email;

/// <summary>
/// EncodingNotSupportedException
/// </summary>
class EncodingNotSupportedException extends ErrorCodedException {
    /// <summary>
    /// Initializes a new instance of the <see cref="EncodingNotSupportedException" /> class.
    /// </summary>
    /// <param name="codePage">The code page.</param>
    /// <param name="description">The description.</param>
    public EncodingNotSupportedException(int codePage, String description){
        super(codePage, description);
    }
}
