/*
 * Builds a memory stored value component from an XML node: attributes and properties children are
 * read first, then parse maps property 0 to a type name and bit width and property 1 to
 * memoryLocation.
 */
package ebp;

import java.util.ArrayList;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ComponentMemoryStoredValue extends EBPObject {
	//	<componentMemoryStoredValue componentId="2304" componentRevision="2" id="0" x="0" y="0">
	public int componentId = 2304;
	public String componentRevision = "2";
	public int id = 0;
	public int x = 0;
	public int y = 0;
	public ArrayList<Properties> properties = new ArrayList<Properties>();
	
	public String naam = "Memory Stored Value";
	public String memoryType = "Bit (1 Bit)";
	public int memoryLocation = 0;
	public int memoryBits = 1;
	
	public ComponentMemoryStoredValue(Node e) {
		NamedNodeMap nnm = e.getAttributes();

		componentId = getAttributeInteger(nnm, "componentId");
		componentRevision = getAttributeString(nnm, "componentRevision");
		x = getAttributeInteger(nnm, "x");
		y = getAttributeInteger(nnm, "y");
		id = getAttributeInteger(nnm, "id");
		
		// childnodes
		NodeList nl = e.getChildNodes();
		for( int i = 0; i < nl.getLength(); i++ ) {
			Node n = nl.item(i);
			if(n.getNodeName().equalsIgnoreCase("properties")) {
				properties.add(new Properties(n));
			}
		}
		parse();
	}
	
	// property 0: memory type, property 1: memory location
	private void parse() {
		int p0;
		// Only componentId 2304 is handled; any other id keeps the field defaults, and Components
		// creates this class only for 2304.
		switch(componentId) {
		case 2304:
			naam = "Memory Stored Value";
			p0 = getPropertyInteger(properties, 0);		// memorytype
			// Code to width: 0 is 1 bit, 1 is 8, 2 is 16, 3 is 32; anything else, including a
			// missing property, is "unknown" with width 1.
			switch(p0) {
			case 0:
				memoryType = "Bit (1 Bit)";
				memoryBits = 1;
				break;
			case 1:
				memoryType = "UByte (8 Bit)";
				memoryBits = 8;
				break;
			case 2:
				memoryType = "UWord (16 Bit)";
				memoryBits = 16;
				break;
			case 3:
				memoryType = "UDWord (32 Bit)";
				memoryBits = 32;
				break;
			default:
				memoryType = "unknown";
				memoryBits = 1;
				break;
			}
			// Integer.MIN_VALUE when property 1 is missing or not a number.
			memoryLocation = getPropertyInteger(properties, 1);
			break;
		}
	}
}
