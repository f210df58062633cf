/*
 * Exercises rules on plain output objects without parsing: gap marking for Binary Switch ids, the
 * sort order of components and the overlap of memory ranges. Each test fills the public list
 * fields directly, calls one rule, then reads the flags or the order it leaves.
 */
package output;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RulesTest {
    /**
     * Sets only the four fields the sort and gap rules are tested on; all other fields keep their
     * defaults.
     */
    static EmpirBusComponent component(int pgnNumber, int device, int instance, String id)
    {
        EmpirBusComponent c = new EmpirBusComponent();
        c.pgnNumber = pgnNumber;
        c.device = device;
        c.instance = instance;
        c.id = id;
        return c;
    }

    @Test
    public void checkGapsFlagsBinarySwitchIdsThatDoNotFollow()
    {
        EmpirBusComponents components = new EmpirBusComponents();
        // Device 3 holds 27, 28, 1, 2 and device 4 holds 5, 2; instances run from 0 to 5, one per
        // entry.
        String[] ids = { "27", "28", "1", "2", "5", "2" };
        for(int i = 0; i < ids.length; i++)
        {
            // the last two are on another device, so only 5 then 2 meet
            components.empirBusComponent.add(component(127501, i < 4 ? 3 : 4, i, ids[i]));
        }
        components.checkGaps();
        // A restart at 1 after 28 on the same device is not marked, while both entries on device 4
        // are.
        for(int i = 0; i < 4; i++)
        {
            assertFalse(ids[i], components.empirBusComponent.get(i).gap);
        }
        assertTrue(components.empirBusComponent.get(4).gap);
        assertTrue(components.empirBusComponent.get(5).gap);
    }

    @Test
    public void componentsOrderByPgnDeviceInstanceThenNumericOrTextId()
    {
        EmpirBusComponents components = new EmpirBusComponents();
        components.empirBusComponent.add(component(127501, 3, 0, "b"));
        components.empirBusComponent.add(component(127501, 3, 0, "10"));
        components.empirBusComponent.add(component(127501, 3, 0, "A"));
        components.empirBusComponent.add(component(127501, 3, 0, "2"));
        // Neighbouring entries differ in one key at a time, so each level of the order is tested;
        // instance -1 shows that negatives sort first.
        components.empirBusComponent.add(component(127501, 3, -1, "9"));
        components.empirBusComponent.add(component(127501, 2, 5, "9"));
        components.empirBusComponent.add(component(65014, 9, 5, "9"));
        components.sort();
        String order = "";
        for(EmpirBusComponent c : components.empirBusComponent)
        {
            order += c.pgnNumber + "/" + c.device + "/" + c.instance + "/" + c.id + " ";
        }
        // Ids that parse as numbers compare numerically, so "2" precedes "10" where text order
        // would put "10" first; numeric ids come before "A", which comes before "b".
        assertEquals("65014/9/5/9 127501/2/5/9 127501/3/-1/9 127501/3/0/2 127501/3/0/10 127501/3/0/A 127501/3/0/b ", order);
    }

    @Test
    public void rangesSharingAnEndPointOverlapAndAdjacentOnesDoNot()
    {
        EmpirBusMemoryStoredValues values = new EmpirBusMemoryStoredValues();
        // Each pair is a location and a bit count: bits 0 to 7, bit 7 alone and bit 8 alone.
        int[][] locationAndBits = { { 0, 8 }, { 7, 1 }, { 8, 1 } };
        for(int[] lb : locationAndBits)
        {
            EmpirBusMemoryStoredValue v = new EmpirBusMemoryStoredValue();
            v.memoryLocation = lb[0];
            v.memoryBits = lb[1];
            values.empirBusMemoryStoredValue.add(v);
        }
        values.checkOverlap();
        // Ranges 0..7 and 7 share bit 7, so both are flagged; 8 starts right after 7 and is not.
        assertTrue(values.empirBusMemoryStoredValue.get(0).overlap);
        assertTrue(values.empirBusMemoryStoredValue.get(1).overlap);
        assertFalse(values.empirBusMemoryStoredValue.get(2).overlap);
    }
}
