package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Specifies metadata associated with an embedded object within a 
/// document.
/// </summary>
public interface EmbeddedObject extends ExchangeBaseType
{
    /// <summary>
/// Gets the name of the embedded object.
    /// </summary>
    String getObjectName();

    BinaryContent getContent();

    String getProgId();

    String getFileName();

    /**
     * Linked and embedded are separate flags, reported independently.
     */
    boolean isLinked();

    boolean isEmbedded();

    boolean isUpdated();
}
