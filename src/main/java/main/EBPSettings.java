/*
 * Holds the user's last used folder as a singleton that is saved with Java serialization to
 * ebpsettings.dat in the working directory. getInstance loads the saved object, or creates a
 * default one, which saves itself at once. setLastUsedFolder saves the file again whenever the
 * folder changes.
 */
package main;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

import javax.swing.JComponent;

public class EBPSettings extends JComponent implements Serializable {
	public static final String EBP_SETTINGS_FILE = "ebpsettings.dat";

	private static EBPSettings _instance = null;

	/**
	 * Starts as an empty string in a new instance and is restored from the file on load.
	 */
	private String last_used_folder;

	/**
	 * Saves at once, so the settings file exists after the first default instance is created.
	 */
	private EBPSettings() {
		last_used_folder = "";

		this.save();
	}

	public synchronized static EBPSettings getInstance() {
		if(_instance == null) {
			load();
			if(_instance == null) {
				_instance = new EBPSettings();
			}
		}
		return _instance;
	}

	public synchronized void save() {
		Utils.saveSerializableObject(this, new File(EBP_SETTINGS_FILE));
	}

	/**
	 * A missing file gives a new default instance. A failed read leaves _instance null, so
	 * getInstance then makes a default instance that overwrites the file.
	 */
	private static void load() {
		System.out.println("BEGIN load()");
		File fSettings = new File(EBP_SETTINGS_FILE);
		if(!fSettings.exists()) {
			System.err.println("NavigatieSettings bestand bestaat niet!!!");
			_instance = new EBPSettings();
			return;
		}
		FileInputStream fis = null;
		ObjectInputStream in = null;
		try{
			//Opening a file in read mode
			fis = new FileInputStream(EBP_SETTINGS_FILE);

			//Instantiating the ObjectInputStream with the FileInputStream
			//to begin de-serialization
			in = new ObjectInputStream(fis);

			// Replaces the singleton with the object read from the file; the casts fails if the
			// file holds another type.
			_instance = (EBPSettings)in.readObject(); //here's the magic, this is casting our object to EBPSettings type
			in.close();
			fis.close();
		} catch (IOException ex) {
			System.out.println("[load() EBPSettings.373]" + ex.getMessage());
		} catch(ClassNotFoundException ex) {
			System.out.println("[load() EBPSettings.376]" + ex.getMessage());
		} catch(Exception ex) {
			ex.printStackTrace();
			System.out.println("[load() EBPSettings.379]" + ex.getMessage());
		} finally {
			try {
				System.out.println("Closing Streams");
				if(in != null) { in.close(); }
				if(fis != null) { fis.close(); }
				System.out.println("Streams Closed");
			} catch (IOException ex) {
				System.out.println("[load() NavigatieSettings.396]" + ex.getMessage());
			}
		}
		System.out.println("END load()");
	}

	public void setLastUsedFolder(String lastUsedFolder) {
		// The comparison ignores case, so a change in letter case alone is neither stored nor
		// saved.
		if(!this.last_used_folder.equalsIgnoreCase(lastUsedFolder)) {
			this.last_used_folder = lastUsedFolder;
			_instance.save();
		}
	}

	public String getLastUsedFolder() {
		return this.last_used_folder;
	}
}
