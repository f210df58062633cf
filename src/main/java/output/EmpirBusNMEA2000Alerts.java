/*
 * Collects NMEA 2000 alerts, marks those sharing an alert id, and writes a titled section to a
 * shared table and writer. OutputManager sorts, then checks duplicates, then writes.
 */
package output;

import java.awt.Color;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JTable;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;

public class EmpirBusNMEA2000Alerts extends EmpirBusObject {
    
    public String title = "Alerts";
    public ArrayList<EmpirBusNMEA2000Alert> empirBusNMEA2000Alert = new ArrayList<EmpirBusNMEA2000Alert>();
    
    private DefaultTableModel model;
    private String bs = "<html><b>";
    private String be = "</html></b>";
    
    /**
     * Adds the title and a blank row. Headers, a red setting for row 0 and the alert rows follow
     * only when alerts exist, and a blank row closes the section.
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
        
        if(empirBusNMEA2000Alert.size() > 0)
        {
            model.addRow(
                new String[] {
                    bs + "ID" + be, 
                    bs + "Category" + be, 
                    bs + "Type" + be, 
                    bs + "Description" + be,
                    bs + "Location" + be,
                    bs + "Tab" + be
                }            
            );

            print("ID\tCategory\tType\tDescription\tLocation\tTab\r\n");

            RowTable t = new RowTable(model);
            DefaultTableColumnModel tcm = new DefaultTableColumnModel();
            t.setColumnModel(tcm);
            // Asks the RowTable built over this model to colour row 0 red.
            t.setRowColor(0, Color.red);

            for(EmpirBusNMEA2000Alert n2kAlert : this.empirBusNMEA2000Alert)
            {
                n2kAlert.output(model);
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
     * Only alertID is compared. Because every ordered pair is visited, each alert whose id occurs
     * more than once is marked, not just one of them.
     */
    public void checkDuplicates()
    {
        for(int i = 0; i < empirBusNMEA2000Alert.size(); i++)
        {
            EmpirBusNMEA2000Alert ebn2kalert1 = empirBusNMEA2000Alert.get(i);
            
            for(int j = 0; j < empirBusNMEA2000Alert.size(); j++)
            {
                EmpirBusNMEA2000Alert ebn2kalert2 = empirBusNMEA2000Alert.get(j);
                
                if (i != j && ebn2kalert1.alertID == ebn2kalert2.alertID )
                {
                    ebn2kalert1.duplicate = true;
                }
            }
        }
    }
    
    public void sort()
    {
        Collections.sort(this.empirBusNMEA2000Alert);
    }
    
    public void reset(){
    }
}
