/*
 * Starts a desktop converter and keeps its settings in an encrypted properties file. main uses a
 * file lock to check for another running instance. If none is found, startProcess shows a splash,
 * activates the email library license, builds the home window's model, view and controller, and
 * then hands the home window to the splash view and PopUpView. encryptConfig stores a file as
 * Base64 text of its ciphertext, and decryptConfig reverses that into an in-memory stream.
 * readConfingFile parses that stream as Properties to look up one key. Both cipher methods derive
 * the key in the same steps, so they must change together.
 */
package TorsaTix.Mac;

import Control.HomeWindowController;
import Control.SplashController;

import Logger.LogFile;

import Model.HomwWindowModel;
import Model.SplashModel;

import View.ConfigKeyConstants;
import View.HomeWindow;
import View.PopUpView;
import View.SplashView;

import com.aspose.email.License;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.swing.UnsupportedLookAndFeelException;

public class StartUp {

	/**
	 * These six references are set only while startProcess runs, and its finally block clears them
	 * on both the success and the failure path.
	 */
	HomeWindowController m_homeWindowController = null;
	HomwWindowModel m_homwWindowModel = null;
	HomeWindow m_homeWindow = null;

	SplashController m_SplashController = null;
	SplashView m_SplashScreenView = null;
	SplashModel m_SplashModel = null;

	/**
	 * Overwrites the file at path with the Base64 text of its own ciphertext. Failures are printed
	 * and logged, not rethrown, so the caller cannot tell whether the file was rewritten.
	 */
	public static void  encryptConfig(String path){

		String logPrefix = dl.t("");
		String logInfix = dl.t("");
		Cipher cipher ;
		SecretKeySpec secretKey;
		File configFile  ;
		FileInputStream configFileReader = null;
		try {
			configFile  = new File(path);
			configFileReader = new FileInputStream (configFile);
			// The buffer is sized from File.length cast to int, and a single read call fills it
			// with the file's content.
			byte []  bytesFromFile = new byte[(int) configFile.length()];
			configFileReader.read(bytesFromFile);

			// The AES key is the first 16 bytes of a digest of the passphrase
			String key = dl.t("");
			byte[] keyBytes = key.getBytes(dl.t(""));
			byte[] keyBytesHash= MessageDigest.getInstance(dl.t("")).digest(keyBytes);
			// Truncating the digest fixes the key at 16 bytes whatever the digest length: a
			// 32-byte digest keeps only bytes 0 to 15.
			keyBytesHash = Arrays.copyOf(keyBytesHash, 16);
			secretKey = new SecretKeySpec(keyBytesHash, dl.t(""));
			cipher = Cipher.getInstance(dl.t(""));
			cipher.init(Cipher.ENCRYPT_MODE, secretKey);

			// Base64 wrapping keeps the stored file as text. decryptConfig must therefore decode
			// before it decrypts.
			byte[]  encryptedBytes = Base64.getEncoder().encode(cipher.doFinal(bytesFromFile));
			FileOutputStream configFileWriter  =  new FileOutputStream(configFile);
			configFileWriter.write(encryptedBytes);

			configFile  = null;
			configFileReader = null;
			keyBytes = null;
			keyBytesHash = null;
			secretKey = null;


		} catch  (Exception e){
			e.printStackTrace();
			LogFile.writeMsg(logPrefix + dl.t("") + logInfix + dl.t("") + e.getMessage());
		
		}


	} 

	public static void main(String[] args) throws ClassNotFoundException, IllegalAccessException, UnsupportedLookAndFeelException, IOException {
		try {

			// When the lock is held elsewhere, the popup is shown and the process exits with
			// status 0 before any window is built.
			if(alreadyInstanceRunning()) {
				new PopUpView().AlreadyInstanceRunning();
				System.exit(0);
			}else {
				new StartUp().startProcess();
			}

		}catch (Exception e) {
			e.printStackTrace();
		} 
	}

	// Another instance holds the lock on the channel file when tryLock returns null
	public static boolean alreadyInstanceRunning() {

		// The lock file sits in the directory named by a system property, and its name is read
		// from the encrypted config. Any exception yields false, so startup proceeds.
		try {
			File file = new File(System.getProperty(dl.t("")) , readConfingFile(dl.t("")));
			FileChannel fileChannel = new RandomAccessFile(file, dl.t("")).getChannel();
			FileLock lock = null;

			// tryLock returns null when another program holds an overlapping lock.
			lock = fileChannel.tryLock();
			if(lock == null) {
				lock = null;
				fileChannel = null;
				return true;
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public void startProcess() {

		try {

			new LogFile();

			m_SplashModel =  new SplashModel();
			m_SplashScreenView = new SplashView();

			m_SplashController = new SplashController(m_SplashModel, m_SplashScreenView);
			m_SplashController.load();

			// The license is set after the splash loads and before the home window's model, view
			// and controller are created.
			activateAsposeLicenese();

			m_homwWindowModel =  new HomwWindowModel();
			m_homeWindow = new HomeWindow();
			System.gc();
			m_homeWindowController = new HomeWindowController(m_homwWindowModel, m_homeWindow);
			m_homeWindowController.load();

			// The static handle is assigned only after the controller has loaded, so popups get a
			// fully built home window.
			PopUpView.homeWindow = m_homeWindow;
			// The splash is hidden only once the home window is ready, so something is always on
			// screen.
			m_SplashScreenView.hideView();
			m_SplashScreenView.setAddFilesView(m_homeWindow);


		}catch (Exception e) {
			e.printStackTrace();
			return;
		}finally {
			m_SplashModel = null;
			m_SplashScreenView = null;
			m_homwWindowModel = null;
			m_SplashController = null;
			m_homeWindow = null;
			m_homeWindowController = null;

			System.gc();
		}
	}

	/**
	 * The license path is ApplicationSupportPath, a separator and licenseFileName joined together.
	 * A failure is logged and startup continues.
	 */
	public void activateAsposeLicenese() {

		String logPrefix = dl.t("");
		String logInfix = dl.t("");

		try {

			ConfigKeyConstants configKeyConstants = new ConfigKeyConstants();

			License licenseMapi  = new License();

			String licenseFile = configKeyConstants.ApplicationSupportPath + dl.t("") + configKeyConstants.licenseFileName;

			licenseMapi.setLicense (licenseFile);

			licenseFile  = null;

		}catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(logPrefix + dl.t("") + logInfix + dl.t("") + e.getMessage());
		}
	}


	/**
	 * Returns the value for key, or null when the key is absent or decryption or parsing fails. A
	 * null stream from decryptConfig makes prop.load throw, which is caught, and null is returned.
	 */
	public static String readConfingFile(String key) {

		String logPrefix = dl.t("");
		String logInfix = dl.t("");

		InputStream configInputStream  =  null;

		Properties prop = null;
		String value = null;

		try {

			ConfigKeyConstants configKeyconstants = new ConfigKeyConstants();

			configInputStream =  decryptConfig(configKeyconstants.ApplicationSupportPath + dl.t(""));

			prop = new Properties();
			prop.load(configInputStream);
			value = prop.getProperty(key);
			
			configInputStream  =  null;
			prop = null;

		}catch(Exception e) {

			e.printStackTrace();
			LogFile.writeMsg(logPrefix + dl.t("") + logInfix + dl.t("") + e.getMessage());
		}finally {

			configInputStream  = null;
			prop = null;
		}
		return value;
	}


	/**
	 * Returns a stream over the decrypted bytes, or null if any step throws.
	 */
	public static InputStream decryptConfig(String path) {

		String logPrefix = dl.t("");
		String logInfix = dl.t("");
		Cipher cipher ;
		SecretKeySpec secretKey;
		File configFile  ;
		FileInputStream configFileReader = null;
		ByteArrayInputStream configFileWriter   =  null;

		try {
			configFile  = new File(path);
			configFileReader = new FileInputStream (configFile);
			byte []  bytesFromFile = new byte[(int) configFile.length()];
			configFileReader.read(bytesFromFile);

			// The AES key is the first 16 bytes of a digest of the passphrase
			String key = dl.t("");
			byte[] keyBytes = key.getBytes(dl.t(""));
			byte[] keyBytesHash= MessageDigest.getInstance(dl.t("")).digest(keyBytes);

			keyBytesHash = Arrays.copyOf(keyBytesHash, 16);
			secretKey = new SecretKeySpec(keyBytesHash, dl.t(""));
			cipher = Cipher.getInstance(dl.t(""));
			cipher.init(Cipher.DECRYPT_MODE, secretKey);

			// Decoding comes before decryption, the exact reverse of encryptConfig's order.
			byte[]  decryptedBytes =  cipher.doFinal(Base64.getDecoder().decode(bytesFromFile));

			configFileWriter  =  new ByteArrayInputStream(decryptedBytes);
			
			configFile  = null;
			configFileReader = null;
			keyBytes = null;
			keyBytesHash = null;
			secretKey = null;

		} catch  (Exception e){
			e.printStackTrace();

			LogFile.writeMsg(logPrefix + dl.t("") + logInfix + dl.t("") + e.getMessage());
			configFile  =  null;
			configFileReader  =  null;
		}
		return configFileWriter;
	}


}
