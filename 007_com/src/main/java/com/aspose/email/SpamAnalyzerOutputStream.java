package com.aspose.email;

import com.aspose.email.internal.streams.OutputStreamAdapter;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/**
 * Output stream that writes the data of a spam analyzer.
 */
class SpamAnalyzerOutputStream extends OutputStreamAdapter
{  
    /**
     * Internal variable - the spam analyzer object.
     */
    final SpamAnalyzer analyzer;

    SpamAnalyzerOutputStream(SpamAnalyzer analyzer, OutputStream outProposed) {
        super(outProposed);
        this.analyzer = analyzer;
    }

    @Override
    public void writeTo(Stream output) 
    {
        this.analyzer.saveTo(output);
    }
}
