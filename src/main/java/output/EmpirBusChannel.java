/*
 * Holds one unit channel and writes it both as a table row and as a tab-separated text line.
 * Channels sort by their number.
 */
package output;

import javax.swing.table.DefaultTableModel;

import other.Direction;

public class EmpirBusChannel extends EmpirBusObject implements Comparable {
    
    public int nr = 0;
    public Direction direction = Direction.NONE;
    public String name = "";
    public String type = "";
    public String subtype = "";
    /**
     * A value of -1 means no fuse, and both outputs then show an empty cell rather than the
     * number.
     */
    public int fuse = -1;
    
    public void output(DefaultTableModel model)
    {
        model.addRow(new Object[] {
            nr, 
            direction.getName(), 
            type,
            subtype,
            fuse > -1 ? fuse : "",
            name
        });
        
        // Starts with a tab so the text line sits under the tab-indented channel header that
        // EmpirBusUnit prints.
        print("\t"
            + nr + "\t"
            + direction.getName() + "\t" 
            + type + "\t"
            + subtype + "\t"
            + (fuse > -1 ? fuse : "") + "\t"
            + name + "\r\n"
        );
    }
    
    @Override
    public int compareTo(Object t) {
        EmpirBusChannel otherChannel = (EmpirBusChannel) t;
        
        if(otherChannel.nr > this.nr)
            return -1;
        if(otherChannel.nr < this.nr)
            return 1;
        
        return 0;
    }
}
