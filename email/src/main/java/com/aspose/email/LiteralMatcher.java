package com.aspose.email;

/// <summary>
/// Encapsulates state of token matching with preserving last matched characters,
/// </summary>
class LiteralMatcher implements CharMatcher
{
    private String pattern;

    private int matchState;

    /// <summary>
    /// Starts new match attempt with specified pattern text.
    /// </summary>
    /// <param name="pattern"> Pattern text.</param>

    public final void start(String pattern)
    {
        this.pattern = pattern;
        this.matchState = 0;
    }

    /// <summary>
    /// Resets match state.
    /// </summary>

    public final void reset()
    {
        this.matchState = -1;
    }

    /// <summary>
    /// Scans next character in search of pattern match.
    /// </summary>
    /// <param name="ch"> Next character to scan in.</param>

    @Override
    public final void matchChar(int ch)
    {
        if (!this.isActive())
        {
            return;
        }

        if (Character.charCount(ch) != 1)
        {
            this.matchState = -1;
            return;
        }

        if (this.matchState == 0)
        {
            // skip leading spaces
            if (CharUtils.isWhitespace((char)ch))
            {
                return;
            }
        }
        else if (this.matchState == this.pattern.length())
        {
            // skip trailing spaces
            if (!CharUtils.isWhitespace((char)ch))
            {
                this.matchState = -1;
            }

            return;
        }

        if ((char)ch != this.pattern.charAt(this.matchState))
        {
            this.matchState = -1;
        }
        else
        {
            this.matchState++;
        }
    }

    /// <summary>
    /// Scans next characters in search of pattern match.
    /// </summary>
    /// <param name="buf"> Characters to scan in.</param>
    /// <param name="index"> Index of the first character to scan.</param>
    /// <param name="count"> Number of characters to scan.</param>

    @Override
    public final void matchChars(char[] buf, int index, int count)
    {
        if (!this.isActive())
        {
            return;
        }

        int pos = index;
        int length = index + count;

        while (pos < length)
        {
            if (this.matchState == 0)
            {
                // skip leading spaces
                if (CharUtils.isWhitespace(buf[pos]))
                {
                    pos++;
                    continue;
                }
            }
            else if (this.matchState == this.pattern.length())
            {
                // skip trailing spaces
                if (!CharUtils.isWhitespace(buf[pos]))
                {
                    this.matchState = -1;
                    return;
                }

                pos++;
                continue;
            }

            if (buf[pos] != this.pattern.charAt(this.matchState))
            {
                this.matchState = -1;
                return;
            }

            pos++;
            this.matchState++;
        }
    }

    /// <summary>
    /// Tests if matching was not finished yet.
    /// </summary>

    public final boolean isActive()
    {
        return (this.matchState >= 0);
    }

    /// <summary>
    /// Tests if match attempt was unsuccessful.
    /// </summary>

    @Override
    public final boolean isFailed()
    {
        return (this.matchState < 0);
    }

    /// <summary>
    /// Tests if match attempt was successful.
    /// </summary>

    public final boolean isMatched()
    {
        return (this.matchState == this.pattern.length());
    }

}
