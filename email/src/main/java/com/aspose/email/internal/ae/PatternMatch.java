package com.aspose.email.internal.ae;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The result of one search of a {@link PatternMatcher}: whether it found anything, the text found,
 * its groups (group 0 is the whole match) and the next match further on in the same input.
 */
public class PatternMatch
{
    private final Pattern pattern;
    private final String input;
    private final boolean success;
    private final int index;
    private final int end;
    private final PatternGroupCollection groups = new PatternGroupCollection();

    PatternMatch(Pattern pattern, String input, int from)
    {
        this.pattern = pattern;
        this.input = input;
        Matcher m = pattern.matcher(input);
        if (from <= input.length() && m.find(from))
        {
            success = true;
            index = m.start();
            end = m.end();
            for (int i = 0; i <= m.groupCount(); i++)
            {
                groups.add(new PatternGroup(m.group(i), m.start(i)));
            }
        }
        else
        {
            success = false;
            index = 0;
            end = 0;
            groups.add(new PatternGroup(null, -1));
        }
    }

    public boolean isSuccess()
    {
        return success;
    }

    /**
     * The text found; the empty string where nothing was found.
     */
    public String getValue()
    {
        return success ? input.substring(index, end) : "";
    }

    public int getIndex()
    {
        return index;
    }

    public int getLength()
    {
        return end - index;
    }

    /**
     * The groups by number; a group past the last one of the pattern is not there.
     */
    public PatternGroupCollection getGroups()
    {
        return groups;
    }

    /**
     * The next match after this one (after an empty match, the search starts one character on).
     */
    public PatternMatch nextMatch()
    {
        if (!success)
        {
            return this;
        }
        return new PatternMatch(pattern, input, end == index ? end + 1 : end);
    }

    public String toString()
    {
        return getValue();
    }
}
