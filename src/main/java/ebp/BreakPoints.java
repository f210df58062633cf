/*
 * Collects a BreakPoint for each child element named "node", in any letter case, in document
 * order; text nodes and all other children are skipped.
 */
package ebp;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BreakPoints extends EBPObject {
	public ArrayList<BreakPoint> breakPoint = new ArrayList<BreakPoint>();

	public BreakPoints(Node n) {
		// childnodes
		NodeList nl = n.getChildNodes();
		for( int i = 0; i < nl.getLength(); i++ ) {
			Node nc = nl.item(i);
			if(nc.getNodeName().equalsIgnoreCase("node")) {
				breakPoint.add(new BreakPoint(nc));
			}
		}
	}
}
