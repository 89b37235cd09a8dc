/*
 * Login window of the backup application. loadHomeScreen builds a fixed-layout screen, wires the
 * login button, fills any stored credentials read through m_objStatement and binds a minimize
 * shortcut. A login click normalises and checks the user name, tests the connection, then starts a
 * background thread that connects through a new Converter's MailReader. On success that thread
 * stores the encrypted credentials, opens StartDownloadUI and hides this window; logoutCall later
 * shows it again. State is shared through CommonParam: the current frame, both text fields, the
 * validated user name and the first-login flag.
 */
package View;

import Controller.Converter;
import Controller.Security;

import Logger.LogFile;

import TorsaTix.CommonParam;
import TorsaTix.IEventListener;
import TorsaTix.MailReader;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Base64;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;
import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

import org.apache.commons.io.FileUtils;

public class HomeWindow extends JFrame implements Runnable {
    /**
     * Set by the login thread from getConverterObject on every attempt; its reader is cast to
     * MailReader and the Converter is passed to StartDownloadUI after a successful login.
     */
    Converter m_ObjConverter = null;
	/**
	 * Single listener slot; setEventListener and addListener both overwrite it, so a second
	 * listener replaces the first instead of joining it.
	 */
	private IEventListener _eventListener = null;

	/**
	 * Static, so one cached path is shared by every instance; readConfingFile fills it from
	 * Security on first use while it is still null.
	 */
	private static String m_StrApplicationSupportPath = null;
	private JPanel m_objJContentPanel = null;
	private JLabel m_objJHeaderImageLabel = null;
	private JLabel m_gmailBackUpLogoLable = null;
	private JLabel m_objSelect_Language_Label = null;

	public Connection m_objConnection = null;
	/**
	 * Must be set by the caller before loadHomeScreen or logoutCall; validateUserNamePass and the
	 * login thread run all credential SQL through it and never create it.
	 */
	public Statement m_objStatement = null;

	private JLabel m_lblUserName = null;
	private JLabel m_lblPassword = null;
	JTextField m_objUserNameTextFiled = null;
	JPasswordField m_objPasswordField = null;
	JLabel m_invalid_Credential_Label = null;
	private JButton m_objloginButton = null;
	JCheckBox m_objCredentialRememberCheckBox = null;
	/**
	 * Created on demand for each close request and cleared afterwards, so each close asks through
	 * a fresh PopUpView.
	 */
	PopUpView m_objPopUpView = null;
	JLabel m_objLoginSpinnerLabel = null;
	/**
	 * Made once on the first valid login attempt and passed to connectionWithGmailServer, whose
	 * thread connects through the Converter's reader instead.
	 */
	MailReader m_objMailReader = null;

	/**
	 * This class never assigns this or m_objMailIndex, so unless other code in the package does,
	 * StartDownloadUI receives null and 0.
	 */
	String m_str_Selected_Language = null;
	int m_objMailIndex = 0;

	/**
	 * Only hooks the close listener; the screen itself is built later by loadHomeScreen, which
	 * also stops the frame from closing on its own so the listener decides.
	 */
	public HomeWindow() {
		addWindowClosingListener();
	}

	public IEventListener getEventListener() {
		return _eventListener;
	}

	/**
	 * sets the event listener which gets events from this class
	 */
	public void setEventListener(IEventListener listener) {
		this._eventListener = listener;
	}

	/**
	 * sets the event listener (same as setEventListener)
	 */

	public void addListener(IEventListener listener) {
		this._eventListener = listener;
	}

	/**
	 * Sets the window title
	 */

	public void setProjectTitle(String title) {
		try {
			setTitle(title);
		} catch (Exception e) {
			e.printStackTrace();

			LogFile.writeMsg(
					getClass().getName() + StringDecryptor.decrypt("") + StringDecryptor.decrypt("")
							+ StringDecryptor.decrypt("") + e.getMessage());
		}
	}

	/**
	 * Loads the Application Support Path from the config constants.
	 */

	private void getApplicationSupportPath() {
		try {
			m_StrApplicationSupportPath = new ConfigKeyConstants().ApplicationSupportPath;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Decrypts the config file under the application support path through Security, loads it as
	 * Properties and returns the value for propertyName; a missing key gives null, and any failure
	 * is printed, logged and also gives null.
	 */
	public String readConfingFile(String propertyName) {

		String propertyValue = null;
		String clsName = AesStringDecoder.decrypt("");

		try {
			Security security = new Security();

			InputStream cfgStream = null;

			// Cached after the first lookup, so Security is asked for the path only once per run.
			if (m_StrApplicationSupportPath == null) {
				m_StrApplicationSupportPath = security.getApplicationSupportPath();
			}

			cfgStream = security.decryptConfig(m_StrApplicationSupportPath + AesStringDecoder.decrypt(""));

			Properties prop = new Properties();
			prop.load(cfgStream);
			propertyValue = prop.getProperty(propertyName);

			cfgStream = null;
			prop = null;
			security = null;
		} catch (Exception e) {

			e.printStackTrace();

			LogFile.writeMsg(
					clsName + AesStringDecoder.decrypt("") + AesStringDecoder.decrypt("")
							+ AesStringDecoder.decrypt("") + e.getMessage());

		}

		return propertyValue;
	}

	/**
	 * Builds the components of the login screen.
	 */

	public void loadHomeScreen() {

		// Registered as the current frame before building, so code that checks
		// CommonParam.m_objCurrentFrame, such as the help menu action, routes to this window.
		CommonParam.m_objCurrentFrame = this;

		// One catch covers the whole build: any failure, including a SQL or cipher error in
		// validateUserNamePass, is logged and skips every later step, such as the minimize
		// shortcut.
		try {
			// Must come first: it creates m_objJContentPanel and installs it as the content pane,
			// which later lines add to.
			createContentPanWithBasicPropertyUI();

			// create label for header Image
			m_objJHeaderImageLabel = new JLabel("");
			// Absolute pixel bounds are used throughout because the content panel has a null
			// layout; the header spans the full 1024-pixel frame width.
			m_objJHeaderImageLabel.setBounds(0, 0, 1024, 113);

			this.getContentPane().add(m_objJHeaderImageLabel);

			// Logo image
			m_gmailBackUpLogoLable = new JLabel();
			m_gmailBackUpLogoLable.setBounds(17, 147, 442, 473);

			this.getContentPane().add(m_gmailBackUpLogoLable);


			JLabel appLabel = new JLabel(StringDecryptor.decrypt(""));
			appLabel.setForeground(Color.DARK_GRAY);
			appLabel.setFont(new Font(StringDecryptor.decrypt(""), Font.BOLD, 20));
			appLabel.setBounds(471, 180, 492, 47);
			m_objJContentPanel.add(appLabel);

			// The login panel also has a null layout so each field keeps its fixed bounds; the
			// panel is 475 by 250 pixels placed at 470,260.
			JPanel m_objLoginPanel = new JPanel();
			m_objLoginPanel.setLayout(null);
			m_objLoginPanel.setBounds(470, 260, 475, 250);
			m_objLoginPanel.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1));

			// User name label
			m_lblUserName = new JLabel(StringDecryptor.decrypt(""));
			m_lblUserName.setForeground(Color.DARK_GRAY);
			m_lblUserName.setBounds(20, 30, 161, 16);
			m_objLoginPanel.add(m_lblUserName);

			// Password Label
			m_lblPassword = new JLabel(StringDecryptor.decrypt(""));
			m_lblPassword.setForeground(Color.DARK_GRAY);
			m_lblPassword.setBounds(20, 70, 161, 16);
			m_objLoginPanel.add(m_lblPassword);

			// UserName Text field
			m_objUserNameTextFiled = new JTextField();
			// Published through CommonParam so code outside this class can reach the entered user
			// name; the password field is published the same way below.
			CommonParam.m_userNameTextFiled = m_objUserNameTextFiled;
			m_objUserNameTextFiled.setBounds(200, 25, 256, 35);
			m_objLoginPanel.add(m_objUserNameTextFiled);
			m_objUserNameTextFiled.setColumns(10);

			// Password Tex field
			m_objPasswordField = new JPasswordField();
			CommonParam.m_passwordTextField = m_objPasswordField;
			m_objPasswordField.setBounds(200, 65, 256, 35);
			m_objLoginPanel.add(m_objPasswordField);

			// Check Box
			m_objCredentialRememberCheckBox = new JCheckBox(readConfingFile(StringDecryptor.decrypt("")));
			m_objCredentialRememberCheckBox.setToolTipText(readConfingFile(StringDecryptor.decrypt("")));
			m_objCredentialRememberCheckBox.setSelected(false);
			m_objCredentialRememberCheckBox.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					if (m_objCredentialRememberCheckBox.isSelected()) {
						m_objCredentialRememberCheckBox.setSelected(true);
					} else {
						m_objCredentialRememberCheckBox.setSelected(false);
					}

				}

			});
			m_objCredentialRememberCheckBox.setForeground(Color.DARK_GRAY);
			m_objCredentialRememberCheckBox.setFont(new Font(StringDecryptor.decrypt(""), Font.PLAIN, 11));
			m_objCredentialRememberCheckBox.setBounds(200, 120, 153, 16);
			m_objLoginPanel.add(m_objCredentialRememberCheckBox);

			// User name and password not matched label
			m_invalid_Credential_Label = new JLabel(StringDecryptor.decrypt(""));
			m_invalid_Credential_Label.setForeground(Color.RED);
			// Hidden until a check fails; the login handler, the login thread and connectionLoss
			// set its text and show it.
			m_invalid_Credential_Label.setVisible(false);
			m_invalid_Credential_Label.setFont(new Font(StringDecryptor.decrypt(""), Font.PLAIN, 10));
			m_invalid_Credential_Label.setBounds(200, 150, 250, 23);

			m_objLoginPanel.add(m_invalid_Credential_Label);

			// Login button
			m_objloginButton = new JButton(StringDecryptor.decrypt(""));
			m_objloginButton.setForeground(Color.WHITE);
			m_objloginButton.setFont(new Font(StringDecryptor.decrypt(""), Font.PLAIN, 22));

			// Switches the application to the system look and feel mid-build; components made
			// earlier keep their current UI, and a failure here ends the build through the outer
			// catch.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

			m_objloginButton.setBackground(new Color(0, 153, 255));

			// Opaque and without a painted border so the blue background fills the button under
			// the system look and feel.
			m_objloginButton.setOpaque(true);
			m_objloginButton.setBorderPainted(false);
			m_objloginButton.setToolTipText(StringDecryptor.decrypt(""));
			m_objloginButton.setBounds(200, 180, 256, 45);
			m_objLoginPanel.add(m_objloginButton);
			m_objJContentPanel.add(m_objLoginPanel);

			m_objLoginSpinnerLabel = new JLabel("");

			// The spinner image path is read from the config; the spinner label is placed inside
			// the login button and stays hidden until a login starts.
			ImageIcon imgIcon = new ImageIcon(readConfingFile(StringDecryptor.decrypt("")));

			m_objLoginSpinnerLabel.setIcon(imgIcon);
			imgIcon = null;
			m_objLoginSpinnerLabel.setBounds(856, 504, 35, 35);
			m_objLoginSpinnerLabel.setAlignmentX(10.0F);
			m_objLoginSpinnerLabel.setAlignmentY(Component.TOP_ALIGNMENT);

			m_objloginButton.add(m_objLoginSpinnerLabel);

			addNotes();

			m_objLoginSpinnerLabel.setVisible(false);
			// Wires the login action before filling stored credentials; validateUserNamePass
			// declares SQL and cipher exceptions, which the outer catch logs.
			loginButtonClicked();
			validateUserNamePass();
			minimizeAppThroughShortcuts();

		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(getClass().getName() + StringDecryptor.decrypt("") + StringDecryptor.decrypt("")
					+ StringDecryptor.decrypt("") + e.getMessage());
		}
	}

	/* shortcut key for minimize application */

	public void minimizeAppThroughShortcuts() {
		try {
			// Binds menu-shortcut+M through the content panel's input and action maps; the action
			// map key must equal the input map value for the keystroke to reach the action.
			KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_M, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());

			m_objJContentPanel.getInputMap().put(key, DateLabelStrings.decrypt(""));

			m_objJContentPanel.getActionMap().put(DateLabelStrings.decrypt(""), new AbstractAction(DateLabelStrings.decrypt("")) {

				@Override
				public void actionPerformed(ActionEvent arg0) {
					HomeWindow.this.setState(HomeWindow.this.ICONIFIED);

				}

			});

		}

		catch (Exception e) {

			e.printStackTrace();
		}

	}

	/**
	 * Only windowClosing has behaviour; the other callbacks are empty because WindowListener
	 * requires them.
	 */
	private void addWindowClosingListener() {
		addWindowListener(new WindowListener() {
			@Override
			public void windowOpened(WindowEvent e) {
			}

			@Override
			public void windowIconified(WindowEvent e) {
			}

			@Override
			public void windowDeiconified(WindowEvent e) {
			}

			@Override
			public void windowDeactivated(WindowEvent e) {
			}

			@Override
			public void windowClosing(WindowEvent e) {
				if (m_objPopUpView == null) {
					m_objPopUpView = new PopUpView();
				}
				// A result of 1 from the close pop-up logs a message and exits the JVM with status
				// 0; any other result keeps the window open, since the frame does nothing on close
				// by itself.
				int closeAppResult = m_objPopUpView.CloseApplicationPopUp();
				if (closeAppResult == 1) {
					LogFile.writeMsg(AesStringDecoder.decrypt(""));
					System.exit(0);
				}
                m_objPopUpView = null;
			}

			@Override
			public void windowClosed(WindowEvent e) {
			}

			@Override
			public void windowActivated(WindowEvent e) {
			}

		});
	}

	/**
	 * Adds three plain labels and two clickable link labels below the login panel straight onto
	 * the content pane; the link colour comes from a UIManager key and each link opens its target
	 * through makeLink.
	 */
	private void addNotes() {

		JLabel lblNewLabel_3 = null;
		JLabel lblNewLabel_5 = null;
		JLabel lblNewLabel_6 = null;
		JLabel lblSecondLink = null;
		JLabel info = null;

		info = new JLabel(StringDecryptor.decrypt(""));
		info.setFont(new Font(StringDecryptor.decrypt(""), Font.PLAIN, 10));
		info.setBounds(470, 534, 430, 16);
		getContentPane().add(info);

		lblNewLabel_6 = new JLabel(StringDecryptor.decrypt(""));
		lblNewLabel_6.setFont(new Font(StringDecryptor.decrypt(""), Font.PLAIN, 10));
		lblNewLabel_6.setBounds(470, 557, 183, 16);
		getContentPane().add(lblNewLabel_6);

		lblNewLabel_3 = new JLabel(StringDecryptor.decrypt(""));
		lblNewLabel_3.setFont(new Font(StringDecryptor.decrypt(""), Font.PLAIN, 10));
		lblNewLabel_3.setBounds(470, 572, 197, 16);
		getContentPane().add(lblNewLabel_3);

		lblNewLabel_5 = new JLabel(StringDecryptor.decrypt(""));
		lblNewLabel_5.setForeground(UIManager.getColor(StringDecryptor.decrypt("")));
		// The hand cursor marks the label as clickable; the MouseAdapter reacts only to clicks.
		lblNewLabel_5.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		lblNewLabel_5.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				makeLink(ConfigStringDecoder.decrypt(""));
			}
		});
		lblNewLabel_5.setFont(new Font(StringDecryptor.decrypt(""), Font.PLAIN, 10));
		lblNewLabel_5.setBounds(655, 556, 72, 16);
		getContentPane().add(lblNewLabel_5);

		lblSecondLink = new JLabel(StringDecryptor.decrypt(""));
		lblSecondLink.setForeground(UIManager.getColor(StringDecryptor.decrypt("")));
		lblSecondLink.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		lblSecondLink.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				makeLink(DateLabelStrings.decrypt(""));
			}
		});
		lblSecondLink.setFont(new Font(StringDecryptor.decrypt(""), Font.PLAIN, 10));
		lblSecondLink.setBounds(671, 571, 61, 16);
		getContentPane().add(lblSecondLink);

	}

	/**
	 * Opens uri in the default browser when the desktop supports browsing, otherwise does nothing;
	 * a malformed URI or browse failure is printed, not thrown, so callers never see an exception.
	 */
	public void makeLink(String uri) {
		// Desktop.getDesktop throws on platforms without desktop support, so isDesktopSupported is
		// checked first.
		Desktop desktop = Desktop.isDesktopSupported() ? Desktop.getDesktop() : null;
		if (desktop != null && desktop.isSupported(Desktop.Action.BROWSE)) {
			try {
				desktop.browse(new URI(uri));
				desktop = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		desktop = null;
	}

	/**
	 * This method set the Header image(at the top)of Frame.
	 */
	public void setHeaderImage(String imagePath) {

		try {

			// Needs the panel and header label made by loadHomeScreen; called earlier, the
			// NullPointerException is caught and logged.
			m_objJContentPanel.setLayout(null);
			// ImageIcon does not throw for a missing file; the label then shows no image.
			ImageIcon imgIcn = new ImageIcon(imagePath);
			m_objJHeaderImageLabel.setIcon(imgIcn);
			imgIcn = null;

		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(getClass().getName() + ConfigStringDecoder.decrypt("")
					+ ConfigStringDecoder.decrypt("") + ConfigStringDecoder.decrypt("") + e.getMessage());
		}
	}

	/**
	 * This method create component for Content panel - Set its Layout,
	 * dimensions, boundary etc
	 */
	private void createContentPanWithBasicPropertyUI() {

		// Fixed size and not resizable because every component is placed with absolute bounds.
		setResizable(false);
		// DO_NOTHING_ON_CLOSE hands the close decision to the window listener's pop-up.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

		setBounds(0, 0, 450, 300);
		Dimension dimansion = Toolkit.getDefaultToolkit().getScreenSize();
		dimansion = null;
		setSize(1024, 638);

		m_objJContentPanel = new JPanel();
		m_objJContentPanel.setBounds(0, 0, 1024, 113);
		m_objJContentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));

		setContentPane(m_objJContentPanel);
		m_objJContentPanel.setLayout(null);

		// Called after setSize so centring uses the final 1024 by 638 size; a null argument
		// centres on the screen.
		setLocationRelativeTo(null);

	}

	/**
	 * This method create component for Select Language Label
	 */
	private void selectLanguageLabel() {
		m_objSelect_Language_Label = new JLabel(AesStringDecoder.decrypt(""));
		m_objSelect_Language_Label.setForeground(Color.DARK_GRAY);
		m_objSelect_Language_Label.setBounds(695, 147, 129, 23);
	}

	// Adds an image label to the user name field
	public void setLoginButtonImage(String imagePath) {

		try {
			// Needs the user name field built by loadHomeScreen; called earlier, the
			// NullPointerException is caught and logged.
			ImageIcon imgIcn = new ImageIcon(imagePath);
			JLabel imgLabel = new JLabel(imgIcn);

			m_objUserNameTextFiled.add(imgLabel);

			imgIcn = null;
			imgLabel = null;
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(getClass().getName() + StringDecryptor.decrypt("") + StringDecryptor.decrypt("")
					+ StringDecryptor.decrypt("") + e.getMessage());
		}
	}

	/**
	 * Empty: the Runnable contract is met, but the login work runs on the thread started in
	 * connectionWithGmailServer.
	 */
	@Override
	public void run() {

	}

	// Logo image

	public void setGmailLogoImagePath(String imgPath) {
		try {
			// The icon fills a label placed at 17,147 with size 442 by 473, so a larger image is
			// clipped; the label must already exist from loadHomeScreen.
			ImageIcon icimg = new ImageIcon(imgPath);
			m_gmailBackUpLogoLable.setIcon(icimg);
			icimg = null;
		} catch (Exception e) {
			e.printStackTrace();

			LogFile.writeMsg(getClass().getName() + AesStringDecoder.decrypt("")
					+ AesStringDecoder.decrypt("") + AesStringDecoder.decrypt("")
					+ e.getMessage());

		}
	}

	// shortcut key for help button
	public void shortcutKeyForHelpButton() {

		try {
			// Menu-shortcut+F1 with WHEN_IN_FOCUSED_WINDOW works wherever focus is in this window;
			// loadHomeScreen does not call this, so callers must invoke it once the content panel
			// exists.
			KeyStroke key1 = KeyStroke.getKeyStroke(KeyEvent.VK_F1, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());

			m_objJContentPanel.registerKeyboardAction(new ActionListener() {

				public void actionPerformed(final ActionEvent e) {

					makeLink(DateLabelStrings.decrypt(""));

				}
			}, key1, JComponent.WHEN_IN_FOCUSED_WINDOW);

		}

		catch (Exception e) {

			e.printStackTrace();
			LogFile.writeMsg(getClass().getName() + DateLabelStrings.decrypt("")
					+ DateLabelStrings.decrypt("") + DateLabelStrings.decrypt("")
					+ e.getMessage());
		}

	}

	/**
	 * Enables or disables the login button, password field and whole frame together; the user name
	 * field changes only while isApplicationLoggedInFirstTime is true, so after a stored login it
	 * stays as getRememberedCredential left it.
	 */
	final void setControllerEnable(boolean bool) {

		m_objloginButton.setEnabled(bool);
		setEnabled(bool);

		if (CommonParam.isApplicationLoggedInFirstTime) {
			m_objUserNameTextFiled.setEditable(bool);
		}

		m_objPasswordField.setEditable(bool);

	}
	
	/**
	 * Each call runs one update, then one query, and reads only the first row. For a row, the
	 * Base64 name and password are decrypted and shown through getRememberedCredential; with no
	 * row, the validated user is cleared and the first-login flag is set.
	 */
	private void validateUserNamePass()
			throws SQLException, UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException,
			InvalidKeyException, IllegalBlockSizeException, BadPaddingException {

		ResultSet result = null;
		String userName = null;
		String authUserName = null;
		String userPass = null;
		String authUserPass = null;
		String query =StringDecryptor.decrypt("");
		m_objStatement.executeUpdate(query);
		query = StringDecryptor.decrypt("");

		result = m_objStatement.executeQuery(query);
		if (result.next()) {
			authUserName = result.getString(StringDecryptor.decrypt(""));
			authUserPass = result.getString(StringDecryptor.decrypt(""));
			byte[] keyBytes = StringDecryptor.decrypt("").getBytes(StringDecryptor.decrypt(""));
			// The digest is cut to its first 16 bytes with Arrays.copyOf to give a 128-bit key;
			// this must match the derivation in connectionWithGmailServer or stored rows no longer
			// decrypt.
			keyBytes = Arrays.copyOf(MessageDigest.getInstance(StringDecryptor.decrypt("")).digest(keyBytes), 16);
			Key keySpec = new SecretKeySpec(keyBytes, StringDecryptor.decrypt(""));
			javax.crypto.Cipher decryptionCipher = Cipher.getInstance(StringDecryptor.decrypt(""));
			// One cipher instance decrypts both values; doFinal resets it to its initialised
			// state, so the second doFinal starts fresh.
			decryptionCipher.init(Cipher.DECRYPT_MODE, keySpec);
			byte[] value1 = Base64.getDecoder().decode(authUserName);
			userName = new String(decryptionCipher.doFinal(value1));
			byte[] value2 = Base64.getDecoder().decode(authUserPass);
			userPass = new String(decryptionCipher.doFinal(value2));
			// Only the user name is published as validated; the password goes no further than the
			// password field.
			CommonParam.m_validatedUserName = userName;
			keySpec = null;
			decryptionCipher = null;
			getRememberedCredential(userName, userPass);

			result = null;
			userName = null;
			authUserName = null;
			userPass = null;
			authUserPass = null;
		} else {
			CommonParam.m_validatedUserName = null;
			CommonParam.isApplicationLoggedInFirstTime = true;
			result = null;
			userName = null;
			authUserName = null;
			userPass = null;
			authUserPass = null;
		}
		System.gc();
	}

	/**
	 * Fills the login fields from stored values and locks the user name field even when the stored
	 * name is empty; an empty password clears the remember box and anything else ticks it. A null
	 * argument throws, which is caught and logged.
	 */
	public void getRememberedCredential(String authUserName, String authUserPass) {
		try {
			m_objUserNameTextFiled.setEditable(false);
			if (authUserName.length() > 0) {
				m_objUserNameTextFiled.setText(authUserName);
				// The grey 112,114,112 text marks the name as pre-filled.
				Color col1 = new Color(112, 114, 112);
				m_objUserNameTextFiled.setForeground(col1);
				col1 = null;
				m_objPasswordField.setText(authUserPass);
			}
			if (authUserPass.length() == 0) {
				m_objCredentialRememberCheckBox.setSelected(false);
			} else {
				m_objCredentialRememberCheckBox.setSelected(true);
			}

		} catch (Exception e) {
			e.printStackTrace();

			LogFile.writeMsg(getClass().getName() + ConfigStringDecoder.decrypt("")
					+ ConfigStringDecoder.decrypt("") + ConfigStringDecoder.decrypt("")
					+ e.getMessage());

		}
	}

	/**
	 * A null name makes trim throw, so the catch returns the empty string; blank input also gives
	 * the empty string. A match anywhere returns the trimmed name unchanged; otherwise a suffix is
	 * appended, and when the separator first starts at index 1 only the first character is kept
	 * before it.
	 */
	final String checkGmailStringInEmail(String UserName) {
		String newUserName = null;

		try {
			UserName = UserName.trim();
			if (UserName == null || UserName.isEmpty()) {
				return "";
			} else {
				Pattern p = Pattern.compile(ConfigStringDecoder.decrypt(""));

				Matcher m = p.matcher(UserName);
				if (m.find()) {
					newUserName = UserName;

				} else {
					if (UserName.indexOf(ConfigStringDecoder.decrypt("")) == 1) {
						newUserName = UserName.substring(0, UserName.indexOf(ConfigStringDecoder.decrypt("")));
						newUserName += ConfigStringDecoder.decrypt("");
					} else {
						newUserName = UserName + ConfigStringDecoder.decrypt("");
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(getClass().getName() + ConfigStringDecoder.decrypt("")
					+ ConfigStringDecoder.decrypt("") + ConfigStringDecoder.decrypt("")
					+ e.getMessage());
			return "";
		}
		return newUserName;
	}

	/**
	 * Registers the login action and makes the login button the root pane's default button, so
	 * Enter in the window submits.
	 */
	private void loginButtonClicked() {

		m_objloginButton.addActionListener(new ActionListener() {

			@Override

			public void actionPerformed(ActionEvent arg0) {
				m_objLoginSpinnerLabel.setVisible(true);
				m_invalid_Credential_Label.setText("");
				// Normalise the entered user name
				if (checkGmailStringInEmail(m_objUserNameTextFiled.getText()).length() > 0) {
					m_objUserNameTextFiled.setText(checkGmailStringInEmail(m_objUserNameTextFiled.getText()));
				}

				// An empty name or password shows the error and stops; each failure path hides the
				// spinner shown above.
				if (m_objUserNameTextFiled.getText().equals("")
						|| (String.valueOf(m_objPasswordField.getPassword())).equals("")) {
					m_invalid_Credential_Label.setVisible(true);
					m_invalid_Credential_Label.setText(ConfigStringDecoder.decrypt(""));
					LogFile.writeMsg(getClass().getName() + ConfigStringDecoder.decrypt("")
							+ ConfigStringDecoder.decrypt("") + ConfigStringDecoder.decrypt("")
							+ ConfigStringDecoder.decrypt(""));
					m_objLoginSpinnerLabel.setVisible(false);
				} else if (validateEmailAddress(m_objUserNameTextFiled.getText())) {

						// Controls are disabled for the attempt; they are re-enabled here when
						// there is no connection, and by the login thread when it finishes.
						setControllerEnable(false);
						try {
							// The connection check runs on the event thread, so the window waits
							// for it before the background login starts.
							if (checkInterNetConnection()) {
								if (m_objMailReader == null) {
									m_objMailReader = new MailReader();
								}
								connectionWithGmailServer(m_objMailReader, m_objUserNameTextFiled.getText(),
										String.valueOf(m_objPasswordField.getPassword()));
							} else {
								m_invalid_Credential_Label.setText(ConfigStringDecoder.decrypt(""));
								m_invalid_Credential_Label.setVisible(true);
								m_objLoginSpinnerLabel.setVisible(false);
								LogFile.writeMsg(getClass().getName() + ConfigStringDecoder.decrypt("")
										+ ConfigStringDecoder.decrypt("") + ConfigStringDecoder.decrypt("")
										+ ConfigStringDecoder.decrypt(""));
								setControllerEnable(true);
							}
						} catch (IOException e) {

							LogFile.writeMsg(getClass().getName() + ConfigStringDecoder.decrypt("") + ConfigStringDecoder.decrypt("")
									+ e.getMessage());
							e.printStackTrace();
						}
				} else {

					m_invalid_Credential_Label.setVisible(true);
					m_invalid_Credential_Label.setText(ConfigStringDecoder.decrypt(""));
					LogFile.writeMsg(getClass().getName() + ConfigStringDecoder.decrypt("")
							+ ConfigStringDecoder.decrypt("") + ConfigStringDecoder.decrypt("")
							+ ConfigStringDecoder.decrypt("") + m_objUserNameTextFiled.getText());
					m_objLoginSpinnerLabel.setVisible(false);
				}
			}
		});
		this.getRootPane().setDefaultButton(m_objloginButton);

	}

	/**
	 * Starts one background thread per attempt so the server connection does not block the event
	 * thread. On success it stores the encrypted credentials, opens StartDownloadUI and hides this
	 * window; on failure it re-enables the controls and shows an error.
	 */
	final void connectionWithGmailServer(MailReader objMailRead, String userName, String password) {
		try {
			new Thread() {
				boolean logginSucc = false;

				@Override
				public void run() {
					try {
						// If getConverterObject returns null, the next line's NullPointerException
						// lands in the outer catch, which shows its message and re-enables the
						// controls.
						m_ObjConverter = getConverterObject();
						logginSucc = ((MailReader) m_ObjConverter.m_objReader).makeConnection(userName, password);
						if (logginSucc) {
							try {
								String usernameFromTextField = m_objUserNameTextFiled.getText();
								String passFromTextField = String.valueOf(m_objPasswordField.getPassword());
								byte[] keyBytes = StringDecryptor.decrypt("").getBytes(StringDecryptor.decrypt(""));

								// Same key derivation as validateUserNamePass, so rows written
								// here decrypt there.
								keyBytes = Arrays.copyOf(MessageDigest.getInstance(StringDecryptor.decrypt("")).digest(keyBytes), 16);
								
								Key keySpec = new SecretKeySpec(keyBytes, StringDecryptor.decrypt(""));

								javax.crypto.Cipher cipher = Cipher.getInstance(StringDecryptor.decrypt(""));

								cipher.init(Cipher.ENCRYPT_MODE, keySpec);

								// Each value is encrypted and Base64-encoded so the bytes become
								// text that can be joined into the SQL strings.
								String userNameEncrypted = Base64.getEncoder().encodeToString(cipher
										.doFinal(m_objUserNameTextFiled.getText().getBytes(StringDecryptor.decrypt(""))));

								String userPassEncrypted = Base64.getEncoder().encodeToString(cipher
										.doFinal(String.valueOf(m_objPasswordField.getPassword()).getBytes(StringDecryptor.decrypt(""))));

								keyBytes = null;
								keySpec = null;
								cipher = null;

								String query =StringDecryptor.decrypt("");
								// Each write is an update followed by one embedding the encoded
								// values; the remember box chooses between a pair that stores both
								// name and password and a pair that stores only the name.
								m_objStatement.executeUpdate(query);
								query =StringDecryptor.decrypt("")
										+ userNameEncrypted + StringDecryptor.decrypt("") + userPassEncrypted + StringDecryptor.decrypt("");

								m_objStatement.executeUpdate(query);
								if (m_objCredentialRememberCheckBox.isSelected()) {

									query =StringDecryptor.decrypt("");
									m_objStatement.executeUpdate(query);

									query =StringDecryptor.decrypt("")
											+ userNameEncrypted + StringDecryptor.decrypt("") + userPassEncrypted
											+ StringDecryptor.decrypt("");
									m_objStatement.executeUpdate(query);
									query = null;

								} else {

									query =StringDecryptor.decrypt("");
									m_objStatement.executeUpdate(query);

									query =StringDecryptor.decrypt("")
											+ userNameEncrypted + StringDecryptor.decrypt("");
									m_objStatement.executeUpdate(query);
									query = null;
								}
								m_invalid_Credential_Label.setVisible(false);
								// The new window receives the plain name and password and the IMAP
								// folders read from the connected reader.
								new StartDownloadUI(userName, password, m_str_Selected_Language, m_objMailIndex, m_ObjConverter,
										((MailReader) m_ObjConverter.m_objReader).getIMAPStoreFolders());
								
								usernameFromTextField = null;
								passFromTextField = null;
								m_objLoginSpinnerLabel.setVisible(false);
								// Cleared after the first successful login so later calls of
								// setControllerEnable no longer touch the user name field.
								if (CommonParam.isApplicationLoggedInFirstTime) {
									CommonParam.isApplicationLoggedInFirstTime = false;
								}

							} catch (Exception e) {
								e.printStackTrace();
								LogFile.writeMsg(getClass().getName() + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + e.getMessage());
							}
							// Runs after the inner try even when storing fails, so the window is
							// re-enabled and hidden whether or not StartDownloadUI was opened.
							setControllerEnable(true);
							setVisible(false);
						} else {
							setControllerEnable(true);
							m_invalid_Credential_Label.setVisible(true);
							m_invalid_Credential_Label.setText(StringDecryptor.decrypt(""));
							// After a failed login, a lost connection replaces the error text
							// through connectionLoss; otherwise connectionGain only probes a URL
							// and the credential error stays shown.
							if (!checkInterNetConnection()) {
								connectionLoss();
							} else {
								connectionGain();
							}
							m_objLoginSpinnerLabel.setVisible(false);
						}
					} catch (Exception e) {
						try {
							e.printStackTrace();
							
							LogFile.writeMsg(getClass().getName() + StringDecryptor.decrypt("") + StringDecryptor.decrypt("")
									+ StringDecryptor.decrypt("") + e.getLocalizedMessage());

							// The exception's message becomes the visible error text.
							m_invalid_Credential_Label.setText((e.getLocalizedMessage()));
							m_invalid_Credential_Label.setVisible(true);
							m_objLoginSpinnerLabel.setVisible(false);
							setControllerEnable(true);

						} catch (Exception e2) {
							e2.printStackTrace();
							
							LogFile.writeMsg(
									getClass().getName() + StringDecryptor.decrypt("") + StringDecryptor.decrypt("")
									+ StringDecryptor.decrypt("") + e2.getMessage());
							
							setControllerEnable(true);
						}
					}

				}
			}.start();
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(getClass().getName() + ConfigStringDecoder.decrypt("")
					+ ConfigStringDecoder.decrypt("") + ConfigStringDecoder.decrypt("")
					+ e.getMessage());
		}
	}

	/**
	 * Builds a Converter tied to this window and prepares its reader and writer; null comes back
	 * only when construction fails, while a failure in getReaderWriter still returns the
	 * half-prepared Converter.
	 */
	final Converter getConverterObject() {
		Converter objConverter = null;
		try {
			objConverter = new Converter();
			objConverter.m_objHomeView = this;
			objConverter.getReaderWriter();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return objConverter;
	}

	/**
	 * Accepts only names longer than 10 characters whose last 10, lower-cased, equal a fixed
	 * suffix; 10 or fewer characters fail. For example a 15-character name passes when characters
	 * 5 to 14 match. A null name throws and is logged as false.
	 */
	final boolean validateEmailAddress(String mailId) {
		try {
			if (mailId.length() == 10) {
				return false;
			} else if (mailId.length() > 10) {
				if ((!(mailId.substring(mailId.length() - 10).toLowerCase())
						.equals(StringDecryptor.decrypt("")))) {
					return false;
				}
			} else {
				return false;
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(getClass().getName() + StringDecryptor.decrypt("") + StringDecryptor.decrypt("")
					+ StringDecryptor.decrypt("") + e.getMessage());
			return false;
		}
	}

	/**
	 * Reports reachability by opening a connection to a configured URL; any failure is logged and
	 * returns false, while a malformed URL is rethrown unchecked instead.
	 */
	public boolean checkInterNetConnection() throws IOException {
		try {
			new URL(ConfigStringDecoder.decrypt("")).openConnection().connect();
		} catch (MalformedURLException e) {
			throw new RuntimeException(e);
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(getClass().getName() + ConfigStringDecoder.decrypt("")
					+ ConfigStringDecoder.decrypt("") + ConfigStringDecoder.decrypt("")
					+ e.getMessage());
			return false;
		}
		return true;
	}

	/**
	 * Logs the loss and shows the connection error in the credential label; it leaves the spinner
	 * and controls as they are.
	 */
	public void connectionLoss() {

		try {

			LogFile.writeMsg(getClass().getName() + ConfigStringDecoder.decrypt("") + ConfigStringDecoder.decrypt("")
					+ ConfigStringDecoder.decrypt("") + ConfigStringDecoder.decrypt(""));
			m_invalid_Credential_Label.setText(ConfigStringDecoder.decrypt(""));
			m_invalid_Credential_Label.setVisible(true);

		} catch (Exception e) {
			e.printStackTrace();

			LogFile.writeMsg(getClass().getName() + ConfigStringDecoder.decrypt("")
					+ ConfigStringDecoder.decrypt("") + ConfigStringDecoder.decrypt("")
					+ e.getMessage());

		}
	}

	/**
	 * Only probes a URL; success has no visible effect and a failure is printed and logged.
	 */
	public void connectionGain() {
		try {
			new URL(AesStringDecoder.decrypt("")).openConnection().connect();
		} catch (Exception e) {
			e.printStackTrace();

			LogFile.writeMsg(getClass().getName() + AesStringDecoder.decrypt("")
					+ AesStringDecoder.decrypt("") + AesStringDecoder.decrypt("")
					+ AesStringDecoder.decrypt(""));

		}
	}

	/**
	 * Brings this window back after a session: shows it, re-enables the controls, becomes the
	 * current frame again, reloads stored credentials and rebuilds the temp folder. A failure in
	 * validateUserNamePass skips createTempFolder.
	 */
	public void logoutCall() {
		try {
			this.setVisible(true);
			setControllerEnable(true);
			CommonParam.m_objCurrentFrame = this;
			validateUserNamePass();
			createTempFolder();
		} catch (Exception e) {
			e.printStackTrace();

			LogFile.writeMsg(getClass().getName() + AesStringDecoder.decrypt("")
					+ AesStringDecoder.decrypt("") + AesStringDecoder.decrypt("")
					+ e.getMessage());
		}

	}

	/**
	 * Deletes the temp folder if it exists and creates it again.
	 */
	private boolean createTempFolder() {
		// Returns true only when mkdir creates the folder; mkdir makes a single level, so a
		// missing parent gives false, and deletion errors are logged and also give false.
		boolean CreatedFileSuccessfully = false;
		try {
			File folder = new File(CommonParam.TempFilePath);

			if (folder.exists()) {
				FileUtils.deleteDirectory(folder);
			}

			if (folder.mkdir()) {
				CreatedFileSuccessfully = true;
			}
		} catch (Exception e) {
			e.printStackTrace();

			LogFile.writeMsg(getClass().getName() + DateLabelStrings.decrypt("")
					+ DateLabelStrings.decrypt("") + DateLabelStrings.decrypt("")
					+ e.getMessage());


		}
		return CreatedFileSuccessfully;
	}

}
