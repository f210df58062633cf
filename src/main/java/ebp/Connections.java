/*
 * Collects a Connection for each child named "connection", ignoring letter case and keeping
 * document order; any other child, text nodes included, is skipped.
 */
package ebp;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Connections extends EBPObject {
	public ArrayList<Connection> connection = new ArrayList<Connection>();

	public Connections(Node n) {
		// childnodes
		NodeList nl = n.getChildNodes();
		for( int i = 0; i < nl.getLength(); i++ ) {
			Node nc = nl.item(i);
			if(nc.getNodeName().equalsIgnoreCase("connection")) {
				connection.add(new Connection(nc));
			}
		}
	}
}
