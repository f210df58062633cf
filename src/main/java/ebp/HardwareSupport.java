/*
 * Builds one HardwareType per child element named "hardwareType", compared without regard to case,
 * in document order; every other child node is ignored.
 */
package ebp;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class HardwareSupport extends EBPObject {
	public ArrayList<HardwareType> hardwareType = new ArrayList<HardwareType>();

	public HardwareSupport(Node n) {
		// childnodes
		NodeList nl = n.getChildNodes();
		for( int i = 0; i < nl.getLength(); i++ ) {
			Node nc = nl.item(i);
			if(nc.getNodeName().equalsIgnoreCase("hardwareType")) {
				hardwareType.add(new HardwareType(nc));
			}
		}
	}
}
