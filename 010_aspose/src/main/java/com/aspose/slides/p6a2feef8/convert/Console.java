/*
 * Static process-wide console that routes standard output, error and input through the shared
 * fields out, error and in. The static initializer and both encoding setters call initStreams.
 * initStreams wraps System.out and System.err in auto-flushing StreamWriters passed through
 * TextWriter.synchronizedWriter, wraps System.in in a ProcessStreamReader, and registers all three
 * with StreamRegistry. The write and writeLine overloads forward to out, and read and readLine
 * forward to in. Replacing a stream with setOut, setIn or setError redirects them only until the
 * next encoding change, which rebuilds all three.
 */
package com.aspose.slides.p6a2feef8.convert;

import java.awt.Toolkit;

import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.ProcessStreamReader;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.internal.system.io.StreamWriter;
import com.aspose.slides.runtime.convert.io.TextReader;
import com.aspose.slides.runtime.convert.io.TextWriter;
import com.aspose.slides.ms.convert.text.CodePageEncoding;

public class Console
{
    /**
     * Both encodings start as CodePageEncoding.getDefaultEncoding() and are read by the static
     * initializer below, so these declarations must stay above it.
     */
    static CodePageEncoding inputEncoding = CodePageEncoding.getDefaultEncoding();
    static CodePageEncoding outputEncoding = CodePageEncoding.getDefaultEncoding();

    public static TextWriter getError(){return error;}
    private static TextWriter error;

    public static TextWriter getOut(){return out;}
    static TextWriter out;

    public static TextReader getIn(){return in;}
    private static TextReader in;

    /**
     * Each openStandard call builds a new stream object over the matching System stream, and
     * initStreams calls them again on every rebuild.
     */
    public static SeekableStream openStandardError() { return new ConsoleOutputStream(System.err); }

    public static SeekableStream openStandardInput() { return new LineReader(System.in); }

    public static SeekableStream openStandardOutput() { return new ConsoleOutputStream(System.out); }

    /**
     * A null writer is rejected with ArgumentNullException, and the new writer stays in place only
     * until the next initStreams call replaces it.
     */
    public static void setError(TextWriter newError)
    {
        if (newError == null)
        {
            throw new ArgumentNullException("newError");
        }

     error = newError;
    }

    public static void setIn(TextReader newIn)
    {
        if (newIn == null)
        {
            throw new ArgumentNullException("newIn");
        }
        in = newIn;
    }

    public static void setOut(TextWriter newOut)
    {
        if (newOut == null)
        {
            throw new ArgumentNullException("newOut");
        }
        out = newOut;
    }

    public static void write(boolean value) { out.write(value); }
    public static void write(char value) { out.write(value); }
    public static void write(char [] buffer) { out.write(buffer); }
    public static void write(DecimalValue value) { out.write(value); }
    public static void write(double value) { out.write(value); }
    public static void write(int value) { out.write(value); }
    public static void write(long value) { out.write(value); }
    public static void write(java.lang.Object value) { out.write(value); }
    public static void write(float value) { out.write(value); }
    public static void write(String value) { out.write(value); }
    public static void write(String format, Object arg0) { out.write(format, arg0); }
    /**
     * A null varargs array, as in write(fmt, (Object[]) null), is written as plain text through
     * write(format) instead of being passed on as an empty argument list.
     */
    public static void write(String format, Object... arg) {
        if (arg == null)
            out.write(format);
        else
            out.write(format, arg);
    }
    public static void write(char [] buffer, int index, int count) { out.write(buffer, index, count); }
    public static void write(String format, Object arg0, Object arg1) { out.write(format, arg0, arg1); }
    public static void write(String format, Object arg0, Object arg1, Object arg2) { out.write(format, arg0, arg1, arg2); }
    public static void writeLine()  { out.writeLine(); }
    public static void writeLine(boolean value)  { out.writeLine(value); }
    public static void writeLine(char value)  { out.writeLine(value); }
    public static void writeLine(char [] buffer)  { out.writeLine(buffer); }
    public static void writeLine(DecimalValue value)  { out.writeLine(value); }
    public static void writeLine(double value)  { out.writeLine(value); }
    public static void writeLine(int value)  { out.writeLine(value); }
    public static void writeLine(long value)  { out.writeLine(value); }
    public static void writeLine(java.lang.Object value)  { out.writeLine(value); }
    public static void writeLine(float value)  { out.writeLine(value); }
    public static void writeLine(String value)  { out.writeLine(value); }
    public static void writeLine(String format, Object arg0)  { out.writeLine(format, arg0); }
    /**
     * Follows the same null-array rule as write: a null arg array writes format as a plain line.
     */
    public static void writeLine(String format, Object... arg)  {
        if (arg == null)
            out.writeLine(format);
        else
            out.writeLine(format, arg);
    }
    public static void writeLine(char [] buffer, int index, int count)  { out.writeLine(buffer, index, count); }
    public static void writeLine(String format, Object arg0, Object arg1)  { out.writeLine(format, arg0, arg1); }
    public static void writeLine(String format, Object arg0, Object arg1, Object arg2)  { out.writeLine(format, arg0, arg1, arg2); }
    public static int read() { return in.read(); }
    public static String readLine() { return in.readLine(); }

    public static CodePageEncoding getInputEncoding(){return inputEncoding;}
    public static void setInputEncoding(CodePageEncoding inputEncoding) {
        Console.inputEncoding = inputEncoding;
        // Changing either encoding rebuilds all three streams, which discards any writer or reader
        // installed through setOut, setError or setIn.
        initStreams(Console.inputEncoding, Console.outputEncoding);
    }

    public static CodePageEncoding getOutputEncoding(){return outputEncoding;}
    public static void setOutputEncoding(CodePageEncoding outputEncoding) {
        Console.outputEncoding = outputEncoding;
        // This also rebuilds the input reader, even though only the output encoding changed.
        initStreams(Console.inputEncoding, Console.outputEncoding);
    }

    static {
        // Runs after the encoding fields above are initialized, so out, error and in are set
        // before any write or read call.
        initStreams(inputEncoding, outputEncoding);
    }

    public static void beep()
    {
        // Defaults to 1000 Hz for 500 ms, values that pass the range checks in beep(int, int).
        beep(1000, 500);
    }

    public static void beep(int frequency, int duration)
    {
        // The frequency must be 37 to 32767 and the duration must be positive; once validated,
        // neither value is used, because Toolkit.beep() takes no arguments.
        if (frequency < 37 || frequency > 32767)
        {
            throw new ArgumentOutOfRangeException("frequency");
        }
        if (duration <= 0)
        {
            throw new ArgumentOutOfRangeException("duration");
        }
        Toolkit.getDefaultToolkit().beep();
    }

    public static void clear(){
    }

    /**
     * Output and error both use outputEncoding, are set to auto-flush and are wrapped by
     * TextWriter.synchronizedWriter, while input uses inputEncoding.
     */
    static void initStreams(CodePageEncoding inputEncoding, CodePageEncoding outputEncoding){
        StreamWriter outWriter = new StreamWriter(openStandardOutput(), outputEncoding);
        outWriter.setAutoFlush(true);
        out = TextWriter.synchronizedWriter(outWriter);

        final StreamWriter errWriter= new StreamWriter(openStandardError(), outputEncoding);
        errWriter.setAutoFlush(true);
        error = TextWriter.synchronizedWriter(errWriter);

        in = new ProcessStreamReader(openStandardInput(), inputEncoding);

        // Each rebuild registers its three new streams with StreamRegistry.
        StreamRegistry.register(out);
        StreamRegistry.register(error);
        StreamRegistry.register(in);
    }
}
