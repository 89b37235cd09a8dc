/*
 * Starts a new background merge thread on each press, passing itself so the worker can reach the
 * window.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MergeListener implements ActionListener {
	MergeMainFileDemo demo;
	
	MergeListener(MergeMainFileDemo demo) {
		this.demo = demo;
	} 

	public final void actionPerformed(ActionEvent event) {
		new MergeWorker(this).start();
	}
}
