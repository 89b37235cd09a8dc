/*
 * Builds a parse pipeline that reads characters from an input stream, tokenizes them, buffers the
 * tokens and formats them into a compound output. createParser creates the character source and
 * the output, then buildStage stacks a tokenizer, a buffered token source and a formatting
 * pipeline on them. The character source gets the context value stored by setParameter key 0 or
 * setContext; if neither ran before createParser, it gets null.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.system.io.e;

class CompoundParser extends ParserBase
{
    private final boolean normalize = true;
    private final boolean verbose = true;
    private FormatOptions options;
    private l context;
    e input;
    
    private final int bufferSize = 4096;
    private final int chunkSize = 4096;
    private final int lookahead = 64;
    private final int maxTokenLength = 4096;
    private final int tokenBufferSize = 512;

    private ParserPipeline buildStage(CharSource advancer, FormatOutput handler) {
        // Records on the base class that a pipeline has been built.
        super.pipelineCreated = true;
        Tokenizer mainloop =  new Tokenizer(advancer, normalize, false, tokenBufferSize, lookahead);
        FormattingPipeline buffer = new FormattingPipeline(new BufferedTokenSource(mainloop, false, bufferSize), handler, false);
        return buffer;
    }
	@Override
    ParserPipeline createParser(e input, ParseContext segments) {
        CharSource arrayDriver = new StreamCharSource(input, false, context, true, maxTokenLength, chunkSize, super.getSettings(), this, segments);
        // The output receives the field this.input, not the input argument passed to createParser.
        CompoundOutput compoundNode = new CompoundOutput(null, segments, true, this, null, options, this.input);
        return buildStage(arrayDriver, compoundNode);
    }
    
	@Override
    void setParameter(int key, Object value) {
        // Key 0 also stores the value as the context, but every key, including 0, is still passed
        // to the base class.
        if (key == 0)
            context = (l) value;
        super.setParameter(key, value);
    }
    
    final void setContext(l value) {
        context = value;
    }
}
