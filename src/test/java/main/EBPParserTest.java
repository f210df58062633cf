/*
 * Drives EBPParser on small project files from the test resources and checks the four table models
 * it fills: units, components, alerts and memory. Parser and object manager are reached through
 * getInstance, and the recursion tests read the project that the manager holds after the last
 * parse. Cells hold markup; the helpers compare the text without tags and check the colour
 * separately.
 */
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
import ebp.Schema;

public class EBPParserTest {
	/**
	 * Colour styles looked for in a row's markup; in these tests ORANGE marks the repeated alerts,
	 * the duplicate components and the overlapping memory values.
	 */
	static final String ORANGE = "color: #E17000";
	static final String GREEN = "color: #00aa00";
	static final String BLACK = "color: #000000";

	/**
	 * Loads a file from the test classpath root; going through toURI decodes escaped characters
	 * such as spaces, and a missing resource fails with a NullPointerException.
	 */
	static File resource(String name) throws Exception {
		return new File(EBPParserTest.class.getResource("/" + name).toURI());
	}

	/** Parses as the program does and returns the units, components, alerts and memory models. */
	static DefaultTableModel[] parse(File in, File out, String searchText) {
		// Column counts 6, 5, 6 and 3 match the tables the program itself creates, so rows are
		// built as the program builds them.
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
		// Worked example: cells "Name:", "Cabin Module" and four nulls give "Name:|Cabin Module";
		// empty strings still count, so "1", four "" and "Cabin Light" give "1|||||Cabin Light"; a
		// null first cell followed by "x" gives "|x".
		StringBuilder sb = new StringBuilder();
		for(int c = 0; c < m.getColumnCount(); c++) {
			if(m.getValueAt(r, c) != null) {
				sb.append(c > 0 ? "|" : "").append(m.getValueAt(r, c));
			}
		}
		return sb.toString();
	}

	/** The row's text without its markup, and the colour that the markup gives it. */
	static void assertRow(DefaultTableModel m, int r, String colour, String text) {
		// The regex drops every <...> tag, so "<b>7</b>|x" compares as "7|x"; the expected text
		// doubles as the failure message in the colour check.
		assertEquals(text, row(m, r).replaceAll("<[^>]*>", ""));
		assertTrue(text, row(m, r).contains(colour));
	}

	@Test
	public void unitsAreSortedWithChannelsDecodedFromTheirComponents() throws Exception {
		// Rows 0 and 1 come before the first unit block; row 9 starts the Main Module block and
		// row 14 is its first channel.
		DefaultTableModel units = parse(resource("project.ebp"), null, "")[0];
		assertEquals("Name:|Cabin Module", row(units, 2));
		assertEquals("1|||||Cabin Light", row(units, 7));
		assertEquals("Name:|Main Module", row(units, 9));
		assertEquals("Bus Id:|3", row(units, 10));
		// Channel 2 shows an empty fifth cell between its decoded settings and its component name.
		assertEquals("1|output|digital output +|normal|25|Bilge Pump", row(units, 14));
		assertEquals("2|input|digital input|closes to minus||Bilge Switch", row(units, 15));
		assertEquals(18, units.getRowCount());
	}

	@Test
	public void componentsAreSortedAndColoured() throws Exception {
		DefaultTableModel components = parse(resource("project.ebp"), null, "")[1];
		assertEquals(10, components.getRowCount());
		// Components are ordered by pgn first, so 65014 precedes 127501, then as in RulesTest;
		// rows 7 and 8 are identical and both orange.
		assertRow(components, 3, BLACK, "J1939 AC PGN(65014)|5|||Engine Room");
		assertRow(components, 4, BLACK, "Binary Switch(127501)|3|0|1|Engine Room");
		assertRow(components, 5, GREEN, "Binary Switch(127501)|3|0|2|Engine Room");
		assertRow(components, 6, GREEN, "Binary Switch(127501)|3|0|4|Engine Room");
		assertRow(components, 7, ORANGE, "Fluid Level(127505)|3|0|fuel|Engine Room");
		assertRow(components, 8, ORANGE, "Fluid Level(127505)|3|0|fuel|Engine Room");
	}

	@Test
	public void alertsShowNamesAndFirstLanguageWithDuplicatesColoured() throws Exception {
		DefaultTableModel alerts = parse(resource("project.ebp"), null, "")[2];
		// Alert 7 appears twice with different types and both rows are orange, while alert 3, with
		// empty text cells, stays black.
		assertRow(alerts, 3, BLACK, "3|Technical|Unknown|||Deck");
		assertRow(alerts, 4, ORANGE, "7|Technical|Alarm|High water|Bilge|Deck");
		assertRow(alerts, 5, ORANGE, "7|Navigational|Warning|||Deck");
	}

	@Test
	public void memoryValuesShowTypeAndLocationWithOverlapsColoured() throws Exception {
		DefaultTableModel memory = parse(resource("project.ebp"), null, "")[3];
		// The 8-bit value at 0 covers bits 0 to 7 and so contains the 1-bit value at 4, making
		// both orange; the 16-bit value at 16 starts past both and stays black.
		assertRow(memory, 3, ORANGE, "UByte (8 Bit)|0|Deck");
		assertRow(memory, 4, ORANGE, "Bit (1 Bit)|4|Deck");
		assertRow(memory, 5, BLACK, "UWord (16 Bit)|16|Deck");
	}

	@Test
	public void searchTextKeepsOnlyMatchingUnitsAndChannels() throws Exception {
		// The search text is in capitals with a trailing space, yet still matches "Bilge Pump";
		// units without a match drop out, leaving 10 rows instead of 18.
		DefaultTableModel units = parse(resource("project.ebp"), null, "PUMP ")[0];
		assertEquals("Name:|Main Module", row(units, 2));
		assertEquals("1|output|digital output +|normal|25|Bilge Pump", row(units, 7));
		assertEquals(10, units.getRowCount());
	}

	@Test
	public void resetForgetsThePreviousFilesMasterModule() throws Exception {
		// After reset, the second file's Binary Switch has an empty second cell, where
		// project.ebp's components show 3.
		parse(resource("project.ebp"), null, "");
		EBPParser.getInstance().reset();
		DefaultTableModel components = parse(resource("nomaster.ebp"), null, "")[1];
		assertRow(components, 3, BLACK, "Binary Switch(127501)||0|1|Cabin");
	}

	@Test
	public void aMissingOrBrokenInputFileLeavesTheTablesEmpty() throws Exception {
		// A file cut off after its opening tags cannot be parsed; like a missing file it must
		// produce no rows in any table and throw nothing.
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
		// The parse leaves its project in EBPObjectManager, which is read back on the next line.
		parse(resource("recursion.ebp"), null, "");
		Project p = EBPObjectManager.getInstance().getProject();
		Schema engineRoom = p.schemas.get(0).schemas.get(0);
		// The first call's result is not checked; the assertion uses a second call made 100 ms
		// later.
		EBPParser.getInstance().recursive(p, engineRoom, 3, 0, 0);
		Thread.sleep(100);
		// The nameless node 1 has the index of the Cabin Module's id, and is passed through.
		assertEquals(new HashSet<String>(Arrays.asList("Bilge Pump", "Main Module")), EBPParser.getInstance().recursive(p, engineRoom, 3, 0, 0));
	}

	@Test
	public void recursiveNamesALaterSchemasNodesFromThatSchema() throws Exception {
		parse(resource("recursion.ebp"), null, "");
		Project p = EBPObjectManager.getInstance().getProject();
		// Called on the second schema of the first group, the names come from that schema: only
		// Cabin Module.
		assertEquals(new HashSet<String>(Arrays.asList("Cabin Module")), EBPParser.getInstance().recursive(p, p.schemas.get(0).schemas.get(1), 1, 0, 0));
	}
}
