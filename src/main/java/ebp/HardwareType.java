/*
 * Reads a hardware type's integer id and its isSupported flag, kept as text and "" when absent.
 */
package ebp;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class HardwareType extends EBPObject {
	//	<hardwareType id="31" isSupported="true"/>
	public int id = 31;
	public String isSupported = "true";
	
	public HardwareType(Node e) {
		NamedNodeMap nnm = e.getAttributes();

		id = getAttributeInteger(nnm, "id");
		isSupported = getAttributeString(nnm, "isSupported");
	}
}
