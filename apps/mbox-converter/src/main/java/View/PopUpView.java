/*
 * Shows the application's modal pop-up dialogs, taking every message, title and icon path from an
 * encrypted properties file in the application support folder. The constructor resolves that
 * folder first and then reads the icon path through readConfingFile, so those two calls must stay
 * in that order. Every dialog method gets its text from readConfingFile, which calls decryptConfig
 * to read, Base64-decode and decrypt the whole file again for each lookup. The option dialogs
 * return the index of the chosen button. Failures are caught and printed, and all of them except
 * those in getApplicationSupportPath are also written to LogFile.
 */
package View;

import Logger.LogFile;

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

public class PopUpView extends JFrame {

	/**
	 * Parent frame shared by every dialog of every instance, since the field is static. While it
	 * is null, JOptionPane falls back to a default frame and centres the dialog on the screen.
	 */
	public static HomeWindow	homeWindow;
	/**
	 * Icon file used by all dialogs, loaded once in the constructor. It becomes null if the config
	 * read fails.
	 */
	private String m_StrPopupImagePath = "";
	/**
	 * Folder that holds the config file. It stays null if ConfigKeyConstants cannot be built, and
	 * string concatenation then puts the text "null" into the config path.
	 */
	private String m_StrApplicationSupportPath = null;
	
	public PopUpView(){
		// This must run first, because readConfingFile builds its file path from
		// m_StrApplicationSupportPath.
		getApplicationSupportPath();
		m_StrPopupImagePath = readConfingFile(ConfigStringLookup.lookup(""));
	}
	
	
	/* Get support path of application to set Images and Config files in home dir */
	private void getApplicationSupportPath() {
		ConfigKeyConstants objConstants = null;
		try {
			objConstants = new ConfigKeyConstants();
			// Only this one value is kept. The constants object is dropped in finally.
			m_StrApplicationSupportPath = objConstants.ApplicationSupportPath;
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			objConstants = null;
		}
	}
	
	/* This method will show error message if user trying to run more then one instance of application*/
	public void AlreadyInstanceRunning(){
		String strLogMsg = StringLookupHelperAlt.lookup("");
		String strException = StringLookupHelperAlt.lookup("");

		String AlreadyAddFileMessage;
		try {
			// Message and title are separate keys, and each one costs its own full decrypt of the
			// config file.
			AlreadyAddFileMessage = readConfingFile(StringLookupHelperAlt.lookup(""));
			String strTitlePopUp = readConfingFile(StringLookupHelperAlt.lookup(""));
			ImageIcon icon=new ImageIcon(m_StrPopupImagePath);
			// Modal call that blocks the calling thread until the user dismisses the dialog.
			JOptionPane.showMessageDialog(PopUpView.homeWindow, AlreadyAddFileMessage,strTitlePopUp, JOptionPane.INFORMATION_MESSAGE,icon);
			AlreadyAddFileMessage =	null;
		}  catch (Exception e) {
			e.printStackTrace();
			// Log line: prefix, separator, exception label, separator, then the exception's
			// message.
			LogFile.writeMsg(strLogMsg+StringLookupHelperAlt.lookup("")+strException+StringLookupHelperAlt.lookup("")+e.getMessage());
		}
	}
	
	/* This method will show error message if user adds a file that was already added*/
	public void AlreadyFileAddPopUp(){
		String strLogMsg = StringLookupHelperAlt.lookup("");
		String strException = StringLookupHelperAlt.lookup("");

		String AlreadyAddFileMessage;
		try {
			AlreadyAddFileMessage = readConfingFile(StringLookupHelperAlt.lookup(""));
			String strTitlePopUp= readConfingFile(StringLookupHelperAlt.lookup(""));
			ImageIcon icon=new ImageIcon(m_StrPopupImagePath);
			// Same flow as AlreadyInstanceRunning; only the keys that are read differ.
			JOptionPane.showMessageDialog(PopUpView.homeWindow, AlreadyAddFileMessage,strTitlePopUp, JOptionPane.INFORMATION_MESSAGE,icon);
			AlreadyAddFileMessage = null;
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strLogMsg+StringLookupHelperAlt.lookup("")+strException+StringLookupHelperAlt.lookup("")+e.getMessage());
		}
	}
	
	/* This method will show export completed message after successfully completed export operation */
	public void ExportCompletedPopUp(){
		String strLogMsg = ConfigStringLookup.lookup("");
		String strException = ConfigStringLookup.lookup("");

		String exportCompleteMsg;
		try {
			exportCompleteMsg = readConfingFile(ConfigStringLookup.lookup(""));
			String exportCompleteStr = readConfingFile(ConfigStringLookup.lookup(""));
			ImageIcon icon=new ImageIcon(m_StrPopupImagePath);
			// Informational dialog with a single OK button, so there is no return value to report.
			JOptionPane.showMessageDialog(PopUpView.homeWindow, exportCompleteMsg,exportCompleteStr, JOptionPane.INFORMATION_MESSAGE,icon);
			exportCompleteMsg = null;
		}catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strLogMsg+ConfigStringLookup.lookup("")+strException+ConfigStringLookup.lookup("")+e.getMessage());
		}
	}
	
	/*This method will read values from config file.*/
	public String readConfingFile(String strFileName){
		String strLogMsg = StringLookupHelperAlt.lookup("");
		String strException = StringLookupHelperAlt.lookup("");

	
		InputStream config = null;
		Properties prop = null;
		String value = null;
		try {
			// The file is decrypted again on every call. If decryptConfig returns null,
			// Properties.load throws NullPointerException, which is caught below.
			config = decryptConfig(m_StrApplicationSupportPath+ StringLookupHelperAlt.lookup(""));
			prop = new Properties();
			prop.load(config);
			// A missing key gives null, the same result as any failure, so callers cannot tell the
			// two apart.
			value = prop.getProperty(strFileName);
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strLogMsg+StringLookupHelperAlt.lookup("")+strException+StringLookupHelperAlt.lookup("")+e.getMessage());
		}
		finally {
			config = null;
			prop = null;
			strFileName = null;
		}
		return value;
	
	}

	/* Reads the encrypted, Base64 encoded config file and returns its decrypted contents */
	private InputStream decryptConfig(String path) {
		String strLogMsg = ConfigStringLookup.lookup("");
		String strException =ConfigStringLookup.lookup("");
		InputStream configInputStream=null;
		ByteArrayInputStream bais=null;
		byte buffer[] = null;
		try {
			File f = new File(path);
			FileInputStream fis = new FileInputStream(f);
			// The buffer is sized to the whole file length, cast to int.
			buffer=new byte[(int) f.length()];
			fis.read(buffer);
			String key = ConfigStringLookup.lookup("");
			// Create key and cipher
			byte[] b=key.getBytes(ConfigStringLookup.lookup(""));
			 // hash the key
		      MessageDigest sha = MessageDigest.getInstance(ConfigStringLookup.lookup(""));
		      // The key text is hashed, and Arrays.copyOf below then cuts the digest, or zero-pads
		      // it, to exactly 16 bytes.
		      b = sha.digest(b);
		      //taking only first 16 bytes
		      b = Arrays.copyOf(b, 16); 	
			SecretKeySpec aesKey = new SecretKeySpec(b, ConfigStringLookup.lookup(""));
			Cipher cipher = Cipher.getInstance(ConfigStringLookup.lookup(""));
			// Decryption uses the algorithm and mode named by the lookup passed to
			// Cipher.getInstance, with the hashed key.
			cipher.init(Cipher.DECRYPT_MODE, aesKey);
			// The basic Base64 decoder rejects line breaks, so the file must hold one unbroken
			// Base64 string with no trailing newline.
			byte[] bytesDecoded = Base64.getDecoder().decode(buffer);
			// decrypt the message
			buffer = cipher.doFinal(bytesDecoded);
			// The decrypted bytes are served from memory, so the caller never touches the file
			// itself.
			bais = new ByteArrayInputStream(buffer);
		
			configInputStream=bais;
			bais=null;
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strLogMsg+ConfigStringLookup.lookup("")+strException+ConfigStringLookup.lookup("")+e.getMessage());
		}		buffer = null;
        // Null on any failure, which readConfingFile then hits in Properties.load.
        return configInputStream;
	}


	/**
	 * Information dialog that follows the same flow as ExportCompletedPopUp, with its own message
	 * and title keys.
	 */
	public void validMBOXPopUp(){
		String strLogMsg = ConfigStringLookup.lookup("");
		String strException =ConfigStringLookup.lookup("");
		String validMBOXFileDynamicTypeMsg;
		try {
			validMBOXFileDynamicTypeMsg = readConfingFile(ConfigStringLookup.lookup(""));
			String validMBOXFileDynamicTypeStr = readConfingFile(ConfigStringLookup.lookup(""));
			ImageIcon icon=new ImageIcon(m_StrPopupImagePath);
			JOptionPane.showMessageDialog(PopUpView.homeWindow, validMBOXFileDynamicTypeMsg,validMBOXFileDynamicTypeStr, JOptionPane.INFORMATION_MESSAGE,icon);
			validMBOXFileDynamicTypeMsg = null;
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strLogMsg+ConfigStringLookup.lookup("")+strException+ConfigStringLookup.lookup("")+e.getMessage());
		}	}


	/**
	 * Shows a one-button dialog. It returns 0 when that button is pressed, or
	 * JOptionPane.CLOSED_OPTION (-1) when the window is closed. On any exception it also returns
	 * 0.
	 */
	public int ValidDateFilterPopUp(){
		String strLogMsg = StringLookupHelper.lookup("");
		String strException = StringLookupHelper.lookup("");
		int DC=0;
		try {
			String ValidDateErrorMsg = readConfingFile(StringLookupHelper.lookup(""));
			String ValidDateTitlePopUp = readConfingFile(StringLookupHelper.lookup(""));
			ImageIcon icon=new ImageIcon(m_StrPopupImagePath);
			Object[] options1 = { StringLookupHelper.lookup("")};
			// YES_NO_OPTION has no effect here, because a custom options array is supplied and
			// defines the buttons.
			DC=JOptionPane.showOptionDialog(PopUpView.homeWindow , ValidDateErrorMsg,ValidDateTitlePopUp,JOptionPane.YES_NO_OPTION,JOptionPane.PLAIN_MESSAGE, icon,options1,options1[0]);
			ValidDateErrorMsg = null;
		}catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strLogMsg+StringLookupHelper.lookup("")+strException+StringLookupHelper.lookup("")+e.getMessage());
		}
		return DC;
	}
	
	/**
	 * Same one-button pattern as ValidDateFilterPopUp: 0 for the button, -1 if closed, and 0 on
	 * any exception.
	 */
	public int DemoVersionPopUp(){
		String strLogMsg = SplashStringLookup.lookup("");
		String strException = SplashStringLookup.lookup("");
		int DC=0;
		try {
			String DemoVersionErrorMsg = readConfingFile(SplashStringLookup.lookup(""));
			String DemoVersionPopUpTitle = readConfingFile(SplashStringLookup.lookup(""));
			ImageIcon i=new ImageIcon(m_StrPopupImagePath);
			Object[] options2 = { SplashStringLookup.lookup("")};
			DC=JOptionPane.showOptionDialog(PopUpView.homeWindow, DemoVersionErrorMsg,DemoVersionPopUpTitle,JOptionPane.YES_NO_OPTION,JOptionPane.PLAIN_MESSAGE, i,options2,options2[0]);
			DemoVersionErrorMsg=null;
		}catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strLogMsg+SplashStringLookup.lookup("")+strException+SplashStringLookup.lookup("")+e.getMessage());
		}
		return DC;
	}
	
	/**
	 * Two-button dialog that returns 0 for the first button, 1 for the second, or -1 if the window
	 * is closed.
	 */
	public int DestinationFullPopUp(){
		String strLogMsg = ConfigStringLookup.lookup("");
		String strException =ConfigStringLookup.lookup("");
		int DC=0;
		try {
			String DestinationMoreSpacePopUpErrorMsg = readConfingFile(ConfigStringLookup.lookup(""));
			String DestinationMoreSpacePopUpTitle = readConfingFile(ConfigStringLookup.lookup(""));
			ImageIcon icon=new ImageIcon(m_StrPopupImagePath);
			Object[] options2 = { ConfigStringLookup.lookup(""),ConfigStringLookup.lookup("")};	
			// The first option is preselected, so pressing Enter returns 0.
			DC=JOptionPane.showOptionDialog(PopUpView.homeWindow,DestinationMoreSpacePopUpErrorMsg,DestinationMoreSpacePopUpTitle,JOptionPane.YES_NO_OPTION,JOptionPane.PLAIN_MESSAGE, icon,options2,options2[0]);
			DestinationMoreSpacePopUpErrorMsg=null;
		}catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strLogMsg+ConfigStringLookup.lookup("")+strException+ConfigStringLookup.lookup("")+e.getMessage());
		}
		return DC;
	}
	
	/**
	 * Two-button confirmation; the returned index follows the order of options3, and a closed
	 * window gives -1.
	 */
	public int CloseApplicationPopUp(){
		String strLogMsg = StringLookupHelper.lookup("");
		String strException = StringLookupHelper.lookup("");
		int DC=0;
		try {
			String CloseApplicationPopUpErrorMsg = readConfingFile(StringLookupHelper.lookup(""));
			String CloseApplicationPopUpTitle = readConfingFile(StringLookupHelper.lookup(""));
			ImageIcon icon=new ImageIcon(m_StrPopupImagePath);
			Object[] options3 = {StringLookupHelper.lookup(""),StringLookupHelper.lookup("")};
			new JOptionPane();
			DC=JOptionPane.showOptionDialog(PopUpView.homeWindow, CloseApplicationPopUpErrorMsg,CloseApplicationPopUpTitle,JOptionPane.YES_NO_OPTION,JOptionPane.PLAIN_MESSAGE, icon,options3,options3[0]);
			CloseApplicationPopUpErrorMsg=null;
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strLogMsg+StringLookupHelper.lookup("")+strException+StringLookupHelper.lookup("")+e.getMessage());
		}
		return DC;
	}
	
	
	
	/*This method will show stop exporting pop-up message*/

	public int StopExportingPopUp(){
		String strLogMsg = ConfigStringLookup.lookup("");
		String strException = ConfigStringLookup.lookup("");
		// Stays 0 if anything before the dialog throws, which the caller cannot tell apart from
		// the first button being chosen.
		int NewExport=0;
		try{
			String stopExportingMsg = readConfingFile(ConfigStringLookup.lookup(""));
			String stopExportingStr = readConfingFile(ConfigStringLookup.lookup(""));
			ImageIcon icon=new ImageIcon(m_StrPopupImagePath);
			Object[] options4 = {ConfigStringLookup.lookup(""),ConfigStringLookup.lookup("")};

			// Returns 0 or 1 for the buttons in options4, or -1 if the user closes the dialog.
			NewExport=JOptionPane.showOptionDialog(PopUpView.homeWindow, stopExportingMsg,stopExportingStr,JOptionPane.YES_NO_OPTION,JOptionPane.PLAIN_MESSAGE, icon,options4,options4[0]);
		}
		catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strLogMsg+ConfigStringLookup.lookup("")+strException+ConfigStringLookup.lookup("")+e.getMessage());
		}
		return NewExport;
	}
}
