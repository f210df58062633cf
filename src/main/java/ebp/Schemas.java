/*
 * Creates a Schema for each direct child named "schema", in any case, in document order; only
 * direct children are looked at here.
 */
package ebp;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Schemas extends EBPObject {
	public ArrayList<Schema> schemas = new ArrayList<Schema>();

	public Schemas(Node n) {
		// childnodes
		NodeList nl = n.getChildNodes();
		for( int i = 0; i < nl.getLength(); i++ ) {
			Node nc = nl.item(i);
			if(nc.getNodeName().equalsIgnoreCase("schema")) {
				schemas.add(new Schema(nc));
			}
		}
	}
}
