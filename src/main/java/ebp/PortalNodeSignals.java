/*
 * Wraps each child named "signal", in any letter case, as a PortalNodeSignal, in document order;
 * the list stays empty when no child matches.
 */
package ebp;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PortalNodeSignals extends EBPObject {
	public ArrayList<PortalNodeSignal> portalNodeSignal = new ArrayList<PortalNodeSignal>();

	public PortalNodeSignals(Node n) {
		// childnodes
		NodeList nl = n.getChildNodes();
		for( int i = 0; i < nl.getLength(); i++ ) {
			Node nc = nl.item(i);
			if(nc.getNodeName().equalsIgnoreCase("signal")) {
				portalNodeSignal.add(new PortalNodeSignal(nc));
			}
		}
	}
}
