/*
 * Builds a fixed 360 by 180, non-resizable About dialog. Its labels show the title from
 * OlmReadFrame.messageboxtitle and the given edition text, and its OK button disposes it.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * About box: the program title and its edition ("Demo" or "Full"), with an OK button.
 */
public class AboutDialog extends JDialog {

	JLabel titleLabel;
	JLabel versionLabel;

	public AboutDialog(JFrame parent, boolean modal, String versionText) {
		super(parent, modal);
		setTitle("About");
		setResizable(false);
		setSize(360, 180);
		JPanel panel = new JPanel();
		// With no layout manager each component is placed by its setBounds; the 330-wide labels
		// start at x 10.
		panel.setLayout(null);
		titleLabel = new JLabel(OlmReadFrame.messageboxtitle, SwingConstants.CENTER);
		titleLabel.setBounds(10, 20, 330, 20);
		panel.add(titleLabel);
		versionLabel = new JLabel("Version : " + versionText, SwingConstants.CENTER);
		versionLabel.setBounds(10, 50, 330, 20);
		panel.add(versionLabel);
		JButton okButton = new JButton("OK");
		okButton.setBounds(135, 95, 80, 28);
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		panel.add(okButton);
		setContentPane(panel);
	}
}
