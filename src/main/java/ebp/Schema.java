/*
 * Builds a schema from a DOM element: id, sortIndex and name come from attributes, and children
 * named "components", "connections" and "portalNodes" are wrapped into Components, Connections and
 * PortalNodes objects, kept in document order.
 */
package ebp;

import java.util.ArrayList;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Schema extends EBPObject{
    public int id = 1;
    public int sortIndex = 0;
    public String name = "";
    
    public ArrayList<Components> components = new ArrayList<Components>();
    public ArrayList<Connections> connections =new ArrayList<Connections>();
    public ArrayList<PortalNodes> portalNodes = new ArrayList<PortalNodes>();
    
    
    public Schema (Node item) {
        NamedNodeMap attributes = item.getAttributes();
        id           = this.getAttributeInteger(attributes,"id");
        sortIndex    = this.getAttributeInteger(attributes,"sortIndex");
        name         = this.getAttributeString(attributes,"name");
        
        NodeList nodes = item.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            
            // The else-if chain sends each child to at most one list. Matching ignores case, so
            // "PORTALNODES" also counts, and unmatched children are dropped.
            if (node.getNodeName().equalsIgnoreCase("components")){
                components.add(new Components(node));
            } else if (node.getNodeName().equalsIgnoreCase("connections")) {
                connections.add(new Connections(node));
            } else if (node.getNodeName().equalsIgnoreCase("portalNodes")) {
                portalNodes.add(new PortalNodes(node));
            }
        }
    }
    
    /**
     * Returns the name that the constructor read from the element's name attribute.
     */
    public String getName() {
        return name;
    }
    
}
