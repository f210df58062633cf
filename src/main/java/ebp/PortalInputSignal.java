/*
 * Copies one input signal's attributes from a DOM element into public fields. The constructor
 * assigns every field, so these initial values are always replaced.
 */
package ebp;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class PortalInputSignal extends EBPObject {
    public int id = 3;
    public String name = "New Signal";
    public String shortForm = "";
    public String defaultValue = "0";
    public String dataType = "UWordType";
    public String isHidden = "false";
    public String ExpressionString = "";
    
    public PortalInputSignal (Node item) {
        NamedNodeMap attributes = item.getAttributes();
        // Only id is read as an integer, while defaultValue and isHidden are kept as the strings
        // the attribute getter returns.
        id = this.getAttributeInteger(attributes,"id");
        name = this.getAttributeString(attributes,"name");
        shortForm = this.getAttributeString(attributes,"shortForm");
        defaultValue = this.getAttributeString(attributes,"defaultValue");
        dataType = this.getAttributeString(attributes,"dataType");
        isHidden = this.getAttributeString(attributes,"isHidden");     
        ExpressionString = this.getAttributeString(attributes,"ExpressionString");
    }
    
}
