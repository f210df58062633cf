/*
 * Reads a portal node signal from a DOM element's attributes, with type as a Direction and infoIx
 * as an integer.
 */
package ebp;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import other.Direction;

public class PortalNodeSignal extends EBPObject {
    public Direction type = Direction.NONE;
    public int infoIx = 3;
    
    public PortalNodeSignal (Node item) {
        NamedNodeMap attributes = item.getAttributes();
        type        = this.getAttributeDirection(attributes,"type");
        infoIx      = this.getAttributeInteger(attributes,"infoIx");        
    }
}
