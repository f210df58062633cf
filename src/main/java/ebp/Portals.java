/*
 * Adds a Portal for each child named "portal", in any letter case, in document order; all other
 * child nodes are skipped.
 */
package ebp;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Portals extends EBPObject {
	public ArrayList<Portal> portal = new ArrayList<Portal>();

	public Portals(Node n) {
		// childnodes
		NodeList nl = n.getChildNodes();
		for( int i = 0; i < nl.getLength(); i++ ) {
			Node nc = nl.item(i);
			if(nc.getNodeName().equalsIgnoreCase("portal")) {
				portal.add(new Portal(nc));
			}
		}
	}
}
