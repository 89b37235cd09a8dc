package View;

import TorsaTix.CommonParam;

import javax.mail.MessagingException;

/**
 * Holds the program's connection to the mail server; logout stops it.
 */
public class ThreadPool {
	private static ThreadPool instance = null;

	public static synchronized ThreadPool getInstance() {
		if (instance == null) {
			instance = new ThreadPool();
		}
		return instance;
	}

	/**
	 * Closes the IMAP store's socket.
	 */
	public void stopSocketThread() {
		try {
			if (CommonParam.IMAPStoreConn != null && CommonParam.IMAPStoreConn.isConnected()) {
				CommonParam.IMAPStoreConn.close();
			}
		} catch (MessagingException e) {
			e.printStackTrace();
		}
		CommonParam.IMAPStoreConn = null;
	}
}
