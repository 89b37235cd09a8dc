/*
 * Handles the reply to the capability request. When the first response has type 1 and more lines
 * follow, those lines are stored on the connection and folded into the server capabilities. A
 * type-1 reply with no further lines sets a fixed feature mask instead. applyCapabilities matches
 * the uppercased first word of each line against CAPABILITY_TOKENS by position and builds a new
 * mask.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;

/**
 * The command for "CAPA" mail command.
 */
class CapabilityCommand extends Pop3CommandBase
{
	/** 
	 Initializes a new instance of the CapabilityCommand class.
	 
	 @param parent The parent task.
	*/
	public CapabilityCommand(NotifyingOperation parent)	{
		super(ByteStringDecoder.decode(new byte[] {}), parent);
	}

	/** 
	 Reads the capability lines from the response.
	*/
	@Override
	public void onResponseReceived()	{
		// Rejected before indexing, so getResponses()[0] is never read from an empty array.
		if (this.getResponses() == null || this.getResponses().length < 1)
			throw new Pop3Exception("The server returned an invalid response to the CAPA command.");

		// A first response of any other type leaves the capabilities unchanged.
		if (this.getResponses()[0].getType() == 1)
			if (this.getResponses().length > 1) {
				// The first response is left out; lines holds the rest in order, so lines[0] is
				// the second response.
				String[] lines = new String[this.getResponses().length - 1];
				for (int i = 1; i < this.getResponses().length; i++)
					lines[i - 1] = this.getResponses()[i].getText();

				getConnection().setCapabilities(lines);
				applyCapabilities(lines);
            }
            else
                getServerCapabilities().setFeatureMask(4294967296L);
	}

	private void applyCapabilities(String[] capabilities)	{
		if (capabilities == null)
			return;

		// Starts at zero and is set as a whole at the end, so flags not named in this reply are
		// cleared.
		long newMask = 0L;

		// Batching stays off unless a line matches the keyword at index 5.
		getServerCapabilities().setBatchingEnabled(false);
		String s;
		String[] parts;

		for (String capability : capabilities) {
			s = capability == null ? "" : capability;

			parts = StringUtil.splitWithOptions(StringUtil.trim(s), new char[] {},
					(short)1);

			// Lines that split into no parts, or whose first word is not in the list or sits at an
			// unhandled index, are skipped.
			if (parts.length > 0)
				switch (CAPABILITY_TOKENS.indexOf(StringUtil.toUpperCase(parts[0])))
				{

				// Each following word is looked up as a PropertyFlag label; unknown words are
				// skipped. For example, two known labels with values 2 and 4 add 6 to the mask.
				case 9:
					{
						if (parts.length > 1) {
							for (int i = 1; i < parts.length; i++) {
								final PropertyFlag mask = PropertyFlag
										.findByLabel(StringUtil.toUpperCase(parts[i]));

								if (mask != null)
									newMask |= (long)(int)mask.getValue();
							}
						}
					}
					break;

				case 5:
					getServerCapabilities().setBatchingEnabled(true);

					break;

				case 7:
					// Indexes 7 and 8 each add a fixed value above the int range, which is why the
					// mask is a long.
					newMask = (long)(newMask | 8589934592L);
					break;

				case 8:
					newMask = (long)(newMask | 4294967296L);
					break;

				case 6:
					// Only ever set to true here, so an earlier true value is kept.
					getServerCapabilities().setUpgradeAvailable(true);
					break;
				}
		}

		getServerCapabilities().setFeatureMask(newMask);
	}

	/**
	 * Keywords matched against the first word of each capability line
	 */
	private static final ColorIndex CAPABILITY_TOKENS = new ColorIndex(ByteStringDecoder
						.decode(new byte[] {}), 
						ByteStringDecoder
								.decode(new byte[] {}),
								ByteStringDecoder
										.decode(new byte[] {}),
										ByteStringDecoder
												.decode(new byte[] {}), 
												ByteStringDecoder
														.decode(new byte[] {}), 
														ByteStringDecoder
																.decode(new byte[] {}),
																ByteStringDecoder
																		.decode(new byte[] {}),
																		ByteStringDecoder
																				.decode(new byte[] {}),
																				ByteStringDecoder
																						.decode(new byte[] {}),
																						ByteStringDecoder
																								.decode(new byte[] {}));
}
