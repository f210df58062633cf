/*
 * Builds a unit from a DOM element: id, serial and unitTypeId are read as integer attributes and
 * name as a string. Children named "hardwareSupport", "unitChannelGroup" and "properties" become
 * HardwareSupport, UnitChannelGroup and Properties entries.
 */
package ebp;

import java.util.ArrayList;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Unit extends EBPObject {
    /**
     * These initial values are always replaced by the constructor's attribute reads.
     */
    public int id = 113;
    public int serial = 634816;
    public String name = "Master Module MCU (207)";
    public int unitTypeId = 101;
    
    public ArrayList<HardwareSupport> hardwareSupport = new ArrayList<HardwareSupport>();
    public ArrayList<UnitChannelGroup> unitChannelGroup =  new ArrayList<UnitChannelGroup>();
    public ArrayList<Properties> properties = new ArrayList<Properties>();
    
    public Unit (Node item) {
        NamedNodeMap attributes = item.getAttributes();
        id           = this.getAttributeInteger(attributes,"id");
        serial    = this.getAttributeInteger(attributes,"serial");
        name         = this.getAttributeString(attributes,"name");
        unitTypeId = this.getAttributeInteger(attributes,"unitTypeId");
        
        NodeList nodes = item.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            
            // Each child lands in at most one list, chosen by a name match that ignores case. A
            // unit with two unitChannelGroup elements gets two entries, in document order.
            if (node.getNodeName().equalsIgnoreCase("hardwareSupport")){
                hardwareSupport.add(new HardwareSupport(node));
            }
            else if (node.getNodeName().equalsIgnoreCase("unitChannelGroup")){
                unitChannelGroup.add(new UnitChannelGroup(node));
            }
            else if (node.getNodeName().equalsIgnoreCase("properties")){
                properties.add(new Properties(node));
            }
        }
       
    }
}
