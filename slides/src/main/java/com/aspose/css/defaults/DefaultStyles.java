package com.aspose.css.defaults;

/**
 * No constructor is declared, so Java supplies a public default one. Both members are static, so
 * callers read them without creating an instance.
 */
public class DefaultStyles
{
	/**
	 * Within one block, CSS keeps the last declaration of a property, so td and th end with
	 * vertical-align: inherit rather than middle. The select and textarea selectors each appear
	 * twice, and cascade order merges their rules. Select's later display: inline overrides its
	 * earlier inline-block. Textarea takes font-style: italic from its first rule and display:
	 * inline from its second. Rules such as "ol ul" zero only the top and bottom margins of a list
	 * nested in another list, so outer ol and ul keep their 1.12em. The q rules add straight
	 * double quotes through quotes plus ::before/::after content. The final rule has no trailing
	 * CRLF.
	 */
	public static final String defaultStyleSheet = "a\r\n" +
			 "{\r\n" +
			 "	text-decoration:underline;\r\n" +
			 "	color:Blue;\r\n" +
			 "	display:inline;\r\n" +
			 "}\r\n" +
			 "aside\r\n" +
			 "{\r\n" +
			 "    display:block;\r\n" +
			 "}\r\n" +
			 "address\r\n" +
			 "{\r\n" +
			 "    font-style: italic;\r\n" +
			 "	display: block;\r\n" +
			 "}\r\n" +
			 "abbr\r\n" +
			 "{\r\n" +
			 "    display:inline;\r\n" +
			 "}\r\n" +
			 "acronym\r\n" +
			 "{\r\n" +
			 "    display:inline;\r\n" +
			 "}\r\n" +
			 "applet\r\n" +
			 "{\r\n" +
			 "    display:inline;\r\n" +
			 "}\r\n" +
			 "bdo\r\n" +
			 "{\r\n" +
			 "    display:inline;\r\n" +
			 "}\r\n" +
			 "section\r\n" +
			 "{\r\n" +
			 "    margin: 1.5em 0;\r\n" +
			 "    display: block;\r\n" +
			 "}\r\n" +
			 "blockquote\r\n" +
			 "{\r\n" +
			 "	display: block;\r\n" +
			 "	margin: 1.12em 40px;\r\n" +
			 "}\r\n" +
			 "meter\r\n" +
			 "{\r\n" +
			 "    display:inline;\r\n" +
			 "}\r\n" +
			 "nav\r\n" +
			 "{\r\n" +
			 "    display:inline;\r\n" +
			 "}\r\n" +
			 "ruby\r\n" +
			 "{\r\n" +
			 "    display:inline;\r\n" +
			 "}\r\n" +
			 "progress\r\n" +
			 "{\r\n" +
			 "    display:inline;\r\n" +
			 "}\r\n" +
			 "footer\r\n" +
			 "{\r\n" +
			 "    display:inline;\r\n" +
			 "}\r\n" +
			 "header\r\n" +
			 "{\r\n" +
			 "    display:inline;\r\n" +
			 "}\r\n" +
			 "mark\r\n" +
			 "{\r\n" +
			 "    display:inline;\r\n" +
			 "    background-color:yellow;\r\n" +
			 "}\r\n" +
			 "body\r\n" +
			 "{\r\n" +
			 "	display: block; \r\n" +
			 "    margin: 8px;\r\n" +
			 "	/*color: black;*/\r\n" +
			 "	/*background: white;*/\r\n" +
			 "}\r\n" +
			 "dd\r\n" +
			 "{\r\n" +
			 "	margin-left: 40px;\r\n" +
			 "	display: block;\r\n" +
			 "}\r\n" +
			 "div\r\n" +
			 "{\r\n" +
			 "	display: block;\r\n" +
			 "}\r\n" +
			 "dl\r\n" +
			 "{\r\n" +
			 "	margin: 1.12em 0;\r\n" +
			 "	display: block;\r\n" +
			 "}\r\n" +
			 "dt\r\n" +
			 "{\r\n" +
			 "	display: block;\r\n" +
			 "}\r\n" +
			 "dfn\r\n" +
			 "{\r\n" +
			 "    font-style: italic;\r\n" +
			 "    display:inline;\r\n" +
			 "}\r\n" +
			 "fieldset\r\n" +
			 "{\r\n" +
			 "    margin: 1.12em 0;\r\n" +
			 "	display: block;\r\n" +
			 "    border: solid 1px gray;\r\n" +
			 "}\r\n" +
			 "figure\r\n" +
			 "{\r\n" +
			 "    margin-top: 1.12em;\r\n" +
			 "    margin-bottom: 1.12em;\r\n" +
			 "    margin-left: 2.12em;\r\n" +
			 "    margin-right: 2.12em;\r\n" +
			 "	display: block;\r\n" +
			 "}\r\n" +
			 "form\r\n" +
			 "{\r\n" +
			 "    margin: 1.12em 0;\r\n" +
			 "	display: block;\r\n" +
			 "}\r\n" +
			 "frame\r\n" +
			 "{\r\n" +
			 "	display: block;\r\n" +
			 "}\r\n" +
			 "article\r\n" +
			 "{\r\n" +
			 "	display: block;\r\n" +
			 "}\r\n" +
			 "frameset\r\n" +
			 "{\r\n" +
			 "	display: block;\r\n" +
			 "}\r\n" +
			 "time\r\n" +
			 "{\r\n" +
			 "    display:inline;\r\n" +
			 "}\r\n" +
			 "h1\r\n" +
			 "{\r\n" +
			 "    font-weight: bolder;\r\n" +
			 "    font-size: 2em;\r\n" +
			 "	margin: 0.67em 0;	\r\n" +
			 "	display: block;\r\n" +
			 "}\r\n" +
			 "h2\r\n" +
			 "{\r\n" +
			 "    font-size: 1.5em;\r\n" +
			 "	margin: 0.75em 0;\r\n" +
			 "	font-weight: bolder;\r\n" +
			 "	display: block;\r\n" +
			 "}\r\n" +
			 "h3\r\n" +
			 "{\r\n" +
			 "    font-size: 1.17em;\r\n" +
			 "	margin: 0.83em 0;\r\n" +
			 "	font-weight: bolder;\r\n" +
			 "	display: block;\r\n" +
			 "}\r\n" +
			 "h4\r\n" +
			 "{\r\n" +
			 "    font-weight: bolder;\r\n" +
			 "	display: block;\r\n" +
			 "	margin: 1.12em 0;\r\n" +
			 "}\r\n" +
			 "h5\r\n" +
			 "{\r\n" +
			 "    font-weight: bolder;\r\n" +
			 "	display: block;\r\n" +
			 "	font-size: 0.83em;\r\n" +
			 "	margin: 1.5em 0;\r\n" +
			 "}\r\n" +
			 "h6\r\n" +
			 "{\r\n" +
			 "    font-weight: bolder;\r\n" +
			 "	display: block;\r\n" +
			 "	font-size:0.75em;\r\n" +
			 "	margin: 1.67em 0;\r\n" +
			 "}\r\n" +
			 "noframes\r\n" +
			 "{\r\n" +
			 "	display: block;\r\n" +
			 "}\r\n" +
			 "ol\r\n" +
			 "{\r\n" +
			 "    padding-left: 40px;\r\n" +
			 "	display: block;\r\n" +
			 "	margin: 1.12em 0;\r\n" +
			 "	list-style-type: decimal;\r\n" +
			 "}\r\n" +
			 "p\r\n" +
			 "{\r\n" +
			 "	display: block;\r\n" +
			 "	margin: 1.12em 0;\r\n" +
			 "}\r\n" +
			 "ul\r\n" +
			 "{\r\n" +
			 "    padding-left: 40px;\r\n" +
			 "	display: block;\r\n" +
			 "	margin: 1.12em 0;\r\n" +
			 "}\r\n" +
			 "center\r\n" +
			 "{\r\n" +
			 "	display: block;\r\n" +
			 "	text-align: center;\r\n" +
			 "}\r\n" +
			 "dir\r\n" +
			 "{\r\n" +
			 "    padding-left: 40px;\r\n" +
			 "    margin: 1.12em 0;\r\n" +
			 "	display: block;\r\n" +
			 "}\r\n" +
			 "hr\r\n" +
			 "{\r\n" +
			 "    /*border: 1px inset;*/\r\n" +
			 "    border: solid 1px gray;\r\n" +
			 "	display: block;\r\n" +
			 "	margin: 10px 0px;\r\n" +
			 "}\r\n" +
			 "menu\r\n" +
			 "{\r\n" +
			 "    padding-left: 40px;\r\n" +
			 "    margin: 1.12em 0;\r\n" +
			 "	display: block;\r\n" +
			 "}\r\n" +
			 "pre\r\n" +
			 "{\r\n" +
			 "    font-family: Courier New;\r\n" +
			 "    font-size: 0.87em;\r\n" +
			 "	white-space: pre;\r\n" +
			 "	display: block;\r\n" +
			 "}\r\n" +
			 "xmp\r\n" +
			 "{\r\n" +
			 "	font-family: Courier New;\r\n" +
			 "    font-size: 0.87em;\r\n" +
			 "	white-space: pre;\r\n" +
			 "	display: block;\r\n" +
			 "}\r\n" +
			 "plaintext\r\n" +
			 "{\r\n" +
			 "	font-family: Courier New;\r\n" +
			 "    font-size: 0.87em;\r\n" +
			 "	white-space: pre;\r\n" +
			 "	display: block;\r\n" +
			 "}\r\n" +
			 "span\r\n" +
			 "{\r\n" +
			 "	display: inline;\r\n" +
			 "}\r\n" +
			 "li\r\n" +
			 "{\r\n" +
			 "	display: list-item;\r\n" +
			 "}\r\n" +
			 "head\r\n" +
			 "{\r\n" +
			 "	display: none;\r\n" +
			 "}\r\n" +
			 "table\r\n" +
			 "{\r\n" +
			 "    /*display: block;*/\r\n" +
			 "	background-position: top left;\r\n" +
			 "	width: auto;\r\n" +
			 "	height: auto;\r\n" +
			 "    border-spacing: 2px;\r\n" +
			 "    border-style:none;\r\n" +
			 "	display: table;\r\n" +
			 "    border-width:0px;\r\n" +
			 "}\r\n" +
			 "td, th\r\n" +
			 "{\r\n" +
			 "	display: table-cell;\r\n" +
			 "	border-style: none;\r\n" +
			 "    border-width: 0px;\r\n" +
			 "    vertical-align: middle;\r\n" +
			 "	vertical-align: inherit;\r\n" +
			 "}\r\n" +
			 "th\r\n" +
			 "{\r\n" +
			 "	font-weight: bolder;\r\n" +
			 "	text-align: center;\r\n" +
			 "}\r\n" +
			 "tr\r\n" +
			 "{\r\n" +
			 "    /*display: block;*/\r\n" +
			 "	background-position: top left;\r\n" +
			 "	width: auto;\r\n" +
			 "	height: auto;\r\n" +
			 "    vertical-align: inherit;\r\n" +
			 "    border-style:none;\r\n" +
			 "	display: table-row;\r\n" +
			 "}\r\n" +
			 "thead\r\n" +
			 "{\r\n" +
			 "    /*display: block;*/\r\n" +
			 "	background-position: top left;\r\n" +
			 "	width: auto;\r\n" +
			 "	height: auto;\r\n" +
			 "    vertical-align: middle;\r\n" +
			 "    border-style:solid;\r\n" +
			 "	display: table-header-group;\r\n" +
			 "}\r\n" +
			 "tbody\r\n" +
			 "{\r\n" +
			 "    /*display: block;*/\r\n" +
			 "	background-position: top left;\r\n" +
			 "	width: auto;\r\n" +
			 "	height: auto;\r\n" +
			 "	border-style:solid;\r\n" +
			 "    vertical-align: middle;\r\n" +
			 "	display: table-row-group;\r\n" +
			 "}\r\n" +
			 "tfoot\r\n" +
			 "{\r\n" +
			 "    /*display: block;*/\r\n" +
			 "	background-position: top left;\r\n" +
			 "	width: auto;\r\n" +
			 "	height: auto;\r\n" +
			 "    vertical-align: middle;\r\n" +
			 "    border-style:solid;\r\n" +
			 "	display: table-footer-group;\r\n" +
			 "}\r\n" +
			 "col\r\n" +
			 "{\r\n" +
			 "	display: table-column;\r\n" +
			 "}\r\n" +
			 "colgroup\r\n" +
			 "{\r\n" +
			 "	display: table-column-group;\r\n" +
			 "}\r\n" +
			 "caption\r\n" +
			 "{\r\n" +
			 "	display: table-caption;\r\n" +
			 "	text-align: center;\r\n" +
			 "}\r\n" +
			 "b\r\n" +
			 "{\r\n" +
			 "	font-weight: bolder;\r\n" +
			 "	display:inline;\r\n" +
			 "}\r\n" +
			 "strong\r\n" +
			 "{\r\n" +
			 "	font-weight: bolder;\r\n" +
			 "	display: inline;\r\n" +
			 "}\r\n" +
			 "i\r\n" +
			 "{\r\n" +
			 "	font-style: italic;\r\n" +
			 "	display:inline;\r\n" +
			 "}\r\n" +
			 "cite\r\n" +
			 "{\r\n" +
			 "	font-style: italic;\r\n" +
			 "	display:inline;\r\n" +
			 "}\r\n" +
			 "img\r\n" +
			 "{\r\n" +
			 "    display:inline;\r\n" +
			 "}\r\n" +
			 "em\r\n" +
			 "{\r\n" +
			 "	font-style: italic;\r\n" +
			 "	display: inline;\r\n" +
			 "}\r\n" +
			 "iframe\r\n" +
			 "{\r\n" +
			 "    display:inline;\r\n" +
			 "}\r\n" +
			 "var\r\n" +
			 "{\r\n" +
			 "	font-style: italic;\r\n" +
			 "	display: inline;\r\n" +
			 "}\r\n" +
			 "tt\r\n" +
			 "{\r\n" +
			 "    font-family: monospace;\r\n" +
			 "    font-size: 0.87em;\r\n" +
			 "	display:inline;\r\n" +
			 "}\r\n" +
			 "code\r\n" +
			 "{\r\n" +
			 "    font-family: monospace;\r\n" +
			 "    font-size: 0.87em;\r\n" +
			 "    display:inline;\r\n" +
			 "}\r\n" +
			 "q\r\n" +
			 "{\r\n" +
			 "    display:inline;\r\n" +
			 "    quotes: '\"' '\"';\r\n" +
			 "}\r\n" +
			 "q::before \r\n" +
			 "{\r\n" +
			 "    content: open-quote;\r\n" +
			 "}\r\n" +
			 "q::after \r\n" +
			 "{\r\n" +
			 "    content: close-quote;\r\n" +
			 "}\r\n" +
			 "label\r\n" +
			 "{\r\n" +
			 "    display:inline;\r\n" +
			 "}\r\n" +
			 "object\r\n" +
			 "{\r\n" +
			 "    display:inline;\r\n" +
			 "}\r\n" +
			 "kbd\r\n" +
			 "{\r\n" +
			 "    font-family: monospace;\r\n" +
			 "    display:inline;\r\n" +
			 "    font-size: 0.87em;\r\n" +
			 "}\r\n" +
			 "samp\r\n" +
			 "{\r\n" +
			 "    font-family: monospace;\r\n" +
			 "    font-size: 0.87em;\r\n" +
			 "    display:inline;\r\n" +
			 "}\r\n" +
			 "button\r\n" +
			 "{\r\n" +
			 "    display:inline;\r\n" +
			 "	font-style: italic;\r\n" +
			 "}\r\n" +
			 "textarea\r\n" +
			 "{\r\n" +
			 "	font-style: italic;\r\n" +
			 "}\r\n" +
			 "input\r\n" +
			 "{\r\n" +
			 "	display: inline-block;\r\n" +
			 "}\r\n" +
			 "select\r\n" +
			 "{\r\n" +
			 "	display: inline-block;\r\n" +
			 "}\r\n" +
			 "big\r\n" +
			 "{\r\n" +
			 "    font-size: larger;\r\n" +
			 "	/*font-size: 1.333333em;*/\r\n" +
			 "	display:inline;\r\n" +
			 "}\r\n" +
			 "small\r\n" +
			 "{\r\n" +
			 "	font-size: smaller;\r\n" +
			 "	display:inline;\r\n" +
			 "}\r\n" +
			 "s\r\n" +
			 "{\r\n" +
			 "	text-decoration: line-through;\r\n" +
			 "	display: inline;\r\n" +
			 "}\r\n" +
			 "strike\r\n" +
			 "{\r\n" +
			 "	text-decoration: line-through;\r\n" +
			 "	display:inline;\r\n" +
			 "}\r\n" +
			 "del\r\n" +
			 "{\r\n" +
			 "    display:inline;\r\n" +
			 "	text-decoration: line-through;\r\n" +
			 "}\r\n" +
			 "ol ul\r\n" +
			 "{\r\n" +
			 "	margin-top: 0;\r\n" +
			 "	margin-bottom: 0;\r\n" +
			 "}\r\n" +
			 "ul ol\r\n" +
			 "{\r\n" +
			 "	margin-top: 0;\r\n" +
			 "	margin-bottom: 0;\r\n" +
			 "}\r\n" +
			 "ul ul\r\n" +
			 "{\r\n" +
			 "	margin-top: 0;\r\n" +
			 "	margin-bottom: 0;\r\n" +
			 "}\r\n" +
			 "ol ol\r\n" +
			 "{\r\n" +
			 "	margin-top: 0;\r\n" +
			 "	margin-bottom: 0;\r\n" +
			 "}\r\n" +
			 "u\r\n" +
			 "{\r\n" +
			 "	text-decoration: underline;\r\n" +
			 "	display: inline;\r\n" +
			 "}\r\n" +
			 "ins\r\n" +
			 "{\r\n" +
			 "    display:inline;\r\n" +
			 "	text-decoration: underline;\r\n" +
			 "}\r\n" +
			 "font\r\n" +
			 "{\r\n" +
			 "	display:inline;\r\n" +
			 "}\r\n" +
			 "sub\r\n" +
			 "{\r\n" +
			 "	font-size: 0.5em;\r\n" +
			 "	vertical-align: sub;\r\n" +
			 "	display:inline;\r\n" +
			 "}\r\n" +
			 "sup\r\n" +
			 "{\r\n" +
			 "	font-size: 0.5em;\r\n" +
			 "	vertical-align: super;\r\n" +
			 "	display:inline;\r\n" +
			 "}\r\n" +
			 "option\r\n" +
			 "{\r\n" +
			 "	display:inline;\r\n" +
			 "}\r\n" +
			 "select\r\n" +
			 "{\r\n" +
			 "	display:inline;\r\n" +
			 "}\r\n" +
			 "checkbox\r\n" +
			 "{\r\n" +
			 "	display:inline;\r\n" +
			 "}\r\n" +
			 "textarea\r\n" +
			 "{\r\n" +
			 "  	display:inline;\r\n" +
			 "}";
	/**
	 * Compared with defaultStyleSheet, this sheet adds a br rule and comments out body's 8px
	 * margin and the 1.12em margins of ol and ul. It follows padding-left with the shorthand
	 * padding: 0 0 0 40px, which keeps 40px on the left and zeroes the other sides. It gives ul a
	 * disc marker, pads li 10pt on the left and sets all figure margins to 2.1em. Tables get
	 * outset black borders and cells get inset borders, both at 0px width. It also makes img
	 * inline-block, drops q quoting and sets sub and sup to 0.83em. The display: block lines in
	 * the table blocks lose to the later display in the same block.
	 */
	public static final String legacyStyleSheet = "a\r\n" +
			 "{\r\n" +
			 "	text-decoration:underline;\r\n" +
			 "	color:Blue;\r\n" +
			 "	display:inline;\r\n" +
			 "}\r\n" +
			 "aside\r\n" +
			 "{\r\n" +
			 "    display:block;\r\n" +
			 "}\r\n" +
			 "address\r\n" +
			 "{\r\n" +
			 "    font-style: italic;\r\n" +
			 "	display: block;\r\n" +
			 "}\r\n" +
			 "abbr\r\n" +
			 "{\r\n" +
			 "    display:inline;\r\n" +
			 "}\r\n" +
			 "acronym\r\n" +
			 "{\r\n" +
			 "    display:inline;\r\n" +
			 "}\r\n" +
			 "applet\r\n" +
			 "{\r\n" +
			 "    display:inline;\r\n" +
			 "}\r\n" +
			 "br\r\n" +
			 "{\r\n" +
			 "    display:inline;\r\n" +
			 "}\r\n" +
			 "bdo\r\n" +
			 "{\r\n" +
			 "    display:inline;\r\n" +
			 "}\r\n" +
			 "section\r\n" +
			 "{\r\n" +
			 "    margin: 1.5em 0;\r\n" +
			 "    display: block;\r\n" +
			 "}\r\n" +
			 "blockquote\r\n" +
			 "{\r\n" +
			 "	display: block;\r\n" +
			 "	margin: 1.12em 40px;\r\n" +
			 "}\r\n" +
			 "meter\r\n" +
			 "{\r\n" +
			 "    display:inline;\r\n" +
			 "}\r\n" +
			 "nav\r\n" +
			 "{\r\n" +
			 "    display:inline;\r\n" +
			 "}\r\n" +
			 "ruby\r\n" +
			 "{\r\n" +
			 "    display:inline;\r\n" +
			 "}\r\n" +
			 "progress\r\n" +
			 "{\r\n" +
			 "    display:inline;\r\n" +
			 "}\r\n" +
			 "footer\r\n" +
			 "{\r\n" +
			 "    display:inline;\r\n" +
			 "}\r\n" +
			 "header\r\n" +
			 "{\r\n" +
			 "    display:inline;\r\n" +
			 "}\r\n" +
			 "mark\r\n" +
			 "{\r\n" +
			 "    display:inline;\r\n" +
			 "    background-color:yellow;\r\n" +
			 "}\r\n" +
			 "body\r\n" +
			 "{\r\n" +
			 "	display: block; /*margin: 8px;*/\r\n" +
			 "	/*color: black;*/\r\n" +
			 "	/*background: white;*/\r\n" +
			 "}\r\n" +
			 "dd\r\n" +
			 "{\r\n" +
			 "	margin-left: 40px;\r\n" +
			 "	display: block;\r\n" +
			 "}\r\n" +
			 "div\r\n" +
			 "{\r\n" +
			 "	display: block;\r\n" +
			 "}\r\n" +
			 "dl\r\n" +
			 "{\r\n" +
			 "	margin: 1.12em 0;\r\n" +
			 "	display: block;\r\n" +
			 "}\r\n" +
			 "dt\r\n" +
			 "{\r\n" +
			 "	display: block;\r\n" +
			 "}\r\n" +
			 "dfn\r\n" +
			 "{\r\n" +
			 "    font-style: italic;\r\n" +
			 "    display:inline;\r\n" +
			 "}\r\n" +
			 "fieldset\r\n" +
			 "{\r\n" +
			 "    margin: 1.12em 0;\r\n" +
			 "	display: block;\r\n" +
			 "    border: solid 1px gray;\r\n" +
			 "}\r\n" +
			 "figure\r\n" +
			 "{\r\n" +
			 "    margin-top: 2.1em;\r\n" +
			 "    margin-bottom: 2.1em;\r\n" +
			 "    margin-left: 2.1em;\r\n" +
			 "    margin-right: 2.1em;\r\n" +
			 "	display: block;\r\n" +
			 "}\r\n" +
			 "form\r\n" +
			 "{\r\n" +
			 "    margin: 1.12em 0;\r\n" +
			 "	display: block;\r\n" +
			 "}\r\n" +
			 "frame\r\n" +
			 "{\r\n" +
			 "	display: block;\r\n" +
			 "}\r\n" +
			 "article\r\n" +
			 "{\r\n" +
			 "	display: block;\r\n" +
			 "}\r\n" +
			 "frameset\r\n" +
			 "{\r\n" +
			 "	display: block;\r\n" +
			 "}\r\n" +
			 "time\r\n" +
			 "{\r\n" +
			 "    display:inline;\r\n" +
			 "}\r\n" +
			 "h1\r\n" +
			 "{\r\n" +
			 "    font-weight: bolder;\r\n" +
			 "    font-size: 2em;\r\n" +
			 "	margin: 0.67em 0;	\r\n" +
			 "	display: block;\r\n" +
			 "}\r\n" +
			 "h2\r\n" +
			 "{\r\n" +
			 "    font-size: 1.5em;\r\n" +
			 "	margin: 0.75em 0;\r\n" +
			 "	font-weight: bolder;\r\n" +
			 "	display: block;\r\n" +
			 "}\r\n" +
			 "h3\r\n" +
			 "{\r\n" +
			 "    font-size: 1.17em;\r\n" +
			 "	margin: 0.83em 0;\r\n" +
			 "	font-weight: bolder;\r\n" +
			 "	display: block;\r\n" +
			 "}\r\n" +
			 "h4\r\n" +
			 "{\r\n" +
			 "    font-weight: bolder;\r\n" +
			 "	display: block;\r\n" +
			 "	margin: 1.12em 0;\r\n" +
			 "}\r\n" +
			 "h5\r\n" +
			 "{\r\n" +
			 "    font-weight: bolder;\r\n" +
			 "	display: block;\r\n" +
			 "	font-size: 0.83em;\r\n" +
			 "	margin: 1.5em 0;\r\n" +
			 "}\r\n" +
			 "h6\r\n" +
			 "{\r\n" +
			 "    font-weight: bolder;\r\n" +
			 "	display: block;\r\n" +
			 "	font-size:0.75em;\r\n" +
			 "	margin: 1.67em 0;\r\n" +
			 "}\r\n" +
			 "noframes\r\n" +
			 "{\r\n" +
			 "	display: block;\r\n" +
			 "}\r\n" +
			 "ol\r\n" +
			 "{\r\n" +
			 "    padding-left: 40px;\r\n" +
			 "    padding:0 0 0 40px;\r\n" +
			 "	display: block;\r\n" +
			 "	/*margin: 1.12em 0;*/\r\n" +
			 "	list-style-type: decimal;\r\n" +
			 "}\r\n" +
			 "p\r\n" +
			 "{\r\n" +
			 "	display: block;\r\n" +
			 "	margin: 1.12em 0;\r\n" +
			 "}\r\n" +
			 "ul\r\n" +
			 "{\r\n" +
			 "    padding-left: 40px;\r\n" +
			 "    padding:0 0 0 40px;\r\n" +
			 "	display: block;\r\n" +
			 "    list-style-type: disc;\r\n" +
			 "	/*margin: 1.12em 0;*/\r\n" +
			 "}\r\n" +
			 "center\r\n" +
			 "{\r\n" +
			 "	display: block;\r\n" +
			 "	text-align: center;\r\n" +
			 "}\r\n" +
			 "dir\r\n" +
			 "{\r\n" +
			 "    padding-left: 40px;\r\n" +
			 "    margin: 1.12em 0;\r\n" +
			 "	display: block;\r\n" +
			 "}\r\n" +
			 "hr\r\n" +
			 "{\r\n" +
			 "    /*border: 1px inset;*/\r\n" +
			 "    border: solid 1px gray;\r\n" +
			 "	display: block;\r\n" +
			 "	margin: 10px 0px;\r\n" +
			 "}\r\n" +
			 "menu\r\n" +
			 "{\r\n" +
			 "    padding-left: 40px;\r\n" +
			 "    margin: 1.12em 0;\r\n" +
			 "	display: block;\r\n" +
			 "}\r\n" +
			 "pre\r\n" +
			 "{\r\n" +
			 "    font-family: Courier New;\r\n" +
			 "    font-size: 0.87em;\r\n" +
			 "	white-space: pre;\r\n" +
			 "	display: block;\r\n" +
			 "}\r\n" +
			 "xmp\r\n" +
			 "{\r\n" +
			 "	font-family: Courier New;\r\n" +
			 "    font-size: 0.87em;\r\n" +
			 "	white-space: pre;\r\n" +
			 "	display: block;\r\n" +
			 "}\r\n" +
			 "plaintext\r\n" +
			 "{\r\n" +
			 "	font-family: Courier New;\r\n" +
			 "    font-size: 0.87em;\r\n" +
			 "	white-space: pre;\r\n" +
			 "	display: block;\r\n" +
			 "}\r\n" +
			 "span\r\n" +
			 "{\r\n" +
			 "	display: inline;\r\n" +
			 "}\r\n" +
			 "li\r\n" +
			 "{\r\n" +
			 "	display: list-item;\r\n" +
			 "    padding:0 0 0 10pt;\r\n" +
			 "}\r\n" +
			 "head\r\n" +
			 "{\r\n" +
			 "	display: none;\r\n" +
			 "}\r\n" +
			 "table\r\n" +
			 "{\r\n" +
			 "    display: block;\r\n" +
			 "	background-position: top left;\r\n" +
			 "	width: auto;\r\n" +
			 "	height: auto;\r\n" +
			 "    border-spacing: 2px;\r\n" +
			 "	display: table;\r\n" +
			 "    border-style: outset;\r\n" +
			 "    border-color: black;\r\n" +
			 "    border-width: 0px;\r\n" +
			 "}\r\n" +
			 "td, th\r\n" +
			 "{\r\n" +
			 "	display: table-cell;\r\n" +
			 "	border-style: inset;\r\n" +
			 "    border-width: 0px;\r\n" +
			 "    vertical-align: middle;\r\n" +
			 "	vertical-align: inherit;\r\n" +
			 "}\r\n" +
			 "th\r\n" +
			 "{\r\n" +
			 "	font-weight: bolder;\r\n" +
			 "	text-align: center;\r\n" +
			 "}\r\n" +
			 "tr\r\n" +
			 "{\r\n" +
			 "    display: block;\r\n" +
			 "	background-position: top left;\r\n" +
			 "	width: auto;\r\n" +
			 "	height: auto;\r\n" +
			 "    vertical-align: inherit;\r\n" +
			 "    /*border-style:solid;*/\r\n" +
			 "	display: table-row;\r\n" +
			 "}\r\n" +
			 "thead\r\n" +
			 "{\r\n" +
			 "    display: block;\r\n" +
			 "	background-position: top left;\r\n" +
			 "	width: auto;\r\n" +
			 "	height: auto;\r\n" +
			 "    vertical-align: middle;\r\n" +
			 "    border: solid 0px black;\r\n" +
			 "	display: table-header-group;\r\n" +
			 "}\r\n" +
			 "tbody\r\n" +
			 "{\r\n" +
			 "    display: block;\r\n" +
			 "	background-position: top left;\r\n" +
			 "	width: auto;\r\n" +
			 "	height: auto;\r\n" +
			 "	border-style:solid;\r\n" +
			 "    vertical-align: middle;\r\n" +
			 "	display: table-row-group;\r\n" +
			 "}\r\n" +
			 "tfoot\r\n" +
			 "{\r\n" +
			 "    display: block;\r\n" +
			 "	background-position: top left;\r\n" +
			 "	width: auto;\r\n" +
			 "	height: auto;\r\n" +
			 "    vertical-align: middle;\r\n" +
			 "    border-style:solid;\r\n" +
			 "	display: table-footer-group;\r\n" +
			 "}\r\n" +
			 "col\r\n" +
			 "{\r\n" +
			 "	display: table-column;\r\n" +
			 "}\r\n" +
			 "colgroup\r\n" +
			 "{\r\n" +
			 "	display: table-column-group;\r\n" +
			 "}\r\n" +
			 "caption\r\n" +
			 "{\r\n" +
			 "	display: table-caption;\r\n" +
			 "	text-align: center;\r\n" +
			 "}\r\n" +
			 "b\r\n" +
			 "{\r\n" +
			 "	font-weight: bolder;\r\n" +
			 "	display:inline;\r\n" +
			 "}\r\n" +
			 "strong\r\n" +
			 "{\r\n" +
			 "	font-weight: bolder;\r\n" +
			 "	display: inline;\r\n" +
			 "}\r\n" +
			 "i\r\n" +
			 "{\r\n" +
			 "	font-style: italic;\r\n" +
			 "	display:inline;\r\n" +
			 "}\r\n" +
			 "cite\r\n" +
			 "{\r\n" +
			 "	font-style: italic;\r\n" +
			 "	display:inline;\r\n" +
			 "}\r\n" +
			 "img\r\n" +
			 "{\r\n" +
			 "    display:inline-block;\r\n" +
			 "}\r\n" +
			 "em\r\n" +
			 "{\r\n" +
			 "	font-style: italic;\r\n" +
			 "	display: inline;\r\n" +
			 "}\r\n" +
			 "iframe\r\n" +
			 "{\r\n" +
			 "    display:inline;\r\n" +
			 "}\r\n" +
			 "var\r\n" +
			 "{\r\n" +
			 "	font-style: italic;\r\n" +
			 "	display: inline;\r\n" +
			 "}\r\n" +
			 "tt\r\n" +
			 "{\r\n" +
			 "    font-family: monospace;\r\n" +
			 "    font-size: 0.87em;\r\n" +
			 "	display:inline;\r\n" +
			 "}\r\n" +
			 "code\r\n" +
			 "{\r\n" +
			 "    font-family: monospace;\r\n" +
			 "    font-size: 0.87em;\r\n" +
			 "    display:inline;\r\n" +
			 "}\r\n" +
			 "q\r\n" +
			 "{\r\n" +
			 "    display:inline;\r\n" +
			 "}\r\n" +
			 "label\r\n" +
			 "{\r\n" +
			 "    display:inline;\r\n" +
			 "}\r\n" +
			 "object\r\n" +
			 "{\r\n" +
			 "    display:inline;\r\n" +
			 "}\r\n" +
			 "kbd\r\n" +
			 "{\r\n" +
			 "    font-family: monospace;\r\n" +
			 "    display:inline;\r\n" +
			 "    font-size: 0.87em;\r\n" +
			 "}\r\n" +
			 "samp\r\n" +
			 "{\r\n" +
			 "    font-family: monospace;\r\n" +
			 "    font-size: 0.87em;\r\n" +
			 "    display:inline;\r\n" +
			 "}\r\n" +
			 "button\r\n" +
			 "{\r\n" +
			 "    display:inline;\r\n" +
			 "	font-style: italic;\r\n" +
			 "}\r\n" +
			 "textarea\r\n" +
			 "{\r\n" +
			 "	font-style: italic;\r\n" +
			 "}\r\n" +
			 "input\r\n" +
			 "{\r\n" +
			 "	display: inline-block;\r\n" +
			 "}\r\n" +
			 "select\r\n" +
			 "{\r\n" +
			 "	display: inline-block;\r\n" +
			 "}\r\n" +
			 "big\r\n" +
			 "{\r\n" +
			 "    font-size: larger;\r\n" +
			 "	/*font-size: 1.333333em;*/\r\n" +
			 "	display:inline;\r\n" +
			 "}\r\n" +
			 "small\r\n" +
			 "{\r\n" +
			 "	font-size: smaller;\r\n" +
			 "	display:inline;\r\n" +
			 "}\r\n" +
			 "s\r\n" +
			 "{\r\n" +
			 "	text-decoration: line-through;\r\n" +
			 "	display: inline;\r\n" +
			 "}\r\n" +
			 "strike\r\n" +
			 "{\r\n" +
			 "	text-decoration: line-through;\r\n" +
			 "	display:inline;\r\n" +
			 "}\r\n" +
			 "del\r\n" +
			 "{\r\n" +
			 "    display:inline;\r\n" +
			 "	text-decoration: line-through;\r\n" +
			 "}\r\n" +
			 "ol ul\r\n" +
			 "{\r\n" +
			 "	margin-top: 0;\r\n" +
			 "	margin-bottom: 0;\r\n" +
			 "}\r\n" +
			 "ul ol\r\n" +
			 "{\r\n" +
			 "	margin-top: 0;\r\n" +
			 "	margin-bottom: 0;\r\n" +
			 "}\r\n" +
			 "ul ul\r\n" +
			 "{\r\n" +
			 "	margin-top: 0;\r\n" +
			 "	margin-bottom: 0;\r\n" +
			 "}\r\n" +
			 "ol ol\r\n" +
			 "{\r\n" +
			 "	margin-top: 0;\r\n" +
			 "	margin-bottom: 0;\r\n" +
			 "}\r\n" +
			 "u\r\n" +
			 "{\r\n" +
			 "	text-decoration: underline;\r\n" +
			 "	display: inline;\r\n" +
			 "}\r\n" +
			 "ins\r\n" +
			 "{\r\n" +
			 "    display:inline;\r\n" +
			 "	text-decoration: underline;\r\n" +
			 "}\r\n" +
			 "font\r\n" +
			 "{\r\n" +
			 "	display:inline;\r\n" +
			 "}\r\n" +
			 "sub\r\n" +
			 "{\r\n" +
			 "	font-size: 0.83em;\r\n" +
			 "	vertical-align: sub;\r\n" +
			 "	display:inline;\r\n" +
			 "}\r\n" +
			 "sup\r\n" +
			 "{\r\n" +
			 "	font-size: 0.83em;\r\n" +
			 "	vertical-align: super;\r\n" +
			 "	display:inline;\r\n" +
			 "}\r\n" +
			 "option\r\n" +
			 "{\r\n" +
			 "	display:inline;\r\n" +
			 "}\r\n" +
			 "select\r\n" +
			 "{\r\n" +
			 "	display:inline;\r\n" +
			 "}\r\n" +
			 "checkbox\r\n" +
			 "{\r\n" +
			 "	display:inline;\r\n" +
			 "}\r\n" +
			 "textarea\r\n" +
			 "{\r\n" +
			 "  	display:inline;\r\n" +
			 "}";
}
