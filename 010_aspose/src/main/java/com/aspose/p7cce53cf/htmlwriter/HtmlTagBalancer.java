/*
 * Turns a stream of HTML fragments into document nodes, and only releases the part whose tags pair
 * up. convert passes each chunk to balanceTags. balanceTags appends the chunk to the instance
 * buffer, splits the buffer into tokens with the tag regex, and returns the longest balanced
 * prefix while the rest stays buffered. convert wraps that prefix in html and body elements and
 * parses it with the stylesheet from getStyle. It returns null while nothing balanced is ready.
 * The buffer persists between calls, so one instance must receive its chunks in order.
 */
package com.aspose.p7cce53cf.htmlwriter;

import com.aspose.defaultstyles.EntityMapper;
import com.aspose.defaultstyles.FontRegistry;
import com.aspose.p7cce53cf.pf4dd765c.dom.Node2;
import com.aspose.css.defaults.CssStyleBuilder;
import com.aspose.css.defaults.HtmlTreeBuilder;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.Stack;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.diagram.geometry.pdf.CodecRegistry;
import com.aspose.slides.runtime.system.text.regex.RegexMatch;

public class HtmlTagBalancer {
	/**
	 * Each match is one token. Group 1 is the text before the tag and group 2 the leading slash of
	 * a closing tag. Group 3 is the tag name, and groups 4 to 10 cover the attribute list with its
	 * names and double-quoted, single-quoted or bare values. Group 11 is the slash of a
	 * self-closing tag, and group 12 is the text after the tag up to the next angle bracket. Group
	 * 12 swallows trailing text, so the next match normally begins right at a '<'.
	 */
	private static final String tagPattern = "([^<>]+)?" +
			"<" +
			"(/)?" //closing tag
			+ "(\\w+)" // tag name
			+ "((\\s+" +
			"(\\w+)" // attribute name
			+ "(\\s*=\\s*" + // =
			"(?:\"([^\"]*)\"|'([^']*)'|([^'\">\\s]+))" +  // attribute value
			")?)+\\s*|\\s*)" +
			"(/)?" +  // total close tag
			">" +
			"([^<>]*)?";

	/**
	 * Holds input not yet returned. balanceTags removes only the consumed prefix, so an unclosed
	 * tag waits here until a later call completes it.
	 */
	private final TextBuilder buffer = new TextBuilder("");
	private final CodecRegistry tagMatcher = new CodecRegistry(tagPattern);
	/**
	 * Passed unchanged, together with options, to each HtmlTreeBuilder created in convert.
	 */
	private final FontRegistry context;
	private final EntityMapper options;

	public HtmlTagBalancer(FontRegistry context, EntityMapper options) {
		this.context = context;
		this.options = options;
	}

	/**
	 * Returns null when balanceTags yields an empty string, which happens while tags are still
	 * open. For example, a chunk of just "<b>hi" gives null, and a following chunk "</b>" then
	 * produces the node for both.
	 */
	public Node2 convert(String input) {
		final String body = balanceTags(input);
		if (!StringHelper.isEmpty(body)) {
			// For example, "<b>hi</b>" is parsed as "<html><body><b>hi</b></body></html>".
			String html = StringHelper.concat("<html><body>", body, "</body></html>");
			HtmlTreeBuilder builder = new HtmlTreeBuilder(
					new CssStyleBuilder(getStyle())
					, this.context,
					this.options);
			return builder.parse(html).toNode();
		}
		return null;
	}

	// Returns the longest buffered prefix whose tags are balanced; the rest stays buffered for later input.
	private String balanceTags(String input) {
		// Plain text with nothing pending skips the buffer and is returned whole. Once anything is
		// buffered, even plain text must be appended so it stays behind the pending tags.
		if (buffer.length() == 0 && !StringHelper.contains(input, "<")
				&& !StringHelper.contains(input, ">")) {
			return input;
		}

		buffer.append(input);

		// Each search resumes at the end of the previous match, so the collected tokens describe
		// the whole buffer, not just the new input.
		int offset = 0;
		String html = buffer.toString();
		RegexMatch match = tagMatcher.match(html, offset);
		List<HtmlToken> tokens = new List();

		while (match.success()) {
			String tag = match.groups().group(3).value();

			// A tag with neither slash opens and one with a leading slash closes. A self-closing
			// one such as "<br/>" becomes a text token that never affects balance. A tag written
			// without a slash, like "<br>", counts as opening.
			boolean open = !match.groups().group(2).success() && !match.groups().group(11).success();
			boolean close = match.groups().group(2).success();
			int kind = open || close ? (open ? TagType.OPEN_KIND : TagType.CLOSE_KIND) : TagType.TEXT_KIND;

			// The constructor stores the trimmed tag name as text, which isBalanced compares, and
			// the full match text, including surrounding plain text, as name, which rebuilds the
			// output.
			tokens.addItem(new HtmlToken(tag, match.text(), kind));
			offset = match.index() + match.length();
			match = tagMatcher.match(html, offset);
		}

		// Prefixes are tried from longest to shortest, so the first balanced one is the longest.
		// Example: buffer "<b>hi</b><i>x" gives tokens "<b>hi", "</b>" and "<i>x". All three leave
		// i open, two balance, so "<b>hi</b>" is returned and "<i>x" stays buffered.
		for (int i = tokens.size(); i > 0; i--) {
			if (isBalanced(tokens, i)) {
				TextBuilder sb = new TextBuilder();
				for (int j = 0; j < i; j++) {
					sb.append(tokens.get_Item(j).getName());
				}
				String s = sb.toString();
				// Only the returned prefix's length is removed, so the later tokens' text remains
				// for the next call.
				buffer.remove(0, s.length());
				return s;
			}
		}

		// When no prefix balances, including when no token matched at all, the result is empty and
		// the buffer stays intact.
		return StringHelper.EMPTY;
	}

	/**
	 * Checks that the first count tokens close in stack order. Only opening tokens are pushed;
	 * text tokens are skipped. A closing token must match the top by tag name, ignoring case, so "<B>" pairs with
	 * "</b>".
	 */
	private static boolean isBalanced(List<HtmlToken> tokens, int count) {
		Stack<HtmlToken> stack = new Stack();

		for (int i = 0; i < count; i++) {
			HtmlToken token = tokens.get_Item(i);

			if (token.isOpening()) {
				stack.push(token);
			} else if (token.isClosing()) {
				// A closing tag with nothing open fails at once, e.g. a prefix starting with
				// "</b>".
				if (stack.size() == 0) {
					return false;
				}

				if (!StringHelper.equalsIgnoreCase(token.getText(), stack.peek().getText())) {
					return false;
				}

				stack.pop();
			}
		}

		// Any tag still open, as in "<b>hi" alone, makes the prefix unbalanced.
		return stack.size() == 0;
	}

	/**
	 * Supplies the default stylesheet of element display types, margins, font sizes and styles
	 * that convert hands to CssStyleBuilder on every parse.
	 */
	private String getStyle() {
		return "a\r\n{\r\n\ttext-decoration:underline;\r\n\tcolor:Blue;\r\n\tdisplay:inline;\r\n}\r\naside\r\n{\r\n    display:block;\r\n}\r\naddress\r\n{\r\n    font-style: italic;\r\n\tdisplay: block;\r\n}\r\nabbr\r\n{\r\n    display:inline;\r\n}\r\nacronym\r\n{\r\n    display:inline;\r\n}\r\napplet\r\n{\r\n    display:inline;\r\n}\r\nbdo\r\n{\r\n    display:inline;\r\n}\r\nsection\r\n{\r\n    margin: 1.5em 0;\r\n    display: block;\r\n}\r\nblockquote\r\n{\r\n\tdisplay: block;\r\n\tmargin: 1.12em 40px;\r\n}\r\nmeter\r\n{\r\n    display:inline;\r\n}\r\nnav\r\n{\r\n    display:inline;\r\n}\r\nruby\r\n{\r\n    display:inline;\r\n}\r\nprogress\r\n{\r\n    display:inline;\r\n}\r\nfooter\r\n{\r\n    display:inline;\r\n}\r\nheader\r\n{\r\n    display:inline;\r\n}\r\nmark\r\n{\r\n    display:inline;\r\n    background-color:yellow;\r\n}\r\nbody\r\n{\r\n\tdisplay: block; \r\n    margin: 8px;\r\n\t/*color: black;*/\r\n\t/*background: white;*/\r\n}\r\ndd\r\n{\r\n\tmargin-left: 40px;\r\n\tdisplay: block;\r\n}\r\ndiv\r\n{\r\n\tdisplay: block;\r\n}\r\ndl\r\n{\r\n\tmargin: 1.12em 0;\r\n\tdisplay: block;\r\n}\r\ndt\r\n{\r\n\tdisplay: block;\r\n}\r\ndfn\r\n{\r\n    font-style: italic;\r\n    display:inline;\r\n}\r\nfieldset\r\n{\r\n    margin: 1.12em 0;\r\n\tdisplay: block;\r\n    border: solid 1px gray;\r\n}\r\nfigure\r\n{\r\n    margin-top: 1.12em;\r\n    margin-bottom: 1.12em;\r\n    margin-left: 2.12em;\r\n    margin-right: 2.12em;\r\n\tdisplay: block;\r\n}\r\nform\r\n{\r\n    margin: 1.12em 0;\r\n\tdisplay: block;\r\n}\r\nframe\r\n{\r\n\tdisplay: block;\r\n}\r\narticle\r\n{\r\n\tdisplay: block;\r\n}\r\nframeset\r\n{\r\n\tdisplay: block;\r\n}\r\ntime\r\n{\r\n    display:inline;\r\n}\r\nh1\r\n{\r\n    font-weight: bolder;\r\n    font-size: 2em;\r\n\tmargin: 0.67em 0;\t\r\n\tdisplay: block;\r\n}\r\nh2\r\n{\r\n    font-size: 1.5em;\r\n\tmargin: 0.75em 0;\r\n\tfont-weight: bolder;\r\n\tdisplay: block;\r\n}\r\nh3\r\n{\r\n    font-size: 1.17em;\r\n\tmargin: 0.83em 0;\r\n\tfont-weight: bolder;\r\n\tdisplay: block;\r\n}\r\nh4\r\n{\r\n    font-weight: bolder;\r\n\tdisplay: block;\r\n\tmargin: 1.12em 0;\r\n}\r\nh5\r\n{\r\n    font-weight: bolder;\r\n\tdisplay: block;\r\n\tfont-size: 0.83em;\r\n\tmargin: 1.5em 0;\r\n}\r\nh6\r\n{\r\n    font-weight: bolder;\r\n\tdisplay: block;\r\n\tfont-size:0.75em;\r\n\tmargin: 1.67em 0;\r\n}\r\nnoframes\r\n{\r\n\tdisplay: block;\r\n}\r\nol\r\n{\r\n    padding-left: 40px;\r\n\tdisplay: block;\r\n\tmargin: 1.12em 0;\r\n\tlist-style-type: decimal;\r\n}\r\np\r\n{\r\n\tdisplay: block;\r\n\tmargin: 1.12em 0;\r\n}\r\nul\r\n{\r\n    padding-left: 40px;\r\n\tdisplay: block;\r\n\tmargin: 1.12em 0;\r\n}\r\ncenter\r\n{\r\n\tdisplay: block;\r\n\ttext-align: center;\r\n}\r\ndir\r\n{\r\n    padding-left: 40px;\r\n    margin: 1.12em 0;\r\n\tdisplay: block;\r\n}\r\nhr\r\n{\r\n    /*border: 1px inset;*/\r\n    border: solid 1px gray;\r\n\tdisplay: block;\r\n\tmargin: 10px 0px;\r\n}\r\nmenu\r\n{\r\n    padding-left: 40px;\r\n    margin: 1.12em 0;\r\n\tdisplay: block;\r\n}\r\npre\r\n{\r\n    font-family: Courier New;\r\n    font-size: 0.87em;\r\n\twhite-space: pre;\r\n\tdisplay: block;\r\n}\r\nxmp\r\n{\r\n\tfont-family: Courier New;\r\n    font-size: 0.87em;\r\n\twhite-space: pre;\r\n\tdisplay: block;\r\n}\r\nplaintext\r\n{\r\n\tfont-family: Courier New;\r\n    font-size: 0.87em;\r\n\twhite-space: pre;\r\n\tdisplay: block;\r\n}\r\nspan\r\n{\r\n\tdisplay: inline;\r\n}\r\nli\r\n{\r\n\tdisplay: list-item;\r\n}\r\nhead\r\n{\r\n\tdisplay: none;\r\n}\r\ntable\r\n{\r\n    /*display: block;*/\r\n\tbackground-position: top left;\r\n\twidth: auto;\r\n\theight: auto;\r\n    border-spacing: 2px;\r\n    border-style:none;\r\n\tdisplay: table;\r\n    border-width:0px;\r\n}\r\ntd, th\r\n{\r\n\tdisplay: table-cell;\r\n\tborder-style: none;\r\n    border-width: 0px;\r\n    vertical-align: middle;\r\n\tvertical-align: inherit;\r\n}\r\nth\r\n{\r\n\tfont-weight: bolder;\r\n\ttext-align: center;\r\n}\r\ntr\r\n{\r\n    /*display: block;*/\r\n\tbackground-position: top left;\r\n\twidth: auto;\r\n\theight: auto;\r\n    vertical-align: inherit;\r\n    border-style:none;\r\n\tdisplay: table-row;\r\n}\r\nthead\r\n{\r\n    /*display: block;*/\r\n\tbackground-position: top left;\r\n\twidth: auto;\r\n\theight: auto;\r\n    vertical-align: middle;\r\n    border-style:solid;\r\n\tdisplay: table-header-group;\r\n}\r\ntbody\r\n{\r\n    /*display: block;*/\r\n\tbackground-position: top left;\r\n\twidth: auto;\r\n\theight: auto;\r\n\tborder-style:solid;\r\n    vertical-align: middle;\r\n\tdisplay: table-row-group;\r\n}\r\ntfoot\r\n{\r\n    /*display: block;*/\r\n\tbackground-position: top left;\r\n\twidth: auto;\r\n\theight: auto;\r\n    vertical-align: middle;\r\n    border-style:solid;\r\n\tdisplay: table-footer-group;\r\n}\r\ncol\r\n{\r\n\tdisplay: table-column;\r\n}\r\ncolgroup\r\n{\r\n\tdisplay: table-column-group;\r\n}\r\ncaption\r\n{\r\n\tdisplay: table-caption;\r\n\ttext-align: center;\r\n}\r\nb\r\n{\r\n\tfont-weight: bolder;\r\n\tdisplay:inline;\r\n}\r\nstrong\r\n{\r\n\tfont-weight: bolder;\r\n\tdisplay: inline;\r\n}\r\ni\r\n{\r\n\tfont-style: italic;\r\n\tdisplay:inline;\r\n}\r\ncite\r\n{\r\n\tfont-style: italic;\r\n\tdisplay:inline;\r\n}\r\nimg\r\n{\r\n    display:inline;\r\n}\r\nem\r\n{\r\n\tfont-style: italic;\r\n\tdisplay: inline;\r\n}\r\niframe\r\n{\r\n    display:inline;\r\n}\r\nvar\r\n{\r\n\tfont-style: italic;\r\n\tdisplay: inline;\r\n}\r\ntt\r\n{\r\n    font-family: monospace;\r\n    font-size: 0.87em;\r\n\tdisplay:inline;\r\n}\r\ncode\r\n{\r\n    font-family: monospace;\r\n    font-size: 0.87em;\r\n    display:inline;\r\n}\r\nq\r\n{\r\n    display:inline;\r\n    quotes: '\"' '\"';\r\n}\r\nq::before \r\n{\r\n    content: open-quote;\r\n}\r\nq::after \r\n{\r\n    content: close-quote;\r\n}\r\nlabel\r\n{\r\n    display:inline;\r\n}\r\nobject\r\n{\r\n    display:inline;\r\n}\r\nkbd\r\n{\r\n    font-family: monospace;\r\n    display:inline;\r\n    font-size: 0.87em;\r\n}\r\nsamp\r\n{\r\n    font-family: monospace;\r\n    font-size: 0.87em;\r\n    display:inline;\r\n}\r\nbutton\r\n{\r\n    display:inline;\r\n\tfont-style: italic;\r\n}\r\ntextarea\r\n{\r\n\tfont-style: italic;\r\n}\r\ninput\r\n{\r\n\tdisplay: inline-block;\r\n}\r\nselect\r\n{\r\n\tdisplay: inline-block;\r\n}\r\nbig\r\n{\r\n    font-size: larger;\r\n\t/*font-size: 1.333333em;*/\r\n\tdisplay:inline;\r\n}\r\nsmall\r\n{\r\n\tfont-size: smaller;\r\n\tdisplay:inline;\r\n}\r\ns\r\n{\r\n\ttext-decoration: line-through;\r\n\tdisplay: inline;\r\n}\r\nstrike\r\n{\r\n\ttext-decoration: line-through;\r\n\tdisplay:inline;\r\n}\r\ndel\r\n{\r\n    display:inline;\r\n\ttext-decoration: line-through;\r\n}\r\nol ul\r\n{\r\n\tmargin-top: 0;\r\n\tmargin-bottom: 0;\r\n}\r\nul ol\r\n{\r\n\tmargin-top: 0;\r\n\tmargin-bottom: 0;\r\n}\r\nul ul\r\n{\r\n\tmargin-top: 0;\r\n\tmargin-bottom: 0;\r\n}\r\nol ol\r\n{\r\n\tmargin-top: 0;\r\n\tmargin-bottom: 0;\r\n}\r\nu\r\n{\r\n\ttext-decoration: underline;\r\n\tdisplay: inline;\r\n}\r\nins\r\n{\r\n    display:inline;\r\n\ttext-decoration: underline;\r\n}\r\nfont\r\n{\r\n\tdisplay:inline;\r\n}\r\nsub\r\n{\r\n\tfont-size: 0.5em;\r\n\tvertical-align: sub;\r\n\tdisplay:inline;\r\n}\r\nsup\r\n{\r\n\tfont-size: 0.5em;\r\n\tvertical-align: super;\r\n\tdisplay:inline;\r\n}\r\noption\r\n{\r\n\tdisplay:inline;\r\n}\r\nselect\r\n{\r\n\tdisplay:inline;\r\n}\r\ncheckbox\r\n{\r\n\tdisplay:inline;\r\n}\r\ntextarea\r\n{\r\n  \tdisplay:inline;\r\n}";
	}
}
