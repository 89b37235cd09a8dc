/*
 * Loads a document's text into pages as soon as it is constructed. It rewinds the stream and takes
 * its lines from DocumentUtils.extractTextLines, then maps each caught failure to a public
 * exception. A kh becomes InvalidPasswordException; mc and mg become
 * UnsupportedDocumentFormatException; lv and ma become BelvoVioParserException carrying the
 * original message. An E does not fail the load: the pages are built from an empty string array
 * instead.
 */
package com.belvovio.parser;

import com.belvovio.parser.exceptions.BelvoVioParserException;
import com.belvovio.parser.exceptions.InvalidPasswordException;
import com.belvovio.parser.exceptions.UnsupportedDocumentFormatException;
import com.belvovio.parser.internal.c.a.ms.System.IO.l;
import com.belvovio.parser.internal.c.a.ms.System.b;
import com.belvovio.parser.internal.exceptions2.E;
import com.belvovio.parser.internal.chart.render.kh;
import com.belvovio.parser.internal.chart.render.lv;
import com.belvovio.parser.internal.chart.render.ma;
import com.belvovio.parser.internal.chart.render.mc;
import com.belvovio.parser.internal.chart.render.mg;
import com.belvovio.parser.options.LoadOptions;

/**
* Document loader and text provider
*/
final class DocumentLoader extends PagedText {

	public DocumentLoader(l stream, LoadOptions options) {
		stream.setPosition(0);
		try {
			setPages(DocumentUtils.extractTextLines(stream, options));
		} catch (kh ex) {
			throw new InvalidPasswordException();
		}catch (mc ex) {
			throw new UnsupportedDocumentFormatException();
		}catch (mg ex) {
			throw new UnsupportedDocumentFormatException();
		}catch (lv ex) {
			throw new BelvoVioParserException(ex.getMessage());
		}catch (ma ex) {
			throw new BelvoVioParserException(ex.getMessage());
		}catch (E ex) {
			setPages(b.l(new String[0]));
		}
	}

}
