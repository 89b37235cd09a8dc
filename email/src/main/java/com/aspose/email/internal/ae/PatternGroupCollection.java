package com.aspose.email.internal.ae;

import java.util.ArrayList;

/**
 * The groups of a match by number (group 0 is the whole match).
 */
public class PatternGroupCollection extends ArrayList<PatternGroup>
{
    private static final long serialVersionUID = 1L;

    public PatternGroup getGroup(int index)
    {
        return get(index);
    }

    public PatternGroup group(int index)
    {
        return get(index);
    }
}
