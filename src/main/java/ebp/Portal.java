/*
 * Builds a portal from a DOM element: the id and name come from its attributes, and each child
 * named "signals" becomes a PortalSignals entry, in document order.
 */
package ebp;

import java.util.ArrayList;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Portal extends EBPObject {
    public int id = 3;
    public String name = "";
   
    public ArrayList<PortalSignals> portalSignals = new ArrayList<PortalSignals>();
    
    public Portal (Node item) {
        NamedNodeMap attributes = item.getAttributes();
        id              = this.getAttributeInteger(attributes,"id");
        name            = this.getAttributeString(attributes,"name");
        
        NodeList nodes = item.getChildNodes();
        // Names match without regard to case, and text children such as whitespace are named
        // "#text", so they are skipped.
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            
            if (node.getNodeName().equalsIgnoreCase("signals")){
                portalSignals.add(new PortalSignals(node));
            }
        }
        
        
    }
}
