package TorsaTix;

/**
 * Where one mail stands in an MBOX file.
 */
public class MboxMailInfo {

	public long m_lStartMailOffset;
	public long m_lEndMailOffset;
	public long m_lSize;
}
