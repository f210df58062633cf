/*
 * Checks how Channel and Component turn numeric attributes of small XML fragments into text and
 * numbers, including the fallbacks for unknown or missing values. Each test builds a DOM element
 * from an XML string with the JDK parser and hands it straight to the constructor, so no project
 * file is involved.
 */
package ebp;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class DecodingTest {
	/**
	 * Parses the string into a fresh document and returns its root element; malformed XML fails
	 * the test with the parser's exception.
	 */
	static Node node(String xml) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
	}

	/**
	 * Fixes number and name so each test varies only the setting attributes, e.g. settings a="1"
	 * gives <channel number="1" name="c" a="1"/>.
	 */
	static Channel channel(String settings) throws Exception {
		return new Channel(node("<channel number=\"1\" name=\"c\" " + settings + "/>"));
	}

	/**
	 * Wraps the property elements in a properties child, the layout from which Component reads its
	 * values.
	 */
	static Component component(int componentId, String properties) throws Exception {
		return new Component(node("<component componentId=\"" + componentId + "\"><properties>" + properties + "</properties></component>"));
	}

	/**
	 * For example property(0, 2) gives <property id="0" value="2"/>.
	 */
	static String property(int id, int value) {
		return "<property id=\"" + id + "\" value=\"" + value + "\"/>";
	}

	@Test
	public void channelSettingIdsDecodeWithUnknownFallback() throws Exception {
		Channel c = channel("inMainChannelSettingId=\"64\" inChannelSettingId=\"4\" outMainChannelSettingId=\"55\" outChannelSettingId=\"3\"");
		assertEquals("analog input", c.sInMainChannelSettingId);
		assertEquals("0-1500 Ohm", c.sInChannelSettingId);
		assertEquals("window wiper", c.sOutMainChannelSettingId);
		assertEquals("connection #2 with diode", c.sOutChannelSettingId);

		// A known main setting with an unknown sub-setting gives sub-setting text that carries its
		// own number, ":unknown:57".
		c = channel("inMainChannelSettingId=\"57\" inChannelSettingId=\"57\" outMainChannelSettingId=\"1\" outChannelSettingId=\"9\"");
		assertEquals("digital input", c.sInMainChannelSettingId);
		assertEquals(":unknown:57", c.sInChannelSettingId);
		assertEquals("standard", c.sOutChannelSettingId);

		// With main setting 99 unknown, the sub-setting text is ":unknown:" with no number, and
		// the absent out attributes decode as Integer.MIN_VALUE, hence ":unknown:-2147483648".
		c = channel("inMainChannelSettingId=\"99\" inChannelSettingId=\"1\"");
		assertEquals(":unknown:99", c.sInMainChannelSettingId);
		assertEquals(":unknown:", c.sInChannelSettingId);
		assertEquals(":unknown:-2147483648", c.sOutMainChannelSettingId);
	}

	@Test
	public void componentDecodesPerComponentId() throws Exception {
		// For 1283, property 0 gives the instance, property 1 picks the id text and property 2 the
		// direction; value 6 for property 1 falls back to "unknown".
		Component c = component(1283, property(0, 2) + property(1, 2) + property(2, 1));
		assertEquals("Fluid Level", c.naam);
		assertEquals(127505, c.pgn);
		assertEquals(2, c.pgnInstance);
		assertEquals("waste water", c.pgnId);
		assertEquals("receive", c.n2kDirection.getName());
		assertEquals("unknown", component(1283, property(1, 6)).pgnId);

		c = component(1285, property(0, 1) + property(1, 3));
		assertEquals(130312, c.pgn);
		assertEquals("engine room", c.pgnId);

		// For 1291 the instance comes from property 1 instead, and property 2 value 6 shows as id
		// "7".
		c = component(1291, property(0, 0) + property(1, 4) + property(2, 6));
		assertEquals(127502, c.pgn);
		assertEquals(4, c.pgnInstance);
		assertEquals("7", c.pgnId);
		assertEquals("transmit", c.n2kDirection.getName());

		// For 1376, property 0 sets the device and property 1 selects the pgn: value 7 gives
		// 65030, while 12 gives 0.
		c = component(1376, property(0, 9) + property(1, 7));
		assertEquals(9, c.device);
		assertEquals(65030, c.pgn);
		assertEquals(0, component(1376, property(1, 12)).pgn);

		// A component id with no decoding leaves the name empty rather than null.
		assertEquals("", component(1, "").naam);
	}
}
