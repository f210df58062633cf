package main;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * The start. With two arguments, ebp2doc <in.ebp> <out.txt>, the reports are written to the text
 * file and no window is opened; otherwise a window shows them in four tables.
 */
public class EBP2Doc extends JFrame {
	private JTable tableUnits = newTable(6);
	private JTable tableComponents = newTable(5);
	private JTable tableAlerts = newTable(6);
	private JTable tableMemory = newTable(3);
	private JTextField searchField = new JTextField(20);
	// The opened file, shown again when the search text changes.
	private File file;

	public static void main(String[] args) {
		if(args.length == 2) {
			EBPParser.getInstance().parse(new File(args[0]), new File(args[1]), newTable(6), newTable(5), newTable(6), newTable(3), "");
			return;
		}
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				new EBP2Doc().setVisible(true);
			}
		});
	}

	private static JTable newTable(int columns) {
		return new JTable(new DefaultTableModel(0, columns));
	}

	private EBP2Doc() {
		super("ebp2doc");

		JButton openButton = new JButton("Open...");
		JButton saveButton = new JButton("Save as text...");
		JPanel top = new JPanel();
		top.add(openButton);
		top.add(saveButton);
		top.add(new JLabel("Search:"));
		top.add(searchField);

		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab("Units", new JScrollPane(tableUnits));
		tabs.addTab("Components", new JScrollPane(tableComponents));
		tabs.addTab("Alerts", new JScrollPane(tableAlerts));
		tabs.addTab("Memory", new JScrollPane(tableMemory));

		add(top, BorderLayout.NORTH);
		add(tabs, BorderLayout.CENTER);

		openButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				File chosen = chooseFile(false);
				if(chosen != null) {
					EBPSettings.getInstance().setLastUsedFolder(chosen.getParent());
					file = chosen;
					showFile(null);
				}
			}
		});
		searchField.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(file != null) {
					showFile(null);
				}
			}
		});
		saveButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(file != null) {
					File chosen = chooseFile(true);
					if(chosen != null) {
						showFile(chosen);
					}
				}
			}
		});

		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setSize(900, 600);
	}

	/**
	 * Returns the approved file, or null, starting in the last used folder.
	 */
	private File chooseFile(boolean save) {
		JFileChooser chooser = new JFileChooser(EBPSettings.getInstance().getLastUsedFolder());
		int result = save ? chooser.showSaveDialog(this) : chooser.showOpenDialog(this);
		if(result == JFileChooser.APPROVE_OPTION) {
			return chooser.getSelectedFile();
		}
		return null;
	}

	/**
	 * Empties the tables and fills them from the opened file; fileOut, when given, gets the text
	 * report too.
	 */
	private void showFile(File fileOut) {
		JTable[] tables = { tableUnits, tableComponents, tableAlerts, tableMemory };
		for(JTable table : tables) {
			((DefaultTableModel)table.getModel()).setRowCount(0);
		}
		EBPParser.getInstance().reset();
		EBPParser.getInstance().parse(file, fileOut, tableUnits, tableComponents, tableAlerts, tableMemory, searchField.getText());
	}
}
