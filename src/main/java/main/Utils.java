package main;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

public class Utils {
	/**
	 * Writes o with Java serialization, so that an ObjectInputStream reads it back. A failure is
	 * printed, not thrown.
	 */
	public static void saveSerializableObject(Object o, File f) {
		ObjectOutputStream out = null;
		try {
			out = new ObjectOutputStream(new FileOutputStream(f));
			out.writeObject(o);
		} catch (IOException ex) {
			System.out.println("[saveSerializableObject()]" + ex.getMessage());
		} finally {
			try {
				if(out != null) { out.close(); }
			} catch (IOException ex) {
				System.out.println("[saveSerializableObject()]" + ex.getMessage());
			}
		}
	}
}
