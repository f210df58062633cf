package output;

import java.awt.Color;
import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

/**
 * A table that draws the text of chosen rows in their own colour.
 */
public class RowTable extends JTable {
    
    private Map<Integer, Color> rowColors = new HashMap<Integer, Color>();
    
    public RowTable(DefaultTableModel model)
    {
        super(model);
    }
    
    public void setRowColor(int row, Color color)
    {
        rowColors.put(row, color);
    }
    
    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column)
    {
        Component c = super.prepareRenderer(renderer, row, column);
        Color color = rowColors.get(row);
        // Set on every row: the default renderer keeps a colour set on it for the cells after.
        c.setForeground(color != null ? color : getForeground());
        return c;
    }
}
