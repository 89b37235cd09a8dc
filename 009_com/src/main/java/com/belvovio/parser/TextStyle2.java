/*
 * Immutable text style made of font name, size, italic and bold, compared by value. The
 * constructors replace a null name with a fixed default, and the setters are private, so fields
 * are set only at construction. matchesStyle and equals compare sizes with a small tolerance
 * instead of exact equality.
 */
package com.belvovio.parser;

final class TextStyle2
{
    /**
     * No name, size 0, neither italic nor bold.
     */
    public static final TextStyle2 EMPTY = new TextStyle2(null, 0, false, false);
    private String name;
    private double size;
    private boolean italic;
    private boolean bold;

    public TextStyle2(boolean italic, boolean bold)
    {
        this(null, 0, italic, bold);
    }

    public TextStyle2(String name, double size, boolean italic, boolean bold)
    {
        setName(name == null ? com.belvovio.parser.internal.c.a.ms.System.U.hdK : name);
        setSize(size);
        setItalic(italic);
        setBold(bold);
    }

    public final String getName()
    {
        return name;
    }
    private void setName(String value)
    {
        name = value;
    }

    public final double getSize()
    {
        return size;
    }
    private void setSize(double value)
    {
        size = value;
    }

    public final boolean isItalic()
    {
        return italic;
    }
    private void setItalic(boolean value)
    {
        italic = value;
    }

    public final boolean isBold()
    {
        return bold;
    }
    private void setBold(boolean value)
    {
        bold = value;
    }

    public final boolean matchesStyle(TextStyle2 other)
    {
        if (other == null)
            return false;

        // Sizes count as equal when they differ by less than 1e-6; for example, 12.0 and
        // 12.0000005 match, but 12.0 and 12.001 do not.
        final double SIZE_DELTA = 1e-6;

        boolean nameMatches = com.belvovio.parser.internal.c.a.ms.System.U.equals(this.getName(), other.getName());
        boolean sizeMatches = com.belvovio.parser.internal.c.a.ms.System.ag.abs(this.getSize() - other.getSize()) < SIZE_DELTA;
        boolean formatMatches = this.isItalic() == other.isItalic() && this.isBold() == other.isBold();

        return nameMatches && sizeMatches && formatMatches;
    }


    @Override
    public boolean equals(Object obj)
    {
		// Equality uses the same rules as matchesStyle, tolerance included.
		return matchesStyle(com.belvovio.parser.internal.c.a.ms.lang.c.i(obj, TextStyle2.class));
    }

    @Override
    public int hashCode()
    {
        // Shifts the italic and bold values by 2 and 4 so they feed different bits of the hash.
        return getName().hashCode() ^ com.belvovio.parser.internal.c.a.ms.System.q.cS(getSize()) ^ (com.belvovio.parser.internal.c.a.ms.System.e.iu(isItalic()) << 2) ^ (com.belvovio.parser.internal.c.a.ms.System.e.iu(isBold()) << 4);
    }
}
