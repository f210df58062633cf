/*
 * Holds one NMEA 2000 alert and writes it as a text line and as a table row, orange when its id is
 * duplicated. Alerts sort by alert id.
 */
package output;

import javax.swing.table.DefaultTableModel;

public class EmpirBusNMEA2000Alert extends EmpirBusObject implements Comparable {
    
    public String alertType = "";
    public String alertCategory = "";
    public String langDescription1 = "";
    public String langLocation1 = "";
    /**
     * An id of -1 means no id was set, but it is printed as -1 and still takes part in the
     * duplicate check.
     */
    public int alertID  = -1;
    public String tabName = "";
    public boolean duplicate = false;
    
    public void output(DefaultTableModel model)
    {
        print(alertID + "\t" 
                + alertCategory + "\t" 
                + alertType + "\t" 
                + langDescription1 + "\t" 
                + langLocation1 + "\t"
                + tabName + "\r\n");
        
        // A duplicated alert is shown orange, and any other alert is shown black.
        String sStartTag = duplicate ? "<html><div style=\"color: #E17000\">" 
                                    : "<html><div style=\"color: #000000\">";
        String sEndTag = "</div></html>";
        
        model.addRow(new String[] {
            sStartTag + alertID + sEndTag,
            sStartTag + alertCategory + sEndTag,
            sStartTag + alertType + sEndTag,
            sStartTag + langDescription1 + sEndTag,
            sStartTag + langLocation1 + sEndTag,
            sStartTag + tabName + sEndTag
        });
    }
    
    @Override
    public int compareTo(Object t) {
        EmpirBusNMEA2000Alert otherComponent = (EmpirBusNMEA2000Alert) t;
        // Subtraction orders alerts by ascending id.
        return this.alertID - otherComponent.alertID;
    }    
}
