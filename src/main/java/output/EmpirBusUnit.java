/*
 * Holds one bus unit with its channels and writes it as label rows, a channel header and channel
 * rows, both to a table and to the shared writer. A non-empty search text filters the output.
 * Units sort by bus id, then serial.
 */
package output;

import java.util.ArrayList;
import java.util.Collections;

import javax.swing.table.DefaultTableModel;

public class EmpirBusUnit extends EmpirBusObject implements Comparable {
    
    public String name = "";
    public int busId = 0;
    public int serial = 0;
    private String bs = "<html><b>";
    private String be = "</html></b>";
    
    public ArrayList<EmpirBusChannel> empirBusChannel = new ArrayList<EmpirBusChannel>();
    
    /**
     * The search is a case-insensitive substring test against channel names, using the trimmed
     * search text. For example, " Pump " matches a channel named "Bilge pump".
     */
    public void output(DefaultTableModel model, String searchText)
    {
        if(!searchText.isEmpty())
        {
            boolean bSearchTextFound = false;

            if(empirBusChannel.size() > 0)
            {
                // The scan stops at the first matching channel. A unit with no matching channel,
                // or with no channels at all, adds nothing to the table or the writer.
                for(int i = 0;i < empirBusChannel.size() && !bSearchTextFound;i++)
                {
                    EmpirBusChannel ebc = empirBusChannel.get(i);

                    if(ebc.name.toLowerCase().contains(searchText.toLowerCase().trim()))
                    {
                        bSearchTextFound = true;
                    }
                }
            }

            if(!bSearchTextFound)
            {
                return;
            }
        }
        
        model.addRow(new Object[] {
           "Name:", 
            name
        });
        
        print(name + "\r\n");
        
        model.addRow(new Object[] {
           "Bus Id:", 
            busId
        });
        print("Bus Id:\t" + busId + "\r\n");
        
        model.addRow(new Object[] {
           "Serial:", 
            serial
        });
        print("Serial:\t" + serial + "\r\n");
        
        if( empirBusChannel.size() > 0)
        {
            model.addRow(new Object[] {
                "Channels:"
            });
            
            print("Channels:\r\n");

            model.addRow(new Object[] {
                bs + "#" + be,
                bs + "I/O" + be,
                bs + "Type" + be,
                bs + "Subtype" + be,
                bs + "Fuse" + be,
                bs + "Name" + be
            });
            
            print("\t"
                    + "#\t"
                    + "I/O\t"
                    + "Type\t"
                    + "Subtype\t"
                    + "Fuse\t"
                    + "Name\r\n");

            for(EmpirBusChannel ebc : empirBusChannel)
            {
                // The same filter as above is applied again, so only the matching channels of a
                // shown unit are written.
                if(!searchText.isEmpty() && !ebc.name.toLowerCase().contains(searchText.toLowerCase().trim()))
                {
                    continue;
                }
                
                ebc.output(model);
            }
        }
        
        // A blank row separates this unit from the next one.
        model.addRow(new Object[] {
            ""
        });        
        print("\r\n");
    }
    
    public void sort()
    {
        Collections.sort(this.empirBusChannel);
    }
    
    /**
     * Orders by busId first. Serial only breaks ties between units on the same bus.
     */
    @Override
    public int compareTo(Object t) {
        EmpirBusUnit otherUnit = (EmpirBusUnit) t;
        
        if(otherUnit.busId > this.busId)
            return -1;
        if(otherUnit.busId < this.busId)
            return 1;
        
        if(otherUnit.serial > this.serial)
            return -1;
        if(otherUnit.serial < this.serial)
            return 1;
        
        return 0;
    }
}
