/*
 * Gathers a Channel for each child named "channel", in any letter case, keeping document order;
 * other children are ignored and the list may stay empty.
 */
package ebp;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class UnitChannelGroup extends EBPObject {
	public ArrayList<Channel> channel = new ArrayList<Channel>();

	public UnitChannelGroup(Node n) {
		// childnodes
		NodeList nl = n.getChildNodes();
		for( int i = 0; i < nl.getLength(); i++ ) {
			Node nc = nl.item(i);
			if(nc.getNodeName().equalsIgnoreCase("channel")) {
				channel.add(new Channel(nc));
			}
		}
	}
}
