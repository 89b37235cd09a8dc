package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.t;

abstract class StateHandler extends t
{
    /**
     * Handles the action for the given parser
     * state.
     */
    public abstract void handle(ParserState ctx, ParserEvent value);
}
