/*
 * Holds one NMEA 2000 component row and writes it to a writer and to a table, coloured by its
 * flags. Components sort by PGN number, then device, instance and id.
 */
package output;

import javax.swing.table.DefaultTableModel;

import other.N2kDirection;

public class EmpirBusComponent extends EmpirBusObject implements Comparable {
    
    public String pgnName = "";
    public int pgnNumber = 0;
    public int device = -1;
    public int instance = -1;
    public String id = "";
    public String tabName = "";
    /**
     * The duplicate and gap flags are set by EmpirBusComponents before output and only change the
     * row colour.
     */
    public boolean duplicate = false;
    public boolean gap = false;
    public N2kDirection n2kDirection = N2kDirection.NONE;
    
    public void output(DefaultTableModel model)
    {
        print(
            pgnName + " (" + pgnNumber + ")\t"
            + device + "\t"
            + instance + "\t"
            + id + "\t"
            + tabName + "\r\n"
        );
        
        // Duplicate takes precedence over gap. A row with both flags is shown orange; a gap alone
        // is green; a row with neither is black.
        String sStartTag = duplicate ? "<html>" 
                                        + "<div style=\"color: #E17000\">" 
                                     : (gap ? "<html>" 
                                                + "<div style=\"color: #00aa00\">" 
                                            : "<html>" 
                                                + "<div style=\"color: #000000\">" );
        String sEndTag = "</div></html>";
        
        // A device or instance of -1 shows as an empty cell in the table, while the text line
        // still prints -1.
        String sDevice = device == -1 ? "" : "" + device;
        String sInstance = instance == -1 ? "" : "" + instance;
        
        model.addRow(new String[] {
            sStartTag + pgnName + "(" + pgnNumber + ")" + sEndTag,
            sStartTag + sDevice + sEndTag,
            sStartTag + sInstance + sEndTag,
            sStartTag + id + sEndTag,
            sStartTag + tabName + sEndTag
        });
    }
    
    @Override
    public int compareTo(Object t) {
        EmpirBusComponent otherComponent = (EmpirBusComponent) t;
        
        if(otherComponent.pgnNumber > this.pgnNumber)
            return -1;
        if(otherComponent.pgnNumber < this.pgnNumber)
            return 1;
        
        if(otherComponent.device > this.device)
            return -1;
        if(otherComponent.device < this.device)
            return 1;

        if(otherComponent.instance > this.instance)
            return -1;
        if(otherComponent.instance < this.instance)
            return 1;
        
        // Ids are compared as numbers only when both parse as integers. An id that fails to parse,
        // or that is literally -1, leaves its value at -1 and forces the text comparison below.
        int i = -1, otherI = -1;
        try 
        {
            i = Integer.parseInt(id);
        }
        catch(NumberFormatException e)
        {
        }
        try 
        {
            otherI = Integer.parseInt(otherComponent.id);
        }
        catch(NumberFormatException e)
        {
        }
         
        // For example, ids "9" and "10" sort 9 before 10 numerically. Text comparison would put
        // "10" first.
        if( i != -1 && otherI != -1 )
        {
            if(otherI > i)
                return -1;
            if(otherI < i)
                return 1;
            return 0;
        }
        else
        {
            return id.compareToIgnoreCase(otherComponent.id);
        }
    }    
}
