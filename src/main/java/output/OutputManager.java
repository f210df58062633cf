/*
 * Provides one shared holder for the four output collections. Each print method prepares its
 * collection and then writes it to a table and writer. Sorting runs before the checks, so that
 * checkGaps compares true neighbours, and the checks run before output, so that rows get their
 * colours.
 */
package output;

import java.io.PrintWriter;

import javax.swing.JTable;

public class OutputManager {
    private static OutputManager _instance;
    
    /**
     * Creates the single instance on the first call and returns the same one after that.
     */
    public static OutputManager getInstance() {
        if(_instance == null) {
            _instance = new OutputManager();
        }
        return _instance;
    }
    
    private OutputManager() {
    }
    
    public EmpirBusUnits empirBusUnits = new EmpirBusUnits();
    public EmpirBusComponents empirBusComponents = new EmpirBusComponents();
    public EmpirBusNMEA2000Alerts empirBusNMEA2000Alerts = new EmpirBusNMEA2000Alerts();
    public EmpirBusMemoryStoredValues empirBusMemoryStoredValues = new EmpirBusMemoryStoredValues();
    
    public void printEmpirBusUnits(JTable table, PrintWriter out, String searchText)
    {
        empirBusUnits.sort();
        empirBusUnits.output(table, out, searchText);
    }

    public void printEmpirBusNMEA2000Components(JTable table, PrintWriter out)
    {
        empirBusComponents.sort();
        // Duplicate marking does not depend on order, but checkGaps on the next line needs the
        // sorted list.
        empirBusComponents.checkDuplicates();
        empirBusComponents.checkGaps();
        empirBusComponents.output(table, out);
    }
    
    public void printEmpirBusNMEA2000Alerts(JTable table, PrintWriter out)
    {
        empirBusNMEA2000Alerts.sort();
        empirBusNMEA2000Alerts.checkDuplicates();
        empirBusNMEA2000Alerts.output(table, out);        
    }

    public void printEmpirBusMemoryStoredValues(JTable table, PrintWriter out)
    {
        empirBusMemoryStoredValues.sort();
        empirBusMemoryStoredValues.checkOverlap();
        empirBusMemoryStoredValues.output(table, out);
    }
    
    /**
     * Forwards reset to the components and units collections only.
     */
    public void reset()
    {
        empirBusComponents.reset();
        empirBusUnits.reset();
    }
}
