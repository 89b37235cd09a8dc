/*
 * Shows a login form for an IMAP or EWS mailbox and checks the entered credentials with the
 * Aspose.Email clients. On success it closes itself and starts a save thread. Each constructor
 * picks a server from the clientName argument, which system properties can override, and builds
 * the same form with fixed pixel positions. The first constructor hands off to SaveFolderwiseGmail
 * or SaveFolderwiseOutlook; the second also keeps an OlmSaveDialog and hands off to
 * MultiGmailYahoo or SaveMultiOutlook. The check field chooses the protocol, and each click of the
 * login button runs one attempt on a new thread, with a Retry/Abort loop for connection failures.
 */
import com.aspose.email.EWSClient;
import com.aspose.email.IEWSClient;
import com.aspose.email.ImapClient;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.regex.Pattern;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class LoginGmailDialog extends JDialog {
	/**
	 * The parent frame cast to OlmReadFrame; prompts use its icons and logger, and it is passed to
	 * every save thread.
	 */
	OlmReadFrame p;
	/**
	 * Set only by the second constructor and passed to MultiGmailYahoo or SaveMultiOutlook; the
	 * first constructor leaves it null.
	 */
	OlmSaveDialog dialog;
	 /**
	  * Selects the login path in the button thread: 0 uses IMAP, 1 uses EWS, and any other value
	  * falls through to the "Please enter valid email" message even for a well-formed address.
	  */
	 int check;
	/**
	 * One IMAP client per dialog; each attempt overwrites its host, port and credentials, and
	 * after a successful probe the same instance is handed to the save thread.
	 */
	ImapClient client = new ImapClient();
	JFrame parent;
	/**
	 * Holds the EWS client from the last attempt; it only proves the login, because the save
	 * threads receive the URL and credentials instead.
	 */
	IEWSClient ewsClient = null; 
	/**
	 * Last entered credentials, written at the start of each attempt and read again by the IMAP
	 * and EWS retry loops.
	 */
	String email;
	String pass;
	private final JPanel contentPanel = new JPanel();
	/**
	 * An IMAP host name for "Gmail" and "Yahoo" but a full EWS service URL for "Outlook"; it stays
	 * null for any other clientName, such as the empty name main passes.
	 */
	String HostName;
	private JTextField email_IdTextField;
	/**
	 * Substrings searched for in EWS exception messages: a message with the 401 text is reported
	 * as bad credentials, one with the 404 text as a missing page.
	 */
	String InvalidCredStr1 = "The remote server returned an error: (401) Unauthorized";
	String InvalidCredStr2 = "The remote server returned an error: (404) Not Found";
	/**
	 * Substrings that mark an EWS exception as a connection failure and open the Retry/Abort
	 * prompt; a message containing any one of these seven is enough.
	 */
	String ConnectionFailurestr1= "Error: NameResolutionFailure";
	String ConnectionFailurestr2= "No connection could be made because the target machine actively refused it";
	String ConnectionFailurestr3= "An existing connection was forcibly closed by the remote host";
	String ConnectionFailurestr4= "Cannot access a disposed object";
	String ConnectionFailurestr5= "2 CR found";
	String ConnectionFailurestr6 = "unexpected end of file in an attribute value";
	String ConnectionFailurestr7 = "The operation has timed out";
	JLabel resultLabel;
	/**
	 * Spinner shown while a login attempt runs, placed just left of the login button at the same
	 * height.
	 */
	JLabel loadingLabel_1;
	private JPasswordField pass_TextFileld;
	/**
	 * Top-bar banner; its icon depends on clientName and stays empty for an unrecognised name.
	 */
	JLabel lblNewLabel_1 = new JLabel("");
	LoginGmailDialog lgd;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Opens the dialog with no parent frame; with the empty client name no server or banner
		// icon is chosen, and p is null because casting a null parent yields null.
		try {
			JFrame parent  = null;
			boolean modal = false;
			// The platform look and feel is applied before any component is built, so the dialog
			// is created with it.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			LoginGmailDialog dialog = new LoginGmailDialog(parent, modal, "",0);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setLocationRelativeTo(parent);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Create the dialog.
	 */
	public LoginGmailDialog(JFrame parent, boolean modal, String clientName,int check) {
		
		// super records the modal flag, but setModal(true) below makes the dialog modal whatever
		// value was passed.
		super(parent, modal);
		setResizable(false);
		this.parent = parent;
		setTitle(OlmReadFrame.messageboxtitle);
		
		// The cast throws ClassCastException if a non-null parent is not an OlmReadFrame.
		p = (OlmReadFrame) parent;
		this.check = check;
		// Each known clientName picks a default server; if olmconverter.imap.host is set, it
		// replaces the default for both "Gmail" and "Yahoo", and olmconverter.ews.url replaces the
		// "Outlook" URL.
		if (clientName.equals("Gmail"))
		{
			HostName = System.getProperty("olmconverter.imap.host", "imap.gmail.com");
		}
		else if (clientName.equals("Yahoo"))
		{
			HostName = System.getProperty("olmconverter.imap.host", "imap.mail.yahoo.com");		
		}
		else if (clientName.equals("Outlook"))
		{
			HostName = System.getProperty("olmconverter.ews.url", "https://outlook.office365.com/ews/exchange.asmx");
		}
		// Because the dialog is modal, setVisible(true) blocks the caller until dispose runs after
		// a successful login or until the user closes the window.
		setModal(true);
		setIconImage(Toolkit.getDefaultToolkit().getImage(LoginGmailDialog.class.getResource("/16x16.png")));
		setBounds(100, 100, 547, 407);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBackground(Color.WHITE);
		contentPanel.setBorder(new CompoundBorder());
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// With a null layout, every component below is placed by explicit setBounds pixel
		// coordinates inside the 547 by 407 window.
		contentPanel.setLayout(null);
		
		{
			loadingLabel_1 = new JLabel("");
			loadingLabel_1.setBounds(157, 204, 49, 39);
			loadingLabel_1.setIcon(new ImageIcon(LoginGmailDialog.class.getResource("/Spinner-1s-49px.gif")));
			contentPanel.add(loadingLabel_1);
			loadingLabel_1.setVisible(false);
			
		}
		
		{
			JLabel lblYouMustLogin = new JLabel("Login to your "+clientName+" account");
			lblYouMustLogin.setBounds(0, 75, 541, 23);
			lblYouMustLogin.setHorizontalAlignment(SwingConstants.CENTER);
			lblYouMustLogin.setFont(new Font("Tahoma", Font.BOLD, 16));
			contentPanel.add(lblYouMustLogin);
		}
		
		{
			JLabel lblEmailId = new JLabel("Email Id");
			lblEmailId.setBounds(64, 119, 73, 23);
			lblEmailId.setFont(new Font("Tahoma", Font.BOLD, 12));
			contentPanel.add(lblEmailId);
		}
		
		{
			email_IdTextField = new JTextField();
			email_IdTextField.setBounds(153, 121, 339, 20);
			contentPanel.add(email_IdTextField);
			email_IdTextField.setColumns(10);
		}
		
		{
			JLabel lblNewLabel = new JLabel("Password");
			lblNewLabel.setBounds(64, 168, 73, 14);
			lblNewLabel.setFont(new Font("Tahoma", Font.BOLD, 12));
			contentPanel.add(lblNewLabel);
		}
		
		{
			JButton btnLogin = new JButton("");
		
			// The button never takes keyboard focus, so it is meant to be operated with the mouse,
			// matching the hover image swap below.
			btnLogin.setRequestFocusEnabled(false);
			btnLogin.setFocusable(false);
			btnLogin.setFocusTraversalKeysEnabled(false);
			// Swaps between the normal and hover images as the pointer enters and leaves; content
			// and border painting are turned off below, so only the image shows.
			btnLogin.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseEntered(final MouseEvent e) {
					btnLogin.setIcon(new ImageIcon(LoginGmailDialog.class.getResource("/login-hvr-btn.png")));
					
				}

				@Override
				public void mouseExited(final MouseEvent e) {
					btnLogin.setIcon(new ImageIcon(LoginGmailDialog.class.getResource("/login-btn.png")));
					
				}

				
			});
			
			btnLogin.setIcon(new ImageIcon(LoginGmailDialog.class.getResource("/login-btn.png")));
			btnLogin.setFocusPainted(false);
			btnLogin.setContentAreaFilled(false);
			btnLogin.setBorderPainted(false);
			btnLogin.setBounds(216, 204, 125, 39);
			// Each click starts a new thread, so the blocking login calls do not run on the event
			// dispatch thread that delivered the click.
			btnLogin.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					
					String arr = ";";
					Thread t = new Thread(new Runnable()
			   		{
							@Override
							public void run()
							{
								// Disables the inputs and shows the spinner for this attempt; the
								// lines at the end of run re-enable them on every path that
								// returns normally.
								btnLogin.setEnabled(false);
								email_IdTextField.setEnabled(false);
								pass_TextFileld.setEnabled(false);
								loadingLabel_1.setVisible(true);
									// The fields are read fresh on every attempt and mirrored into
									// email and pass, which the retry loop reads.
									String email_Id = email_IdTextField.getText();
									String password = new String(pass_TextFileld.getPassword());
									email = email_Id;
									pass = password;
									// The empty-field test comes before the format check, so an
									// empty address gets this message rather than the
									// invalid-email one.
									if(email_Id.isEmpty() || password.isEmpty()){
										loadingLabel_1.setVisible(false);
										JOptionPane.showMessageDialog(LoginGmailDialog.this, "Please enter email and password", OlmReadFrame.messageboxtitle, JOptionPane.PLAIN_MESSAGE, p.info_icon);
									}
									else if (isValid(email_Id) && check == 0){
										
										try {
											// The port comes from the integer system property
											// olmconverter.imap.port and defaults to 993;
											// Integer.getInteger also returns 993 when the
											// property is not a valid integer.
											client.setHost(HostName);
								        	client.setPort(Integer.getInteger("olmconverter.imap.port", 993));
								        	client.setUsername(email_Id);
								        	client.setPassword(password);
								        	// Login probe: the boolean result is ignored, and
								        	// whether this call throws decides between handing off
								        	// and the error handling below.
								        	client.existFolder("Demo");
								        	// The dialog is disposed before the save thread
								        	// starts, which releases the caller blocked in
								        	// setVisible; the thread gets the probed client plus
								        	// the raw credentials and host.
								        	dispose();
								        	SaveFolderwiseGmail gmail = new SaveFolderwiseGmail(p,  client, email_Id, password, HostName);
											gmail.start(); 
						    				
										} catch (Exception ep) 
										{
											System.out.println(ep.getMessage());
											// Credential failures are recognised only by message
											// text; any message containing "Invalid credentials"
											// or "AE_1_1" matches, and that already covers the
											// exact-match and AUTHENTICATIONFAILED tests listed
											// before them.
											if(ep.getMessage().equals("AE_1_1_0002 NO [AUTHENTICATIONFAILED] Invalid credentials (Failure)") || ep.getMessage().equals("AE_1_1_0002 NO [ALERT] Invalid credentials (Failure)") || ep.getMessage().contains("NO [AUTHENTICATIONFAILED] Invalid credentials (Failure)") || ep.getMessage().contains("Invalid credentials") || ep.getMessage().contains("AE_1_1"))
						    				{
												loadingLabel_1.setVisible(false);
												JOptionPane.showMessageDialog(LoginGmailDialog.this, "Invalid uername and password Or Enable Third party access in your account",OlmReadFrame.messageboxtitle,JOptionPane.PLAIN_MESSAGE,p.info_icon);
						    				}
											// This is a separate if, not an else-if: only a
											// message exactly equal to "ConnectFailure" opens the
											// Retry/Abort prompt, and other messages show at most
											// the credentials message.
											if(ep.getMessage().equals("ConnectFailure"))
											{
									    			loadingLabel_1.setVisible(false);
						    						// With the options {"Retry","Abort"}, the prompt
						    						// returns the index chosen: Retry gives 0, equal to
						    						// YES_OPTION; Abort gives 1, equal to NO_OPTION;
						    						// closing the window gives CLOSED_OPTION, which is
						    						// -1.
						    						int ret = JOptionPane.showOptionDialog(LoginGmailDialog.this, "Internet Connection Failure. Do you want to ?", OlmReadFrame.messageboxtitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,p.ques_icon, new String[] { "Retry", "Abort" }, null);
						    							
						    						    
						    				    	// Each pass repeats the whole configure-and-probe
						    				    	// sequence with the saved email and pass; success
						    				    	// hands off and breaks, while a failure either ends
						    				    	// the loop or asks again.
						    				    	while(ret == JOptionPane.YES_OPTION)
							    		       		{
						    				    		loadingLabel_1.setVisible(true);
														try {
															client.setHost(HostName);
												        	client.setPort(Integer.getInteger("olmconverter.imap.port", 993));
												        	client.setUsername(email);
												        	client.setPassword(pass);
												        	client.existFolder("Demo");
												        	dispose();
												        	SaveFolderwiseGmail gmail = new SaveFolderwiseGmail(p, client, email_Id, password, HostName);
															gmail.start(); 
															break;
															
														} catch (Exception ex) {
															
															loadingLabel_1.setVisible(false);
															System.out.println(ex.getMessage());
															// A credentials failure during a retry forces ret to
															// NO_OPTION, which ends the loop and also logs the
															// first exception below; any other failure reopens
															// the prompt, so Retry followed by Abort ends with
															// ret equal to 1.
															if(ex.getMessage().equals("AE_1_1_0002 NO [AUTHENTICATIONFAILED] Invalid credentials (Failure)") || ex.getMessage().equals("AE_1_1_0002 NO [ALERT] Invalid credentials (Failure)") || ex.getMessage().contains("NO [AUTHENTICATIONFAILED] Invalid credentials (Failure)") || ex.getMessage().contains("Invalid credentials") || ex.getMessage().contains("AE_1_1"))
									    				{
															loadingLabel_1.setVisible(false);
															JOptionPane.showMessageDialog(LoginGmailDialog.this, "Invalid uername and password Or Enable Third party access in your account",OlmReadFrame.messageboxtitle,JOptionPane.PLAIN_MESSAGE,p.info_icon);
															p.logger.info(ex.getMessage());
															ret = JOptionPane.NO_OPTION;
									    				}
															
								    						else
								    						{
								    							ret =  JOptionPane.showOptionDialog(LoginGmailDialog.this, "Internet Connection Failure. Do you want to ?", OlmReadFrame.messageboxtitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,p.ques_icon, new String[] { "Retry", "Abort" }, null);
								    						}
														}
								    		       		}
												// The first caught exception is logged only when the
												// loop ended through Abort or a credentials failure;
												// closing the prompt window gives -1 and skips the
												// log.
												if (ret == JOptionPane.NO_OPTION)
												{
													p.logger.info(ep.getMessage());
												}
											}
										}
										
									}
									
									else if (isValid(email_Id) && check == 1){
										
										try 
										{
											// Creating the client with the service URL and the
											// entered credentials is the login test; a failure
											// goes to the catch below, which checks the message
											// for the 404 text, then the 401 text, then the
											// connection texts.
											ewsClient = EWSClient.getEWSClient(HostName, email, pass, "");
											// Folder paths on this client use "/" as the
											// separator.
											ewsClient.setUseSlashAsFolderSeparator(true);
											dispose();
											// The save thread gets the host and credentials, not
											// ewsClient.
											SaveFolderwiseOutlook outlook = new SaveFolderwiseOutlook(p, email_Id, password, HostName);
						    				outlook.start(); 
											
										} catch (Exception ep) {
											if(ep.getMessage().contains(InvalidCredStr2))
											{
												loadingLabel_1.setVisible(false);
												JOptionPane.showMessageDialog(LoginGmailDialog.this,	"Page not found 404 error occured");
											}
											else if	(ep.getMessage().contains(InvalidCredStr1)) 
											{
												loadingLabel_1.setVisible(false);
												JOptionPane.showMessageDialog(LoginGmailDialog.this,	"Invalid uername and password Or Enable Third party access in your account");
											} 
											else if ((ep.getMessage().contains(ConnectionFailurestr1 ) || ep.getMessage().contains(ConnectionFailurestr2 ) || ep.getMessage().contains(ConnectionFailurestr3 )  || ep.getMessage().contains(ConnectionFailurestr4) || ep.getMessage().contains(ConnectionFailurestr5) || ep.getMessage().contains(ConnectionFailurestr6) || ep.getMessage().contains(ConnectionFailurestr7)))
											{
												loadingLabel_1.setVisible(false);
												int ret = JOptionPane.showOptionDialog(LoginGmailDialog.this, "Internet Connection Failure. Do you want to ?", OlmReadFrame.messageboxtitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,p.info_icon, new String[] { "Retry", "Abort" }, null);
												// Works like the IMAP retry loop, but each failure
												// first sets ret to CLOSED_OPTION, so an exception
												// that is neither a connection failure nor a 401 or
												// 404 ends the loop without the log below.
												while (ret == JOptionPane.YES_OPTION)
												{
													try 
													{
														ewsClient = EWSClient.getEWSClient(HostName, email, pass, "");
														ewsClient.setUseSlashAsFolderSeparator(true);
														dispose();
														SaveFolderwiseOutlook outlook = new SaveFolderwiseOutlook(p, email_Id, password, HostName);
									    				outlook.start(); 
														break;
														
													} 
													catch (Exception ex) 
													{
														loadingLabel_1.setVisible(true);
														System.out.println(ex.getMessage());
														ret = JOptionPane.CLOSED_OPTION;
														if(ex.getMessage().contains(ConnectionFailurestr1 ) || ex.getMessage().contains(ConnectionFailurestr2) || ex.getMessage().contains(ConnectionFailurestr3 ) || ex.getMessage().contains(ConnectionFailurestr4) || ex.getMessage().contains(ConnectionFailurestr5) || ex.getMessage().contains(ConnectionFailurestr6) || ex.getMessage().contains(ConnectionFailurestr7))
												    		{
													    		ret = JOptionPane.showOptionDialog(LoginGmailDialog.this, "Internet Connection Failure. Do you want to ?", OlmReadFrame.messageboxtitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,p.info_icon, new String[] { "Retry", "Abort" }, null);
														}
														else
														{
															// A 401 or 404 failure during a retry sets ret to
															// NO_OPTION, which stops the loop and logs the first
															// exception.
															if(ex.getMessage().contains(InvalidCredStr1)) 
															{
																loadingLabel_1.setVisible(true);
																JOptionPane.showMessageDialog(LoginGmailDialog.this,	"Invalid uername and password Or Enable Third party access in your account");
																ret = JOptionPane.NO_OPTION;
															}
														
															else if(ex.getMessage().contains(InvalidCredStr2))
															{
																loadingLabel_1.setVisible(true);
																JOptionPane.showMessageDialog(LoginGmailDialog.this,	"Page not found 404 error occured");
																ret = JOptionPane.NO_OPTION;
															}
															
														}
													}
												}
												if (ret == JOptionPane.NO_OPTION)
												{
													p.logger.info(ep.getMessage());
												}
												
											}
												
												
										}
									}
									else{
										// Reached when the address fails isValid or when check is
										// neither 0 nor 1.
										loadingLabel_1.setVisible(false);
										JOptionPane.showMessageDialog(LoginGmailDialog.this, "Please enter valid email",OlmReadFrame.messageboxtitle,JOptionPane.PLAIN_MESSAGE,p.info_icon);
									}
									
									// Re-enables the inputs after every outcome; after a success
									// the dialog is already disposed, so this only touches the
									// closed window.
									btnLogin.setEnabled(true);
									email_IdTextField.setEnabled(true);
									pass_TextFileld.setEnabled(true);
							}
							});
					t.start();
				}
				
			});
			contentPanel.add(btnLogin);
		}
		
		{
			// The password field is created after the button block, but the listener reads
			// pass_TextFileld only when clicked, and by then this assignment has run.
			pass_TextFileld = new JPasswordField();
			pass_TextFileld.setBounds(153, 166, 339, 20);
			contentPanel.add(pass_TextFileld);
		}
		{
			
			// The banner image is chosen by the same clientName values that picked the server.
			if(clientName.equals("Gmail"))
			{
				lblNewLabel_1.setIcon(new ImageIcon(LoginGmailDialog.class.getResource("/gmail-topbar.png")));
			}
			else if(clientName.equals("Yahoo"))
			{
				lblNewLabel_1.setIcon(new ImageIcon(LoginGmailDialog.class.getResource("/topbar-yahoo.png")));
			}
			else if(clientName.equals("Outlook"))
			{
				lblNewLabel_1.setIcon(new ImageIcon(LoginGmailDialog.class.getResource("/topbar-outlook.png")));
			}
			lblNewLabel_1.setBounds(0, -2, 541, 54);
			contentPanel.add(lblNewLabel_1);
		}
		
		
		{
			// These labels use contentPanel coordinates and fall inside the area of the
			// Instructions panel added below, which spans x 35 to 509 and y 261 to 362.
			JLabel lblNewLabel_3 = new JLabel("1) Turn off  'Two Step Authentication'  ");
			lblNewLabel_3.setFont(new Font("Tahoma", Font.PLAIN, 11));
			lblNewLabel_3.setBounds(120, 307, 228, 14);
			contentPanel.add(lblNewLabel_3);
		}
		
		{
			JLabel lblNewLabel_4 = new JLabel("2) Turn on acess to 'Less Secured Apps'");
			lblNewLabel_4.setBounds(120, 332, 238, 14);
			contentPanel.add(lblNewLabel_4);
		}
		
		{
				// The panel also uses a null layout, so its children are placed relative to the
				// panel's own top-left corner, not the dialog's.
				JPanel panel = new JPanel();
				panel.setForeground(Color.BLACK);
				panel.setDoubleBuffered(false);
				panel.setBorder(new TitledBorder(null, "Instructions", TitledBorder.LEADING, TitledBorder.TOP, null, Color.BLACK));
				panel.setBounds(35, 261, 474, 101);
				contentPanel.add(panel);
				panel.setLayout(null);
				
					{
						   JLabel lblNewLabel_2 = new JLabel("In case you are having trouble. make sure you,");
						   lblNewLabel_2.setBorder(UIManager.getBorder("TextPane.border"));
						   lblNewLabel_2.setBounds(82, 16, 312, 14);
						   panel.add(lblNewLabel_2);
						   lblNewLabel_2.setFont(new Font("Tahoma", Font.BOLD, 11));
					}
					{
						// resultLabel spans nearly the whole panel interior and starts at the same
						// y as the heading line.
						resultLabel = new JLabel();
						resultLabel.setBounds(6, 16, 462, 86);
						panel.add(resultLabel);
						resultLabel.setFont(new Font("Tahoma", Font.PLAIN, 12));
					}
			}
	
	}


	/**
	 * Builds the same form as the first constructor, but keeps an OlmSaveDialog and hands
	 * successful logins to MultiGmailYahoo or SaveMultiOutlook instead.
	 */
	public LoginGmailDialog(JFrame parent, OlmSaveDialog dialog, boolean modal, String clientName, int check) {
		
		super(parent, modal);
		// As in the first constructor, this forces modality regardless of the modal argument.
		setModal(true);
		setIconImage(Toolkit.getDefaultToolkit().getImage(LoginGmailDialog.class.getResource("/16x16.png")));
		setResizable(false);
		setBounds(100, 100, 547, 407);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBackground(Color.WHITE);
		// This uses a 5-pixel empty border instead of the first constructor's CompoundBorder;
		// under a null layout the border does not shift the children placed with setBounds.
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(null);
		setTitle(OlmReadFrame.messageboxtitle);
		this.dialog = dialog;
		p = (OlmReadFrame) parent;
		this.check = check;
		if (clientName.equals("Gmail"))
		{
			HostName = System.getProperty("olmconverter.imap.host", "imap.gmail.com");
		}
		else if (clientName.equals("Yahoo"))
		{
			HostName = System.getProperty("olmconverter.imap.host", "imap.mail.yahoo.com");		
		}
		else if (clientName.equals("Outlook"))
		{
			HostName = System.getProperty("olmconverter.ews.url", "https://outlook.office365.com/ews/exchange.asmx");
		}
		// The banner icon is set here and again in the last block, where the label is positioned
		// and added.
		if(clientName.equals("Gmail"))
		{
			lblNewLabel_1.setIcon(new ImageIcon(LoginGmailDialog.class.getResource("/gmail-topbar.png")));
		}
		else if(clientName.equals("Yahoo"))
		{
			lblNewLabel_1.setIcon(new ImageIcon(LoginGmailDialog.class.getResource("/topbar-yahoo.png")));
		}
		else if(clientName.equals("Outlook"))
		{
			lblNewLabel_1.setIcon(new ImageIcon(LoginGmailDialog.class.getResource("/topbar-outlook.png")));
		}
		
		{
			JLabel lblYouMustLogin = new JLabel("Login to your "+clientName+" account");
			lblYouMustLogin.setBounds(0, 75, 541, 23);
			lblYouMustLogin.setHorizontalAlignment(SwingConstants.CENTER);
			lblYouMustLogin.setFont(new Font("Tahoma", Font.BOLD, 16));
			contentPanel.add(lblYouMustLogin);
		}
		
		{
			JLabel lblEmailId = new JLabel("Email Id");
			lblEmailId.setBounds(64, 119, 73, 23);
			lblEmailId.setFont(new Font("Tahoma", Font.BOLD, 12));
			contentPanel.add(lblEmailId);
		}
		
		{
			email_IdTextField = new JTextField();
			email_IdTextField.setBounds(153, 121, 339, 20);
			contentPanel.add(email_IdTextField);
			email_IdTextField.setColumns(10);
		}
		
		{
			JLabel lblNewLabel = new JLabel("Password");
			lblNewLabel.setBounds(64, 168, 73, 14);
			lblNewLabel.setFont(new Font("Tahoma", Font.BOLD, 12));
			contentPanel.add(lblNewLabel);
		}
		
		{
			loadingLabel_1 = new JLabel("");
			loadingLabel_1.setIcon(new ImageIcon(LoginGmailDialog.class.getResource("/Spinner-1s-49px.gif")));
			loadingLabel_1.setBounds(157, 204, 49, 39);
			contentPanel.add(loadingLabel_1);
			loadingLabel_1.setVisible(false);
			
		}
		
		{
			JButton btnLogin = new JButton("");
			btnLogin.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseEntered(final MouseEvent e) {
					btnLogin.setIcon(new ImageIcon(LoginGmailDialog.class.getResource("/login-hvr-btn.png")));
					
				}

				@Override
				public void mouseExited(final MouseEvent e) {
					btnLogin.setIcon(new ImageIcon(LoginGmailDialog.class.getResource("/login-btn.png")));
					
				}

				
			});
			btnLogin.setIcon(new ImageIcon(LoginGmailDialog.class.getResource("/login-btn.png")));
			btnLogin.setFocusPainted(false);
			btnLogin.setContentAreaFilled(false);
			btnLogin.setBorderPainted(false);
			// Clicking the button does not first run an InputVerifier on the component that
			// currently has focus.
			btnLogin.setVerifyInputWhenFocusTarget(false);
			btnLogin.setBounds(216, 204, 125, 39);
			btnLogin.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					Thread t = new Thread(new Runnable()
			   		{
							@Override
							public void run()
							{
								// This is the same disable-and-spinner sequence as in the first
								// constructor's thread, with the fields read again on every click.
								btnLogin.setEnabled(false);
								loadingLabel_1.setVisible(true);
								email_IdTextField.setEnabled(false);
								pass_TextFileld.setEnabled(false);
									String email_Id = email_IdTextField.getText();
									String password = new String(pass_TextFileld.getPassword());
									email = email_Id;
									pass = password;
									if(email_Id.isEmpty() || password.isEmpty()){
										loadingLabel_1.setVisible(false);
										JOptionPane.showMessageDialog(LoginGmailDialog.this, "Please enter email and password",OlmReadFrame.messageboxtitle,JOptionPane.PLAIN_MESSAGE,p.info_icon);
									}
									else if (isValid(email_Id) && check == 0){
											
										try {
												client.setHost(HostName);
									        	client.setPort(Integer.getInteger("olmconverter.imap.port", 993));
									        	client.setUsername(email_Id);
									        	client.setPassword(password);
									        	// Same login probe as on the other IMAP path: only
									        	// whether this throws matters, and on success the
									        	// dialog closes before the save thread starts.
									        	client.existFolder("Demo");
									        	dispose();
									        	// MultiGmailYahoo also receives the OlmSaveDialog
									        	// that this constructor stored.
									        	MultiGmailYahoo gmail = new MultiGmailYahoo(p, dialog, client, email_Id, password, HostName);
				    							gmail.start(); 
				    				
											} catch (Exception ep) 
											{
												
												// Unlike the first constructor, the first exception
												// message is not printed before it is classified;
												// the matching rules are the same.
												if(ep.getMessage().equals("AE_1_1_0002 NO [AUTHENTICATIONFAILED] Invalid credentials (Failure)") || ep.getMessage().equals("AE_1_1_0002 NO [ALERT] Invalid credentials (Failure)") || ep.getMessage().contains("NO [AUTHENTICATIONFAILED] Invalid credentials (Failure)") || ep.getMessage().contains("Invalid credentials") || ep.getMessage().contains("AE_1_1"))
						    				{
													loadingLabel_1.setVisible(false);
													JOptionPane.showMessageDialog(LoginGmailDialog.this, "Invalid uername and password Or Enable Third party access in your account",OlmReadFrame.messageboxtitle,JOptionPane.PLAIN_MESSAGE,p.info_icon);
						    				}
											if(ep.getMessage().equals("ConnectFailure"))
											{
									    			loadingLabel_1.setVisible(false);
						    						int ret = JOptionPane.showOptionDialog(LoginGmailDialog.this, "Internet Connection Failure. Do you want to ?", OlmReadFrame.messageboxtitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,p.ques_icon, new String[] { "Retry", "Abort" }, null);
								
					
						    				    	// Same retry loop as on the other IMAP path: Retry
						    				    	// (0) repeats the probe with the saved email and
						    				    	// pass, and a credentials failure forces NO_OPTION.
						    				    	while(ret == JOptionPane.YES_OPTION)
							    		       		{
						    				    		loadingLabel_1.setVisible(true);
														try {
															client.setHost(HostName);
												        	client.setPort(Integer.getInteger("olmconverter.imap.port", 993));
												        	client.setUsername(email);
												        	client.setPassword(pass);
												        	client.existFolder("Demo");
												        	dispose();
												        	MultiGmailYahoo gmail = new MultiGmailYahoo(p, dialog, client, email_Id, password, HostName);
						    								gmail.start();
						    								
															break;
														} catch (Exception ex) {
															
															loadingLabel_1.setVisible(false);
															System.out.println(ex.getMessage());
															if(ex.getMessage().equals("AE_1_1_0002 NO [AUTHENTICATIONFAILED] Invalid credentials (Failure)") || ex.getMessage().equals("AE_1_1_0002 NO [ALERT] Invalid credentials (Failure)") || ex.getMessage().contains("NO [AUTHENTICATIONFAILED] Invalid credentials (Failure)") || ex.getMessage().contains("Invalid credentials") || ex.getMessage().contains("AE_1_1"))
									    				{
															loadingLabel_1.setVisible(false);
															JOptionPane.showMessageDialog(LoginGmailDialog.this, "Invalid uername and password Or Enable Third party access in your account",OlmReadFrame.messageboxtitle,JOptionPane.PLAIN_MESSAGE,p.info_icon);
															p.logger.info(ex.getMessage());
															ret = JOptionPane.NO_OPTION;
									    				}
								    						else
								    						{
								    							ret =  JOptionPane.showOptionDialog(LoginGmailDialog.this, "Internet Connection Failure. Do you want to ?", OlmReadFrame.messageboxtitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,p.ques_icon, new String[] { "Retry", "Abort" }, null);
								    						}
														}
								    		       		}
												// The first exception is logged only when the loop
												// ended through Abort or a credentials failure, not
												// when the prompt window was closed.
												if (ret == JOptionPane.NO_OPTION)
												{
													p.logger.info(ep.getMessage());
												}
											}
										}
										
									}
									
									else if (isValid(email_Id) && check == 1){
														
										try 
										{
											// The EWS login test uses the saved email and pass,
											// which hold the same values as the local email_Id and
											// password passed to SaveMultiOutlook.
											ewsClient = EWSClient.getEWSClient(HostName, email, pass, "");
											
											ewsClient.setUseSlashAsFolderSeparator(true);
											dispose();
											// As on the other EWS path, only the host and
											// credentials are passed on, and ewsClient only verified
											// the login.
											SaveMultiOutlook gmail = new SaveMultiOutlook(p, dialog, email_Id, password, HostName);
						    				gmail.start(); 
											
										} catch (Exception ep) {
											if(ep.getMessage().contains(InvalidCredStr2))
											{
												loadingLabel_1.setVisible(false);
												JOptionPane.showMessageDialog(LoginGmailDialog.this,	"Page not found 404 error occured");
											}
											else if	(ep.getMessage().contains(InvalidCredStr1)) 
											{
												loadingLabel_1.setVisible(false);
												JOptionPane.showMessageDialog(LoginGmailDialog.this,	"Invalid uername and password Or Enable Third party access in your account");
											} 
											else if ((ep.getMessage().contains(ConnectionFailurestr1 ) || ep.getMessage().contains(ConnectionFailurestr2 ) || ep.getMessage().contains(ConnectionFailurestr3 )  || ep.getMessage().contains(ConnectionFailurestr4) || ep.getMessage().contains(ConnectionFailurestr5) || ep.getMessage().contains(ConnectionFailurestr6) || ep.getMessage().contains(ConnectionFailurestr7)))
											{
												loadingLabel_1.setVisible(false);
												int ret = JOptionPane.showOptionDialog(LoginGmailDialog.this, "Internet Connection Failure. Do you want to ?", OlmReadFrame.messageboxtitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,p.info_icon, new String[] { "Retry", "Abort" }, null);
												// Same EWS retry loop as in the first constructor,
												// except the spinner is shown at the start of each
												// try and hidden on failure.
												while (ret == JOptionPane.YES_OPTION)
												{
													try 
													{
														loadingLabel_1.setVisible(true);
														ewsClient = EWSClient.getEWSClient(HostName, email, pass, "");
														ewsClient.setUseSlashAsFolderSeparator(true);
														dispose();
														SaveMultiOutlook gmail = new SaveMultiOutlook(p, dialog, email_Id, password, HostName);
														
									    				gmail.start(); 
														break;
														
													} 
													catch (Exception ex) 
													{
														loadingLabel_1.setVisible(false);
														System.out.println(ex.getMessage());
														// Resetting ret first means an unrecognised failure
														// leaves -1, which exits the loop without logging.
														ret = JOptionPane.CLOSED_OPTION;
														if(ex.getMessage().contains(ConnectionFailurestr1 ) || ex.getMessage().contains(ConnectionFailurestr2) || ex.getMessage().contains(ConnectionFailurestr3 ) || ex.getMessage().contains(ConnectionFailurestr4) || ex.getMessage().contains(ConnectionFailurestr5) || ex.getMessage().contains(ConnectionFailurestr6) || ex.getMessage().contains(ConnectionFailurestr7))
												    		{
													    		ret = JOptionPane.showOptionDialog(LoginGmailDialog.this, "Internet Connection Failure. Do you want to ?", OlmReadFrame.messageboxtitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,p.info_icon, new String[] { "Retry", "Abort" }, null);
														}
														else
														{
															if(ex.getMessage().contains(InvalidCredStr1)) 
															{
																loadingLabel_1.setVisible(false);
																JOptionPane.showMessageDialog(LoginGmailDialog.this,	"Invalid uername and password Or Enable Third party access in your account");
																ret = JOptionPane.NO_OPTION;
															}
														
															else if(ex.getMessage().contains(InvalidCredStr2))
															{
																loadingLabel_1.setVisible(false);
																JOptionPane.showMessageDialog(LoginGmailDialog.this,	"Page not found 404 error occured");
																ret = JOptionPane.NO_OPTION;
															}
														}
													}
												}
												// Logs the first EWS exception only when a retry
												// ended with Abort or with a 401 or 404 failure.
												if (ret == JOptionPane.NO_OPTION)
												{
													p.logger.info(ep.getMessage());
												}
												
											}
										}
									}
									else{
										// As in the first constructor, this branch covers both a
										// malformed address and a check value other than 0 or 1.
										loadingLabel_1.setVisible(false);
										JOptionPane.showMessageDialog(LoginGmailDialog.this, "Please enter valid email",OlmReadFrame.messageboxtitle,JOptionPane.PLAIN_MESSAGE,p.info_icon);
									}
									
									// The inputs are re-enabled after every outcome, including the
									// ones handled inside the catch blocks.
									btnLogin.setEnabled(true);
									email_IdTextField.setEnabled(true);
									pass_TextFileld.setEnabled(true);
							}
							});
					t.start();
				}
				
			});
			contentPanel.add(btnLogin);
		}
		
		{
			// resultLabel is assigned here and again inside the Instructions panel block; the
			// field ends up referring to the panel's label, while this one stays on contentPanel.
			resultLabel = new JLabel();
			resultLabel.setBounds(41, 270, 462, 86);
			resultLabel.setFont(new Font("Tahoma", Font.PLAIN, 12));
			contentPanel.add(resultLabel);
		}
		
		{
			// The listener reads this field only when clicked, so creating it after the button
			// block is enough.
			pass_TextFileld = new JPasswordField();
			pass_TextFileld.setBounds(153, 166, 339, 20);
			contentPanel.add(pass_TextFileld);
		}
		
		{
			JLabel lblNewLabel_3 = new JLabel("1) Turn off  'Two Step Authentication'  ");
			lblNewLabel_3.setFont(new Font("Tahoma", Font.PLAIN, 11));
			lblNewLabel_3.setBounds(120, 307, 228, 14);
			contentPanel.add(lblNewLabel_3);
		}
		
		{
			JLabel lblNewLabel_4 = new JLabel("2) Turn on acess to 'Less Secured Apps'");
			lblNewLabel_4.setBounds(120, 332, 238, 14);
			contentPanel.add(lblNewLabel_4);
		}
		
		{
			// Same Instructions panel as in the first constructor, with its heading and
			// resultLabel placed in panel coordinates.
			JPanel panel = new JPanel();
			panel.setForeground(Color.BLACK);
			panel.setDoubleBuffered(false);
			panel.setBorder(new TitledBorder(null, "Instructions", TitledBorder.LEADING, TitledBorder.TOP, null, Color.BLACK));
			panel.setBounds(35, 261, 474, 101);
			contentPanel.add(panel);
			panel.setLayout(null);
			
			   JLabel lblNewLabel_2 = new JLabel("In case you are having trouble. make sure you,");
			   lblNewLabel_2.setBorder(UIManager.getBorder("TextPane.border"));
			   lblNewLabel_2.setBounds(82, 16, 312, 14);
			   panel.add(lblNewLabel_2);
			   lblNewLabel_2.setFont(new Font("Tahoma", Font.BOLD, 11));
			   
			   resultLabel = new JLabel();
				resultLabel.setBounds(6, 16, 462, 86);
				panel.add(resultLabel);
				resultLabel.setFont(new Font("Tahoma", Font.PLAIN, 12));
		}
			
			{
				if(clientName.equals("Gmail"))
				{
					lblNewLabel_1.setIcon(new ImageIcon(LoginGmailDialog.class.getResource("/gmail-topbar.png")));
				}
				else if(clientName.equals("Yahoo"))
				{
					lblNewLabel_1.setIcon(new ImageIcon(LoginGmailDialog.class.getResource("/topbar-yahoo.png")));
				}
				else if(clientName.equals("Outlook"))
				{
					lblNewLabel_1.setIcon(new ImageIcon(LoginGmailDialog.class.getResource("/topbar-outlook.png")));
				}
				// The banner spans the full 541-pixel content width at the top of the form.
				lblNewLabel_1.setBounds(0, -2, 541, 54);
				contentPanel.add(lblNewLabel_1);
			}
		}
		

	
	
	public boolean isValid(String email)
	{ 
	String emailRegex = "^[a-zA-Z0-9_+&*-]+(?:\\."+ 
	                           "[a-zA-Z0-9_+&*-]+)*@" + 
	                           "(?:[a-zA-Z0-9-]+\\.)+[a-z" + 
	                           "A-Z]{2,7}$"; 
	    
	        
	Pattern pat = Pattern.compile(emailRegex); 
	if (email == null) 
	    return false; 
	return pat.matcher(email).matches(); 	
}


	/**
	 * Public helper that shows the same spinner label the login thread shows.
	 */
	public void showLoadingSpinner() {
		
			loadingLabel_1.setVisible(true);
		
	}
	
	/**
	 * Public helper that hides the same spinner label the login thread hides.
	 */
	public void hideLoadingSpinner() {
		
			loadingLabel_1.setVisible(false);
		
	}
}
