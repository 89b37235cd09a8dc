/*
 * Base class for the tree builder's states. Each mode is one shared instance, stored in a static
 * field and created in the static block. The modes shown have no fields and keep all parse state
 * in the HtmlTreeBuilder passed to each call. Subclasses must implement processToken and may
 * override the three hooks, which by default do nothing and return fixed values.
 */
package com.belvovio.parser.internal.c.a.pd.internal.htmltree.modes;

import com.belvovio.parser.internal.c.a.pd.internal.html.parsing.HtmlToken;
import com.belvovio.parser.internal.c.a.pd.internal.html.parsing.HtmlTreeBuilder;

public abstract class InsertionMode
{
    /**
     * Other modes refer to these fields, not to class names, and the two often differ; for
     * example, afterHeadMode holds an InHeadMode2 and inSelectMode holds InSelectMode.
     */
    public static final InsertionMode initialMode;
    public static final InsertionMode beforeHtmlMode;
    public static final InsertionMode beforeHeadMode;
    public static final InsertionMode inBodyMode;
    public static final InsertionMode inHeadMode;
    public static final InsertionMode afterHeadMode;
    public static final InsertionMode inTemplateMode;
    public static final InsertionMode inSelectMode;
    public static final InsertionMode inTableMode;
    public static final InsertionMode inTextMode;
    public static final InsertionMode inCaptionMode;
    public static final InsertionMode inColumnGroupMode;
    public static final InsertionMode inTableBodyMode;
    public static final InsertionMode inRowMode;
    public static final InsertionMode inCellMode;
    public static final InsertionMode inSelectInTableMode;
    public static final InsertionMode afterBodyMode;
    public static final InsertionMode inFramesetMode;
    public static final InsertionMode afterFramesetMode;
    public static final InsertionMode afterAfterBodyMode;
    public static final InsertionMode afterAfterFramesetMode;
    public static final InsertionMode foreignContentMode;
    public static final InsertionMode rawTextMode;
    public static final InsertionMode scriptDataMode;
    
    /**
     * In the subclasses shown, true means the token was taken or passed on, and false means it was
     * ignored after a parse error.
     */
    public abstract boolean processToken(final HtmlToken token, final HtmlTreeBuilder builder);
    
    /**
     * By default this returns true without acting; InBodyMode, InHeadMode and InTableMode override
     * it.
     */
    public boolean processFallback(final HtmlToken token, final HtmlTreeBuilder treeBuilder) {
        return true;
    }
    
    /**
     * By default this returns false; InSelectMode overrides it to close the script and restore the
     * saved mode.
     */
    public boolean processOther(final HtmlToken token, final HtmlTreeBuilder treeBuilder) {
        return false;
    }
    
    /**
     * By default this returns false, and none of the modes shown here override it.
     */
    public boolean skipToken(final HtmlToken token, final HtmlTreeBuilder treeBuilder) {
        return false;
    }
    static {
        initialMode = new InitialMode();
        beforeHtmlMode = new ElementInsertionRule();
        beforeHeadMode = new BeforeHeadMode();
        inBodyMode = new InBodyMode();
        inHeadMode = new InHeadMode();
        afterHeadMode = new InHeadMode2();
        inTemplateMode = new InTemplateMode();
        inSelectMode = new InSelectMode();
        inTableMode = new InTableMode();
        inTextMode = new InTextMode();
        inCaptionMode = new BodyElementRule();
        inColumnGroupMode = new InColumnGroupMode();
        inTableBodyMode = new InTableBodyRule();
        inRowMode = new InRowMode();
        inCellMode = new EndTagRule();
        inSelectInTableMode = new InSelectInTableMode();
        afterBodyMode = new AfterBodyMode();
        inFramesetMode = new InBodyMode2();
        afterFramesetMode = new InFramesetMode();
        afterAfterBodyMode = new StartTagDispatchRule();
        afterAfterFramesetMode = new CharacterTokenRule();
        foreignContentMode = new TextMode();
        rawTextMode = new InTableBodyMode();
        scriptDataMode = new InSelectMode2();
    }
}
