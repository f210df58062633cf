/*
 * Builds one Unit per child named "unit", matched without regard to case, in document order;
 * everything else is skipped.
 */
package ebp;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Units extends EBPObject {
	public ArrayList<Unit> unit = new ArrayList<Unit>();

	public Units(Node n) {
		// childnodes
		NodeList nl = n.getChildNodes();
		for( int i = 0; i < nl.getLength(); i++ ) {
			Node nc = nl.item(i);
			if(nc.getNodeName().equalsIgnoreCase("unit")) {
				unit.add(new Unit(nc));
			}
		}
	}
}
