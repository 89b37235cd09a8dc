/*
 * Leaves enter and exit empty, so the base render still sets bounds and walks the children but
 * adds nothing of its own.
 */
package com.belvovio.parser.internal.c.a.i.t.handlers;

import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Element2;
import com.belvovio.parser.internal.c.a.i.t.cdrrender.CdrPageState;

public class NoOpHandler extends NodeHandler
{
    @Override
    public void onEnter(CdrPageState page, Element2 element)
    {
    }

    @Override
    public void onExit(CdrPageState page, Element2 element)
    {
    }
}
