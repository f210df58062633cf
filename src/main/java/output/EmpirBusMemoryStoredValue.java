/*
 * Holds one memory-stored value and writes it as a text line and as a coloured table row. Values
 * sort by memory location.
 */
package output;

import javax.swing.table.DefaultTableModel;

public class EmpirBusMemoryStoredValue extends EmpirBusObject implements Comparable {
    
    public String memoryType = "";
    public int memoryLocation = 0;
    /**
     * The value occupies memoryBits consecutive locations starting at memoryLocation. These bounds
     * are used by the overlap check.
     */
    public int memoryBits = 1;
    public String tabName = "";
    public boolean overlap = false;
    
    public void output(DefaultTableModel model)
    {
        print(memoryType + "\t" + memoryLocation + "\t" + tabName + "\r\n");
        // An overlapping value is shown orange, and any other value is shown black.
        String sStartTag = overlap ? "<html><div style=\"color: #E17000\">" 
                                    : "<html><div style=\"color: #000000\">";
        String sEndTag = "</div></html>";
        
        model.addRow(new String[] {
            sStartTag + memoryType + sEndTag, 
            sStartTag + memoryLocation + sEndTag, 
            sStartTag + tabName + sEndTag
        });
    }
    
    @Override
    public int compareTo(Object t) {
        EmpirBusMemoryStoredValue otherComponent = (EmpirBusMemoryStoredValue) t;
        // Subtraction gives ascending location order.
        return this.memoryLocation - otherComponent.memoryLocation;
    }
}
