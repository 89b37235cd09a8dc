/*
 * Builds and shows the converter's single window and holds the state its listeners share. The
 * constructor first applies the mail library licence, then places every component at fixed
 * coordinates and wires each button to a listener that receives this object. SelectFilesListener
 * fills files, paths, list and countLabel, and BrowseOutputListener sets outputDir and destField.
 * ConvertListener and ConvertThread then read files, outputDir, emlxButton and the static
 * fileCount, so a run needs a file selection and an output folder first. Helpers walk directories,
 * sanitize output names and decode the embedded licence.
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

/**
 * 
 * Main window of the MSG to EML converter
 * 
 *
 */
public class mainFileDemo {
  JFrame frame;
  /**
   * Static so the listener and the worker thread share it; ConvertListener sets it from files and
   * ConvertThread may lower it to the trial cap.
   */
  public static int fileCount = 0;
  /**
   * Raw list of path strings; null until the first Browse, and replaced by a new list on each
   * later Browse.
   */
  ArrayList files = null;
  private JRadioButton emlButton;
  JRadioButton emlxButton;
  private JTree tree = new JTree();
  private String emptyText = new String("");
  private ButtonGroup formatGroup = new ButtonGroup();
  private JScrollPane listScroll = new JScrollPane();
  /**
   * Reused for every image loaded in the constructor; each button or label keeps the image it was
   * given.
   */
  private ImageIcon icon;
  private JButton convertButton = null;
  /**
   * Shows at most 500 selected paths; SelectFilesListener replaces its model on each Browse.
   */
  JList list = new JList();
  JLabel countLabel = new JLabel("");
  private ImapClient imapClient = null;
  /**
   * Accumulates every regular file path found by collectFiles; SelectFilesListener clears it
   * before each scan.
   */
  ArrayList paths = new ArrayList();
  /**
   * Display only: ConvertThread reads outputDir, so typing into this field does not change the
   * destination.
   */
  JTextField destField;
  /**
   * Set from the output dialog's directory, which may end with a separator; ConvertThread appends
   * "/" and the file name.
   */
  String outputDir;
  
  /**
   * 
   * Main entry point for the application
   * 
   * 
   */
  public static void main(String[] args) {
    // The window is built on the event dispatch thread, as Swing's threading rules require for
    // creating components.
    EventQueue.invokeLater(new MainLauncher());
  }

  public mainFileDemo() {
	try {
		// Runs before any component is built so the library is licensed before the first
		// conversion; a failure is only printed and the window still opens.
		checkLicense();
	} catch (Exception e1) {
		e1.printStackTrace();
	}
    this.frame = new JFrame();
    this.frame.setTitle("MSG to EML Converter - Trial Version");
    this.frame.setBounds(100, 100, 774, 673);
    this.frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    // With a null layout, every component below is placed only by its setBounds values.
    this.frame.getContentPane().setLayout(null);
    this.frame.setLocationRelativeTo(null);
    this.frame.setResizable(false);
    
    // Each image in a try block only skips its own component if the resource load fails; the
    // numbered step icons further down are not wrapped this way.
    try {
      this.icon = new ImageIcon(mainFileDemo.this.getClass().getResource(
          "/resources/mailvita.png"));
      JLabel l = new JLabel(this.icon);
      l.setBounds(6, 5, 173, 45);
      this.frame.getContentPane().add(l);
    } catch (Exception e1) {
      e1.printStackTrace();
    }
    try {
      this.icon = new ImageIcon(mainFileDemo.this.getClass().getResource(
          "/resources/support.png"));
      JButton supportButton = new JButton(this.icon);
      supportButton.addActionListener(new SupportListener(this));
      supportButton.setText("Support");
      supportButton.setBounds(630, 593, 121, 45);
      this.frame.getContentPane().add(supportButton);
    } catch (Exception e1) {
      e1.printStackTrace();
    }
    JLabel label = new JLabel("");
    label.setHorizontalAlignment(SwingConstants.CENTER);
    label.setBounds(52, 533, 667, 27);
    this.frame.getContentPane().add(label);
    JProgressBar progressBar = new JProgressBar();
    progressBar.setBounds(51, 561, 668, 20);
    this.frame.getContentPane().add(progressBar);
    try {
      this.icon = new ImageIcon(mainFileDemo.this.getClass().getResource(
          "/resources/convert.png"));
      this.convertButton = new JButton(this.icon);
      // Created disabled and enabled near the end of the constructor, once the rest of the layout
      // is in place.
      this.convertButton.setEnabled(false);
      
      this.convertButton.setText("Start Converting");
      this.convertButton.setForeground(new Color(0, 0, 128));
      // The convert button receives the same label and progress bar that the worker thread later
      // updates.
      this.convertButton.addActionListener(new ConvertListener(this,
          progressBar, label));
      this.convertButton.setBounds(190, 593, 173, 45);
      this.frame.getContentPane().add(this.convertButton);
    } catch (Exception e1) {
      e1.printStackTrace();
    }
    JLabel listLabel = new JLabel("List of Email Files");
    listLabel.setForeground(new Color(0, 0, 128));
    listLabel.setBounds(20, 136, 134, 16);
    this.frame.getContentPane().add(listLabel);
    JLabel msgTo = new JLabel("MSG To EML Converter");
    msgTo.setForeground(new Color(0, 0, 128));
    msgTo.setFont(new Font("Lucida Grande", Font.PLAIN, 12));
    msgTo.setBounds(601, 13, 141, 16);
    this.frame.getContentPane().add(msgTo);
    JLabel taglineLabel = new JLabel("Easily and Quickly Convert MSG Files in to EML Files");
    taglineLabel.setForeground(new Color(0, 0, 128));
    taglineLabel.setFont(new Font("Lucida Grande", Font.PLAIN, 12));
    taglineLabel.setBounds(438, 30, 302, 16);
    this.frame.getContentPane().add(taglineLabel);
    JPanel panel = new JPanel();
    panel.setBorder(new TitledBorder(null, "Select MSG Files", TitledBorder.LEADING, TitledBorder.TOP, null,
        null));
    panel.setBounds(16, 60, 737, 64);
    this.frame.getContentPane().add(panel);
    panel.setLayout(null);
    ButtonGroup buttonGroup = new ButtonGroup();
    JButton browseButton = new JButton("Browse");
    browseButton.setBounds(499, 25, 139, 29);
    panel.add(browseButton);
    browseButton.setEnabled(false);
    browseButton.setForeground(new Color(0, 0, 128));
    
    JRadioButton directoryButton = new JRadioButton("Directory Mode");
    directoryButton.setBounds(135, 26, 128, 23);
    panel.add(directoryButton);
    // Directory mode is the default, so the first Browse opens a folder chooser.
    directoryButton.setSelected(true);
    directoryButton.setForeground(new Color(0, 0, 128));
    buttonGroup.add(directoryButton);
    JRadioButton fileButton = new JRadioButton("File Mode");
    fileButton.setBounds(308, 26, 92, 23);
    panel.add(fileButton);
    fileButton.setForeground(new Color(0, 0, 128));
    buttonGroup.add(fileButton);
    
    this.icon = new ImageIcon(mainFileDemo.this.getClass().getResource(
        "/resources/1.png"));
    JLabel selectStepIcon = new JLabel(this.icon);
    selectStepIcon.setBounds(38, 24, 37, 32);
    panel.add(selectStepIcon);
    
    // The listener keeps this radio button and reads its state on each click to choose between
    // folder and file mode.
    browseButton.addActionListener(new SelectFilesListener(this, directoryButton));
    this.listScroll.setBounds(16, 158, 737, 240);
    this.convertButton.setEnabled(true);
    browseButton.setEnabled(true);
    this.listScroll.setViewportView(this.list);
    this.list.setForeground(new Color(0, 0, 128));
    this.frame.getContentPane().add(this.listScroll);
    this.countLabel.setForeground(new Color(139, 0, 0));
    this.countLabel.setFont(new Font("Lucida Grande", Font.PLAIN, 11));

    this.countLabel.setBounds(16, 401, 636, 16);
    this.frame.getContentPane().add(this.countLabel);

    JPanel destinationPanel = new JPanel();
    destinationPanel.setLayout(null);
    destinationPanel.setBorder(null);
    destinationPanel.setBounds(7, 429, 743, 43);
    this.frame.getContentPane().add(destinationPanel);
    this.icon = new ImageIcon(mainFileDemo.this.getClass().getResource("/resources/2.png"));
    JLabel destinationStepIcon = new JLabel(this.icon);
    destinationStepIcon.setBounds(22, 6, 37, 32);
    destinationPanel.add(destinationStepIcon);
    JLabel lblChooseDestinationPath = new JLabel("Choose Destination path");    
    lblChooseDestinationPath.setBounds(58, 14, 171, 16);
    destinationPanel.add(lblChooseDestinationPath);
    
    this.destField = new JTextField();
    this.destField.setColumns(10);
    this.destField.setBounds(217, 9, 396, 26);
    destinationPanel.add(this.destField);
    JButton destinationBrowseButton = new JButton((Icon) null);
    
    destinationBrowseButton.addActionListener(new BrowseOutputListener(this));
    destinationBrowseButton.setText("Browse");
    destinationBrowseButton.setBounds(613, 9, 117, 29);
    destinationPanel.add(destinationBrowseButton);
    this.icon = new ImageIcon(mainFileDemo.this.getClass().getResource("/resources/4.png"));
    JLabel convertStepIcon = new JLabel(this.icon);
    convertStepIcon.setBounds(142, 599, 37, 32);
    this.frame.getContentPane().add(convertStepIcon);
    
    JPanel formatPanel = new JPanel();
    formatPanel.setLayout(null);
    formatPanel.setBorder(null);
    formatPanel.setBounds(6, 484, 737, 43);
    this.frame.getContentPane().add(formatPanel);
    this.icon = new ImageIcon(mainFileDemo.this.getClass().getResource("/resources/3.png"));
    JLabel formatStepIcon = new JLabel(this.icon);
    formatStepIcon.setBounds(22, 6, 37, 32);
    formatPanel.add(formatStepIcon);
    
    JLabel lblChooseTheOutput = new JLabel("Choose the Output format");
    lblChooseTheOutput.setBounds(77, 13, 260, 16);
    formatPanel.add(lblChooseTheOutput);
    this.emlButton = new JRadioButton("EML");
    this.emlButton.setBounds(262, 11, 57, 23);
    formatPanel.add(this.emlButton);
    this.emlxButton = new JRadioButton("EMLX");
    // EMLX is preselected, so a run without touching the format buttons writes .emlx files.
    this.emlxButton.setSelected(true);
    this.emlxButton.setBounds(331, 10, 73, 23);
    formatPanel.add(this.emlxButton);
    // Grouping makes the two format buttons mutually exclusive; ConvertThread checks only
    // emlxButton.
    this.formatGroup.add(this.emlButton);
    this.formatGroup.add(this.emlxButton);
    
    this.icon = new ImageIcon(mainFileDemo.this.getClass().getResource("/resources/buy.png"));
    JButton buyButton = new JButton(this.icon);
    buyButton.addActionListener(new BuyListener(this));
    buyButton.setText("Buy Now");
    buyButton.setBounds(506, 595, 117, 43);
    this.frame.getContentPane().add(buyButton);
    // Made visible only after every component is added, so the first paint shows the full layout.
    this.frame.setVisible(true);
  }

  /**
   * Collects the paths of all files below the passed directory
   * @param path directory to search
   */
  public final void collectFiles(String path) {
    File folder = new File(path);
    File[] listOfFiles = folder.listFiles();
    // File.listFiles returns null when the path is not a directory or cannot be read, which ends
    // this branch of the walk.
    if (listOfFiles == null)
      return;
    for (File file : listOfFiles) {
      if (file.isDirectory()) {
        // Directories add only their contents, never their own paths, and subfolders are walked in
        // the order listFiles returns them.
        collectFiles(file.getAbsolutePath());
      } else {
        this.paths.add(file.getAbsoluteFile().toString());
      }
    }
  }
  /**
   * Method sanitize file name, keeping only letters, digits and spaces
   */

  static String sanitizeName(String inp) {
    try {
      // Removes every character other than ASCII letters, digits and space, so accented letters go
      // too: "Café 1" becomes "Caf 1".
      return inp.replaceAll("[^a-zA-Z0-9 ]", "");
    } catch (Exception e) {
    }
    // Reached only when replaceAll throws, as for a null input; ConvertThread then gives the empty
    // result a numeric suffix.
    return "";
  }
  /**
   * Method to check the license
   */
  private void checkLicense() {
	  try {
		    
		    
		    // The licence is kept encoded as a class-path resource and decoded in memory only;
		    // nothing is written to disk.
		    byte[] content =  IOUtils.toByteArray((InputStream) getClass().getResourceAsStream("/resources/a.c"));
		    String abc = "XOR_KEY_PLACEHOLDER";
		    // Only the first three bytes of the key string affect the result; see applyKey.
		    content = applyKey(content, abc.getBytes());
		    ByteArrayInputStream inputStream = new ByteArrayInputStream(content);
		    com.aspose.email.License lic = new License();
		    try {
				lic.setLicense(inputStream);
			    // A valid licence only prints a message; every failure falls through silently and
			    // the application keeps running.
			    if (lic.isLicensed()) {
			    	System.out.println("Licence is valid");
			      return;
			    }
			   
			} catch (Exception e) {
			}
		} catch (Exception e) {
		}
	}
  /**
	 * Method to apply XOR Key built from the first three key bytes
	 */
	private static byte[] applyKey(byte[] content, byte[] key) {
		// The output has the same length as the input, and applying the same key twice restores
		// the original bytes.
		byte[] data = new byte[content.length];
		for (int i = 0; i < content.length; i++) {
			// The three key bytes fold into one mask byte, so each output byte is the input byte
			// XOR that mask; a key shorter than three bytes throws ArrayIndexOutOfBoundsException.
			data[i] = (byte) ((content[i] ) ^ key[0] ^ key[1] ^ key[2]);
		}
		return data;
	}

}
