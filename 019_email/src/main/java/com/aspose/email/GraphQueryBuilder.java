package com.aspose.email;

/// <summary>
/// MailQueryBuilder's extension for GraphMessageInfo.
/// </summary>
public final class GraphQueryBuilder extends MailQueryBuilder {
    private final BoolComparisonField readComparison = new BoolComparisonField(XorStringDecoder.decode(new byte[] {
    }), this);

    /// <summary>
    /// Gets the "is read" property.
    /// </summary>
    public BoolComparisonField isRead() {
        return this.readComparison;
    }
}
