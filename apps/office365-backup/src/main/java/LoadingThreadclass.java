import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Shows a modal "loading" dialog over the main window while a long listing runs on the calling
 * thread. The listing writes its progress into {@code dialog.MessageLabel}; Cancel sets
 * {@code lf.loadingdiagstop}, which the listing loops check; {@link #close()} takes the dialog down.
 */
public class LoadingThreadclass extends Thread {

	MainFrame lf;
	LoadingDialog dialog;
	private boolean closed;

	LoadingThreadclass(MainFrame lf) {
		this.lf = lf;
		this.dialog = new LoadingDialog(lf);
		setDaemon(true);
	}

	@Override
	public void run() {
		synchronized (this) {
			if (closed) {
				return;
			}
		}
		// Modal: blocks this thread (not the caller) until close() or Cancel hides the dialog.
		dialog.setVisible(true);
	}

	/** Takes the dialog down; a dialog not yet shown is never shown. */
	public void close() {
		synchronized (this) {
			closed = true;
		}
		java.awt.EventQueue.invokeLater(dialog::dispose);
	}

	/** The loading dialog: a spinner, a message line and a Cancel button. */
	static class LoadingDialog extends JDialog {

		JLabel MessageLabel;

		LoadingDialog(final MainFrame lf) {
			super(lf, true);
			setTitle(MainFrame.Title);
			setResizable(false);
			setSize(420, 170);
			setLocationRelativeTo(lf);
			setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
			JPanel panel = new JPanel();
			panel.setLayout(null);
			panel.setBackground(Color.WHITE);
			JLabel spinner = new JLabel(new ImageIcon(LoadingThreadclass.class.getResource("/loading.gif")));
			spinner.setBounds(10, 15, 60, 60);
			panel.add(spinner);
			MessageLabel = new JLabel("Loading, please wait...", SwingConstants.LEFT);
			MessageLabel.setBounds(80, 30, 320, 30);
			panel.add(MessageLabel);
			JButton cancelButton = new JButton("Cancel");
			cancelButton.setBounds(160, 90, 90, 28);
			cancelButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					lf.loadingdiagstop = true;
					dispose();
				}
			});
			panel.add(cancelButton);
			setContentPane(panel);
		}
	}
}
