/*
 * Holds all bus units and writes them as one titled section, passing the search text on to each
 * unit. Sorting orders the units and then the channels within each unit.
 */
package output;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class EmpirBusUnits extends EmpirBusObject {

    public String title = "Units";
    public ArrayList<EmpirBusUnit> empirBusUnit = new ArrayList<EmpirBusUnit>();
    
    private DefaultTableModel model;
    private String bs = "<html><b>";
    private String be = "</html></b>";
    
    /**
     * Sets the shared table and writer before any unit prints, because each unit writes through
     * them. Units that the search filters out add no rows.
     */
    public void output(JTable table, PrintWriter out, String searchText)
    {
        model = (DefaultTableModel) table.getModel();
        this.table = table;
        this.out = out;
        
        model.addRow(
            new Object[] {
                bs + title + be
            }            
        );
        print(title + "\r\n");

        model.addRow(
            new Object[] {
                ""
            }
        );
        print("\r\n");

        for(EmpirBusUnit ebu : this.empirBusUnit)
        {
            ebu.output(model, searchText);
        }

        model.addRow(
            new Object[] {
                ""
            }
        );
        print("\r\n");
    }
    
    /**
     * Sorts the units first and then each unit's channel list. The order of the two steps does not
     * affect the result.
     */
    public void sort()
    {
        Collections.sort(this.empirBusUnit);
        
        for(EmpirBusUnit ebu : empirBusUnit)
        {
            ebu.sort();
        }
    }

    public void reset(){
    }    
}
