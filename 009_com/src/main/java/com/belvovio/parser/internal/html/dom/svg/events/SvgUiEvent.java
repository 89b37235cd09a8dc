/*
 * Extends the base event with a node view and a long detail value, held in private fields and read
 * back through two getters.
 */
package com.belvovio.parser.internal.html.dom.svg.events;

import com.belvovio.parser.internal.html.dom.events.Event;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.views.NodeView;

public class SvgUiEvent extends Event {
    private NodeView view;
    private long detail;

    public NodeView getView() {
        return view;
    }

    public long getDetail() {
        return detail;
    }

    public void initUIEvent(String type, NodeView view, long detail) {
    }
}
