/*
 * Collects memory-stored values, marks those whose location ranges overlap, and writes a titled
 * section to a shared table and writer. OutputManager sorts first, then checks overlap, then
 * writes, so rows appear by location with their flags already set.
 */
package output;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JTable;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;

public class EmpirBusMemoryStoredValues extends EmpirBusObject {
    
    public String title = "Memory Components";
    public ArrayList<EmpirBusMemoryStoredValue> empirBusMemoryStoredValue = new ArrayList<EmpirBusMemoryStoredValue>();
    
    private DefaultTableModel model;
    private String bs = "<html><b>";
    private String be = "</html></b>";
    
    /**
     * Sets the shared table and writer, then adds the title and a blank row. Headers and value
     * rows follow only when values exist, and a blank row closes the section.
     */
    public void output(JTable table, PrintWriter out)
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
        
        if(empirBusMemoryStoredValue.size() > 0)
        {
            model.addRow(
                new String[] {
                    bs + "Memory Type" + be, 
                    bs + "Memory Location" + be, 
                    bs + "Tab" + be
                }            
            );

            print("Memory Type\tMemory Location\tTab\r\n");

            RowTable t = new RowTable(model);
            DefaultTableColumnModel tcm = new DefaultTableColumnModel();
            t.setColumnModel(tcm);

            for(EmpirBusMemoryStoredValue ebc : this.empirBusMemoryStoredValue)
            {
                ebc.output(model);
            }
        }

        model.addRow(
            new Object[] {
                ""
            }
        );

        print("\r\n");
    }

    /**
     * Each value spans memoryLocation through memoryLocation + memoryBits - 1, inclusive. For
     * example, location 10 with 4 bits covers 10 to 13, so a value at location 13 overlaps it and
     * both are marked. Every ordered pair is checked.
     */
    public void checkOverlap()
    {
        for(int i = 0; i < empirBusMemoryStoredValue.size(); i++)
        {
            EmpirBusMemoryStoredValue ebc1 = empirBusMemoryStoredValue.get(i);
            
            for(int j = 0; j < empirBusMemoryStoredValue.size(); j++)
            {
                EmpirBusMemoryStoredValue ebc2 = empirBusMemoryStoredValue.get(j);
                
                int s1 = ebc1.memoryLocation;
                int s2 = ebc2.memoryLocation;
                int e1 = ebc1.memoryLocation + ebc1.memoryBits - 1;
                int e2 = ebc2.memoryLocation + ebc2.memoryBits - 1;
                if (i != j && overlap(s1,e1,s2,e2))
                {
                    ebc1.overlap = true;                    
                    ebc2.overlap = true;
                }
            }
        }
    }
    
    /**
     * Two inclusive ranges intersect exactly when each one ends at or after the other begins.
     */
    private boolean overlap(int s1, int e1, int s2, int e2)
    {
        return e1 >= s2 && e2 >= s1;
    }

    public void sort()
    {
        Collections.sort(this.empirBusMemoryStoredValue);
    }
    
    public void reset(){
    }
}
