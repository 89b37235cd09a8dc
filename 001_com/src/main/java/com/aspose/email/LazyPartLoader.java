/*
 * Loads a part on demand: load reads a mode from source and, for mode 2, replays the document
 * root's child lines into writer. Only lines whose flags equal 1 << 24 are replayed, each known
 * type writing a fixed string, some once per repeat count, or an entry built from the line's three
 * values.
 */
package com.aspose.email;

import com.aspose.email.system.IDisposable;

class LazyPartLoader extends AbstractLazyPart implements IDisposable
{
	boolean loaded;
	ElementWriter writer;
	SourceReader source;

	@Override
	public boolean isLoaded()
	{
		// Only mode 1 sets loaded, so after any other mode each call reads from source again.
		if (!this.loaded)
		{
			load();
		}
		return this.loaded;
	}

	void loadNodes(int loadMode)
	{
		switch (loadMode)
		{
			case 1:
				this.loaded = true;
				break;
			case 2:
				AttributeIterator e = this.source.getDocument().getRoot().getChildren().getEnumerator();
				while (e.moveNext())
				{
					HeaderLine line = e.getCurrent().getLine();
					long line_style = line.getFlags() & 0xFFFFFFFFL;

					if (line_style == ((long) 1 << 24))
					{
						switch ((int) line.getType())
						{
							case 0x08000000:
							case 0x20000000:
								for (int i = 0; i < line.getRepeatCount(); i++)
								{
									this.writer.write(StringDecoder.decode(new byte[]
											{

											}));
								}
								break;

							case 0x10000000:
								this.writer.write(StringDecoder.decode(new byte[]
										{

										}), false);
								break;
							case 0x18000000:
								for (int i = 0; i < line.getRepeatCount(); i++)
								{
									this.writer.write(StringDecoder.decode(new byte[]
											{

											}), true);
								}
								break;
							case 0x28000000:
								for (int i = 0; i < line.getRepeatCount(); i++)
								{
									this.writer.write(ErrorMessages.decode(""));
								}
								break;
							case 0x30000000:
								this.writer.writeEntry(line.getFirstValue(), line.getSecondValue(), line.getThirdValue());
								break;
						}
					}
					else
					{
						line.getFlags();
					}
				}
				break;
			case 3:
				break;
		}
	}

	@Override
	public void load()
	{
		if (this.loaded == false)
		{
			// Mode 0 loads nothing; modes 3 and unknown values leave the part unloaded as well.
			int loadMode = this.source.read();
			if (loadMode != 0)
			{
				loadNodes(loadMode);
			}
		}
	}

	@Override
	public void dispose()
	{
		if (this.source != null)
		{
			this.source.dispose();
		}
		this.source = null;
		this.writer = null;

		com.aspose.email.internal.convert.FinalizerHelper.suppressFinalize(this);
	}
}
