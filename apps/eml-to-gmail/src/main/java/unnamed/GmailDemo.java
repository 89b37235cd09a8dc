package unnamed;

import java.awt.EventQueue;

import javax.swing.JButton;
import javax.swing.JFrame;

/**
 * Main window of the EML to Gmail importer. Only its Buy link exists in this program, so the window
 * holds that one button.
 */
public class GmailDemo {
	JFrame frame;
	JButton buyButton;

	public static void main(String[] args) {
		EventQueue.invokeLater(() -> new GmailDemo().frame.setVisible(true));
	}

	public GmailDemo() {
		frame = new JFrame("EML to Gmail Importer - Trial Version");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		buyButton = new JButton("Buy Now");
		buyButton.addActionListener(new BuyLinkListener(this));
		frame.getContentPane().add(buyButton);
		frame.pack();
		frame.setLocationRelativeTo(null);
	}
}
