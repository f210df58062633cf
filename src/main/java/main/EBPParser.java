/*
 * Loads an XML project file into a DOM with external entities and external DTD loading switched
 * off. It passes the DOM to EBPObjectManager to build the Project model, then turns that model
 * into four output collections: units with their channels, named NMEA 2000 components, alerts and
 * memory stored values. Each collection is stored on the OutputManager singleton, which prints it
 * to a table and to an optional text writer. masterModuleBusId is found during the unit pass and
 * read by the component pass, so the passes must run in that order. recursive() walks a schema's
 * connection graph, using portal nodes to jump across, with limits on depth and time.
 */
package main;

import ebp.Channel;
import ebp.Component;
import ebp.ComponentMemoryStoredValue;
import ebp.ComponentNMEA2000Alert;
import ebp.Components;
import ebp.Connection;
import ebp.Connections;
import ebp.EBPObjectManager;
import ebp.PortalNode;
import ebp.PortalNodeSignal;
import ebp.PortalNodes;
import ebp.Project;
import ebp.Properties;
import ebp.Property;
import ebp.Schema;
import ebp.Schemas;
import ebp.Unit;
import ebp.UnitChannelGroup;
import ebp.Units;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JTable;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

import other.Direction;

import output.EmpirBusChannel;
import output.EmpirBusComponent;
import output.EmpirBusComponents;
import output.EmpirBusMemoryStoredValue;
import output.EmpirBusMemoryStoredValues;
import output.EmpirBusNMEA2000Alert;
import output.EmpirBusNMEA2000Alerts;
import output.EmpirBusUnit;
import output.EmpirBusUnits;
import output.OutputManager;

public class EBPParser {
	/**
	 * Created on the first getInstance call; the constructor is private, so every caller shares
	 * one instance and its masterModuleBusId.
	 */
	private static EBPParser _instance = null;

	/**
	 * Set by loadEBPFile; stays null after a failed load.
	 */
	private Document doc;
	/**
	 * Null when no output file is given or opening it failed; the print methods receive it as is.
	 */
	private PrintWriter out;

	public static EBPParser getInstance() {
		if(_instance == null) {
			_instance = new EBPParser();
		}
		return _instance;
	}
	/**
	 * Stays -1 until parseUnitOverview finds a master unit; parse does not clear it, so a value
	 * carries over to the next file unless reset() is called.
	 */
	private int masterModuleBusId = -1;
	/**
	 * recursive() returns an empty set once its incremented depth exceeds this, so a walk nests at
	 * most 16 levels.
	 */
	private static final int maxdepth = 16;
	/**
	 * Time budget in milliseconds for recursive(), measured from start, which is reset when a walk
	 * begins.
	 */
	private static final int maxtime = 80;

	private EBPParser() {
	}
	
	/**
	 * Does nothing when loading fails; a failure to open fileOut is only printed, and processing
	 * continues with out left null.
	 */
	public void parse(File fileIn, File fileOut, JTable jTableUnits, JTable jTableComponents, JTable jTableNMEA2000Alerts, JTable jTableMemoryStoredValues, String searchText) {
		this.out = null;

		if(loadEBPFile(fileIn)) {
			if(fileOut != null) {
				try {
					out = new PrintWriter(fileOut);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			try {
				// Must run before parseDocument, whose getProject call reads the model built here.
				EBPObjectManager.getInstance().parseEBPFile(doc);

				parseDocument();
				OutputManager.getInstance().printEmpirBusUnits(jTableUnits, out, searchText);
				OutputManager.getInstance().printEmpirBusNMEA2000Components(jTableComponents, out);
				OutputManager.getInstance().printEmpirBusNMEA2000Alerts(jTableNMEA2000Alerts, out);
				OutputManager.getInstance().printEmpirBusMemoryStoredValues(jTableMemoryStoredValues, out);
			} finally {
				// The writer is closed only when an output file was requested, even if building or
				// printing threw.
				if(fileOut != null) {
					try { out.close(); } catch(Exception e) {}
				}
			}
		}
	}
	/**
	 * Returns true only when parsing succeeded; on any failure doc stays null and false is
	 * returned.
	 */
	public boolean loadEBPFile(File f) {
		doc = null;
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// If the factory does not support a feature, the exception is swallowed and parsing goes
		// on with that feature at its default.
		try {
			// don't resolve external entities or external DTDs
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch(ParserConfigurationException pce) {
		}
		try {
			try {
				DocumentBuilder builder = factory.newDocumentBuilder();
				doc = builder.parse(f);
				return true;
			}
			catch(FileNotFoundException fnfe){
				System.out.println("usage: \r\nebp2doc <in.ebp> <out.txt>");
				System.err.println("Het systeem kan het opgegeven input bestand niet vinden");
				return false;
			}
			catch(Exception ex){
				ex.printStackTrace();
				return false;
			}
		} catch(Throwable e) {
			return false;
		}
	}

	/**
	 * Units go first because they set masterModuleBusId, which parseN2KComponentList uses.
	 */
	private void parseDocument() {
		Project p = EBPObjectManager.getInstance().getProject();
		parseUnitOverview(p);
		parseN2KComponentList(p);
		parseN2KAlerts(p);
		parseMemoryStoredValues(p);
	}
	/**
	 * Makes one EmpirBusUnit per unit across all Units lists. Only unit types 20, 1, 16 and 4 get
	 * channels, types 100 and 101 set masterModuleBusId directly, and every other unit is added
	 * without channels.
	 */
	private void parseUnitOverview(Project p) {

		EmpirBusUnits empirBusUnits = new EmpirBusUnits();

		for(Units units : p.units) {
			for(Unit unit : units.unit) {
				EmpirBusUnit empirBusUnit = new EmpirBusUnit();
				empirBusUnit.name = unit.name;
				empirBusUnit.serial = unit.serial;
				empirBusUnit.busId = unit.id;

				if(unit.unitTypeId == 20 || unit.unitTypeId == 1 || unit.unitTypeId == 16 || unit.unitTypeId == 4) {
					// Looks in the first properties list only; the first property with id 0x2
					// stops the search, and a value of "2" marks this unit as master.
					for(Property prop : unit.properties.get(0).property) {
						if(prop.id == 0x2) {
							if(prop.value.equals("2")) {
								masterModuleBusId = unit.id;
							}
							break;
						}
					}
					int unitTypeId = unit.unitTypeId;

					// Types 20, 16 and 4 read only the first channel group; type 1 takes the else
					// branch and reads every group.
					if(unitTypeId == 20 || unitTypeId == 16 || unitTypeId == 4) {
						UnitChannelGroup unitChannelGroup = unit.unitChannelGroup.get(0);
						for(Channel channel : unitChannelGroup.channel) {
							EmpirBusChannel empirBusChannel = new EmpirBusChannel();
							empirBusChannel.nr = channel.number;
							empirBusChannel.name = channel.name;

							// The unit id goes above the low byte and the zero-based channel
							// number into the low byte, to match Component.channelId. For example,
							// unit 3, channel 5 gives 3*256+4 = 772.
							int combiId = unit.id * 0x100 + (channel.number - 1);

							// Stays NONE when the lookup throws or no component matches; type,
							// subtype and fuse are then left unset.
							Direction direction = Direction.NONE;
							try {
								direction = getDirectionFromComponents(p, combiId);
							} catch(Exception ex) {
								ex.printStackTrace();
							}

							// Inputs take the sIn settings, outputs the sOut settings plus a fuse
							// size, and any other direction takes neither.
							if(direction == Direction.INPUT) {
								empirBusChannel.type = channel.sInMainChannelSettingId;
								empirBusChannel.subtype = channel.sInChannelSettingId;
							} else if(direction == Direction.OUTPUT) {
								empirBusChannel.type = channel.sOutMainChannelSettingId;
								empirBusChannel.subtype = channel.sOutChannelSettingId;

								try {
									empirBusChannel.fuse = getFuseSizeFromComponents(p, combiId);
								} catch(Exception ex) {
									ex.printStackTrace();
								}
							}
							empirBusChannel.direction = direction;

							empirBusUnit.empirBusChannel.add(empirBusChannel);
						}
					}
					else {
						// Same mapping as above, done for the channels of every group.
						for(UnitChannelGroup unitChannelGroup : unit.unitChannelGroup) {
							for(Channel channel : unitChannelGroup.channel) {
								EmpirBusChannel empirBusChannel = new EmpirBusChannel();
								empirBusChannel.nr = channel.number;
								empirBusChannel.name = channel.name;

								int combiId = unit.id * 0x100 + (channel.number - 1);

								Direction direction = Direction.NONE;
								try {
									direction = getDirectionFromComponents(p, combiId);
								} catch(Exception ex) {
									ex.printStackTrace();
								}

								if(direction == Direction.INPUT) {
									empirBusChannel.type = channel.sInMainChannelSettingId;
									empirBusChannel.subtype = channel.sInChannelSettingId;
								} else if(direction == Direction.OUTPUT) {
									empirBusChannel.type = channel.sOutMainChannelSettingId;
									empirBusChannel.subtype = channel.sOutChannelSettingId;

									try {
										empirBusChannel.fuse = getFuseSizeFromComponents(p, combiId);
									} catch(Exception ex) {
										ex.printStackTrace();
									}
								}
								empirBusChannel.direction = direction;

								empirBusUnit.empirBusChannel.add(empirBusChannel);
							}
						}
					}
				} else if (unit.unitTypeId == 101 || unit.unitTypeId == 100) {
					masterModuleBusId = unit.id;
				}
				empirBusUnits.empirBusUnit.add(empirBusUnit);
			}
		}

		OutputManager.getInstance().empirBusUnits = empirBusUnits;
	}
	/**
	 * Uses only the first Schemas list. Schemas without a components list are skipped, and
	 * components with an empty name are left out.
	 */
	private void parseN2KComponentList(Project p) {
		EmpirBusComponents empirBusComponents = new EmpirBusComponents();

		Schemas schemas = p.schemas.get(0);

		for(Schema schema : schemas.schemas) {
			String tabName = schema.getName();
			if( ! (schema.components.size() > 0) ) {
				continue;
			}
			Components components = schema.components.get(0);
			if(components == null) {
				continue;
			}

			// Overwritten for each schema, so it ends as the count of the last schema processed,
			// unnamed components included.
			empirBusComponents.nrComponents = components.component.size();
			for(Component component : components.component) {
				if (!component.naam.isEmpty()) {
					EmpirBusComponent empirBusComponent = new EmpirBusComponent();
					empirBusComponent.pgnName = component.naam;
					empirBusComponent.tabName = tabName;
					empirBusComponent.pgnNumber = component.pgn;
					// A device of -1 is replaced by the master's bus id, which is itself -1 if no
					// master was found.
					empirBusComponent.device = (component.device == -1) ? masterModuleBusId : component.device;
					empirBusComponent.instance = component.pgnInstance;
					empirBusComponent.id = component.pgnId;
					empirBusComponent.n2kDirection = component.n2kDirection;
					empirBusComponents.empirBusComponent.add(empirBusComponent);
				}
			}
		}

		OutputManager.getInstance().empirBusComponents = empirBusComponents;
	}
	/**
	 * Copies every alert of every schema with components, turning the numeric type and category
	 * codes into labels; unmapped codes become "Unknown".
	 */
	private void parseN2KAlerts(Project p) {
		EmpirBusNMEA2000Alerts empirBusNMEA2000Alerts = new EmpirBusNMEA2000Alerts();

		Schemas schemas = p.schemas.get(0);

		for(Schema schema : schemas.schemas) {
			String tabName = schema.getName();
			if( ! (schema.components.size() > 0) ) {
				continue;
			}
			Components components = schema.components.get(0);
			if(components == null) {
				continue;
			}

			for(ComponentNMEA2000Alert componentNMEA2000Alert : components.componentNMEA2000Alert) {
				EmpirBusNMEA2000Alert empirbusNMEA2000Alert = new EmpirBusNMEA2000Alert();
				empirbusNMEA2000Alert.alertID = componentNMEA2000Alert.alertID;
				switch (componentNMEA2000Alert.alertType) {
				case 1: empirbusNMEA2000Alert.alertType = "Emergency";
							   break;
				case 2: empirbusNMEA2000Alert.alertType = "Alarm";
							   break;
				case 5: empirbusNMEA2000Alert.alertType = "Warning";
							   break;
				case 8: empirbusNMEA2000Alert.alertType = "Caution";
							   break;
				default : empirbusNMEA2000Alert.alertType = "Unknown";
							  break;
				}
				switch (componentNMEA2000Alert.alertCategory) {
				case 0:	 empirbusNMEA2000Alert.alertCategory = "Navigational";
							  break;
				case 1:  empirbusNMEA2000Alert.alertCategory = "Technical";
				break;
				default : empirbusNMEA2000Alert.alertCategory = "Unknown";
				break;
				}
				// Only the first language entry of the description and the location is kept.
				empirbusNMEA2000Alert.langDescription1 = componentNMEA2000Alert.langDesc[0];
				empirbusNMEA2000Alert.langLocation1 = componentNMEA2000Alert.langLocation[0];
				empirbusNMEA2000Alert.tabName = tabName;
				empirBusNMEA2000Alerts.empirBusNMEA2000Alert.add(empirbusNMEA2000Alert);
			}
		}
		OutputManager.getInstance().empirBusNMEA2000Alerts = empirBusNMEA2000Alerts;
	}
	/**
	 * Copies the memory type, location and bits of each stored value, tagged with the name of the
	 * schema it came from.
	 */
	private void parseMemoryStoredValues(Project p) {
		EmpirBusMemoryStoredValues empirBusMemoryStoredValues = new EmpirBusMemoryStoredValues();

		Schemas schemas = p.schemas.get(0);

		for(Schema schema : schemas.schemas) {
			String tabName = schema.getName();
			if( ! (schema.components.size() > 0) ) {
				continue;
			}
			Components components = schema.components.get(0);
			if(components == null) {
				continue;
			}

			for(ComponentMemoryStoredValue componentMemoryStoredValue : components.componentMemoryStoredValue) {
				EmpirBusMemoryStoredValue empirBusMemoryStoredValue = new EmpirBusMemoryStoredValue();
				empirBusMemoryStoredValue.memoryType = componentMemoryStoredValue.memoryType;
				empirBusMemoryStoredValue.memoryLocation = componentMemoryStoredValue.memoryLocation;
				empirBusMemoryStoredValue.memoryBits = componentMemoryStoredValue.memoryBits;
				empirBusMemoryStoredValue.tabName = tabName;
				empirBusMemoryStoredValues.empirBusMemoryStoredValue.add(empirBusMemoryStoredValue);
			}
		}
		OutputManager.getInstance().empirBusMemoryStoredValues = empirBusMemoryStoredValues;
	}


	/**
	 * Returns the direction of the first component, in schema order, whose channelId equals
	 * combiId, or NONE if none matches.
	 */
	private Direction getDirectionFromComponents(Project p, int combiId) throws Exception {
		Schemas schemas = p.schemas.get(0);

		for(Schema schema : schemas.schemas) {
			if( ! (schema.components.size() > 0) ) {
				continue;
			}
			Components components = schema.components.get(0);

			for(Component component : components.component) {
				// Integer.MIN_VALUE marks a component that has no channel.
				if(component.channelId != Integer.MIN_VALUE) {
					if(component.channelId == combiId) {
						return component.direction;
					}
				}
			}
		}
		return Direction.NONE;
	}

	/**
	 * Finds the first component whose channelId equals combiId and reads its property 0x4, divided
	 * by 10 with integer division; for example "155" gives 15, and a result of 20 becomes 18.
	 * Returns -1 if no component matches, or if the matching one lacks that property, because
	 * break ends the search at the first match.
	 */
	private int getFuseSizeFromComponents(Project p, int combiId) throws Exception {
		Schemas schemas = p.schemas.get(0);

		for(Schema schema : schemas.schemas) {
			Components components = schema.components.get(0);

			for(Component component : components.component) {
				if(component.channelId != Integer.MIN_VALUE) {
					if(component.channelId == combiId) {
						Properties properties = component.properties.get(0);

						for(Property prop : properties.property) {
							if(prop.id == 0x4) {
								// A non-numeric value throws NumberFormatException, which the
								// caller catches, leaving the fuse unset.
								int fuse = Integer.valueOf(prop.value) / 0xa;
								if(fuse == 20) {
									fuse = 18;
								}
								return fuse;
							}
						}
						break;
					}
				}
			}
		}
		return -1;
	}

	/**
	 * Static and shared by every nested call, so one time budget covers a whole walk.
	 */
	private static long start = System.currentTimeMillis();
	/**
	 * Collects names reachable from nodeIx over the schema's connections. dir 0 allows either way,
	 * and the first step fixes it: 1 follows start to end, -1 follows end to start. Indices below the
	 * schema's component count are components. Higher ones are portal nodes offset by that count.
	 * A component with a name ends that branch; one without a name is passed through.
	 */
	public Set<String> recursive(Project p, Schema schema, int nodeIx, int dir, int depth) {
		Set<String> set = new HashSet<String>();

		// A walk begins with depth 0, so its time budget starts now.
		if(depth == 0)
			start = System.currentTimeMillis();
		// Incremented before the check: a walk started with depth 0 is at level 1 here, and a call
		// arriving at 16 becomes 17 and returns empty.
		depth += 1;
		
		if(depth > maxdepth)
			return set;
		
		Connections connections = schema.connections.get(0);

		for(Connection connection : connections.connection) {
			
			// Checked for each connection; after 80 ms the names found so far are returned, and
			// the partial sets pass up through every level.
			long now = System.currentTimeMillis();
			if( now - maxtime > start) {
				return set;
			}

			// -1 means this connection does not touch nodeIx in an allowed direction.
			int toCheckNodeIx = -1;
			int localDir = dir;

			// When dir is 0, the first matching connection fixes the direction only for its own
			// branch through localDir; other connections of the same node are still tried both
			// ways.
			if(connection.startNodeIx == nodeIx && dir >= 0) { // A -> B: we hebben A en zoeken B
				toCheckNodeIx = connection.endNodeIx;
				if(dir == 0)
					localDir = 1;
			}
			else if(connection.endNodeIx == nodeIx && dir <= 0) { // B -> A: we hebben nog steeds A, daarom zoeken we vanaf hier B
				toCheckNodeIx = connection.startNodeIx;
				if(dir == 0)
					localDir = -1;
			}

			if(toCheckNodeIx != -1) {
				// Node indices below this count are components, and those at or above it are
				// portal nodes.
				int componentSize= schema.components.get(0).component.size();
				boolean done = false;
				if(toCheckNodeIx < componentSize) {
					String name = getNameByNodeIx(p, schema, toCheckNodeIx);
					// A component without a name leaves done false, so the walk continues from it
					// below.
					if(name == null) {
						// volgende stap
					}
					else {
						// gevonden!
						done = true;
						set.add(name);
					}
				}
				else {
					// BRUG!
					// Als bij de recursive search een brug (portalNode) wordt gevonden, dan worden via
					// getPortalOppositSides de overkanten bepaald, van waaruit de recursive search verder gaat.
					int portalNodeIx = toCheckNodeIx - componentSize;
					p.portals.get(0);
					ArrayList<Integer> arrayIx = getPortalOppositSides(schema, portalNodeIx);

					for(int oppositIx : arrayIx) {
						// If no opposite side is found, done stays false and the walk continues
						// from the portal node index itself.
						done = true;
						toCheckNodeIx = oppositIx + componentSize;
						Set<String> recursiveSet = recursive(p, schema, toCheckNodeIx, localDir, depth);
						for(String name : recursiveSet) {
							set.add(name);
						}
					}
				}
				if(!done) {
					Set<String> recursiveSet = recursive(p, schema, toCheckNodeIx, localDir, depth);
					for(String name : recursiveSet) {
						set.add(name);
					}
				}
			}
		}

		return set;
	}
	/**
	 * Gives the unit name when the component has a unitId. Otherwise gives the channel name
	 * decoded from its channelId. Returns null if nodeIx is outside the schema's component list.
	 */
	public String getNameByNodeIx(Project p, Schema schema, int nodeIx) {
		Components components = schema.components.get(0);
		if(nodeIx < 0 || nodeIx >= components.component.size())
			return null;
		Component component = components.component.get(nodeIx);

		// Integer.MIN_VALUE means the component has no unit; only the first Units list is
		// searched.
		if(component.unitId != Integer.MIN_VALUE) {
			Units units = p.units.get(0);
			for(Unit unit : units.unit) {
				if(unit.id == component.unitId) {
					return unit.name;
				}
			}
		}
		else {
			// Reverses the encoding used in parseUnitOverview: channelId 772 gives channel 4 and
			// unit 3, and channel 4 becomes the one-based channel 5.
			int channelNumber = component.channelId % 0x100;
			int unitId = (component.channelId - channelNumber) / 0x100;
			channelNumber += 1;

			Units units = p.units.get(0);
			for(Unit unit : units.unit) {
				if(unit.id == unitId) {
					for(UnitChannelGroup unitChannelGroup : unit.unitChannelGroup) {
						for(Channel channel : unitChannelGroup.channel) {
							if(channel.number == channelNumber) {
								return channel.name;
							}
						}
					}
				}
			}
		}
		// Null also when no unit or channel matches, and recursive() then passes through this
		// component.
		return null;
	}

	/**
	 * For each signal of the given portal node, the wanted type is the opposite one (OUTPUT looks
	 * for INPUT, and INPUT for OUTPUT). It collects the list position of every portal node with
	 * the same portalId that has a signal of that type with the same infoIx. An out-of-range index
	 * gives an empty list.
	 */
	private ArrayList<Integer> getPortalOppositSides(Schema schema, int nodeIx) {
		ArrayList<Integer> ret = new ArrayList<Integer>();
		
		PortalNodes portalNodes = schema.portalNodes.get(0);
		if(nodeIx < 0 || nodeIx >= portalNodes.portalNode.size()) {
			return ret;
		}
		PortalNode portalNode1 = portalNodes.portalNode.get(nodeIx);
		int search4PortalId = portalNode1.portalId;
		// Not reset for each signal, so a signal of another type keeps the type wanted by the
		// signal before it.
		Direction search4NodeType = Direction.NONE;

		for(PortalNodeSignal theSignal1 : portalNode1.portalNodeSignals.get(0).portalNodeSignal ){ // De signals
			if(theSignal1 != null) {
				if(theSignal1.type == Direction.OUTPUT) {
					search4NodeType = Direction.INPUT;
				}
				else if(theSignal1.type == Direction.INPUT) {
					search4NodeType = Direction.OUTPUT;
				}
			}
			// Skipped only while no INPUT or OUTPUT signal has been seen yet.
			if(search4NodeType == Direction.NONE || search4NodeType == Direction.BOTH) {
				continue;
			}

			// Counts every portal node, matching or not, so the results are positions in the list
			// that recursive() offsets by the component count.
			int index = 0;
			for(PortalNode portalNode : portalNodes.portalNode) {
				if(portalNode.portalId == search4PortalId) {
					for(PortalNodeSignal theSignal : portalNode.portalNodeSignals.get(0).portalNodeSignal) {
						if(theSignal != null && theSignal.type == search4NodeType && theSignal.infoIx == theSignal1.infoIx) {
							ret.add(index);
						}
					}
				}
				index += 1;
			}
		}
		return ret;
	}

	/**
	 * Clears the collections held by OutputManager and the master id, so that data from a previous
	 * file does not carry over.
	 */
	public void reset() {
		OutputManager.getInstance().reset();
		masterModuleBusId = -1;
	}
}
