package com.belvovio.parser.internal.chart.render;

/// <summary> Defines metadata associated with a document.</summary>
public interface DocumentInfo2
{
    /// <summary> Gets a value indicating whether the document is encrypted.</summary>
    boolean isEncrypted();

    /// <summary> Gets the format of the loaded document.</summary>
    int getLoadFormat();

    /// <summary> Gets document configuration settings.</summary>
    DocumentProperties2 getDocumentSettings();
}
