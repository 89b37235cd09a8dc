package com.aspose.email;

/**
 * The task of a text converter: hands the blocks of its source stage to its sink, as long as the sink's writer
 * can take more output (with drain, all the input there is), and ends the sink at the end of the input, finishing
 * its writer unless keepOpen is set. Unless restartable, the writer passes its output on from the start instead of
 * holding it for a restart. The progress listener, if any, is told of each block written.
 */
class StagedPipeline extends ThreadTask
{
	private final SourceStage source;
	private final TextOutputSink sink;
	private final ProgressListener progress;
	private final boolean restartable;
	private final boolean keepOpen;
	private final boolean drain;
	private boolean started;
	private boolean finished;

	StagedPipeline(SourceStage source, TextOutputSink sink, ProgressListener progress, boolean restartable, boolean keepOpen, boolean drain)
	{
		this.source = source;
		this.sink = sink;
		this.progress = progress;
		this.restartable = restartable;
		this.keepOpen = keepOpen;
		this.drain = drain;
	}

	@Override
	public void execute()
	{
		if (finished)
		{
			return;
		}
		if (!started)
		{
			started = true;
			if (!restartable)
			{
				sink.disableRestart();
			}
		}
		do
		{
			int result = source.read();
			if (result == 0)
			{
				return;
			}
			if (result == 1)
			{
				sink.end(!keepOpen);
				finished = true;
				return;
			}
			sink.write(source.getChars(), source.getStart(), source.getLength());
			if (progress != null)
			{
				progress.execute();
			}
		}
		while (drain || sink.canAccept());
	}

	@Override
	public boolean isStopped()
	{
		if (!finished)
		{
			execute();
		}
		return finished;
	}
}
