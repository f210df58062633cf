/*
 * Runs the program as from the command line and checks the text report, then checks that the last
 * used folder is saved as a serialized settings object. Both tests touch real files: a temporary
 * report and the file that EBP_SETTINGS_FILE names.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.nio.file.Files;

import org.junit.Test;

public class EBP2DocTest {
	@Test
	public void commandLineWritesTheFourSectionsTabSeparated() throws Exception {
		File out = File.createTempFile("report", ".txt");
		out.deleteOnExit();
		// With exactly two arguments, main parses straight into the report file and returns
		// without opening a window.
		EBP2Doc.main(new String[] { EBPParserTest.resource("project.ebp").getPath(), out.getPath() });
		String report = new String(Files.readAllBytes(out.toPath()), "UTF-8");
		// Lines end in CRLF and cells are tab-separated; in the report a component's name and pgn
		// are joined with a space, unlike the table cell "Binary Switch(127501)".
		assertTrue(report.startsWith("Units\r\n"));
		assertTrue(report.contains("\t1\toutput\tdigital output +\tnormal\t25\tBilge Pump\r\n"));
		assertTrue(report.contains("\r\nComponents\r\n"));
		assertTrue(report.contains("Binary Switch (127501)\t3\t0\t1\tEngine Room\r\n"));
		assertTrue(report.contains("\r\nAlerts\r\n"));
		assertTrue(report.contains("7\tTechnical\tAlarm\tHigh water\tBilge\tDeck\r\n"));
		assertTrue(report.contains("\r\nMemory Components\r\n"));
		assertTrue(report.contains("UByte (8 Bit)\t0\tDeck\r\n"));
	}

	@Test
	public void lastUsedFolderIsStoredInTheSettingsFile() throws Exception {
		String folder = Files.createTempDirectory("ebp").toString();
		EBPSettings.getInstance().setLastUsedFolder(folder);
		// setLastUsedFolder must have written the file by the time it returns, since the file is
		// read back at once with plain Java deserialization.
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(EBPSettings.EBP_SETTINGS_FILE));
		try {
			assertEquals(folder, ((EBPSettings)in.readObject()).getLastUsedFolder());
		} finally {
			in.close();
		}
	}
}
