/*
 * Reads integer x and y attributes from a node; a missing or non-numeric one becomes
 * Integer.MIN_VALUE.
 */
package ebp;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class BreakPoint extends EBPObject {
	//	<node x="162" y="003"/>
	public int x = 162;
	public int y = 3;
	
	public BreakPoint(Node e) {
		NamedNodeMap nnm = e.getAttributes();
		
		x = getAttributeInteger(nnm, "x");
		y = getAttributeInteger(nnm, "y");
	}
}
