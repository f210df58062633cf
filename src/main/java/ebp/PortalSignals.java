/*
 * Reads each child named "signal", in any case, into a PortalInputSignal, in document order; the
 * same tag name yields a PortalNodeSignal in PortalNodeSignals.
 */
package ebp;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PortalSignals extends EBPObject {
	public ArrayList<PortalInputSignal> portalInputSignal = new ArrayList<PortalInputSignal>();

	public PortalSignals(Node n) {
		// childnodes
		NodeList nl = n.getChildNodes();
		for( int i = 0; i < nl.getLength(); i++ ) {
			Node nc = nl.item(i);
			if(nc.getNodeName().equalsIgnoreCase("signal")) {
				portalInputSignal.add(new PortalInputSignal(nc));
			}
		}
	}
}
