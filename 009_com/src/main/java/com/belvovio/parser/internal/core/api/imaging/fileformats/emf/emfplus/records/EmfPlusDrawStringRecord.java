package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

import com.belvovio.parser.internal.graphics.RectangleF;

/// <summary>
/// The EmfPlusDrawStringRecord object defines a record that contains a text string.
/// </summary>
public final class EmfPlusDrawStringRecord extends EmfPlusRecordBase {
  
    private int brushId;
    private int formatId;
    /**
     * length is stored apart from stringData, and nothing keeps it equal to stringData.length(). A
     * null string is accepted.
     */
    private int length;
    /**
     * This instance is created once. getLayout returns this live object and setLayout writes into
     * it, so a null argument throws NullPointerException.
     */
    private RectangleF layout = new RectangleF();
    private String stringData;

    /// <summary>
    /// Initializes a new instance of the <see cref="EmfPlusDrawStringRecord"/> class.
    /// </summary>
    /// <param name="header">The header.</param>
    public EmfPlusDrawStringRecord(EmfPlusRecord header) {
        super(header);
    }

    /// <summary>
    /// Gets a value than specifies information about the object.
    /// </summary>
    public byte getFlags() {
        return getFlagsByte();
    }

    /// <summary>
    /// Gets the brush identifier.
    /// </summary>
    public int getBrushId() {
        return brushId;
    }

    /// <summary>
    /// Sets the brush identifier.
    /// </summary>
    public void setBrushId(int value) {
        // brushId and formatId are kept as plain ints without range checks.
        brushId = value;
    }

    /// <summary>
    /// Gets the format identifier.
    /// </summary>
    public int getFormatId() {
        return formatId;
    }

    /// <summary>
    /// Sets the format identifier.
    /// </summary>
    public void setFormatId(int value) {
        formatId = value;
    }

    /// <summary>
    /// Gets a Length of the string.
    /// </summary>
    public int getLength() {
        return length;
    }

    /// <summary>
    /// Sets a Length of the string.
    /// </summary>
    public void setLength(int value) {
        length = value;
    }


    public RectangleF getLayout() {
        return layout;
    }

    /// <summary>
    /// Copies the specified rectangle into the stored layout.
    /// </summary>
    public void setLayout(RectangleF value) {
        value.copyTo(layout);
    }

    /// <summary>
    /// Gets the string data.
    /// </summary>
    public String getStringData()         {
        return stringData;
    }

    /// <summary>
    /// Sets the string data.
    /// </summary>
    public void setStringData(String value) {
        stringData = value;
    }
}
