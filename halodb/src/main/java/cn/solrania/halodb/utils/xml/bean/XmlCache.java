/*
 * Pairs a dom4j Document with a map of named values; setters return this for chaining.
 */
package cn.solrania.halodb.utils.xml.bean;

import java.util.HashMap;
import java.util.Map;

import org.dom4j.Document;

@SuppressWarnings("unused")
public class XmlCache {

	private Document doc;
	private Map<String, Object> valueMap;

	public Document getDoc() {
		return doc;
	}

	public XmlCache setDoc(Document doc) {
		this.doc = doc;
		return this;
	}

	public Map<String, Object> getValueMap() {
		// The map is created lazily on first read, so the getter never returns null, even after
		// setValueMap(null).
		if (null == valueMap)
			valueMap = new HashMap<String, Object>();
		return valueMap;
	}

	public XmlCache setValueMap(Map<String, Object> valueMap) {
		this.valueMap = valueMap;
		return this;
	}

}
