package com.aspose.email;

/// <summary>
///     Entry extracted from the OLM file store.
/// </summary>
class OlmEntry {
    /// <summary>
    ///     Entry name.
    /// </summary>
    private String name;

    /// <summary>
    ///     Entry type.
    /// </summary>
    private int type;

    /// <summary>
    ///     Initializes a new instance of the <see cref="OlmEntry" /> class.
    /// </summary>
    public OlmEntry() {
    }

    /// <summary>
    ///     Initializes a new instance of the <see cref="OlmEntry" /> class.
    /// </summary>
    /// <param name="entryName">Name of the entry.</param>
    /// <param name="entryType">Type of the entry.</param>
    OlmEntry(final String entryName, final int entryType) {
        name = entryName;
        type = entryType;
    }

    /// <summary>
    ///     Gets the name of the entry.
    /// </summary>
    /// <value>
    ///     The name of the entry.
    /// </value>
    final String getName() {
        return name;
    }

    /// <summary>
    ///     Gets the type of the entry.
    /// </summary>
    /// <value>
    ///     The type of the entry.
    /// </value>
    final int getType() {
        return type;
    }
}
