/*
 * Builds the root project from a DOM element: seven header attributes are copied, and each child
 * element named "units", "schemas" or "portals" is wrapped in the matching Units, Schemas or
 * Portals object and kept in document order.
 */
package ebp;

import java.util.ArrayList;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Project extends EBPObject{
    public String firmware = "1.0.99";
    public String fileName = "empirbus.ebp";
    public String fileFormatVersion = "2";
    public String savedAtUtc = "20-2-2014 10:04:54";
    public String studioVersion = "1.4.2.8210";
    public String netlistChecksum = "3394051691";
    public String crc32CheckSum = "2481508955";
   
    public ArrayList<Units> units = new ArrayList<Units>();
    public ArrayList<Schemas> schemas = new ArrayList<Schemas>();
    public ArrayList<Portals> portals = new ArrayList<Portals>();
    
    public Project (Node item) {
        NamedNodeMap attributes = item.getAttributes();
        // All seven header values, the two checksums included, are stored as strings, so no
        // numeric parsing or range check happens here. The defaults above are always overwritten.
        firmware                = this.getAttributeString(attributes,"firmware");
        fileName                = this.getAttributeString(attributes,"fileName");
        fileFormatVersion       = this.getAttributeString(attributes,"fileFormatVersion");
        savedAtUtc              = this.getAttributeString(attributes,"savedAtUtc");
        studioVersion           = this.getAttributeString(attributes,"studioVersion");
        netlistChecksum         = this.getAttributeString(attributes,"netlistChecksum");
        crc32CheckSum           = this.getAttributeString(attributes,"crc32CheckSum");
        
        NodeList nodes = item.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            
            // Names are compared without regard to case, and the else-if chain lets each child
            // fill at most one list. Other children, such as text nodes, are ignored.
            if (node.getNodeName().equalsIgnoreCase("units"))
                units.add(new Units(node));
            else if (node.getNodeName().equalsIgnoreCase("schemas"))
                schemas.add(new Schemas(node));
            else if (node.getNodeName().equalsIgnoreCase("portals"))
                portals.add(new Portals(node));
        }        
    }
    
}
