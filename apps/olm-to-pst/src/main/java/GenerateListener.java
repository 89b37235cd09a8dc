/*
 * Handles the Generate button by starting a GenerateThread, so conversion runs off the Swing event
 * thread.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class GenerateListener implements ActionListener {
	MainFormDemo form;

	GenerateListener(MainFormDemo f) {
		this.form = f;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {

		new GenerateThread(this).start();

	}
}
