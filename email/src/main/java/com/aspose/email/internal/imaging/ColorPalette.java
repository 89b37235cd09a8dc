package com.aspose.email.internal.imaging;

/**
 * A colour palette: its entries are 32-bit ARGB colours. The nearest entry to a colour is the one with the
 * smallest squared distance over red, green, blue and alpha (the earliest one where several are as near; 0
 * for an empty palette).
 */
public class ColorPalette implements IColorPalette
{
    private final int[] entries;

    public ColorPalette(int[] entries)
    {
        this.entries = entries;
    }

    /** The entries themselves (not a copy). */
    public int[] getEntries()
    {
        return entries;
    }

    /** A copy of the entries. */
    public int[] toArray()
    {
        return entries.clone();
    }

    public int getSize()
    {
        return entries.length;
    }

    public int getEntriesCount()
    {
        return entries.length;
    }

    public int getEntryCount()
    {
        return entries.length;
    }

    /** The ARGB colour of the entry. */
    public int getColor(int index)
    {
        return entries[index];
    }

    public int getArgb32Color(int index)
    {
        return entries[index];
    }

    /** The index of the entry nearest to the ARGB colour. */
    public int nearestIndex(int argb)
    {
        int best = Integer.MAX_VALUE;
        int result = 0;
        for (int i = 0; i < entries.length; i++)
        {
            int c = entries[i];
            if (c == argb)
            {
                return i;
            }
            int da = (c >>> 24) - (argb >>> 24);
            int dr = ((c >> 16) & 0xff) - ((argb >> 16) & 0xff);
            int dg = ((c >> 8) & 0xff) - ((argb >> 8) & 0xff);
            int db = (c & 0xff) - (argb & 0xff);
            int distance = da * da + dr * dr + dg * dg + db * db;
            if (distance < best)
            {
                best = distance;
                result = i;
            }
        }
        return result;
    }

    public int getNearestColorIndex(int argb)
    {
        return nearestIndex(argb);
    }

    public int getNearestIndex(int argb)
    {
        return nearestIndex(argb);
    }
}
