package com.aspose.email;

import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.RegexHelper;
import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.text.StringBuilderWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * Extracts OLE objects from a property storage.
 */
class OleObjectExtractor implements OleFormatExtractor {

	private String fileName;

	/**
	 * Gets the regex pattern of ms office file name.
	 */
	public String getOfficeFileRegex() {
		return "\\\\(.*?)\\.(ppt|pptx|doc|docx|xls|xlsx)";
	}

	private String stripNulls(String value) {
		StringBuilderWriter sb = new StringBuilderWriter(100);
		for (int i = 0; i < value.length(); i++) {
			char ch = value.charAt(i);
			if (ch != 0) {
				sb.append(ch);
			}
		}
		return sb.toString();
	}

	/**
	 * Looks for the OlePres000 entry and takes the office file name from its
	 * text. Returns null when that entry exists but holds no usable name.
	 * 
	 * @param obj
	 *            - The current node.
	 * @param children
	 *            - The All children.
	 * @param storage
	 *            - The storage where descendants searching.
	 * @return string fileName
	 */
	public String findFileName(MapiStorageNode obj, MapiNodeCollection children, PropertyStorage storage) {
		for (MapiStorageNode node : (Iterable<MapiStorageNode>) children) {
			if (StringArrayUtil.compare(node.getName(), "\u0002OlePres000", true) == 0) {
				Stream s = storage.getStream(node.getName());
				long size = Math.max(0L, Math.min(node.getSize(), s.getLength()));
				byte[] buf = new byte[(int) size];
				s.seek(0, 0); //SeekOrigin.Begin
				s.read(buf, 0, buf.length);
				String tmp = CodePage.getEncoding().getString(buf);
				if (tmp != null && tmp.length() > 0) {
					tmp = stripNulls(tmp);
				}
				Match m = RegexHelper.matches(tmp, getOfficeFileRegex());
				if (m.getCount() > 0 && m.get(0).getValue() != null && m.get(0).getValue().length() > 0) {
					String[] str = StringArrayUtil.split(m.get(0).getValue(), pathSeparator);
					if (str != null && Array.<String>boxing(str).getLength() > 0)
						return str[Array.<String>boxing(str).getLength() - 1];
					return null;
				}
				return null;
			}
		}

		return getFileName();
	}

	/**
	 * Extracts the OLE Object content.
	 * 
	 * @param obj
	 *            - The current node.
	 * @param children
	 *            - The All children.
	 * @param storage
	 *            - The storage where descendants searching.
	 */
	public byte[] extractContent(MapiStorageNode obj, MapiNodeCollection children, PropertyStorage storage) {
		fileName = findFileName(obj, children, storage);

		StructuredStorage tmp = new StructuredStorage(storage);
		MemoryStream ms = new MemoryStream();
		try {
			tmp.save(ms);
			return ms.toArray();
		} finally {
			if (ms != null)
				ms.dispose();
		}
	}

	/**
	 * Returns the format of the stream.
	 */
	public OleDocumentFormat getFormat() {
		return OleDocumentFormat.getUnknown();
	}

	/**
	 * Gets the file name found during the last extraction.
	 * 
	 * @return string
	 */
	public String getFileName() {
		return this.fileName;
	}

	public void setFileName(String value) {
		this.fileName = value;
	}

	/**
	 * Separator used to split the matched path.
	 */
	static char[] pathSeparator = new char[] { '\\' };

}
