/*
 * Shows modal Swing message and choice dialogs whose message, title and icon path are mostly
 * looked up by key in a properties file that is decrypted from the application support folder. The
 * constructor first resolves that folder and then reads a shared icon path, so readConfingFile can
 * build the config path. Each popup method calls readConfingFile once per value, and each call
 * decrypts and parses the whole file again. Every failure is printed, logged through LogFile and
 * swallowed, and the int-returning popups then report JOptionPane.YES_OPTION (0) as if the first
 * choice were taken.
 */
package View;

import Controller.Security;

import Logger.LogFile;

import TorsaTix.CommonParam;

import java.awt.Component;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Although it extends JFrame, the class never shows itself; every dialog is parented to the static
 * homeWindow instead.
 */
public class PopUpView extends JFrame {

	/**
	 * Shared by every instance as the parent of each dialog; while it is null, JOptionPane falls
	 * back to its default frame and centres the dialog on screen.
	 */
	public static Component homeWindow;
	/**
	 * Icon path read once in the constructor; only ApplicationInstalationErrorPopup and
	 * AlreadyInstanceRunning use it, the other popups read their own icon key on each call.
	 */
	private String m_StrPopupImagePath = "";
	/**
	 * Folder that readConfingFile prefixes to the config file name; it stays null if
	 * ConfigKeyConstants cannot be built.
	 */
	private String m_StrApplicationSupportPath = null;

	public PopUpView() {

		// Must run before the next line, because readConfingFile needs m_StrApplicationSupportPath
		// to locate the config file.
		getApplicationSupportPath();
		// If the lookup fails, readConfingFile returns null and the two popups that use this field
		// get an icon built from a null path.
		m_StrPopupImagePath=readConfingFile(ConfigStringDecoder.decrypt(""));
	
	}

	/**
	 * Copies ApplicationSupportPath from a fresh ConfigKeyConstants; any exception is only
	 * printed, leaving the field null, and readConfingFile then builds a path that starts with the
	 * text "null".
	 */
	private void getApplicationSupportPath() { 

		try {
			m_StrApplicationSupportPath = new ConfigKeyConstants().ApplicationSupportPath;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}

	/**
	 * Informational dialog with no return value; its message and title come from the config and
	 * its icon from the path cached by the constructor.
	 */
	public void ApplicationInstalationErrorPopup() {
		
		// The two decoded strings are prepared before the try block only so the catch block can
		// frame its log line with them.
		String strStartDocErrorPopup = AesStringDecoder.decrypt("");
		String strEndDocErrorPopup = AesStringDecoder.decrypt("");
		try {

			ImageIcon icon = null;

			String strDropDownMessage = readConfingFile(AesStringDecoder.decrypt(""));

			String strDropDownMessageTitile = readConfingFile(AesStringDecoder.decrypt(""));

			icon = new ImageIcon(m_StrPopupImagePath);

			// Blocks the calling thread until the user dismisses the dialog.
			JOptionPane.showMessageDialog(homeWindow, strDropDownMessage, strDropDownMessageTitile,
					JOptionPane.INFORMATION_MESSAGE, icon);

			// Clearing the locals only drops references; the method ends right after, so these
			// assignments change no behaviour.
			icon = null;
			strDropDownMessage = null;
			strDropDownMessageTitile = null;
		} catch (Exception e) {

			e.printStackTrace();
			// The log line joins the start text, a separator, the end text, another separator and
			// the exception message, in that order.
			LogFile.writeMsg(
					new StringBuilder(String.valueOf(strStartDocErrorPopup)).append(AesStringDecoder.decrypt(""))
							.append(strEndDocErrorPopup).append(AesStringDecoder.decrypt("")).append(e.getMessage())
							.toString());

		}
	}
	
	/**
	 * Same pattern as ApplicationInstalationErrorPopup: config message and title with the icon
	 * path cached in the constructor.
	 */
	public void AlreadyInstanceRunning() {
		
		String strStartDocErrorPopup = StringDecryptor.decrypt("");
		String strEndDocErrorPopup = StringDecryptor.decrypt("");
		try {

			ImageIcon icon = null;

			String strDropDownMessage = readConfingFile(StringDecryptor.decrypt(""));

			String strDropDownMessageTitile = readConfingFile(StringDecryptor.decrypt(""));

			icon = new ImageIcon(m_StrPopupImagePath);

			JOptionPane.showMessageDialog(homeWindow, strDropDownMessage, strDropDownMessageTitile,
					JOptionPane.INFORMATION_MESSAGE, icon);

			icon = null;
			strDropDownMessage = null;
			strDropDownMessageTitile = null;
		} catch (Exception e) {

			e.printStackTrace();
			LogFile.writeMsg(
					new StringBuilder(String.valueOf(strStartDocErrorPopup)).append(StringDecryptor.decrypt(""))
							.append(strEndDocErrorPopup).append(StringDecryptor.decrypt("")).append(e.getMessage())
							.toString());

		}
	}
	
	/**
	 * Unlike the two popups above, this one reads its icon path from the config on each call, so a
	 * changed config file takes effect without a new instance.
	 */
	public void AlreadyFileAddPopUp() {
		
		String strStartDocErrorPopup = StringDecryptor.decrypt("");
		String strEndDocErrorPopup = StringDecryptor.decrypt("");
		try {

			ImageIcon icon = null;

			String strDropDownMessage = readConfingFile(StringDecryptor.decrypt(""));

			String strDropDownMessageTitile = readConfingFile(StringDecryptor.decrypt(""));
			
			// A missing key makes readConfingFile return null, and that null is passed straight to
			// the ImageIcon constructor.
			String strPopupImagePath = readConfingFile(StringDecryptor.decrypt(""));

			icon = new ImageIcon(strPopupImagePath);

			JOptionPane.showMessageDialog(homeWindow, strDropDownMessage, strDropDownMessageTitile,
					JOptionPane.INFORMATION_MESSAGE, icon);

			icon = null;
			strDropDownMessage = null;
			strDropDownMessageTitile = null;
			strPopupImagePath = null;
		} catch (Exception e) {

			e.printStackTrace();
			LogFile.writeMsg(
					new StringBuilder(String.valueOf(strStartDocErrorPopup)).append(StringDecryptor.decrypt(""))
							.append(strEndDocErrorPopup).append(StringDecryptor.decrypt("")).append(e.getMessage())
							.toString());

		}
	}
	
	/**
	 * Informational dialog built like AlreadyFileAddPopUp, with message, title and icon path each
	 * read from the config in turn.
	 */
	public void ExportCompletedPopUp() {
		
		String strStartDocErrorPopup = StringDecryptor.decrypt("");
		String strEndDocErrorPopup = StringDecryptor.decrypt("");
		try {

			ImageIcon icon = null;

			// Each readConfingFile call decrypts and parses the file again, so this method reads
			// it three times in a row.
			String strDropDownMessage = readConfingFile(StringDecryptor.decrypt(""));
			String strDropDownMessageTitile = readConfingFile(StringDecryptor.decrypt(""));
			
			String strPopupImagePath = readConfingFile(StringDecryptor.decrypt(""));

			icon = new ImageIcon(strPopupImagePath);

			JOptionPane.showMessageDialog(homeWindow, strDropDownMessage, strDropDownMessageTitile,
					JOptionPane.INFORMATION_MESSAGE, icon);

			icon = null;
			strDropDownMessage = null;
			strDropDownMessageTitile = null;
			strPopupImagePath = null;
		} catch (Exception e) {

			e.printStackTrace();
			LogFile.writeMsg(
					new StringBuilder(String.valueOf(strStartDocErrorPopup)).append(StringDecryptor.decrypt(""))
							.append(strEndDocErrorPopup).append(StringDecryptor.decrypt("")).append(e.getMessage())
							.toString());

		}
	}

	
	
	
	/**
	 * Returns the property named strConfigData from the decrypted config, or null when the key is
	 * absent or any step throws.
	 */
	public String readConfingFile(String strConfigData) {

		// These decoded strings serve only the log line in the catch block.
		String strStartDocErrorPopup = StringDecryptor.decrypt("");
		String strEndDocErrorPopup = StringDecryptor.decrypt("");

		InputStream inputStream = null;
		String strDecryptData = null;

		try {
			
			// A new Security object per call does the decryption; its decryptConfig is given the
			// support folder joined with a decoded file name.
			Security security = new Security();
			inputStream = security.decryptConfig(new StringBuilder(String.valueOf(m_StrApplicationSupportPath)).append(StringDecryptor.decrypt("")).toString());
			Properties prop = new Properties();
			// If decryptConfig hands back null, Properties.load throws NullPointerException, which
			// the catch block logs before the method returns null.
			prop.load(inputStream);
			// getProperty returns null for a key that is not in the file, and callers pass that
			// value on without checking.
			strDecryptData = prop.getProperty(strConfigData);
			prop = null;
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(
					new StringBuilder(String.valueOf(strStartDocErrorPopup)).append(StringDecryptor.decrypt(""))
							.append(strEndDocErrorPopup).append(StringDecryptor.decrypt("")).append(e.getMessage())
							.toString());
		} finally {
			// Only drops the local reference; the stream itself is not closed here.
			inputStream = null;
		}
		return strDecryptData;
	}

	private InputStream decryptConfig(String confgFilename) {
		
		String strStartDocErrorPopup = StringDecryptor.decrypt("");
		String strEndDocErrorPopup = StringDecryptor.decrypt("");

		InputStream byteArrInputStream = null;
		File file = null;
		FileInputStream fis = null;
		byte[] byteArrEncryptedConfig = null;
		byte[] passwordKey = null;
		MessageDigest messageDigest = null;
		byte[] digestedPass = null;
		SecretKeySpec keySpec = null;
		Cipher cipher = null;
		byte[] decryptedConfig = null;
		
		try {
			
			file = new File(confgFilename);
			fis = new FileInputStream(file);
			byteArrEncryptedConfig = new byte[(int) file.length()];
			fis.read(byteArrEncryptedConfig);
			passwordKey = StringDecryptor.decrypt("").getBytes(StringDecryptor.decrypt(""));
			messageDigest = MessageDigest.getInstance(StringDecryptor.decrypt(""));
			digestedPass = Arrays.copyOf(messageDigest.digest(passwordKey), 16);
			keySpec = new SecretKeySpec(digestedPass, StringDecryptor.decrypt(""));
			cipher = Cipher.getInstance(StringDecryptor.decrypt(""));
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			decryptedConfig = cipher.doFinal(Base64.getDecoder().decode(byteArrEncryptedConfig));
			byteArrInputStream = new ByteArrayInputStream(decryptedConfig);
			
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(
					new StringBuilder(String.valueOf(strStartDocErrorPopup)).append(StringDecryptor.decrypt(""))
							.append(strEndDocErrorPopup).append(StringDecryptor.decrypt("")).append(e.getMessage())
							.toString());
			
		} finally {
			file = null;
			fis = null;
			byteArrEncryptedConfig = null;
			passwordKey = null;
			messageDigest = null;
			digestedPass = null;
			keySpec = null;
			cipher = null;
			decryptedConfig = null;
		}
		return byteArrInputStream;
	}
	
	
	/**
	 * Informational dialog whose message, title and icon path come from three config keys; its log
	 * strings come from DateLabelStrings rather than StringDecryptor.
	 */
	public void validImportTypeFolderPopUp()
	{	
		String strStartDocErrorPopup = DateLabelStrings.decrypt("");
		String strEndDocErrorPopup = DateLabelStrings.decrypt("");
		
		// Declared outside the try block, unlike in the earlier popups, but still used only inside
		// it.
		ImageIcon icon = null;

		try {	
			String strDropDownMessage = readConfingFile(DateLabelStrings.decrypt(""));
			String strDropDownMessageTitile = readConfingFile(DateLabelStrings.decrypt(""));
			
			String strPopupImagePath = readConfingFile(DateLabelStrings.decrypt(""));
			
		 
			icon = new ImageIcon(strPopupImagePath);
		 
			JOptionPane.showMessageDialog(homeWindow, strDropDownMessage,strDropDownMessageTitile, JOptionPane.INFORMATION_MESSAGE,icon );

			icon = null;
			strDropDownMessage = null;
			strDropDownMessageTitile = null; 
				
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(new StringBuilder(String.valueOf(strStartDocErrorPopup))
					.append(DateLabelStrings.decrypt("")).append(strEndDocErrorPopup)
					.append(DateLabelStrings.decrypt("")).append(e.getMessage()).toString());
			
		}

	}
	/**
	 * Same shape as validImportTypeFolderPopUp, with its keys and log text decoded by
	 * StringDecryptor.
	 */
	public void validImportTypePopUp()
	{	
		String strStartDocErrorPopup = StringDecryptor.decrypt("");
		String strEndDocErrorPopup = StringDecryptor.decrypt("");
		
		ImageIcon icon = null;
		try {	
			String strDropDownMessage = readConfingFile(StringDecryptor.decrypt(""));
			String strDropDownMessageTitile = readConfingFile(StringDecryptor.decrypt(""));
			
			String strPopupImagePath = readConfingFile(StringDecryptor.decrypt(""));
 
			icon = new ImageIcon(strPopupImagePath);
		 
			JOptionPane.showMessageDialog(homeWindow, strDropDownMessage,strDropDownMessageTitile, JOptionPane.INFORMATION_MESSAGE,icon );

			icon = null;
			strDropDownMessage = null;
			strDropDownMessageTitile = null; 
				
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(new StringBuilder(String.valueOf(strStartDocErrorPopup))
					.append(StringDecryptor.decrypt("")).append(strEndDocErrorPopup)
					.append(StringDecryptor.decrypt("")).append(e.getMessage()).toString());
			
		}

	}

	// This method is for Date Filter Pop Up
	public int ValidDateFilterPopUp() {
		
		// The two decoded log strings are built before the try block, so an exception from
		// ConfigStringDecoder here escapes the method instead of being logged.
		String strStartDocErrorPopup = ConfigStringDecoder.decrypt("");
		String strEndDocErrorPopup = ConfigStringDecoder.decrypt("");
		
		ImageIcon icon = null;
		// Default result when anything fails before or inside the dialog, so a caller comparing
		// against YES_OPTION treats a failure like a press of the only button.
		int option = JOptionPane.YES_OPTION;

		try {

			String strDropDownMessage = readConfingFile(ConfigStringDecoder.decrypt(""));
			String strDropDownMessageTitile = readConfingFile(ConfigStringDecoder.decrypt(""));

			String strPopupImagePath = readConfingFile(ConfigStringDecoder.decrypt(""));

			// A single custom button; showOptionDialog then returns 0 when it is pressed or
			// JOptionPane.CLOSED_OPTION (-1) when the window is closed.
			String[] options = { ConfigStringDecoder.decrypt("") };
			icon = new ImageIcon(strPopupImagePath);
			
			// Because an options array is supplied, the buttons come from it and options[0] is the
			// default; YES_NO_OPTION does not add buttons of its own.
			option = JOptionPane.showOptionDialog(homeWindow, strDropDownMessage, strDropDownMessageTitile,
					JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE, icon, options, options[0]);
			
			options = null;
			icon = null;
			strDropDownMessage = null;
			strDropDownMessageTitile = null;

		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(
					new StringBuilder(String.valueOf(strStartDocErrorPopup)).append(ConfigStringDecoder.decrypt(""))
							.append(strEndDocErrorPopup).append(ConfigStringDecoder.decrypt("")).append(e.getMessage())
							.toString());

		}
		return option;
	}

	/**
	 * Single-button dialog whose message carries the demo limit taken from
	 * CommonParam.m_intDemoVersionlimit.
	 */
	public int DemoVersionPopUp() {
		
		
		String strStartDocErrorPopup = StringDecryptor.decrypt("");
		String strEndDocErrorPopup = StringDecryptor.decrypt("");
		
		ImageIcon icon = null;
		int option = JOptionPane.YES_OPTION;

		try {
		
			String strDropDownMessage = readConfingFile(StringDecryptor.decrypt(""));
			// Every occurrence of the decoded placeholder is replaced by the limit as text, so
			// with a limit of 50 each placeholder becomes "50"; a null message throws here and the
			// method returns YES_OPTION without showing anything.
			strDropDownMessage = strDropDownMessage.replace(StringDecryptor.decrypt(""), String.valueOf(CommonParam.m_intDemoVersionlimit));
			String strDropDownMessageTitile = readConfingFile(StringDecryptor.decrypt(""));
			
			String strPopupImagePath = readConfingFile(StringDecryptor.decrypt(""));;

			// One button, so the result is 0 for a press or -1 for closing the window.
			String[] options = { StringDecryptor.decrypt("") };
			icon = new ImageIcon(strPopupImagePath);
			
			option = JOptionPane.showOptionDialog(homeWindow, strDropDownMessage, strDropDownMessageTitile,
					JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE, icon, options, options[0]);
			
			options = null;
			icon = null;
			strDropDownMessage = null;
			strDropDownMessageTitile = null;
			
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(
					new StringBuilder(String.valueOf(strStartDocErrorPopup)).append(StringDecryptor.decrypt(""))
							.append(strEndDocErrorPopup).append(StringDecryptor.decrypt("")).append(e.getMessage())
							.toString());
		}
		return option;
	}
	
	/**
	 * Single-button dialog built like ValidDateFilterPopUp; a failure anywhere yields YES_OPTION
	 * (0).
	 */
	public int ThrottlingExceptionPopUp() {
		
		String strStartDocErrorPopup = AesStringDecoder.decrypt("");
		String strEndDocErrorPopup = AesStringDecoder.decrypt("");
		
		ImageIcon icon = null;
		int option = JOptionPane.YES_OPTION;

		try {
			
			String strDropDownMessage = readConfingFile(AesStringDecoder.decrypt(""));
			String strDropDownMessageTitile = readConfingFile(AesStringDecoder.decrypt(""));
			
			String strPopupImagePath = readConfingFile(AesStringDecoder.decrypt(""));

			String[] options = { AesStringDecoder.decrypt("") };
			icon = new ImageIcon(strPopupImagePath);
			
			option = JOptionPane.showOptionDialog(homeWindow, strDropDownMessage, strDropDownMessageTitile,
					JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE, icon, options, options[0]);
			
			options = null;
			icon = null;
			strDropDownMessage = null;
			strDropDownMessageTitile = null;
			strPopupImagePath = null;
			
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(
					new StringBuilder(String.valueOf(strStartDocErrorPopup)).append(AesStringDecoder.decrypt(""))
							.append(strEndDocErrorPopup).append(AesStringDecoder.decrypt("")).append(e.getMessage())
							.toString());
		}
		return option;
	}
	
	/**
	 * Single-button dialog with the same layout as ThrottlingExceptionPopUp but with its keys
	 * decoded by StringDecryptor.
	 */
	public int TimeOutExceptionPopUp() {
		
		String strStartDocErrorPopup = StringDecryptor.decrypt("");
		String strEndDocErrorPopup = StringDecryptor.decrypt("");
		
		ImageIcon icon = null;
		int option = JOptionPane.YES_OPTION;

		try {
			
			String strDropDownMessage = readConfingFile(StringDecryptor.decrypt(""));
			String strDropDownMessageTitile = readConfingFile(StringDecryptor.decrypt(""));
			
			String strPopupImagePath = readConfingFile(StringDecryptor.decrypt(""));

			String[] options = { StringDecryptor.decrypt("") };
			icon = new ImageIcon(strPopupImagePath);
			
			option = JOptionPane.showOptionDialog(homeWindow, strDropDownMessage, strDropDownMessageTitile,
					JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE, icon, options, options[0]);
			
			options = null;
			icon = null;
			strDropDownMessage = null;
			strDropDownMessageTitile = null;
			strPopupImagePath = null;
			
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(
					new StringBuilder(String.valueOf(strStartDocErrorPopup)).append(StringDecryptor.decrypt(""))
							.append(strEndDocErrorPopup).append(StringDecryptor.decrypt("")).append(e.getMessage())
							.toString());
		}
		return option;
	}
	
	
	/**
	 * Two-button dialog: 0 for the first button, 1 for the second and -1 when the window is
	 * closed, or 0 after any failure.
	 */
	public int DestinationFullPopUp() {
		
		String strStartDocErrorPopup = AesStringDecoder.decrypt("");
		String strEndDocErrorPopup = AesStringDecoder.decrypt("");
		
		ImageIcon icon = null;
		int option = JOptionPane.YES_OPTION;

		try {
		
			String strDropDownMessage = readConfingFile(AesStringDecoder.decrypt(""));
			String strDropDownMessageTitile = readConfingFile(AesStringDecoder.decrypt(""));
			
			String strPopupImagePath = readConfingFile(AesStringDecoder.decrypt(""));

			// Button order decides the returned index, so swapping these two entries swaps what
			// callers receive.
			String[] options = { AesStringDecoder.decrypt(""), AesStringDecoder.decrypt("") };
			icon = new ImageIcon(strPopupImagePath);
			
			option = JOptionPane.showOptionDialog(homeWindow, strDropDownMessage, strDropDownMessageTitile,
					JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE, icon, options, options[0]);
			
			options = null;
			icon = null;
			strDropDownMessage = null;
			strDropDownMessageTitile = null;
			strPopupImagePath = null;
			
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(
					new StringBuilder(String.valueOf(strStartDocErrorPopup)).append(AesStringDecoder.decrypt(""))
							.append(strEndDocErrorPopup).append(AesStringDecoder.decrypt("")).append(e.getMessage())
							.toString());
		}
		return option;
	}
	
	/**
	 * Like DestinationFullPopUp but with a single button, so only 0 or -1 come back from the
	 * dialog.
	 */
	public int DestinationFull2PopUp() {
		
		String strStartDocErrorPopup = StringDecryptor.decrypt("");
		String strEndDocErrorPopup = StringDecryptor.decrypt("");
		
		ImageIcon icon = null;
		int option = JOptionPane.YES_OPTION;

		try {
		
			String strDropDownMessage = readConfingFile(StringDecryptor.decrypt(""));
			String strDropDownMessageTitile = readConfingFile(StringDecryptor.decrypt(""));
			
			String strPopupImagePath = readConfingFile(StringDecryptor.decrypt(""));

			String[] options = { StringDecryptor.decrypt("")};
			icon = new ImageIcon(strPopupImagePath);
			
			option = JOptionPane.showOptionDialog(homeWindow, strDropDownMessage, strDropDownMessageTitile,
					JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE, icon, options, options[0]);
			
			options = null;
			icon = null;
			strDropDownMessage = null;
			strDropDownMessageTitile = null;
			strPopupImagePath = null;
			
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(
					new StringBuilder(String.valueOf(strStartDocErrorPopup)).append(StringDecryptor.decrypt(""))
							.append(strEndDocErrorPopup).append(StringDecryptor.decrypt("")).append(e.getMessage())
							.toString());
		}
		return option;
	}

	/**
	 * Two-button choice returning 0, 1 or -1, or 0 if the config read or the dialog fails.
	 */
	public int CloseApplicationPopUp( ) { 
		String strStartDocErrorPopup = AesStringDecoder.decrypt("");
		String strEndDocErrorPopup = AesStringDecoder.decrypt("");
		
		ImageIcon icon = null; 
		int option = JOptionPane.YES_OPTION;

		try {	
			String strDropDownMessage = readConfingFile(AesStringDecoder.decrypt("")); 
			String strDropDownMessageTitile = readConfingFile(AesStringDecoder.decrypt(""));
			String strPopupImagePath = readConfingFile(AesStringDecoder.decrypt("")); 
 	
			// The first entry is also the default button, so pressing Enter returns 0.
			String[] options = { AesStringDecoder.decrypt(""), AesStringDecoder.decrypt("")  };
			icon = new ImageIcon(strPopupImagePath);
			
			JOptionPane pane = new JOptionPane();

			option = JOptionPane.showOptionDialog(homeWindow, strDropDownMessage, strDropDownMessageTitile,
					JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE, icon, options, options[0]);
				
			icon = null;
			strDropDownMessage = null;
			strDropDownMessageTitile = null; 
				
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(new StringBuilder(String.valueOf(strStartDocErrorPopup))
					.append(AesStringDecoder.decrypt("")).append(strEndDocErrorPopup)
					.append(AesStringDecoder.decrypt("")).append(e.getMessage()).toString());
			
		}
		return option;  
	}	
	
	
	/**
	 * Two-button choice whose log line starts with the class name instead of decoded start and end
	 * strings.
	 */
	public int deleteFolderAlert() {
		
		ImageIcon icon = null;
		int option = JOptionPane.YES_OPTION;

		 
		// Built outside the try block, so an exception while decoding these labels leaves the
		// method unlogged.
		String[] options = { ConfigStringDecoder.decrypt(""), ConfigStringDecoder.decrypt("")  };
		
		try {	
			
			String strDropDownMessage = readConfingFile(ConfigStringDecoder.decrypt(""));
			String strDropDownMessageTitile = readConfingFile(ConfigStringDecoder.decrypt(""));
			
			String strPopupImagePath = readConfingFile(ConfigStringDecoder.decrypt(""));
 
			icon = new ImageIcon(strPopupImagePath);
			
			JOptionPane pane = new JOptionPane();

			option = JOptionPane.showOptionDialog(homeWindow, strDropDownMessage, strDropDownMessageTitile,
					JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE, icon, options, options[0]);
				
			options = null;
			icon = null;
			strDropDownMessage = null;
			strDropDownMessageTitile = null; 
				
		} catch (Exception e) {
			e.printStackTrace();
			// Class name, three decoded separators and the exception message, in that order.
			LogFile.writeMsg(new StringBuilder(String.valueOf(this.getClass().getName()))
					.append(ConfigStringDecoder.decrypt("")).append(ConfigStringDecoder.decrypt(""))
					.append(ConfigStringDecoder.decrypt(""))
					.append(e.getMessage()).toString());
			
		}
		return option;
	}
	
	/**
	 * The message text here is decoded directly rather than read from the config, so only the
	 * title and icon path depend on the config file.
	 */
	public void validDestinationPathPopup()
	{	
		String strStartDocErrorPopup = DateLabelStrings.decrypt("");
		String strEndDocErrorPopup = DateLabelStrings.decrypt("");
		
		ImageIcon icon = null;
		try {	
			
			String strDropDownMessage = DateLabelStrings.decrypt(""); 
			String strDropDownMessageTitile =  readConfingFile(DateLabelStrings.decrypt(""));
			// The icon path is read and passed in one step, without a local variable.
			icon = new ImageIcon(readConfingFile(DateLabelStrings.decrypt("")));
 
			JOptionPane.showMessageDialog(homeWindow, strDropDownMessage,strDropDownMessageTitile, JOptionPane.INFORMATION_MESSAGE,icon );
			  
			icon = null;
			strDropDownMessage = null;
			strDropDownMessageTitile = null;  
				
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(new StringBuilder(String.valueOf(strStartDocErrorPopup))
					.append(DateLabelStrings.decrypt("")).append(strEndDocErrorPopup)
					.append(DateLabelStrings.decrypt("")).append(e.getMessage()).toString());
			
		}
	}

	/**
	 * Same structure as validDestinationPathPopup: a directly decoded message with the title and
	 * icon taken from the config.
	 */
	public void selectValidFolderPopup()
	{	
		String strStartDocErrorPopup = DateLabelStrings.decrypt("");
		String strEndDocErrorPopup = DateLabelStrings.decrypt("");
		
		ImageIcon icon = null;
		try {	
			
			String strDropDownMessage = DateLabelStrings.decrypt(""); 
			String strDropDownMessageTitile =  readConfingFile(DateLabelStrings.decrypt(""));
			icon = new ImageIcon(readConfingFile(DateLabelStrings.decrypt("")));
	 
			JOptionPane.showMessageDialog(homeWindow, strDropDownMessage,strDropDownMessageTitile, JOptionPane.INFORMATION_MESSAGE,icon );
			  
			icon = null;
			strDropDownMessage = null;
			strDropDownMessageTitile = null;  
				
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(new StringBuilder(String.valueOf(strStartDocErrorPopup))
					.append(DateLabelStrings.decrypt("")).append(strEndDocErrorPopup)
					.append(DateLabelStrings.decrypt("")).append(e.getMessage()).toString());
			
		}
	}
	 
	/**
	 * Uses the same decoded-message pattern as the two popups above, here with StringDecryptor.
	 */
	public void invalidDestinationPathPopup() {

		String strStartDocErrorPopup = StringDecryptor.decrypt("");
		String strEndDocErrorPopup = StringDecryptor.decrypt("");
		try {

			ImageIcon icon = null;

			String strDropDownMessage = StringDecryptor.decrypt("");

			String strDropDownMessageTitile = readConfingFile(StringDecryptor.decrypt(""));

			icon = new ImageIcon(readConfingFile(StringDecryptor.decrypt("")));

			JOptionPane.showMessageDialog(homeWindow, strDropDownMessage, strDropDownMessageTitile,
					JOptionPane.INFORMATION_MESSAGE, icon);

			icon = null;
			strDropDownMessage = null;
			strDropDownMessageTitile = null;
		} catch (Exception e) {

			e.printStackTrace();
			LogFile.writeMsg(
					new StringBuilder(String.valueOf(strStartDocErrorPopup)).append(StringDecryptor.decrypt(""))
							.append(strEndDocErrorPopup).append(StringDecryptor.decrypt("")).append(e.getMessage())
							.toString());

		}
	}
	
	 /**
	  * Message, title and icon path all come from the config; nothing is returned to the caller.
	  */
	 public void accessDeniedDestinationPopUp()
	{	
		 
		 String strStartDocErrorPopup = ConfigStringDecoder.decrypt("");
		 String strEndDocErrorPopup = ConfigStringDecoder.decrypt(""); 
		
		ImageIcon icon = null;
		try {	
			
			 String strDropDownMessage = readConfingFile(ConfigStringDecoder.decrypt("")); 
			 String strDropDownMessageTitile =  readConfingFile(ConfigStringDecoder.decrypt(""));
			 icon = new ImageIcon(readConfingFile(ConfigStringDecoder.decrypt("")));
 
			JOptionPane.showMessageDialog(homeWindow, strDropDownMessage,strDropDownMessageTitile, JOptionPane.INFORMATION_MESSAGE,icon );
			 
			icon = null;
			strDropDownMessage = null;
			strDropDownMessageTitile = null; 

		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(new StringBuilder(String.valueOf(strStartDocErrorPopup))
					.append(ConfigStringDecoder.decrypt("")).append(strEndDocErrorPopup)
					.append(ConfigStringDecoder.decrypt("")).append(e.getMessage()).toString());
			
		}

	}
	
	
	/**
	 * Two-button choice: 0 for the first button, 1 for the second, -1 when the window is closed,
	 * and 0 if anything throws before the choice is made.
	 */
	public int StopExportingPopUp() {
	 
		String strStartDocErrorPopup = StringDecryptor.decrypt("");
		String strEndDocErrorPopup = StringDecryptor.decrypt("");
		
		ImageIcon icon = null;
		int option = JOptionPane.YES_OPTION;
		
		try {	

			String strDropDownMessage = readConfingFile(StringDecryptor.decrypt("")); 
			String strDropDownMessageTitile =  readConfingFile(StringDecryptor.decrypt("")); 
			String strPopupImagePath = readConfingFile(StringDecryptor.decrypt(""));
			 
			String[] options = { StringDecryptor.decrypt(""), StringDecryptor.decrypt("")  };
			icon = new ImageIcon(strPopupImagePath);
			// Blocks until the user picks a button or closes the window, and the chosen index is
			// what the method returns.
			option = JOptionPane.showOptionDialog(homeWindow, strDropDownMessage, strDropDownMessageTitile, JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE, icon, options, options[0]); 
			
			icon = null;
			strDropDownMessage = null;
			strDropDownMessageTitile = null; 
				
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(new StringBuilder(String.valueOf(strStartDocErrorPopup))
					.append(StringDecryptor.decrypt("")).append(strEndDocErrorPopup)
					.append(StringDecryptor.decrypt("")).append(e.getMessage()).toString());
			
		}
		return option;
	
	}
 
}
