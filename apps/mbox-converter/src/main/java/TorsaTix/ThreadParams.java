package TorsaTix;

/**
 * The part of an MBOX file that one scan covers.
 */
public class ThreadParams {

	public long m_lStartChunk = 0;
	public long m_lEndChunk = 0;
	public long m_lTotalFileSize = 0;
}
