/*
 * Collects one Property per child element named "property", compared ignoring case, in document
 * order; other children, including whitespace text, are skipped.
 */
package ebp;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Properties extends EBPObject {
	public ArrayList<Property> property = new ArrayList<Property>();

	public Properties(Node n) {
		// childnodes
		NodeList nl = n.getChildNodes();
		for( int i = 0; i < nl.getLength(); i++ ) {
			Node nc = nl.item(i);
			if(nc.getNodeName().equalsIgnoreCase("property")) {
				property.add(new Property(nc));
			}
		}
	}
}
