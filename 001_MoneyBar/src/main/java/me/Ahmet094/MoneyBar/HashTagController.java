package me.Ahmet094.MoneyBar;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Stores and restores one object per file through Java serialization; every I/O or class error
 * reaches the caller.
 */
public class HashTagController
{
	/**
	 * Speichere eine beliebige Object-Liste ab.
	 * @param hashTag Das Object, welche abgespeichert werden soll.
	 * @param name Der Dateiname, unter welchem das Objekt abgespeichert werden soll.
	 */
	  public static void save(Object hashTag, String name) throws Exception{
	    // Try-with-resources closes the stream even if writing fails; an existing file of that
	    // name is overwritten.
	    try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(name))){
	      oos.writeObject(hashTag);   //In die Datei schreiben.
	      oos.flush();
	    }
	  }

	  /**
	   * Lade ein Objekt wieder ein.
	   * @param name Der Dateiname unter welchem sich die Objektdaten befinden.
	   */
	  public static Object load(String name) throws Exception{
		  System.out.println("Loading information!");
	    try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(name))){
	      return ois.readObject();  //Aus der Datei lesen.
	    }
	  }
}
