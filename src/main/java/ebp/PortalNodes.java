/*
 * Builds a PortalNode for every child named "portalNode", matched case-insensitively and kept in
 * document order; text and other child nodes are dropped.
 */
package ebp;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PortalNodes extends EBPObject {
	public ArrayList<PortalNode> portalNode = new ArrayList<PortalNode>();

	public PortalNodes(Node n) {
		// childnodes
		NodeList nl = n.getChildNodes();
		for( int i = 0; i < nl.getLength(); i++ ) {
			Node nc = nl.item(i);
			if(nc.getNodeName().equalsIgnoreCase("portalNode")) {
				portalNode.add(new PortalNode(nc));
			}
		}
	}
}
