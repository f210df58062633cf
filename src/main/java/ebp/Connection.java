/*
 * Reads a connection's start and end node indexes and signal ids from an XML node, and wraps each
 * breakPoints child in a BreakPoints entry in document order.
 */
package ebp;

import java.util.ArrayList;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Connection extends EBPObject {
	//	<connection startNodeIx="0" endNodeIx="29" startSignalId="8" endSignalId="0">
	public int startNodeIx = 0;
	public int endNodeIx = 29;
	public int startSignalId = 8;
	public int endSignalId = 0;
	
	public ArrayList<BreakPoints> breakPoints = new ArrayList<BreakPoints>();
	
	public Connection(Node e) {
		NamedNodeMap nnm = e.getAttributes();

		// A missing or non-numeric attribute gives Integer.MIN_VALUE, replacing the field default.
		startNodeIx = getAttributeInteger(nnm, "startNodeIx");
		endNodeIx = getAttributeInteger(nnm, "endNodeIx");
		startSignalId = getAttributeInteger(nnm, "startSignalId");
		endSignalId = getAttributeInteger(nnm, "endSignalId");

		// childnodes
		NodeList nl = e.getChildNodes();
		for( int i = 0; i < nl.getLength(); i++ ) {
			Node n = nl.item(i);
			if(n.getNodeName().equalsIgnoreCase("breakPoints")) {
				breakPoints.add(new BreakPoints(n));
			}
		}
	}
}
