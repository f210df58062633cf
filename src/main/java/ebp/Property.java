/*
 * Reads one property from a DOM element, taking the id attribute as an integer and the value
 * attribute as a string.
 */
package ebp;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class Property extends EBPObject {   
    public int id = -1;
    public String value = "-1";
    
    public Property (Node item) {
        NamedNodeMap attributes = item.getAttributes();        
        id = this.getAttributeInteger(attributes,"id");      
        value = this.getAttributeString(attributes,"value");
       
    }    
    
}
