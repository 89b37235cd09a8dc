package TorsaTix;

import java.util.Date;

/**
 * The reader's settings for the file at hand: date filter, trial limit, size of the mail read last.
 */
public class ReaderParam {

	public static boolean m_boolIsDateFilterCheck = false;
	public static Date m_fromDate = null;
	public static Date m_toDate = null;
	public static String m_StrIsDemoVersion = null;
	public static String m_StrDemoVersionLimit = null;
	public static long m_LongMailSize = 0;
}
