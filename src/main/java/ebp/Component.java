/*
 * Builds a component from a component XML node and derives display and bus-message fields from it.
 * The constructor reads position, ids and direction attributes, collects every properties child,
 * then calls parse, which switches on componentId to set naam, pgn, pgnInstance, pgnId and
 * n2kDirection from numbered properties. Each component type keeps its values under different
 * property ids, so the same field comes from different ids per case. An id with no case leaves the
 * field defaults (naam "", pgn 0, pgnInstance -1, pgnId "").
 */
package ebp;

import java.util.ArrayList;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import other.Direction;
import other.N2kDirection;

public class Component extends EBPObject {
	//	<component unitId="4" componentId="1283" componentRevision="3" channelId="26627" direction="NONE" x="435" y="270">
	public int componentId = 1283;
	public String componentRevision = "3";
	public int channelId = 26626;
	public Direction direction = Direction.NONE;
	public int x = 90;
	public int y = 765;
	public ArrayList<Properties> properties = new ArrayList<Properties>();
	
	public String naam = "";
	
	public int device = -1;
	
	public int pgn = 0;					// 127501 127502 127505
	public int pgnInstance = -1;
	public String pgnId = "";
	public N2kDirection n2kDirection = N2kDirection.NONE;

	/**
	 * Integer.MIN_VALUE both as default and when the attribute is missing or non-numeric.
	 */
	public int unitId = Integer.MIN_VALUE;
	
	public int fuse = -1;
	
	public Component(Node e) {
		NamedNodeMap nnm = e.getAttributes();

		this.unitId = getAttributeInteger(nnm, "unitId");

		componentId = getAttributeInteger(nnm, "componentId");
		componentRevision = getAttributeString(nnm, "componentRevision");
		channelId = getAttributeInteger(nnm, "channelId");
		direction = getAttributeDirection(nnm, "direction");
		x = getAttributeInteger(nnm, "x");
		y = getAttributeInteger(nnm, "y");
		
		// childnodes
		NodeList nl = e.getChildNodes();
		for( int i = 0; i < nl.getLength(); i++ ) {
			Node n = nl.item(i);
			if(n.getNodeName().equalsIgnoreCase("properties")) {
				properties.add(new Properties(n));
			}
		}
		// Must follow the properties loop, since parse reads only that list.
		parse();
	}
	
	private void parse() {
		int p0, p1, p2, p5;
		switch(componentId) {
		case 1281:  	// Binary Switch
			naam = "Binary Switch";
			pgn = 127501;
			p0 = getPropertyInteger(properties, 0);				// instantie
			p1 = getPropertyInteger(properties, 1);				// pgnId
			p5 = getPropertyInteger(properties, 5);				// direction
			pgnInstance = p0;
			// pgnId is the property value plus one: property 1 holding 0 gives "1"; a missing
			// property gives MIN_VALUE + 1, "-2147483647".
			pgnId = "" + (p1+1);
			n2kDirection = N2kDirection.fromInteger(p5);
			break;
		case 1282:    	// Binary Indicator
			naam = "Binary Indicator";
			pgn = 127501;
			p0 = getPropertyInteger(properties, 0);				// instantie
			p1 = getPropertyInteger(properties, 1);				// pgnId
			// Direction here comes from property 2, not property 5 as for Binary Switch.
			p5 = getPropertyInteger(properties, 2);				// direction
			pgnInstance = p0;
			pgnId = "" + (p1+1);
			n2kDirection = N2kDirection.fromInteger(p5);
			break;
		case 1283:    	// Fluid Level
			naam = "Fluid Level";
			pgn = 127505;
			p0 = getPropertyInteger(properties, 0);				// instantie
			p1 = getPropertyInteger(properties, 1);				// fluidtype
			p5 = getPropertyInteger(properties, 2);				// direction
			pgnInstance = p0;
			// Fluid type code to text, for example 2 gives "waste water"; any other value,
			// including a missing one, gives "unknown".
			switch( p1 ) {
			case 0: pgnId = "fuel"; break;
			case 1: pgnId = "fresh water"; break;
			case 2: pgnId = "waste water"; break;
			case 3: pgnId = "live well"; break;
			case 4: pgnId = "oil"; break;
			case 5: pgnId = "black water"; break;
			default: pgnId = "unknown";
			}
			n2kDirection = N2kDirection.fromInteger(p5);
			break;
		case 1285:    	// Temperature
			naam = "Temperature";
			pgn = 130312;
			p0 = getPropertyInteger(properties, 0);				// instance
			p1 = getPropertyInteger(properties, 1);				// tempselect
			p5 = getPropertyInteger(properties, 5);				// direction
			pgnInstance = p0;
			switch( p1 ) {
			case 0: pgnId = "sea"; break;
			case 1: pgnId = "outside"; break;
			case 2: pgnId = "inside"; break;
			case 3: pgnId = "engine room"; break;
			case 4: pgnId = "main cabin"; break;
			case 5: pgnId = "live well"; break;
			case 6: pgnId = "bait well"; break;
			case 7: pgnId = "refridgeration"; break;
			case 8: pgnId = "heating system"; break;
			case 9: pgnId = "dew point"; break;
			case 10: pgnId = "wind chill apparent"; break;
			case 11: pgnId = "wind chill theoretical"; break;
			case 12: pgnId = "heat index"; break;
			case 13: pgnId = "freezer"; break;
			default: pgnId = "unknown";
			}
			n2kDirection = N2kDirection.fromInteger(p5);
			break;
		case 1291:    	// Switch Control
			naam = "Switch Control";
			pgn = 127502;
			// Property order differs from the other cases: direction first, then instance, then
			// the zero-based pgnId.
			p0 = getPropertyInteger(properties, 0);		// direction
			p1 = getPropertyInteger(properties, 1);		// instantie
			p2 = getPropertyInteger(properties, 2);		// pgnId
			n2kDirection = N2kDirection.fromInteger(p0);
			pgnInstance = p1;
			pgnId = "" + (p2+1);
			break;
			
		case 1361:		// proprietary pgn
			naam = "Proprietary PGN";
			// pgnId is not set for this type and stays "".
			pgn = 0xff00;
			p0 = getPropertyInteger(properties, 0);			// direction
			p2 = getPropertyInteger(properties, 2);			// instantie
			n2kDirection = N2kDirection.fromInteger(p0);
			pgnInstance = p2;
			break;
		
		// J1939 pgns
		case 1376:		// J1939 AC
			naam = "J1939 AC PGN";
			device = getPropertyInteger(properties, 0);			// device
			// device and the message type come from properties 0 and 1; pgnInstance, pgnId and
			// n2kDirection keep their defaults.
			int msgtype = getPropertyInteger(properties, 1);
			// msgtype selects the PGN, for example 3 gives 0xfdf0; a value outside 0 to 11 leaves
			// pgn at 0.
			switch(msgtype) {
			case 0:
				pgn = 0xfdf6;	// 65014
				break;
			case 1:
				pgn = 0xfe03;	// 65027
				break;
			case 2:
				pgn = 0xfdf3;	// 65011
				break;
			case 3:
				pgn = 0xfdf0;	// 65008
				break;
			case 4:
				pgn = 0xfe00;	// 65024
				break;
			case 5:
				pgn = 0xfdfd;	// 65021
				break;
			case 6:
				pgn = 0xfdf9;	// 65017
				break;
			case 7:
				pgn = 0xfe06;	// 65030
				break;
			case 8:
				pgn = 0xfdec;	// 65004
				break;
			case 9:
				pgn = 0xfdeb;	// 65003
				break;
			case 10:
				pgn = 0xfdea;	// 65002
				break;
			case 11:
				pgn = 0xfde9;	// 65001
				break;
			}
			break;
		}
	}
}
