/*
 * Writes one object graph to a named file with Java serialization and reads it back, and each call
 * opens and closes its own stream.
 */
package at.miku.chronjobber.io;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Saves and restores objects with Java serialization.
 */
public class IOHelper {

	public static void serialization(String file, Object o) throws IOException {
		// FileOutputStream truncates an existing file, so each call replaces whatever was saved
		// there before.
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
			out.writeObject(o);
		}
	}

	/**
	 * A missing or unreadable file throws.
	 */
	public static Object deSerialization(String file) throws IOException, ClassNotFoundException {
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			return in.readObject();
		}
	}
}
