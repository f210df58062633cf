/*
 * Builds an NMEA2000 alert component from an XML node. The constructor reads attributes, presets
 * five language slots to -1 and empty text, collects the properties children, then calls parse,
 * which copies numbered properties into the alert fields and the slots. For componentId 1292 all
 * slots are filled whatever nrOfLanguages says.
 */
package ebp;

import java.util.ArrayList;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ComponentNMEA2000Alert extends EBPObject {
	//<componentNmea2000Alert componentId="1292" componentRevision="2" id="0" x="0" y="0">
	public int componentId = 1292;
	public String componentRevision = "2";
	public int id = 0;
	public int x = 0;
	public int y = 0;
	public ArrayList<Properties> properties = new ArrayList<Properties>();
	
	public String naam = "NMEA2000 Alert";
	
	/**
	 * Fixed slot count; all three language arrays share this length, so the slot indexes used in
	 * parse must stay below it.
	 */
	private static final int maxLang = 5;

	public int alertSymbol = -1;
	public int alertType = -1;
	public int alertCategory = -1;
	public int alertSystem = -1;
	public int alertSubsystem = -1;
	public int alertID = -1;
	public int dataSrcInstance = -1;
	public int dataSrcIndex = -1;
	public int alertPriority = -1;
	public int reactivationPeriod = -1;
	public int temporarySilence = -1;
	public int escalationPeriod = -1;
	public int escalation = -1;
	public int reactivationOfAlert = -1;
	public int alertTimerUsed = -1;
	public int nrOfLanguages = -1;
	
	public int[] langIDs  = new int[maxLang];
	public String[] langDesc  = new String[maxLang];
	public String[] langLocation = new String[maxLang];
	
	public ComponentNMEA2000Alert(Node e) {
		NamedNodeMap nnm = e.getAttributes();

		componentId = getAttributeInteger(nnm, "componentId");
		componentRevision = getAttributeString(nnm, "componentRevision");
		x = getAttributeInteger(nnm, "x");
		y = getAttributeInteger(nnm, "y");
		id = getAttributeInteger(nnm, "id");
		
		// The presets only last if componentId is not 1292, since parse otherwise overwrites every
		// slot.
		for(int i = 0; i < maxLang; i++) {
			langIDs[i] = -1;
			langDesc[i] = "";
			langLocation[i] = "";
		}
		
		// childnodes
		NodeList nl = e.getChildNodes();
		for( int i = 0; i < nl.getLength(); i++ ) {
			Node n = nl.item(i);
			if(n.getNodeName().equalsIgnoreCase("properties")) {
				properties.add(new Properties(n));
			}
		}
		parse();
	}
	
	private void parse() {
		switch(componentId) {
		case 1292:
			naam = "NMEA2000 Alert";
			// Alert fields use property ids out of order, such as symbol from 16 and type from 15;
			// a missing or non-numeric one becomes Integer.MIN_VALUE.
			alertSymbol = getPropertyInteger(properties, 16);
			alertType = getPropertyInteger(properties, 15);
			alertCategory = getPropertyInteger(properties, 1);
			alertSystem = getPropertyInteger(properties, 2);
			alertSubsystem = getPropertyInteger(properties, 3);
			alertID = getPropertyInteger(properties, 4);
			dataSrcInstance = getPropertyInteger(properties, 5);
			dataSrcIndex = getPropertyInteger(properties, 6);
			alertPriority = getPropertyInteger(properties, 7);
			reactivationPeriod = getPropertyInteger(properties, 11);
			temporarySilence = getPropertyInteger(properties, 12);
			escalationPeriod = getPropertyInteger(properties, 13);
			escalation = getPropertyInteger(properties, 14);
			reactivationOfAlert = getPropertyInteger(properties, 17);
			alertTimerUsed = getPropertyInteger(properties, 33);
			nrOfLanguages = getPropertyInteger(properties, 18);
			// Slot 0 takes its id, text and location from properties 8, 31 and 32; slots 1 to 4
			// use consecutive triples starting at 19, 22, 25 and 28, so slot 2 reads 22, 23 and
			// 24.
			langIDs[0] = getPropertyInteger(properties, 8);
			langIDs[1] = getPropertyInteger(properties, 19);
			langIDs[2] = getPropertyInteger(properties, 22);
			langIDs[3] = getPropertyInteger(properties, 25);
			langIDs[4] = getPropertyInteger(properties, 28);
			// getPropertyString returns "" for a missing id, so an absent description stays empty
			// as preset.
			langDesc[0] = getPropertyString(properties, 31);
			langDesc[1] = getPropertyString(properties, 20);
			langDesc[2] = getPropertyString(properties, 23);
			langDesc[3] = getPropertyString(properties, 26);
			langDesc[4] = getPropertyString(properties, 29);
			langLocation[0] = getPropertyString(properties, 32);
			langLocation[1] = getPropertyString(properties, 21);
			langLocation[2] = getPropertyString(properties, 24);
			langLocation[3] = getPropertyString(properties, 27);
			langLocation[4] = getPropertyString(properties, 30);
			
			break;
		}
	}}
