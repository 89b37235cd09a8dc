package TorsaTix;

/**
 * What the PST writer reports about the mail at hand.
 */
public class PSTWriterParam {

	public static String m_StrSubjectName = null;
}
