/*
 * Source of parsed rule owners. It takes the StyleBuilder that receives callbacks, creates nodes
 * from text or a stream, and supplies the RuleTypeFactory that creates rules.
 */
package com.aspose.pf4dd765c.css;

import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.css.RuleOwner;
import com.aspose.css.RuleSet;
import com.aspose.handlers.RuleTypeFactory;

interface StyleSheetHost
{
    void setListener(StyleBuilder listener);

    RuleOwner createNode(String source);

    RuleOwner createNodeFrom(SeekableStream stream);

    RuleSet createError(String text);

    RuleTypeFactory getParser();
}
