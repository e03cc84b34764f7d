package oracle.retail.stores.commerceservices.importutility;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class FileUtility
{

	/**
	 * Return a FileInputStream object
	 *
	 * @param filePath the name of the file
	 * @return java.io.FileInputStream
	 * @exception java.io.FileNotFoundException exception if file is not found
	 */
	public static FileInputStream getFileInputStream(String filePath) throws FileNotFoundException
	{
		// The caller owns the returned stream and must close it.
		return new FileInputStream(filePath);
	}
	
	/**
	 * Return a boolean to indicate whether the file exists or not
	 *
	 * @param dirPath the name of the file
	 * @return boolean
	 */
	public static boolean dirExists(String dirPath)
	{
		// True for any existing path, whether a file or a directory.
		java.io.File dir = new java.io.File(dirPath);
		return dir.exists();
	}
	
	/**
	 * Return a boolean to indicate whether the file was deleted or not
	 *
	 * @param filePath the name of the file
	 * @return boolean
	 */
	public static boolean deleteFile(String filePath)
	{
		java.io.File targetFile = new java.io.File(filePath);
		
		// Returns false when the path is missing or cannot be deleted. A directory is deleted only
		// when it is empty.
		return targetFile.delete();
	}

	/**
	 * Return a boolean to indicate whether target is a directory
	 *
	 * @param dirPath - the name of the target
	 * @return boolean
	 */
	public static boolean isDirectory(String dirPath)
	{
		java.io.File targetFile = null;
		
		// A missing path gives false.
		if(dirExists(dirPath))
		{
			targetFile = new java.io.File(dirPath);
			
			return targetFile.isDirectory();
		}
				
		return false;
	}
}
