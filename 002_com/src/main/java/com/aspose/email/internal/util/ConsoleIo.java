/*
 * Sets up shared console streams once, when the class loads. The static block calls init, which
 * wraps standard output in two auto-flushing synchronized writers and standard input in a reader,
 * then registers all three with StreamRegistry. writeOut goes through the shared output writer.
 */
package com.aspose.email.internal.util;

import com.aspose.email.internal.console.StandardStreams;
import com.aspose.email.internal.buffer.SynchronizedReader;
import com.aspose.email.internal.buffer.SynchronizedWriter;
import com.aspose.email.internal.encoding.Encoding;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.system.io.StreamWriter;

public class ConsoleIo
{
	static SynchronizedWriter outWriter;

	private static SynchronizedWriter errWriter;

	private static SynchronizedReader inReader;

	/**
	 * Both encodings must be declared above the static block, because static initializers run in
	 * source order and init reads them.
	 */
	static Encoding outEncoding = Encoding.getDefault();

	static Encoding errEncoding = Encoding.getDefault();

	public static Stream openStdIn()
	{
		return new InputStreamAdapter(System.in);
	}

	public static Stream openStdOut()
	{
		return new OutputStreamAdapter(StandardStreams.stdout);
	}

	/**
	 * Relies on outWriter already being set by the static block, which runs before any static
	 * method can be called.
	 */
	public static void writeOut(String value)
	{
		outWriter.write(value);
	}
	
	static void init(Encoding inputEncoding, Encoding outputEncoding)
	{
		StreamWriter sw = new StreamWriter(openStdOut(), outputEncoding);
		sw.setAutoFlush(true);
		outWriter = SynchronizedWriter._synchronized(sw);

		StreamWriter stdErrorSw = new StreamWriter(openStdOut(), outputEncoding);
		stdErrorSw.setAutoFlush(true);
		errWriter = SynchronizedWriter._synchronized(stdErrorSw);

		inReader = new StreamReader(openStdIn(), inputEncoding);
		StreamRegistry.register(outWriter);
		StreamRegistry.register(errWriter);
		StreamRegistry.register(inReader);
	}

	static
	{
		init(outEncoding, errEncoding);
	}
}
