/*
 * Stand-in for TreeCheckingListener of the CheckboxTree library
 * (it.cnr.imaa.essi.lablib.gui.checkboxtree, served by no registry reached here).
 * Only the member the programs implement.
 */
package it.cnr.imaa.essi.lablib.gui.checkboxtree;

import java.util.EventListener;

/** Told when the checking of a {@link CheckboxTree} changes. */
public interface TreeCheckingListener extends EventListener {

    void valueChanged(TreeCheckingEvent e);
}
