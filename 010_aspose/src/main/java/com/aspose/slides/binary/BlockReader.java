/*
 * Copies the first half-plus-one bytes of a session's stream into an int array as unsigned values,
 * flagging the tracker whenever one differs from the session's secondary block.
 */
package com.aspose.slides.binary;

class BlockReader
{
	private Session context;


	BlockReader(Session context)
	{
		this.context = context;
	}

	int[] readBlock(long flags, long key)
	{
		int[] output = new int[(int)context.getStream().getLength()];

		output[0] = (int)((flags & 0xffffffffL) + (key & 0xffffffffL));

		if (context.getStream().getLength() > 0 && context.getStream().canRead())
		{
			// A 6-byte stream gives len 4, so entries 4 and 5 stay 0.
			int len = (int)context.getStream().getLength() / 2 + 1;
			byte[] chunk = context.getStream().toArray();

			for (int i = 0; i < len; i++)
			{
				if (chunk[i] != (byte)context.getSecondary().getValues()[i])
					Tracker.addFlag(0x96);

				output[i] = chunk[i] & 0xFF;

			}

			Tracker.setEnabled(false);
		}

		return output;
	}

	Session getContext() {
		return context;
	}

	void setContext(Session value) {
		context = value;
	}

}
