/*
 * Builds a portal node from a DOM element: portalId and the x, y position are read as integer
 * attributes, and each child element named "signals" becomes a PortalNodeSignals entry.
 */
package ebp;

import java.util.ArrayList;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PortalNode extends EBPObject {
    public int portalId = 3;
    public int x = 0;
    public int y = 0;
    
    public ArrayList<PortalNodeSignals> portalNodeSignals = new ArrayList<PortalNodeSignals>();
    
    public PortalNode (Node item) {
        NamedNodeMap attributes = item.getAttributes();
        portalId            = this.getAttributeInteger(attributes,"portalId");
        x                   = this.getAttributeInteger(attributes,"x");
        y                   = this.getAttributeInteger(attributes,"y"); 
        
        NodeList nodes = item.getChildNodes();
        // Children are scanned in document order, so the list order follows the XML. Two signals
        // elements give two entries, and none leaves the list empty.
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            
            if (node.getNodeName().equalsIgnoreCase("signals")){
                portalNodeSignals.add(new PortalNodeSignals(node));
            }
        }
        
        
    }
    
    
    
}
