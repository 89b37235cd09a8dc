/*
 * Builds the converter's fixed-layout main window and holds the state that the action classes
 * share: selectedFiles from the source browse, outputPath from the destination browse, and the
 * static maxFiles set by the convert button. The constructor first loads the library licence, then
 * places widgets at absolute positions and wires each button to its listener. Conversion only
 * works after a source browse has filled selectedFiles and a destination has been chosen, since
 * ConvertThread reads both. collectFiles and sanitizeFileName serve the browse and convert steps.
 */
package unnamed;

import com.aspose.email.ImapClient;
import com.aspose.email.License;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.apache.commons.compress.utils.IOUtils;

public class msgMainDemo {
	JFrame frame;
	/**
	 * Static and shared: ConvertAction sets it from the selection size and ConvertThread caps it
	 * at 10 before looping.
	 */
	public static int maxFiles = 0;
	/**
	 * Stays null until the first source browse; BrowseSourceAction replaces it with a fresh list
	 * on each browse.
	 */
	ArrayList selectedFiles = null;
	private JTree tree = new JTree();
	private String text = new String("");
	private ButtonGroup group = new ButtonGroup();
	private JScrollPane listScroll = new JScrollPane();
	private ImageIcon icon;
	private JButton convertButton = null;
	JList list = new JList();
	JLabel totalLabel = new JLabel("");
	private ImapClient imapClient = null;
	/**
	 * Filled by collectFiles with every file found; BrowseSourceAction clears it before each scan.
	 */
	ArrayList foundFiles = new ArrayList();
	JTextField destField;
	/**
	 * Null until a destination is picked; ConvertThread joins it to each output name.
	 */
	String outputPath;

	public static void main(String[] args) {
		// Building on the event dispatch thread keeps all Swing construction on that thread.
		EventQueue.invokeLater(new LaunchTask());
	}

	public msgMainDemo() {
		try {
			// Licence loading runs before any widget is built; its failures are printed and the
			// window is built anyway.
			this.checkLicense();
		} catch (Exception e) {
			e.printStackTrace();
		}

		this.frame = new JFrame();
		this.frame.setTitle("EML to MSG Converter - Trial Version");
		this.frame.setBounds(100, 100, 774, 673);
		this.frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// With a null layout, every component below is placed by its setBounds rectangle.
		this.frame.getContentPane().setLayout(null);
		// Centring on screen replaces the 100,100 position given above and keeps only the size.
		this.frame.setLocationRelativeTo(null);
		this.frame.setResizable(false);

		JLabel label;
		try {
			// A missing resource makes getResource return null and the icon construction fail; the
			// try lets the window open without the logo.
			this.icon = new ImageIcon(this.getClass().getResource("/resources/mailvita.png"));
			label = new JLabel(this.icon);
			label.setBounds(6, 5, 173, 45);
			this.frame.getContentPane().add(label);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			this.icon = new ImageIcon(this.getClass().getResource("/resources/support.png"));
			JButton supportbtn = new JButton(this.icon);
			supportbtn.addActionListener(new SupportAction(this));
			supportbtn.setText("Support");
			supportbtn.setBounds(630, 593, 121, 45);
			this.frame.getContentPane().add(supportbtn);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The label variable is reused here as the status label that ConvertThread writes progress
		// text into.
		label = new JLabel("");
		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setBounds(51, 482, 667, 27);
		this.frame.getContentPane().add(label);
		JProgressBar progressBar = new JProgressBar();
		progressBar.setBounds(51, 539, 668, 20);
		this.frame.getContentPane().add(progressBar);

		try {
			this.icon = new ImageIcon(this.getClass().getResource("/resources/convert.png"));
			this.convertButton = new JButton(this.icon);
			this.convertButton.setEnabled(false);
			this.convertButton.setText("Start Converting");
			this.convertButton.setForeground(new Color(0, 0, 128));
			// The convert listener gets the progress bar and status label so the worker thread can
			// update them.
			this.convertButton.addActionListener(new ConvertAction(this, progressBar, label));
			this.convertButton.setBounds(190, 593, 173, 45);
			this.frame.getContentPane().add(this.convertButton);
		} catch (Exception e) {
			e.printStackTrace();
		}

		JLabel listLabel = new JLabel("List of Email Files");
		listLabel.setForeground(new Color(0, 0, 128));
		listLabel.setBounds(20, 136, 134, 16);
		this.frame.getContentPane().add(listLabel);
		JPanel selectPanel = new JPanel();
		selectPanel.setBorder(new TitledBorder(null, "Select MSG Files", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		selectPanel.setBounds(16, 60, 737, 64);
		this.frame.getContentPane().add(selectPanel);
		selectPanel.setLayout(null);
		ButtonGroup selectButtonGroup = new ButtonGroup();
		JButton browseButton = new JButton("Browse");
		browseButton.setBounds(499, 25, 139, 29);
		selectPanel.add(browseButton);
		browseButton.setEnabled(false);
		browseButton.setForeground(new Color(0, 0, 128));
		JRadioButton directoryRadio = new JRadioButton("Directory Mode");
		directoryRadio.setBounds(135, 26, 128, 23);
		selectPanel.add(directoryRadio);
		// Directory mode is the default, and BrowseSourceAction reads the radio state at click
		// time.
		directoryRadio.setSelected(true);
		directoryRadio.setForeground(new Color(0, 0, 128));
		selectButtonGroup.add(directoryRadio);
		JRadioButton fileRadio = new JRadioButton("File Mode");
		fileRadio.setBounds(308, 26, 92, 23);
		selectPanel.add(fileRadio);
		fileRadio.setForeground(new Color(0, 0, 128));
		selectButtonGroup.add(fileRadio);
		// Unlike the icon loads above, this and later resource loads have no try, so a missing
		// image ends construction and LaunchTask prints the error.
		this.icon = new ImageIcon(this.getClass().getResource("/resources/1.png"));
		JLabel fileIcon = new JLabel(this.icon);
		fileIcon.setBounds(38, 24, 37, 32);
		selectPanel.add(fileIcon);
		browseButton.addActionListener(new BrowseSourceAction(this, directoryRadio));
		this.listScroll.setBounds(16, 158, 737, 240);
		// Both buttons were created disabled and are enabled only once their listeners are wired.
		this.convertButton.setEnabled(true);
		browseButton.setEnabled(true);
		this.listScroll.setViewportView(this.list);
		this.list.setForeground(new Color(0, 0, 128));
		this.frame.getContentPane().add(this.listScroll);
		this.totalLabel.setForeground(new Color(139, 0, 0));
		this.totalLabel.setFont(new Font("Lucida Grande", Font.PLAIN, 11));
		this.totalLabel.setBounds(16, 401, 636, 16);
		this.frame.getContentPane().add(this.totalLabel);
		JPanel destPanel = new JPanel();
		destPanel.setLayout(null);
		destPanel.setBorder(null);
		destPanel.setBounds(7, 429, 743, 43);
		this.frame.getContentPane().add(destPanel);
		this.icon = new ImageIcon(this.getClass().getResource("/resources/2.png"));
		JLabel destIcon = new JLabel(this.icon);
		destIcon.setBounds(22, 6, 37, 32);
		destPanel.add(destIcon);
		JLabel destLabel = new JLabel("Choose Destination path");
		destLabel.setBounds(58, 14, 171, 16);
		destPanel.add(destLabel);
		this.destField = new JTextField();
		this.destField.setColumns(10);
		this.destField.setBounds(217, 9, 396, 26);
		destPanel.add(this.destField);
		JButton destBrowseButton = new JButton((Icon) null);
		destBrowseButton.addActionListener(new OutputBrowseAction(this));
		destBrowseButton.setText("Browse");
		destBrowseButton.setBounds(613, 9, 117, 29);
		destPanel.add(destBrowseButton);
		this.icon = new ImageIcon(this.getClass().getResource("/resources/3.png"));
		label = new JLabel(this.icon);
		label.setBounds(142, 599, 37, 32);
		this.frame.getContentPane().add(label);
		this.icon = new ImageIcon(this.getClass().getResource("/resources/3.png"));
		this.icon = new ImageIcon(this.getClass().getResource("/resources/buy.png"));
		JButton buyButton = new JButton(this.icon);
		buyButton.addActionListener(new BuyAction(this));
		buyButton.setText("Buy Now");
		buyButton.setBounds(506, 595, 117, 43);
		this.frame.getContentPane().add(buyButton);
		JLabel toolNameLabel = new JLabel("EML To MSG Converter");
		toolNameLabel.setForeground(new Color(0, 0, 128));
		toolNameLabel.setFont(new Font("Lucida Grande", Font.PLAIN, 12));
		toolNameLabel.setBounds(627, 17, 141, 16);
		this.frame.getContentPane().add(toolNameLabel);
		JLabel taglineLabel = new JLabel(
				"Easily and Quickly Convert EML/EMLx Files in to MSG Files");
		taglineLabel.setForeground(new Color(0, 0, 128));
		taglineLabel.setFont(new Font("Lucida Grande", Font.PLAIN, 12));
		taglineLabel.setBounds(429, 34, 337, 16);
		this.frame.getContentPane().add(taglineLabel);
		// The frame is shown last, after every component has been added.
		this.frame.setVisible(true);
	}

	// recursively adds every file below the given directory to foundFiles
	public final void collectFiles(String path) {
		File srcDir = new File(path);
		// listFiles returns null for a path that is not a readable directory, so such paths add
		// nothing.
		File[] files = srcDir.listFiles();
		if (files != null) {
			int count = files.length;

			for (int index = 0; index < count; ++index) {
				File file = files[index];
				if (file.isDirectory()) {
					// The walk is depth-first: a subfolder's files are appended before the later
					// entries of its parent.
					this.collectFiles(file.getAbsolutePath());
				} else {
					this.foundFiles.add(file.getAbsoluteFile().toString());
				}
			}
		}

	}

	/**
	 * Keeps only ASCII letters, digits and spaces, so "Re: Hello!" becomes "Re Hello" and "!!!"
	 * becomes "". A null input is caught and also gives "".
	 */
	static String sanitizeFileName(String s) {
		try {
			return s.replaceAll("[^a-zA-Z0-9 ]", "");
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Reads the licence resource, reverses its byte transform with xorWithKey, and passes the
	 * result to the library's License; a false isLicensed prints nothing.
	 */
	private void checkLicense() {
		try {
			InputStream inputStream = this.getClass().getResourceAsStream("/resources/a.c");
			byte[] bytes = IOUtils.toByteArray(inputStream);
			// The key bytes come from the platform default charset encoding of a fixed string.
			byte[] keyBytes = "KEY".getBytes();
			byte[] decryptedBytes = xorWithKey(bytes, keyBytes);
			ByteArrayInputStream stream = new ByteArrayInputStream(decryptedBytes);
			License l = new License();
			l.setLicense(stream);
			if (l.isLicensed()) {
				System.out.println("Licence is valid");
			}
		} catch (Exception e) {
			// Any failure, including a missing resource, is printed and the constructor carries
			// on.
			System.out.println(e.getMessage());
		}

	}

	// xors every byte with the first three key bytes combined
	private static byte[] xorWithKey(byte[] plaintext, byte[] key) {
		// The output has the input's length. The key needs at least three bytes, and any bytes
		// past the third are ignored. Because XOR undoes itself, running the result through again
		// restores the input.
		byte[] ciphertext = new byte[plaintext.length];

		for (int i = 0; i < plaintext.length; ++i) {
			ciphertext[i] = (byte) (plaintext[i] ^ key[0] ^ key[1] ^ key[2]);
		}

		return ciphertext;
	}
}
