/*
 * Starts a conversion from the Generate button. It requires a non-empty destination field, copies
 * the checkbox choice onto the window and hands the work to a background thread, so the event
 * thread stays free.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class GenerateListener implements ActionListener {
	
	MainOstDemo demo;
	
	GenerateListener(MainOstDemo demo) {
		this.demo = demo;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		
		String name = demo.path_tf.getText().toString();

		if (name.equals("")) {
			JOptionPane.showMessageDialog(null,
					"Please select output location to continue...");
			return;
		}
		
		if (demo.ignoreEmptyCheckBox.isSelected()) {
			demo.ignoreEmptyFolders = true;
		}

		demo.statusLabel.setText("Processing...please wait...");
		// The thread reaches the paths and helpers through the demo field, which is why that field
		// is package-visible.
		new ConversionThread(this).start();
	}

}
