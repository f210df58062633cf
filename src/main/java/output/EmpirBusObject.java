/*
 * Shares one static table and writer across all output objects. Print writes only when a writer is
 * set.
 */
package output;

import java.io.PrintWriter;

import javax.swing.JTable;

public class EmpirBusObject {
    
    public static JTable table;
    public static PrintWriter out;
    
    protected void print(String val)
    {
        if (out != null)
           out.print(val);
    }
}
