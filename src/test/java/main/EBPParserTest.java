package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.HashSet;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

import ebp.EBPObjectManager;
import ebp.Project;

public class EBPParserTest {
	static final String ORANGE = "color: #E17000";
	static final String GREEN = "color: #00aa00";
	static final String BLACK = "color: #000000";

	static File resource(String name) throws Exception {
		return new File(EBPParserTest.class.getResource("/" + name).toURI());
	}

	/** Parses as the program does and returns the units, components, alerts and memory models. */
	static DefaultTableModel[] parse(File in, File out, String searchText) {
		JTable[] tables = { new JTable(new DefaultTableModel(0, 6)), new JTable(new DefaultTableModel(0, 5)),
				new JTable(new DefaultTableModel(0, 6)), new JTable(new DefaultTableModel(0, 3)) };
		EBPParser.getInstance().parse(in, out, tables[0], tables[1], tables[2], tables[3], searchText);
		DefaultTableModel[] models = new DefaultTableModel[4];
		for(int i = 0; i < 4; i++) {
			models[i] = (DefaultTableModel)tables[i].getModel();
		}
		return models;
	}

	/** The row's cells joined with "|", unset cells left out. */
	static String row(DefaultTableModel m, int r) {
		StringBuilder sb = new StringBuilder();
		for(int c = 0; c < m.getColumnCount(); c++) {
			if(m.getValueAt(r, c) != null) {
				sb.append(c > 0 ? "|" : "").append(m.getValueAt(r, c));
			}
		}
		return sb.toString();
	}

	static String text(DefaultTableModel m, int r) {
		return row(m, r).replaceAll("<[^>]*>", "");
	}

	@Test
	public void unitsAreSortedWithChannelsDecodedFromTheirComponents() throws Exception {
		DefaultTableModel units = parse(resource("project.ebp"), null, "")[0];
		assertEquals("Name:|Cabin Module", row(units, 2));
		assertEquals("1|||||Cabin Light", row(units, 7));
		assertEquals("Name:|Main Module", row(units, 9));
		assertEquals("Bus Id:|3", row(units, 10));
		assertEquals("1|output|digital output +|normal|25|Bilge Pump", row(units, 14));
		assertEquals("2|input|digital input|closes to minus||Bilge Switch", row(units, 15));
		assertEquals(18, units.getRowCount());
	}

	@Test
	public void componentsAreSortedAndColoured() throws Exception {
		DefaultTableModel components = parse(resource("project.ebp"), null, "")[1];
		assertEquals(10, components.getRowCount());
		assertEquals("J1939 AC PGN(65014)|5|||Engine Room", text(components, 3));
		assertEquals("Binary Switch(127501)|3|0|1|Engine Room", text(components, 4));
		assertTrue(row(components, 4).contains(BLACK));
		assertEquals("Binary Switch(127501)|3|0|2|Engine Room", text(components, 5));
		assertTrue(row(components, 5).contains(GREEN));
		assertEquals("Binary Switch(127501)|3|0|4|Engine Room", text(components, 6));
		assertTrue(row(components, 6).contains(GREEN));
		assertEquals("Fluid Level(127505)|3|0|fuel|Engine Room", text(components, 7));
		assertTrue(row(components, 7).contains(ORANGE));
		assertTrue(row(components, 8).contains(ORANGE));
	}

	@Test
	public void alertsShowNamesAndFirstLanguageWithDuplicatesColoured() throws Exception {
		DefaultTableModel alerts = parse(resource("project.ebp"), null, "")[2];
		assertEquals("3|Technical|Unknown|||Deck", text(alerts, 3));
		assertTrue(row(alerts, 3).contains(BLACK));
		assertEquals("7|Technical|Alarm|High water|Bilge|Deck", text(alerts, 4));
		assertTrue(row(alerts, 4).contains(ORANGE));
		assertEquals("7|Navigational|Warning|||Deck", text(alerts, 5));
		assertTrue(row(alerts, 5).contains(ORANGE));
	}

	@Test
	public void memoryValuesShowTypeAndLocationWithOverlapsColoured() throws Exception {
		DefaultTableModel memory = parse(resource("project.ebp"), null, "")[3];
		assertEquals("UByte (8 Bit)|0|Deck", text(memory, 3));
		assertTrue(row(memory, 3).contains(ORANGE));
		assertEquals("Bit (1 Bit)|4|Deck", text(memory, 4));
		assertTrue(row(memory, 4).contains(ORANGE));
		assertEquals("UWord (16 Bit)|16|Deck", text(memory, 5));
		assertTrue(row(memory, 5).contains(BLACK));
	}

	@Test
	public void searchTextKeepsOnlyMatchingUnitsAndChannels() throws Exception {
		DefaultTableModel units = parse(resource("project.ebp"), null, "PUMP ")[0];
		assertEquals("Name:|Main Module", row(units, 2));
		assertEquals("1|output|digital output +|normal|25|Bilge Pump", row(units, 7));
		assertEquals(10, units.getRowCount());
	}

	@Test
	public void aMissingOrBrokenInputFileLeavesTheTablesEmpty() throws Exception {
		File broken = File.createTempFile("broken", ".ebp");
		broken.deleteOnExit();
		FileWriter w = new FileWriter(broken);
		w.write("<project><units>");
		w.close();
		for(File in : new File[] { new File("missing.ebp"), broken }) {
			for(DefaultTableModel model : parse(in, null, "")) {
				assertEquals(in.getName(), 0, model.getRowCount());
			}
		}
	}

	@Test
	public void recursiveReachesNamesOverConnectionsAndPortalsWellAfterLoading() throws Exception {
		parse(resource("recursion.ebp"), null, "");
		Project p = EBPObjectManager.getInstance().getProject();
		EBPParser.getInstance().recursive(p, 3, 0, 0);
		Thread.sleep(100);
		assertEquals(new HashSet<String>(Arrays.asList("Bilge Pump", "Main Module")), EBPParser.getInstance().recursive(p, 3, 0, 0));
	}
}
