/*
 * Base class whose helpers read XML attributes and numbered properties with fallbacks instead of
 * exceptions: missing text gives "", missing or bad numbers Integer.MIN_VALUE, a missing direction
 * Direction.NONE.
 */
package ebp;

import java.util.ArrayList;

import org.w3c.dom.NamedNodeMap;

import other.Direction;

public class EBPObject {

	protected String getAttributeString(NamedNodeMap nnm, String key) {
		String value = "";
		try {
			// getNamedItem returns null for an absent attribute, so the NullPointerException
			// caught below is the missing-attribute path.
			value = nnm.getNamedItem(key).getNodeValue();
		} catch (NullPointerException exn) {
			// geen waarde afhandeling
		} catch (Exception ex) {
			System.err.println("getAttributeString:Exception parsing [" + nnm.getNamedItem(key).getNodeValue() + "]");
		}
		return value;
	}

	protected int getAttributeInteger(NamedNodeMap nnm, String key) {
		int value = Integer.MIN_VALUE;
		try {
			// parseInt accepts decimal only, so "0x40" or " 12" falls back to Integer.MIN_VALUE.
			value = Integer.parseInt(nnm.getNamedItem(key).getNodeValue());
		} catch (NumberFormatException exn) {
			// NA afhandeling
		} catch (NullPointerException exn) {
			// default afhandeling
		} catch (Exception ex) {
			System.err.println("getAttributeInteger:Exception parsing [" + nnm.getNamedItem(key).getNodeValue() + "]");
		}
		return value;
	}

	protected Direction getAttributeDirection(NamedNodeMap nnm, String key) {
		Direction value = Direction.NONE;
		try {
			value = Direction.fromString(nnm.getNamedItem(key).getNodeValue());
		} catch (NullPointerException exn) {
			// geen waarde afhandeling
		} catch (Exception ex) {
			System.err.println("getAttributeString:Exception parsing [" + nnm.getNamedItem(key).getNodeValue() + "]");
		}
		return value;
	}
	
	protected String getPropertyString(ArrayList<Properties> properties, int id) {
		String value = "";
		// Searches every Properties group in order and returns the first property with a matching
		// id.
		for( Properties p : properties ) {
			for(Property pp : p.property) {
				if(pp.id == id)
					return pp.value;
			}
		}
		return value;
	}
	
	protected int getPropertyInteger(ArrayList<Properties> properties, int id) {
		int value = Integer.MIN_VALUE;
		try {
			for( Properties p : properties ) {
				for(Property pp : p.property) {
					// Stops at the first matching id even if its value does not parse; a later
					// duplicate is never tried.
					if(pp.id == id)
						return Integer.valueOf(pp.value);
				}
			}
		} catch(Exception e) {
			// unparsable value: fall back to Integer.MIN_VALUE
		}
		return value;
	}
	
	public void destroy() {

	}
}
