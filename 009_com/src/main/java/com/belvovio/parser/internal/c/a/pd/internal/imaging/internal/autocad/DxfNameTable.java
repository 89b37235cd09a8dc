package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.autocad;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.keywords.KeywordTable;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.BoolProperty;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.ByteProperty;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.IntProperty;

/**
 * The class keeps the dxf name table entries
 */
public class DxfNameTable
{
    /**
     * These fields are final, so the same property objects back the table for its whole life. Each
     * getter reads the current value on every call.
     */
    private final ByteProperty primaryName = new ByteProperty(1);
    private final ByteProperty secondaryName = new ByteProperty(2);
    private final ByteProperty tertiaryName = new ByteProperty(3);
    private final IntProperty count = new IntProperty(90);
    /**
     * colorIndex is the only field that is not final. Unlike the others, it is exposed as the
     * property object rather than as an unwrapped value.
     */
    private IntProperty colorIndex = new IntProperty(91);
    private final BoolProperty locked = new BoolProperty(280);
    private final BoolProperty hidden = new BoolProperty(281);

    /**
     * Object type names
     */
    public static final KeywordTable objectTypeNames = new KeywordTable(
        "ACDBDICTIONARYWDFLT",
        "ACDBPLACEHOLDER",
        "ARCALIGNEDTEXT",
        "DICTIONARYVAR",
        "HATCH",
        "IDBUFFER",
        "IMAGE",
        "IMAGEDEF",
        "IMAGEDEF_REACTOR",
        "LAYER_INDEX",
        "LAYOUT",
        "LWPOLYLINE",
        "OBJECT_PTR",
        "OLE2FRAME",
        "PLOTSETTINGS",
        "RASTERVARIABLES",
        "RTEXT",
        "SORTENTSTABLE",
        "SPATIAL_INDEX",
        "SPATIAL_FILTER",
        "WIPEOUT",
        "WIPEOUTVARIABLES");

    /**
     * Gets the primary name
     *
     * @return The value
     */
    public final String getPrimaryName()
    {
        return primaryName.getValue();
    }

    /**
     * Gets the secondary name
     *
     * @return The value
     */
    public final String getSecondaryName()
    {
        return secondaryName.getValue();
    }

    /**
     * Gets the third name
     *
     * @return The value
     */
    public final String getTertiaryName()
    {
        return tertiaryName.getValue();
    }

    /**
     * Gets the number of elements in the table
     *
     * @return The count of elements
     */
    public final int getCount()
    {
        // Returns the value the property holds. Nothing here checks it against any actual number
        // of entries.
        return count.getValue();
    }

    /**
     * Gets the color index
     *
     * @return The value
     */
    public final IntProperty getColorIndex()
    {
        // Callers get the live property, so changes made through it affect this table.
        return colorIndex;
    }

    /**
     * Gets a value indicating whether this {@link DxfNameTable} is locked
     *
     * @return The value
     */
    public final boolean isLocked()
    {
        return locked.getValue();
    }

    /**
     * Gets a value indicating whether this {@link DxfNameTable} is hidden
     *
     * @return The value
     */
    public final boolean isHidden()
    {
        return hidden.getValue();
    }

    /**
     * Initializes a new instance of the {@link DxfNameTable} class.
     */
    public DxfNameTable()
    {
    }
}
