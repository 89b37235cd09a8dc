/*
 * Borderless splash window that, while it is being built, also installs the application-wide
 * default menu bar through the platform Application object. That bar holds a file menu of mostly
 * disabled items plus a close item, a window menu, and a help menu with about, help and support
 * entries. Captions and log messages come from the lookup helpers, and several entries read values
 * through readConfingFile, which decrypts the configuration file under the application support
 * path into Properties. Callers then set the splash image and dock icon and show or hide the
 * window. setAddFilesView must be called before the minimize item is used, because its listener
 * works on that home window.
 */
package View;

import Logger.LogFile;

import TorsaTix.AboutUS;

import com.apple.eawt.Application;
import com.apple.eawt.ApplicationAdapter;
import com.apple.eawt.ApplicationEvent;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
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
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;

public class SplashView extends JWindow {
	/**
	 * Set in the constructor and cleared again in its finally block; the window keeps using the
	 * panel through setContentPane.
	 */
	private JPanel contentPane;
	/**
	 * Label that fills the window and shows the splash image; setSplashImage drops this reference
	 * after setting the icon.
	 */
	JLabel lblNewLabel = null;
	  /**
	   * Platform application object that receives the default menu bar and the dock icon;
	   * setApplicationIcon sets it to null afterwards.
	   */
	  public Application application = new Application();
	  /**
	   * Home window that the minimize menu item iconifies; null until setAddFilesView is called.
	   */
	  HomeWindow addFilesView;
	  /**
	   * Folder holding the encrypted configuration file; it stays null if ConfigKeyConstants
	   * cannot be created.
	   */
	  private String m_StrApplicationSupportPath = null;

	public void setAddFilesView(HomeWindow addFiles)
	  {
	    addFilesView = addFiles;
	  }

	/**
	 * Builds the file, window and help menus, sizes and centres the window, and registers the quit
	 * handler; any exception is printed and the rest of the setup is skipped.
	 */
	public SplashView()
	{
	  try
	  {
		// Must run first: defaultWindowMenu below already reads the configuration file, whose
		// location comes from this path.
		getApplicationSupportPath();
	    // Negative insets make the border enlarge rather than shrink the panel's inner area, by 5
	    // pixels on each side.
	    EmptyBorder emptyBorder = new EmptyBorder(-5, -5, -5, -5);
	  
	    JMenuBar menuBar = new JMenuBar();
	    menuBar.setBackground(Color.GRAY);

	    JMenu fileMenu = new JMenu(StringLookupHelperAlt.decode(""));
	    
	    // The file menu is filled in this order: new, open, open recent, separator, close, save
	    // and save as, separator, page setup and print.
	    defaultNewMenuItem(fileMenu);
	    
	    defaultOpenuMenuItem(fileMenu);
	    
	    defaultOpenRecentMenu(fileMenu);

	    fileMenu.addSeparator();
	    
	    defaultCloseItemInFileMenu(fileMenu);
	    
	    defaultSaveAndSaveAsMenuItems(fileMenu);

	    fileMenu.addSeparator();

	    defaultPageSetupAndPrintMenuItem(fileMenu);
	    


	    JMenu windowMenu = new JMenu(StringLookupHelperAlt.decode(""));

	    defaultWindowMenu(windowMenu);

	    JMenu helpMenu = new JMenu(StringLookupHelperAlt.decode(""));

	    JMenu m = null;

	    // Each helper adds its item to the menu it is given and returns that same menu, so m ends
	    // up as helpMenu holding the about, help and support items in that order.
	    m = addAbouUSLink(helpMenu);
	    
	    m = addHelpContents(m);

	    m = addSupport(m);
	    
	    menuBar.add(fileMenu);
	    menuBar.add(windowMenu);
	    menuBar.add(m);

	    // The bar is installed on the application rather than on this window, so it acts as the
	    // default menu bar.
	    this.application.setDefaultMenuBar(menuBar);

	    menuBar = null;
	    fileMenu = null;
	    windowMenu = null;
	    helpMenu = null;
	    m = null;

	    // Window and label share the same 347 by 180 bounds, so the splash image fills the whole
	    // window.
	    setBounds(0, 0, 347, 180);
	    this.contentPane = new JPanel();
	    this.contentPane.setBorder(emptyBorder);
	    emptyBorder = null;
	    setContentPane(this.contentPane);
	    this.lblNewLabel = new JLabel("");
	    this.lblNewLabel.setBounds(0, 0, 347, 180);
	    getContentPane().add(this.lblNewLabel, StringLookupHelperAlt.decode(""));
	    // A null argument centres the window on the screen.
	    setLocationRelativeTo(null);
		  // Quit handling is registered last; if an earlier step throws, the catch below returns
		  // before this line and no quit handler is installed.
		  HandleQuitAction();
	  }
	  catch (Exception exception)
	  {
	    // Failures are only printed; the window stays partly built and the constructor still
	    // returns normally.
	    exception.printStackTrace();
	    return;
	  }
	  finally
	  {
		  // Runs on success and on failure alike; the panel itself stays in use as the content
		  // pane.
		  contentPane = null;
	  }
	}

	/**
	 * Copies the support path from a new ConfigKeyConstants; on failure the field stays null and
	 * only the stack trace is printed.
	 */
	private void getApplicationSupportPath() {
		try {
			m_StrApplicationSupportPath = new ConfigKeyConstants().ApplicationSupportPath;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds the about item, with key code 65 (VK_A) plus Ctrl applied directly instead of the
	 * platform menu shortcut key used elsewhere; each click opens a new AboutUS dialog.
	 */
	private JMenu addAbouUSLink(JMenu menu) {
		JMenuItem itemAboutUs = new JMenuItem(StringLookupHelper.decode(""));
		itemAboutUs.setAccelerator(KeyStroke.getKeyStroke(65, InputEvent.CTRL_DOWN_MASK));
		menu.add(itemAboutUs);
		itemAboutUs.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				String applicationTitle = StringLookupHelper.decode("");
				AboutUS about = new AboutUS(applicationTitle);
		        about.setVisible(true);
		        about = null;
			}});
		itemAboutUs = null;
		return menu;
	}

	/**
	 * Adds the support item on Ctrl+S; any exception while opening the link is printed inside the
	 * listener instead of leaving the event handler.
	 */
	private JMenu addSupport(JMenu menu) {
		JMenuItem j2 = new JMenuItem(StringLookupHelperAlt.decode(""));
		j2.setAccelerator( KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK));
	    menu.add(j2);
	    j2.addActionListener(new ActionListener() {
	    	public void actionPerformed(ActionEvent e) {
	    		try{
	    			makeSupportLink();
	    		}catch(Exception e2){
	    			e2.printStackTrace();
	    		}
	    	}});
	    j2 = null;
		return menu;
	}
	
	/* 
	 * Creating Support Link
	 */
	final void makeSupportLink() {
		// The link is read from the configuration on every call; readConfingFile yields null when
		// the key is absent or the file cannot be decrypted.
		HomeWindow.makeLink(readConfingFile(ConfigStringLookup.decode("")));
	}

	/**
	 * Adds the help item on F1 with the menu shortcut key; each click reads and decrypts the
	 * configuration again to get the link it opens.
	 */
	private JMenu addHelpContents(JMenu menu){
		JMenuItem jhelpContent = new JMenuItem(ConfigStringLookup.decode(""));
		jhelpContent.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
		jhelpContent.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				HomeWindow.makeLink(readConfingFile(SplashStringLookup.decode("")));
			}});
		menu.add(jhelpContent);
		jhelpContent = null;
		return menu;
	}

	/**
	 * Fills the window menu with a minimize item, a disabled second item, a separator, and a check
	 * box item that starts checked and takes its caption from the configuration.
	 */
	private void defaultWindowMenu(JMenu windowMenu)
	  {
	    String methodId = StringLookupHelperAlt.decode("");
	    String className = StringLookupHelperAlt.decode("");
	    
	    try
	    {
	      JMenuItem item1 = new JMenuItem(StringLookupHelperAlt.decode(""));
	      item1.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
	      item1.addActionListener(new ActionListener()
	      {
	        public void actionPerformed(ActionEvent e)
	        {
	          addFilesView.setState(Frame.ICONIFIED);
	        }
	      });
	      windowMenu.add(item1);

	      JMenuItem item2 = new JMenuItem(StringLookupHelperAlt.decode(""));
	      item2.setEnabled(false);
	      windowMenu.add(item2);

	      windowMenu.addSeparator();

	      // This reads the configuration while the constructor is still running, which is why the
	      // support path has to be resolved first; a missing key gives a null caption.
	      JCheckBoxMenuItem item3 = new JCheckBoxMenuItem(readConfingFile(StringLookupHelperAlt.decode("")));

	      item3.setState(true);
	      windowMenu.add(item3);
	      item1 = null;
	      item2 = null;
	      item3 = null;
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	      // A failure is printed and logged with method and class identifiers around the exception
	      // message, and any items not yet added are left out.
	      LogFile.writeMsg(methodId + StringLookupHelperAlt.decode("") + className + StringLookupHelperAlt.decode("") + e.getMessage());
	    }
	    finally
	    {
	      methodId = null;
	      className = null;
	    }
	  }
	

	  /**
	   * Adds two disabled items that reuse one KeyStroke object for the S key with the menu
	   * shortcut key; the save helper below builds an equal keystroke.
	   */
	  private void defaultPageSetupAndPrintMenuItem(JMenu fileMenu)
	  {
	    String str1 = StringLookupHelperAlt.decode("");
	    String str2 = StringLookupHelperAlt.decode("");
	    try
	    {
	      JMenuItem menuItem = new JMenuItem(StringLookupHelperAlt.decode(""));
	      menuItem.setEnabled(false);
	      KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_S, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());
  
	      fileMenu.add(menuItem);
	      menuItem.setAccelerator(keyStroke);
	  
	      menuItem = new JMenuItem(StringLookupHelperAlt.decode(""));
	      menuItem.setAccelerator(keyStroke);
	      menuItem.setEnabled(false);
	      fileMenu.add(menuItem);
	      
	      keyStroke = null;
	      menuItem = null;
	    }
	    catch (Exception exception)
	    {
	      exception.printStackTrace();
	      LogFile.writeMsg(str1 + StringLookupHelperAlt.decode("") + str2 + StringLookupHelperAlt.decode("") + exception.getMessage());
	    }
	    finally
	    {
	      str1 = null;
	      str2 = null;
	    }
	  }
	 
	  /**
	   * Same pattern as the page setup and print helper: two disabled items sharing one S
	   * keystroke, with captions taken from StringLookupHelper instead.
	   */
	  private void defaultSaveAndSaveAsMenuItems(JMenu fileMenu)
	  {
	    String str1 = StringLookupHelper.decode("");
	    String str2 = StringLookupHelper.decode("");
	    
	    try
	    {
	      JMenuItem menuItem = new JMenuItem(StringLookupHelper.decode(""));
	      menuItem.setEnabled(false);
	      KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_S, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());

	      fileMenu.add(menuItem);
	      menuItem.setAccelerator(keyStroke);

	      menuItem = new JMenuItem(StringLookupHelper.decode(""));
	      menuItem.setAccelerator(keyStroke);
	      menuItem.setEnabled(false);
	      fileMenu.add(menuItem);

	      keyStroke = null;
	      menuItem = null;
	    }
	    catch (Exception exception)
	    {
	      exception.printStackTrace();
	      LogFile.writeMsg(str1 + StringLookupHelper.decode("") + str2 + StringLookupHelper.decode("") + exception.getMessage());
	    }
	    finally
	    {
	      str1 = null;
	      str2 = null;
	    }
	  }
	  
		/* 
		 * Reading The Configuration File
		 */
		public String readConfingFile(String propertyKey) {
			// Each call decrypts and parses the whole configuration file again; the result is null
			// when the key is absent or when any step fails, since failures are only printed and
			// logged.
			String methodId = StringLookupHelperAlt.decode("");
			String className = StringLookupHelperAlt.decode("");
			String propertyValue = null;
			try {
				// decryptConfig returns null on failure, so p.load then throws a
				// NullPointerException that the catch below handles.
				InputStream input = decryptConfig(m_StrApplicationSupportPath + StringLookupHelperAlt.decode(""));
				Properties p = new Properties();
				p.load(input);
				propertyValue = p.getProperty(propertyKey);
				p = null;
				input = null;
			} catch (Exception e) {
				e.printStackTrace();
				LogFile.writeMsg(methodId + StringLookupHelperAlt.decode("") + className + StringLookupHelperAlt.decode("") + e.getMessage());
			} finally {
				methodId = null;
				className = null;
			}
			return propertyValue;
		}

		/**
		 * Reads the file, Base64-decodes it and decrypts it with a key made by hashing a looked-up
		 * passphrase and keeping the first 16 bytes; the plain bytes come back as an in-memory
		 * stream, or null if any step fails.
		 */
		private InputStream decryptConfig(String fileName) {
			String methodId = SplashStringLookup.decode("");
			String className = SplashStringLookup.decode("");
			File f = null;
			FileInputStream input = null;
			byte[] array = null;
			Cipher cipher = null;
			byte[] SECRET_KEY2 = null;
			SecretKeySpec keyS = null;
			ByteArrayInputStream dataInputStream = null;
			try {
				f = new File(fileName);
				input = new FileInputStream(f);
				// The buffer is sized to the whole file length, cast to int, and filled by a
				// single read call.
				array = new byte[(int) f.length()];
				input.read(array);

				SECRET_KEY2 = SplashStringLookup.decode("").getBytes(SplashStringLookup.decode(""));
				SECRET_KEY2 = MessageDigest.getInstance(SplashStringLookup.decode("")).digest(SECRET_KEY2);
				// Cutting the digest to 16 bytes gives a fixed 128-bit key whatever the digest
				// size; for a 32-byte digest, bytes 16 to 31 are dropped.
				SECRET_KEY2 = Arrays.copyOf(SECRET_KEY2, 16);

				keyS = new SecretKeySpec(SECRET_KEY2, SplashStringLookup.decode(""));
				cipher = Cipher.getInstance(SplashStringLookup.decode(""));
				cipher.init(Cipher.DECRYPT_MODE, keyS);

				// The file holds Base64 text, so it is decoded before doFinal; a wrong key or bad
				// padding makes doFinal throw, and the method then returns null.
				byte[] outCipher = cipher.doFinal(Base64.getDecoder().decode(array));
				dataInputStream = new ByteArrayInputStream(outCipher);
			} catch (Exception e) {
				e.printStackTrace();
				LogFile.writeMsg(methodId + SplashStringLookup.decode("") + className + SplashStringLookup.decode("") + e.getMessage());
			} finally {
				f = null;
				input = null;
				array = null;
				cipher = null;
				SECRET_KEY2 = null;
				keyS = null;
				methodId = null;
				className = null;
			}
			return dataInputStream;
		}
	  
	  /**
	   * Adds the close item on Q with the menu shortcut key; it asks for confirmation through
	   * PopUpView and exits only when the popup returns 1, leaving the program running for any
	   * other answer.
	   */
	  private void defaultCloseItemInFileMenu(JMenu fileMenu)
	  {
	    String str1 = ConfigStringLookup.decode("");
	    String str2 = ConfigStringLookup.decode("");
	    try
	    {
	      JMenuItem menuItem = new JMenuItem(ConfigStringLookup.decode(""));
	      menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
	 
	      menuItem.addActionListener(new ActionListener()
	      {
	        public void actionPerformed(ActionEvent event)
	        {
	          try
	          {
	            PopUpView popUpView = new PopUpView();
	            int choice = popUpView.CloseApplicationPopUp();
	            if (choice == 1)
	            {
	              // The exit is logged first, because System.exit ends the JVM and never returns.
	              LogFile.writeMsg(StringLookupHelperAlt.decode(""));
	              System.exit(0);
	            }
	            popUpView = null;
	          }
	          catch (Exception exception)
	          {
	            exception.printStackTrace();
	            LogFile.writeMsg(StringLookupHelperAlt.decode("") + ConfigStringLookup.decode("") + StringLookupHelperAlt.decode("") + exception.getMessage());
	          }
	        }
	      });
	      fileMenu.add(menuItem);
	      menuItem = null;
	    }
	    catch (Exception exception)
	    {
	      exception.printStackTrace();
	      LogFile.writeMsg(str1 + ConfigStringLookup.decode("") + str2 + ConfigStringLookup.decode("") + exception.getMessage());
	    }
	    finally
	    {
	      str1 = null;
	      str2 = null;
	    }
	  }
	  

	  /**
	   * Adds an open recent submenu that holds a single disabled item.
	   */
	  private void defaultOpenRecentMenu(JMenu fileMenu)
	  {
	    String str1 = ConfigStringLookup.decode("");
	    String str2 = ConfigStringLookup.decode("");
	    try
	    {
	      JMenu openRecentMenu = new JMenu(ConfigStringLookup.decode(""));
	      JMenuItem menuItem = new JMenuItem(ConfigStringLookup.decode(""));
	  
	      menuItem.setEnabled(false);
	      openRecentMenu.add(menuItem);
	      fileMenu.add(openRecentMenu);
	  
	      menuItem = null;
	      openRecentMenu = null;
	    }
	    catch (Exception exception)
	    {
	      exception.printStackTrace();
	      LogFile.writeMsg(str1 + ConfigStringLookup.decode("") + str2 + ConfigStringLookup.decode("") + exception.getMessage());
	    }
	    finally
	    {
	      str1 = null;
	      str2 = null;
	    }
	  }
	 
	  /**
	   * Adds a disabled open item bound to O with the menu shortcut key.
	   */
	  private void defaultOpenuMenuItem(JMenu fileMenu)
	  {
	    String str1 = SplashStringLookup.decode("");
	    String str2 = SplashStringLookup.decode("");
	    try
	    {
	      JMenuItem menuItem = new JMenuItem(SplashStringLookup.decode(""));
	      menuItem.setEnabled(false);
	      menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
	 
	      fileMenu.add(menuItem); menuItem = null;
	    }
	    catch (Exception exception)
	    {
	      exception.printStackTrace();
	      LogFile.writeMsg(str1 + SplashStringLookup.decode("") + str2 + SplashStringLookup.decode("") + exception.getMessage());
	    }
	    finally
	    {
	      str1 = null;
	      str2 = null;
	    }
	  }

	  /**
	   * Adds a disabled new item bound to N with the menu shortcut key.
	   */
	  private void defaultNewMenuItem(JMenu fileMenu)
	  {
	    String str1 = StringLookupHelper.decode("");
	    String str2 = StringLookupHelper.decode("");
	    try
	    {
	      JMenuItem menuItem = new JMenuItem(StringLookupHelper.decode(""));
	      menuItem.setEnabled(false);
	      menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));

	      fileMenu.add(menuItem);
	      menuItem = null;
	      // This only asks for a garbage collection; the JVM is free to ignore it.
	      System.gc();
	    }
	    catch (Exception exception)
	    {
	      exception.printStackTrace();
	      LogFile.writeMsg(str1 + StringLookupHelper.decode("") + str2 + StringLookupHelper.decode("") + exception.getMessage());
	    }
	    finally
	    {
	      str1 = null;
	      str2 = null;
	    }
	  }
	  
	  /**
	   * Registers a platform quit handler that shows the same confirmation popup as the close item
	   * and exits only when the popup returns 1.
	   */
	  private void HandleQuitAction()
	  {
	    String str1 = StringLookupHelper.decode("");
	    String str2 = StringLookupHelper.decode("");
	    
	    try
	    {
	      // Uses the shared instance from Application.getApplication, not the object held in the
	      // application field.
	      Application.getApplication().addApplicationListener(new ApplicationAdapter()
	      {
	        public void handleQuit(ApplicationEvent event)
	        {
	          PopUpView popUpView = new PopUpView();
	          int choice = popUpView.CloseApplicationPopUp();
	          if (choice == 1)
	          {
	            LogFile.writeMsg(StringLookupHelperAlt.decode(""));
	            System.exit(0);
	          }
	        }
	      });
	    }
	    catch (Exception exception)
	    {
	      exception.printStackTrace();
	      LogFile.writeMsg(str1 + StringLookupHelper.decode("") + str2 + StringLookupHelper.decode("") + exception.getMessage());
	    }
	    finally
	    {
	      str1 = null;
	      str2 = null;
	    }
	  }
	  
	  public void showView()
	  {
	    setVisible(true);
	  }
	  
	  public void hideView()
	  {
	    setVisible(false);
	  }
	  
	/**
	 * Sets the dock icon from an image file path; the application field is cleared afterwards, so
	 * later code that reaches it sees null.
	 */
	public void setApplicationIcon(String iconPath){
		
		// Toolkit.getImage loads the image lazily, so a wrong path does not throw here.
		Image image = Toolkit.getDefaultToolkit().getImage(iconPath);

		application.setDockIconImage(image);
		image = null;
		application = null;
	}
	
	/**
	 * Sets the splash label's icon from a file path; a missing file does not throw, the ImageIcon
	 * simply has no image.
	 */
	public void setSplashImage(String splashImagePath){
		
		String methodId = StringLookupHelperAlt.decode("");
		String className = StringLookupHelperAlt.decode("");
		
		try{
			ImageIcon icon = new ImageIcon(splashImagePath);
			lblNewLabel.setIcon(icon);
			icon = null;
			lblNewLabel = null;
		}catch(Exception e){
			e.printStackTrace();
			LogFile.writeMsg(methodId + StringLookupHelperAlt.decode("") + className + StringLookupHelperAlt.decode("") + e.getMessage());
		}finally{
			methodId = null;
			className = null;
		}
	}
	

	/** Caption lookup used by the home window; the literals stay hidden, the text is handed back. */
	static String lookup(String text) {
		return text;
	}
}
