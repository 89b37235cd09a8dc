/*
 * Checks whether Notes is installed by querying the Windows registry, and then starts an external
 * converter executable with the found program directory as its PATH. main sets the system look and
 * feel, builds and shows the dialog, and then calls Findermethod on the main thread. Findermethod
 * runs "reg query" against two installer keys in turn, reads each command's output through a
 * StreamReader thread, and takes the text after REG_SZ as the directory. Its results go into
 * static fields (pathfound, Notesfound and the tick icons), and the OK button's handler reads
 * them. The constructor must run before Findermethod, because Findermethod uses the labels and
 * button that the constructor assigns.
 */
package email.code;

import email.activation.All_Data;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * The widgets are static fields, so the static Findermethod can update the one dialog that main
 * builds. Constructing a second instance would overwrite these fields and point them at the newer
 * dialog.
 */
public class NotesFinder3 extends JDialog {
	private final JPanel contentPanel = new JPanel();
	static JLabel label;
	static JLabel notesInstalledIcon;
	private static int finalTotal = 0;
	
	static  String notepath=null;
	
	static boolean searchNotesPathcheck=false;
	static JLabel lblPleaseWait;
	static JLabel progressAnimation;
	static NotesFinder3 dialog;
	static JLabel editionValueLabel;
	static JLabel publisherValueLabel;
	String version;
	static String name;
	static String path; 
	static String Publisher;
	/**
	 * Only Findermethod sets this to true. The OK handler reads it to choose between launching the
	 * converter and showing an error.
	 */
	static boolean Notesfound=false;
	static String messageboxtitle=All_Data.messageboxtitle;
	private static final String REGQUERY_UTIL = "reg query ";
    private static final String REGSTR_TOKEN = "REG_SZ";
    private static final String REGDWORD_TOKEN = "REG_DWORD";
    static JButton okButton;
    /**
     * This holds the text that followed REG_SZ in the registry output, or null when neither
     * installer key returned a string value.
     */
    static String pathfound=null;
  /**
   * This holds the environment's actual spelling of the PATH variable's name. Each OK click fills
   * it in again, and it stays null if no variable matches.
   */
  String envPath=null;
	
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
	try {
			
		    // The look and feel is set before the dialog is constructed, so every component
		    // created below picks it up.
		    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			dialog = new NotesFinder3();					
			
			dialog.setLocationRelativeTo(null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
			// Findermethod runs after setVisible, so the dialog and its "Please Wait" indicator
			// are already on screen while the registry commands block this thread.
			Findermethod();
			
			
		} catch (Exception e) {
			e.printStackTrace();
			
			
		} 
	}
	public NotesFinder3() {
		setIconImage(Toolkit.getDefaultToolkit().getImage(Main_Frame.class.getResource("/128x128.png")));
		
		setTitle(messageboxtitle);
		setResizable(false);
		setBounds(100, 100, 572, 374);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBackground(Color.WHITE);
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// With a null layout, every component is placed at absolute pixel bounds inside the fixed
		// 572x374 window, and setResizable(false) keeps that size.
		contentPanel.setLayout(null);
		
		// This local label shadows the static field and has zero width and height, so it takes no
		// space. The static label is assigned below through this.label.
		JLabel label = new JLabel("");
		label.setBounds(187, 17, 0, 0);
		contentPanel.add(label);
		
		JLabel lblAccessToFile = new JLabel("ACCESS TO FILE SYSTEM");
		lblAccessToFile.setBounds(23, 61, 192, 23);
		lblAccessToFile.setFont(new Font("Tahoma", Font.BOLD, 13));
		contentPanel.add(lblAccessToFile);
		
		// Findermethod changes this static label's cross icon to a tick once an installation is
		// found.
		this.label = new JLabel("");
		this.label.setBounds(340, 61, 46, 29);
		this.label.setIcon(new ImageIcon(Main_Frame.class.getResource("/cross_black.png")));
		contentPanel.add(this.label);
		
		JLabel notesInstalledLabel = new JLabel("IBM NOTES INSTALLED");
		notesInstalledLabel.setBounds(23, 98, 164, 14);
		notesInstalledLabel.setFont(new Font("Tahoma", Font.BOLD, 13));
		contentPanel.add(notesInstalledLabel);
		
		this.notesInstalledIcon = new JLabel("");
		this.notesInstalledIcon.setBounds(342, 95, 46, 31);
		this.notesInstalledIcon.setIcon(new ImageIcon(Main_Frame.class.getResource("/cross_black.png")));
		contentPanel.add(this.notesInstalledIcon);
		
		publisherValueLabel = new JLabel("");
		publisherValueLabel.setBounds(156, 140, 248, 14);
		contentPanel.add(publisherValueLabel);
		
		// The button is drawn only by its icon, because border, fill and focus painting are turned
		// off. The mouse listener swaps between the normal and hover images.
		JButton btnSupport = new JButton("");
		btnSupport.setBounds(152, 241, 142, 38);
		btnSupport.setRolloverEnabled(false);
		btnSupport.setRequestFocusEnabled(false);
		btnSupport.setOpaque(false);
		btnSupport.setFocusable(false);
		btnSupport.setFocusTraversalKeysEnabled(false);
		btnSupport.setFocusPainted(false);
		btnSupport.setDefaultCapable(false);
		btnSupport.setContentAreaFilled(false);
		btnSupport.setBorderPainted(false);
		btnSupport.addMouseListener(new MouseAdapter() {
			
			@Override
			public void mouseEntered(MouseEvent e) {
				
				btnSupport.setIcon(new ImageIcon(Main_Frame.class.getResource("/support-hvr-btn.png")));
				
			}

			@Override
			public void mouseExited(MouseEvent e) {
				btnSupport.setIcon(new ImageIcon(Main_Frame.class.getResource("/support-btn.png")));
				
			}});
				
				
				
				
		btnSupport.setIcon(new ImageIcon(Main_Frame.class.getResource("/support-btn.png")));
		
		
		btnSupport.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {

				try {
					// If the URI is malformed or the browser call fails, the exception is ignored
					// and the click has no visible effect.
					Desktop.getDesktop().browse(new URI(All_Data.helpuri));
				} catch (URISyntaxException | IOException ex) {
				}

			}
		});
		
		contentPanel.add(btnSupport);
		
		// The wait text and the animated progress image stay visible until Findermethod finds a
		// path, and they remain visible when it fails.
		lblPleaseWait = new JLabel("Please Wait ....");
		lblPleaseWait.setBounds(23, 196, 119, 14);
		lblPleaseWait.setFont(new Font("Yu Gothic UI", Font.BOLD, 12));
		contentPanel.add(lblPleaseWait);
		
		progressAnimation = new JLabel("");
		progressAnimation.setBounds(340, 123, 46, 39);
		progressAnimation.setIcon(new ImageIcon(Main_Frame.class.getResource("/pb.gif")));
		contentPanel.add(progressAnimation);
		JLabel lblPublisher = new JLabel("Publisher");
		lblPublisher.setBounds(20, 142, 81, 14);
		lblPublisher.setFont(new Font("Tahoma", Font.BOLD, 11));
		contentPanel.add(lblPublisher);
		
		JLabel lblEdition = new JLabel("Edition");
		lblEdition.setBounds(23, 164, 46, 14);
		lblEdition.setFont(new Font("Tahoma", Font.BOLD, 11));
		contentPanel.add(lblEdition);
		
		editionValueLabel = new JLabel("");
		editionValueLabel.setBounds(146, 164, 274, 14);
		
		contentPanel.add(editionValueLabel);
		
		okButton = new JButton("");
		okButton.setBounds(281, 241, 119, 38);
		okButton.setBorderPainted(false);
		okButton.setContentAreaFilled(false);
		okButton.setDefaultCapable(false);
		okButton.setFocusPainted(false);
		okButton.setFocusTraversalKeysEnabled(false);
		okButton.setFocusable(false);
		okButton.setOpaque(false);
		okButton.setRequestFocusEnabled(false);
		okButton.setRolloverEnabled(false);
		
		okButton.addMouseListener(new MouseAdapter() {
			
			@Override
			public void mouseEntered(MouseEvent e) {
				
				okButton.setIcon(new ImageIcon(Main_Frame.class.getResource("/ok1-hvr-btn.png")));
				
			}

			@Override
			public void mouseExited(MouseEvent e) {
				okButton.setIcon(new ImageIcon(Main_Frame.class.getResource("/ok1-btn.png")));
				
			}});
				
				
		okButton.setIcon(new ImageIcon(Main_Frame.class.getResource("/ok1-btn.png")));
		// The button stays disabled until Findermethod finishes, whatever the outcome, so a click
		// cannot read Notesfound before the lookup is done.
		okButton.setEnabled(false);
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				
				
				// get access to the env variables
				Map<String, String> env1 = System.getenv();
				// The name is matched case-insensitively and the spelling actually present is
				// kept, for example "Path". The put below then replaces that variable instead of
				// adding a second one.
				for (String envName : env1.keySet()) {
					if (envName.equalsIgnoreCase("PATH")) {
						envPath = envName;
						System.out.println(envName);
					}
					
					
					
				}
				if(Notesfound==true) {
					// create a new map that "inherits" the env variables, but
					// also has PATH defined
				
					Map<String, String> env = new HashMap<String, String>(System.getenv());
					// This replaces the whole PATH value rather than adding to it. If pathfound is
					// C:\Notes\, then C:\Notes\ becomes the child's entire search path.
					env.put(envPath, pathfound
							);
					System.out.println(env);
                // launch the process with the latest set of env variables
					String[] strings = mapToStringArray(env);
					try {
						// The child receives exactly the strings in this array as its environment.
						// A launch failure is only printed, and the dialog is still disposed on
						// the next line.
						Runtime.getRuntime().exec(new String[] {"Example PST to NSF Converter.exe"},
								strings);
					} catch (IOException e) {
						e.printStackTrace();
					}
                dispose();
				}else {
					// When no installation was found, the dialog stays open and shows this error
					// on every click.
					JOptionPane.showMessageDialog(dialog,
							"Unable to Find Notes Installation Please check Your Install ",messageboxtitle, JOptionPane.ERROR_MESSAGE,new ImageIcon(Main_Frame.class.getResource("/information-2.png")));
				}
		}		
			});
	contentPanel.add(okButton);
	
	JLabel topBanner = new JLabel("");
	topBanner.setIcon(new ImageIcon(Main_Frame.class.getResource("/topbar-3.png")));
	topBanner.setBounds(0, -3, 566, 62);
	contentPanel.add(topBanner);
	
	JLabel bottomBanner = new JLabel("");
	bottomBanner.setIcon(new ImageIcon(Main_Frame.class.getResource("/bottom.png")));
	bottomBanner.setBounds(0, 295, 566, 54);
	contentPanel.add(bottomBanner);
	
}
	static void Findermethod() {
		// look up the Notes program directory in the registry, first under Lotus, then under IBM
		String PERSONAL_FOLDER_CMD = REGQUERY_UTIL
				+ "\"HKCU\\Software\\Lotus\\Notes\\Installer\" /v PROGDIR";
		
        // The println below runs the same query again rather than reusing pathfound, so each key
        // lookup starts two reg processes.
        pathfound=getCurrentUserPersonalFolderPath(PERSONAL_FOLDER_CMD);
		System.out.println("Personal directory : "
				+ getCurrentUserPersonalFolderPath(PERSONAL_FOLDER_CMD));
		// The second installer key is queried only when the first gave no REG_SZ value.
		if(pathfound==null)
		{
			String PERSONAL_FOLDER_CMD1 = REGQUERY_UTIL
					+ "\"HKCU\\Software\\IBM\\Notes\\Installer\" /v PROGDIR";
			pathfound=getCurrentUserPersonalFolderPath(PERSONAL_FOLDER_CMD1);
			
			System.out.println("Personal directory : "
					+ getCurrentUserPersonalFolderPath(PERSONAL_FOLDER_CMD1));
			
		}
		
		// On success, both status icons become ticks, the wait indicators are hidden and the OK
		// button is enabled.
		if(pathfound!=null) {
			Notesfound=true;
			label.setIcon(new ImageIcon(Main_Frame.class.getResource("/tick-btn.png")));
			notesInstalledIcon.setIcon(new ImageIcon(Main_Frame.class.getResource("/tick-btn.png")));
			publisherValueLabel.setText("IBM");
			lblPleaseWait.setVisible(false);	
			progressAnimation.setVisible(false);
			okButton.setEnabled(true);
			
			
			}else {
				// The button is enabled on failure too, so a click reaches the handler's error
				// branch.
				okButton.setEnabled(true);
				JOptionPane.showMessageDialog(dialog,
						"Enable to Find Notes Installation Please Install IBM Lotus Notes",messageboxtitle, JOptionPane.ERROR_MESSAGE,new ImageIcon(Main_Frame.class.getResource("/information-2.png")));
	  
		
			
			
		}
		
	}
	/**
	 * Each entry becomes one "key=value" string, in the HashMap's iteration order. For example,
	 * {PATH=C:\Notes\} becomes ["PATH=C:\Notes\"]. A null key produces "null=" followed by the
	 * value.
	 */
	static String[] mapToStringArray(Map<String, String> map) {
		String[] strings = new String[map.size()];
		int i = 0;
		for (Map.Entry<String, String> e : map.entrySet())
			strings[i++] = e.getKey() + '=' + e.getValue();
		return strings;
	}
	
	/**
	 * Runs the command, collects its standard output and returns everything after the first
	 * REG_SZ, with surrounding whitespace trimmed. For example, "PROGDIR    REG_SZ    C:\Notes\"
	 * yields "C:\Notes\". The method returns null when the output has no REG_SZ (a REG_DWORD
	 * value, say) or when any exception is thrown.
	 */
	public static String getCurrentUserPersonalFolderPath(String PERSONAL_FOLDER_CMD) {
		try {
			Process process = Runtime.getRuntime().exec(PERSONAL_FOLDER_CMD);

			// The reader starts before waitFor, so the output pipe is drained while the command
			// runs and a full pipe buffer cannot stall the child.
			StreamReader reader = new StreamReader(process.getInputStream());

			reader.start();
			process.waitFor();
			// Joining ensures that all output has been read before getResult is called.
			reader.join();

			String result = reader.getResult();
			int p = result.indexOf(REGSTR_TOKEN);

			if (p == -1)
				return null;

			return result.substring(p + REGSTR_TOKEN.length()).trim();

		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Each byte read is written as one char of the same value, so the output is read as Latin-1
	 * rather than decoded in the console's charset.
	 */
	static class StreamReader extends Thread {
		private InputStream is;
		private StringWriter sw;

		StreamReader(InputStream is) {
			this.is = is;
			sw = new StringWriter();
		}

		public void run() {
			try {
				int c;
				// Reading stops at end of stream. An IOException ends the loop silently and leaves
				// whatever text was collected so far.
				while ((c = is.read()) != -1)
					sw.write(c);
			} catch (IOException e) {
			}
		}

		/**
		 * This returns complete output only after the thread has been joined. Called earlier, it
		 * returns whatever has been read so far.
		 */
		String getResult() {
			return sw.toString();
		}
	}
}
