/*
 * Static helpers for Java object serialization and file copying, each taking plain path strings.
 */
package dev.greeny.signrails;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class SLAPI { // Saves and loads objects, copies files
	/**
	 * Every object reached from obj must be Serializable, or writeObject throws; an existing file
	 * at path is truncated first.
	 */
	public static void save(Object obj,String path) throws Exception{
		ObjectOutputStream oos=new ObjectOutputStream(new FileOutputStream(path));
		oos.writeObject(obj);
		oos.flush();
		oos.close();
	}
	/**
	 * Reads only the first object in the file, so callers cast the result; a missing file or
	 * unknown class throws to the caller.
	 */
	public static Object load(String path) throws Exception{
		ObjectInputStream ois=new ObjectInputStream(new FileInputStream(path));
		Object result=ois.readObject();
		ois.close();
		return result;
	}
	/**
	 * Overwrites any file at to; an IOException is only printed, so the caller gets no sign of
	 * failure.
	 */
	public static void copyfile(String from,String to){
		try{
			Files.copy(Paths.get(from),Paths.get(to),StandardCopyOption.REPLACE_EXISTING);
		} catch(IOException e) {
			e.printStackTrace();
		}
	}
}
