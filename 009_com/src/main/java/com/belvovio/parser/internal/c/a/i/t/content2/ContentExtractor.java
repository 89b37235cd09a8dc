/*
 * Turns a PostScript document into a tree of page elements. Render settings are built from the
 * document and options, and a ContentWriter is created from them. A PostScriptInterpreter then
 * runs each command that forEachNonEmpty yields and draws into that writer. The writer's media
 * box, which is the root of the built tree, is returned.
 */
package com.belvovio.parser.internal.c.a.i.t.content2;

import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.core.common.imaging.drawing.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.c.a.i.t.element.PageSize;
import com.belvovio.parser.internal.postscript.PostScriptInterpreter;
import com.belvovio.parser.internal.c.a.i.t.postscript.PostScriptDocument;
import com.belvovio.parser.internal.core.common.imaging.drawing.settings.RenderSettings;
import com.belvovio.parser.internal.core.common.imaging.drawing.settings.RenderSettingsFactory;
import com.belvovio.parser.internal.c.a.i.t.util2.Callback;

public final class ContentExtractor {
    public static PageSize extract(PostScriptDocument document, ImageOptionsBase options) {
        if (document == null) {
            throw new ArgumentNullException("document");
        }

        RenderSettings settings = RenderSettingsFactory.create(document, options);

        ContentWriter renderer = new ContentWriter(settings);
        final PostScriptInterpreter interpreter = new PostScriptInterpreter(renderer);
        // Commands run one by one in the order the document supplies them, all against the same
        // interpreter and writer, so state set by one command carries over to the next.
        document.forEachNonEmpty(new Callback<String>() {
            @Override
            public void invoke(String command) {
                interpreter.execute(command);
            }
        });

        // The media box was created and linked to the layer canvas in the ContentWriter
        // constructor, so the elements drawn during interpretation are already inside it.
        return renderer.getMediaBox();
    }
}
