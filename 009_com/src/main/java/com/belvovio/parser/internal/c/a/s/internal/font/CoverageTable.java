/*
 * Table node that gathers coverage while it is visited. Its only child is a Type1FontParser, and
 * each visited Type1FontParser adds its state to a RecurrenceTransitionBase. reset puts in an
 * empty coverage object before the base reset runs, so states from an earlier pass are dropped.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.c.a.s.internal.util.TypeHelper;

public class CoverageTable extends TableBase
{
    private RecurrenceTransitionBase coverage;

    public final RecurrenceTransitionBase getCoverage()
    {
        return coverage;
    }

    public final void setCoverage(RecurrenceTransitionBase value)
    {
        coverage = value;
    }
    public CoverageTable(BaseMetrics b)
    {
        super(b, null);

        super.setChildren(new TableBase[] {
            new com.belvovio.parser.internal.c.a.s.internal.font.Type1FontParser(
                b, this, true, true) });

        {
            // The inherited entry arrays start empty rather than null.
            entryData = new byte[0][];
            entryOffsets = new byte[0][];
        }
    }
    @Override public void reset()
    {
        this.setCoverage(new RecurrenceTransitionBase());

        super.reset();
    }

    @Override public void visit(Object v)
    {
        Type1FontParser number = TypeHelper.cast(v, Type1FontParser.class);
        if (number != null)
        {
            this.getCoverage().add(number.getState());
        }

        super.visit(v);
    }

    @Override
    protected void setSize(int value)
    {
        super.setSize(value);
    }
}
