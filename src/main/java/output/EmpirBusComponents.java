/*
 * Collects NMEA 2000 components, marks duplicates and gaps among them, and writes a titled section
 * to a shared table and writer. The list must be sorted before checkGaps, because that check only
 * looks at neighbours. The output step ends with one component row each.
 */
package output;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JTable;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;

public class EmpirBusComponents extends EmpirBusObject {
    
    public String title = "Components";
    public ArrayList<EmpirBusComponent> empirBusComponent = new ArrayList<EmpirBusComponent>();
    public int nrComponents = 0;
    
    private DefaultTableModel model;
    private String bs = "<html><b>";
    private String be = "</html></b>";
    
    public void output(JTable table, PrintWriter out)
    {
        // Storing the table and writer in the shared static fields lets each component's print
        // reach the same writer.
        model = (DefaultTableModel) table.getModel();
        this.table = table;
        this.out = out;
        
        // Adds the bold title row, a blank row, then column headers and rows only when the list is
        // not empty, and a closing blank row.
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
        
        if(empirBusComponent.size() > 0)
        {
            model.addRow(
                new String[] {
                    bs + "PGN Name" + be, 
                    bs + "Device" + be, 
                    bs + "Instance" + be, 
                    bs + "Id" + be, 
                    bs + "Tab" + be
                }            
            );

            print("PGN Name\tDevice\tInstance\tId\tTab\r\n");

            RowTable t = new RowTable(model);
            DefaultTableColumnModel tcm = new DefaultTableColumnModel();
            t.setColumnModel(tcm);

            for(EmpirBusComponent ebc : this.empirBusComponent)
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
     * Checks every ordered pair of components, so each member of a matching group is marked on its
     * own turn as ebc1. The match uses PGN, device, instance, direction and the id ignoring case.
     * The cost grows with the square of the list size.
     */
    public void checkDuplicates()
    {
        for(int i = 0; i < empirBusComponent.size(); i++)
        {
            EmpirBusComponent ebc1 = empirBusComponent.get(i);
            
            for(int j = 0; j < empirBusComponent.size(); j++)
            {
                EmpirBusComponent ebc2 = empirBusComponent.get(j);
                
                if (i != j 
                    && ebc1.pgnNumber == ebc2.pgnNumber 
                    && ebc1.device == ebc2.device 
                    && ebc1.instance == ebc2.instance 
                    && ebc1.id.equalsIgnoreCase(ebc2.id) 
                    && ebc1.n2kDirection == ebc2.n2kDirection)
                {
                    ebc1.duplicate = true;
                }
            }
        }
    }
    
    /**
     * Only adjacent pairs with PGN 127501 and the same device are checked. For example, ids 3 then
     * 5 mark both components. Ids 27 then 0 mark only the first, because it stopped below 28. Ids
     * 28 then 2 mark only the second, because it restarts above 1.
     */
    public void checkGaps()
    {
        for(int i = 0; i < empirBusComponent.size() - 1; i++)
        {
            EmpirBusComponent ebcThis = empirBusComponent.get(i);
            EmpirBusComponent ebcNext = empirBusComponent.get(i+1);
            
            if(ebcThis.pgnNumber == 127501 
                && ebcThis.pgnNumber == ebcNext.pgnNumber 
                && ebcThis.device == ebcNext.device)
            {
                // Binary switch bank ids of one device should follow each other;
                // a restart at a lower id is only flagged when the previous run
                // did not reach 28 or the new run does not start at 0 or 1.
                
                boolean bGapFound = false;
                
                // Components with an empty id are skipped, and a non-numeric id on either side is
                // caught and leaves both flags unchanged.
                if(!ebcThis.id.isEmpty())
                {
                    try
                    {
                        int idThis = Integer.parseInt(ebcThis.id);
                        int idNext = Integer.parseInt(ebcNext.id);
                        
                        if(idNext < idThis)
                        {
                            if(idThis < 28)
                                ebcThis.gap = true;
                            if(idNext > 1)
                                ebcNext.gap = true;
                        }
                        else if(idNext != idThis + 1)
                        {
                            ebcThis.gap = true;
                            ebcNext.gap = true;                        
                        }
                    }
                    catch(NumberFormatException e)
                    {
                    }
                }
            }
        }
    }
    
    public void sort()
    {
        // Uses EmpirBusComponent.compareTo, which gives the order that checkGaps relies on.
        Collections.sort(this.empirBusComponent);
    }
    
    public void reset(){
    }
}
