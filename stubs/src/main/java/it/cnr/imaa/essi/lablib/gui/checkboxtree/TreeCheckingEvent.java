/*
 * Stand-in for TreeCheckingEvent of the CheckboxTree library
 * (it.cnr.imaa.essi.lablib.gui.checkboxtree, served by no registry reached here).
 * The programs only receive it.
 */
package it.cnr.imaa.essi.lablib.gui.checkboxtree;

import java.util.EventObject;

/** The checking of a {@link CheckboxTree} changed; the source is the tree. */
public class TreeCheckingEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    TreeCheckingEvent(Object source) {
        super(source);
    }
}
