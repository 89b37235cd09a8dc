/*
 * Static helpers that connect the parser's stream and options types to the presentation engine.
 * Callers can open the whole presentation, collect each page's text, or read only the document
 * info object returned by mi.hwn().af. The loading paths share createLoadSettings to turn
 * LoadOptions into a kA, while the info paths build no settings. Most stream entry points rewind
 * to position 0 and wrap the stream with StreamConverter.toInputStream. Engine failures become
 * InvalidPasswordException, UnsupportedDocumentFormatException or BelvoVioParserException, and the
 * bounds helpers copy engine rectangles into the public Rectangle type.
 */
package com.belvovio.parser;

import com.belvovio.parser.data.Point;
import com.belvovio.parser.data.Rectangle;
import com.belvovio.parser.data.Size;
import com.belvovio.parser.exceptions.BelvoVioParserException;
import com.belvovio.parser.exceptions.InvalidPasswordException;
import com.belvovio.parser.exceptions.System.NotImplementedException;
import com.belvovio.parser.exceptions.UnsupportedDocumentFormatException;
import com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.i;
import com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k;
import com.belvovio.parser.internal.c.a.ms.System.Drawing.g;
import com.belvovio.parser.internal.c.a.ms.System.IO.l;
import com.belvovio.parser.internal.c.a.ms.System.U;
import com.belvovio.parser.internal.c.a.ms.System.ag;
import com.belvovio.parser.internal.chart.render.ew;
import com.belvovio.parser.internal.exceptions2.E;
import com.belvovio.parser.internal.chart.render.hA;
import com.belvovio.parser.internal.chart.render.hR;
import com.belvovio.parser.internal.chart.render.hZ;
import com.belvovio.parser.internal.chart.render.ib;
import com.belvovio.parser.internal.chart.render.kA;
import com.belvovio.parser.internal.chart.render.kh;
import com.belvovio.parser.internal.chart.render.lv;
import com.belvovio.parser.internal.chart.render.ma;
import com.belvovio.parser.internal.chart.render.mc;
import com.belvovio.parser.internal.chart.render.mg;
import com.belvovio.parser.internal.chart.render.mh;
import com.belvovio.parser.internal.chart.render.mi;
import com.belvovio.parser.options.LoadOptions;

class DocumentUtils {

	/**
	 * Extracts text lines from the document.
	 *
	 * @param stream Source document stream
	 * @param loadOptions Load options
	 * @return Extracted lines of text
	 */
	public static i<String> extractTextLines(l stream,
			LoadOptions loadOptions) {
		// This method does not rewind the stream, so callers must position it first, as
		// DocumentLoader does; it translates no engine exceptions and leaves that to the caller.
		kA loadSettings = createLoadSettings(loadOptions);
		ib document = mi.hwn().a(StreamConverter.toInputStream(stream), 0, loadSettings);

		k<String> lines = new k<String>();
		// One line is added per entry of hpK(), in order, so a document whose hpK() is empty
		// yields an empty list.
		for (int i = 0; i < document.hpK().length; i++) {
			lines.addItem(document.hpK()[i].getText());
		}

		return lines;
	}

	/**
	 * Opens the presentation.
	 *
	 * @param stream Source document stream
	 * @param loadOptions Load options
	 * @return Presentation
	 * @throws UnsupportedDocumentFormatException
	 * @throws InvalidPasswordException
	 */
	public static mh openPresentation(l stream,
			LoadOptions loadOptions) {
		try {
			// Rewinding first lets the same stream be reused after an earlier info read or text
			// extraction.
			stream.setPosition(0);

			kA loadSettings = createLoadSettings(loadOptions);
			// Failures are mapped below: kh to InvalidPasswordException, mc and mg to
			// UnsupportedDocumentFormatException, and lv and ma to BelvoVioParserException with
			// the engine's message.
			return new mh(StreamConverter.toInputStream(stream), loadSettings);
		}catch (kh ex) {
			throw new InvalidPasswordException();
		}catch (mc ex) {
			throw new UnsupportedDocumentFormatException();
		}catch (mg ex) {
			throw new UnsupportedDocumentFormatException();
		}catch (lv ex) {
			throw new BelvoVioParserException(ex.getMessage());
		}catch (ma ex) {
			throw new BelvoVioParserException(ex.getMessage());
		}
	}

	/**
	 * Gets common document information.
	 *
	 * @param	stream			The source document stream.
	 * @param	loadOptions		The load options.
	 * @return					The document properties.
	 */
	public static ew getDocumentInfo(l stream, LoadOptions loadOptions) {
		// Unlike loadDocumentInfo, here an E becomes UnsupportedDocumentFormatException, and lv or
		// ma become a BelvoVioParserException without the engine's message.
		try {
			stream.setPosition(0);
			// No load settings are built on this path, so the info object comes straight from af
			// and the caller receives its hpJ().
			hZ info = mi.hwn().af(StreamConverter.toInputStream(stream));
			return info.hpJ();
		}catch (E ex) {
			throw new UnsupportedDocumentFormatException();
		}catch (lv ex) {
			throw new BelvoVioParserException();
		}catch (ma ex) {
			throw new BelvoVioParserException();
		}
	}

	public static kA createLoadSettings(LoadOptions loadOptions) {
		kA loadSettings = new kA();

		// A null options object, or a password for which U.sB is true, sets the password to null;
		// otherwise the options' password is passed through unchanged.
		loadSettings.setPassword(loadOptions == null || U.sB(loadOptions.getPassword())
				? null : loadOptions.getPassword());

		// The load format is set to 0 for every load built here.
		loadSettings.setLoadFormat(0);
		return loadSettings;
	}

	public static boolean isPasswordProtected(l stream) {
		// Only the info object is read to report isEncrypted(); exceptions from af reach the
		// caller untranslated.
		stream.setPosition(0);
		return mi.hwn().af(StreamConverter.toInputStream(stream)).isEncrypted();
	}

	/**
	 * Loads common information about the document.
	 *
	 * @param stream Source document stream
	 * @param loadOptions Load options
	 * @return DocumentInfo
	 * @throws UnsupportedDocumentFormatException
	 * @throws InvalidPasswordException
	 */
	public static hZ loadDocumentInfo(l stream, LoadOptions loadOptions) {
		// NotImplementedException is mapped to UnsupportedDocumentFormatException, and lv and ma
		// to a BelvoVioParserException without a message.
		try {
			// Computed with the same rule createLoadSettings uses, so "no password" means the same
			// thing on both paths.
			boolean passwordIsEmpty = loadOptions == null || U.sB(loadOptions.getPassword());
			stream.setPosition(0);

			hZ documentInfo = mi.hwn().af(StreamConverter.toInputStream(stream));

			// Fails early only when all three hold; for example, an encrypted file whose load
			// format is 2 is still returned when no password was given.
			if (documentInfo.isEncrypted() && !isUnencryptedFormat(documentInfo.getLoadFormat()) && passwordIsEmpty) {
				throw new InvalidPasswordException();
			}

			return documentInfo;
		}catch (NotImplementedException ex) {
			throw new UnsupportedDocumentFormatException();
		}catch (lv ex) {
			throw new BelvoVioParserException();
		}catch (ma ex) {
			throw new BelvoVioParserException();
		}
	}

	/**
	 * Formats 12, 2 and 1 are exempted from the missing-password check in loadDocumentInfo even
	 * when flagged encrypted.
	 */
	public static boolean isUnencryptedFormat(int format) {
		return format == 12 || format == 2 || format == 1;
	}

	public static Rectangle getParagraphBounds(hA paragraph) {
		// Width and height are clamped to at least 0 so a negative size never reaches Size;
		// getRunBounds below copies them without clamping.
		g paragraphBounds = g.b(paragraph.hoF());
		return new Rectangle(new Point(paragraphBounds.getLeft(), paragraphBounds.getTop()), new Size(ag.max(0.0F, paragraphBounds.getWidth()), ag.max(0.0F, paragraphBounds.getHeight())));
	}

	public static Rectangle getRunBounds(hR run) {
		g paragraphBounds = g.b(run.hoF());
		return new Rectangle(new Point(paragraphBounds.getLeft(), paragraphBounds.getTop()), new Size(paragraphBounds.getWidth(), paragraphBounds.getHeight()));
	}

}
