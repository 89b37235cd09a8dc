/*
 * Builds a parse pipeline that reads characters from an input stream into a tokenizer, optionally
 * buffers the tokens and converts them through a line-wrapping output into an encoded sink.
 * createParser needs a result handler, set by setParameter key 0 or setResultHandler, and fails
 * before building anything if it is missing. It then creates the source and sink and passes them
 * to buildPipeline. Handlers arrive through setParameter keys 0 and 1, and the boolean fields
 * choose the tokenizer, buffering and output options.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.exceptions.F;
import com.belvovio.parser.internal.system.io.e;

class ConfigurableParser extends ParserBase
{
    private final boolean lenient = true;
    private boolean trimmed = true;
    private final boolean cached = true;
    private boolean ignoreCase;
    private FormatOptions options;
    private l resultHandler;
    private boolean useBuffer;
    private l fallbackHandler;
    private boolean useFallback = true;
    private e input;
    private boolean flushOnEnd;
    private boolean normalize = true;
    private final int maxLength = 4096;
    private final int chunkSize = 4096;
    private final int bufferSize = 4096;
    private final int tokenSize = 512;
    private final int lookahead = 64;
    private boolean verbose;
    private boolean recover;

    public ConfigurableParser() {
    }
    
    private ParserPipeline buildPipeline(CharSource input, CharSink output) {
        super.pipelineCreated = true;
        
        // The tokenizer's normalization flag comes from trimmed, which defaults to true and can be
        // changed with setTrimmed.
        Tokenizer advancer = new Tokenizer(input, trimmed, false, tokenSize, lookahead);
        TokenSource parser = advancer;
        // Unlike the compound-output pipeline, buffering is optional here; useBuffer starts false,
        // so the tokenizer is used directly by default.
        if (useBuffer) {
            parser = new BufferedTokenSource(advancer, false, bufferSize);
        }
        // verbose is passed for two separate output flags, and 72 and 78 are fixed arguments to
        // the line-wrapping output.
        ConvertingPipeline main = new ConvertingPipeline(parser, new LineWrappingOutput(output, verbose, verbose, 72, 78, options, cached, ignoreCase, flushOnEnd, this.input), null, false, false, recover);
        return main;
    }

	@Override
    ParserPipeline createParser(e input, ParseContext segments) {
        // A null result handler stops creation here with F, so no source or sink is built.
        if (resultHandler == null)
            throw new F(StringDecoder.decode(new byte[]{}));
        CharSource arrayDriver = new StreamCharSource(input, false, resultHandler, lenient, maxLength, chunkSize, super.getSettings(), this, segments);
        // When useFallback is true, which is the default, the sink gets resultHandler;
        // fallbackHandler is chosen only when useFallback is false.
        EncodedCharSink parseTree = new EncodedCharSink(segments, true, useFallback ? resultHandler : fallbackHandler, useFallback, this);
        return buildPipeline(arrayDriver, parseTree);
    }
    
	@Override
    void setParameter(int key, Object value) {
        // Keys 0 and 1 store the result and fallback handlers; other keys are only forwarded, and
        // every key reaches the base class.
        switch (key) {
            case 0:
                resultHandler = (l) value;
                break;
            case 1:
                fallbackHandler = (l) value;
                break;
            default:
        }
        super.setParameter(key, value);
    }
    
    final void setTrimmed(boolean value) {
        trimmed = value;
    }
    
    final void setResultHandler(l value) {
        resultHandler = value;
    }
}
