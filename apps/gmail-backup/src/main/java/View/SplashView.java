/*
 * Borderless splash window whose constructor also builds the default menu bar for the platform
 * Application, with File and Window menus. The constructor sizes a label to show the splash image
 * and registers a quit handler. Most File items are added disabled; Close and Minimize get
 * listeners. readConfingFile reads one property from a config stream decrypted by Security, and
 * caches the Security object and support path in fields. Labels and log fragments come from
 * decoder calls, and each menu builder catches and logs its own menu errors.
 */
package View;

import Controller.Security;

import Logger.LogFile;

import TorsaTix.CommonParam;

import com.apple.eawt.Application;

import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.InputStream;
import java.util.Properties;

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

public class SplashView extends JWindow{
	private JPanel contentPane;
	JLabel lblNewLabel= null;
	/**
	 * The menu bar and setApplicationIcon use this instance; the quit handler is added to
	 * Application.getApplication() instead.
	 */
	public Application application = new Application();
	private String m_StrApplicationSupportPath=null;
	Security m_objSecurity=null;
	public void setAddFilesView(HomeWindow addDetails) {		
	}
	/**
	 * Create the frame.
	 */
	public SplashView() 
	{
		EmptyBorder objEmptyBorder = null;
		JMenuBar menubar = null;
		JMenu fileMenu = null;
		JMenu windowMenu = null;
		try
		{
			// The path fetched here is not stored; readConfingFile fetches it again and caches it
			// on first use.
			m_objSecurity = new Security();
			m_objSecurity.getApplicationSupportPath();
			
			objEmptyBorder = new EmptyBorder(-5, -5, -5, -5);
			menubar = new JMenuBar();
			menubar.setBackground(Color.GRAY);
			
			// Each builder below catches and logs exceptions from its own menu work, so one failed
			// item does not stop the rest of the bar.
			fileMenu = new JMenu(DateLabelStrings.decrypt(""));
			defaultNewMenuItem(fileMenu);
			defaultOpenuMenuItem(fileMenu);
			defaultOpenRecentMenu(fileMenu);
			
			fileMenu.addSeparator();
		
			defaultCloseItemInFileMenu(fileMenu);
			defaultSaveAndSaveAsMenuItems(fileMenu);
			fileMenu.addSeparator();
			defaultPageSetupAndPrintMenuItem(fileMenu);
			menubar.add(fileMenu);
			
			fileMenu = null;
			
			windowMenu = new JMenu(DateLabelStrings.decrypt(""));
			defaultWindowMenu(windowMenu);
			menubar.add(windowMenu);
			
			windowMenu = null;
			
			application.setDefaultMenuBar(menubar);
			
			menubar = null;
			
			fileMenu = null;
			
			// The window and the label share the same 347 by 180 size.
			setBounds(0, 0, 347, 180);
			contentPane = new JPanel();
			
			contentPane.setBorder(objEmptyBorder);
			
			objEmptyBorder = null;
			
			setContentPane(contentPane);
			
			lblNewLabel = new JLabel("");
			lblNewLabel.setBounds(0, 0, 347, 180);
			getContentPane().add(lblNewLabel,DateLabelStrings.decrypt(""));
			
			// Centering needs the window size, so this has to come after setBounds.
			setLocationRelativeTo(null);
			// Registered last, so an exception anywhere above skips the quit handler and is only
			// printed.
			HandleQuitAction();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			fileMenu = null;
			windowMenu = null;
			menubar =null;
			// The window keeps the panel, so later code reaches it through getContentPane and not
			// through this now-null field.
			contentPane=null;
		}
	}
	private JMenu addAbouUSLink(JMenu helpMenu) {
		
		JMenuItem menuItem = new JMenuItem(AesStringDecoder.decrypt(""));
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_DOWN_MASK));
		helpMenu.add(menuItem);
		
		menuItem.addActionListener(new AboutUsMenuListener(this));
		menuItem = null;
		return helpMenu;
	}
	private JMenu addSupport(JMenu helpMenu) {
		
		JMenuItem menuItem = new JMenuItem(StringDecryptor.decrypt(""));
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK));
		helpMenu.add(menuItem);
		
		menuItem.addActionListener(new SupportMenuListener(this));
		menuItem = null;
		return helpMenu;
	}
	/**
	 * Acts only when the current frame is exactly a HomeWindow; the link text is the config value
	 * for a decoded key, which is null if the key is absent or the read fails.
	 */
	final void makeSupportLink()
	{
		if(CommonParam.m_objCurrentFrame.getClass().equals(HomeWindow.class))
		{
			((HomeWindow)CommonParam.m_objCurrentFrame).makeLink(readConfingFile(DateLabelStrings.decrypt("")));
			return;
		}
	}
	private JMenu addHelpContents(JMenu helpMenu) {
		
		JMenuItem menuItem = new JMenuItem(DateLabelStrings.decrypt(""));
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
		menuItem.addActionListener(new HelpContentsMenuListener(this));
		helpMenu.add(menuItem);
		menuItem = null;
		return helpMenu;
	}
	private void defaultWindowMenu(JMenu windowMenu) {
		
		JMenuItem menuItem = null;
		JCheckBoxMenuItem chckbxmntmShowDetailedButton = null;
		// AesStringDecoder keys its output on the calling class and method, so these calls decode
		// differently if they are moved to another method.
		String strCLass =AesStringDecoder.decrypt("");
	    String strMethod=AesStringDecoder.decrypt("");
		try
		{
			menuItem = new JMenuItem(AesStringDecoder.decrypt(""));
			minimizeActionPerformed(menuItem);
			
			windowMenu.add(menuItem);
			windowMenu.addSeparator();
			
			// The label comes from the decrypted config, so it is null when readConfingFile fails;
			// the box starts checked and has no listener.
			chckbxmntmShowDetailedButton = new JCheckBoxMenuItem(readConfingFile(AesStringDecoder.decrypt("")));
			chckbxmntmShowDetailedButton.setState(true);
			windowMenu.add(chckbxmntmShowDetailedButton);
			
			menuItem = null;
			chckbxmntmShowDetailedButton = null;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			LogFile.writeMsg(strCLass+AesStringDecoder.decrypt("")+strMethod+AesStringDecoder.decrypt("")+e.getMessage());
		}
		finally
		{
			menuItem = null;
			chckbxmntmShowDetailedButton = null;
		}
	}
	private void minimizeActionPerformed(JMenuItem menuItem) 
	{
		menuItem.addActionListener(new MinimizeMenuListener(this));
	}
	/**
	 * Both items start disabled and carry the same menu-shortcut plus S stroke.
	 */
	private void defaultPageSetupAndPrintMenuItem(JMenu fileMenu) {
		
		JMenuItem saveItemInFileMenu = null;
		JMenuItem pageSetupInFileMenu= null;
		String strCLass =AesStringDecoder.decrypt("");
	    String strMethod=AesStringDecoder.decrypt("");
		try
		{
			saveItemInFileMenu = new JMenuItem(AesStringDecoder.decrypt(""));
			saveItemInFileMenu.setEnabled(false);
			KeyStroke ctrlSKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_S, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());
			fileMenu.add(saveItemInFileMenu);
			saveItemInFileMenu.setAccelerator(ctrlSKeyStroke);
			
			pageSetupInFileMenu = new JMenuItem(AesStringDecoder.decrypt(""));
			pageSetupInFileMenu.setAccelerator(ctrlSKeyStroke);
			pageSetupInFileMenu.setEnabled(false);
			fileMenu.add(pageSetupInFileMenu);
			
			ctrlSKeyStroke = null;
			saveItemInFileMenu=null;
			pageSetupInFileMenu=null;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			LogFile.writeMsg(strCLass+AesStringDecoder.decrypt("")+strMethod+AesStringDecoder.decrypt("")+e.getMessage());
		}
		finally
		{
			saveItemInFileMenu = null;
			pageSetupInFileMenu= null;
		}
	}
	/**
	 * Both items are disabled and share one menu-shortcut plus S stroke.
	 */
	private void defaultSaveAndSaveAsMenuItems(JMenu fileMenu) {
		
		JMenuItem saveItemInFileMenu = null;
		JMenuItem saveAsItemInFileMenu= null;
		String strCLass =AesStringDecoder.decrypt("");
	    String strMethod=AesStringDecoder.decrypt("");
		try
		{
			saveItemInFileMenu = new JMenuItem(AesStringDecoder.decrypt(""));
			saveItemInFileMenu.setEnabled(false);
			KeyStroke ctrlSKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_S, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());
			fileMenu.add(saveItemInFileMenu);
			saveItemInFileMenu.setAccelerator(ctrlSKeyStroke);
			
			saveAsItemInFileMenu = new JMenuItem(AesStringDecoder.decrypt(""));
			saveAsItemInFileMenu.setAccelerator(ctrlSKeyStroke);	
			saveAsItemInFileMenu.setEnabled(false);
			fileMenu.add(saveAsItemInFileMenu);
			
			ctrlSKeyStroke = null;
			saveItemInFileMenu=null;
			saveAsItemInFileMenu=null;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			LogFile.writeMsg(strCLass+AesStringDecoder.decrypt("")+strMethod+AesStringDecoder.decrypt("")+e.getMessage());
		}
		finally
		{
			saveItemInFileMenu = null;
			saveAsItemInFileMenu= null;
		}
	}
	
	/**
	 * reads token from config file
	 * @param StrKey
	 * @return String token
	 */
	public String readConfingFile(String StrKey)
	{
		// Returns null when the key is absent or any step throws, because strToken is set only
		// after a successful load.
		InputStream objInputStream=null; 
		Properties objProperties = null;
		String strToken=null;
		String strClass=StringDecryptor.decrypt("");
		String strMethod=StringDecryptor.decrypt("");
		try
		{
			// Security and the support path are created on first use and cached in fields, so
			// later calls reuse them.
			if(m_objSecurity==null)
			{
				m_objSecurity = new Security();	
			}
			if(m_StrApplicationSupportPath==null)
			{
				m_StrApplicationSupportPath = m_objSecurity.getApplicationSupportPath();
			}
			// decryptConfig gets the support path joined with a decoded file name, and its stream
			// is parsed in properties format.
			objInputStream = m_objSecurity.decryptConfig(m_StrApplicationSupportPath + StringDecryptor.decrypt(""));
			objProperties = new Properties();
		    objProperties.load(objInputStream);
		    strToken = objProperties.getProperty(StrKey);
		    objInputStream = null;
		}
		catch(Exception objException)
		{
			objException.printStackTrace();
			LogFile.writeMsg(strClass + StringDecryptor.decrypt("") + strMethod + StringDecryptor.decrypt("") + objException.getMessage());
		}
		finally
		{
			objInputStream = null;			
		}
		return strToken;
	}
	private void defaultCloseItemInFileMenu(JMenu fileMenu) {	
		
		JMenuItem closeItemInFileMenu = null;
		String strCLass =DateLabelStrings.decrypt("");
	    String strMethod=DateLabelStrings.decrypt("");
		try
		{
			// Close is bound to menu-shortcut plus Q and handled by CloseMenuListener.
			closeItemInFileMenu = new JMenuItem(DateLabelStrings.decrypt(""));
			closeItemInFileMenu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
			closeItemInFileMenu.addActionListener(new CloseMenuListener(this));
			fileMenu.add(closeItemInFileMenu);
			closeItemInFileMenu=null;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			LogFile.writeMsg(strCLass+DateLabelStrings.decrypt("")+strMethod+DateLabelStrings.decrypt("")+e.getMessage());
		}
		finally
		{
			closeItemInFileMenu = null;
		}
	}
	private void defaultOpenRecentMenu(JMenu fileMenu) {
		
		JMenu openRecentMenu = null;
		JMenuItem openRecentlyUsedFile=null; 
		String strClass=StringDecryptor.decrypt("");
		String strMethod=StringDecryptor.decrypt("");
		try
		{
			// Open Recent holds a single disabled placeholder item.
			openRecentMenu = new JMenu(StringDecryptor.decrypt(""));
			openRecentlyUsedFile=new JMenuItem(StringDecryptor.decrypt(""));
			openRecentlyUsedFile.setEnabled(false);
			openRecentMenu.add(openRecentlyUsedFile);
			fileMenu.add(openRecentMenu);
		}
		catch(Exception objException)
		{
			objException.printStackTrace();
			LogFile.writeMsg(strClass+StringDecryptor.decrypt("")+strMethod+StringDecryptor.decrypt("")+objException.getMessage());
		}
		finally
		{
			openRecentMenu = null;
			openRecentlyUsedFile=null;
		}
	}
	private void defaultOpenuMenuItem(JMenu menu)
	{
		JMenuItem openMenuItem = null;
		String strClass=StringDecryptor.decrypt("");
	    String strMethod=StringDecryptor.decrypt("");
	  	try
	  	{
	  		openMenuItem = new JMenuItem(StringDecryptor.decrypt(""));
	  		openMenuItem.setEnabled(false);
		  	openMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
		  	menu.add(openMenuItem);
	  	}
	  	catch(Exception objException)
	  	{
	  		objException.printStackTrace();
	  		LogFile.writeMsg(strClass+StringDecryptor.decrypt("")+strMethod+StringDecryptor.decrypt("")+objException.getMessage());
	  	}
	  	finally
	  	{
	  		openMenuItem = null;	
	  	}
	  }
	private void defaultNewMenuItem(JMenu menu)
  	{
  		JMenuItem newMenuItem=null;
  		String strClass=ConfigStringDecoder.decrypt("");
  	    String strMethod=ConfigStringDecoder.decrypt("");
  	  	try
  	  	{
  	  		newMenuItem = new JMenuItem(ConfigStringDecoder.decrypt(""));
  	  		newMenuItem.setEnabled(false);
  		  	newMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
  		  	menu.add(newMenuItem);
  		  	System.gc();
  	  	}
  	  	catch(Exception objException)
  	  	{
  	  		objException.printStackTrace();
  	  		LogFile.writeMsg(strClass+ConfigStringDecoder.decrypt("")+strMethod+ConfigStringDecoder.decrypt("")+objException.getMessage());
  	  	}
  	  	finally
  	  	{
  	  		newMenuItem = null;
  	  	}
  	}
	/**
	 * Adds SplashView$6 so the application menu's Quit command goes through the close
	 * confirmation.
	 */
	private void HandleQuitAction() {
		
		String strClass =StringDecryptor.decrypt("");
	    String strMethod=StringDecryptor.decrypt("");
		try
		{
			SplashView$6 myApplicationAdapter = new SplashView$6(this);
			Application.getApplication().addApplicationListener(myApplicationAdapter); 
			myApplicationAdapter = null;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			LogFile.writeMsg(strClass+StringDecryptor.decrypt("")+strMethod+StringDecryptor.decrypt("")+ex.getMessage());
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
	 * Sets the Dock icon from an image file path; the application field is cleared afterwards, so
	 * anything using it after this call needs it reassigned.
	 */
	public void setApplicationIcon(String path)
	{
		Image im = Toolkit.getDefaultToolkit().getImage(path);
		application.setDockIconImage(im);
		im = null;
		application = null;
	}
	public void setSplashImage(String path)
	{
		String strClass=AesStringDecoder.decrypt("");
		String strMethod=AesStringDecoder.decrypt("");
		try
		{
			// ImageIcon loads from a file path; lblNewLabel is cleared afterwards, so only the
			// first call sets an icon.
			ImageIcon imageIcon = new ImageIcon(path);
			lblNewLabel.setIcon(imageIcon);
			
			imageIcon = null;
			lblNewLabel = null;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			LogFile.writeMsg(strClass+AesStringDecoder.decrypt("")+strMethod+AesStringDecoder.decrypt("")+e.getMessage());
		}
	}
}
