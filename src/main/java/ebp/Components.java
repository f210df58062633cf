/*
 * Sorts the component children of an XML node into three lists by their componentId attribute:
 * 1292 and 2304 get their dedicated classes, and every other id, including a missing one, becomes
 * a general Component.
 */
package ebp;

import java.util.ArrayList;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Components extends EBPObject {
	public ArrayList<Component> component = new ArrayList<Component>();
	public ArrayList<ComponentMemoryStoredValue> componentMemoryStoredValue = new ArrayList<ComponentMemoryStoredValue>();
	public ArrayList<ComponentNMEA2000Alert> componentNMEA2000Alert = new ArrayList<ComponentNMEA2000Alert>();
	
	public Components(Node n) {
		// childnodes
		NodeList nl = n.getChildNodes();

		for( int i = 0; i < nl.getLength(); i++ ) {
			Node nc = nl.item(i);
			// Names match case-insensitively and other children, such as whitespace text, are
			// skipped; each list keeps document order, but order across lists is lost.
			if(nc.getNodeName().equalsIgnoreCase("component")) {
				
				NamedNodeMap nnm = nc.getAttributes();
				int componentId = getAttributeInteger(nnm, "componentId");
				switch(componentId) {
				case 1292:	// nmea2000 alert
					componentNMEA2000Alert.add(new ComponentNMEA2000Alert(nc));
					break;
				case 2304:    // MemoryStored value	2304
					componentMemoryStoredValue.add(new ComponentMemoryStoredValue(nc));
					break;
				default:
					component.add(new Component(nc));
					break;
				}
			}
		}
	}
}
