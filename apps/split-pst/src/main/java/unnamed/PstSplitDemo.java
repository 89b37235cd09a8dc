/*
 * Builds the splitter's single window and holds the state that every listener and the split worker
 * read and write. The constructor applies the library license, then places panels for choosing the
 * PST, the part size and the destination. It also adds a folder tree, a progress bar, status
 * labels and buttons wired to their listeners. AddPstListener fills the tree through addFolders
 * and expandRows, and BrowseDestinationListener sets destinationPath and the logger. SplitListener
 * starts a SplitWorker, which reads pstPath, sizeField and unitBox and reports back through
 * messageLabel, statusLabel and progressBar.
 */
package unnamed;

import com.aspose.email.FolderInfo;
import com.aspose.email.FolderInfoCollection;
import com.aspose.email.License;
import com.aspose.email.PersonalStorage;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.apache.commons.compress.utils.IOUtils;

public class PstSplitDemo {

	public JFrame frame;
	JTextField destinationField;
	/**
	 * Created only when a destination is chosen; SplitWorker's logging calls need it set by then.
	 */
	Logger logger;
	/**
	 * Empty until a destination is browsed; SplitWorker opens its log file from this path.
	 */
	String logPath = "";

	private ImageIcon icon;
	/**
	 * Root of the tree the user sees; AddPstListener empties it and addFolders fills it, and
	 * treeModel must be reloaded for the tree to show changes.
	 */
	DefaultMutableTreeNode rootNode;
	DefaultTreeModel treeModel;

	/**
	 * Output directory of the current split, made of destinationPath plus a short random name and
	 * set by SplitWorker.
	 */
	String splitFolder;
	JLabel statusLabel = null;
	JLabel messageLabel = new JLabel("");
	/**
	 * Storage opened by SplitWorker for the split; StorageProcessedHandler also disposes it.
	 */
	PersonalStorage storage;
	JComboBox unitBox = null;
	/**
	 * This initial tree is replaced in the constructor, so code must go through the field rather
	 * than keep an earlier reference.
	 */
	JTree folderTree = new JTree();
	private JScrollPane treeScroll = new JScrollPane();
	private JButton addButton = null;
	JProgressBar progressBar = new JProgressBar();
	private JRadioButton radioSingle = null;
	private JRadioButton radioMultiple = null;
	private Integer count = 0;

	String splitMode = "";
	private TreePath selectedPath = null;
	private boolean pending = false;
	/**
	 * Set by AddPstListener; SplitWorker reopens the PST from this path.
	 */
	String pstPath = "";
	private boolean busy = false;
	/**
	 * Directory only, without a file name, and null until a destination is browsed.
	 */
	String destinationPath;
	/**
	 * SplitWorker resets this and partCount to 1 before each split.
	 */
	Integer fileIndex = 1;
	private Integer sequence = 0;
	Integer partCount = 1;
	JTextField sizeField;
	/**
	 * Static, so one count is shared by every window; ItemMovedHandler increments it and
	 * SplitWorker resets it to 0 after a split.
	 */
	static int messageCount = 0;
	String chunkStatus = "";
	/**
	 * StorageProcessedHandler shows a chunk only while this is 0 and treats any higher value as
	 * the signal to stop.
	 */
	int chunkCount = 0;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Swing components must be built on the event dispatch thread, so construction is queued
		// there instead of running on the main thread.
		EventQueue.invokeLater(new MainRunner());
}

	/**
	 * Add Folders inside the node
	 * 
	 * @param folder
	 *            Parent Folder
	 * @param node
	 *            Node on the JTree
	 */
	final void addFolders(FolderInfo folder, DefaultMutableTreeNode node) {
		// Walks the folder hierarchy depth first, adding one node per subfolder under node in
		// collection order. An exception is printed and ends the loop at the level where it was
		// thrown, and nodes added before it stay in the tree.
		try {
			// Iterate through all child folders
			FolderInfoCollection subFolders = folder.getSubFolders();
			// Do nothing if no subfolder
			if (subFolders == null) {
				return;
			} else {
				for (FolderInfo fi : subFolders) {
					DefaultMutableTreeNode subNode = null;
					// Using Displayname to create tree nodes
					if (fi.getContentCount() > 0) {
						// A folder holding 12 items appears as its display name followed by [12];
						// an empty folder shows only its name.
						subNode = new DefaultMutableTreeNode(fi.getDisplayName() + " [" + fi.getContentCount() + "]");
					} else {
						subNode = new DefaultMutableTreeNode(fi.getDisplayName());
					}
					(node).add(subNode);
					// If this folder has child folders
					if (fi.hasSubFolders()) {
						// Call recursively
						addFolders(fi, subNode);
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Expand All Folders of JTree
	 * 
	 * @param tree
	 *            JTree object
	 * @param start
	 *            Start index of row
	 * @param stop
	 *            Stop index of row
	 */
	final void expandRows(JTree tree, int start, int stop) {
		// Expanding a row inserts its children as new rows, so the row count grows while this loop
		// runs.
		for (int i = start; i < stop; i++) {
			tree.expandRow(i);
		}

		// Rows added past the original stop are handled by recursing until a pass adds none. For
		// example, with one row, expanding row 0 may show 3 children, so the count becomes 4 and
		// the next call covers rows 1 to 3.
		if (tree.getRowCount() != stop) {
			expandRows(tree, stop, tree.getRowCount());
		}
	}

	/**
	 * Create the application.
	 */
	public PstSplitDemo() {
		try {
			// loadLicense catches its own errors, so the window is built whether or not a license
			// was applied.
			loadLicense();
		} catch (Exception e3) {
			e3.printStackTrace();
		}
		frame = new JFrame();
		frame.setTitle("Acme Split PST for MAC - Demo Version 1.1");
		frame.setType(java.awt.Window.Type.POPUP);
		frame.setBounds(100, 100, 745, 637);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// With a null layout every component is placed by its own setBounds, so moving one means
		// editing its coordinates directly.
		frame.getContentPane().setLayout(null);

		frame.getContentPane().setLayout(null);
		// Runs after setBounds, so the frame is centred on screen and the 100,100 origin is
		// replaced.
		frame.setLocationRelativeTo(null);

		// All layout below sits in one try, so a missing image resource makes getResource return
		// null and the ImageIcon constructor throw. That failure stops the rest of the window from
		// being built.
		try {
			icon = new ImageIcon(this.getClass().getResource("/resources/banner.png"));
			JPanel panel = new JPanel();
			panel.setBorder(null);

			panel.setBounds(2, 80, 737, 43);
			frame.getContentPane().add(panel);
			panel.setLayout(null);

			JLabel selectProfile = new JLabel("Click the following button to select PST");
			selectProfile.setBounds(77, 11, 323, 16);
			panel.add(selectProfile);

			// If this block fails, addButton stays null and the later setEnabled call throws into
			// the outer catch.
			try {
				icon = new ImageIcon(this.getClass().getResource("/resources/add.png"));
				addButton = new JButton(icon);
				addButton.addActionListener(new AddPstListener(this));
				addButton.setText("Add PST");

				addButton.setBounds(613, 6, 117, 29);
				panel.add(addButton);

			} catch (Exception ex) {
				ex.printStackTrace();
			}

			icon = new ImageIcon(this.getClass().getResource("/resources/1.png"));
			JLabel selectStepIcon = new JLabel(icon);
			selectStepIcon.setBounds(22, 6, 37, 32);
			panel.add(selectStepIcon);

			icon = new ImageIcon(this.getClass().getResource("/resources/2.png"));

			treeScroll.setSize(736, 253);

			treeScroll.setLocation(3, 131);
			frame.getContentPane().add(treeScroll);

			rootNode = new DefaultMutableTreeNode("Root Folder");
			treeModel = new DefaultTreeModel(rootNode);

			folderTree = new JTree();
			folderTree.setModel(new DefaultTreeModel(
				new PstTreeNode(this, "Pst File")
			));
			folderTree.setEditable(true);
			folderTree.setShowsRootHandles(true);
			folderTree.setVisibleRowCount(2000);
			folderTree.setExpandsSelectedPaths(true);
			// The tree ends up showing treeModel and its rootNode, which AddPstListener clears and
			// addFolders fills; the earlier PstTreeNode model is discarded.
			folderTree.setModel(treeModel);
			treeScroll.setViewportView(folderTree);

			JPanel destinationPanel = new JPanel();
			destinationPanel.setBorder(null);

			destinationPanel.setBounds(2, 434, 737, 43);
			frame.getContentPane().add(destinationPanel);
			destinationPanel.setLayout(null);

			icon = new ImageIcon(this.getClass().getResource("/resources/4.png"));

			JLabel destinationLabel = new JLabel("Choose Destination path");
			destinationLabel.setBounds(71, 14, 171, 16);
			destinationPanel.add(destinationLabel);

			destinationField = new JTextField();
			destinationField.setBounds(256, 9, 357, 26);
			destinationPanel.add(destinationField);
			destinationField.setColumns(10);

			icon = new ImageIcon(this.getClass().getResource("/resources/browse.png"));
			JButton browseDestinationButton = new JButton(icon);
			browseDestinationButton.addActionListener(new BrowseDestinationListener(this));
			browseDestinationButton.setText("Browse");
			browseDestinationButton.setBounds(613, 9, 117, 29);
			destinationPanel.add(browseDestinationButton);

			icon = new ImageIcon(this.getClass().getResource("/resources/3.png"));
			JLabel destinationStepIcon = new JLabel(icon);
			destinationStepIcon.setBounds(20, 9, 37, 32);
			destinationPanel.add(destinationStepIcon);
			// A maximum of 30 sets the cycle length of ItemMovedHandler's wrap-around, so the bar
			// restarts every 30 moved items.
			progressBar.setMaximum(30);
			progressBar.setForeground(Color.MAGENTA);
			progressBar.setBackground(Color.YELLOW);
			progressBar.setBounds(65, 482, 623, 20);

			frame.getContentPane().add(progressBar);

			icon = new ImageIcon(this.getClass().getResource("/resources/split.png"));
			JButton splitButton = new JButton(icon);
			splitButton.addActionListener(new SplitListener(this));
			splitButton.setBounds(270, 576, 133, 27);
			
			frame.getContentPane().add(splitButton);

			messageLabel.setForeground(new Color(0, 128, 0));
			messageLabel.setFont(new Font("Lucida Grande", Font.BOLD, 13));
			messageLabel.setHorizontalAlignment(SwingConstants.CENTER);
			messageLabel.setBounds(99, 500, 555, 20);
			frame.getContentPane().add(messageLabel);

			splitButton.setEnabled(true);
			browseDestinationButton.setEnabled(true);
			addButton.setEnabled(true);
			treeScroll.setVisible(true);
			// Adding treeScroll again to the same container first removes it, so it is not
			// duplicated.
			frame.getContentPane().add(treeScroll);

			JPanel sizePanel = new JPanel();
			sizePanel.setLayout(null);
			sizePanel.setBorder(null);

			sizePanel.setBounds(3, 388, 737, 43);
			frame.getContentPane().add(sizePanel);

			icon = new ImageIcon(this.getClass().getResource("/resources/3.png"));
			JLabel sizeLabel = new JLabel("Enter the size of desired PST (Minimum size 5 MB)");
			sizeLabel.setBounds(71, 13, 331, 16);
			sizePanel.add(sizeLabel);

			ButtonGroup modeGroup = new ButtonGroup();

			icon = new ImageIcon(this.getClass().getResource("/resources/2.png"));
			JLabel sizeStepIcon = new JLabel(icon);
			sizeStepIcon.setBounds(18, 6, 37, 32);
			sizePanel.add(sizeStepIcon);

			sizeField = new JTextField();
			sizeField.setBounds(402, 8, 130, 26);
			sizePanel.add(sizeField);
			sizeField.setColumns(10);

			unitBox = new JComboBox<String>();
			// SplitWorker compares the selected unit against the "MB" entry.
			unitBox.setModel(new DefaultComboBoxModel(new String[] { "MB", "GB" }));
			unitBox.setBounds(544, 9, 75, 27);
			sizePanel.add(unitBox);

			JLabel taglineLabel = new JLabel("Easily and Quickly Split Big PST to Multiple Small PST Files");
			taglineLabel.setForeground(new Color(0, 0, 128));
			taglineLabel.setFont(new Font("Lucida Grande", Font.PLAIN, 12));
			taglineLabel.setBounds(402, 32, 337, 16);
			frame.getContentPane().add(taglineLabel);

			JLabel toolNameLabel = new JLabel("Split Pst Tool");
			toolNameLabel.setForeground(new Color(0, 0, 128));
			toolNameLabel.setFont(new Font("Lucida Grande", Font.PLAIN, 12));
			toolNameLabel.setBounds(656, 9, 83, 16);
			frame.getContentPane().add(toolNameLabel);

			icon = new ImageIcon(this.getClass().getResource("/resources/mailvita.png"));
			JLabel logoLabel = new JLabel(icon);
			logoLabel.setBounds(6, 14, 173, 45);
			frame.getContentPane().add(logoLabel);

			icon = new ImageIcon(this.getClass().getResource("/resources/4.png"));
			JLabel splitStepIcon = new JLabel(icon);
			splitStepIcon.setBounds(221, 576, 37, 32);
			frame.getContentPane().add(splitStepIcon);

			statusLabel = new JLabel("");
			statusLabel.setHorizontalAlignment(SwingConstants.CENTER);
			statusLabel.setForeground(new Color(0, 128, 0));
			statusLabel.setFont(new Font("Lucida Grande", Font.BOLD, 13));
			statusLabel.setBounds(99, 528, 556, 34);
			frame.getContentPane().add(statusLabel);

			icon = new ImageIcon(this.getClass().getResource("/resources/support1.png"));
			JButton supportButton = new JButton(icon);
			supportButton.addActionListener(new SupportListener(this));
			supportButton.setText("Support");
			supportButton.setBounds(600, 563, 121, 45);
			frame.getContentPane().add(supportButton);

			icon = new ImageIcon(this.getClass().getResource("/resources/buy.png"));
			JButton buyNowButton = new JButton(icon);
			buyNowButton.addActionListener(new BuyNowListener(this));
			buyNowButton.setText("Buy Now");
			buyNowButton.setBounds(473, 566, 117, 43);
			frame.getContentPane().add(buyNowButton);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Reads the license resource, decodes it with xorBytes using the bytes of the key string, and
	 * passes the result to the library's License. Any failure, including a missing resource, is
	 * ignored and leaves the library without a license.
	 */
	private void loadLicense() {
		try {
			InputStream fis = getClass().getResourceAsStream("/resources/a.c");
			byte[] bytes = IOUtils.toByteArray(fis);
			String key = "3@8";
			byte[] key_bytes = key.getBytes();
			byte[] passed_bytes = xorBytes(bytes, key_bytes);
			InputStream stream = new ByteArrayInputStream(passed_bytes);
			License license = new License();
			license.setLicense(stream);
		} catch (Exception ex) {
		}
	}

	// XORs every byte with the first three key bytes
	private static byte[] xorBytes(byte[] b1, byte[] b2) {
		// b2 must hold at least three bytes or indexing throws, and bytes past the third are
		// ignored. The three key bytes fold into one value, so applying this twice returns the
		// input.
		byte[] result = new byte[b1.length];
		for (int i = 0; i < b1.length; i++) {
			result[i] = (byte) (b1[i] ^ b2[0] ^ b2[1] ^ b2[2]);
		}
		return result;
	}

}
