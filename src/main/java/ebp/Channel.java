/*
 * Builds a channel from an XML node: the constructor reads seven attributes, wraps each
 * hardwareSupport child in a HardwareSupport, then calls parse to turn the numeric setting ids
 * into readable text. parse must come last because it switches on the ids just read. The four
 * s-prefixed strings start as ":unknown:" and are either replaced by a label or get the unmatched
 * number appended, so the result is never empty.
 */
package ebp;

import java.util.ArrayList;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import other.Direction;

public class Channel extends EBPObject {
	//	<channel number="1" name="Kanal 1" direction="NONE" inMainChannelSettingId="1" inChannelSettingId="2101" outMainChannelSettingId="18" outChannelSettingId="1538">
	public int number  = 1;
	/**
	 * Every field default here is overwritten in the constructor; a missing or non-numeric
	 * attribute leaves Integer.MIN_VALUE, not these values.
	 */
	public String name = "Kanal 1";
	public Direction direction = Direction.NONE;
	public int inMainChannelSettingId = 1;
	public int inChannelSettingId = 0;
	public int outMainChannelSettingId = -1;
	public int outChannelSettingId = -1;
	
	public ArrayList<HardwareSupport> hardwareSupport = new ArrayList<HardwareSupport>();

	/**
	 * Text forms filled by parse; an unmatched id yields ":unknown:" plus the number, for example
	 * main id 5 gives ":unknown:5".
	 */
	public String sInMainChannelSettingId  = ":unknown:";
	public String sInChannelSettingId = ":unknown:";
	public String sOutMainChannelSettingId = ":unknown:";
	public String sOutChannelSettingId = ":unknown:";
	
	public Channel(Node e) {
		NamedNodeMap nnm = e.getAttributes();

		number = getAttributeInteger(nnm, "number");
		name = getAttributeString(nnm, "name");
		direction = getAttributeDirection(nnm, "direction");
		inMainChannelSettingId = getAttributeInteger(nnm, "inMainChannelSettingId");
		inChannelSettingId = getAttributeInteger(nnm, "inChannelSettingId");
		outMainChannelSettingId = getAttributeInteger(nnm, "outMainChannelSettingId");
		outChannelSettingId = getAttributeInteger(nnm, "outChannelSettingId");
		
		// childnodes
		NodeList nl = e.getChildNodes();
		for( int i = 0; i < nl.getLength(); i++ ) {
			Node n = nl.item(i);
			// Child names match case-insensitively; text nodes and other children are skipped.
			if(n.getNodeName().equalsIgnoreCase("hardwareSupport")) {
				hardwareSupport.add(new HardwareSupport(n));
			}
		}
		parse();
	}
	
	private void parse() {
		// Ids come from decimal attributes, so the hex cases match decimal text:
		// inMainChannelSettingId "57" equals 0x39, and with inChannelSettingId 2 the labels become
		// "digital input" and "closes to plus".
		switch(inMainChannelSettingId) {
		case 0x01:
			sInMainChannelSettingId  = "digital input";
			// For main id 0x01 every sub-id, including a missing one, maps to "standard".
			switch(inChannelSettingId) {
			case 0:
			default:
				sInChannelSettingId = "standard";
				break;
			}
			break;
		case 0x36:
			sInMainChannelSettingId  = "window wiper feedback";
			switch(inChannelSettingId) {
			case 1:
				sInChannelSettingId = "closes to minus in parking";
				break;
			case 2:
				sInChannelSettingId = "open in parking";
				break;
			default:
				// Appends to the initial ":unknown:", so sub-id 9 gives ":unknown:9".
				sInChannelSettingId += inChannelSettingId;
				break;
			}
			break;
		// Both 0x01 and 0x39 are labelled "digital input"; only the sub-id text tells them apart.
		case 0x39:
			sInMainChannelSettingId  = "digital input";
			switch(inChannelSettingId ) {
			case 0x01:
				sInChannelSettingId = "closes to minus";
				break;
			case 0x02:
				sInChannelSettingId = "closes to plus";
				break;
			case 0x04:
				sInChannelSettingId = "closes to common";
				break;
			case 0x06:
				sInChannelSettingId = "closes to plus weak pulldown";
				break;
			case 0x07:
				sInChannelSettingId = "measure input frequency";
				break;
			default:
				sInChannelSettingId += inChannelSettingId;
				break;
			}
			break;
		case 0x40:
			sInMainChannelSettingId  = "analog input";
			switch(inChannelSettingId ) {
			case 1:
				sInChannelSettingId  = "voltage signal";
				break;
			case 2:
				sInChannelSettingId  = "4-20 mA";
				break;
			case 4:
				sInChannelSettingId  = "0-1500 Ohm";
				break;
			case 5:
				sInChannelSettingId  = "multiswitch";
				break;
			case 6:
				sInChannelSettingId  = "firealarm (constant power)";
				break;
			case 7:
				sInChannelSettingId  = "multiswitch (68Ohm +/- 1%)";
				break;
			case 8:
				sInChannelSettingId  = "dual fixed multiswitch";
				break;
			case 9:
				sInChannelSettingId  = "temp sensor ohm";
				break;
			default:
				sInChannelSettingId += inChannelSettingId;
				break;
			}
			break;
		default:
			// A missing main id appends Integer.MIN_VALUE, giving ":unknown:-2147483648"; the
			// sub-id text then stays ":unknown:" since no inner switch runs.
			sInMainChannelSettingId  += inMainChannelSettingId;
			break;
		}
		// The output side follows the same scheme, independently of the input side, so a channel
		// can have both sides labelled.
		switch(outMainChannelSettingId ) {
		case 0x01:
			sOutMainChannelSettingId  = "digital output";
			switch(outChannelSettingId ) {
			case 0:
			default:
				sOutChannelSettingId = "standard";
				break;
			}
			break;
		// Unlike 0x34, 0x35 and 0x41, which accept sub-id 0, cases 0x30 and 0x31 start at 1, so
		// sub-id 0 there becomes ":unknown:0".
		case 0x30:			
			sOutMainChannelSettingId  = "digital output +";
			switch(outChannelSettingId ) {
			case 0x01:
				sOutChannelSettingId = "normal";
				break;
			case 0x02:
				sOutChannelSettingId = "open load detection";
				break;
			case 0x03:
				sOutChannelSettingId = "open load detection at turn on";
				break;
			
			default:
				sOutChannelSettingId += outChannelSettingId;
				break;
			}
			break;
		case 0x31:
			sOutMainChannelSettingId  = "digital output -";
			switch(outChannelSettingId ) {
			case 0x01:
				sOutChannelSettingId = "normal";
				break;
			default:
				sOutChannelSettingId += outChannelSettingId;
				break;
			}
			break;
		case 0x34:
			sOutMainChannelSettingId  = "commonline";
			switch(outChannelSettingId ) {
			case 0x00:
				sOutChannelSettingId = "normal";
				break;
			default:
				sOutChannelSettingId += outChannelSettingId;
				break;
			}
			break;
		case 0x35:
			sOutMainChannelSettingId  = "half bridge output +/-";
			switch(outChannelSettingId ) {
			case 0x00:
				sOutChannelSettingId = "normal half bridge";
				break;
			default:
				sOutChannelSettingId += outChannelSettingId;
				break;
			}
			break;
		case 0x37:
			sOutMainChannelSettingId  = "window wiper";
			switch(outChannelSettingId ) {
			case 0x01:
				sOutChannelSettingId = "connection #1 with diode";
				break;
			case 0x02:
				sOutChannelSettingId = "connection #1 no diode";
				break;
			case 0x03:
				sOutChannelSettingId = "connection #2 with diode";
				break;
			case 0x04:
				sOutChannelSettingId = "connection #2 no diode";
				break;
			default:
				sOutChannelSettingId += outChannelSettingId;
				break;
			}
			break;
		case 0x41:
			sOutMainChannelSettingId  = "signal drive (max 50mA)";
			switch(outChannelSettingId ) {
			case 0x00:
				sOutChannelSettingId = "positive drive";
				break;
			case 0x01:
				sOutChannelSettingId = "negative drive";
				break;
			default:
				sOutChannelSettingId += outChannelSettingId;
				break;
			}
			break;
		default:
			// Example: outMainChannelSettingId 18 is not a listed case and becomes ":unknown:18".
			sOutMainChannelSettingId  += outMainChannelSettingId;
			break;
		}
		
	}
}
